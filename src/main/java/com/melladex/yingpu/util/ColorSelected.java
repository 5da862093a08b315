package com.melladex.yingpu.util;

import android.graphics.Color;

/**
 * Slice colours for the asset pie chart.
 */
public class ColorSelected {

    public static final int[] MATERIAL_COLORS = {
            Color.parseColor("#f05151"), Color.parseColor("#ff9c27"),
            Color.parseColor("#5293d5"), Color.parseColor("#4caf7d"),
            Color.parseColor("#9b6fd0")
    };
}
