// Stand-in for com.github.mikephil.charting.data.RadarDataSet (MPAndroidChart is not served by Maven Central): the
// spoke values of a radar chart and their fill / highlight colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> {
    private int highLightColor = 0xFFBBAA73;
    private int fillColor = 0xFF8CEAFF;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public void setHighlightCircleFillColor(int color) {}

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setDrawFilled(boolean filled) {}
}
