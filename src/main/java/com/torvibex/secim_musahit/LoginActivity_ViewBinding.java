/*
 * Fills LoginActivity's four view fields from their layout ids, failing at once if a view is
 * missing or has the wrong type. unbind clears the fields and may be called only once.
 */
package com.torvibex.secim_musahit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tf_username = Utils.findRequiredViewAsType(source, R.id.input_username, "field 'tf_username'", EditText.class);
    target.tf_password = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'tf_password'", EditText.class);
    target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'buttonLogin'", Button.class);
    target.textViewForgotPassword = Utils.findRequiredViewAsType(source, R.id.textViewForgotPassword, "field 'textViewForgotPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tf_username = null;
    target.tf_password = null;
    target.buttonLogin = null;
    target.textViewForgotPassword = null;
  }
}
