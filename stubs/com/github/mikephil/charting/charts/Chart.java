// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by Maven Central):
// a chart view keeps its data and draws it simply; with no data it shows its no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T data;
    private String noDataText = "No chart data available.";
    private MarkerView marker;
    private Description description = new Description();
    private final Legend legend = new Legend();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public String getNoDataText() { return noDataText; }

    public void setNoDataText(String text) { noDataText = text; }

    public MarkerView getMarker() { return marker; }

    public void setMarker(MarkerView marker) { this.marker = marker; }

    public Description getDescription() { return description; }

    public void setDescription(Description description) { this.description = description; }

    public Legend getLegend() { return legend; }

    /** Redraws with the data as it now is. */
    public void notifyDataSetChanged() { invalidate(); }

    /** Removes the data; the chart shows its no-data text again. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** The stand-in does not animate: the data is drawn at once. */
    public void animateX(int durationMillis, Easing.EasingFunction easing) { invalidate(); }

    public void animateY(int durationMillis, Easing.EasingFunction easing) { invalidate(); }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText(noDataText, getPaddingLeft(), getHeight() / 2f, paint);
        } else {
            drawData(canvas, data);
        }
    }

    /** Draws the data in the view's bounds. */
    protected abstract void drawData(Canvas canvas, T data);

    /** Maps a value within [min, max] into [0, size], the same way for every chart type. */
    protected static float scale(float value, float min, float max, float size) {
        return max > min ? (value - min) / (max - min) * size : size / 2f;
    }
}
