/*
 * Keeps one xUtils database handle on "xutils.db", shared by all callers and opened for the
 * current application instance.
 */
package app.util;

import com.lidroid.xutils.DbUtils;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

/**
 * The xUtils database of the running application (comment drafts).
 */
public class DbHelper {

    private static DbUtils db;
    private static SaasApplication openedFor;

    public static synchronized DbUtils getDb() {
        // A different application instance reopens the database under the new one, and
        // synchronized keeps two callers from opening it at once.
        if (db == null || openedFor != SaasApplication.getInstance()) {
            openedFor = SaasApplication.getInstance();
            db = DbUtils.create(openedFor, "xutils.db");
        }
        return db;
    }
}
