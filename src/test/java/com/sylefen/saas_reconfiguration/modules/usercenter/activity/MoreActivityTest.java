/*
 * Exercises the settings screen, MoreActivity, against the shared server: cache size and clearing,
 * the update check with download and install, WeChat unbind and rebind, and log reporting. Before
 * each test, signIn() signs in user u1001 and copies part of the demo org's module config into
 * ConfigHelper. open() then starts the screen with the user's phone and WeChat binding as extras.
 * confirm() accepts the newest dialog, and close() waits out any dialog before finishing the
 * screen. Tests that change server data restore it in finally blocks.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.LocalDatabase;
import app.common.core.component.dialog.ConfirmDialog;
import app.common.core.module.base.download.EnclosureManager;
import app.common.core.module.wechat.event.WeChatAuthEvent;
import app.config.AppUpdater;
import app.config.ConfigHelper;
import app.config.OrgSession;
import app.start.Host;
import app.user.UserSession;
import app.util.AppStorage;
import app.util.ImageLoader;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    private static StubServer server;
    private final Host host = new Host();
    /**
     * Set by open() and finished by close(), so a test that never calls open() would fail in
     * close().
     */
    private MoreActivity more;

    @BeforeClass
    public static void startServer() {
        server = Host.server();
    }

    @Before
    public void signIn() {
        Host.signIn(server, "u1001");
        // The org preference and the config entry are written before open() because the screen's
        // rows are expected to follow them.
        OrgSession.getPreferences().edit().putBoolean("V4C036", true).apply();
        JsonObject config = server.find("orgs", "code", "demo").getAsJsonObject("moduleConfig");
        // toString() stores the entry as JSON text, so a nested object or array keeps its
        // structure.
        ConfigHelper.putString("V4M086", config.get("V4M086").toString());
    }

    /** Opens settings as the tab does, with the user's phone and WeChat binding. */
    private void open() {
        JsonObject user = server.find("users", "userId", "u1001");
        more = (MoreActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
                .putExtra("mobile", user.get("mobile").getAsString()).putExtra("bindId", user.get("bindId").getAsLong())
                .putExtra("bindNickname", user.get("bindNickName").getAsString()));
    }

    /** Closes the screen once its replies are in (it leaves the EventBus). */
    @After
    public void close() {
        Host.idleUntil(() -> dialog() == null || !dialog().isShowing());
        more.finish();
        host.settle(100);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        // The main looper is idled first so a dialog posted by the click has been shown; otherwise
        // dialog() could still return the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        // ConfirmDialog exposes its confirmButton directly; any other dialog is expected to hold a
        // view with id mTvConfirm.
        if (dialog() instanceof ConfirmDialog) {
            ((ConfirmDialog) dialog()).confirmButton.performClick();
        } else {
            dialog().findViewById(R.id.mTvConfirm).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) more.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsFollowTheConfigAndCachesClearAfterConfirm() throws Exception {
        File image = new File(AppStorage.getImageCachePath(), "a.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // 1024 * 1024 zero bytes make a 1 MiB file, which is what the size row later shows as
            // 1.00M.
            out.write(new byte[1024 * 1024]);
        }
        File enclosure = new File(AppStorage.getEnclosurePath(), "notes.pdf");
        enclosure.createNewFile();
        // The record points at the file, so clearing enclosures has both a file and a record to
        // remove.
        EnclosureManager.getInstance().getRecords().edit().putString("notes", enclosure.getPath()).apply();
        // a picture the app showed is kept where Clear cache measures and empties
        ImageLoader.loadImage(new ImageView(RuntimeEnvironment.getApplication()), server.url() + "/files/certificate.png");
        // The picture loads asynchronously into the image cache next to a.png; the wait ends at
        // two entries.
        Host.idleUntil(() -> new File(AppStorage.getImageCachePath()).list().length == 2);
        assertEquals(2, new File(AppStorage.getImageCachePath()).list().length);
        open();
        // One MiB shows with two decimals as 1.00M, while an empty cache below shows as 0M without
        // them.
        assertEquals("1.00M", text(R.id.more_size));
        assertEquals("Change password", text(R.id.more_change_password));
        assertEquals(View.VISIBLE, more.findViewById(R.id.mLayoutCancelAccount).getVisibility());
        assertEquals("13800000001", text(R.id.tv_gobing));
        assertEquals("Medium", text(R.id.more_font_type));

        more.findViewById(R.id.rl_more_clean).performClick();
        confirm();
        assertEquals("0M", text(R.id.more_size));
        // The folder is empty afterwards, so clearing also removed the picture loaded through
        // ImageLoader.
        assertEquals(0, new File(AppStorage.getImageCachePath()).list().length);

        more.findViewById(R.id.mLayoutClearEnclosure).performClick();
        confirm();
        assertFalse(enclosure.exists());
        assertTrue(EnclosureManager.getInstance().getRecords().getAll().isEmpty());
    }

    @Test
    public void olderVersionDownloadsWithProgressThenAsksToInstall() {
        open();
        more.findViewById(R.id.rl_more_update).performClick();
        // The wait checks for the confirm view because the dialog appears only once the version
        // check has replied.
        Host.idleUntil(() -> dialog() != null && dialog().findViewById(R.id.mTvConfirm) != null);
        assertEquals("New version 1.6.3", ((TextView) dialog().findViewById(R.id.mTvTitle)).getText().toString());
        NotificationManager notifications = (NotificationManager) more.getSystemService(Context.NOTIFICATION_SERVICE);
        confirm();
        // Confirming starts the download, announced in notification 1001 under the apk name.
        assertEquals(AppUpdater.getApkName(), shadowOf(notifications).getNotification(1001).extras.getString(Notification.EXTRA_TITLE));
        CharSequence progress = null; // the first progress line, task by task before the download ends
        // Tasks run one at a time for at most 5 seconds, so the first progress text is read before
        // the completion text replaces it.
        for (long until = System.currentTimeMillis() + 5000; progress == null && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            progress = shadowOf(notifications).getNotification(1001).extras.getCharSequence(Notification.EXTRA_TEXT);
        }
        // Only the format is checked, since the percentage depends on how far the download had
        // got.
        assertTrue(String.valueOf(progress).matches("Downloading: \\d+%"));
        Host.idleUntil(() -> shadowOf(more).peekNextStartedActivity() != null);
        Intent install = shadowOf(more).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent is expected once the 200000-byte apk has been written to the apk
        // path.
        assertEquals(200000, new File(AppUpdater.getApkFilePath()).length());
        assertEquals("Download complete", AppUpdater.getNotificationBuilder().build().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void decliningAnOptionalUpdateKeepsTheUserSignedIn() {
        open();
        more.findViewById(R.id.rl_more_update).performClick();
        Host.idleUntil(() -> dialog() != null && dialog().findViewById(R.id.mTvCancel) != null);
        // Declining this dialog must not sign the user out.
        dialog().findViewById(R.id.mTvCancel).performClick();
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void newestVersionIsToldUpToDate() {
        open();
        JsonArray versions = server.list("appVersions");
        // Removing the entry at index 1 leaves no version the check treats as newer; the finally
        // adds it back for the other update tests.
        JsonObject newest = versions.remove(1).getAsJsonObject();
        try {
            more.findViewById(R.id.rl_more_update).performClick();
            Host.idleUntil(() -> "You have the latest version".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("You have the latest version", ShadowToast.getTextOfLatestToast());
        } finally {
            versions.add(newest);
        }
    }

    @Test
    public void weChatUnbindsAfterConfirmAndBindsThroughTheAuthCode() {
        JsonObject user = server.find("users", "userId", "u1001");
        // The deep copy lets the finally write every original field back after unbinding and
        // rebinding change the stored user.
        JsonObject before = user.deepCopy();
        try {
            open();
            assertEquals("WeChat wx-dana", text(R.id.mTvBindWeChat));
            more.findViewById(R.id.mLayoutBindWeChat).performClick();
            confirm();
            Host.idleUntil(() -> "Not bound".equals(text(R.id.mTvBindWeChat)));
            assertEquals(0, user.get("bindId").getAsLong());
            assertFalse(user.has("wechat"));

            more.findViewById(R.id.mLayoutBindWeChat).performClick();
            assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
            // With WeChat absent the tap only shows a toast, so the auth code is delivered by
            // posting WeChatAuthEvent on EventBus directly.
            EventBus.getDefault().post(new WeChatAuthEvent("code-7"));
            Host.idleUntil(() -> "WeChat bound".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("WeChat code-7", text(R.id.mTvBindWeChat));
            assertEquals("code-7", user.get("wechat").getAsString());
        } finally {
            for (String field : before.keySet()) {
                user.add(field, before.get(field));
            }
        }
    }

    @Test
    public void reportedLogReachesTheServer() throws Exception {
        open();
        LocalDatabase.addBehavior(new Behavior("opened settings", ""));
        // The count before reporting is the index where the new server log is expected to land.
        int before = server.list("behaviorLogs").size();
        more.findViewById(R.id.mLayoutReport).performClick();
        confirm();
        Host.idleUntil(() -> "Log sent, thank you".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject log = server.list("behaviorLogs").get(before).getAsJsonObject();
        assertTrue(log.get("beginTime").getAsLong() > 0);
        // The uploaded log file is fetched from its fileUrl and must contain the behaviour
        // recorded above.
        try (InputStream file = new URL(log.get("fileUrl").getAsString()).openStream()) {
            assertTrue(new String(file.readAllBytes(), StandardCharsets.UTF_8).contains("opened settings"));
        }
    }
}
