/*
 * Stand-in for MPAndroidChart's BarChart, which no registry here serves: only the members that
 * i-flood calls, drawing one plain bar an entry with its x label under it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private final AxisBase xAxis = new AxisBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public AxisBase getXAxis() {
        return xAxis;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSetByIndex(0).getEntryCount() == 0) {
            return;
        }
        BarDataSet set = data.getDataSetByIndex(0);
        float max = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            max = Math.max(max, set.getEntryForIndex(i).getY());
        }
        float slot = (float) getWidth() / set.getEntryCount();
        float text = paint.getTextSize();
        float bottom = getHeight() - 2 * text;
        for (int i = 0; i < set.getEntryCount(); i++) {
            BarEntry entry = set.getEntryForIndex(i);
            float top = max == 0 ? bottom : bottom - (bottom - 2 * text) * entry.getY() / max;
            float left = i * slot;
            paint.setColor(set.getColor());
            canvas.drawRect(left + slot / 5, top, left + slot * 4 / 5, bottom, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(entry.getY()), left + slot / 2, top - text / 2, paint);
            String label = xAxis.getValueFormatter() == null ? String.valueOf(entry.getX())
                    : xAxis.getValueFormatter().getFormattedValue(entry.getX(), xAxis);
            canvas.drawText(label, left + slot / 2, getHeight() - text / 2, paint);
        }
    }
}
