package app.client.core.util;

import java.util.Locale;

/**
 * The language the app shows.
 */
public class LanguageUtils {

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
