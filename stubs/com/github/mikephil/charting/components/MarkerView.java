// Stand-in for MPAndroidChart (not served): the view shown over a tapped value, inflated from its layout.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private float offsetX;
    private float offsetY;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** Where the marker is drawn, relative to the tapped value. */
    public MPPointF getOffset() {
        return new MPPointF(offsetX, offsetY);
    }

    /** Called with the entry under the tap; subclasses fill their views from it. */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
