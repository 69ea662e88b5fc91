package app.notice.handle;

/**
 * Told by the notice poll when it brings new notices, before they are shown. No screen of the app
 * lists notices, so there is nothing to refresh.
 */
public class NotificationHandledList {

    public static void onNewNotices() {
    }
}
