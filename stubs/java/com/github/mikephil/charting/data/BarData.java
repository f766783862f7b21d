// Stand-in for MPAndroidChart (not served here): keeps the data it is given and the settings the app reads back; no renderer.
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }
}
