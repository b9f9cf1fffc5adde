/*
 * Binds a PintuAirFragment to its layout: the constructor finds the list and region views by id
 * and assigns them to the fragment's fields, and unbind sets them back to null.
 */
package com.fenlaza.i_flood.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlaza.i_flood.R;

public class PintuAirFragment_ViewBinding implements Unbinder {
  private PintuAirFragment target;

  @UiThread
  public PintuAirFragment_ViewBinding(PintuAirFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field if the view is missing or is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pintuair, "field 'recyclerView'", RecyclerView.class);
    target.inputWilayah = Utils.findRequiredViewAsType(source, R.id.input_wilayah, "field 'inputWilayah'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PintuAirFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.inputWilayah = null;
  }
}
