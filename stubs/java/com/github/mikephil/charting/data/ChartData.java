// Stand-in for MPAndroidChart (not served here): keeps the data it is given and the settings the app reads back; no renderer.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> mDataSets;
    private ValueFormatter mValueFormatter;

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public T getDataSetByIndex(int index) { return mDataSets.get(index); }

    /** Sum of all entries' y values. */
    public float getYValueSum() {
        float sum = 0f;
        for (T set : mDataSets) {
            for (Entry e : set.getValues()) sum += e.getY();
        }
        return sum;
    }

    public ValueFormatter getValueFormatter() { return mValueFormatter; }
    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }
    public void setValueTextSize(float size) { }
    public void setValueTextColor(int color) { }
    public void setValueTypeface(Typeface typeface) { }
}
