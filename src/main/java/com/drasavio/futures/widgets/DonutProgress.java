/*
 * Draws a ring of two arcs and a centred label from one clamped progress value. Each setter stores
 * its value and calls invalidate, so onDraw repaints with the new state. With no fixed size, the
 * view measures 40dp square.
 */
package com.drasavio.futures.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Ring progress (0-100) with the percentage in its centre, e.g. "45%", the "%" drawn at the
 * suffix size. The finished part runs clockwise from the top.
 */
public class DonutProgress extends View {
    private static final int MAX = 100;
    private static final String SUFFIX = "%";

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private int progress;
    private int finishedStrokeColor = Color.rgb(66, 145, 241);
    private int unfinishedStrokeColor = Color.rgb(204, 204, 204);
    private int textColor = Color.rgb(66, 145, 241);
    private float textSize;
    private float suffixTextSize;
    /**
     * Fixed at 2dp; onDraw shrinks the ring diameter by it so that the outer half of the stroke is
     * not cut off at the view's edge.
     */
    private final float strokeWidth;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = dp(2);
        textSize = sp(12);
        suffixTextSize = sp(8);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Values outside 0-100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        this.finishedStrokeColor = color;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        this.unfinishedStrokeColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    /**
     * Size of the number, in sp.
     */
    public void setTextSize(float sp) {
        this.textSize = sp(sp);
        invalidate();
    }

    /**
     * Size of the "%" after the number, in sp.
     */
    public void setSuffixTextSize(float sp) {
        this.suffixTextSize = sp(sp);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 40dp wish under wrap_content, capped by any AT_MOST limit, and
        // takes the given size under EXACTLY.
        int size = (int) dp(40);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Keeps the ring square and centred, e.g. a 100x60 view with a 6px stroke gives diameter
        // 54, left 23 and top 3.
        float diameter = Math.min(getWidth(), getHeight()) - strokeWidth;
        float left = (getWidth() - diameter) / 2f;
        float top = (getHeight() - diameter) / 2f;
        ringRect.set(left, top, left + diameter, top + diameter);

        // Angles are degrees clockwise from three o'clock, so -90 is the top; at progress 45 the
        // sweep is 162, and the gray arc starts at 72 and covers 198.
        float sweep = 360f * progress / MAX;
        ringPaint.setColor(unfinishedStrokeColor);
        canvas.drawArc(ringRect, -90 + sweep, 360 - sweep, false, ringPaint);
        ringPaint.setColor(finishedStrokeColor);
        canvas.drawArc(ringRect, -90, sweep, false, ringPaint);

        String number = String.valueOf(progress);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        float numberWidth = textPaint.measureText(number);
        // Puts the number's vertical centre on the view's centre: ascent is negative, so
        // subtracting half of descent plus ascent moves the baseline down.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        textPaint.setTextSize(suffixTextSize);
        // The number and the smaller suffix are centred together as one string, so the suffix is
        // measured at its own size before the number's size is set back.
        float x = (getWidth() - numberWidth - textPaint.measureText(SUFFIX)) / 2f;
        canvas.drawText(SUFFIX, x + numberWidth, baseline, textPaint);
        textPaint.setTextSize(textSize);
        canvas.drawText(number, x, baseline, textPaint);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
