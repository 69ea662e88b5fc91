/*
 * Receives WeChat's callbacks. Each intent, whether at creation or arriving later, is passed to
 * the WeChat API, which calls onReq or onResp, and the activity then finishes. Only a successful
 * login response is acted on: its code is posted on the default EventBus. Other responses and all
 * requests are ignored.
 */
package com.sylefen.manager_unionpay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.common.core.module.wechat.event.WeChatAuthEvent;
import app.config.AppConfigHelper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * Where WeChat answers the app's requests: an accepted login (SendAuth) is posted as a
 * WeChatAuthEvent with its code. The screen closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfigHelper.getWxAppId());
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent that arrived.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or failed login has another errCode and posts nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WeChatAuthEvent(((SendAuth.Resp) resp).code));
        }
    }
}
