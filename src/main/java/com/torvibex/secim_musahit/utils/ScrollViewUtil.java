/*
 * Shows the error fields that are visible on screen, hides those scrolled out of view, and focuses
 * the first visible one.
 */
package com.torvibex.secim_musahit.utils;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

public class ScrollViewUtil {


    public void processingErrorPopupsWhenScrolling(Rect scrollBounds, EditText... editTexts) {
        boolean isRequestFocus = false;

        for (EditText editText : editTexts) {
            if (editText.getError() != null) {

                // getLocalVisibleRect writes each field's visible area into scrollBounds, so the
                // Rect passed in is only used as output. Fields without an error are left
                // untouched.
                if (editText.getLocalVisibleRect(scrollBounds)) {
                    editText.setVisibility(View.VISIBLE);
                    // Only the first visible field with an error, in argument order, takes focus.
                    if (!isRequestFocus) {
                        editText.requestFocus();
                        isRequestFocus = true;
                    }
                } else {
                    editText.setVisibility(View.INVISIBLE);
                }
            }
        }

    }
}
