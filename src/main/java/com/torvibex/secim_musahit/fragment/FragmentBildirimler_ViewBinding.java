/*
 * Fills FragmentBildirimler's two view fields from the inflated root by id, and clears them on
 * unbind. findRequiredViewAsType throws when a view is missing or has another type, and puts the
 * quoted field name in the message.
 */
package com.torvibex.secim_musahit.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.secim_musahit.R;

public class FragmentBildirimler_ViewBinding implements Unbinder {
  private FragmentBildirimler target;

  public FragmentBildirimler_ViewBinding(FragmentBildirimler target, View source) {
    this.target = target;

    target.listViewBildirimler = Utils.findRequiredViewAsType(source, R.id.listViewBildirimler, "field 'listViewBildirimler'", ListView.class);
    target.anasayfaButton = Utils.findRequiredViewAsType(source, R.id.bildirimler_back_layout_button, "field 'anasayfaButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentBildirimler target = this.target;
    // Only the first unbind clears the fields; a second call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewBildirimler = null;
    target.anasayfaButton = null;
  }
}
