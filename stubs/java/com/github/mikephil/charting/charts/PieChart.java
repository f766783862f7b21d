// Stand-in for MPAndroidChart (not served here): keeps the data it is given and the settings the app reads back; no renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends PieRadarChartBase<PieData> {
    private boolean mDrawHole = true;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private float mMaxAngle = 360f;

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public PieChart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    /**
     * Ignored here, so values are not turned into percentages of the total as MPAndroidChart does
     * when this is set.
     */
    public void setUsePercentValues(boolean enabled) { }
    public boolean isDrawHoleEnabled() { return mDrawHole; }
    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }
    public void setDrawCenterText(boolean enabled) { }
    public void setDrawEntryLabels(boolean enabled) { }
    public void setHoleColor(int color) { }
    public void setTransparentCircleColor(int color) { }
    public void setTransparentCircleAlpha(int alpha) { }
    public float getHoleRadius() { return mHoleRadius; }
    public void setHoleRadius(float percent) { mHoleRadius = percent; }
    public float getTransparentCircleRadius() { return mTransparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadius = percent; }
    public float getMaxAngle() { return mMaxAngle; }
    public void setMaxAngle(float maxAngle) { mMaxAngle = maxAngle; }

    public void setCenterTextOffset(float x, float y) {
    }

    public void setCenterTextTypeface(Typeface typeface) { }
    public void setEntryLabelColor(int color) { }
    public void setEntryLabelTypeface(Typeface typeface) { }
    public void setEntryLabelTextSize(float size) { }
}
