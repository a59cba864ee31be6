/*
 * Keeps three rounded drawables, one per state, and puts them into a new state-list background
 * each time fill or border colors are set. Text colors go through a color state list with the same
 * rules. The first matching entry wins, so the pressed entry, which also requires enabled, comes
 * first, the disabled entry next, and an empty state set last catches everything else.
 */
package com.drasavio.futures.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Button whose text, fill and border colors follow its state: normal, pressed and unable
 * (disabled). The background is a rounded rectangle (4dp corners, 1dp border) built once a fill or
 * border color is set; until then the layout's background is kept. Fill defaults to transparent
 * and border to none.
 */
public class StateButton extends AppCompatButton {
    private final float radius;
    /**
     * Rounded to the nearest whole pixel because setStroke takes an int, e.g. 1dp at density 2.625
     * gives (int) 3.125 = 3.
     */
    private final int strokeWidth;

    private final GradientDrawable normalBackground = new GradientDrawable();
    private final GradientDrawable pressedBackground = new GradientDrawable();
    private final GradientDrawable unableBackground = new GradientDrawable();

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        strokeWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()) + 0.5f);
        // Corners and transparent fill are set up front, so a later call to only the stroke setter
        // still gets rounded corners and no fill.
        for (GradientDrawable d : new GradientDrawable[]{normalBackground, pressedBackground, unableBackground}) {
            d.setCornerRadius(radius);
            d.setColor(Color.TRANSPARENT);
        }
    }

    public void setStateTextColor(int normal, int pressed, int unable) {
        // A pressed but disabled button fails the first row and matches the second, so it shows
        // the unable color.
        int[][] states = {
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {-android.R.attr.state_enabled},
                {}
        };
        // The colors are listed in the same order as the state rows above.
        setTextColor(new ColorStateList(states, new int[]{pressed, unable, normal}));
    }

    public void setStateBackgroundColor(int normal, int pressed, int unable) {
        normalBackground.setColor(normal);
        pressedBackground.setColor(pressed);
        unableBackground.setColor(unable);
        applyBackground();
    }

    public void setStateStrokeColor(int normal, int pressed, int unable) {
        normalBackground.setStroke(strokeWidth, normal);
        pressedBackground.setStroke(strokeWidth, pressed);
        unableBackground.setStroke(strokeWidth, unable);
        applyBackground();
    }

    /**
     * The same three drawables are reused, so setting the stroke after the fill keeps the fill
     * colors and the reverse.
     */
    private void applyBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedBackground);
        background.addState(new int[]{-android.R.attr.state_enabled}, unableBackground);
        background.addState(new int[]{}, normalBackground);
        setBackground(background);
    }
}
