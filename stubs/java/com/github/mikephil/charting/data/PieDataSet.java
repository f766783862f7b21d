// Stand-in for MPAndroidChart (not served here): keeps the data it is given and the settings the app reads back; no renderer.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float mSliceSpace = 0f;
    private float mSelectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public float getSliceSpace() { return mSliceSpace; }
    /**
     * Stored as given. The library clamps it to 0..20 and converts it from dp.
     */
    public void setSliceSpace(float value) { mSliceSpace = value; }
    public float getSelectionShift() { return mSelectionShift; }
    public void setSelectionShift(float value) { mSelectionShift = value; }
}
