// Stand-in for the unserved com.sw926.imagefileselector library (stubs/, see README): only the
// members TutanakTeslimIslemleriActivity calls. It starts the camera or the image picker from the
// given activity, receives the result through the activity's ActivityResultRegistry, writes the
// image as a JPEG of the set quality scaled into the set size, and reports the file.
package com.sw926.imagefileselector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageFileSelector {

    private final ComponentActivity activity;
    private final ActivityResultLauncher<String> pickLauncher;
    private final ActivityResultLauncher<Uri> cameraLauncher;
    private int quality = 80;
    private int maxWidth;
    private int maxHeight;
    private ImageFileResultListener listener;
    private File cameraFile;

    public ImageFileSelector(ComponentActivity activity) {
        this.activity = activity;
        String key = "ImageFileSelector@" + System.identityHashCode(this);
        pickLauncher = activity.getActivityResultRegistry().register(key + "/pick",
                new ActivityResultContracts.GetContent(), uri -> {
                    if (uri == null) listener.onCancel();
                    else deliver(uri);
                });
        cameraLauncher = activity.getActivityResultRegistry().register(key + "/camera",
                new ActivityResultContracts.TakePicture(), taken -> {
                    if (Boolean.TRUE.equals(taken)) deliver(Uri.fromFile(cameraFile));
                    else listener.onCancel();
                });
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setOutPutImageSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
    }

    public void setListener(ImageFileResultListener listener) {
        this.listener = listener;
    }

    public void selectImage() {
        pickLauncher.launch("image/*");
    }

    /**
     * The camera writes to a file: URI in the app's external files, as the caller relaxes
     * StrictMode for.
     */
    public void takePhoto() {
        File dir = activity.getExternalFilesDir(null);
        cameraFile = new File(dir != null ? dir : activity.getFilesDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        cameraLauncher.launch(Uri.fromFile(cameraFile));
    }

    private void deliver(Uri uri) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                listener.onError();
                return;
            }
            float scale = 1f;
            if (maxWidth > 0 && maxHeight > 0) {
                scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
            }
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            File out = new File(activity.getCacheDir(), "selected_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }
            listener.onSuccess(out.getAbsolutePath());
        } catch (Exception e) {
            listener.onError();
        }
    }
}
