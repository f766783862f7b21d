// Stand-in for MPAndroidChart (not served here): keeps the data it is given and the settings the app reads back; no renderer.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;

    public void setDrawGridLines(boolean value) { }
    public void setDrawLabels(boolean value) { }
    public void setGranularity(float value) { }
    /**
     * Null until set. The library supplies a default formatter.
     */
    public ValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }
}
