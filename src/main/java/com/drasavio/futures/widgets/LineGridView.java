/*
 * Draws divider lines over the grid after its cells are drawn, using each child view's bounds and
 * a one-pixel light gray paint.
 */
package com.drasavio.futures.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Full-height grid (see MyGridView) with thin lines between its cells: a line under every row
 * but the last and between neighbouring cells of a row.
 */
public class LineGridView extends MyGridView {
    private final Paint linePaint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        int columns = getNumColumns();
        if (count == 0 || columns <= 0) {
            return;
        }
        // Ceiling division, e.g. 7 cells in 3 columns give 3 rows, so cell 6, alone in the last
        // row, gets no bottom line.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            // A right-edge line is drawn only when the cell is not last in its row and another
            // cell follows, e.g. with 3 columns cells 2 and 5 get none.
            if ((i + 1) % columns != 0 && i + 1 < count) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            if (i / columns < rows - 1) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
            }
        }
    }
}
