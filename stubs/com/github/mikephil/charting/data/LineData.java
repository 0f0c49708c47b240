// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart is not served by Maven Central): the data
// sets of a line chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
