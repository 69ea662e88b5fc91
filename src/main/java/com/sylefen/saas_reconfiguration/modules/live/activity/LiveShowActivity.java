package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;

/**
 * 直播间 (watching a live): the plainest screen, its title and the live's id.
 */
public class LiveShowActivity extends BaseActivity {

    public static void startLiveShow(Context context, long liveId) {
        Intent intent = new Intent(context, LiveShowActivity.class);
        intent.putExtra("liveId", liveId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.act_live_plain);
    }

    @Override
    public void initViews() {
        ((TextView) findView(R.id.mTvTitle)).setText(getString(R.string.live_show_activity_001, getIntent().getLongExtra("liveId", 0)));
    }
}
