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

    public static String getOrgId() {
        return getString("orgId", "");
    }
}
