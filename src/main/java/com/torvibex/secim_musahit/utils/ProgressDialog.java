/*
 * Keeps one app-wide loading dialog in static fields. getInstance records the calling activity,
 * showDialog builds and shows the dialog on that activity's UI thread, and hideDialog dismisses it
 * and clears the field so the next show builds a fresh one.
 */
package com.torvibex.secim_musahit.utils;

import android.app.Activity;

import com.torvibex.secim_musahit.R;

public class ProgressDialog {

    private static ProgressDialog progressDialog;
    static android.app.ProgressDialog dialog;
    static Activity activity;

    /**
     * All state is static, so whichever instance is returned works on the same dialog and
     * activity.
     */
    public static ProgressDialog getInstance(Activity act) {
        // Replaced on every call, so the dialog is built on the activity that called most
        // recently.
        setActivity(act);

        if (progressDialog == null)
            return new ProgressDialog();
        return progressDialog;
    }

    public void showDialog() {

        // Skips building a second dialog while one is already showing.
        if (dialog == null || !dialog.isShowing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog = new android.app.ProgressDialog(activity, R.style.AppTheme_Dark_Dialog);
                    dialog.setIndeterminate(true);
                    // The back button cannot close it, so only hideDialog removes it.
                    dialog.setCancelable(false);
                    dialog.setMessage(activity.getResources().getString(R.string.yukleniyor));
                    dialog.show();
                }
            });
        }
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the field lets the next showDialog build a new dialog.
            dialog = null;
        }
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity act) {
        activity = act;
    }
}
