/*
 * Stand-in for the Tencent video player (a native renderer that can't be had here). It plays
 * nothing: it keeps the source, the position (s), the speed and the playing state, and reports
 * start, pause, resume, seeks, speed changes and completion to its VideoCallback as its caller
 * drives it (play, pause, resume, advance, dragTo, setSpeed, complete). Draws nothing.
 */
package com.sylefen.saas_reconfiguration.function.player;

import android.content.Context;
import android.util.AttributeSet;

import app.client.core.widget.player.VideoPlayerBase;

public class TXVideoPlayer extends VideoPlayerBase {

    /** What the player reports; each method does nothing unless overridden. */
    public static class VideoCallback {
        public void onSeekForbidden() {
        }

        public void onVideoResume() {
        }

        public void onVideoPause() {
        }

        public void onVideoComplete() {
        }

        public void onVideoStart() {
        }

        public void onSpeedChange(float oldRate, float newRate) {
        }
    }

    private VideoCallback callback = new VideoCallback();
    public String playUrl;
    public boolean playing;
    private float position;
    private float speed = 1f;
    private boolean canSwitchProgress = true;
    private boolean gestureEnable;
    private boolean speedVisible;

    public boolean showControllerView = true;

    public TXVideoPlayer(Context context) {
        super(context, null);
    }

    public TXVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowControllerView(boolean show) {
        showControllerView = show;
    }

    /** Plays the address (as play does). */
    public void startPlay(String url, String title) {
        play(url, null);
    }

    public void stopPlay(boolean clearFrame) {
        stopPlayback(clearFrame);
    }

    public void setVideoCallback(VideoCallback callback) {
        this.callback = callback == null ? new VideoCallback() : callback;
    }

    public void play(String url, Object options) {
        playUrl = url;
        position = 0;
        playing = true;
        callback.onVideoStart();
    }

    public void pause() {
        if (playing) {
            playing = false;
            callback.onVideoPause();
        }
    }

    public void resume() {
        if (!playing && playUrl != null) {
            playing = true;
            callback.onVideoResume();
        }
    }

    /** Plays on for that many seconds of the video. */
    public void advance(float seconds) {
        if (playing) {
            position += seconds;
        }
    }

    public void complete() {
        playing = false;
        callback.onVideoComplete();
    }

    public void seekTo(int seconds) {
        position = seconds;
    }

    /** The user drags the progress bar: refused when switching progress is off. */
    public void dragTo(int seconds) {
        if (canSwitchProgress) {
            seekTo(seconds);
        } else {
            callback.onSeekForbidden();
        }
    }

    public void setSpeed(float newSpeed) {
        float old = speed;
        speed = newSpeed;
        callback.onSpeedChange(old, newSpeed);
    }

    public float getSpeed() {
        return speed;
    }

    public int getCurrentPlaybackTime() {
        return (int) position;
    }

    public String getVideoResourcesUrl() {
        return playUrl;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayback(boolean clearFrame) {
        playing = false;
    }

    public void release() {
        playing = false;
        playUrl = null;
    }

    public void setGestureEnable(boolean enable) {
        gestureEnable = enable;
    }

    public boolean isGestureEnable() {
        return gestureEnable;
    }

    public void setSpeedVisible(boolean visible) {
        speedVisible = visible;
    }

    public void setCanSwitchProgress(boolean can) {
        canSwitchProgress = can;
    }
}
