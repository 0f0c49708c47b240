// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart is not served by Maven Central): the
// chart's legend settings.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
