package app.client.core.util;

import android.util.TypedValue;
import android.widget.TextView;

/**
 * The reading text size the user chose (0 normal, each step larger).
 */
public class ThemeUtils {

    private static int theme;

    public static void applyTheme(int value) {
        theme = value;
    }

    /** Scales the text of the view to the chosen size. */
    public static void applyThemeText(TextView view) {
        if (view != null && theme > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() * (1 + 0.15f * theme));
        }
    }
}
