// Stand-in for com.github.mikephil.charting.formatter.PercentFormatter (MPAndroidChart 3.0, not served by any
// registry): writes a value as a percentage with one decimal.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
