/*
 * Fills the six tile fields of SandikDetailActivity by id from its layout and sets them back to
 * null on unbind. It works the same way as the binder for the morning screen.
 */
package com.torvibex.secim_musahit;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SandikDetailActivity_ViewBinding implements Unbinder {
  private SandikDetailActivity target;

  /**
   * The window's decor view is the root under which each tile id is searched.
   */
  public SandikDetailActivity_ViewBinding(SandikDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The six tiles, in order: the morning, evening, counting, result upload, report photo and
   * report handover layouts.
   */
  public SandikDetailActivity_ViewBinding(SandikDetailActivity target, View source) {
    this.target = target;

    target.sabahIslemleriLayout = Utils.findRequiredViewAsType(source, R.id.sabah_islemleri_layout, "field 'sabahIslemleriLayout'", LinearLayout.class);
    target.aksamIslemleriLayout = Utils.findRequiredViewAsType(source, R.id.aksam_islemleri_layout, "field 'aksamIslemleriLayout'", LinearLayout.class);
    target.sayimDokumIslemleriLayout = Utils.findRequiredViewAsType(source, R.id.sayim_dokum_islemleri_layout, "field 'sayimDokumIslemleriLayout'", LinearLayout.class);
    target.oySayimSonucUploadLayout = Utils.findRequiredViewAsType(source, R.id.oy_sayim_sonuc_upload_layout, "field 'oySayimSonucUploadLayout'", LinearLayout.class);
    target.tutanakUploadLayout = Utils.findRequiredViewAsType(source, R.id.tutanak_upload_layout, "field 'tutanakUploadLayout'", LinearLayout.class);
    target.tutanakTeslimLayout = Utils.findRequiredViewAsType(source, R.id.tutanak_teslim_layout, "field 'tutanakTeslimLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SandikDetailActivity target = this.target;
    // Guards against a second unbind. The target is cleared before the tiles are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sabahIslemleriLayout = null;
    target.aksamIslemleriLayout = null;
    target.sayimDokumIslemleriLayout = null;
    target.oySayimSonucUploadLayout = null;
    target.tutanakUploadLayout = null;
    target.tutanakTeslimLayout = null;
  }
}
