// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart is not served by Maven Central): a plain
// chart view keeping its LineData and settings (no renderer).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
