package app.common;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import app.config.OrgSession;
import app.user.UserSession;

/**
 * The organisation's look, and the login cache.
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

    /** Forgets the login of the organisation left behind. */
    public static void clearLoginCache() {
        UserSession.logout();
    }

    public static void setTitleFont(TextView title) {
        title.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
