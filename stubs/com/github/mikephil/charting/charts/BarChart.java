// Stand-in for MPAndroidChart (not served): each entry as a bar from the bottom, bars side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context) { super(context); }

    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        float[] b = data.bounds();
        float top = Math.max(b[3], 0f);
        float h = getHeight();
        int count = 0;
        for (BarDataSet set : data.getDataSets()) count += set.getValues().size();
        float slot = getWidth() / (float) Math.max(count, 1);
        int i = 0;
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getValues()) {
                float barTop = h - scale(e.getY(), 0f, top, h);
                canvas.drawRect(i * slot + slot * 0.15f, barTop, (i + 1) * slot - slot * 0.15f, h, paint);
                i++;
            }
        }
    }
}
