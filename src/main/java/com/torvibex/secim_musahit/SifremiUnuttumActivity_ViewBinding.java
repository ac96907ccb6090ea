/*
 * Looks up the e-mail, phone code and phone fields and the send button of SifremiUnuttumActivity
 * by id, with each view required and of the stated type, and sets all four to null on unbind.
 */
package com.torvibex.secim_musahit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the three fields and the send button of SifremiUnuttumActivity; every view is required.
 */
public class SifremiUnuttumActivity_ViewBinding implements Unbinder {
  private SifremiUnuttumActivity target;

  public SifremiUnuttumActivity_ViewBinding(SifremiUnuttumActivity target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SifremiUnuttumActivity_ViewBinding(SifremiUnuttumActivity target, View source) {
    this.target = target;

    target.tf_email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'tf_email'", EditText.class);
    target.tf_telkod = Utils.findRequiredViewAsType(source, R.id.input_telkod, "field 'tf_telkod'", EditText.class);
    target.tf_tel = Utils.findRequiredViewAsType(source, R.id.input_tel, "field 'tf_tel'", EditText.class);
    target.buttonSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'buttonSend'", Button.class);
  }

  @Override
  public void unbind() {
    SifremiUnuttumActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tf_email = null;
    target.tf_telkod = null;
    target.tf_tel = null;
    target.buttonSend = null;
  }
}
