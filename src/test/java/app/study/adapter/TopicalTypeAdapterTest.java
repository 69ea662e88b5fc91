/*
 * Tests that TopicalTypeAdapter packs topics two to a row under their series and that a row's taps
 * open the right screens. It builds the adapter on a bare Activity from parsed JSON, inflates rows
 * through getView, then clicks views and reads the intents the screen started.
 */
package app.study.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.start.Host;
import app.util.JsonUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeListActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicalTypeAdapterTest {

    @BeforeClass
    public static void startServer() {
        // Host.server must run before the app's classes first ask for a host, so it is done once
        // for the class.
        Host.server();
    }

    @Test
    public void topicsGoTwoToARowUnderTheirSeriesAndOpenTheirPage() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        TopicalTypeAdapter adapter = new TopicalTypeAdapter(screen, JsonUtils.parseList("["
                + "{\"topicalId\":81,\"topicalName\":\"Safety\",\"_parentSeriesId\":1,\"_parentSeriesName\":\"Driving\",\"_showMore\":true},"
                + "{\"topicalId\":82,\"topicalName\":\"Roads\",\"_parentSeriesId\":1,\"_parentSeriesName\":\"Driving\"},"
                + "{\"topicalId\":83,\"topicalName\":\"Calls\",\"_parentSeriesId\":2,\"_parentSeriesName\":\"Service\"}]", NewTopicalVo[].class));
        // Three topics make two rows: Safety and Roads share series 1, and Calls is alone in
        // series 2.
        assertEquals(2, adapter.getCount());
        // An index past the rows gives null rather than throwing.
        assertNull(adapter.getItem(3));
        View first = adapter.getView(0, null, new FrameLayout(screen));
        assertEquals("Driving", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("Roads", ((TextView) first.findViewById(R.id.tv_desc_right)).getText().toString());
        View second = adapter.getView(1, null, new FrameLayout(screen));
        // The second row begins a new series, Service, so its series header shows; with one topic,
        // its right half is hidden but keeps its space.
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_type).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.ll_right).getVisibility());

        // The first row's first topic carries _showMore, so its more link opens the series list,
        // named after the series.
        first.findViewById(R.id.more_view).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(ThemeListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("Driving", more.getStringExtra("name"));
        first.findViewById(R.id.ll_left).performClick();
        // The left cell's screen is not assumed to start at once, so the looper runs for up to
        // five seconds until it does.
        Host.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent theme = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourseThemeActivity.class.getName(), theme.getComponent().getClassName());
        // The left cell holds the row's first topic, Safety, whose id is 81.
        assertEquals(81, theme.getLongExtra("topicalId", 0));
    }
}
