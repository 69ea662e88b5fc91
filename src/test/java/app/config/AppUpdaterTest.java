package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.start.Host;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Test
    public void olderAppDownloadsTheNewVersionWithProgressThenAsksToInstall() {
        Activity activity = new Host().start(new Intent(RuntimeEnvironment.getApplication(), H5Activity.class));
        final List<String> calls = new ArrayList<>();
        AppUpdater.reportDeviceInfo(activity, true, new Recorder(calls));
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("New version 1.1.0", ((TextView) dialog.findViewById(R.id.mTvTitle)).getText().toString());

        final NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        final List<Integer> progress = new ArrayList<>();
        dialog.findViewById(R.id.mTvConfirm).performClick();
        assertEquals("[onStart]", calls.toString());
        Host.idleUntil(() -> {
            Notification shown = shadowOf(notifications).getNotification(1001);
            if (shown != null) {
                progress.add(shown.extras.getInt(Notification.EXTRA_PROGRESS));
            }
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(200000, new File(AppUpdater.getApkFilePath()).length());
        assertTrue(progress.contains(0));
        assertEquals("Download complete", AppUpdater.getNotificationBuilder().build().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(null, shadowOf(notifications).getNotification(1001));
    }

    /** Records which of the callback's methods ran. */
    static class Recorder implements AppUpdater.UpdateCallback {
        final List<String> calls;

        Recorder(List<String> calls) {
            this.calls = calls;
        }

        @Override
        public void onStart() {
            calls.add("onStart");
        }

        @Override
        public void onDismiss() {
            calls.add("onDismiss");
        }

        @Override
        public void onConfirm() {
            calls.add("onConfirm");
        }

        @Override
        public void onError(String message) {
            calls.add("onError " + message);
        }
    }
}
