/*
 * Covers two image screens. ShowImgActivity counts viewing seconds and reports a class item
 * finished to the server, which the test reads from finishedItems. That report is not made when
 * the item is closed at about one second, and it is made when the screen is left at 15.
 * ShowImageActivity is a gallery that deletes the shown picture after confirmation. When left, it
 * posts the remaining URLs, with the caller's fromTag, in an ImageListEvent.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.common.core.component.dialog.ConfirmDialog;
import app.common.core.component.image.event.ImageListEvent;
import app.start.Host;

import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ImageViewersTest {

    private static StubServer server;
    private final Host host = new Host();
    /**
     * Set by onEvent while the test is registered. It holds the last event received.
     */
    private ImageListEvent posted;

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    public void onEvent(ImageListEvent event) {
        posted = event;
    }

    /**
     * Each item uses class 3 with canFinishItem set. Only eventResId changes, so finishedItems can
     * tell the two cases apart.
     */
    private ShowImgActivity viewItem(long eventResId) {
        return (ShowImgActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), ShowImgActivity.class)
                .putExtra("resUrl", "/none.png").putExtra("classId", 3L).putExtra("eventResId", eventResId)
                .putExtra("canFinishItem", true));
    }

    private static boolean finished(long eventResId) {
        for (JsonElement item : server.list("finishedItems")) {
            // Comparing as strings matches the id whether the server stored it as a number or a
            // string.
            if (item.getAsJsonObject().get("eventResId").getAsString().equals(String.valueOf(eventResId))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void viewingTimeCountsAndFifteenSecondsCompleteTheClassItem() {
        ShowImgActivity viewer = viewItem(91);
        // About 1.5 seconds of real time lets the counter reach at least 1. Closing then ends the
        // screen without item 91 being finished.
        long until = System.currentTimeMillis() + 1500;
        Host.idleUntil(() -> System.currentTimeMillis() > until);
        assertTrue(viewer.readSeconds >= 1);
        viewer.findViewById(com.sylefen.manager_unionpay.R.id.close).performClick();
        host.settle(100);
        assertNull(host.top());
        assertTrue(!finished(91));

        viewer = viewItem(92);
        // Setting readSeconds to 15 directly skips the wait. Going back at that count reports item
        // 92 as finished.
        viewer.readSeconds = 15;
        viewer.onBackPressed();
        Host.idleUntil(() -> finished(92));
        assertTrue(finished(92));
    }

    @Test
    public void galleryDeletesThePictureAfterConfirmAndPostsWhatIsLeft() {
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageActivity.class).putExtra("position", 1)
                .putStringArrayListExtra("urlList", new ArrayList<>(Arrays.asList("/a.png", "/b.png", "/c.png"))).putExtra("fromTag", "form");
        ShowImageActivity gallery = (ShowImageActivity) host.start(intent);
        // Position 1 shows b.png. Deleting it leaves two URLs in urlList and two pages in the
        // adapter.
        assertEquals(1, gallery.viewPager.getCurrentItem());
        gallery.header.rightText.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        assertEquals(Arrays.asList("/a.png", "/c.png"), gallery.urlList);
        assertEquals(2, gallery.adapter.getCount());
        gallery.header.backView.performClick();
        // Leaving through the header's back view posts the event with the tag and list it was left
        // with.
        assertEquals("form", posted.getFromTag());
        assertEquals(Arrays.asList("/a.png", "/c.png"), posted.getUrlList());
        EventBus.getDefault().unregister(this);
    }
}
