// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart is not served by Maven Central): a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
