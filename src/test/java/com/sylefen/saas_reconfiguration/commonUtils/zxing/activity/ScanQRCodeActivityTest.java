/*
 * Drives ScanQRCodeActivity end to end against the server from Host.server(). The scan helper
 * opens a fresh scanner from a plain caller activity and feeds it a decoded text, with {server}
 * replaced by the server's URL. It then waits until the scanner either starts another activity or
 * shows a ConfirmDialog. The tests check which screen and extras each kind of code leads to, and
 * that confirming a question joins or signs in through records the server keeps. They also check
 * that codes the app does not accept show an error message. One test covers the album path, where
 * a picture planted by DevicePictures is picked and decoded instead of a camera frame.
 */
package com.sylefen.saas_reconfiguration.commonUtils.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import app.common.core.component.dialog.ConfirmDialog;
import app.core.base.module.exam.ExamActivity;
import app.start.DevicePictures;
import app.start.Host;

import com.google.gson.JsonObject;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.AttenHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassIntroductionActivity;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;
import com.sylefen.saas_reconfiguration.modules.order.activity.PacketOrderActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQRCodeActivityTest {

    private static StubServer server;
    /**
     * A new instance per test. It starts the intents that callers record and returns the activity
     * on top via top().
     */
    private final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    @Before
    public void setUp() {
        // Granted before each test so no permission request stands between opening the scanner and
        // scanning or picking a picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private ScanQRCodeActivity open() {
        // ScanQRCodeActivity.start only records the intent on the caller's shadow. host.start is
        // what turns that intent into a running scanner.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScanQRCodeActivity.start(caller, 1);
        return (ScanQRCodeActivity) host.start(shadowOf(caller).getNextStartedActivity());
    }

    /** The question or error the scanner shows (its loading dialog aside). */
    private static ConfirmDialog shownDialog() {
        // The loop keeps the last matching dialog, so the newest ConfirmDialog still showing wins
        // over older ones. The loading dialog is skipped because it is not a ConfirmDialog. If
        // none is showing, the result is null.
        ConfirmDialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmDialog && dialog.isShowing()) {
                shown = (ConfirmDialog) dialog;
            }
        }
        return shown;
    }

    /** Hands the scanner a code as its camera would, and waits for the screen it opens (or a dialog). */
    private Intent scan(String text) {
        ScanQRCodeActivity scanner = open();
        // The placeholder lets code texts be written before the server's URL is known.
        scanner.onScanQRCodeSuccess(text.replace("{server}", server.url()));
        // peekNextStartedActivity leaves the intent in place for the next line. When a dialog
        // appears instead, getNextStartedActivity returns null, and the tests assert that null as
        // the sign that a question or error was shown.
        Host.idleUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null || shownDialog() != null);
        return shadowOf(scanner).getNextStartedActivity();
    }

    private static String code(String id) {
        // For example, code("task") gives "{server}/qrcode?scho=1&id=task", which scan then
        // completes with the server's URL.
        return "{server}/qrcode?scho=1&id=" + id;
    }

    @Test
    public void codePickedFromTheAlbumIsDecodedAndFollowed() {
        DevicePictures.install();
        // The picture holds a QR code for the attendance URL. The scanner must decode it back from
        // the file after it is picked.
        DevicePictures.qrCode("Pictures", "attendance.jpg", server.url() + "/qrcode?scho=1&id=attendance");
        ScanQRCodeActivity scanner = open();

        // The album button only starts PictureSelectActivity. settle lets the picker come up
        // before its grid is read.
        scanner.findViewById(R.id.mIvAlbum).performClick();
        assertEquals(PictureSelectActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        host.settle(200);
        GridView grid = host.top().findViewById(R.id.mGridView);
        // Ticking the first cell and pressing the title bar's right button hands that picture back
        // to the scanner, which follows it like a camera scan.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.mIvChecked).performClick();
        host.top().findViewById(R.id.mTitleBarRight).performClick();
        host.settle(200);
        Host.idleUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null);

        Intent opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals(AttenHistoryActivity.class.getName(), opened.getComponent().getClassName());
        // The attendance code resolves on the server to class c201. That class is passed on as
        // classId, and the toast names it.
        assertEquals("c201", opened.getStringExtra("classId"));
        assertEquals("Signed in to Sales Basics", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachCodeTypeOpensWhatItStandsFor() {
        // Text that is not a URL opens QRCodeResultActivity, with the text unchanged under
        // "result".
        Intent text = scan("Meeting room 3");
        assertEquals(QRCodeResultActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("Meeting room 3", text.getStringExtra("result"));
        // A /page URL with scho=2 opens DisplayHtmlActivity. The same path with scho=9 is rejected
        // in the last test.
        assertEquals(DisplayHtmlActivity.class.getName(), scan("{server}/page?scho=2").getComponent().getClassName());
        assertEquals(TaskDetailInfoActivity.class.getName(), scan(code("task")).getComponent().getClassName());
        assertEquals(ClassIntroductionActivity.class.getName(), scan(code("class")).getComponent().getClassName());
        // Some targets carry extras that set their mode: examType 1 for the exam,
        // raffleEnterObjectType "KS" for the exam inside a class, flag "qrCode" for the course,
        // and collectionId 301 for the collection.
        Intent exam = scan(code("exam"));
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(1, exam.getIntExtra("examType", 0));
        Intent classExam = scan(code("class-exam"));
        assertEquals(TaskAndClassDetailActivity.class.getName(), classExam.getComponent().getClassName());
        assertEquals("KS", classExam.getStringExtra("raffleEnterObjectType"));
        assertEquals(ProjectClassActivity.class.getName(), scan(code("new-sign")).getComponent().getClassName());
        Intent course = scan(code("course"));
        assertEquals(CourseInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("qrCode", course.getStringExtra("flag"));
        assertEquals(GameMapActivity.class.getName(), scan(code("game")).getComponent().getClassName());
        Intent collection = scan(code("collection"));
        assertEquals(PacketOrderActivity.class.getName(), collection.getComponent().getClassName());
        assertEquals(301, collection.getLongExtra("collectionId", 0));
        // A live's key: a guest is sent to login, a member into the live.
        String live = "{server}/live?scho=3&type=1&key=k1001";
        assertEquals(LoginActivity.class.getName(), scan(live).getComponent().getClassName());
        // After u1001 is signed in, the same live code opens LiveShowActivity with liveId 1001
        // instead of LoginActivity.
        Host.signIn(server, "u1001");
        Intent room = scan(live);
        assertEquals(LiveShowActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1001, room.getLongExtra("liveId", 0));
        // new-class asks first, so scan returns null. Confirming the dialog starts
        // ProjectClassInfoActivity from the activity on top.
        assertEquals(null, scan(code("new-class")));
        shownDialog().confirmButton.performClick();
        assertEquals(ProjectClassInfoActivity.class.getName(), shadowOf(host.top()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void joinAndSignInCodesAskThenJoinAndSignIn() {
        // class-sign asks before acting. Confirming joins class c201 on the server, signs the user
        // in, and then opens AttenHistoryActivity.
        assertEquals(null, scan(code("class-sign")));
        shownDialog().confirmButton.performClick();
        ScanQRCodeActivity scanner = (ScanQRCodeActivity) host.top();
        Host.idleUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertEquals(AttenHistoryActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        // server.find returns the signClasses record whose classId is c201. joined must now be
        // true, and s1 must be the first entry of signedIn.
        JsonObject attendanceClass = server.find("signClasses", "classId", "c201");
        assertTrue(attendanceClass.get("joined").getAsBoolean());
        assertEquals("s1", attendanceClass.getAsJsonArray("signedIn").get(0).getAsString());

        // The new-class-sign path ends in ProjectClassActivity. Class 101's joinStateV2 must
        // become 4, and exactly one classSignIns record must be written.
        assertEquals(null, scan(code("new-class-sign")));
        shownDialog().confirmButton.performClick();
        ScanQRCodeActivity newScanner = (ScanQRCodeActivity) host.top();
        Host.idleUntil(() -> shadowOf(newScanner).peekNextStartedActivity() != null);
        assertEquals(ProjectClassActivity.class.getName(), shadowOf(newScanner).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, server.find("classes", "classId", "101").get("joinStateV2").getAsInt());
        assertEquals(1, server.list("classSignIns").size());
    }

    @Test
    public void unknownAndForeignCodesShowTheErrorDialog() {
        // An id the server does not know shows scan_qrcode_activity_008 as the dialog's message.
        assertEquals(null, scan(code("old")));
        ConfirmDialog dialog = shownDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.scan_qrcode_activity_008), dialog.message);

        // scho=9 shows scan_qrcode_activity_006. Cancelling closes the scanner, which the check
        // accepts as no top activity, another activity, or a finishing scanner.
        assertEquals(null, scan("{server}/page?scho=9"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.scan_qrcode_activity_006), shownDialog().message);
        shownDialog().cancelButton.performClick();
        assertTrue(host.top() == null || !(host.top() instanceof ScanQRCodeActivity) || host.top().isFinishing());
    }
}
