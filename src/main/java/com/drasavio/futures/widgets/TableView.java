package com.drasavio.futures.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

/**
 * TableLayout drawn as a grid: a frame around the table and lines between its rows and cells.
 * Rows are its child views (TableRow or any other view); a row's cells are that row's children.
 */
public class TableView extends TableLayout {
    private final Paint linePaint = new Paint();

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            if (i > 0) {
                canvas.drawLine(row.getLeft(), row.getTop(), row.getRight(), row.getTop(), linePaint);
            }
            if (row instanceof ViewGroup) {
                ViewGroup cells = (ViewGroup) row;
                for (int j = 1; j < cells.getChildCount(); j++) {
                    float x = row.getLeft() + cells.getChildAt(j).getLeft();
                    canvas.drawLine(x, row.getTop(), x, row.getBottom(), linePaint);
                }
            }
        }
        canvas.drawRect(0.5f, 0.5f, getWidth() - 0.5f, getHeight() - 0.5f, linePaint);
    }
}
