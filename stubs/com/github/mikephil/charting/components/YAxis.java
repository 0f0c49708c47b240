// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart is not served by Maven Central): a y axis
// and the side it stands on.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private final AxisDependency axisDependency;

    public enum AxisDependency { LEFT, RIGHT }

    public YAxis(AxisDependency position) {
        this.axisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
