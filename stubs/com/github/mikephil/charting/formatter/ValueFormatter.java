// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart is not served by Maven Central):
// the type of the formatters the app gives the charts (no renderer here turns values into text).
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
}
