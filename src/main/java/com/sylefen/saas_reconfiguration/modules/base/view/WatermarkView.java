/*
 * Draws the user id from UserSession as faint text repeated in a grid over the whole view, reading
 * the id again on every draw; the paint is set up once in the constructor and only read while
 * drawing.
 */
package com.sylefen.saas_reconfiguration.modules.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.user.UserSession;

/**
 * The viewer's user id written faintly across the content it covers.
 */
public class WatermarkView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 40 of 255 on black makes the text about 16% opaque.
        paint.setColor(Color.argb(40, 0, 0, 0));
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String mark = UserSession.getUserId();
        // The same step sets row spacing and, times 1.5, column spacing: 14dp at density 2 is
        // 28px, so rows fall 168px apart and columns 252px apart.
        float step = paint.getTextSize() * 6;
        for (float y = step; y < getHeight(); y += step) {
            for (float x = 0; x < getWidth(); x += step * 1.5f) {
                canvas.drawText(mark, x, y, paint);
            }
        }
    }
}
