/*
 * Drives CourseListAdapter by building rows through getView and inspecting them. The first test
 * checks that a row binds title, duration, price and column, colours the keyword inside the title,
 * marks a learned course, and opens CourseInfoActivity on tap. The second test checks that select
 * mode caps picks at three with a toast, and that a repeated tap unpicks. Only course 501 carries
 * the optional fields; the other three give rows to click.
 */
package app.course.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.course.timer.CourseUtils;
import app.start.Host;
import app.user.UserSession;
import app.util.JsonUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseListAdapterTest {

    /**
     * One host per test instance; it is used to start the screen before the click so the opened
     * screen can be observed.
     */
    private final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        // Starts the shared server once for the class, before any adapter code can reach it.
        Host.server();
    }

    private static List<CourseItemBean> courses() {
        return JsonUtils.parseList("[{\"courseId\":501,\"title\":\"Safe Driving Basics\",\"resTypeId\":1,\"mediaSecond\":125,\"price2Str\":\"5.0\",\"columnName\":\"Safety\"},"
                + "{\"courseId\":502,\"title\":\"Customer Care\"},{\"courseId\":503,\"title\":\"Slides\"},{\"courseId\":504,\"title\":\"Audio\"}]", CourseItemBean[].class);
    }

    /**
     * Always inflates a fresh row (no convertView) inside a throwaway parent built from the
     * adapter's own context.
     */
    private static View row(CourseListAdapter adapter, int position) {
        return adapter.getView(position, null, new FrameLayout(adapter.context));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsBindTheirFieldsHighlightTheKeywordAndOpenTheCourse() {
        UserSession.putString("userId", "u9");
        // Records 501 as learned for user u9, so row 0 must show the learned tag and row 1 (502)
        // must hide it.
        CourseUtils.updateCourseRecord("501");
        Activity screen = Robolectric.setupActivity(Activity.class);
        CourseListAdapter adapter = new CourseListAdapter(screen, courses());
        adapter.setKeyword("Driving");
        View first = row(adapter, 0);
        assertEquals("Safe Driving Basics", text(first, R.id.mTvTitle));
        // The title "Safe Driving Basics" is 19 characters long, so the range 0 to 19 covers it
        // all, and exactly one colour span must mark "Driving".
        assertEquals(1, ((Spanned) ((TextView) first.findViewById(R.id.mTvTitle)).getText()).getSpans(0, 19, ForegroundColorSpan.class).length);
        // The mediaSecond value of 125 is 2 minutes and 5 seconds, shown zero-padded as 02:05.
        assertEquals("02:05", text(first, R.id.mTvDuration));
        assertEquals("5.0", text(first, R.id.mTvMoney));
        assertEquals("Safety", text(first, R.id.mTvDesc));
        assertEquals(View.VISIBLE, first.findViewById(R.id.mTvHadLearned).getVisibility());
        assertEquals(View.GONE, row(adapter, 1).findViewById(R.id.mTvHadLearned).getVisibility());

        host.start(screen.getIntent());
        first.performClick();
        // The course screen may start after the click returns, so the loop idles until a started
        // activity is recorded.
        Host.idleUntil(() -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        assertSame(CourseInfoActivity.class.getName(), org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectModePicksUpToThree() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        CourseListAdapter adapter = new CourseListAdapter(screen, courses());
        // Select mode is switched on with a null argument; the picks are then read back through
        // getCourseList.
        adapter.enableSelectMode(null);
        // Taps all four rows; the fourth pick is refused because three are already held, which
        // raises the toast checked below.
        for (int i = 0; i < 4; i++) {
            row(adapter, i).performClick();
        }
        assertEquals(3, adapter.getCourseList().size());
        assertEquals("You can pick at most 3 courses", ShadowToast.getTextOfLatestToast());
        // Rebinding row 0 shows its picker as selected, and tapping it again removes it, leaving 2
        // of 3.
        View picked = row(adapter, 0);
        assertTrue(picked.findViewById(R.id.mIvPicker).isSelected());
        picked.performClick();
        assertEquals(2, adapter.getCourseList().size());
    }
}
