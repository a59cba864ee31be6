/*
 * Draws a ring-style progress indicator whose settings all live in four Paint objects and two
 * fields. Every setter changes one of them and calls invalidate(). onDraw() then recomputes the
 * whole geometry from the current size, padding, stroke widths and dot size, so the setters may be
 * called in any order, before or after layout.
 */
package com.drasavio.futures.units.home.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Study progress ring of the home page: a full ring for the maximum (100), an arc clockwise from
 * the top for the progress, a dot at the arc's end and the percentage in the centre, e.g. "18%".
 * Widths and the dot diameter are set in dp.
 */
public class CircleProgressView extends View {
    /**
     * Progress is a percentage of this value, and a full 360-degree circle matches it.
     */
    private static final int MAX = 100;

    private final Paint maxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * onDraw() reuses this rectangle every time, so drawing allocates no rectangle.
     */
    private final RectF ringRect = new RectF();

    /**
     * Always between 0 and 100 because the setter clamps it. It starts at 0.
     */
    private int firstProgress;
    private float dotDiameter;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxPaint.setStyle(Paint.Style.STROKE);
        maxPaint.setStrokeWidth(dp(1));
        maxPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(dp(1));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.BLUE);
        dotPaint.setColor(Color.BLUE);
        dotDiameter = dp(4);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size is in sp, so it follows the system font scale, unlike the strokes, which
        // are in dp.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.BLUE);
    }

    /**
     * Progress in percent; values outside 0-100 are clamped.
     */
    public void setFirstProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.firstProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getFirstProgress() {
        return firstProgress;
    }

    /**
     * Color of the progress arc and of the percentage text.
     */
    public void setFirstProgressColor(int color) {
        progressPaint.setColor(color);
        textPaint.setColor(color);
        invalidate();
    }

    public void setFirstProgressWidth(float dp) {
        progressPaint.setStrokeWidth(dp(dp));
        invalidate();
    }

    public void setMaxProgressColor(int color) {
        maxPaint.setColor(color);
        invalidate();
    }

    public void setMaxProgressWidth(float dp) {
        maxPaint.setStrokeWidth(dp(dp));
        invalidate();
    }

    public void setDotColor(int color) {
        dotPaint.setColor(color);
        invalidate();
    }

    public void setDotDiameter(float dp) {
        this.dotDiameter = dp(dp);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 100dp square. resolveSize keeps that size unless an AT_MOST limit is smaller
        // or an EXACTLY size is given.
        int size = (int) dp(100);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the widest of the two strokes and the dot, so none of them is clipped at the edge.
        // With the default 1dp strokes and 4dp dot, this is 2dp.
        float inset = Math.max(dotDiameter, Math.max(maxPaint.getStrokeWidth(), progressPaint.getStrokeWidth())) / 2f;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // A 100dp square with no padding gives a radius of 50 - 2 = 48dp. A view that is not
        // square uses its shorter side.
        float radius = Math.min(w, h) / 2f - inset;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.drawCircle(cx, cy, radius, maxPaint);
        float sweep = 360f * firstProgress / MAX;
        // At 0 no arc is drawn, and the dot alone marks the top.
        if (sweep > 0) {
            canvas.drawArc(ringRect, -90, sweep, false, progressPaint);
        }
        // Canvas angles run clockwise from three o'clock, so subtracting 90 starts the arc at
        // twelve. At 25 percent the sweep is 90, so the dot lands at angle 0, to the right of the
        // centre.
        double end = Math.toRadians(sweep - 90);
        canvas.drawCircle(cx + (float) (radius * Math.cos(end)), cy + (float) (radius * Math.sin(end)), dotDiameter / 2f, dotPaint);

        // ascent is negative and descent is positive, so this moves the baseline down by the right
        // amount to centre the glyphs vertically on cy.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(firstProgress + "%", cx, baseline, textPaint);
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
