package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.content.Intent;

import app.common.core.module.base.BaseActivity;
import app.live.upload.LiveUploadFragment;

import com.sylefen.manager_unionpay.R;

/**
 * 直播管理: opened for a result with "fromWhere" (and "LiveUserId", "liveId", "startTime"); it hosts
 * the resource list, whose chosen resource comes back as "selectResource".
 */
public class LiveManageActivity extends BaseActivity {

    @Override
    public void initContentView() {
        setContentView(R.layout.act_live_manage);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String liveId = intent.getStringExtra("liveId");
        getFragmentManager().beginTransaction()
                .replace(R.id.mLayoutContent, new LiveUploadFragment(liveId == null ? "" : liveId, intent.getLongExtra("startTime", 0)))
                .commit();
    }
}
