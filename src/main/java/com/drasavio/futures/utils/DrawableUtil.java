package com.drasavio.futures.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Drawables and color state lists built in code from the app's style colors.
 */
public class DrawableUtil {

    /**
     * Returns a tinted copy; the given drawable (often shared, e.g. from resources) is not changed.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable wrapped = DrawableCompat.wrap((state != null ? state.newDrawable() : drawable).mutate()).mutate();
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * Shows pressed while pressed, normal otherwise.
     */
    public static StateListDrawable newSelector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    /**
     * Wraps the bitmap at the display's density, so it draws at the same size in every context.
     */
    public static Drawable bitmap2drawable(Bitmap bitmap) {
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    /**
     * A filled dot of the given color whose radius is in pixels.
     */
    public static Drawable genRoundDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(radius * 2, radius * 2);
        return drawable;
    }

    /**
     * A circle of the given diameter (pixels) with fill and stroke; strokeWidth is in pixels.
     */
    public static Drawable genRoundDrawable(int size, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setSize(size, size);
        return drawable;
    }

    /**
     * A filled rectangle with corners of the given radius in pixels.
     */
    public static Drawable generateDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Text colors for a clickable view: pressed, disabled (unable) and normal.
     */
    public static ColorStateList createColorStateList(int normal, int pressed, int unable) {
        int[][] states = {
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {-android.R.attr.state_enabled},
                {}
        };
        return new ColorStateList(states, new int[]{pressed, unable, normal});
    }

    public static ColorStateList createColorStateListSelected(int normal, int selected) {
        int[][] states = {{android.R.attr.state_selected}, {}};
        return new ColorStateList(states, new int[]{selected, normal});
    }

    public static ColorStateList createColorStateListChecked(int normal, int checked) {
        int[][] states = {{android.R.attr.state_checked}, {}};
        return new ColorStateList(states, new int[]{checked, normal});
    }
}
