package app.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are open, oldest first.
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
