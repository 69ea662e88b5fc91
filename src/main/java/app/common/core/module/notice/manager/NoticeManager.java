package app.common.core.module.notice.manager;

import app.common.LocalDatabase;
import app.user.UserSession;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The signed-in user's unread red points, kept in the table red_point_vo. A point's location is a
 * set of bits, one for each place of the app that shows it; a point is at a location when they
 * share a bit. A point's type is its second level type.
 */
public class NoticeManager {

    /**
     * Stores the points a poll brought (a point already stored is replaced) and returns them.
     */
    public static List<RedPointVo> processRedPoints(List<RedPointVo> redPoints) {
        LocalDatabase.getOrm().save(redPoints);
        return redPoints;
    }

    /**
     * The stored points of the signed-in user at the location.
     */
    public static List<RedPointVo> getNotices(long location) {
        QueryBuilder<RedPointVo> builder = new QueryBuilder<>(RedPointVo.class);
        builder.whereEquals("userId", UserSession.getUserId());
        List<RedPointVo> notices = new ArrayList<>();
        for (RedPointVo vo : LocalDatabase.getOrm().query(builder)) {
            if ((vo.getLocation() & location) != 0) {
                notices.add(vo);
            }
        }
        return notices;
    }

    /**
     * The points of the list whose type is one of types; none for a null list.
     */
    public static List<RedPointVo> queryRedPointsByType(List<RedPointVo> redPoints, String[] types) {
        List<RedPointVo> matches = new ArrayList<>();
        if (redPoints != null) {
            for (RedPointVo vo : redPoints) {
                if (Arrays.asList(types).contains(vo.getSecondLevelType())) {
                    matches.add(vo);
                }
            }
        }
        return matches;
    }

    /**
     * Drops the signed-in user's points at the location: the places they lead to have been seen.
     */
    public static void markRead(long location) {
        for (RedPointVo vo : getNotices(location)) {
            removeRedPoint(vo);
        }
    }

    /**
     * As markRead(location), for the points of those types only.
     */
    public static void markRead(long location, String[] types) {
        for (RedPointVo vo : queryRedPointsByType(getNotices(location), types)) {
            removeRedPoint(vo);
        }
    }

    public static void removeRedPoint(RedPointVo redPoint) {
        LocalDatabase.getOrm().delete(redPoint);
    }
}
