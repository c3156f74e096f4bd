// Stand-in for MPAndroidChart (not served): the slices as arcs of one circle, in turn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    /**
     * The hole, transparent-circle and entry-label settings are kept but never drawn. This stub
     * draws full wedges, while MPAndroidChart draws a hole by default.
     */
    private boolean drawHoleEnabled = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawEntryLabels = true;

    public boolean isDrawHoleEnabled() { return drawHoleEnabled; }
    public void setDrawHoleEnabled(boolean enabled) { drawHoleEnabled = enabled; }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void drawData(Canvas canvas, PieData data) {
        float size = Math.min(getWidth(), getHeight());
        RectF oval = new RectF((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        for (PieDataSet set : data.getDataSets()) {
            float total = 0f;
            for (PieEntry e : set.getValues()) total += e.getValue();
            if (total <= 0f) continue;
            float start = -90f;
            int i = 0;
            for (PieEntry e : set.getValues()) {
                float sweep = e.getValue() / total * 360f;
                // With no colours set, slice i gets hue i*67 mod 360 (0, 67, 134, ...).
                // MPAndroidChart gives a set one default colour instead.
                float[] hsv = {(i * 67) % 360, 0.6f, 0.9f};
                paint.setColor(set.getColors().isEmpty() ? Color.HSVToColor(hsv) : set.getColors().get(i % set.getColors().size()));
                i++;
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
        }
    }
}
