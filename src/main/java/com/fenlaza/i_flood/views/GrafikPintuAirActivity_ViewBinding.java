/*
 * Connects a GrafikPintuAirActivity's toolbar, labels, status wrapper, image, location button and
 * bar chart fields to views in a root view, and sets them back to null on unbind. The one-argument
 * constructor searches the activity window's decor view, so the activity's content view must
 * already be set. The two-argument form accepts any root. After unbind the binding holds no
 * target, and calling unbind again throws IllegalStateException.
 */
package com.fenlaza.i_flood.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlaza.i_flood.R;
import com.github.mikephil.charting.charts.BarChart;

public class GrafikPintuAirActivity_ViewBinding implements Unbinder {
  private GrafikPintuAirActivity target;

  @UiThread
  public GrafikPintuAirActivity_ViewBinding(GrafikPintuAirActivity target) {
    // The decor view is the top of the activity's view tree, so every id from the content layout
    // can be found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrafikPintuAirActivity_ViewBinding(GrafikPintuAirActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, for example if the
    // chart id points at a view that is not a BarChart.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.namaPintuAir = Utils.findRequiredViewAsType(source, R.id.nama_pintu_air, "field 'namaPintuAir'", TextView.class);
    target.statusPintuAir = Utils.findRequiredViewAsType(source, R.id.status_pintu_air, "field 'statusPintuAir'", TextView.class);
    target.wrapperStatusPintuAir = Utils.findRequiredViewAsType(source, R.id.wrapper_status_pintu_air, "field 'wrapperStatusPintuAir'", LinearLayout.class);
    target.lokasiPintuAir = Utils.findRequiredViewAsType(source, R.id.lokasi_pintu_air, "field 'lokasiPintuAir'", TextView.class);
    target.keteranganPintuAir = Utils.findRequiredViewAsType(source, R.id.keterangan_pintu_air, "field 'keteranganPintuAir'", TextView.class);
    target.gambarPintuAir = Utils.findRequiredViewAsType(source, R.id.gambar_pintu_air, "field 'gambarPintuAir'", ImageView.class);
    target.btnViewLocation = Utils.findRequiredViewAsType(source, R.id.button_view_location, "field 'btnViewLocation'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrafikPintuAirActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets the null check above reject a second unbind.
    this.target = null;

    // After this the activity holds no references to the views it was bound to.
    target.toolbar = null;
    target.namaPintuAir = null;
    target.statusPintuAir = null;
    target.wrapperStatusPintuAir = null;
    target.lokasiPintuAir = null;
    target.keteranganPintuAir = null;
    target.gambarPintuAir = null;
    target.btnViewLocation = null;
    target.mChart = null;
  }
}
