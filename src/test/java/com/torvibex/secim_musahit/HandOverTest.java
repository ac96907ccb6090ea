package com.torvibex.secim_musahit;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/** The tally hand-over with a chosen, cropped photo, uploaded as a file. */
public class HandOverTest extends AppTestBase {

    @Test
    public void handOverUploadsTheCroppedPhoto() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class); // Android creates the manifest's providers
        // The member's own box leads to the hand-over tile, and tile returns the form it starts,
        // typed as TutanakTeslimIslemleriActivity.
        TutanakTeslimIslemleriActivity form = tile(ownBox(loginAs("musahit", "sifre13")), R.id.tutanak_teslim_layout, TutanakTeslimIslemleriActivity.class);
        // The form opens with a chooser; picking position 0 here is what later arrives as
        // secim_turu "1".
        waitFor(() -> latestAlert() != null && latestAlert().isShowing());
        choose(0);
        press(BUTTON_POSITIVE);

        // the screen asks for the camera; the user grants it
        String[] asked = shadowOf(form).getLastRequestedPermission().requestedPermissions;
        // The grant is made on the application shadow so that later permission checks succeed. The
        // callback is then called by hand so the form carries on as after a real grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        form.onRequestPermissionsResult(1678, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        click(form.findViewById(R.id.fotoEkle));
        choose(1); // "Galeri"
        // The gallery pick is started for a result, so it is read from the started-for-result
        // queue and not from the plain started activities.
        IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real 420x594 blue PNG is written so that both the crop step and the upload have actual
        // bytes to carry.
        File photo = new File(uploads.newFolder("gallery"), "record.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap bitmap = Bitmap.createBitmap(420, 594, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same intent is passed back so the result matches the request code the form used, and
        // the data URI points at the written file.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // uCrop was started on the picked file; hand back its result as UCropActivity would
        IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Uri picked = crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // No UCropActivity runs, so the picked file is copied to the output URI the form asked
        // for. Files.copy throws if that output file already exists.
        Files.copy(new File(picked.getPath()).toPath(), new File(cropped.getPath()).toPath());
        // The drawable is kept before the crop result arrives, so that a change can be detected by
        // identity afterwards.
        Drawable placeholder = ((ImageView) form.findViewById(R.id.selectedImage)).getDrawable();
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The loop polls up to 100 times, each round sleeping 20 ms of real time and advancing the
        // main looper 100 ms, which is about 2 s real and 10 s looper time in total. This gives
        // background image loading time to post its result back to the main thread.
        for (int i = 0; i < 100 && ((ImageView) form.findViewById(R.id.selectedImage)).getDrawable() == placeholder; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotSame(placeholder, ((ImageView) form.findViewById(R.id.selectedImage)).getDrawable());

        save(form);
        waitFor(() -> !standIn.kept("wsmrTutanakTeslim").isEmpty());

        Map<String, String> sent = standIn.kept("wsmrTutanakTeslim").get(0);
        assertEquals("1003", sent.get("sandik_id"));
        assertEquals("1", sent.get("secim_turu"));
        File received = new File(sent.get("tutanak_resmi"));
        // File.length is 0 both for a missing file and for an empty one, so this checks that the
        // uploaded file exists and has content.
        assertTrue(received.length() > 0);
    }
}
