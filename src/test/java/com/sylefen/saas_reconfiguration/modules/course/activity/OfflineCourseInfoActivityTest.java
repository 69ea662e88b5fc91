/*
 * Opens OfflineCourseInfoActivity on courses saved in LocalDatabase as DownloadInfo records and
 * checks the screen shown for each resource type. The types covered are video, image, pages, HTML
 * and link, and audio. Before each test, u7 is put into UserSession as the userId that the saved
 * records carry. After each test, the CourseReadTimer timers are cancelled and its records
 * cleared, since that state is static and would carry into the next test. getStart reads the start
 * time of the current reading session, and the tests use it to find the record that a play
 * created.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.client.core.module.course.util.VideoTimeUtils;
import app.common.LocalDatabase;
import app.common.core.component.dialog.ConfirmDialog;
import app.config.ConfigHelper;
import app.course.timer.CourseReadTimer;
import app.start.Host;
import app.user.UserSession;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.player.TXVideoPlayer;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class OfflineCourseInfoActivityTest {

    private final Host host = new Host();

    @BeforeClass
    public static void startServer() {
        Host.server();
    }

    @Before
    public void signIn() {
        UserSession.putString("userId", "u7");
    }

    @After
    public void stopTimers() {
        CourseReadTimer.cancelTimers();
        CourseReadTimer.records.clear();
    }

    /** Opens the downloaded course (given as the fields of its JSON). */
    private Activity open(String courseId, String fields) {
        // The course JSON is built from the id, a title, and the given fields. save gives info the
        // id that the intent passes as downloadInfoId.
        DownloadInfo info = new DownloadInfo("u7", courseId, "{\"courseId\":\"" + courseId + "\",\"title\":\"Course " + courseId + "\"," + fields + "}", null);
        LocalDatabase.getOrm().save(info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineCourseInfoActivity.class)
                .putExtra("downloadInfoId", info.getId()).putExtra("courseId", Long.parseLong(courseId));
        return host.start(intent);
    }

    private static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void aCourseNotOnTheDeviceToastsAndCloses() {
        // No record has id 999, so the screen toasts course_info_activity_001 and closes, leaving
        // nothing on top.
        host.start(new Intent(RuntimeEnvironment.getApplication(), OfflineCourseInfoActivity.class)
                .putExtra("downloadInfoId", 999).putExtra("courseId", 5L));
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.course_info_activity_001)));
        assertEquals(null, host.top());
    }

    @Test
    public void videoPlaysAfterConfirmWithItsSeekRuleSpeedFullScreenAndResumeBar() {
        ConfigHelper.putString("V4M118", "false");
        // A position of 42000 ms saved for this URL makes the resume bar appear. Jumping goes to
        // 42, the saved value divided by 1000.
        VideoTimeUtils.saveVideoTime("http://127.0.0.1:1/v.mp4", 42000);
        Activity activity = open("501", "\"resTypeId\":\"1\",\"resUrl\":\"http://127.0.0.1:1/v.mp4\",\"mediaSecond\":125");
        // mediaSecond 125 shows as 02:05, that is 2 minutes and 5 seconds.
        assertEquals("02:05", ((TextView) view(activity, R.id.mTvVideoDuration)).getText().toString());
        view(activity, R.id.mLayoutVideoPlay).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).confirmButton.performClick();
        host.settle(50);
        TXVideoPlayer player = view(activity, R.id.mTXVideoPlayer);
        assertTrue(player.isPlaying());
        assertNotNull(CourseReadTimer.findRecord("501", getStart()));

        player.dragTo(30);
        // With V4M118 set to "false", the drag to 30 is refused with the course_info_activity_024
        // toast.
        assertEquals(activity.getString(R.string.course_info_activity_024), ShadowToast.getTextOfLatestToast());
        player.setSpeed(1.5f);
        // A speed change is stored on the current read record.
        assertEquals(1.5f, CourseReadTimer.findRecord("501", getStart()).getSpeed(), 0f);

        View jump = view(activity, R.id.mLayoutWatchJump);
        assertEquals(View.VISIBLE, jump.getVisibility());
        jump.performClick();
        assertEquals(42, player.getCurrentPlaybackTime());
        assertEquals(View.GONE, jump.getVisibility());

        // Full screen keeps the same activity, turns it to landscape, and moves the player into
        // the full container. Back returns the player to its normal container without finishing
        // the screen.
        player.toggleFullScreen();
        host.settle(50);
        assertSame(activity, host.top()); // the screen turned to landscape, keeping the player
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, activity.getResources().getConfiguration().orientation);
        assertEquals(View.VISIBLE, view(activity, R.id.mFullContainer).getVisibility());
        assertSame(view(activity, R.id.mVideoPlayFullContainer), player.getParent());
        activity.onBackPressed();
        assertEquals(View.GONE, view(activity, R.id.mFullContainer).getVisibility());
        assertSame(view(activity, R.id.mVideoPlayContainer), player.getParent());
        assertFalse(activity.isFinishing());
    }

    private static long getStart() {
        // The current key is read as three leading characters followed by a start time.
        // substring(3) drops those characters before parsing.
        return Long.parseLong(CourseReadTimer.getCurrentKey().substring(3));
    }

    @Test
    public void imageOpensTheViewerInTheSameSession() {
        Activity activity = open("503", "\"resTypeId\":\"2\",\"resUrl\":\"/none.png\"");
        view(activity, R.id.mIvImage).performClick();
        host.settle(100);
        // The image viewer gets the course id and the same start time as startReadCourseTime, so
        // reading continues in one session.
        assertSame(ShowImgActivity.class, host.top().getClass());
        assertEquals("503", host.top().getIntent().getStringExtra("courseId"));
        assertEquals(getStart(), host.top().getIntent().getLongExtra("startReadCourseTime", 0));
    }

    @Test
    public void pagesTurnWithTheirCounterAndTheLastPageIsKept() {
        Activity activity = open("504", "\"resTypeId\":\"4\",\"resUrl\":\"/offline/504\",\"pages\":\"3\"");
        TextView counter = view(activity, R.id.mTvPPTNum);
        // A pages value of "3" gives 1/3. Turning to item 1 shows 2/3.
        assertEquals("1/3", counter.getText().toString());
        View guide = view(activity, R.id.mLayoutPPTGuide);
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        ((ViewPager) view(activity, R.id.mViewPagerPPT)).setCurrentItem(1);
        assertEquals("2/3", counter.getText().toString());
        activity.finish();
        host.settle(100);

        // Reopening the same course lands on page index 1 and keeps the guide hidden after it was
        // dismissed earlier.
        activity = open("504", "\"resTypeId\":\"4\",\"resUrl\":\"/offline/504\",\"pages\":\"3\"");
        assertEquals(1, ((ViewPager) view(activity, R.id.mViewPagerPPT)).getCurrentItem());
        assertEquals(View.GONE, view(activity, R.id.mLayoutPPTGuide).getVisibility());
    }

    @Test
    public void htmlShowsTheServersPageAndLinksOpenTheirWebPage() {
        Activity activity = open("501", "\"resTypeId\":\"8\"");
        WebView web = view(activity, R.id.mWebView);
        // The page arrives asynchronously through loadDataWithBaseURL, so the test waits for it
        // before checking its text.
        Host.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Keep your distance."));
        activity.finish();
        host.settle(100);

        // With courseType 3, the link opens DisplayHtml5Activity at the server's page for course
        // 501, not the stored resUrl.
        activity = open("501", "\"resTypeId\":\"6\",\"courseType\":3,\"resUrl\":\"http://127.0.0.1:1/old\"");
        view(activity, R.id.mLayoutLink).performClick();
        Host.idleUntil(() -> shadowOf(host.top()).peekNextStartedActivity() != null);
        host.settle(100);
        assertSame(DisplayHtml5Activity.class, host.top().getClass());
        assertEquals("http://127.0.0.1:1/course/501?schoPlatform=1", host.top().getIntent().getStringExtra("resUrl"));
    }

    @Test
    public void audioPlaysAndPausesUnlessSkippingIsOffForAnUnreadCourse() {
        // Gives the shadow player a 60000 ms duration and no preparation delay for this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:1/a.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // Captures the shadow of the player the screen creates, so its state can be checked after
        // the screen closes.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        Activity activity = open("505", "\"resTypeId\":\"9\",\"resUrl\":\"http://127.0.0.1:1/a.mp3\",\"audioTime\":60");
        assertEquals("01:00", ((TextView) view(activity, R.id.mTvAudioDuration)).getText().toString());
        View play = view(activity, R.id.mIvAudioPlay);
        play.performClick();
        host.settle(50);
        assertTrue(play.isSelected());
        assertNotNull(CourseReadTimer.findRecord("505", getStart()));
        play.performClick();
        assertFalse(play.isSelected());
        activity.finish();
        host.settle(100);
        assertEquals(ShadowMediaPlayer.State.END, player[0].getState()); // the paused player is released

        // Course 506 has not been opened before, so with V4M118 set to "false" the play tap toasts
        // course_info_activity_024.
        ConfigHelper.putString("V4M118", "false");
        activity = open("506", "\"resTypeId\":\"9\",\"resUrl\":\"http://127.0.0.1:1/a.mp3\"");
        view(activity, R.id.mIvAudioPlay).performClick();
        assertEquals(activity.getString(R.string.course_info_activity_024), ShadowToast.getTextOfLatestToast());
    }
}
