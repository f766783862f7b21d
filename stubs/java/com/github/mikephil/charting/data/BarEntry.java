// Stand-in for MPAndroidChart (not served here): keeps the data it is given and the settings the app reads back; no renderer.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
