// Stand-in for MPAndroidChart (not served): each series as a polyline through its entries.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public LineChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        float[] b = data.bounds();
        float w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            Entry last = null;
            for (Entry e : set.getValues()) {
                if (last != null) {
                    // Unlike MPAndroidChart, this stub draws no circles, values or axes, and the
                    // line spans the data's exact x and y bounds to the view's edges.
                    canvas.drawLine(scale(last.getX(), b[0], b[1], w), h - scale(last.getY(), b[2], b[3], h),
                            scale(e.getX(), b[0], b[1], w), h - scale(e.getY(), b[2], b[3], h), paint);
                }
                last = e;
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
