// Stand-in for com.github.mikephil.charting.data.BarData (MPAndroidChart is not served by Maven Central): the data
// sets of a bar chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
