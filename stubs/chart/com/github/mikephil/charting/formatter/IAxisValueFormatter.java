/*
 * Stand-in for MPAndroidChart's axis label formatter (no registry here serves the library).
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
