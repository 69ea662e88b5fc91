package app.util;

import android.widget.TextView;

import app.common.GeneralUtils;

/**
 * Buttons and labels in the organisation's theme colour.
 */
public class ViewStyleUtils {

    public static void applyButtonStyle(TextView view) {
        view.setTextColor(GeneralUtils.getThemeColor());
    }

    public static void applyLabelStyle(TextView view) {
        view.setTextColor(GeneralUtils.getThemeColor());
    }
}
