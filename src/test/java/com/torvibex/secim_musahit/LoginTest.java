package com.torvibex.secim_musahit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in and the forgotten password, against the stand-in. */
public class LoginTest extends AppTestBase {

    /**
     * With nobody logged in, MainActivity starts LoginActivity, and next builds that started
     * screen as the given class.
     */
    private LoginActivity openLogin() {
        return next(Robolectric.buildActivity(MainActivity.class).setup().get(), LoginActivity.class);
    }

    @Test
    public void loginReachesHomeWithTheUsersName() {
        MainActivity home = loginAs("musahit", "sifre13");

        assertEquals("Zeynep Kaya", ((TextView) home.findViewById(R.id.homeTitle)).getText().toString());
        // The greeting toast carries the full name, which is the same one shown as the home title.
        assertTrue(ShadowToast.showedToast("Hoş geldiniz Zeynep Kaya"));
    }

    @Test
    public void emptyNameAndShortPasswordAreRefusedWithoutARequest() {
        LoginActivity login = openLogin();
        // Only a three-letter password is typed and the username stays empty, so both checks fail
        // at once.
        type(login, R.id.input_password, "abc");

        click(login.findViewById(R.id.btn_login));

        assertNotNull(((EditText) login.findViewById(R.id.input_username)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.input_password)).getError());
        // The absence of any dialog is taken as proof that no request began, because a request
        // shows a progress dialog.
        assertNull("no request, so no progress dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        LoginActivity login = openLogin();
        type(login, R.id.input_username, "kurul");
        type(login, R.id.input_password, "yanlis1");

        click(login.findViewById(R.id.btn_login));
        // The server's reply comes asynchronously, so the test waits for a toast before reading
        // it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Kullanıcı adı veya şifre hatalı.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Staying on login means the screen is not finishing and has started no other activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private SifremiUnuttumActivity openForgotPassword() {
        LoginActivity login = openLogin();
        TextView link = login.findViewById(R.id.textViewForgotPassword);
        Spanned text = (Spanned) link.getText();
        // The first ClickableSpan of the link text is called directly, as a tap on the linked
        // words would do, since a plain click on the TextView does not reach a span.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        return next(login, SifremiUnuttumActivity.class);
    }

    @Test
    public void forgotPasswordSendsTheFormAndShowsTheReply() {
        SifremiUnuttumActivity forgot = openForgotPassword();
        type(forgot, R.id.input_tel, "5321110012");

        click(forgot.findViewById(R.id.btn_send));
        // A successful reply closes the form, so the test waits for it to finish and then reads
        // the toast.
        waitFor(forgot::isFinishing);

        assertEquals("Yeni şifreniz SMS ile gönderildi.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordRefusesAnEmptyFormAndAnUnknownAddress() {
        SifremiUnuttumActivity forgot = openForgotPassword();
        // Clearing the phone code field leaves the form without a usable contact, and the error
        // then lands on the email field.
        type(forgot, R.id.input_telkod, "");

        click(forgot.findViewById(R.id.btn_send));
        assertNotNull(((EditText) forgot.findViewById(R.id.input_email)).getError());
        // No dialog means the empty form was refused locally without a request.
        assertNull(ShadowDialog.getLatestDialog());

        // A filled but unknown email does go to the server, which answers with the not-found
        // message and leaves the form open.
        type(forgot, R.id.input_email, "kimse@ornek.org");
        click(forgot.findViewById(R.id.btn_send));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Bu bilgilerle kayıtlı bir kullanıcı bulunamadı.", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());
    }
}
