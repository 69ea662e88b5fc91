package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

/**
 * The organisation's settings that its code check brought, under the V4C keys.
 */
public class OrgSession {

    public static SharedPreferences getPreferences() {
        return SaasApplication.getInstance().getSharedPreferences("org_session", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void put(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getOrgCode() {
        return getString("V4C002", "");
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    /** The organisation's id (V4C001, as the code check stored it). */
    public static String getOrgId() {
        return getString("V4C001", "");
    }

    public static String getCoinName() {
        return getString("V4C004", "");
    }

    /** The coin icon's address (V4C014), or defaultValue. */
    public static String getCoinIconUrl(String defaultValue) {
        return getString("V4C014", defaultValue);
    }

    /** The organisation's name (its app name, V4C003). */
    public static String getOrgName() {
        return getString("V4C003", "");
    }

    /** The organisation's name of the app (V4C003, as for getOrgName). */
    public static String getAppName() {
        return getString("V4C003", "");
    }

    /** The organisation's cover picture, or fallback when it has none. */
    public static String getOrgCover(String fallback) {
        return getString("orgCover", fallback);
    }

    public static String getPrivacyPolicyUrl() {
        return getString("V4C030", "");
    }

    public static String getUserAgreementUrl() {
        return getString("V4C031", "");
    }

    public static String getHelpUrl() {
        return getString("V4C032", "");
    }

    public static int getPasswordMaxLength() {
        return getPreferences().getInt("V4C033", 0);
    }

    public static int getPasswordMinLength() {
        return getPreferences().getInt("V4C034", 0);
    }

    public static int getPasswordRuleType() {
        return getPreferences().getInt("V4C035", 0);
    }
}
