package app.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the app keeps of the signed-in user, under the V4U keys.
 */
public class UserSession {

    public static SharedPreferences getPreferences() {
        return SaasApplication.getInstance().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /** The signed-in user's id, "" when nobody is signed in. */
    public static String getUserId() {
        return getString("userId", "");
    }

    /** A visitor who entered without an account, or nobody signed in at all. */
    public static boolean isGuest() {
        return getBoolean("guest", false) || !isLoggedIn();
    }

    /** The session token, as the web pages' cookies name it. */
    public static String getAuthToken() {
        return getToken();
    }

    /** The session token, as the user's own requests and pages name it. */
    public static String getAccessToken() {
        return getToken();
    }

    /** The session token of the signed-in user. */
    public static String getToken() {
        return getString("token", "");
    }

    public static boolean isLoggedIn() {
        return !getUserId().isEmpty();
    }

    /** The chosen language (the language screen's 2, 3, 4; anything else is the default). */
    public static int getLanguage() {
        return getInt("language", 1);
    }

    /** Forgets the signed-in user. */
    public static void logout() {
        getPreferences().edit().clear().apply();
    }

    /** No user is signed in. */
    public static boolean isNotLogin() {
        return !isLoggedIn();
    }

    public static String getUserName() {
        return getString("nickName", "");
    }

    /** Keeps the login reply: the user, the token the server knows the session by, the profile. */
    public static void saveLoginData(String json) {
        JSONObject data;
        try {
            data = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        getPreferences().edit()
                .putString("userId", data.optString("userId"))
                .putString("token", data.optString("token"))
                .putString("nickName", data.optString("nickName"))
                .putString("realName", data.optString("realName"))
                .putString("avatarURL", data.optString("avatarURL"))
                .putInt("sex", data.optInt("sex"))
                .putBoolean("guest", data.optBoolean("guest"))
                .apply();
    }


    public static String getAvatarUrl() {
        return getString("avatarURL", "");
    }

    /** 1 man, 2 woman, 0 not told. */
    public static int getSex() {
        return getPreferences().getInt("sex", 0);
    }

    /** The user's real name. */
    public static String getRealName() {
        return getString("realName", "");
    }

    public static void setAvatarUrl(String url) {
        putString("avatarURL", url);
    }

    public static String getNickname() {
        return getString("nickName", "");
    }

    public static void setNickname(String nickname) {
        putString("nickName", nickname);
    }

    public static void setRealName(String realName) {
        putString("realName", realName);
    }
}
