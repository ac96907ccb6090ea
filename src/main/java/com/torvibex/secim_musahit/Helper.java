/*
 * Static helpers for the app. They save a Bitmap as a JPEG into an app-private IyiSecim folder and
 * build timestamped file names for it. They check the call permission, hide the keyboard and build
 * multipart text parts. They also keep several record objects in one SharedPreferences file:
 * ObjectToString turns each object into Base64 text of its Java serialization, and
 * ObjectFromString reverses it. Each get/set pair must build the same key from a constant prefix
 * followed by user_id, secim_turu where present, and sandik_id. The getters return null when the
 * key is absent or decoding fails. createBaseDirectoryForImages must run before saveBitmap writes
 * to a path from getImageName, because only it creates the folder.
 */
package com.torvibex.secim_musahit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.torvibex.secim_musahit.model.AksamIslemleriForDB;
import com.torvibex.secim_musahit.model.OySayimIslemleriForDB;
import com.torvibex.secim_musahit.model.OyVermeyeHazirlikForDB;
import com.torvibex.secim_musahit.model.SayimDokumIslemleriForDB;
import com.torvibex.secim_musahit.model.TutanakFotoIslemleriForDB;
import com.torvibex.secim_musahit.model.TutanakTeslimIslemleriForDB;
import com.torvibex.secim_musahit.rest.model.UserInformation;
import com.torvibex.secim_musahit.utils.UserUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Helper {
    /**
     * Writes the bitmap at full JPEG quality to the absolute path imageUrl, replacing any file
     * already there. Any failure, such as a missing parent folder, is only printed, so the caller
     * gets no signal that nothing was saved.
     */
    public static void saveBitmap(Bitmap bitmap, String imageUrl) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageUrl);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle even when compress throws; out stays
            // null only if opening the file itself failed.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void createBaseDirectoryForImages(Context ctx) {
        // Images live under the app's internal files directory, so other apps cannot read them and
        // they are removed with the app's data.
        File docFileDirecttory = ctx.getFilesDir().getAbsoluteFile();
        File baseDirectory = new File(docFileDirecttory + "/IyiSecim");
        // mkdir creates only this last level, which is enough because getFilesDir already exists.
        // The .nomedia step runs only on the call that actually creates the folder, so a folder
        // that already exists gets no marker added.
        if (!baseDirectory.exists() && baseDirectory.mkdir()) {
            // An empty .nomedia file tells the Android media scanner to skip this folder, which
            // keeps these photos out of gallery apps.
            File nomediaFile = new File(baseDirectory + "/.nomedia");
            if (!nomediaFile.exists()) {
                try {
                    nomediaFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getImageName(Context ctx) {
        // The name comes only from the millisecond clock, so two calls in the same millisecond
        // return the same path and the second save overwrites the first.
        long currentTimeMillis = System.currentTimeMillis();
        File docFileDirecttory = ctx.getFilesDir().getAbsoluteFile();
        // For example, time 1234 gives "<filesDir>/IyiSecim/IyiSecim_1234.jpg", which is inside
        // the folder made by createBaseDirectoryForImages.
        return docFileDirecttory + "/IyiSecim/IyiSecim_" + currentTimeMillis + ".jpg";
    }

    public static boolean isCallPermissionGranted(AppCompatActivity act) {
        // Only checks the CALL_PHONE runtime permission and never requests it, so the caller must
        // ask for it when this returns false.
        return ContextCompat.checkSelfPermission(act, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // With no focused view there is no window token to pass, and the keyboard cannot be open
        // for input, so nothing is done.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }


    /*************************
     *                Localde db deki nesnelerin okunmasi ve yazilmasi Base 64 Encoding ile
     *  ***********************
     */

    public static TutanakTeslimIslemleriForDB getTutanakTeslimIslemleriFromDB(Context ctx, String user_id, int secim_turu, String sandik_id) {
        // Every getter reads with "" as the default, so a key that was never written comes back as
        // the empty string and maps to null below.
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        // The key joins its parts with no separator, so user_id "1" with secim_turu 23 and user_id
        // "12" with secim_turu 3 both produce the suffix "123" and share one entry.
        String objectString = shared.getString(Constants.KEY_TUTANAK_TESLIM_ISLEMLERI + user_id + secim_turu + sandik_id, "");
        if (objectString == null || objectString.equals(""))
            return null;

        try {
            // A key holding another type throws ClassCastException, and bad Base64 or a class
            // whose serialized form changed also throws. All of these are caught and turned into
            // null, just like a missing entry.
            return (TutanakTeslimIslemleriForDB) ObjectFromString(objectString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each setter follows the same pattern: serialize, store under the getter's key, then commit.
     * If serialization throws, for example NotSerializableException for a field that cannot be
     * serialized, nothing is written and the old value stays. Passing null stores a serialized
     * null, which the getter returns as null.
     */
    public static void setTutanakTeslimIslemleriToDB(Context ctx, TutanakTeslimIslemleriForDB tutanakTeslimIslemleriForDB, String user_id, int secim_turu, String sandik_id) {
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        String objectString = null;
        try {
            objectString = ObjectToString(tutanakTeslimIslemleriForDB);
            // The key must be concatenated in exactly the getter's order (prefix, user_id,
            // secim_turu, sandik_id), or the getter will not find the value.
            editor.putString(Constants.KEY_TUTANAK_TESLIM_ISLEMLERI + user_id + secim_turu + sandik_id, objectString);
            // commit writes synchronously and blocks the calling thread until the file is saved;
            // its boolean result is ignored here.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    /**
     * Same read pattern as the delivery getter, under the photo prefix, and with the same three
     * key parts.
     */
    public static TutanakFotoIslemleriForDB getTutanakFotoIslemleriFromDB(Context ctx, String user_id, int secim_turu, String sandik_id) {
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        String objectString = shared.getString(Constants.KEY_TUTANAK_FOTO_ISLEMLERI + user_id + secim_turu + sandik_id, "");
        if (objectString == null || objectString.equals(""))
            return null;

        try {
            return (TutanakFotoIslemleriForDB) ObjectFromString(objectString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setTutanakFotoIslemleriToDB(Context ctx, TutanakFotoIslemleriForDB tutanakFotoIslemleriForDB, String user_id, int secim_turu, String sandik_id) {
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        String objectString = null;
        try {
            objectString = ObjectToString(tutanakFotoIslemleriForDB);
            editor.putString(Constants.KEY_TUTANAK_FOTO_ISLEMLERI + user_id + secim_turu + sandik_id, objectString);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read pattern under the count prefix, again including secim_turu in the key.
     */
    public static OySayimIslemleriForDB getOySayimIslemleriFromDB(Context ctx, String user_id, int secim_turu, String sandik_id) {
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        String objectString = shared.getString(Constants.KEY_OY_SAYIM_ISLEMLERI + user_id + secim_turu + sandik_id, "");
        if (objectString == null || objectString.equals(""))
            return null;

        try {
            return (OySayimIslemleriForDB) ObjectFromString(objectString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setOySayimIslemleriToDB(Context ctx, OySayimIslemleriForDB oySayimIslemleriForDB, String user_id, int secim_turu, String sandik_id) {
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        String objectString = null;
        try {
            objectString = ObjectToString(oySayimIslemleriForDB);
            editor.putString(Constants.KEY_OY_SAYIM_ISLEMLERI + user_id + secim_turu + sandik_id, objectString);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static SayimDokumIslemleriForDB getSayimDokumIslemleriFromDB(Context ctx, String user_id, String sandik_id) {
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        // This key has no election type, so one count form is kept per user and box.
        String objectString = shared.getString(Constants.KEY_SAYIM_DOKUM_ISLEMLERI + user_id + sandik_id, "");
        if (objectString == null || objectString.equals(""))
            return null;

        try {
            return (SayimDokumIslemleriForDB) ObjectFromString(objectString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The key has no secim_turu, to match getSayimDokumIslemleriFromDB; adding it here alone would
     * make saved data invisible to the getter.
     */
    public static void setSayimDokumIslemleriToDB(Context ctx, SayimDokumIslemleriForDB sayimDokumIslemleriForDB, String user_id, String sandik_id) {
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        String objectString = null;
        try {
            objectString = ObjectToString(sayimDokumIslemleriForDB);
            editor.putString(Constants.KEY_SAYIM_DOKUM_ISLEMLERI + user_id + sandik_id, objectString);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static AksamIslemleriForDB getAksamIslemleriFromDB(Context ctx, String user_id, String sandik_id) {
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        // The same missing-separator collision applies to user_id + sandik_id.
        String objectString = shared.getString(Constants.KEY_AKSAM_ISLEMLERI + user_id + sandik_id, "");
        if (objectString == null || objectString.equals(""))
            return null;

        try {
            return (AksamIslemleriForDB) ObjectFromString(objectString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores under the same two-part key as getAksamIslemleriFromDB.
     */
    public static void setAksamIslemleriToDB(Context ctx, AksamIslemleriForDB aksamIslemleriForDB, String user_id, String sandik_id) {
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        String objectString = null;
        try {
            objectString = ObjectToString(aksamIslemleriForDB);
            editor.putString(Constants.KEY_AKSAM_ISLEMLERI + user_id + sandik_id, objectString);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an OyVermeyeHazirlikForDB object from the KEY_SABAH_ISLEMLERI key, keyed per user and
     * box with no election type.
     */
    public static OyVermeyeHazirlikForDB getSabahIslemleriFromDB(Context ctx, String user_id, String sandik_id) {

        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        String objectString = shared.getString(Constants.KEY_SABAH_ISLEMLERI + user_id + sandik_id, "");
        if (objectString == null || objectString.equals(""))
            return null;

        try {
            return (OyVermeyeHazirlikForDB) ObjectFromString(objectString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes an OyVermeyeHazirlikForDB under the two-part key read by getSabahIslemleriFromDB.
     */
    public static void setSabahIslemleriToDB(Context ctx, OyVermeyeHazirlikForDB sabahForDb, String user_id, String sandik_id) {

        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        String objectString = null;
        try {
            objectString = ObjectToString(sabahForDb);
            editor.putString(Constants.KEY_SABAH_ISLEMLERI + user_id + sandik_id, objectString);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Ignores ctx and the KEY_USER_INFORMATION preference, and returns whatever UserUtil currently
     * holds.
     */
    public static UserInformation getUserInformation(Context ctx) {
        return UserUtil.getCurrentUser();
    }

    public static void setUserInformation(Context ctx, UserInformation userInformation) {
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        String objectString = null;
        try {
            objectString = ObjectToString(userInformation);
            // A single fixed key with no user part, so each call replaces the previously stored
            // user.
            editor.putString(Constants.KEY_USER_INFORMATION, objectString);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isUserLoggedIn(Context ctx) {
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        // Returns false when the flag has never been written, as on a fresh install.
        return shared.getBoolean(Constants.KEY_IS_USER_LOGGED_IN, false);
    }

    public static void setUserLoggedIn(Context ctx, boolean isUserLoggedIn) {
        SharedPreferences shared = ctx.getSharedPreferences(Constants.SHARED_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean(Constants.KEY_IS_USER_LOGGED_IN, isUserLoggedIn);
        editor.commit();
    }

    public static RequestBody createPartFromString(String stringVal) {
        // Wraps a plain string as a form-data part so it can sit next to file parts in a multipart
        // upload.
        return RequestBody.create(MultipartBody.FORM, stringVal);
    }

    // Bu iki methodu sharedPreference de nesneyi kaydederken ve okurken kullaniyoruz. Base 64 Encoding.
    public static Object ObjectFromString(String s) throws IOException, ClassNotFoundException {
        // Expects text produced by ObjectToString. Any other string fails while decoding or while
        // reading the stream header, and the exception goes to the caller.
        byte[] data = Base64Coder.decode(s);
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
        // Rebuilds the whole object graph; the caller casts it to the expected type.
        Object o = ois.readObject();
        ois.close();
        return o;
    }

    public static String ObjectToString(Serializable o) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();
        // close is needed before toByteArray because it flushes the object stream's internal
        // buffer; without it the bytes could be incomplete and fail to read back.
        ObjectOutputStream oos = new ObjectOutputStream(byteArrayOutputStream);
        oos.writeObject(o);
        oos.close();
        // Base64 turns the binary serialization into plain characters, which a SharedPreferences
        // string value can hold. For example, about 300 bytes become 400 characters.
        return new String(Base64Coder.encode(byteArrayOutputStream.toByteArray()));
    }


}
