/*
 * Fills MusahitKitiDetailActivity's webView field from R.id.webView, failing fast if the view is
 * missing or is not a WebView. unbind nulls the field and throws if called twice.
 */
package com.torvibex.secim_musahit;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MusahitKitiDetailActivity_ViewBinding implements Unbinder {
  private MusahitKitiDetailActivity target;

  public MusahitKitiDetailActivity_ViewBinding(MusahitKitiDetailActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MusahitKitiDetailActivity_ViewBinding(MusahitKitiDetailActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    MusahitKitiDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
