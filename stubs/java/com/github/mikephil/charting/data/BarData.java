// Stand-in for MPAndroidChart (not served here): keeps the settings and data it is given; no renderer.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }
}
