/*
 * Checks that the launcher MainActivity sends a visitor with no stored user to LoginActivity and
 * finishes itself. After loginAs, a freshly built MainActivity instead shows home with the stored
 * user's name and role.
 */
package com.torvibex.secim_musahit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher routes to Login, or to Home for the logged-in user. */
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensLoginWhenNobodyIsLoggedIn() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // The launcher finishes so that going back from login does not return to it.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void launcherShowsHomeWithTheStoredUser() {
        // loginAs leaves the user stored, so the next launch finds them.
        loginAs("kurul", "sifre12");

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Mehmet Demir", ((TextView) home.findViewById(R.id.homeTitle)).getText().toString());
        assertEquals("Sandık Kurulu Üyesi", ((TextView) home.findViewById(R.id.homeSubtitle)).getText().toString());
    }
}
