/*
 * A WebView whose onCheckIsTextEditor always returns true, so the framework treats it as a text
 * editor when deciding whether an input method may connect. The three constructors only pass their
 * arguments on to WebView.
 */
package com.torvibex.secim_musahit.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LiveWebView extends WebView {


    public LiveWebView(Context context) {
        super(context);
    }

    public LiveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
