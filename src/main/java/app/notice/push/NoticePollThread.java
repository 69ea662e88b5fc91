/*
 * Background worker that fetches new notices from the server and shows each one as a system
 * notification. run reads the saved cursor, then waits on the shared requestQueue; each element
 * taken triggers one request with the current noticeId. A successful answer advances and saves the
 * cursor, tells NotificationHandledList about new notices and hands the parsed list to
 * showNotifications. Each notice gets a fresh id from NotificationHelper, used as the notification
 * id, as the PendingIntent request code and as an extra for NotificationHandleActivity.
 */
package app.notice.push;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.util.JsonUtils;
import app.util.CommonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.user.UserSession;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.notice.push.NotificationHandleActivity;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.NotificationVo;

import app.notice.display.NotificationHelper;
import app.notice.handle.NotificationHandledList;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class NoticePollThread extends Thread {
    /**
     * Static, so it is shared by all instances; the queued value is never read, so each put simply
     * asks for one more poll.
     */
    public static LinkedBlockingQueue<Integer> requestQueue = new LinkedBlockingQueue<>();
    public long noticeId;

    public final void showNotifications(List<NotificationVo> mNoticeList) {
        SaasApplication mContext = SaasApplication.instance;
        for (NotificationVo vo : mNoticeList) {
            int requestId = NotificationHelper.nextNotificationId();
            Intent intent = new Intent(mContext, NotificationHandleActivity.class);
            // The activity receives the same id the notification is posted under, together with
            // the notice itself.
            intent.putExtra("id", requestId);
            intent.putExtra("data", vo);
            // Channel id matches the one NotificationHelper.showNotification creates before
            // posting.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "unionpay");
            builder.setContentTitle(vo.getTitle());
            builder.setContentText(vo.getContent());
            builder.setSmallIcon(R.drawable.icon);
            builder.setAutoCancel(true);
            // A distinct request code keeps each notification's own extras
            builder.setContentIntent(PendingIntent.getActivity(mContext, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            NotificationHelper.showNotification(builder.build(), requestId);
        }
    }

    @Override
    public void run() {
        // The cursor is stored per user id and defaults to -1 when nothing is saved yet.
        noticeId = UserSession.getLong("V4U043" + UserSession.getUserId(), -1);

        while (true) {
            try {
                // Block until a poll is requested
                requestQueue.take();

                // Without a token, or for a guest, the poll is skipped and noticeId is left
                // unchanged.
                if (TextUtils.isEmpty(UserSession.getToken()) || UserSession.isGuest())
                    continue;

                HttpApi.getNotificationList(noticeId, new ResultCallback() {

                    @Override
                    public void onSuccess(final String response, int code, String msg) {
                        // Advanced and saved on every answered poll, whatever it brings; a failed
                        // poll is asked again with the same cursor. The first turns -1 into 0.
                        noticeId++;
                        UserSession.putLong("V4U043"
                                        + UserSession.getUserId(), noticeId);
                        List<NotificationVo> mNoticeList = JsonUtils.parseList(response, NotificationVo[].class);
                        // A null or empty result ends here, after the cursor has already been
                        // saved.
                        if (CommonUtils.isEmpty(mNoticeList))
                            return;
                        // Called only when at least one notice arrived, before the notices are
                        // shown.
                        NotificationHandledList.onNewNotices();

                        showNotifications(mNoticeList);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
            } catch (InterruptedException e) {
                // An interrupt is only logged; the loop goes on, so the thread keeps serving
                // requests.
                e.printStackTrace();
            }
        }
    }
}
