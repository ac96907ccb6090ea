package com.torvibex.secim_musahit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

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
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/**
 * Starts the backend stand-in on the port of the secim.baseUrl setting for each test, and drives
 * the app the way a user does: from MainActivity, through the screens it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * A fresh folder per test is handed to BackendStandIn, so uploads from one test never show in
     * another.
     */
    @Rule
    public TemporaryFolder uploads = new TemporaryFolder();

    protected BackendStandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        // Runs before every test with freshly loaded data, so requests kept by one test never leak
        // into the next.
        standIn = newStandIn(BackendStandIn.loadData());
    }

    protected BackendStandIn newStandIn(com.google.gson.JsonObject data) throws Exception {
        // The old and new servers use the same port, so the old one is stopped before the new one
        // starts.
        if (standIn != null) standIn.stop();
        BackendStandIn server = new BackendStandIn(data, uploads.getRoot());
        // The port comes from secim.baseUrl, the address the app calls; if the property is unset,
        // URI.create gets null and throws.
        server.start(URI.create(System.getProperty("secim.baseUrl")).getPort());
        return server;
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    /** Runs the main looper until the condition holds, while replies arrive from the stand-in. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 seconds. Replies arrive on other threads, so each pass idles the main
        // looper and sleeps 10 ms before checking again.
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
        // One more idle runs the tasks posted by whatever made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent off the queue, so each started screen can be read only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the launcher and LoginActivity and returns the loaded Home screen. */
    protected MainActivity loginAs(String user, String pass) {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = next(launcher, LoginActivity.class);
        type(login, R.id.input_username, user);
        type(login, R.id.input_password, pass);
        login.findViewById(R.id.btn_login).performClick();
        // The login reply is asynchronous; Home is read only after LoginActivity is finishing.
        waitFor(login::isFinishing);
        MainActivity home = next(login, MainActivity.class);
        waitForHome(home);
        return home;
    }

    /** Waits until Home (shown anew after a side screen too) has loaded the schools or the box. */
    protected static ListView waitForHome(MainActivity home) {
        waitFor(() -> {
            ListView list = home.findViewById(R.id.listView);
            return list != null && list.getAdapter() != null;
        });
        return home.findViewById(R.id.listView);
    }

    /** Logs out through Home's "Oturumu Kapat" tile. */
    protected static void logout(MainActivity home) {
        waitForHome(home);
        click(home.findViewById(R.id.oturumu_kapat_layout_button));
        // Drops the intent the logout started, so it is not read later from this activity.
        shadowOf(home).getNextStartedActivity();
    }

    /** Taps a school in a supervisor's Home list. */
    protected static OkulDetailActivity school(MainActivity home, int position) {
        ListView schools = home.findViewById(R.id.listView);
        waitFor(() -> schools.getAdapter() != null);
        tapRow(schools, position);
        return next(home, OkulDetailActivity.class);
    }

    /** Taps a ballot box of a school. */
    protected static SandikDetailActivity box(OkulDetailActivity school, int position) {
        ListView boxes = school.findViewById(R.id.listView);
        waitFor(() -> boxes.getAdapter() != null);
        tapRow(boxes, position);
        return next(school, SandikDetailActivity.class);
    }

    /** Taps the member's own box in Home. */
    protected static SandikDetailActivity ownBox(MainActivity home) {
        ListView boxes = home.findViewById(R.id.listView);
        waitFor(() -> boxes.getAdapter() != null);
        tapRow(boxes, 0);
        return next(home, SandikDetailActivity.class);
    }

    /** Taps one of a ballot box's six tiles. */
    protected static <T extends Activity> T tile(SandikDetailActivity box, int id, Class<T> type) {
        click(box.findViewById(id));
        return next(box, type);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest AlertDialog shown; the loading dialog of a request may stand above it. */
    protected static AlertDialog latestAlert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Returns null when no AlertDialog was shown, so press and choose then fail with a
        // NullPointerException.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog) return (AlertDialog) shown.get(i);
        }
        return null;
    }

    /** Presses a button of the latest AlertDialog. */
    protected static void press(int which) {
        click(latestAlert().getButton(which));
    }

    /** Taps a row of the latest AlertDialog's list, as the user picks a choice. */
    protected static void choose(int position) {
        ListView list = latestAlert().getListView();
        // performItemClick needs a row view; one built from the adapter is enough for the
        // listener, and the id passed equals the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of a list view. */
    protected static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view showing exactly this text, such as an action bar item's action view. */
    protected static View withText(View root, String text) {
        // Depth-first; the first exact match in child order wins, so surrounding spaces or a
        // different case do not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the action bar's save item ("Kaydet") of a form screen. */
    protected static void save(Activity form) {
        // Action bar items are built in a posted task, so the looper is idled before searching for
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        // If no "Kaydet" view is found, withText returns null and click throws.
        click(withText(form.getWindow().getDecorView(), "Kaydet"));
    }
}
