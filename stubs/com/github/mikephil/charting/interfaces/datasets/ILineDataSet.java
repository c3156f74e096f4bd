// Stand-in for MPAndroidChart (not served): a series a line chart draws.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
