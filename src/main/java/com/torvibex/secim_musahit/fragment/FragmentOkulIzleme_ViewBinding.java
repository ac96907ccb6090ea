/*
 * Fills FragmentOkulIzleme's web view and back tile fields from its inflated layout, and empties
 * them again on unbind. The constructor must run first. Because unbind drops the target before
 * clearing the fields, a second call throws.
 */
package com.torvibex.secim_musahit.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.secim_musahit.R;
import com.torvibex.secim_musahit.custom_view.LiveWebView;

/**
 * Binds the page view and Home tile of FragmentOkulIzleme.
 */
public class FragmentOkulIzleme_ViewBinding implements Unbinder {
  private FragmentOkulIzleme target;

  public FragmentOkulIzleme_ViewBinding(FragmentOkulIzleme target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or if the view is not of the
    // given class.
    target.okulIzlemeWebView = Utils.findRequiredViewAsType(source, R.id.okulIzlemeWebView, "field 'okulIzlemeWebView'", LiveWebView.class);
    target.anasayfaButton = Utils.findRequiredViewAsType(source, R.id.okul_izleme_back_layout_button, "field 'anasayfaButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentOkulIzleme target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okulIzlemeWebView = null;
    target.anasayfaButton = null;
  }
}
