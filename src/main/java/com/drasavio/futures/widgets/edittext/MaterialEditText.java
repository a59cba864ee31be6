package com.drasavio.futures.widgets.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * EditText with a flat underline instead of the theme background: 1dp in the underline color,
 * 2dp in the primary color while it has focus.
 */
public class MaterialEditText extends AppCompatEditText {
    private final Paint linePaint = new Paint();
    private final float lineWidth;
    private final float focusedLineWidth;

    private int primaryColor = Color.parseColor("#3F51B5");
    private int underlineColor = Color.parseColor("#CCCCCC");

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        focusedLineWidth = lineWidth * 2;
        // Only the underline is drawn; the padding the theme background gave stays.
        setBackground(null);
    }

    /**
     * Underline color while focused.
     */
    public void setPrimaryColor(int color) {
        this.primaryColor = color;
        invalidate();
    }

    /**
     * Underline color while not focused.
     */
    public void setUnderlineColor(int color) {
        this.underlineColor = color;
        invalidate();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean focused = hasFocus();
        float height = focused ? focusedLineWidth : lineWidth;
        linePaint.setColor(focused ? primaryColor : underlineColor);
        // Scrolled content moves the canvas, so the line is placed relative to the scroll.
        float left = getScrollX();
        float bottom = getScrollY() + getHeight();
        canvas.drawRect(left, bottom - height, left + getWidth(), bottom, linePaint);
    }
}
