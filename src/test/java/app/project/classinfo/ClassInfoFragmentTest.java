/*
 * Tests ClassInfoFragment in ProjectClassInfoActivity against a stub server whose classes and
 * orders are reset from /server/seed.json before each test, with user 1 signed in. Each test opens
 * a class by id, clicks the fragment's views and checks visibility, toasts and the activity on
 * top. It also checks the server's stored class and order records, whose joinStateV2, userCount,
 * payState and operationState change in answer to the app's calls. Confirmations go through the
 * latest ConfirmDialog. Expected texts are built from the app's string resources with format
 * arguments.
 */
package app.project.classinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.common.core.component.dialog.ConfirmDialog;
import app.start.Host;
import app.user.UserSession;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassApplicationFormEditActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import server.StubServer;

/** The class info screen: what it shows, joining, and the application's, membership's and order's actions. */
@RunWith(RobolectricTestRunner.class)
public class ClassInfoFragmentTest {

    private static StubServer server;
    private final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    /** Every test starts from the seeded classes and a signed-in user. */
    @Before
    public void seedClasses() {
        // Gson's JsonObject.add replaces an existing property, so each test gets fresh classes and
        // orders. This matters because tests change join states, user counts and order states on
        // the server.
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server.state.add("classes", seed.get("classes"));
        server.state.add("orders", seed.get("orders"));
        UserSession.putString("userId", "1");
    }

    /**
     * Settles 300 ms after starting so the class detail has loaded before the fragment is
     * returned. For an id the server lacks, such as 999, the fragment is returned with its empty
     * state.
     */
    private ClassInfoFragment open(long classId) {
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), ProjectClassInfoActivity.class)
                .putExtra("classId", classId));
        host.settle(300);
        return (ClassInfoFragment) screen.getFragmentManager().findFragmentById(R.id.mLayoutContent);
    }

    private static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /**
     * Server records are matched by classId as a string.
     */
    private static JsonObject stored(long classId) {
        return server.find("classes", "classId", String.valueOf(classId));
    }

    /**
     * The latest dialog must be a ConfirmDialog, or the cast fails. After the click, the test
     * settles 300 ms for the server call that follows.
     */
    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ConfirmDialog) dialog).confirmButton.performClick();
        host.settle(300);
    }

    @Test
    public void showsTheClassDetailAndRole() {
        ClassInfoFragment info = open(101);
        assertEquals("Sales Basics", info.titleText.getText().toString());
        assertEquals(text(R.string.project_class_info_activity_009), info.stateText.getText().toString());
        // "12/30" and a remaining count of 18 agree: 30 - 12 = 18 seats.
        assertEquals("12/30", info.peopleText.getText().toString());
        assertEquals(text(R.string.project_class_info_activity_034, 18), info.remainingText.getText().toString());
        assertEquals("Room 301, Main Building", info.addressText.getText().toString());
        assertEquals("12", info.creditsText.getText().toString());
        assertEquals("Opening talk", info.courseText.getText().toString());
        assertEquals(View.VISIBLE, info.allCourseText.getVisibility());
        assertEquals(View.VISIBLE, info.resLayout.getVisibility());
        assertEquals(View.GONE, info.qrCodeLayout.getVisibility());
        assertEquals(View.VISIBLE, info.joinBigText.getVisibility());
        assertEquals(View.VISIBLE, info.allPeopleText.getVisibility()); // the user teaches this class

        // No class 999 is seeded, so only the project_class_info_activity_007 toast appears.
        open(999);
        Host.idleUntil(() -> ShadowToast.showedToast(text(R.string.project_class_info_activity_007)));
        assertTrue(ShadowToast.showedToast(text(R.string.project_class_info_activity_007)));
        // getLatestDialog is the loading dialog still showing; onBackPressed must dismiss it.
        Dialog loading = ShadowDialog.getLatestDialog(); // left over the empty screen: back closes it
        loading.onBackPressed();
        assertFalse(loading.isShowing());
    }

    @Test
    public void joinNeedsLoginSeatsAnOpenStateAndTheAgreement() {
        // An empty userId counts as signed out: the join tap opens LoginActivity. The id is put
        // back before the next checks.
        UserSession.putString("userId", "");
        open(101).joinBigText.performClick();
        host.settle(300);
        assertSame(LoginActivity.class, host.top().getClass());
        UserSession.putString("userId", "1");

        // The seeded classes 103, 108 and 107 each give a different refusal toast, from the big
        // join button or from rejectText.
        open(103).joinBigText.performClick();
        assertEquals(text(R.string.class_introduction_activity_040), ShadowToast.getTextOfLatestToast());
        open(108).joinBigText.performClick();
        assertEquals(text(R.string.project_class_info_activity_028), ShadowToast.getTextOfLatestToast());
        open(107).rejectText.performClick();
        assertEquals(text(R.string.project_class_info_activity_030), ShadowToast.getTextOfLatestToast());

        ClassInfoFragment withForm = open(104);
        assertEquals(View.VISIBLE, withForm.joinSmallLayout.getVisibility());
        // A tap before agreeLayout is tapped only toasts; after the agreement it opens
        // ClassApplicationFormEditActivity with formMainId 501 for class 104.
        withForm.joinSmallText.performClick();
        assertEquals(text(R.string.project_class_info_activity_023), ShadowToast.getTextOfLatestToast());
        withForm.agreeLayout.performClick();
        withForm.joinSmallText.performClick();
        host.settle(300);
        assertSame(ClassApplicationFormEditActivity.class, host.top().getClass());
        assertEquals(501L, host.top().getIntent().getLongExtra("formMainId", 0));
    }

    @Test
    public void joiningWithoutAFormFollowsTheAnswer() {
        // Joining class 105 shows checkingLayout and leaves joinStateV2 at 1 on the server.
        ClassInfoFragment audited = open(105);
        audited.joinBigText.performClick();
        Host.idleUntil(() -> audited.checkingLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, audited.checkingLayout.getVisibility());
        assertEquals(1, stored(105).get("joinStateV2").getAsInt());

        // Joining class 101 moves to ProjectClassActivity, and the server sets joinStateV2 to 4
        // and raises userCount from 12 to 13.
        open(101).joinBigText.performClick();
        host.settle(300);
        assertSame(ProjectClassActivity.class, host.top().getClass());
        assertEquals(4, stored(101).get("joinStateV2").getAsInt());
        assertEquals(13, stored(101).get("userCount").getAsInt());
    }

    @Test
    public void payingOpensThePaymentWhichAnswersUnpaid() {
        // The payment for class 109 ends with the union_pay_dialog_003 toast, the order C109-1 at
        // payState 1 and the class at joinStateV2 3.
        ClassInfoFragment unpaid = open(109);
        unpaid.payLayout.performClick();
        Host.idleUntil(() -> ShadowToast.showedToast(text(R.string.union_pay_dialog_003)));
        host.settle(300);
        assertTrue(ShadowToast.showedToast(text(R.string.union_pay_dialog_003)));
        assertEquals(1, server.find("orders", "orderSn", "C109-1").get("payState").getAsInt());
        assertEquals(3, stored(109).get("joinStateV2").getAsInt());
    }

    @Test
    public void anOrderNotPaidInTimeIsClosedAndTheClassCanBeJoinedAgain() {
        // Order C109-1 is given an expiry two seconds from now. Idling until the big join button
        // is visible lets that time pass; by then the pay layout is gone and the server's
        // operationState is 2.
        server.find("orders", "orderSn", "C109-1").addProperty("payExpireTime", System.currentTimeMillis() + 2000);
        ClassInfoFragment unpaid = open(109);
        Host.idleUntil(() -> unpaid.joinBigText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unpaid.waitPayLayout.getVisibility());
        assertEquals(2, server.find("orders", "orderSn", "C109-1").get("operationState").getAsInt());
    }

    @Test
    public void cancelApplicationQuitAndCancelOrderAfterConfirming() {
        // Confirming the cancel on class 110 finishes the screen, so no activity is left on top,
        // and the server resets joinStateV2 to 0.
        open(110).checkingCancelText.performClick();
        confirm();
        assertNull(host.top());
        assertEquals(0, stored(110).get("joinStateV2").getAsInt());

        // Quitting class 106 resets joinStateV2 to 0 and drops userCount to 11.
        ClassInfoFragment joined = open(106);
        assertEquals(View.VISIBLE, joined.quitText.getVisibility());
        joined.quitText.performClick();
        confirm();
        assertEquals(0, stored(106).get("joinStateV2").getAsInt());
        assertEquals(11, stored(106).get("userCount").getAsInt());

        ClassInfoFragment unpaid = open(109);
        assertEquals(View.VISIBLE, unpaid.waitPayLayout.getVisibility());
        // The amount is shown with the yuan sign, as ¥50.00.
        assertEquals("\u00a550.00", unpaid.payAmountText.getText().toString());
        String remaining = unpaid.remainingTimeText.getText().toString(); // what is left since the order was first handed out
        // The actual text is the assertion message. Either exactly 15:00 or any text starting with
        // 14: is accepted, which allows for up to a minute having passed.
        assertTrue(remaining, remaining.equals(text(R.string.project_class_info_activity_037, "15:00"))
                || remaining.startsWith(text(R.string.project_class_info_activity_037, "14:")));
        unpaid.cancelOrderLayout.performClick();
        confirm();
        assertEquals(text(R.string.class_introduction_activity_039), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.find("orders", "orderSn", "C109-1").get("operationState").getAsInt());
        // Reopening class 109 after the cancel shows the server back at joinStateV2 0.
        open(109);
        assertEquals(0, stored(109).get("joinStateV2").getAsInt());
    }
}
