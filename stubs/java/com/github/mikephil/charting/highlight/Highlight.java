// Stand-in for MPAndroidChart (not served here): keeps the data it is given and the settings the app reads back; no renderer.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
    }

    public float getX() { return mX; }
}
