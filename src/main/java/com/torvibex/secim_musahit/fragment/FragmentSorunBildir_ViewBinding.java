/*
 * Connects FragmentSorunBildir's two request buttons and its back button to their views in the
 * inflated layout when ButterKnife.bind runs, and clears all three on unbind.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has a different type.
 */
package com.torvibex.secim_musahit.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.secim_musahit.R;

public class FragmentSorunBildir_ViewBinding implements Unbinder {
  private FragmentSorunBildir target;

  public FragmentSorunBildir_ViewBinding(FragmentSorunBildir target, View source) {
    this.target = target;

    target.buttonCallMe = Utils.findRequiredViewAsType(source, R.id.buttonCallMe, "field 'buttonCallMe'", Button.class);
    target.buttonComeHere = Utils.findRequiredViewAsType(source, R.id.buttonComeHere, "field 'buttonComeHere'", Button.class);
    target.anasayfaButton = Utils.findRequiredViewAsType(source, R.id.sorun_bildir_back_layout_button, "field 'anasayfaButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentSorunBildir target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the fragment holds no references to views that are gone.
    target.buttonCallMe = null;
    target.buttonComeHere = null;
    target.anasayfaButton = null;
  }
}
