package app.client.core.module.course.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

/**
 * Where each video was left (ms), by its address.
 */
public class VideoTimeUtils {

    private static SharedPreferences preferences() {
        return SaasApplication.getInstance().getSharedPreferences("video_time", Context.MODE_PRIVATE);
    }

    public static void saveVideoTime(String url, int millis) {
        if (url != null) {
            preferences().edit().putInt(url, millis).apply();
        }
    }

    /** The saved position of the video in ms, 0 when none. */
    public static int getVideoTime(String url) {
        return url == null ? 0 : preferences().getInt(url, 0);
    }
}
