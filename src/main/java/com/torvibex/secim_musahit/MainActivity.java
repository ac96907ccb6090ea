package com.torvibex.secim_musahit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.onesignal.OneSignal;
import com.torvibex.secim_musahit.fragment.FragmentHome;
import com.torvibex.secim_musahit.rest.request.CustomCallListener;
import com.torvibex.secim_musahit.rest.response.CheckVersionResponse;
import com.torvibex.secim_musahit.service.LoginService;

/**
 * Launcher. Sends a logged-out user to LoginActivity; otherwise shows Home in frame_container and
 * checks the app version, whose reply BaseRequest toasts or redirects.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Application context for code without an activity at hand, such as UserUtil.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the login check, so UserUtil has a context even when this activity finishes
        // at once.
        context = getApplicationContext();

        // LoginActivity asks OneSignal for the device state, so it is initialised first.
        OneSignal.initWithContext(context);
        OneSignal.setAppId(Constants.ONESIGNAL_APP_ID);

        if (!Helper.isUserLoggedIn(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing takes the launcher off the back stack, so Back from LoginActivity does not
            // return to a blank screen.
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        FragmentHome.navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        FragmentHome.displayView(Constants.FRAGMENT_HOME, this);

        // The listener is empty; nothing on this screen waits for the version reply.
        new LoginService(this).getCurrentVersion(new CustomCallListener<CheckVersionResponse>() {
            @Override
            public void getResult(CheckVersionResponse result) {
            }
        });
    }
}
