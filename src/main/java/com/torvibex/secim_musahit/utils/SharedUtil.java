/*
 * Stores and reads values in the app's default SharedPreferences. Objects are saved as Gson JSON
 * strings and read back into a given class. Each write uses commit, which finishes before the
 * method returns.
 */
package com.torvibex.secim_musahit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

public class SharedUtil {

    public static void setDefaults(String key, String value, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor;
        editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void setDefaults(String key, Object obj, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor;
        editor = prefs.edit();

        // For example, an object whose only field a holds 1 is stored as {"a":1}.
        String json = new Gson().toJson(obj);

        editor.putString(key, json);
        editor.commit();
    }

    public static String getDefaults(String key, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key returns null.
        return prefs.getString(key, null);
    }

    public static <T> T getDefaults(String key, Context context, Class<T> classOfT) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        Gson gson = new Gson();

        // A missing key makes Gson parse null, which returns null instead of throwing.
        return gson.fromJson(prefs.getString(key, null), classOfT);
    }

    public static void clear(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Removes every key in the default preferences, including the saved user that UserUtil
        // reads.
        prefs.edit().clear().commit();
    }
}
