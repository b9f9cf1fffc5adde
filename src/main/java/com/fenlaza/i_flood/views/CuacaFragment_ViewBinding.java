/*
 * Connects a CuacaFragment's five TextView fields to views found by id inside a given root view,
 * and sets them back to null on unbind. The constructor must run before the fragment reads those
 * fields. A second unbind finds no target and throws IllegalStateException.
 */
package com.fenlaza.i_flood.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlaza.i_flood.R;

public class CuacaFragment_ViewBinding implements Unbinder {
  private CuacaFragment target;

  @UiThread
  public CuacaFragment_ViewBinding(CuacaFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not a TextView, so a layout
    // lacking any of these ids fails here rather than later.
    target.cityField = Utils.findRequiredViewAsType(source, R.id.city_field, "field 'cityField'", TextView.class);
    target.updatedField = Utils.findRequiredViewAsType(source, R.id.updated_field, "field 'updatedField'", TextView.class);
    target.detailsField = Utils.findRequiredViewAsType(source, R.id.details_field, "field 'detailsField'", TextView.class);
    target.currentTemperatureField = Utils.findRequiredViewAsType(source, R.id.current_temperature_field, "field 'currentTemperatureField'", TextView.class);
    target.weatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'weatherIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CuacaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any repeated unbind hit the check
    // above.
    this.target = null;

    target.cityField = null;
    target.updatedField = null;
    target.detailsField = null;
    target.currentTemperatureField = null;
    target.weatherIcon = null;
  }
}
