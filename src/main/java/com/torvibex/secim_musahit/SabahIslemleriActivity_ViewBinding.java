/*
 * Fills each view field of SabahIslemleriActivity from its layout and later clears them. The
 * one-argument constructor hands the window's decor view to the two-argument one. That constructor
 * looks up every id under the given root and writes the result straight into the activity's
 * package-private fields. unbind sets those fields back to null and can succeed only once per
 * binding.
 */
package com.torvibex.secim_musahit;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SabahIslemleriActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. A null value marks bindings that were already cleared.
   */
  private SabahIslemleriActivity target;

  /**
   * The decor view is the window's top view, so every id in the content layout set by
   * setContentView can be found beneath it.
   */
  public SabahIslemleriActivity_ViewBinding(SabahIslemleriActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SabahIslemleriActivity_ViewBinding(SabahIslemleriActivity target, View source) {
    this.target = target;

    // Every lookup is required and typed. The quoted field name is the text ButterKnife puts in
    // its error when the id is missing or the view has another type.
    target.bosOyPusulasiSayisiCB = Utils.findRequiredViewAsType(source, R.id.bosOyPusulasiSayisiCB, "field 'bosOyPusulasiSayisiCB'", EditText.class);
    target.bosOyPusulasiSayisiMV = Utils.findRequiredViewAsType(source, R.id.bosOyPusulasiSayisiMV, "field 'bosOyPusulasiSayisiMV'", EditText.class);
    target.bosZarfSayisi = Utils.findRequiredViewAsType(source, R.id.bosZarfSayisi, "field 'bosZarfSayisi'", EditText.class);
    target.radioGroupKurul = Utils.findRequiredViewAsType(source, R.id.radioGroupKurul, "field 'radioGroupKurul'", RadioGroup.class);
    target.radioGroupArkaMuhur = Utils.findRequiredViewAsType(source, R.id.radioGroupArkaMuhur, "field 'radioGroupArkaMuhur'", RadioGroup.class);
    target.radioGroupArkaMuhurZarf = Utils.findRequiredViewAsType(source, R.id.radioGroupArkaMuhurZarf, "field 'radioGroupArkaMuhurZarf'", RadioGroup.class);
    target.radioGroupDeftereIslendi = Utils.findRequiredViewAsType(source, R.id.radioGroupDeftereIslendi, "field 'radioGroupDeftereIslendi'", RadioGroup.class);
    target.radioButtonKurulPositive = Utils.findRequiredViewAsType(source, R.id.radioButtonKurulPositive, "field 'radioButtonKurulPositive'", RadioButton.class);
    target.radioButtonKurulNegative = Utils.findRequiredViewAsType(source, R.id.radioButtonKurulNegative, "field 'radioButtonKurulNegative'", RadioButton.class);
    target.radioButtonArkaMuhurPositive = Utils.findRequiredViewAsType(source, R.id.radioButtonArkaMuhurPositive, "field 'radioButtonArkaMuhurPositive'", RadioButton.class);
    target.radioButtonArkaMuhurNegative = Utils.findRequiredViewAsType(source, R.id.radioButtonArkaMuhurNegative, "field 'radioButtonArkaMuhurNegative'", RadioButton.class);
    target.radioButtonArkaMuhurZarfPositive = Utils.findRequiredViewAsType(source, R.id.radioButtonArkaMuhurZarfPositive, "field 'radioButtonArkaMuhurZarfPositive'", RadioButton.class);
    target.radioButtonArkaMuhurZarfNegative = Utils.findRequiredViewAsType(source, R.id.radioButtonArkaMuhurZarfNegative, "field 'radioButtonArkaMuhurZarfNegative'", RadioButton.class);
    target.radioButtonDeftereIslendiPositive = Utils.findRequiredViewAsType(source, R.id.radioButtonDeftereIslendiPositive, "field 'radioButtonDeftereIslendiPositive'", RadioButton.class);
    target.radioButtonDeftereIslendiNegative = Utils.findRequiredViewAsType(source, R.id.radioButtonDeftereIslendiNegative, "field 'radioButtonDeftereIslendiNegative'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SabahIslemleriActivity target = this.target;
    // A second unbind fails here instead of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so any later unbind call hits the
    // guard above.
    this.target = null;

    target.bosOyPusulasiSayisiCB = null;
    target.bosOyPusulasiSayisiMV = null;
    target.bosZarfSayisi = null;
    target.radioGroupKurul = null;
    target.radioGroupArkaMuhur = null;
    target.radioGroupArkaMuhurZarf = null;
    target.radioGroupDeftereIslendi = null;
    target.radioButtonKurulPositive = null;
    target.radioButtonKurulNegative = null;
    target.radioButtonArkaMuhurPositive = null;
    target.radioButtonArkaMuhurNegative = null;
    target.radioButtonArkaMuhurZarfPositive = null;
    target.radioButtonArkaMuhurZarfNegative = null;
    target.radioButtonDeftereIslendiPositive = null;
    target.radioButtonDeftereIslendiNegative = null;
  }
}
