// Stand-in for com.github.mikephil.charting.data.BarEntry (MPAndroidChart is not served by Maven Central): one bar,
// at x with height y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
