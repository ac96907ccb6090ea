/*
 * ButterKnife binding that fills the activity's five view fields from its layout and clears them
 * again on unbind. ButterKnife.bind in the activity's onCreate creates it.
 */
package com.torvibex.secim_musahit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TutanakFotoIslemleriActivity_ViewBinding implements Unbinder {
    private TutanakFotoIslemleriActivity target;

    public TutanakFotoIslemleriActivity_ViewBinding(TutanakFotoIslemleriActivity target) {
        // Without an explicit source, views are looked up under the window's decor view, which
        // holds the whole layout the activity set.
        this(target, target.getWindow().getDecorView());
    }

    public TutanakFotoIslemleriActivity_ViewBinding(TutanakFotoIslemleriActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist and the view to have the given class. The quoted
        // field name goes into the failure message.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.tutanak_foto_scroll_view, "field 'mScrollView'", ScrollView.class);
        target.adaylarContainer = Utils.findRequiredViewAsType(source, R.id.adaylarContainer, "field 'adaylarContainer'", LinearLayout.class);
        target.gecerliOyPusulasiSayisi = Utils.findRequiredViewAsType(source, R.id.gecerliOyPusulasiSayisi, "field 'gecerliOyPusulasiSayisi'", EditText.class);
        target.oyKullananToplamSeçmen = Utils.findRequiredViewAsType(source, R.id.oyKullananToplamSeçmen, "field 'oyKullananToplamSeçmen'", EditText.class);
        target.gecersizSayilanOy = Utils.findRequiredViewAsType(source, R.id.gecersizSayilanOy, "field 'gecersizSayilanOy'", EditText.class);
    }

    @Override
    public void unbind() {
        TutanakFotoIslemleriActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.adaylarContainer = null;
        target.gecerliOyPusulasiSayisi = null;
        target.oyKullananToplamSeçmen = null;
        target.gecersizSayilanOy = null;
    }
}
