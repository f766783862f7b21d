// Stand-in for MPAndroidChart (not served here): keeps the settings and data it is given; no renderer.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
}
