/*
 * Fills the activity's two annotated view fields from its layout and clears them again. The
 * one-argument constructor searches the window's decor view; findRequiredViewAsType throws when an
 * id is missing or its view has another type.
 */
package com.torvibex.secim_musahit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TutanakTeslimIslemleriActivity_ViewBinding implements Unbinder {
    private TutanakTeslimIslemleriActivity target;

    @UiThread
    public TutanakTeslimIslemleriActivity_ViewBinding(TutanakTeslimIslemleriActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TutanakTeslimIslemleriActivity_ViewBinding(TutanakTeslimIslemleriActivity target, View source) {
        this.target = target;

        target.fotoEkle = Utils.findRequiredViewAsType(source, R.id.fotoEkle, "field 'fotoEkle'", LinearLayout.class);
        target.selectedImage = Utils.findRequiredViewAsType(source, R.id.selectedImage, "field 'selectedImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutanakTeslimIslemleriActivity target = this.target;
        // A second unbind finds target already null and throws, so unbinding may happen only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fotoEkle = null;
        target.selectedImage = null;
    }
}
