/*
 * Robolectric tests of NoticeManager's red points: storing them per signed-in user, reading them
 * by location bits, marking them read and filtering them by notice type. point builds a RedPointVo
 * with a uuid, a location bitmask and a secondLevelType in its extras JSON. uuids reduces a result
 * list to its uuids for comparison.
 */
package app.common.core.module.notice.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.user.UserSession;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeManagerTest {

    /**
     * Two single-bit locations. A point's location may set both, and a query matches any point
     * that shares a bit with its mask.
     */
    private static final long DOWNLOADS = 1L << 26;
    private static final long MINE = 1L << 25;

    /**
     * Calls initExtrasData after setExtras so the type in the JSON is read into the point.
     */
    private static RedPointVo point(String uuid, long location, String type) {
        RedPointVo vo = new RedPointVo();
        vo.setUuid(uuid);
        vo.setLocation(location);
        vo.setExtras("{\"secondLevelType\":\"" + type + "\"}");
        vo.initExtrasData();
        return vo;
    }

    private static List<String> uuids(List<RedPointVo> points) {
        List<String> uuids = new ArrayList<>();
        for (RedPointVo vo : points) {
            uuids.add(vo.getUuid());
        }
        return uuids;
    }

    @Test
    public void pointsAreTheSignedInUsersAtTheirLocationsTillMarkedRead() {
        // Points are processed under the current userId: "a" is stored for "other", and the rest
        // for "u1".
        UserSession.putString("userId", "other");
        NoticeManager.processRedPoints(Arrays.asList(point("a", DOWNLOADS, "DOWNLOADED_NOTICE")));
        UserSession.putString("userId", "u1");
        NoticeManager.processRedPoints(Arrays.asList(point("b", DOWNLOADS | MINE, "DOWNLOADED_NOTICE"),
                point("c", DOWNLOADS, "COURSE_NOTICE"), point("d", MINE, "DOWNLOADED_NOTICE")));

        // Stored uuids get "_" and the user id appended. "d" is left out because it sits only at
        // MINE, and "a" because it belongs to another user.
        assertEquals(Arrays.asList("b_u1", "c_u1"), uuids(NoticeManager.getNotices(DOWNLOADS)));

        // Only the given types at any of the bits go.
        NoticeManager.markRead(DOWNLOADS | MINE, new String[]{"DOWNLOADED_NOTICE"});
        // "b" goes as a DOWNLOADED_NOTICE, while "c" stays because it is a COURSE_NOTICE.
        assertEquals(Arrays.asList("c_u1"), uuids(NoticeManager.getNotices(DOWNLOADS | MINE)));

        // Without types, every point at the bits is marked read, so nothing stays for u1.
        NoticeManager.markRead(DOWNLOADS);
        assertTrue(NoticeManager.getNotices(DOWNLOADS | MINE).isEmpty());
        UserSession.putString("userId", "other");
        // Switching the user back shows "a" untouched: marking read acted only on u1's points.
        assertEquals(Arrays.asList("a_other"), uuids(NoticeManager.getNotices(DOWNLOADS)));
        // removeRedPoint drops the one point given, here the last one belonging to "other".
        NoticeManager.removeRedPoint(NoticeManager.getNotices(DOWNLOADS).get(0));
        assertTrue(NoticeManager.getNotices(DOWNLOADS).isEmpty());
    }

    @Test
    public void byTypePicksFromTheGivenPointsOnly() {
        List<RedPointVo> points = Arrays.asList(point("a", 1, "LIVE_NEWS_NOTICE"), point("b", 1, "DOWNLOADED_NOTICE"));
        String[] live = {"LIVE_NEWS_NOTICE"};
        // Only the LIVE_NEWS_NOTICE point is kept; its uuid reads "a_" here, with no user id after
        // the underscore.
        assertEquals(Arrays.asList("a_"), uuids(NoticeManager.queryRedPointsByType(points, live)));
        // A null list gives an empty result rather than failing.
        assertTrue(NoticeManager.queryRedPointsByType(null, live).isEmpty());
    }
}
