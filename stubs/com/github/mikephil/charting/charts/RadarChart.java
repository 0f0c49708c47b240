// Stand-in for com.github.mikephil.charting.charts.RadarChart (MPAndroidChart is not served by Maven Central): a plain
// chart view keeping its RadarData, its x axis (the spokes) and y axis (the web's scale), drawn by no renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;

public class RadarChart extends Chart<RadarData> {
    private final YAxis yAxis = new YAxis();

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return yAxis;
    }
}
