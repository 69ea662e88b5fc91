/*
 * Background worker that polls the server for red-point updates and broadcasts them to the rest of
 * the app. run loads the per-user cursor, then blocks on the shared requestQueue; each element
 * taken sends one request with redPointId, provided the user has a token and is not a guest. A
 * successful answer advances and saves the cursor, prepares each item's extras and passes the list
 * through NoticeManager.processRedPoints. The result is posted as a NoticeUpdateEvent on the
 * default EventBus.
 */
package app.notice.push;

import android.text.TextUtils;

import app.util.JsonUtils;
import app.util.CommonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.user.UserSession;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import de.greenrobot.event.EventBus;

import app.common.core.module.notice.event.NoticeUpdateEvent;
import app.common.core.module.notice.manager.NoticeManager;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class RedPointPollThread extends Thread {
    /**
     * Separate from NoticePollThread's queue, so the two polls are requested independently; only
     * the number of puts matters, not their values.
     */
    public static LinkedBlockingQueue<Integer> requestQueue = new LinkedBlockingQueue<>();
    public long redPointId;

    @Override
    public void run() {
        // The key differs from the notice cursor's, so the two cursors advance independently; the
        // value is -1 when nothing is stored.
        redPointId = UserSession.getLong("V4U044" + UserSession.getUserId(), -1);
        while (true) {
            try {
                // Block until a poll is requested
                requestQueue.take();
                if (TextUtils.isEmpty(UserSession.getToken()) || UserSession.isGuest()) continue;
                HttpApi.getRedPointList(redPointId, new ResultCallback() {
                    @Override
                    public void onSuccess(String response, int code, String msg) {
                        // Advanced and saved after every answered poll, whatever the result; a
                        // failed poll is asked again with the same cursor.
                        redPointId++;
                        UserSession.putLong("V4U044" + UserSession.getUserId(), redPointId);
                        List<RedPointVo> mRedPointList = JsonUtils.parseList(response, RedPointVo[].class);

                        if (CommonUtils.isEmpty(mRedPointList)) return;

                        for (RedPointVo vo : mRedPointList) {
                            // Extras are prepared on every item before processRedPoints sees the
                            // list.
                            vo.initExtrasData();
                        }
                        EventBus.getDefault().post(new NoticeUpdateEvent(NoticeManager.processRedPoints(mRedPointList)));
                    }
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
            } catch (InterruptedException e) {
                // The interrupt is only logged and the loop continues.
                e.printStackTrace();
            }
        }
    }
}
