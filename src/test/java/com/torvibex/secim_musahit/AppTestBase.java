package com.torvibex.secim_musahit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/**
 * Starts the backend stand-in on the port of the secim.baseUrl setting for each test, and drives
 * the app the way a user does: from MainActivity, through the screens it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder uploads = new TemporaryFolder();

    protected BackendStandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = newStandIn(BackendStandIn.loadData());
    }

    protected BackendStandIn newStandIn(com.google.gson.JsonObject data) throws Exception {
        if (standIn != null) standIn.stop();
        BackendStandIn server = new BackendStandIn(data, uploads.getRoot());
        server.start(URI.create(System.getProperty("secim.baseUrl")).getPort());
        return server;
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** Runs the main looper until the condition holds, while replies arrive from the stand-in. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the launcher and LoginActivity and returns the Home screen. */
    protected MainActivity loginAs(String user, String pass) {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = next(launcher, LoginActivity.class);
        type(login, R.id.input_username, user);
        type(login, R.id.input_password, pass);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        MainActivity home = next(login, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
