/*
 * Scales dp by the display density and sp by the scaled (font) density, both read from the
 * context's resources.
 */
package com.drasavio.futures.utils;

import android.content.Context;

/**
 * dp/sp to pixel conversion, rounded to the nearest pixel.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values: 7dp at density 1.5 gives 10.5
        // + 0.5 = 11.0, so 11.
        return (int) (dp * density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }
}
