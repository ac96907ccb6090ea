/*
 * Login screen. Its button validates the username and password, then reads the OneSignal device
 * state for the push token and device id, and passes all four values to LoginService, which
 * handles the result. The forgot-password text is made into a link that opens
 * SifremiUnuttumActivity.
 */
package com.torvibex.secim_musahit;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.torvibex.secim_musahit.service.LoginService;

public class LoginActivity extends AppCompatActivity {

    /**
     * Created in onCreate with this activity, so it can show results on this screen.
     */
    LoginService loginService;

    @BindView(R.id.input_username)
    EditText tf_username;
    @BindView(R.id.input_password)
    EditText tf_password;
    @BindView(R.id.btn_login)
    Button buttonLogin;
    @BindView(R.id.textViewForgotPassword)
    TextView textViewForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginService = new LoginService(this);
        // setLayouts binds views first, so it must run after setContentView; before that the bound
        // fields are null.
        setLayouts();
    }

    private void setLayouts() {
        ButterKnife.bind(this);

        //Set onclicklisteners

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would do nothing.
        textViewForgotPassword.setMovementMethod(LinkMovementMethod.getInstance());
        String orgText = "Şifre Al / Şifremi Unuttum";
        textViewForgotPassword.setText(setClickablePart(orgText), TextView.BufferType.SPANNABLE);

    }

    private SpannableStringBuilder setClickablePart(final String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        // The search text equals the whole string, so this is 0 and the span covers all of it. If
        // the strings ever differed, indexOf would give -1 and setSpan would throw.
        int startIndexOfLink = str.indexOf("Şifre Al / Şifremi Unuttum");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                routeToSifremiUnuttum();
            }
        }, startIndexOfLink, str.length(), 0);
        return ssb;
    }

    private void routeToSifremiUnuttum() {
        Intent intent = new Intent(LoginActivity.this, SifremiUnuttumActivity.class);
        startActivity(intent);
    }

    private void attemptLogin() {
        Log.d(Constants.LOG_TAG, "Login");

        if (!validate()) {
            return;
        }
        OSDeviceState status = OneSignal.getDeviceState();

        String pushToken = status.getPushToken();
        // This id comes from OneSignal's device state: it identifies the push subscription, not
        // the app user.
        String user_id = status.getUserId();


        String username = tf_username.getText().toString();
        String password = tf_password.getText().toString();

        // Argument order is username, password, device id, push token.
        loginService.attemptLogin(username, password, user_id, pushToken);
    }

    /**
     * Checks both fields before returning, so both errors can show at once; setError(null) clears
     * a message left from an earlier attempt.
     */
    public boolean validate() {
        boolean valid = true;

        String username = tf_username.getText().toString();
        String password = tf_password.getText().toString();

        if (username.isEmpty()) {
            tf_username.setError("Lütfen boş bırakmayın");
            valid = false;
        } else {
            tf_username.setError(null);
        }

        // For example, "abc" (3 characters) fails and shows the error, while "abcd" passes.
        if (password.isEmpty() || password.length() < 4) {
            tf_password.setError("Şifreniz en az 4 karakter olmalı");
            valid = false;
        } else {
            tf_password.setError(null);
        }

        return valid;
    }
}
