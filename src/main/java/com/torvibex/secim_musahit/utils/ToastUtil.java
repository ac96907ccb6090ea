/*
 * Shows a short toast from either a string resource id or a plain string.
 */
package com.torvibex.secim_musahit.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Activity activity, int messageId){
        show(activity, activity.getResources().getString(messageId));
    }

    public static void show(Activity activity, String message){
        // The text is set after the toast is created.
        Toast toast = Toast.makeText(activity, "", Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }
}
