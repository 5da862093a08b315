// Stand-in for com.github.mikephil.charting.utils.ColorTemplate (MPAndroidChart 3.0, not served by any registry): ready
// colour sets for charts.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {
            0xFF4CAF50, 0xFFFFC107, 0xFFF44336, 0xFF2196F3
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
