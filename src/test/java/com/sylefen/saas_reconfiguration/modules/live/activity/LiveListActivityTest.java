/*
 * Robolectric tests of the live list against the Host test server: paging, the two label pickers
 * that narrow the list, a late response being dropped, red points, pull to refresh, and the host's
 * start-a-live flow with its camera and microphone permission request. The @Before step sets
 * userId "u1001", which one test replaces. Every test opens the screen through open(), which waits
 * for the first page and the header text before any assertion runs.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.base.util.ToastHelper;
import app.common.core.component.dialog.ConfirmDialog;
import app.common.core.module.live.dialog.LiveSelectDialog;
import app.common.core.module.notice.manager.NoticeManager;
import app.start.Host;
import app.user.UserSession;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {

    private final Host host = new Host();

    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Before
    public void signIn() {
        UserSession.putString("userId", "u1001");
    }

    /**
     * ToastHelper's loading is reached statically, not through the screen, so it is closed here
     * after each test.
     */
    @After
    public void dismissLoading() {
        ToastHelper.dismissLoading();
    }

    private LiveListActivity open() {
        LiveListActivity screen = (LiveListActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class));
        // open() waits until both the first rows and the header's right text are present, since
        // tests read both; the settle afterwards gives the list time to lay out the child rows
        // that getChildAt reads.
        Host.idleUntil(() -> screen.liveList.size() > 0 && screen.headerView.rightText.getText().length() > 0);
        host.settle(100);
        return screen;
    }

    @Test
    public void labelsNarrowTheListWhichLoadsInPagesOfTwenty() {
        LiveListActivity screen = open();
        assertEquals(111, screen.classId);
        assertEquals(20, screen.liveList.size());
        // Selecting row 19, the last of the first page of 20, makes the screen ask for the next
        // page; the server holds 25, so the second page adds only 5.
        screen.liveListView.setSelection(19);
        Host.idleUntil(() -> screen.liveList.size() > 20);
        assertEquals(25, screen.liveList.size());

        // Tapping the second child of the second-level picker switches classId to 112 and loads
        // from the start, so the list becomes that label's 8 lives instead of growing.
        screen.secondLabelPicker.itemLayout.getChildAt(1).performClick();
        Host.idleUntil(() -> screen.liveList.size() == 8);
        assertEquals(112, screen.classId);

        // A different first-level label hides the second-level picker and resets classId to 0;
        // that label holds 7 lives.
        screen.firstLabelPicker.itemLayout.getChildAt(1).performClick();
        Host.idleUntil(() -> screen.liveList.size() == 7);
        assertEquals(View.GONE, screen.secondLabelPicker.getVisibility());
        assertEquals(0, screen.classId);
    }

    @Test
    public void aListAskedForALabelLeftSinceIsDropped() throws InterruptedException {
        LiveListActivity screen = open();
        ViewGroup labels = screen.secondLabelPicker.itemLayout;
        labels.getChildAt(1).performClick();
        Host.idleUntil(() -> screen.liveList.size() == 8);
        labels.getChildAt(0).performClick();
        Thread.sleep(1000); // its full page comes in while the user goes back to the other label
        labels.getChildAt(1).performClick();
        // The closed loading dialog marks the end of the last request. The list must still hold
        // label 1's 8 lives with classId 112, so the full page asked for under label 0 was not
        // applied.
        Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(8, screen.liveList.size());
        assertEquals(112, screen.classId);
    }

    @Test
    public void redPointShowsOnItsLiveAndGoesWhenTheRowIsTapped() {
        Host.server().find("redPoints", "uuid", "rp-live-1").remove("pickedUp"); // the seeded point, new to this poll
        Host.signIn(Host.server(), "u1001");
        host.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)); // home polls the server's red points
        // The list opens only after NoticeManager holds the polled notice for this category, so
        // the red point can appear on the first row.
        Host.idleUntil(() -> !NoticeManager.getNotices(4194304L).isEmpty());
        LiveListActivity screen = open();
        ListView list = screen.liveListView;
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.mViewRedPoint).getVisibility());
        // Tapping the row clears both the screen's red point list and the stored notices for that
        // category.
        list.getChildAt(0).performClick();
        assertEquals(0, screen.redPointList.size());
        assertEquals(0, NoticeManager.getNotices(4194304L).size());
    }

    @Test
    public void aPullThatStartsOnARowRefreshes() {
        LiveListActivity screen = open();
        View row = screen.liveListView.getChildAt(0);
        // The drag starts in the middle of the first row rather than above the list, and it must
        // still put the list into its refreshing state.
        Host.pull(screen.liveListView, row.getWidth() / 2f, row.getHeight() / 2f);
        assertTrue(screen.liveListView.refreshing);
    }

    @Test
    public void hostPicksALiveAndGoesLiveOnceCameraAndMicAreAllowed() {
        LiveListActivity screen = open();
        assertEquals(View.VISIBLE, screen.headerView.rightIcon.getVisibility());
        screen.headerView.rightIcon.performClick();
        // The right header icon fetches this user's lives before the choice dialog opens, so the
        // test waits for LiveSelectDialog instead of checking at once.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LiveSelectDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView lives = dialog.findViewById(R.id.mLiveSelectList);
        assertEquals(2, lives.getAdapter().getCount());
        // Picking the second of the two lives does not open the player yet; it first requests the
        // permissions answered below.
        shadowOf(lives).performItemClick(1);

        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Robolectric only records the permission request. The test therefore grants the requested
        // permissions in the shadow application, then calls onRequestPermissionsResult itself with
        // both granted.
        shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        host.settle(100);
        assertSame(LivePlayActivity.class, host.top().getClass());
        assertEquals("Live 3", ((LivePlayActivity) host.top()).header.titleView.getText().toString());
    }

    @Test
    public void hostWithoutLivesIsToldSo() {
        // Set after the @Before sign-in, this replaces u1001 with user "3", who has no lives on
        // the test server.
        UserSession.putString("userId", "3");
        LiveListActivity screen = open();
        screen.headerView.rightIcon.performClick();
        Host.idleUntil(() -> "You have no live to start".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("You have no live to start", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedCameraExplainsAndOffersTheSettings() {
        LiveListActivity screen = open();
        // startLivePlay is called directly with null to reach the permission request without
        // picking a live.
        screen.startLivePlay(null);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The confirm button of the explanation dialog sends the user to the app details page in
        // system settings, where the permissions can be turned on.
        dialog.confirmButton.performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
