/*
 * Wires the thirteen form views of SayimDokumIslemleriActivity to its fields by id and clears them
 * again. Each lookup goes through Utils.findRequiredViewAsType, which fails when a view is missing
 * or of another type; the description string names the field in that failure. unbind may be called
 * once, and the binding holds the target only until then.
 */
package com.torvibex.secim_musahit;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding for SayimDokumIslemleriActivity; every view is required.
 */
public class SayimDokumIslemleriActivity_ViewBinding implements Unbinder {
  private SayimDokumIslemleriActivity target;

  /**
   * Activity form of the binding: the search covers the whole window, starting at its decor view.
   */
  public SayimDokumIslemleriActivity_ViewBinding(SayimDokumIslemleriActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must resolve inside source with the stated type; the strings passed along are the
   * field names used in the error message.
   */
  public SayimDokumIslemleriActivity_ViewBinding(SayimDokumIslemleriActivity target, View source) {
    this.target = target;

    target.radioGroupZarfKontrol = Utils.findRequiredViewAsType(source, R.id.radioGroupZarfKontrol, "field 'radioGroupZarfKontrol'", RadioGroup.class);
    target.radioButtonZarfKontrolPositive = Utils.findRequiredViewAsType(source, R.id.radioButtonZarfKontrolPositive, "field 'radioButtonZarfKontrolPositive'", RadioButton.class);
    target.radioButtonZarfKontrolNegative = Utils.findRequiredViewAsType(source, R.id.radioButtonZarfKontrolNegative, "field 'radioButtonZarfKontrolNegative'", RadioButton.class);
    target.radioGroupSeyyarSandik = Utils.findRequiredViewAsType(source, R.id.radioGroupSeyyarSandik, "field 'radioGroupSeyyarSandik'", RadioGroup.class);
    target.radioButtonSeyyarSandikPositive = Utils.findRequiredViewAsType(source, R.id.radioButtonSeyyarSandikPositive, "field 'radioButtonSeyyarSandikPositive'", RadioButton.class);
    target.radioButtonSeyyarSandikNegative = Utils.findRequiredViewAsType(source, R.id.radioButtonSeyyarSandikNegative, "field 'radioButtonSeyyarSandikNegative'", RadioButton.class);
    target.seyyarSandikZarf = Utils.findRequiredViewAsType(source, R.id.seyyarSandikZarf, "field 'seyyarSandikZarf'", EditText.class);
    target.artanZarf = Utils.findRequiredViewAsType(source, R.id.artanZarf, "field 'artanZarf'", EditText.class);
    target.oySayisi = Utils.findRequiredViewAsType(source, R.id.oySayisi, "field 'oySayisi'", EditText.class);
    target.radioGroupZarflarTutuyor = Utils.findRequiredViewAsType(source, R.id.radioGroupZarflarTutuyor, "field 'radioGroupZarflarTutuyor'", RadioGroup.class);
    target.radioButtonZarflarTutuyorPositive = Utils.findRequiredViewAsType(source, R.id.radioButtonZarflarTutuyorPositive, "field 'radioButtonZarflarTutuyorPositive'", RadioButton.class);
    target.radioButtonZarflarTutuyorNegative = Utils.findRequiredViewAsType(source, R.id.radioButtonZarflarTutuyorNegative, "field 'radioButtonZarflarTutuyorNegative'", RadioButton.class);
    target.toplamGecerliZarf = Utils.findRequiredViewAsType(source, R.id.toplamGecerliZarf, "field 'toplamGecerliZarf'", EditText.class);
  }

  @Override
  public void unbind() {
    SayimDokumIslemleriActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor set, so the activity holds no bound view after
    // unbind.
    target.radioGroupZarfKontrol = null;
    target.radioButtonZarfKontrolPositive = null;
    target.radioButtonZarfKontrolNegative = null;
    target.radioGroupSeyyarSandik = null;
    target.radioButtonSeyyarSandikPositive = null;
    target.radioButtonSeyyarSandikNegative = null;
    target.seyyarSandikZarf = null;
    target.artanZarf = null;
    target.oySayisi = null;
    target.radioGroupZarflarTutuyor = null;
    target.radioButtonZarflarTutuyorPositive = null;
    target.radioButtonZarflarTutuyorNegative = null;
    target.toplamGecerliZarf = null;
  }
}
