/*
 * Checks the Okula Geldim action from Home for two roles by reading what the test backend kept for
 * wsmrOkulaGeldim. A member with location granted must send its school, its box and the simulated
 * fix. A supervisor first picks a school from a list and then refuses location, and must send that
 * school with zero coordinates. Both runs end by waiting for the welcome dialog.
 */
package com.torvibex.secim_musahit;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/** "Okula Geldim" sends the arrival, with a location fix when permitted, then welcomes. */
public class ArrivalTest extends AppTestBase {

    private static void tapOkulaGeldim(MainActivity home) {
        shadowOf(Looper.getMainLooper()).idle(); // AppCompat builds the menu in a posted task
        click(withText(home.getWindow().getDecorView(), "Okula Geldim"));
        press(BUTTON_POSITIVE); // "Devam Et"
    }

    /**
     * latestAlert skips non-alert dialogs such as the request's loading one. The welcome is told
     * apart because it contains exploreSecretaryBtn.
     */
    private static void waitForWelcome() {
        waitFor(() -> latestAlert() != null && latestAlert().findViewById(R.id.exploreSecretaryBtn) != null);
    }

    @Test
    public void memberArrivalCarriesTheLocationFix() {
        // Granting before login means no permission request interrupts the arrival; the other test
        // covers the path where the app asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE);
        MainActivity home = loginAs("kurul", "sifre12");

        tapOkulaGeldim(home);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.99);
        fix.setLongitude(29.03);
        LocationManager locationManager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated again on every pass, so it reaches the app whenever its location
        // listener registers after the tap. The loop ends once the request has been kept.
        waitFor(() -> {
            shadowOf(locationManager).simulateLocation(fix);
            return !standIn.kept("wsmrOkulaGeldim").isEmpty();
        });

        Map<String, String> sent = standIn.kept("wsmrOkulaGeldim").get(0);
        assertEquals("101", sent.get("okul_id"));
        assertEquals("1001", sent.get("sandik_id"));
        assertEquals("40.99", sent.get("lat"));
        assertEquals("29.03", sent.get("lng"));
        waitForWelcome();
    }

    @Test
    public void supervisorArrivalWithLocationRefusedSendsTheChosenSchool() {
        MainActivity home = loginAs("okulsorumlusu", "sifre11");

        tapOkulaGeldim(home);
        choose(1); // "Fatih Ortaokulu"
        press(BUTTON_POSITIVE); // "Seç"
        // Without granted permissions, the app asks for them instead of sending at once.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue("the navigation fix needs fine location", java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Marks coarse location as worth a rationale. It then feeds an all-denied result for every
        // requested permission through the activity's own callback, as the system would after a
        // refusal.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !standIn.kept("wsmrOkulaGeldim").isEmpty());

        Map<String, String> sent = standIn.kept("wsmrOkulaGeldim").get(0);
        assertEquals("102", sent.get("okul_id"));
        // A refused location is sent as zero, not left out.
        assertEquals("0", sent.get("lat"));
        assertEquals("0", sent.get("lng"));
        assertEquals("11", sent.get("kisi_id"));
        waitForWelcome();
    }
}
