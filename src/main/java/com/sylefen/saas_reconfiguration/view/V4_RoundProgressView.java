/*
 * Draws a grey full ring and, over it, a blue arc from twelve o'clock clockwise. The arc's sweep
 * is the share progress takes of maxProgress, recomputed on each draw from the view's width and
 * height.
 */
package com.sylefen.saas_reconfiguration.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top: progress of max.
 */
public class V4_RoundProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    /**
     * The default max is 100, so with no setRoundMaxProgress call, progress reads as a percentage.
     */
    private int maxProgress = 100;

    public V4_RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Only stores the value; the ring shows it at the next onDraw, for example after invalidate.
     */
    public void setRoundProgress(int progress) {
        this.progress = progress;
    }

    public void setRoundMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getRoundProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the width, and the bounds are inset by half of it so the ring
        // is not clipped; at 120 px wide, stroke 10, rect 5 to 115.
        float stroke = getWidth() / 12f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        // Progress is capped at max and the divisor is at least 1; progress 30 of 120 gives 90
        // degrees, and max 0 does not divide by zero.
        canvas.drawArc(bounds, -90, 360f * Math.min(progress, maxProgress) / Math.max(maxProgress, 1), false, paint);
    }
}
