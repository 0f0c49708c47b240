// Stand-in for com.github.mikephil.charting.formatter.DefaultValueFormatter (MPAndroidChart is not served by Maven
// Central): the formatter the app gives its data sets (no renderer here formats their values).
package com.github.mikephil.charting.formatter;

public class DefaultValueFormatter extends ValueFormatter {
    public DefaultValueFormatter(int digits) {}
}
