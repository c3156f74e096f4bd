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
                float[] hsv = {(i++ * 67) % 360, 0.6f, 0.9f};
                paint.setColor(Color.HSVToColor(hsv));
                canvas.drawArc(oval, start, sweep, true, paint);
                start += sweep;
            }
        }
    }
}
