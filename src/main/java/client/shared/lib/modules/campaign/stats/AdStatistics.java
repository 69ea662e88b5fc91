package client.shared.lib.modules.campaign.stats;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the taps on an advertisement, per type, object and activity.
 */
public class AdStatistics {

    public static void record(Context context, String objectId, String type, String activityId) {
        SharedPreferences prefs = context.getSharedPreferences("ad_statistics", Context.MODE_PRIVATE);
        String key = type + ":" + objectId + ":" + activityId;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
