// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart is not served by Maven Central):
// the chart's description label settings.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
