// Stand-in for com.github.mikephil.charting.data.BarDataSet (MPAndroidChart is not served by Maven Central): the bars
// of a bar chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
