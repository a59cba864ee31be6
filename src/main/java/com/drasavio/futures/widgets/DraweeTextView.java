package com.drasavio.futures.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * TextView for text with DraweeSpan images: their images load while the view is on screen, and
 * a tap on an image reports it, with all image URLs of the text in order, to the
 * ImageClickListener.
 */
public class DraweeTextView extends AppCompatTextView {

    public interface ImageClickListener {
        /**
         * @param imgUrls  the URLs of all images of the text, in text order
         * @param position index of imageUrl in imgUrls
         */
        void onImageClick(View view, String imageUrl, String[] imgUrls, int position);
    }

    /**
     * The spans of the current text, in text order. Null while TextView's constructor runs.
     */
    private List<DraweeSpan> spans = new ArrayList<>();
    private ImageClickListener imageClickListener;

    public DraweeTextView(Context context) {
        super(context);
    }

    public DraweeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows text that may hold DraweeSpans.
     */
    public void setContent(CharSequence content) {
        setText(content);
    }

    public void setOnImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (spans != null) {
            detachSpans();
            spans.clear();
        }
        super.setText(text, type);
        if (spans != null && getText() instanceof Spanned) {
            final Spanned spanned = (Spanned) getText();
            DraweeSpan[] found = spanned.getSpans(0, spanned.length(), DraweeSpan.class);
            Arrays.sort(found, new Comparator<DraweeSpan>() {
                @Override
                public int compare(DraweeSpan a, DraweeSpan b) {
                    return spanned.getSpanStart(a) - spanned.getSpanStart(b);
                }
            });
            spans.addAll(Arrays.asList(found));
            if (isAttachedToWindow()) {
                attachSpans();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachSpans();
    }

    @Override
    protected void onDetachedFromWindow() {
        detachSpans();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (imageClickListener != null && !spans.isEmpty()) {
            DraweeSpan span = spanAt(event.getX(), event.getY());
            if (span != null) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    String[] urls = new String[spans.size()];
                    for (int i = 0; i < urls.length; i++) {
                        urls[i] = spans.get(i).getUrl();
                    }
                    imageClickListener.onImageClick(this, span.getUrl(), urls, spans.indexOf(span));
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The image span under a point of the view, or null.
     */
    private DraweeSpan spanAt(float x, float y) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return null;
        }
        int line = layout.getLineForVertical((int) y - getTotalPaddingTop() + getScrollY());
        float lineX = x - getTotalPaddingLeft() + getScrollX();
        if (lineX < layout.getLineLeft(line) || lineX > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, lineX);
        if (offset > layout.getLineStart(line) && layout.getPrimaryHorizontal(offset) > lineX) {
            offset--;
        }
        Spanned spanned = (Spanned) getText();
        for (DraweeSpan span : spans) {
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);
            if (offset >= start && offset < end && layout.getLineForOffset(start) == line) {
                return span;
            }
        }
        return null;
    }

    private void attachSpans() {
        for (DraweeSpan span : spans) {
            span.onAttach(this);
        }
    }

    private void detachSpans() {
        for (DraweeSpan span : spans) {
            span.onDetach();
        }
    }
}
