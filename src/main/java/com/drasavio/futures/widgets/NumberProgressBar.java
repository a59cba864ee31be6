/*
 * Draws a one-row progress indicator in three pieces, left to right inside the padding: a filled
 * bar, the percentage label, then a gray remainder bar. setProgress clamps and stores the value,
 * redraws and notifies the listener. The color setters change the paints that onDraw reads.
 * onMeasure sets the height to the taller of the bar and the text line, and onDraw works out every
 * position from the current width each time it draws.
 */
package com.drasavio.futures.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress bar (0-100) with the percentage written at the end of the reached part:
 * reached bar, then e.g. "60%", then the unreached bar.
 */
public class NumberProgressBar extends View {
    /**
     * Upper bound of progress, the divisor that turns progress into a share of the bar width, and
     * the max passed to the listener.
     */
    private static final int MAX = 100;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    /**
     * Gap on each side of the label; it is counted twice when the bar width is derived.
     */
    private final float textOffset;

    private int progress;
    private OnProgressBarListener onProgressBarListener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(2);
        textOffset = dp(3);
        reachedPaint.setColor(Color.rgb(66, 145, 241));
        unreachedPaint.setColor(Color.rgb(204, 204, 204));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        // The label starts in the reached color so it matches the filled bar.
        textPaint.setColor(reachedPaint.getColor());
    }

    /**
     * Values outside 0-100 are clamped; the listener, if any, hears every call.
     */
    public void setProgress(int progress) {
        // The value is clamped before it is stored, e.g. 150 becomes 100 and -5 becomes 0, and the
        // listener gets the clamped value.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
        if (onProgressBarListener != null) {
            onProgressBarListener.onProgressChange(this.progress, MAX);
        }
    }

    /**
     * Also colors the percentage text.
     */
    public void setReachedBarColor(int color) {
        reachedPaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    public void setUnreachedBarColor(int color) {
        unreachedPaint.setColor(color);
        invalidate();
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.onProgressBarListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adding 0.5 before the int cast rounds the line height to the nearest pixel, e.g. a
        // 13.4px text line gives 13.
        int height = (int) (Math.max(barHeight, textPaint.descent() - textPaint.ascent()) + 0.5f)
                + getPaddingTop() + getPaddingBottom();
        // The width is taken from the spec's size whatever its mode, so a wrap-content width still
        // fills what the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float barTop = centerY - barHeight / 2f;
        float barBottom = centerY + barHeight / 2f;

        // Width shared by both bar pieces once the label and its two gaps are removed, e.g. 300 -
        // 30 - 2*6 = 258 with no padding.
        float barWidth = right - left - textWidth - textOffset * 2;
        // At 60 the reached end is 258*60/100 = 154.8 past the left edge; the float math keeps the
        // fraction.
        float reachedEnd = left + barWidth * progress / MAX;
        if (progress > 0) {
            canvas.drawRect(left, barTop, reachedEnd, barBottom, reachedPaint);
        }
        // At 0 no filled bar is drawn and the label sits at the left edge.
        float textStart = progress > 0 ? reachedEnd + textOffset : left;
        // Subtracting half of descent plus ascent (ascent is negative) centers the text box
        // vertically on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        // At 100 the label starts at 258 + 6 = 264, so the gray bar would start at 264 + 30 + 6 =
        // 300, which equals right, and none is drawn.
        float unreachedStart = textStart + textWidth + textOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, barTop, right, barBottom, unreachedPaint);
        }
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
