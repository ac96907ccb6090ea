package com.torvibex.secim_musahit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.torvibex.secim_musahit.rest.model.UserInformation;
import com.torvibex.secim_musahit.utils.SharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher routes to Login, or to Home for a stored user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensLoginWhenNobodyIsLoggedIn() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void launcherShowsHomeWithTheStoredUser() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        SharedUtil.setDefaults(Constants.KEY_USER_INFORMATION,
                new UserInformation("12", "Mehmet Demir", "Sandık Kurulu Üyesi", 2, "16", "h", "t", "Android"), context);
        Helper.setUserLoggedIn(context, true);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Mehmet Demir", ((TextView) home.findViewById(R.id.homeTitle)).getText().toString());
        assertEquals("Sandık Kurulu Üyesi", ((TextView) home.findViewById(R.id.homeSubtitle)).getText().toString());
    }
}
