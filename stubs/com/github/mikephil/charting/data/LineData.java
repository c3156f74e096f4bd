// Stand-in for MPAndroidChart (not served): the series of a line chart.
package com.github.mikephil.charting.data;

import java.util.List;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineData extends ChartData<LineDataSet> {
    @SuppressWarnings("unchecked")
    public LineData(List<ILineDataSet> dataSets) {
        super((List<LineDataSet>) (List<?>) dataSets);
    }
}
