/*
 * Opens the class course list, the course detail and the group coin list against the shared server
 * and checks paging and display. The list tests move through pages with listView.loadMore() and
 * refresh(), then read the activity's page counter and loaded items. One test removes class 101
 * from the server to make the next page fail, and restores it in a finally block so later tests
 * still find it.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.start.Host;

import com.google.gson.JsonObject;
import com.sylefen.manager_unionpay.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The class course list and detail, and the group coin list. */
@RunWith(RobolectricTestRunner.class)
public class ClassListsTest {

    private static StubServer server;
    private final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void courseListPagesByTwentyAndRollsBackAFailedPage() {
        ClassCourseListActivity list = (ClassCourseListActivity) host.start(intent(ClassCourseListActivity.class).putExtra("classId", 101L));
        host.settle(300);
        // Class 101 is expected to have 25 courses: 20 on the first page and 5 on page 2, after
        // which no further page is offered.
        assertEquals(20, list.courseList.size());
        assertEquals("Lesson 1", list.courseList.get(0).getCourseName());
        assertTrue(list.listView.loadMoreAble);

        list.listView.loadMore();
        host.settle(300);
        assertEquals(25, list.courseList.size());
        assertEquals(2, list.page);
        assertFalse(list.listView.loadMoreAble);

        list.listView.refresh();
        host.settle(300);
        // refresh() drops back to page 1 and keeps only the first 20 courses.
        assertEquals(20, list.courseList.size());
        assertEquals(1, list.page);

        // the class goes away: the next page fails and the page number steps back
        JsonObject removed = server.find("classes", "classId", "101");
        server.list("classes").remove(removed);
        // The finally puts the class back even if loading throws, since the server lists are
        // shared by the other tests.
        try {
            list.listView.loadMore();
            host.settle(300);
        } finally {
            server.list("classes").add(removed);
        }
        // The failed load leaves page at 1 instead of 2 and keeps the 20 courses already shown.
        assertEquals(1, list.page);
        assertEquals(20, list.courseList.size());
        assertEquals("The class does not exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseDetailShowsTheCourseAndRefusesABadId() {
        ClassCourseDetailActivity detail = (ClassCourseDetailActivity) host.start(intent(ClassCourseDetailActivity.class).putExtra("courseId", 1003L));
        host.settle(300);
        assertEquals(1, detail.courseList.size());
        assertEquals("Lesson 3", detail.courseList.get(0).getCourseName());

        // no id: the screen closes at once
        assertNull(new Host().start(intent(ClassCourseDetailActivity.class)));
        // The data-error toast comes from the id-less start above, whose null result shows the
        // screen ended while starting.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.scho_data_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupCoinsShowTitleTotalAndGainedScoresInTheThemeColour() {
        ClassGroupCoinActivity coins = (ClassGroupCoinActivity) host.start(intent(ClassGroupCoinActivity.class)
                .putExtra("classId", 101L).putExtra("groupId", 11L).putExtra("integral", "57"));
        host.settle(300);
        assertEquals(coins.getString(R.string.class_group_coin_activity_001), coins.titleView.getText().toString());
        assertEquals("57", coins.integralView.getText().toString());
        assertEquals(20, coins.coinItems.size());
        // Unlike the course list, which reads 1 after its first page, the coin counter already
        // reads 2 after the first 20 items.
        assertEquals(2, coins.page);

        coins.listView.loadMore();
        host.settle(300);
        // 23 items in all, 20 and then 3, and no further page is offered.
        assertEquals(23, coins.coinItems.size());
        assertFalse(coins.listView.loadMoreAble);

        int theme = ContextCompat.getColor(coins, R.color.v4_theme);
        int plain = ContextCompat.getColor(coins, R.color.v4_text_333333);
        // The first four rows are rendered through the adapter: a score that starts with + takes
        // the theme colour, any other the plain text colour.
        for (int i = 0; i < 4; i++) {
            TextView score = (TextView) coins.adapter.getView(i, null, coins.listView).findViewById(R.id.mTvScore);
            String text = coins.coinItems.get(i).getScore();
            assertEquals(text, score.getText().toString());
            assertEquals(text.startsWith("+") ? theme : plain, score.getCurrentTextColor());
        }
    }
}
