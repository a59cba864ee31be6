package com.drasavio.futures.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds simple shape backgrounds in code.
 */
public class EasyShapeUtils {

    /**
     * Gives the view a solid background of the given color with rounded corners; radius is in dp.
     */
    public static void setShapeCorner_Color(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DensityUtil.dp2px(view.getContext(), radius));
        view.setBackground(drawable);
    }
}
