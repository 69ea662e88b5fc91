/*
 * startLiveShow passes the live id as a long extra, and titleText formats that id into the
 * live_show_activity_001 string.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * 直播间 (watching a live): the plainest screen, its title and the live's id.
 */
public class LiveShowActivity extends TitleActivity {

    public static void startLiveShow(Context context, long liveId) {
        Intent intent = new Intent(context, LiveShowActivity.class);
        intent.putExtra("liveId", liveId);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String titleText() {
        // A missing extra reads as 0.
        return getString(R.string.live_show_activity_001, getIntent().getLongExtra("liveId", 0));
    }
}
