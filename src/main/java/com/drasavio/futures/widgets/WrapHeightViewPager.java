/*
 * Measures twice when the height is not fixed. A first ViewPager pass uses the given specs. Then
 * each child is measured at the pager's inner width with an unconstrained height, and the tallest
 * one plus vertical padding becomes an exact height for the final pass. A fixed height goes
 * straight to the normal measure.
 */
package com.drasavio.futures.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose height wraps its tallest page instead of filling the parent. measure(0, 0)
 * (unspecified) sizes it to its content before the first layout.
 */
public class WrapHeightViewPager extends ViewPager {

    public WrapHeightViewPager(Context context) {
        super(context);
    }

    public WrapHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // The first pass adds the pages, whose heights are then measured.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            // If the first pass leaves no inner width, the pages are measured at their natural
            // width.
            int childWidthSpec = width > 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            height += getPaddingTop() + getPaddingBottom();
            // Only AT_MOST caps the result, e.g. a 600px page plus 20px padding under a 500px
            // limit gives 500; UNSPECIFIED is not capped.
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            // An exact spec makes the final pass use this height as is.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
