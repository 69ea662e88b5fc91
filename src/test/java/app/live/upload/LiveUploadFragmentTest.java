/*
 * Tests the resource picker fragment inside LiveManageActivity against the stub server, for live
 * 1001. Four tests open the screen through open(), which waits for the first page of resources.
 * They then tap rows, submit, refresh or scroll, and check the fragment's fields and the
 * activity's result. The refresh test empties the server's shared "liveResources" array in place
 * and puts the rows back in a finally block, so later tests still see the full list.
 */
package app.live.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import app.start.Host;

import com.google.gson.JsonArray;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveResourceVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveUploadFragmentTest {

    private final Host host = new Host();

    @BeforeClass
    public static void server() {
        Host.server();
    }

    /**
     * Starts LiveManageActivity through Host with the fromWhere and liveId extras. It idles until
     * the fragment's list holds at least one resource, then settles 100 ms, so callers get a
     * filled list. The fragment is looked up in the activity's mLayoutContent container.
     */
    private LiveUploadFragment open() {
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), LiveManageActivity.class)
                .putExtra("fromWhere", "1").putExtra("liveId", "1001"));
        LiveUploadFragment fragment = (LiveUploadFragment) screen.getFragmentManager().findFragmentById(R.id.mLayoutContent);
        Host.idleUntil(() -> fragment.resourceList.size() > 0);
        host.settle(100);
        return fragment;
    }

    @Test
    public void chosenResourceIsHandedBack() {
        LiveUploadFragment fragment = open();
        // The first page holds 20 resources; the load-more test counts 23 once the next page has
        // arrived.
        assertEquals(20, fragment.resourceList.size());
        ListView list = fragment.listView;
        // Child 1 is the second row; its resource id 2002 is checked below, so this test depends
        // on the server's order of resources.
        list.getChildAt(1).performClick();
        assertTrue(fragment.submitButton.isEnabled());
        fragment.submitButton.performClick();
        Activity screen = fragment.getActivity();
        // The chosen resource comes back on the result intent as a Serializable extra under
        // "selectResource", with RESULT_OK, and the activity finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        LiveResourceVo chosen = (LiveResourceVo) shadowOf(screen).getResultIntent().getSerializableExtra("selectResource");
        assertEquals(2002, chosen.getId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappingTheChosenRowAgainClearsItAndSubmitAsksForOne() {
        LiveUploadFragment fragment = open();
        // The first tap chooses row 0 and the second tap on the same row clears the choice, so the
        // submit button turns disabled.
        fragment.listView.getChildAt(0).performClick();
        fragment.listView.getChildAt(0).performClick();
        assertFalse(fragment.submitButton.isEnabled());
        // onClick is called directly with the submit button, to reach the handler's path where
        // nothing is chosen: it toasts and leaves the activity running.
        fragment.onClick(fragment.submitButton);
        assertEquals("Choose a resource first", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.getActivity().isFinishing());
    }

    @Test
    public void aRefreshToAnEmptyListShowsNoRows() {
        LiveUploadFragment fragment = open();
        JsonArray resources = Host.server().list("liveResources");
        // deepCopy keeps the rows for the finally block. The array is emptied element by element
        // instead of being replaced, because the test only holds this array object.
        JsonArray kept = resources.deepCopy();
        while (resources.size() > 0) {
            resources.remove(0);
        }
        try {
            fragment.listView.refresh();
            Host.idleUntil(() -> !fragment.listView.refreshing);
            host.settle(100);
            // getCount includes footer views, so the count equal to the footer count means there
            // are zero resource rows after the refresh.
            assertEquals(fragment.listView.getFooterViewsCount(), fragment.listView.getCount());
        } finally {
            resources.addAll(kept);
        }
    }

    @Test
    public void theScreenMadeAgainShowsItsResources() {
        // setup() drives the activity through create, start and resume, with the same extras
        // open() uses.
        ActivityController<LiveManageActivity> controller = Robolectric.buildActivity(LiveManageActivity.class,
                new Intent().putExtra("fromWhere", "1").putExtra("liveId", "1001")).setup();
        // recreate() destroys the activity and builds a new one, so the fragment is looked up on
        // controller.get() afterwards and must load its 20 resources again.
        controller.recreate();
        LiveUploadFragment fragment = (LiveUploadFragment) controller.get().getFragmentManager().findFragmentById(R.id.mLayoutContent);
        Host.idleUntil(() -> fragment.resourceList.size() > 0);
        assertEquals(20, fragment.resourceList.size());
    }

    @Test
    public void loadMoreAppendsTheLastPageAndStops() {
        LiveUploadFragment fragment = open();
        // Selecting position 19, the last row of the first page, leads to the next page being
        // loaded. That page brings three more resources (20 + 3 = 23), pageIndex becomes 2 and
        // loadMoreAble turns false.
        fragment.listView.setSelection(19);
        Host.idleUntil(() -> fragment.resourceList.size() > 20);
        assertEquals(23, fragment.resourceList.size());
        assertEquals(2, fragment.pageIndex);
        assertFalse(fragment.listView.loadMoreAble);
    }
}
