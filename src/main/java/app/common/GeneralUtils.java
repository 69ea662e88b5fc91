package app.common;

import android.graphics.Color;

import app.config.OrgSession;

/**
 * The organisation's look.
 */
public class GeneralUtils {

    /** The organisation's theme colour (V4C010), blue when none is stored. */
    public static int getThemeColor() {
        try {
            return Color.parseColor(OrgSession.getString("V4C010", "#1E88E5"));
        } catch (IllegalArgumentException e) {
            return Color.parseColor("#1E88E5");
        }
    }

    /** The theme colour as six hex digits, without the '#' (for a URL parameter). */
    public static String getThemeColorHex() {
        return String.format("%06X", getThemeColor() & 0xFFFFFF);
    }
}
