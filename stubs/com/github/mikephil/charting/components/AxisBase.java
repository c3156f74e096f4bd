// Stand-in for MPAndroidChart (not served): what an axis keeps of its look; the stand-in charts draw no axes.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase {
    private boolean enabled = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private int textColor;
    private int labelCount = 6;
    private float granularity = 1f;
    private ValueFormatter valueFormatter;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; }
    public int getLabelCount() { return labelCount; }
    public void setLabelCount(int count) { labelCount = count; }
    public float getGranularity() { return granularity; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    /**
     * These three do nothing in this stub. In MPAndroidChart they set a dashed grid effect, clear
     * the axis's limit lines and drop a custom minimum.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }
    public void removeAllLimitLines() { }
    public void resetAxisMinimum() { }
}
