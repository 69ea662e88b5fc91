/*
 * start puts a LiveDetailVo into the intent as a Serializable extra, and titleText reads it back,
 * so the screen's title is the live's name.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;

/**
 * 开始直播 (the host's live push): the plainest screen, titled with the live's name.
 */
public class LivePlayActivity extends TitleActivity {

    public static void start(Context context, LiveDetailVo detail) {
        Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("liveDetail", detail);
        context.startActivity(intent);
    }

    @Override
    public String titleText() {
        LiveDetailVo detail = (LiveDetailVo) getIntent().getSerializableExtra("liveDetail");
        // A missing extra gives an empty title; a detail that is present but has a null name
        // yields null.
        return detail == null ? "" : detail.getName();
    }
}
