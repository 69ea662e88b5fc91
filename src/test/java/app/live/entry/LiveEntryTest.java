/*
 * Checks how LiveEntry.enterLiveChecked routes a live. A logged-out user is sent to login.
 * Otherwise liveType and state choose a web page, the live screen or the replay viewer, or else a
 * toast for an unsupported type or a live that is not running. A live that needs a newer app gets
 * an update dialog, and a replay the server lacks gets its message as a toast. The enter helper
 * asserts that each call finishes through its callback exactly once and returns the screen it
 * started.
 */
package app.live.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import app.base.util.ToastHelper;
import app.common.core.component.dialog.ConfirmDialog;
import app.start.Host;
import app.user.UserSession;
import app.util.JsonUtils;

import com.sylefen.saas_reconfiguration.function.h5.WebViewActivity;
import com.sylefen.saas_reconfiguration.function.video.activity.VideoViewerActivity;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LiveEntryTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Counts completion callbacks, so enter can wait for the next one and confirm there was only
     * one.
     */
    private final AtomicInteger finished = new AtomicInteger();

    @BeforeClass
    public static void server() {
        Host.server();
    }

    @After
    public void dismissLoading() {
        // Dismisses any loading dialog left by a test so it does not carry into the next test.
        ToastHelper.dismissLoading();
    }

    /**
     * Every live gets the same name and web URL; only the id, type and state vary.
     */
    private static LiveSimpleVo live(long id, int type, int state) {
        return JsonUtils.fromJson("{\"liveId\":" + id + ",\"liveType\":" + type + ",\"state\":" + state
                + ",\"liveName\":\"Live\",\"liveUrl\":\"http://127.0.0.1:1/web\"}", LiveSimpleVo.class);
    }

    /** Enters the live and waits for the callback; the screen it opened, or null. */
    private Intent enter(LiveSimpleVo vo) {
        int before = finished.get();
        LiveEntry.enterLiveChecked(activity, vo, finished::incrementAndGet);
        Host.idleUntil(() -> finished.get() > before);
        assertEquals(before + 1, finished.get());
        // Returns null when entry ended in a toast or dialog without starting a screen.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loggedOutUserLogsInFirst() {
        // An empty userId counts as logged out, so entry goes to LoginActivity whatever the live.
        UserSession.putString("userId", "");
        assertEquals(LoginActivity.class.getName(), enter(live(1001, 0, 2)).getComponent().getClassName());
    }

    @Test
    public void typeAndStateChooseTheScreen() {
        UserSession.putString("userId", "1");
        // Type 1 opens the web view, type 0 in state 1 the live screen, type 0 in state 3 the
        // replay viewer, and type 2 the web view.
        Intent web = enter(live(1004, 1, 2));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(LiveShowActivity.class.getName(), enter(live(1001, 0, 1)).getComponent().getClassName());
        assertEquals(VideoViewerActivity.class.getName(), enter(live(1007, 0, 3)).getComponent().getClassName());
        Intent thirdParty = enter(live(1006, 2, 2));
        assertEquals(WebViewActivity.class.getName(), thirdParty.getComponent().getClassName());
        // State 5 starts nothing and shows the not-running toast, and type 7 shows the unsupported
        // toast.
        assertEquals(null, enter(live(1005, 0, 5)));
        assertEquals("This live has not started or has ended", ShadowToast.getTextOfLatestToast());
        assertEquals(null, enter(live(1001, 7, 2)));
        assertEquals("This kind of live is not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLiveThatNeedsANewerAppAsksForTheUpdate() {
        UserSession.putString("userId", "1");
        // Live 1002 in replay state leads to an update dialog, with no loading dialog left showing
        // and no screen started.
        LiveEntry.enterLiveChecked(activity, live(1002, 0, 3), finished::incrementAndGet);
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals("Please update the app to open this item", ((ConfirmDialog) ShadowDialog.getLatestDialog()).message);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof ProgressDialog && shown.isShowing()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void replayOfALiveWithoutOneShowsTheServersWord() {
        UserSession.putString("userId", "1");
        // This is the same type and state as 1007, but for this id no replay comes back, so the
        // server's message is shown instead of a screen.
        assertEquals(null, enter(live(1001, 0, 3)));
        assertEquals("The live has no replay", ShadowToast.getTextOfLatestToast());
    }
}
