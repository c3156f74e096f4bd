// Stand-in for MPAndroidChart (not served): what a chart shows, its series.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChartData<S extends DataSet<? extends Entry>> {
    private final List<S> dataSets;

    public ChartData(List<S> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    @SafeVarargs
    public ChartData(S... dataSets) {
        this(Arrays.asList(dataSets));
    }

    public List<S> getDataSets() { return dataSets; }

    /** Drops every series. */
    public void clearValues() { dataSets.clear(); }

    /** The stand-in computes its bounds when drawn, so there is nothing to recompute. */
    public void notifyDataChanged() { }

    /** The smallest and largest x and y over every entry: {xMin, xMax, yMin, yMax}. */
    public float[] bounds() {
        float[] b = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (S set : dataSets) {
            for (Entry e : set.getValues()) {
                b[0] = Math.min(b[0], e.getX());
                b[1] = Math.max(b[1], e.getX());
                b[2] = Math.min(b[2], e.getY());
                b[3] = Math.max(b[3], e.getY());
            }
        }
        return b;
    }
}
