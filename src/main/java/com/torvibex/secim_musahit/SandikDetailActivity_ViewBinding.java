package com.torvibex.secim_musahit;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * ButterKnife binding for SandikDetailActivity. The six menu tiles must be present in the layout
 * as LinearLayouts.
 */
public class SandikDetailActivity_ViewBinding implements Unbinder {
  private SandikDetailActivity target;

  public SandikDetailActivity_ViewBinding(SandikDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Field names and ids differ here: sandikIslemiMenu1 to 6 map, in order, to the morning,
   * evening, counting, result upload, report photo and report handover layouts.
   */
  public SandikDetailActivity_ViewBinding(SandikDetailActivity target, View source) {
    this.target = target;

    target.sandikIslemiMenu1 = Utils.findRequiredViewAsType(source, R.id.sabah_islemleri_layout, "field 'sandikIslemiMenu1'", LinearLayout.class);
    target.sandikIslemiMenu2 = Utils.findRequiredViewAsType(source, R.id.aksam_islemleri_layout, "field 'sandikIslemiMenu2'", LinearLayout.class);
    target.sandikIslemiMenu3 = Utils.findRequiredViewAsType(source, R.id.sayim_dokum_islemleri_layout, "field 'sandikIslemiMenu3'", LinearLayout.class);
    target.sandikIslemiMenu4 = Utils.findRequiredViewAsType(source, R.id.oy_sayim_sonuc_upload_layout, "field 'sandikIslemiMenu4'", LinearLayout.class);
    target.sandikIslemiMenu5 = Utils.findRequiredViewAsType(source, R.id.tutanak_upload_layout, "field 'sandikIslemiMenu5'", LinearLayout.class);
    target.sandikIslemiMenu6 = Utils.findRequiredViewAsType(source, R.id.tutanak_teslim_layout, "field 'sandikIslemiMenu6'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SandikDetailActivity target = this.target;
    // Unbinding twice throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds the tiles, so onCreate's listener wiring must not
    // run again without a new bind.
    target.sandikIslemiMenu1 = null;
    target.sandikIslemiMenu2 = null;
    target.sandikIslemiMenu3 = null;
    target.sandikIslemiMenu4 = null;
    target.sandikIslemiMenu5 = null;
    target.sandikIslemiMenu6 = null;
  }
}
