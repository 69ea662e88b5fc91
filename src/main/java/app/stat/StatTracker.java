package app.stat;

import android.content.Context;

import app.common.LocalDatabase;

import com.sylefen.saas_reconfiguration.statistics.Behavior;

/**
 * Counts what the user does: each event goes to the local behaviour log.
 */
public class StatTracker {

    public static void trackClick(Context context, String event) {
        LocalDatabase.addBehavior(new Behavior(event, ""));
    }
}
