// Stand-in for MPAndroidChart (not served): each entry as a bar from the bottom, bars side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    /**
     * These three flags are kept but never drawn: this stub draws no bar shadows and no value
     * labels, which MPAndroidChart draws above the bars by default.
     */
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }

    public void setFitBars(boolean enabled) { fitBars = enabled; }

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
        // MPAndroidChart places each bar at its entry's x. This stub ignores x and gives every
        // entry of every set an equal slot in turn.
        float slot = getWidth() / (float) Math.max(count, 1);
        int i = 0;
        for (BarDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            for (BarEntry e : set.getValues()) {
                float barTop = h - scale(e.getY(), 0f, top, h);
                float margin = slot * (1f - data.getBarWidth()) / 2f;
                canvas.drawRect(i * slot + margin, barTop, (i + 1) * slot - margin, h, paint);
                i++;
            }
        }
    }
}
