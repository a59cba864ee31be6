// Stand-in for PhotoView (com.github.chrisbanes.photoview): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that reports single taps outside the displayed picture (the whole view counts as
 * outside while it has no picture), and zooms by double taps: 1, 1.75 and 3 times in turn, about
 * the tapped point, as the library's default scales do. Pinching and dragging are not offered.
 */
public class PhotoView extends ImageView {
    private OnOutsidePhotoTapListener outsidePhotoTapListener;
    private final GestureDetector gestureDetector;
    private static final float[] SCALES = {1f, 1.75f, 3f};
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float next = scale < SCALES[1] ? SCALES[1] : scale < SCALES[2] ? SCALES[2] : SCALES[0];
                zoom(next, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (outsidePhotoTapListener != null && !displayRect().contains(e.getX(), e.getY())) {
                    outsidePhotoTapListener.onOutsidePhotoTap(PhotoView.this);
                }
                return true;
            }
        });
    }

    /** The current zoom, 1 when the picture fits the view. */
    public float getScale() {
        return scale;
    }

    private void zoom(float to, float x, float y) {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postScale(to / scale, to / scale, x, y);
        scale = to;
        setScaleType(to == 1f ? ScaleType.FIT_CENTER : ScaleType.MATRIX);
        if (to != 1f) {
            setImageMatrix(matrix);
        }
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        this.outsidePhotoTapListener = listener;
    }

    /** Where the picture is drawn, in view coordinates (empty when there is no picture). */
    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return new RectF();
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix matrix = getImageMatrix();
        if (matrix != null) {
            matrix.mapRect(rect);
        }
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }
}
