package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;

/**
 * 开始直播 (the host's live push): the plainest screen, titled with the live's name.
 */
public class LivePlayActivity extends BaseActivity {

    public static void start(Context context, LiveDetailVo detail) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("liveDetail", detail);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.act_live_plain);
    }

    @Override
    public void initViews() {
        LiveDetailVo detail = (LiveDetailVo) getIntent().getSerializableExtra("liveDetail");
        ((TextView) findView(R.id.mTvTitle)).setText(detail == null ? "" : detail.getName());
    }
}
