package com.drasavio.futures.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image from a URL shown in place of the text it covers, in a box of a fixed size (setLayout, in
 * pixels) with margins left, above and right. The image sits on the text's baseline. It is loaded
 * with Glide while the span is shown in a DraweeTextView; until then the box stays empty, or
 * light gray when built with a placeholder.
 */
public class DraweeSpan extends ReplacementSpan {
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    private final String url;
    private final boolean showPlaceholder;
    private final int width;
    private final int height;
    private final int marginLeft;
    private final int marginTop;
    private final int marginRight;

    private Drawable drawable;
    private Drawable placeholder;
    private TextView attachedView;
    private CustomTarget<Bitmap> target;

    private DraweeSpan(Builder builder) {
        this.url = builder.url;
        this.showPlaceholder = builder.showPlaceholder;
        this.width = builder.width;
        this.height = builder.height;
        this.marginLeft = builder.marginLeft;
        this.marginTop = builder.marginTop;
        this.marginRight = builder.marginRight;
    }

    String getUrl() {
        return url;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            fm.ascent = fm.top = -(height + marginTop);
            fm.descent = textMetrics.descent;
            fm.bottom = textMetrics.bottom;
        }
        return marginLeft + width + marginRight;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = drawable;
        if (d == null && showPlaceholder) {
            if (placeholder == null) {
                placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
                placeholder.setBounds(0, 0, width, height);
            }
            d = placeholder;
        }
        if (d != null) {
            canvas.save();
            canvas.translate(x + marginLeft, y - height);
            d.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Starts loading the image for the view that shows this span; the view is redrawn once it has
     * arrived.
     */
    void onAttach(TextView view) {
        attachedView = view;
        if (target != null || url == null) {
            return;
        }
        int w = width > 0 ? width : Target.SIZE_ORIGINAL;
        int h = height > 0 ? height : Target.SIZE_ORIGINAL;
        target = new CustomTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (attachedView == null) {
                    return;
                }
                drawable = new BitmapDrawable(attachedView.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                attachedView.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                drawable = null;
            }
        };
        Glide.with(view.getContext().getApplicationContext()).asBitmap().load(url).into(target);
    }

    /**
     * Stops loading and lets go of the image; a later onAttach loads it again.
     */
    void onDetach() {
        if (target != null && attachedView != null) {
            Glide.with(attachedView.getContext().getApplicationContext()).clear(target);
        }
        target = null;
        drawable = null;
        attachedView = null;
    }

    public static class Builder {
        private final String url;
        private final boolean showPlaceholder;
        private int width = 100;
        private int height = 100;
        private int marginLeft;
        private int marginTop;
        private int marginRight;

        /**
         * @param showPlaceholder whether the box is light gray until the image has loaded
         */
        public Builder(String url, boolean showPlaceholder) {
            this.url = url;
            this.showPlaceholder = showPlaceholder;
        }

        /**
         * Size of the image box in pixels; 100 by 100 when not set.
         */
        public Builder setLayout(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setMargin(int left, int top, int right) {
            this.marginLeft = left;
            this.marginTop = top;
            this.marginRight = right;
            return this;
        }

        public DraweeSpan build() {
            return new DraweeSpan(this);
        }
    }
}
