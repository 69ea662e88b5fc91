/*
 * Sets a text view's typeface to the platform's default bold face.
 */
package app.common.core.util;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Text view looks.
 */
public class ViewUtils {

    public static void setTextBold(TextView view) {
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
