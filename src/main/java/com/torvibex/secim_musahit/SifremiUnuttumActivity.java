/*
 * Forgotten-password screen: the send button reads the three trimmed fields, checks that an e-mail
 * or a phone number is present, and passes all three to LoginService.resetPassword, whose listener
 * closes the screen.
 */
package com.torvibex.secim_musahit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.SifremiUnuttumResponse;
import com.torvibex.secim_musahit.service.LoginService;

/**
 * Forgotten password: sends the e-mail and the phone (code and number) to LoginService; the reply
 * message is toasted by BaseRequest and a success closes the screen.
 */
public class SifremiUnuttumActivity extends AppCompatActivity {

    @BindView(R.id.input_email)
    EditText tf_email;
    @BindView(R.id.input_telkod)
    EditText tf_telkod;
    @BindView(R.id.input_tel)
    EditText tf_tel;
    @BindView(R.id.btn_send)
    Button buttonSend;

    LoginService loginService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sifremi_unuttum);
        ButterKnife.bind(this);
        loginService = new LoginService(this);

        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });
    }

    private void resetPassword() {
        // Trimmed, so a field holding only spaces counts as empty in the check below.
        String email = tf_email.getText().toString().trim();
        String telkod = tf_telkod.getText().toString().trim();
        String tel = tf_tel.getText().toString().trim();

        // Either the e-mail or the phone number identifies the account.
        if (email.isEmpty() && tel.isEmpty()) {
            tf_email.setError("Lütfen e-posta veya telefon girin");
            return;
        }
        // Clears an error left by an earlier attempt before sending.
        tf_email.setError(null);

        loginService.resetPassword(email, telkod, tel, new CustomCallListener<SifremiUnuttumResponse>() {
            @Override
            public void getResult(SifremiUnuttumResponse result) {
                finish();
            }
        });
    }
}
