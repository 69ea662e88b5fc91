package com.sylefen.saas_reconfiguration.modules.home.activity;

import android.content.Intent;
import android.os.Bundle;

import app.api.HttpApi;
import app.api.ResultCallback;
import app.common.core.module.base.BaseActivity;
import app.config.ConfigHelper;
import app.config.OrgSession;
import app.home.mine.MineFragment;
import app.notice.push.NoticePollThread;
import app.notice.push.RedPointPollThread;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.login.activity.CheckCompanyActivity;

import java.util.Map;

/**
 * The home screen. Without an organisation code stored it gives way to the code screen; else, at
 * its start, it loads the organisation's module configuration into ConfigHelper, then shows the
 * "Mine" tab.
 */
public class HomeActivity extends BaseActivity {

    /** The notice and red point polls, started once for the app's life. */
    public static NoticePollThread noticePoll;
    public static RedPointPollThread redPointPoll;

    @Override
    public void initContentView() {
        setContentView(R.layout.home_activity);
    }

    @Override
    public void initData() {
        if (noticePoll == null) {
            noticePoll = new NoticePollThread();
            noticePoll.setDaemon(true);
            noticePoll.start();
            redPointPoll = new RedPointPollThread();
            redPointPoll.setDaemon(true);
            redPointPoll.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time home comes to the front, both polls run once.
        NoticePollThread.requestQueue.offer(1);
        RedPointPollThread.requestQueue.offer(1);
    }

    @Override
    public void initViews() {
        if (OrgSession.getOrgCode().isEmpty()) {
            startActivity(new Intent(this, CheckCompanyActivity.class));
            finish();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null && !isFinishing()) {
            loadModuleConfig();
        }
    }

    /** Stores the configuration the server sends (the stored one stays when it can't be had), then shows the tab. */
    private void loadModuleConfig() {
        HttpApi.getModuleConfig(new ResultCallback() {
            @Override
            public void onSuccess(String result, int size, String msg) {
                JsonElement config = JsonParser.parseString(result);
                if (config.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> item : ((JsonObject) config).entrySet()) {
                        JsonElement value = item.getValue();
                        ConfigHelper.putString(item.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
                showMine();
            }

            @Override
            public void onError(int code, String msg) {
                showMine();
            }
        });
    }

    private void showMine() {
        // A screen recreated after a configuration change has its tab back already.
        if (!isFinishing() && !isDestroyed() && getFragmentManager().findFragmentById(R.id.mLayoutContent) == null) {
            getFragmentManager().beginTransaction().add(R.id.mLayoutContent, new MineFragment()).commitAllowingStateLoss();
        }
    }
}
