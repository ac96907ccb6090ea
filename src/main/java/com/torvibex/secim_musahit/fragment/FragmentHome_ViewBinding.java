/*
 * Looks up the title, subtitle, list and six layout tiles of FragmentHome inside the fragment's
 * inflated view, each required with the stated type, and sets all of them to null on unbind.
 */
package com.torvibex.secim_musahit.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvibex.secim_musahit.R;

/**
 * Binds the header, the list and the six tiles of FragmentHome; every view is required.
 */
public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  /**
   * A fragment passes its own root view as source, and every id must resolve inside it.
   */
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    target.homeTitle = Utils.findRequiredViewAsType(source, R.id.homeTitle, "field 'homeTitle'", TextView.class);
    target.homeSubtitle = Utils.findRequiredViewAsType(source, R.id.homeSubtitle, "field 'homeSubtitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.sorumluListesiButton = Utils.findRequiredViewAsType(source, R.id.sorumlu_listesi_layout_button, "field 'sorumluListesiButton'", LinearLayout.class);
    target.sorunBildirButton = Utils.findRequiredViewAsType(source, R.id.sorun_bildir_layout_button, "field 'sorunBildirButton'", LinearLayout.class);
    target.bildirimlerButton = Utils.findRequiredViewAsType(source, R.id.bildirimler_layout_button, "field 'bildirimlerButton'", LinearLayout.class);
    target.secimEvraklariButton = Utils.findRequiredViewAsType(source, R.id.secim_evaklari_layout_button, "field 'secimEvraklariButton'", LinearLayout.class);
    target.okulIzlemeButton = Utils.findRequiredViewAsType(source, R.id.okul_izleme_layout_button, "field 'okulIzlemeButton'", LinearLayout.class);
    target.oturumuKapatButton = Utils.findRequiredViewAsType(source, R.id.oturumu_kapat_layout_button, "field 'oturumuKapatButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentHome target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each reference the constructor set, so the fragment keeps no views after unbind.
    target.homeTitle = null;
    target.homeSubtitle = null;
    target.listView = null;
    target.sorumluListesiButton = null;
    target.sorunBildirButton = null;
    target.bildirimlerButton = null;
    target.secimEvraklariButton = null;
    target.okulIzlemeButton = null;
    target.oturumuKapatButton = null;
  }
}
