/*
 * Checks notice and red point polling against the stub server. Each test adds items to the
 * server's lists, signs a user in by writing session values and starting HomeActivity, then idles
 * until notifications, stored cursors, stored red points or EventBus events appear. Offering any
 * value to a poll thread's static requestQueue asks for another poll. Server lists are only
 * changed while holding the server object's monitor. The server is shared by all tests in the
 * class through a static field.
 */
package app.notice.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.common.core.module.notice.event.NoticeUpdateEvent;
import app.common.core.module.notice.manager.NoticeManager;
import app.start.Host;
import app.user.UserSession;

import com.google.gson.JsonObject;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.push.NotificationHandleActivity;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NoticePollTest {

    private static StubServer server;
    private final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    /**
     * Appends the item while synchronized on the server and returns the same object, so a test can
     * look at it afterwards, as the guest test does with pickedUp.
     */
    private static JsonObject serverAdds(String list, JsonObject item) {
        synchronized (server) {
            server.list(list).add(item);
        }
        return item;
    }

    private static JsonObject notice(String title) {
        JsonObject notice = new JsonObject();
        notice.addProperty("title", title);
        notice.addProperty("content", title + " text");
        return notice;
    }

    /**
     * Filters every notification posted to the shadow NotificationManager by its content title;
     * the list size tells how often one notice was shown.
     */
    private static List<Notification> shown(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (title.equals(shadowOf(notification).getContentTitle().toString())) {
                shown.add(notification);
            }
        }
        return shown;
    }

    /**
     * Writes userId u1, token t1 and the guest flag before HomeActivity starts. The guest flag
     * goes straight into the session preferences as a boolean, while the ids go through putString.
     */
    private void signIn(boolean guest) {
        UserSession.putString("userId", "u1");
        UserSession.putString("token", "t1");
        UserSession.getPreferences().edit().putBoolean("guest", guest).apply();
        host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    @Test
    public void newNoticeShowsOnceAsNotificationOpeningItsScreen() {
        serverAdds("notices", notice("Exam tomorrow"));
        signIn(false);
        Host.idleUntil(() -> shown("Exam tomorrow").size() == 1);
        Notification notification = shown("Exam tomorrow").get(0);
        // Notifications must be posted on the "unionpay" channel.
        assertEquals("unionpay", notification.getChannelId());
        // After the first poll, a value of zero or more is kept under "V4U043u1"; -1 is the
        // default passed in, so it means nothing was stored.
        assertTrue(UserSession.getLong("V4U043u1", -1) >= 0);

        // The next poll brings only what came since: the new notice, not the old one again.
        serverAdds("notices", notice("Class moved"));
        // Asks the notice poll thread for another poll at once.
        NoticePollThread.requestQueue.offer(1);
        Host.idleUntil(() -> shown("Class moved").size() == 1);
        host.settle(200);
        // After settling, "Exam tomorrow" is still shown exactly once, so the second poll did not
        // post the earlier notice again.
        assertEquals(1, shown("Exam tomorrow").size());

        // The intent saved in the notification's PendingIntent is started directly. The screen it
        // opens must show the notice's title in its header and its content text.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        NotificationHandleActivity screen = (NotificationHandleActivity) host.start(opened);
        assertEquals("Exam tomorrow", screen.header.titleView.getText().toString());
        assertEquals("Exam tomorrow text", ((TextView) screen.findViewById(R.id.mTvContent)).getText().toString());
    }

    @Test
    public void failedPollKeepsItsCursorForTheNextPoll() {
        signIn(false);
        // Both cursors are read only once each has been stored, so the values compared below are
        // those from the successful first polls.
        Host.idleUntil(() -> UserSession.getLong("V4U043u1", -1) >= 0 && UserSession.getLong("V4U044u1", -1) >= 0);
        long notices = UserSession.getLong("V4U043u1", -1);
        long redPoints = UserSession.getLong("V4U044u1", -1);
        String messageHost = ApiEndpoints.messageHost;
        // The message host points at a closed local port while both queued polls run. It is put
        // back in finally so that the later tests reach the stub server.
        ApiEndpoints.messageHost = "http://127.0.0.1:1"; // nothing listens there
        try {
            NoticePollThread.requestQueue.offer(1);
            RedPointPollThread.requestQueue.offer(1);
            host.settle(500);
        } finally {
            ApiEndpoints.messageHost = messageHost;
        }
        // The failed polls must leave both cursors exactly as they were before.
        assertEquals(notices, UserSession.getLong("V4U043u1", -1));
        assertEquals(redPoints, UserSession.getLong("V4U044u1", -1));
    }

    @Test
    public void nothingIsFetchedForAGuest() {
        JsonObject notice = serverAdds("notices", notice("For members"));
        signIn(true);
        // The red point poll is asked for as well; for a guest, no notification may appear after
        // 500 ms.
        RedPointPollThread.requestQueue.offer(1);
        host.settle(500);
        assertTrue(shown("For members").isEmpty());
        // The stored notice object must not carry a "pickedUp" property after the guest's session.
        assertNull(notice.get("pickedUp"));
    }

    /**
     * Subscriber for the greenrobot EventBus, found by the method name onEventMainThread, so
     * events are delivered on the main thread that the test idles.
     */
    public static class Listener {
        final List<NoticeUpdateEvent> events = new ArrayList<>();

        public void onEventMainThread(NoticeUpdateEvent event) {
            events.add(event);
        }
    }

    @Test
    public void newRedPointIsStoredAndAnnounced() {
        JsonObject point = new JsonObject();
        point.addProperty("uuid", "rp-test");
        // The location is 1L << 22 = 4194304, the same value later passed to
        // NoticeManager.getNotices to read the stored points back.
        point.addProperty("location", 1L << 22);
        // extras is a JSON string inside the JSON; its secondLevelType and objId must end up as
        // fields of the stored RedPointVo.
        point.addProperty("extras", "{\"secondLevelType\":\"LIVE_NEWS_NOTICE\",\"objId\":7}");
        serverAdds("redPoints", point);
        Listener listener = new Listener();
        // The listener is registered before sign-in so that the first NoticeUpdateEvent is not
        // missed, and it is unregistered in finally.
        EventBus.getDefault().register(listener);
        try {
            signIn(false);
            Host.idleUntil(() -> !NoticeManager.getNotices(1L << 22).isEmpty());
            Host.idleUntil(() -> !listener.events.isEmpty());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        RedPointVo stored = null;
        for (RedPointVo vo : NoticeManager.getNotices(1L << 22)) {
            // The stored uuid is the server's uuid joined to the user id, "rp-test" + "_" + "u1";
            // the loop keeps the last match, and stays null if none matches.
            stored = "rp-test_u1".equals(vo.getUuid()) ? vo : stored;
        }
        assertEquals(7, stored.getObjId());
        assertEquals("LIVE_NEWS_NOTICE", stored.getSecondLevelType());
        assertTrue(listener.events.get(0).getContent().size() > 0);
        assertFalse(UserSession.getLong("V4U044u1", -1) < 0);
    }
}
