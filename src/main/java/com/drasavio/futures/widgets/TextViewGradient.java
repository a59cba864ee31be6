package com.drasavio.futures.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose text fades from left to right: full color at the left edge down to 30% opacity
 * at gradientScope pixels, and stays faded beyond. Unset, the color is the text color and the
 * scope the view's width.
 */
public class TextViewGradient extends AppCompatTextView {
    private static final float END_ALPHA = 0.3f;

    private Integer color;
    private int gradientScope;

    public TextViewGradient(Context context) {
        super(context);
    }

    public TextViewGradient(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Width in pixels over which the text fades.
     */
    public void setGradientScope(int gradientScope) {
        this.gradientScope = gradientScope;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int start = color != null ? color : getCurrentTextColor();
        int end = Color.argb((int) (Color.alpha(start) * END_ALPHA), Color.red(start), Color.green(start), Color.blue(start));
        int scope = gradientScope > 0 ? gradientScope : Math.max(1, getWidth());
        getPaint().setShader(new LinearGradient(0, 0, scope, 0, start, end, Shader.TileMode.CLAMP));
        super.onDraw(canvas);
    }
}
