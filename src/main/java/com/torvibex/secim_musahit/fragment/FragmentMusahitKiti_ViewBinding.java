/*
 * Binds the document recycler and the Home tile of FragmentMusahitKiti inside the fragment's view,
 * and nulls both on unbind.
 */
package com.torvibex.secim_musahit.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.secim_musahit.R;

/**
 * Binds the document list and Home tile of FragmentMusahitKiti.
 */
public class FragmentMusahitKiti_ViewBinding implements Unbinder {
  private FragmentMusahitKiti target;

  public FragmentMusahitKiti_ViewBinding(FragmentMusahitKiti target, View source) {
    this.target = target;

    target.recyclerViewEvraklar = Utils.findRequiredViewAsType(source, R.id.recyclerViewEvraklar, "field 'recyclerViewEvraklar'", RecyclerView.class);
    target.anasayfaButton = Utils.findRequiredViewAsType(source, R.id.musahit_kiti_back_layout_button, "field 'anasayfaButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentMusahitKiti target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewEvraklar = null;
    target.anasayfaButton = null;
  }
}
