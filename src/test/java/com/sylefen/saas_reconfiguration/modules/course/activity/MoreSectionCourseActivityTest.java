/*
 * Loads one section's courses into MoreSectionCourseActivity in pages of 20. The first page gives
 * 20 items, load more adds the last 5 of 25, and refresh goes back to page 1 with 20 items. Item
 * taps check the toast for an item that cannot be opened here, the extras CourseInfoActivity
 * receives, and that a course on sale opens SKUInfoActivity.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import app.start.Host;

import com.sylefen.saas_reconfiguration.modules.order.activity.SKUInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreSectionCourseActivityTest {

    private final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    private MoreSectionCourseActivity open(long courseId) {
        return (MoreSectionCourseActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MoreSectionCourseActivity.class)
                .putExtra("courseId", courseId).putExtra("sectionId", 31L).putExtra("sectionName", "Basics")
                .putExtra("sectionTotal", 2).putExtra("sectionIndex", 1));
    }

    @Test
    public void pagesOfTwentyRefreshLoadMoreAndOpenACourse() {
        MoreSectionCourseActivity screen = open(9);
        // Loading is asynchronous, so each step waits for the list size it expects.
        Host.idleUntil(() -> screen.sectionItems.size() == 20);
        assertEquals(20, screen.sectionItems.size());
        screen.listView.loadMore();
        Host.idleUntil(() -> screen.sectionItems.size() == 25);
        assertEquals(25, screen.sectionItems.size());
        // A second page of 5 is shorter than 20, which turns loading more off.
        assertEquals(false, screen.listView.loadMoreAble);
        screen.listView.refresh();
        Host.idleUntil(() -> screen.sectionItems.size() == 20);
        assertEquals(1, screen.pageNum);

        // Position 4 toasts instead of opening a course.
        screen.listView.performItemClick(null, 4, 0);
        assertEquals("Open this item on the course page", ShadowToast.getTextOfLatestToast());
        screen.listView.performItemClick(null, 0, 0);
        host.settle(100);
        assertSame(CourseInfoActivity.class, host.top().getClass());
        Intent opened = host.top().getIntent();
        // Position 0 opens course 601 with isLast true, index 1, and the total of 25 loaded items.
        assertEquals(601, opened.getLongExtra("courseId", 0));
        assertEquals(true, opened.getBooleanExtra("isLast", false));
        assertEquals(1, opened.getIntExtra("index", 0));
        assertEquals(25, opened.getIntExtra("total", 0));

        // a course on sale opens its sales page first
        host.top().finish();
        host.settle(100);
        screen.listView.performItemClick(null, 1, 0);
        host.settle(300);
        assertSame(SKUInfoActivity.class, host.top().getClass());
    }

    @Test
    public void aBadCourseIdToasts() {
        // A courseId of 0 toasts that the course can't be found.
        open(0);
        assertEquals("This course can't be found", ShadowToast.getTextOfLatestToast());
    }
}
