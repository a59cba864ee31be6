/*
 * Keeps one float progress and maps it linearly to an x on a track inset by the bubble radius at
 * each end, and maps touch x back the same way. Finger down starts dragging, and moveTo clamps
 * each position into range and reports changes; up or cancel ends dragging, snaps to the nearest
 * section mark and fires the two end callbacks. ConfigBuilder copies the current settings, lets
 * callers change them and writes them back together on build, which reclamps progress. Drawing
 * reads these fields on each frame, so every change ends in invalidate.
 */
package com.drasavio.futures.widgets.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar over a range of values (0-100 until configured) that can be split into sections: the
 * section marks are drawn on the track and a released thumb snaps to the nearest one. While the
 * thumb is dragged a bubble above it shows the current value. Configure it through
 * getConfigBuilder()...build().
 */
public class BubbleSeekBar extends View {

    /**
     * progress is the float value rounded, e.g. 42.5 gives 43; progressFloat is the exact value.
     */
    public interface OnProgressChangedListener {
        /**
         * Every change while dragging and every setProgress.
         */
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /**
         * When the finger is lifted, with the value it settles on.
         */
        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /**
         * After a drag has ended and the thumb has settled (snapped to a section mark if any).
         */
        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    /**
     * One paint for everything; each drawing step sets its own color and stroke first.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float trackSize;
    private final float secondTrackSize;
    private final float thumbRadius;
    private final float thumbRadiusOnDragging;
    /**
     * Also insets both ends of the track, so a bubble over the end values stays inside the view.
     */
    private final float bubbleRadius;

    private float min = 0;
    private float max = 100;
    private int sectionCount = 0;
    private int trackColor = Color.parseColor("#CCCCCC");
    private int secondTrackColor = Color.parseColor("#3399FF");

    /**
     * Kept within [min, max] by setProgress, moveTo and build.
     */
    private float progress;
    /**
     * True from finger down to up or cancel; enlarges the thumb and shows the bubble.
     */
    private boolean dragging;
    private OnProgressChangedListener onProgressChangedListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackSize = dp(2);
        secondTrackSize = dp(3);
        thumbRadius = dp(8);
        thumbRadiusOnDragging = dp(10);
        bubbleRadius = dp(14);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.onProgressChangedListener = listener;
    }

    /**
     * Values outside the range are clamped.
     */
    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
        if (onProgressChangedListener != null) {
            onProgressChangedListener.onProgressChanged(this, getProgress(), this.progress);
        }
    }

    private int getProgress() {
        return Math.round(progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Bubble diameter, a 4dp gap and the dragged thumb's diameter, plus padding: at density 2
        // that is 56 + 8 + 40 = 104 px.
        int height = (int) (getPaddingTop() + bubbleRadius * 2 + dp(4) + thumbRadiusOnDragging * 2 + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        // Track centre sits one dragged-thumb radius above the bottom padding, so the enlarged
        // thumb just fits.
        float cy = getHeight() - getPaddingBottom() - thumbRadiusOnDragging;
        float thumbX = xOf(progress);

        paint.setColor(trackColor);
        paint.setStrokeWidth(trackSize);
        // Thin track-colored part right of the thumb first, then the thicker colored part from the
        // left end to the thumb.
        canvas.drawLine(thumbX, cy, right, cy, paint);
        paint.setColor(secondTrackColor);
        paint.setStrokeWidth(secondTrackSize);
        canvas.drawLine(left, cy, thumbX, cy, paint);

        // sectionCount + 1 marks including both ends, e.g. 4 sections give 5 marks; with 0
        // sections none are drawn.
        for (int i = 0; i <= sectionCount && sectionCount > 0; i++) {
            float x = left + (right - left) * i / sectionCount;
            paint.setColor(x <= thumbX ? secondTrackColor : trackColor);
            canvas.drawCircle(x, cy, secondTrackSize * 1.5f, paint);
        }

        paint.setColor(secondTrackColor);
        canvas.drawCircle(thumbX, cy, dragging ? thumbRadiusOnDragging : thumbRadius, paint);

        if (dragging) {
            float bubbleY = getPaddingTop() + bubbleRadius;
            canvas.drawCircle(thumbX, bubbleY, bubbleRadius, paint);
            paint.setColor(Color.WHITE);
            // ascent is negative and descent positive, so this shifts the baseline to centre the
            // text on bubbleY.
            canvas.drawText(String.valueOf(getProgress()), thumbX, bubbleY - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the events to other views.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // A press jumps the value straight to the touch point.
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                // Both end callbacks get the snapped value.
                progress = snap(progress);
                invalidate();
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.getProgressOnActionUp(this, getProgress(), progress);
                    onProgressChangedListener.getProgressOnFinally(this, getProgress(), progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = trackRight() - trackLeft();
        // Linear map from x: with a track from 28 to 528 px and range 0-100, x = 278 gives 50; a
        // track of zero or negative width (view too narrow for both bubble insets) gives min.
        float value = width <= 0 ? min : min + (max - min) * (x - trackLeft()) / width;
        value = clamp(value);
        // The listener hears only real changes, but the view redraws every time.
        if (value != progress) {
            progress = value;
            if (onProgressChangedListener != null) {
                onProgressChangedListener.onProgressChanged(this, getProgress(), progress);
            }
        }
        invalidate();
    }

    /**
     * Nearest section mark, or the value itself when there are no sections.
     */
    private float snap(float value) {
        if (sectionCount <= 0 || max <= min) {
            return value;
        }
        float section = (max - min) / sectionCount;
        // E.g. range 0-100 with 4 sections: section 25, so 60 gives round(2.4) = 2 and snaps to
        // 50.
        return min + Math.round((value - min) / section) * section;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float xOf(float value) {
        // An empty range puts the thumb at the left end.
        float ratio = max > min ? (value - min) / (max - min) : 0;
        return trackLeft() + (trackRight() - trackLeft()) * ratio;
    }

    private float trackLeft() {
        return getPaddingLeft() + bubbleRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - bubbleRadius;
    }

    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Collects settings and applies them to the seek bar on build(); unset ones keep their values.
     */
    public class ConfigBuilder {
        /**
         * Starts from the seek bar's current settings, so fields left unset are written back
         * unchanged.
         */
        private float min = BubbleSeekBar.this.min;
        private float max = BubbleSeekBar.this.max;
        private int sectionCount = BubbleSeekBar.this.sectionCount;
        private int trackColor = BubbleSeekBar.this.trackColor;
        private int secondTrackColor = BubbleSeekBar.this.secondTrackColor;

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        /**
         * Number of equal sections the range is split into; 0 means none.
         */
        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        /**
         * Color of the track right of the thumb.
         */
        public ConfigBuilder trackColor(int trackColor) {
            this.trackColor = trackColor;
            return this;
        }

        /**
         * Color of the track left of the thumb, the thumb and the bubble.
         */
        public ConfigBuilder secondTrackColor(int secondTrackColor) {
            this.secondTrackColor = secondTrackColor;
            return this;
        }

        /**
         * The current value is clamped into the new range.
         */
        public void build() {
            BubbleSeekBar.this.min = min;
            // A max below min collapses the range to min, and a negative section count becomes 0.
            BubbleSeekBar.this.max = Math.max(min, max);
            BubbleSeekBar.this.sectionCount = Math.max(0, sectionCount);
            BubbleSeekBar.this.trackColor = trackColor;
            BubbleSeekBar.this.secondTrackColor = secondTrackColor;
            // Clamped silently; the listener is not told of this change.
            progress = clamp(progress);
            invalidate();
        }
    }
}
