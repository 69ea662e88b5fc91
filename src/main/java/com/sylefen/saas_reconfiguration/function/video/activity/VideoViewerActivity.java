/*
 * Opens a titled screen for a video, given either a live or a url as an intent extra. The title is
 * the live's name, or else the url.
 */
package com.sylefen.saas_reconfiguration.function.video.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

/**
 * 视频播放 (a live's replay): the plainest screen, titled with the live's name.
 */
public class VideoViewerActivity extends TitleActivity {

    public static void startWithLive(Context context, LiveSimpleVo live) {
        Intent intent = new Intent(context, VideoViewerActivity.class);
        intent.putExtra("live", live);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, because there is no current task to join.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A video by its url (the title shows the url). */
    public static void open(android.app.Activity activity, String url) {
        Intent intent = new Intent(activity, VideoViewerActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public String titleText() {
        LiveSimpleVo live = (LiveSimpleVo) getIntent().getSerializableExtra("live");
        // The live extra wins when both extras are present, and with neither the title is null.
        return live == null ? getIntent().getStringExtra("url") : live.getLiveName();
    }
}
