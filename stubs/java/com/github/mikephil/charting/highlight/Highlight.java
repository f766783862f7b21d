// Stand-in for MPAndroidChart (not served here): keeps the settings and data it is given; no renderer.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;
    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() { return mX; }
    public int getDataSetIndex() { return mDataSetIndex; }
}
