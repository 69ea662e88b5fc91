/*
 * Exercises CourseReadTimer and CourseHeartbeatTimer against the stub server. The tests cover
 * offline read time that is saved locally, reported in bulk, deleted once sent, and later synced
 * back as a learned course. They also cover online read timers that send heartbeat events with
 * rising sequence numbers, and a fifteen-minute course check-in that guests do not send. Each test
 * signs in as a fresh user id, so counts on the server's shared lists only see that test's events.
 * After each test, timers are cancelled and in-memory records are cleared so nothing runs across
 * tests.
 */
package app.course.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.common.LocalDatabase;
import app.start.Host;
import app.user.UserSession;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylefen.saas_reconfiguration.modules.course.db.CourseReadTimeRecordVo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CourseReadTimerTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    @Before
    public void signIn() {
        // System.nanoTime makes the user id differ per test, which lets count filter server events
        // by userId.
        UserSession.putString("userId", "u" + System.nanoTime());
    }

    @After
    public void stopTimers() {
        // Cancels running timers before clearing records, so no timer tick can re-add a record
        // after the clear.
        CourseReadTimer.cancelTimers();
        CourseReadTimer.records.clear();
    }

    /**
     * Waits real wall-clock time while still idling the host, so timers and callbacks keep running
     * during the wait.
     */
    private static void sleep(long millis) {
        long until = System.currentTimeMillis() + millis;
        Host.idleUntil(() -> System.currentTimeMillis() > until);
    }

    /**
     * Counts items in a named server list whose field equals the value; items without the field
     * are skipped rather than failing.
     */
    private static int count(String list, String field, String value) {
        int n = 0;
        for (JsonElement item : server.list(list)) {
            JsonElement own = item.getAsJsonObject().get(field);
            n += own != null && own.getAsString().equals(value) ? 1 : 0;
        }
        return n;
    }

    /** Starts a report; the flag turns true when it has succeeded. */
    private static boolean[] report() {
        // A one-element array lets the anonymous callback set a flag that the caller can poll;
        // onFailure leaves it false.
        final boolean[] reported = new boolean[1];
        CourseReadTimer.reportReadRecords(new CourseReadTimer.ReadTimeCallback() {
            @Override
            public void onSuccess() {
                reported[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        return reported;
    }

    @Test
    public void offlineTimeIsSavedReportedDeletedAndTheCourseComesBackFinished() {
        String userId = UserSession.getUserId();
        CourseReadTimer.startReadTimerWithSave("502", "uuid-502", 1000L, 0L);
        // After 3.5 seconds of real time, the saved record must hold at least 3000 ms, whatever
        // the tick size.
        sleep(3500);
        CourseReadTimeRecordVo record = CourseReadTimer.findRecord("502", 1000L);
        assertTrue(record.getReadTime() >= 3000);
        // Sets the record's already-read time to 12000 before stopping, and the assertions below
        // expect the course to come back learned after the sync.
        record.setAlreadyReadTime(12000);
        CourseReadTimer.stopReadTimerAndSave("502", 1000L);
        // After stopping with a save, two records for the course are stored locally; the report
        // below must remove both.
        assertEquals(2, CourseReadTimer.queryAllRecords().size());

        final boolean[] reported = report();
        Host.idleUntil(() -> reported[0]);
        assertTrue(reported[0]);
        assertTrue(CourseReadTimer.queryAllRecords().isEmpty());
        assertTrue(UserSession.getLong("V4U067", 0) > 0);

        assertFalse(CourseUtils.isLearned(userId, "", "502"));
        // A delay of zero schedules the sync at once; the loop waits until it has marked 502
        // learned for this user.
        CourseReadTimer.scheduleSyncTask(0);
        Host.idleUntil(() -> CourseUtils.isLearned(userId, "", "502"));
        assertTrue(CourseUtils.isLearned(userId, "", "502"));
        assertEquals(0, UserSession.getLong("V4U067", 0));
    }

    @Test
    public void aCourseStartedWhileTheReportIsInFlightKeepsItsRecord() {
        CourseReadTimer.startReadTimerWithSave("502", "uuid-502", 1000L, 0L);
        final boolean[] reported = report();
        CourseReadTimer.startReadTimerWithSave("503", "uuid-503", 2000L, 0L); // saved before the reply comes
        Host.idleUntil(() -> reported[0]);
        assertEquals("503", CourseReadTimer.queryAllRecords().get(0).getCourseId()); // 502's sent rows went
    }

    @Test
    public void onlineHeartbeatsCarryRisingSequenceNumbers() {
        String userId = UserSession.getUserId();
        CourseReadTimer.startReadTimerWithHeartbeat("501", "uuid-501", 2000L, 0L);
        // The heartbeat start sends one event for this user; pausing sends a second, and their
        // seqNo values must be 1 then 2.
        Host.idleUntil(() -> count("readEvents", "userId", userId) == 1);
        CourseReadTimer.pauseReadTimerWithReport("501", 2000L);
        Host.idleUntil(() -> count("readEvents", "userId", userId) == 2);
        List<JsonElement> events = new java.util.ArrayList<>();
        server.list("readEvents").forEach(e -> {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                events.add(e);
            }
        });
        assertEquals("1", ((JsonObject) events.get(0)).get("seqNo").getAsString());
        assertEquals("2", ((JsonObject) events.get(1)).get("seqNo").getAsString());
    }

    @Test
    public void courseHeartbeatReportsEveryFifteenMinutesButNotForGuests() {
        String userId = UserSession.getUserId();
        CourseHeartbeatTimer timer = new CourseHeartbeatTimer("501");
        timer.restartTimer();
        // Advancing the main looper by fifteen minutes fires the heartbeat once, which posts a
        // check-in and writes one Behavior row locally.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        Host.idleUntil(() -> count("courseCheckIns", "userId", userId) == 1);
        assertEquals(1, count("courseCheckIns", "userId", userId));
        assertEquals(1, LocalDatabase.getOrm().query(com.sylefen.saas_reconfiguration.statistics.Behavior.class).size());

        // With the guest flag set, a direct reportStudy call must add no check-in, even after 300
        // ms.
        UserSession.putBoolean("guest", true);
        timer.reportStudy();
        sleep(300);
        assertEquals(1, count("courseCheckIns", "userId", userId));
        timer.stopTimer();
    }
}
