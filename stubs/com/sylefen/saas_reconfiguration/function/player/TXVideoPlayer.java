/*
 * Stand-in for the app's video player view on the Tencent cloud player SDK, which can't be had
 * here: it keeps the address it is asked to play and whether it plays, and draws nothing.
 */
package com.sylefen.saas_reconfiguration.function.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXVideoPlayer extends FrameLayout {

    public String playUrl;
    public boolean playing;
    public boolean showControllerView = true;

    public TXVideoPlayer(Context context) {
        super(context);
    }

    public TXVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowControllerView(boolean show) {
        showControllerView = show;
    }

    public void startPlay(String url, String title) {
        playUrl = url;
        playing = true;
    }

    public void stopPlay(boolean clearFrame) {
        playing = false;
    }

    public void release() {
        playing = false;
        playUrl = null;
    }
}
