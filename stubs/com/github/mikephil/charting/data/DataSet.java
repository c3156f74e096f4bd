// Stand-in for MPAndroidChart (not served): the entries of one series, its label and colour.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class DataSet<T extends Entry> {
    private final List<T> values;
    private final String label;
    private int color = 0xFF1E88E5;
    private int valueTextColor = 0xFF000000;
    private ValueFormatter valueFormatter;
    /**
     * This list starts empty, while MPAndroidChart's data sets start with one default colour. In
     * this stub, getColor reads its own field rather than the first colour in this list.
     */
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
    }

    public List<T> getValues() { return values; }

    public String getLabel() { return label; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public int getValueTextColor() { return valueTextColor; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public List<Integer> getColors() { return colors; }

    /** One colour per entry, in turn; an empty list leaves the chart its own colours. */
    public void setColors(List<Integer> colors) { this.colors = new ArrayList<>(colors); }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
}
