/*
 * ButterKnife binding for the activity: the constructor finds the scroll view, the row container
 * and the total field by id in the given root, the window's decor view by default, and assigns
 * them to the activity's fields; a missing or wrongly typed view makes it fail.
 */
package com.torvibex.secim_musahit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OySayimIslemleriActivity_ViewBinding implements Unbinder {
  private OySayimIslemleriActivity target;

  public OySayimIslemleriActivity_ViewBinding(OySayimIslemleriActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OySayimIslemleriActivity_ViewBinding(OySayimIslemleriActivity target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.oy_sayim_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.adaylarContainer = Utils.findRequiredViewAsType(source, R.id.adaylarContainer, "field 'adaylarContainer'", LinearLayout.class);
    target.gecerliOyPusulasiToplami = Utils.findRequiredViewAsType(source, R.id.gecerliOyPusulasiToplami, "field 'gecerliOyPusulasiToplami'", EditText.class);
  }

  @Override
  public void unbind() {
    OySayimIslemleriActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.adaylarContainer = null;
    target.gecerliOyPusulasiToplami = null;
  }
}
