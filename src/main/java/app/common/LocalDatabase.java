package app.common;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.course.db.PPTRecord;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

import java.util.List;

/**
 * The app's local database: behaviour logs, downloaded courses, reading records and the pages
 * kept of paged courses.
 */
public class LocalDatabase {

    private static LiteOrm orm;
    private static SaasApplication openedFor;

    /** The database of the running application (opened again when the application is new). */
    public static synchronized LiteOrm getOrm() {
        if (orm == null || openedFor != SaasApplication.getInstance()) {
            openedFor = SaasApplication.getInstance();
            orm = LiteOrm.newSingleInstance(openedFor, "saas.db");
        }
        return orm;
    }

    public static LiteOrm getDbManager() {
        return getOrm();
    }

    public static void addBehavior(Behavior behavior) {
        getOrm().save(behavior);
    }

    /** The stored behaviour records, oldest first. */
    public static List<Behavior> getBehaviors() {
        return getOrm().query(Behavior.class);
    }

    public static DownloadInfo findDownloadInfo(int id) {
        return getOrm().queryById(id, DownloadInfo.class);
    }

    public static PPTRecord findPptRecord(String userId, String resUrl) {
        List<PPTRecord> records = getOrm().query(new QueryBuilder<>(PPTRecord.class)
                .whereEquals("userId", userId).whereAppendAnd().whereEquals("resUrl", resUrl));
        return records.isEmpty() ? null : records.get(0);
    }
}
