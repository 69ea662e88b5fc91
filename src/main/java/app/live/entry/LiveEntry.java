/*
 * Routes a tap on a live item to the right screen. enterLiveChecked sends users who are not logged
 * in to login; otherwise it shows the required dialog, whose action runs a login check and then
 * reaches dispatchByType through enterLiveRoom. dispatchByType chooses by liveType and state: type
 * 1 opens liveUrl in a web view, and types 0, 2 and 3 first call an enter request. Type 0 then
 * opens a native screen, while types 2 and 3 also fetch an access address and open it in a web
 * view. On every path out of dispatchByType, the given callback gets onFinished once the last
 * request has answered.
 */
package app.live.entry;

import android.content.Context;

import app.api.HttpApi;
import app.api.ResultCallback;
import app.base.util.ToastHelper;
import app.order.util.OrderViewUtils;
import app.user.UserSession;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.h5.WebViewActivity;
import com.sylefen.saas_reconfiguration.function.video.activity.VideoViewerActivity;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.login.activity.LoginActivity;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuItemVo;

/**
 * 直播进入入口工具类
 */
public class LiveEntry {

    /**
     * 按直播类型和状态进入直播（登录成功回调使用）
     */
    public static void enterLiveRoom(Context context, LiveSimpleVo vo, EnterCallback callback) {
        // Reached from LoginSuccessCallback after login, so dispatchByType checks login again.
        dispatchByType(context, vo, callback);
    }

    /**
     * 获取地址后以WebView方式进入直播
     */
    public static void enterLiveWithCallback(Context context, LiveSimpleVo vo, EnterCallback callback) {
        // Skips the type and state checks and goes straight to the access-address request.
        openWebLive(context, vo, callback);
    }

    /**
     * 不带回调的入口
     */
    public static void enterLive(Context context, LiveSimpleVo vo) {
        // Passes a null callback, so the caller is never notified.
        enterLiveChecked(context, vo, null);
    }

    /**
     * 带登录校验的直播进入入口
     */
    public static void enterLiveChecked(Context context, LiveSimpleVo vo, EnterCallback callback) {
        if (UserSession.isNotLogin()) {
            LoginActivity.launch(context, true);
            if (callback != null) callback.onFinished();
            return;
        }
        // The LoginCheckCallback keeps context, vo and callback until the dialog's action fires.
        OrderViewUtils.showRequiredDialog(
                context,
                SkuItemVo.TYPE_LIVE,
                vo.getLiveId(),
                new LoginCheckCallback(context, vo, callback));
    }

    /**
     * 根据直播类型和状态分发到对应的页面
     */
    public static void dispatchByType(Context context, LiveSimpleVo vo, EnterCallback callback) {
        if (UserSession.isNotLogin()) {
            LoginActivity.launch(context, true);
            if (callback != null) callback.onFinished();
            return;
        }
        // Example: liveType 2 with state 3 shows loading, calls requestReplayEnter and, on
        // success, goes to openWebLive, which closes the loading indicator and opens the web live.
        int liveType = vo.getLiveType();
        if (liveType == 1) {
            WebViewActivity.open(context, vo.getLiveUrl(), vo.getLiveName());
            if (callback != null) callback.onFinished();
            return;
        }
        if (liveType == 0 || liveType == 2 || liveType == 3) {
            int state = vo.getState();
            // States 1, 2 and 4 use the live enter request, and state 3 uses the replay enter
            // request. Any other state shows a toast and finishes.
            if (state == 1 || state == 2) {
                // Each loading indicator shown here is closed in the request callbacks below, or
                // in openWebLive for types 2 and 3.
                ToastHelper.showLoading(context);
                openLiveShow(context, vo, callback);
                return;
            } else if (state == 3) {
                ToastHelper.showLoading(context);
                openVideoLive(context, vo, callback);
                return;
            } else if (state == 4) {
                ToastHelper.showLoading(context);
                openLiveShow(context, vo, callback);
                return;
            }
            ToastHelper.showToast(context.getString(R.string.check_and_enter_live_utils_001));
            if (callback != null) callback.onFinished();
            return;
        }
        ToastHelper.showToast(context.getString(R.string.check_and_enter_live_utils_002));
        if (callback != null) callback.onFinished();
    }

    public static void openLiveShow(Context context, LiveSimpleVo vo, EnterCallback callback) {
        HttpApi.requestLiveEnter(vo.getLiveId(), new ResultCallback() {
            @Override
            public void onSuccess(String respInfo, int total, String remind) {
                // For types 2 and 3 the loading indicator stays up and the callback is not called
                // yet, because openWebLive does both.
                if (vo.getLiveType() == 2 || vo.getLiveType() == 3) {
                    enterLiveWithCallback(context, vo, callback);
                    return;
                }
                ToastHelper.dismissLoading();
                LiveShowActivity.startLiveShow(context, vo.getLiveId());
                if (callback != null) callback.onFinished();
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastHelper.showToast(msg);
                ToastHelper.dismissLoading();
                if (callback != null) callback.onFinished();
            }
        });
    }

    public static void openVideoLive(Context context, LiveSimpleVo vo, EnterCallback callback) {
        HttpApi.requestReplayEnter(vo.getLiveId(), new ResultCallback() {
            @Override
            public void onSuccess(String respInfo, int total, String remind) {
                if (vo.getLiveType() == 2 || vo.getLiveType() == 3) {
                    enterLiveWithCallback(context, vo, callback);
                    return;
                }
                ToastHelper.dismissLoading();
                VideoViewerActivity.startWithLive(context, vo);
                if (callback != null) callback.onFinished();
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastHelper.showToast(msg);
                ToastHelper.dismissLoading();
                if (callback != null) callback.onFinished();
            }
        });
    }

    public static void openWebLive(Context context, LiveSimpleVo vo, EnterCallback callback) {
        // The response string respInfo is passed unchanged to WebViewActivity.openLive.
        HttpApi.requestAccessUrl(4, vo.getLiveId(), "", new ResultCallback() {
            @Override
            public void onSuccess(String respInfo, int total, String remind) {
                ToastHelper.dismissLoading();
                WebViewActivity.openLive(context, respInfo, vo.getLiveName(), vo.getLiveId());
                if (callback != null) callback.onFinished();
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastHelper.dismissLoading();
                ToastHelper.showToast(msg);
                if (callback != null) callback.onFinished();
            }
        });
    }
}
