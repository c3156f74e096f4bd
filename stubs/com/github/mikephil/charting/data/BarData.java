// Stand-in for MPAndroidChart (not served): the series of a bar chart.
package com.github.mikephil.charting.data;

import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarData extends ChartData<BarDataSet> {
    @SuppressWarnings("unchecked")
    public BarData(List<IBarDataSet> dataSets) {
        super((List<BarDataSet>) (List<?>) dataSets);
    }

    private float barWidth = 0.85f;

    public float getBarWidth() { return barWidth; }

    /** The share of each x slot a bar takes, 0 to 1. */
    public void setBarWidth(float barWidth) { this.barWidth = barWidth; }
}
