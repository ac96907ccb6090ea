package com.torvibex.secim_musahit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app in its host: the backend stand-in, then MainActivity under Robolectric, and
 * prints what the first screen shows. Not a test (surefire skips the name); run it with
 * mvn -q test -Dtest=HostLauncher
 */
public class HostLauncher extends AppTestBase {

    @Test
    public void start() {
        // With nobody logged in, MainActivity starts LoginActivity instead of showing home.
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // null when MainActivity started nothing; that screen is then printed itself.
        if (next != null) {
            screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " - " + screen.getTitle());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Prints the visible tree depth first. A hidden view and everything under it is skipped. An
     * empty TextView shows its hint in brackets, and "[null]" when it has no hint.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + ": "
                    + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
