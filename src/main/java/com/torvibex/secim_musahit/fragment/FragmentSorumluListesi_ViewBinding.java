/*
 * Connects FragmentSorumluListesi's list view and back button to their views in the inflated
 * layout when ButterKnife.bind runs, and clears them on unbind. Utils.findRequiredViewAsType
 * throws when an id is missing or the view has a different type.
 */
package com.torvibex.secim_musahit.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.secim_musahit.R;

public class FragmentSorumluListesi_ViewBinding implements Unbinder {
  private FragmentSorumluListesi target;

  public FragmentSorumluListesi_ViewBinding(FragmentSorumluListesi target, View source) {
    this.target = target;

    target.expandableListViewOkullar = Utils.findRequiredViewAsType(source, R.id.expandableListViewOkullar, "field 'expandableListViewOkullar'", ExpandableListView.class);
    target.anasayfaButton = Utils.findRequiredViewAsType(source, R.id.sorumlu_listesi_back_layout_button, "field 'anasayfaButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentSorumluListesi target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the fragment holds no references to views that are gone.
    target.expandableListViewOkullar = null;
    target.anasayfaButton = null;
  }
}
