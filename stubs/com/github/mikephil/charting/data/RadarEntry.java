// Stand-in for com.github.mikephil.charting.data.RadarEntry (MPAndroidChart is not served by Maven Central): one
// spoke's value; the spoke is the entry's place in its data set.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }
}
