/*
 * Finds four views in the activity's layout by resource id and stores them in its fields; unbind
 * later sets those fields back to null and can run only once.
 */
package com.fenlaza.i_flood.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlaza.i_flood.R;

public class PostLaporanActivity_ViewBinding implements Unbinder {
  private PostLaporanActivity target;

  @UiThread
  public PostLaporanActivity_ViewBinding(PostLaporanActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostLaporanActivity_ViewBinding(PostLaporanActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the string names the
    // field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.review_gambar_laporan, "field 'imgPreview'", ImageView.class);
    target.inputKeterangan = Utils.findRequiredViewAsType(source, R.id.input_deskripsi_laporan, "field 'inputKeterangan'", EditText.class);
    target.inputLokasi = Utils.findRequiredViewAsType(source, R.id.input_lokasi_laporan, "field 'inputLokasi'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostLaporanActivity target = this.target;
    // A second unbind lands here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgPreview = null;
    target.inputKeterangan = null;
    target.inputLokasi = null;
  }
}
