/*
 * Checks how the app reacts to special replies. The current version only gets a toast, while a
 * newer "son" version makes the reply's redirect open in OpenWebViewActivity. A stored token the
 * backend no longer knows sends the user back to login, with the task cleared and the long token
 * message. Each case replaces standIn with data changed beforehand or with a fresh instance.
 */
package com.torvibex.secim_musahit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;

/** The version check, a failed reply's redirecturl and an expired token. */
public class ReplyHandlingTest extends AppTestBase {

    @Test
    public void versionCheckToastsTheReplyForTheCurrentVersion() {
        loginAs("kurul", "sifre12");
        // The version check runs after login, and the toast appears only once its reply arrives.
        waitFor(() -> "Uygulamanız güncel.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOldVersionOpensTheRedirectUrl() throws Exception {
        JsonObject data = BackendStandIn.loadData();
        // Raising "son" to 1.2.0 before login makes the app's own version count as old; the same
        // number then appears in the toast.
        data.getAsJsonObject("surum").addProperty("son", "1.2.0");
        standIn = newStandIn(data);

        MainActivity home = loginAs("kurul", "sifre12");
        // Peeking leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        assertEquals("Uygulamanın yeni sürümü (1.2.0) yayınlandı, lütfen güncelleyin.", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OpenWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The web screen is built from that intent to see which URL it actually loads.
        OpenWebViewActivity web = Robolectric.buildActivity(OpenWebViewActivity.class, intent).setup().get();
        assertEquals("https://play.google.com/store/apps/details?id=com.torvibex.secim_musahit",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void anUnknownTokenReturnsToLoginWithTheLongMessage() throws Exception {
        loginAs("kurul", "sifre12");
        // Replaced only after login, so the device keeps a token that the new backend has no
        // session for.
        standIn = newStandIn(BackendStandIn.loadData()); // a restarted backend knows no session

        // Relaunching with the stored user makes a request with that old token.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is tested by bitmask, since other flags may be set too.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(home.getString(R.string.token_error_long), ShadowToast.getTextOfLatestToast());
    }
}
