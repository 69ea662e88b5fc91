/*
 * Gathers course helpers built on the local ORM database and the user and organisation sessions. A
 * finished course is a CourseRecordVo row for the user, organisation and course with state 2;
 * isLearned queries for it, and updateCourseRecord adds one only when none exists.
 * checkLocalResource looks up the user's DownloadInfo rows for a course and reports whether the
 * file is still on disk. The rest format views: a tag line joining a column name with competency
 * names, and rounded image corners.
 */
package app.course.timer;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.LocalDatabase;
import app.config.OrgSession;
import app.user.UserSession;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseRecordVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

import java.io.File;
import java.util.List;

/**
 * Course helpers: finished courses (kept as CourseRecordVo state 2), downloaded copies, the tag
 * line under a course title.
 */
public class CourseUtils {

    /** What checkLocalResource found. */
    public interface ResourceCallback {
        /** The course was never downloaded. */
        void onCheckFailed();

        /** isLocal with the path of the downloaded file, or false when that file is gone. */
        void onChecked(boolean isLocal, String url);
    }

    /**
     * True when at least one row matches all four conditions.
     */
    public static boolean isLearned(String userId, String orgId, String courseId) {
        return !LocalDatabase.getOrm().query(new QueryBuilder<>(CourseRecordVo.class)
                .whereEquals("userId", userId).whereAppendAnd()
                .whereEquals("orgId", orgId).whereAppendAnd()
                .whereEquals("objectId", courseId).whereAppendAnd()
                .whereEquals("state", 2)).isEmpty();
    }

    /** Records the course as finished by the current user. */
    public static void updateCourseRecord(String courseId) {
        String userId = UserSession.getUserId();
        String orgId = OrgSession.getOrgId();
        // The check keeps a second call for the same course from saving a duplicate row.
        if (!isLearned(userId, orgId, courseId)) {
            CourseRecordVo vo = new CourseRecordVo();
            vo.setUserId(userId);
            vo.setOrgId(orgId);
            vo.setObjectId(courseId);
            vo.setState(2);
            LocalDatabase.getOrm().save(vo);
        }
    }

    public static void checkLocalResource(Context context, long courseId, ResourceCallback callback) {
        List<DownloadInfo> downloads = LocalDatabase.getOrm().query(new QueryBuilder<>(DownloadInfo.class)
                .whereEquals("userId", UserSession.getUserId()).whereAppendAnd()
                .whereEquals("courseId", courseId));
        // No download row means the course was never downloaded; onChecked is then not called.
        if (downloads.isEmpty()) {
            callback.onCheckFailed();
            return;
        }
        // When several rows match, only the first one is looked at.
        String path = downloads.get(0).getFilePath();
        // A stored path whose file was deleted gives false and a null url instead of the stale
        // path.
        boolean isLocal = !TextUtils.isEmpty(path) && new File(path).exists();
        callback.onChecked(isLocal, isLocal ? path : null);
    }

    /** The column name and the competencies (when given), or nothing. */
    public static void bindTag(TextView view, String columnName, List<CompetencyVo> competencies) {
        // A null column name starts an empty tag.
        StringBuilder tag = new StringBuilder(columnName == null ? "" : columnName);
        if (competencies != null) {
            for (CompetencyVo competency : competencies) {
                if (!TextUtils.isEmpty(competency.getCompetencyName())) {
                    // The separator goes only before parts after the first: column "Sales" with
                    // competencies "Talk" and "" gives "Sales | Talk"; no column with "Talk" gives
                    // "Talk".
                    tag.append(tag.length() > 0 ? " | " : "").append(competency.getCompetencyName());
                }
            }
        }
        view.setText(tag);
        // An empty tag hides the view, so no blank line is left under the title.
        view.setVisibility(tag.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /** The organisation's coin icon. */
    public static String getGoldIconUrl() {
        // Reads the same V4C014 key as OrgSession.getCoinIconUrl, with an empty default.
        return OrgSession.getString("V4C014", "");
    }

    public static void applyRoundedCorners(ImageView view) {
        // A 4 dp radius in pixels; at density 3.0 it is 12 px.
        final float radius = 4 * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without clipping to the outline, the rounded shape would only affect shadows, not what
        // the image draws.
        view.setClipToOutline(true);
    }
}
