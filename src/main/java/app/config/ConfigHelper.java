/*
 * Reads and writes string settings in the application instance's private "module_config"
 * preferences, and reads booleans and ints by parsing those strings. putString writes
 * asynchronously through apply.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

/**
 * The organisation's module configuration (the V4M keys), as the server sends it.
 */
public class ConfigHelper {

    public static SharedPreferences getPreferences() {
        return SaasApplication.getInstance().getSharedPreferences("module_config", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // The default is passed as text so a missing key parses back to it; any stored text other
        // than "true", in any letter case, gives false.
        return Boolean.parseBoolean(getString(key, String.valueOf(defaultValue)));
    }

    public static int getInt(String key, int defaultValue) {
        try {
            // Stored text such as "12" gives 12; text that is not an integer falls back to the
            // default.
            return Integer.parseInt(getString(key, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
