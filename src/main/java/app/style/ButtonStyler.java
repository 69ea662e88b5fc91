package app.style;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * Colours a text button: a filled rounded shape with white text, or an outline with text in the
 * colour.
 */
public class ButtonStyler {

    public static void applyColor(TextView view, int color, boolean outline) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
        if (outline) {
            shape.setStroke(Math.max(1, (int) view.getResources().getDisplayMetrics().density), color);
            view.setTextColor(color);
        } else {
            shape.setColor(color);
            view.setTextColor(0xFFFFFFFF);
        }
        view.setBackground(shape);
    }
}
