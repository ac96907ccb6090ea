/*
 * Fills the nine view fields of AksamIslemleriActivity by looking up their ids under a root view,
 * and sets them back to null on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup uses ButterKnife's required lookup, which fails when a view
 * is missing or has another type. The field text passed with each lookup appears in that failure
 * message. unbind may run only once per binding.
 */
package com.torvibex.secim_musahit;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AksamIslemleriActivity_ViewBinding implements Unbinder {
  private AksamIslemleriActivity target;

  public AksamIslemleriActivity_ViewBinding(AksamIslemleriActivity target) {
    // Searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AksamIslemleriActivity_ViewBinding(AksamIslemleriActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when this id is absent or not an
    // EditText.
    target.oyVermeBaslangis = Utils.findRequiredViewAsType(source, R.id.oyVermeBaslangis, "field 'oyVermeBaslangis'", EditText.class);
    target.secmenOlmadigiHaldeOyKullanlar = Utils.findRequiredViewAsType(source, R.id.secmenOlmadigiHaldeOyKullanlar, "field 'secmenOlmadigiHaldeOyKullanlar'", EditText.class);
    target.sikayetDilekcesiNeden = Utils.findRequiredViewAsType(source, R.id.sikayetDilekcesiNeden, "field 'sikayetDilekcesiNeden'", EditText.class);
    target.radioGroupOrnek142 = Utils.findRequiredViewAsType(source, R.id.radioGroupOrnek142, "field 'radioGroupOrnek142'", RadioGroup.class);
    target.radioGroupSikayet = Utils.findRequiredViewAsType(source, R.id.radioGroupSikayet, "field 'radioGroupSikayet'", RadioGroup.class);
    target.radioButtonOrnek142Positive = Utils.findRequiredViewAsType(source, R.id.radioButtonOrnek142Positive, "field 'radioButtonOrnek142Positive'", RadioButton.class);
    target.radioButtonOrnek142Negative = Utils.findRequiredViewAsType(source, R.id.radioButtonOrnek142Negative, "field 'radioButtonOrnek142Negative'", RadioButton.class);
    target.radioButtonSikayetPositive = Utils.findRequiredViewAsType(source, R.id.radioButtonSikayetPositive, "field 'radioButtonSikayetPositive'", RadioButton.class);
    target.radioButtonSikayetNegative = Utils.findRequiredViewAsType(source, R.id.radioButtonSikayetNegative, "field 'radioButtonSikayetNegative'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AksamIslemleriActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later call to unbind fails at the
    // check above.
    this.target = null;

    target.oyVermeBaslangis = null;
    target.secmenOlmadigiHaldeOyKullanlar = null;
    target.sikayetDilekcesiNeden = null;
    target.radioGroupOrnek142 = null;
    target.radioGroupSikayet = null;
    target.radioButtonOrnek142Positive = null;
    target.radioButtonOrnek142Negative = null;
    target.radioButtonSikayetPositive = null;
    target.radioButtonSikayetNegative = null;
  }
}
