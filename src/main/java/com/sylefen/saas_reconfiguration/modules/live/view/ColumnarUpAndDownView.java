/*
 * Paints three white bars standing on the bottom edge, recomputing them from the view's current
 * size on every onDraw; nothing animates them.
 */
package com.sylefen.saas_reconfiguration.modules.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "on air" sign of a live row: three bars of different heights.
 */
public class ColumnarUpAndDownView extends View {

    public Paint paint = new Paint();

    public ColumnarUpAndDownView(Context context) {
        this(context, null);
    }

    public ColumnarUpAndDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is cut into five equal slots, bar-gap-bar-gap-bar: a width of 50 gives 10px
        // bars at x 0, 20 and 40.
        float bar = getWidth() / 5f;
        float[] heights = {0.5f, 1f, 0.7f};
        for (int i = 0; i < heights.length; i++) {
            float left = bar * 2 * i;
            // A height of 40 gives bars 20, 40 and 28 tall.
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + bar, getHeight(), paint);
        }
    }
}
