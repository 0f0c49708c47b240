// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart is not served by Maven Central): a plain
// chart view keeping its BarData and settings (no renderer).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
