// Stand-in for MPAndroidChart (not served here): keeps the settings and data it is given; no renderer.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private float mGranularity = 1f;
    private ValueFormatter mValueFormatter;

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawGridLines(boolean value) { mDrawGridLines = value; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setDrawLabels(boolean value) { mDrawLabels = value; }
    public float getGranularity() { return mGranularity; }
    public void setGranularity(float value) { mGranularity = value; }
    public ValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }
}
