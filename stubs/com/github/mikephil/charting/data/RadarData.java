// Stand-in for com.github.mikephil.charting.data.RadarData (MPAndroidChart is not served by Maven Central): the data
// sets of a radar chart.
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class RadarData extends ChartData<RadarDataSet> {
    public RadarData(RadarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
