package core.kit.app.tool.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link in a text, drawn in its colour without an underline; the caller says what a tap does.
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    public final int color;

    public ColorClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(false);
    }
}
