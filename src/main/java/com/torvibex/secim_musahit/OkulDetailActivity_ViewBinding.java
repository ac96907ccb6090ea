/*
 * Fills OkulDetailActivity's listView field from R.id.listView, failing fast if the view is
 * missing or has the wrong type. unbind nulls the field and throws if it is called a second time.
 */
package com.torvibex.secim_musahit;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OkulDetailActivity_ViewBinding implements Unbinder {
  private OkulDetailActivity target;

  public OkulDetailActivity_ViewBinding(OkulDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OkulDetailActivity_ViewBinding(OkulDetailActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    OkulDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
