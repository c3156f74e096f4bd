// Stand-in for MPAndroidChart (not served): a series a bar chart draws.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
