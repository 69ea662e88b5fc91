/*
 * Builds rows from several live-feature adapters by calling getView, then checks the bound text
 * and what taps do. The tests cover two banned-user adapters that report the current index of the
 * tapped remove button, even on a recycled row. They also cover a followed-host row that opens
 * live management for a result, a course list with one toggleable selection that enables a confirm
 * view, and playback and list rows that format durations and blank out a live in state -1.
 */
package app.live.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.util.JsonUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.ChatRoomUserVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveUserDetailVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveRowAdaptersTest {

    /**
     * A started Activity serves as the context for every adapter; rows are inflated with a null
     * parent.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bannedUserRowsReportTheIndexOfTheRemoveTapped() {
        List<ChatRoomUserVo> users = JsonUtils.parseList("[{\"nickName\":\"Ann\"},{\"nickName\":\"Bo\"}]", ChatRoomUserVo[].class);
        List<Integer> removed = new ArrayList<>();
        // The adapter reports each removal through this callback, so removed collects the indices
        // in tap order.
        BannedPostUserAdapter adapter = new BannedPostUserAdapter(activity, users, removed::add);
        View row = adapter.getView(1, null, null);
        assertEquals("Bo", ((TextView) row.findViewById(R.id.mUserName)).getText().toString());
        // Row 1 (Bo) reports index 1 first.
        row.findViewById(R.id.mRemoveBanned).performClick();
        // a recycled row reports its new index
        adapter.getView(0, row, null).findViewById(R.id.mRemoveBanned).performClick();
        // The alternative adapter must report indices the same way, so tapping its row 1 adds a
        // final 1.
        BannedPostUserAltAdapter alt = new BannedPostUserAltAdapter(activity, users, removed::add);
        alt.getView(1, null, null).findViewById(R.id.mRemoveBanned).performClick();
        assertEquals(List.of(1, 0, 1), removed);
    }

    @Test
    public void focusedHostRowOpensLiveManagementForAResult() {
        List<LiveUserDetailVo> hosts = JsonUtils.parseList("[{\"liveUserId\":502,\"name\":\"Bo Chen\"}]", LiveUserDetailVo[].class);
        View row = new LiveMyFocusedAdapter(activity, hosts).getView(0, null, null);
        assertEquals("Bo Chen", ((TextView) row.findViewById(R.id.mUserName)).getText().toString());
        row.performClick();
        // The row starts LiveManageActivity for a result, so the test reads it from the for-result
        // queue.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LiveManageActivity.class.getName(), started.intent.getComponent().getClassName());
        // Checks the request code, the fromWhere marker, and the host id passed as a long extra.
        assertEquals(3102, started.requestCode);
        assertEquals("1", started.intent.getStringExtra("fromWhere"));
        assertEquals(502L, started.intent.getLongExtra("LiveUserId", 0));
    }

    @Test
    public void courseRowsSelectOneAtATimeAndToggleConfirm() {
        List<CourseVo> courses = JsonUtils.parseList("[{\"courseId\":\"501\",\"title\":\"A\"},{\"courseId\":\"502\",\"title\":\"B\"}]", CourseVo[].class);
        // The adapter enables or disables this view as the selection changes.
        TextView confirm = new TextView(activity);
        CourseSelectAdapter adapter = new CourseSelectAdapter(activity, courses, confirm);
        View first = adapter.getView(0, null, null);
        View second = adapter.getView(1, null, null);
        first.performClick();
        assertTrue(confirm.isEnabled());
        // Tapping the second row moves the single selection, and the first row's tick turns
        // INVISIBLE rather than GONE.
        second.performClick();
        assertEquals(1, adapter.getSelectedPosition());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.mSelectTrue).getVisibility());
        // Tapping the selected row again clears the selection to -1 and disables confirm.
        second.performClick();
        assertFalse(confirm.isEnabled());
        assertEquals(-1, adapter.getSelectedPosition());
    }

    @Test
    public void playbackRowShowsNameDurationAndTag() {
        List<LiveSimpleVo> lives = JsonUtils.parseList("[{\"liveId\":1002,\"state\":3,\"liveName\":\"Live 2\",\"liveTag\":\"Tag 3\",\"timeLimit\":3600}]", LiveSimpleVo[].class);
        View row = new LivePlaybackAdapter(activity, lives).getView(0, null, null);
        assertEquals("Live 2", ((TextView) row.findViewById(R.id.mLiveName)).getText().toString());
        // The timeLimit of 3600 seconds formats as 1:00:00 (hours without padding, then minutes
        // and seconds).
        assertEquals("1:00:00", ((TextView) row.findViewById(R.id.mLiveTime)).getText().toString());
        assertEquals("Tag 3", ((TextView) row.findViewById(R.id.mLiveLabel)).getText().toString());
    }

    @Test
    public void aLiveInStateMinusOneShowsNothingOfTheRowItReuses() {
        List<LiveSimpleVo> lives = JsonUtils.parseList("[{\"liveId\":1002,\"state\":3,\"liveName\":\"Live 2\"},{\"liveId\":9,\"state\":-1}]", LiveSimpleVo[].class);
        LiveListAdapter list = new LiveListAdapter(activity, lives, null);
        // Row 0 is bound first and then reused for the state -1 live; the reused row must drop the
        // old text and handle no click, so performClick returns false.
        View row = list.getView(1, list.getView(0, null, null), null);
        assertEquals("", ((TextView) row.findViewById(R.id.mLiveIntroduction)).getText().toString());
        assertFalse(row.performClick());
        LivePlaybackAdapter playback = new LivePlaybackAdapter(activity, lives);
        // The playback adapter must blank its reused row for state -1 in the same way.
        row = playback.getView(1, playback.getView(0, null, null), null);
        assertEquals("", ((TextView) row.findViewById(R.id.mLiveName)).getText().toString());
    }
}
