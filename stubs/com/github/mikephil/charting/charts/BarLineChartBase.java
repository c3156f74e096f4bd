// Stand-in for MPAndroidChart (not served): what line and bar charts add, their axes and how many x values show at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * These flags are only stored. This stub handles no drag, pinch or scale gestures, which
     * MPAndroidChart handles.
     */
    private boolean dragEnabled = true;
    private boolean highlightPerDragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private int maxVisibleValueCount = 100;
    private float visibleXMin;
    private float visibleXMax = Float.MAX_VALUE;
    private float lowestVisibleX;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isHighlightPerDragEnabled() { return highlightPerDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { highlightPerDragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }

    /** How many x values show at once (the stand-in keeps the range; it draws every value). */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXMin = minXRange;
        visibleXMax = maxXRange;
        invalidate();
    }

    public float getVisibleXRangeMaximum() { return visibleXMax; }

    /** Scrolls so that x is the first value shown. */
    public void moveViewToX(float x) {
        // MPAndroidChart scrolls the viewport here. This stub only records x, which drawing
        // ignores, so getLowestVisibleX returns x as set rather than the leftmost value shown.
        lowestVisibleX = x;
        invalidate();
    }

    public float getLowestVisibleX() { return lowestVisibleX; }
}
