/*
 * Posts app notifications and remembers the ids it hands out so they can be cancelled together.
 * nextNotificationId gives each notification a fresh id and records it in a static list, and
 * removeNotificationId drops one id from that list. cancelAll cancels every recorded id, and
 * showNotification makes sure the high-importance channel exists before posting. All of this state
 * is static and shared across the process, and the context comes from the application instance.
 */
package app.notice.display;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import java.util.ArrayList;
import java.util.List;

public class NotificationHelper {
    /**
     * Starts at 0 and is incremented before use, so the first id is 1, the next 2, and so on.
     */
    public static int notificationCounter;
    public static List<Integer> notificationIds;

    public static int nextNotificationId() {
        if (notificationIds == null) {
            notificationIds = new ArrayList<>();
        }
        notificationCounter++;
        notificationIds.add(notificationCounter);
        return notificationCounter;
    }

    public static void removeNotificationId(int id) {
        if (notificationIds != null) {
            for (Integer integer : notificationIds) {
                if (id == integer) {
                    // Removes by value through the boxed Integer, not by index; the break is
                    // needed because continuing the for-each over an ArrayList after a remove
                    // would throw ConcurrentModificationException.
                    notificationIds.remove(integer);
                    break;
                }
            }
        }
    }

    public static void cancelAll() {
        if (notificationIds == null || notificationIds.isEmpty()) {
            return;
        }
        Context context = SaasApplication.instance;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (nm != null) {
            for (Integer notificationId : notificationIds) {
                nm.cancel(notificationId);
            }
        }
    }

    public static void showNotification(Notification notification, int requestID) {
        Context context = SaasApplication.instance;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = context.getString(R.string.scho_notify);
                String id = "unionpay";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(id, name, importance);
                // Runs before every notify, so the "unionpay" channel exists on Android 8.0 and
                // later, where a notification needs its channel to be shown.
                notificationManager.createNotificationChannel(channel);
            }
            notificationManager.notify(requestID, notification);
        }

    }
}
