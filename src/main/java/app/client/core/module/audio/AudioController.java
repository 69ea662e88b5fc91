/*
 * Drives one MediaPlayer at a time for a single source, mirroring its position on the seek bar and
 * time label once a second and its play state on the play view's selected flag. setSource releases
 * any old player, builds a new one and starts playback when asynchronous preparation finishes;
 * start, pause and seekTo act on that player, and release drops it. While setPlayable has blocked
 * playing, play and seek attempts only toast the message.
 */
package app.client.core.module.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.base.util.ToastHelper;
import app.util.DateUtils;

import java.io.IOException;

/**
 * Plays one audio source on the platform MediaPlayer and keeps its seek bar, times and play
 * button in step. prepared turns true once a source is given: the first play goes through
 * setSource, later ones through start and pause.
 */
public class AudioController {

    /** What the controller reports; each method does nothing unless overridden. */
    public static class AudioListener {
        public void onAudioResume() {
        }

        public void onAudioPause() {
        }

        public void onAudioComplete() {
        }

        public void onAudioStart() {
        }

        public void onAudioStop() {
        }
    }

    /**
     * Turns true as soon as setSource begins, before the source is ready, and back to false on
     * release, including when setting the source fails.
     */
    public boolean prepared;

    private final SeekBar seekBar;
    private final TextView durationText;
    private final TextView currentText;
    private final ImageView playView;
    /**
     * Tied to the main looper so ticks may update the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private AudioListener listener = new AudioListener();
    private boolean playable = true;
    private String blockedMessage;

    /**
     * Reschedules itself each second only while the player is playing; after pause or completion
     * it stops at its next run, and start or onPrepared posts it again.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                seekBar.setProgress(player.getCurrentPosition());
                // Position is in ms; 83500 ms becomes 83 whole seconds before formatting.
                currentText.setText(DateUtils.formatAudioTime(player.getCurrentPosition() / 1000));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public AudioController(SeekBar seekBar, TextView durationText, TextView currentText, ImageView playView) {
        this.seekBar = seekBar;
        this.durationText = durationText;
        this.currentText = currentText;
        this.playView = playView;
    }

    public void setListener(AudioListener listener) {
        this.listener = listener;
    }

    /** While not playable, each try to play only shows the message. */
    public void setPlayable(boolean playable, String message) {
        this.playable = playable;
        this.blockedMessage = message;
    }

    /**
     * Toasts only when blocked, so callers use it as a guard that also tells the user why nothing
     * happened.
     */
    private boolean blocked() {
        if (!playable) {
            ToastHelper.showToast(blockedMessage);
        }
        return !playable;
    }

    /** Loads the source and plays it once it is ready. */
    public void setSource(String url) {
        if (blocked()) {
            return;
        }
        // Releasing first stops the old player and its pending ticks before the new player
        // replaces it.
        release();
        prepared = true;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Max is in ms, the same unit the ticker writes as progress.
                seekBar.setMax(mp.getDuration());
                durationText.setText(DateUtils.formatAudioTime(mp.getDuration() / 1000));
                mp.start();
                playView.setSelected(true);
                handler.post(ticker);
                listener.onAudioStart();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playView.setSelected(false);
                // The last tick can fall up to a second before the end, so completion moves the
                // bar fully to its end.
                seekBar.setProgress(seekBar.getMax());
                listener.onAudioComplete();
            }
        });
        try {
            player.setDataSource(url);
            // Returns at once; playback begins in onPrepared above.
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Release clears prepared and drops the half-built player before the listener hears a
            // stop.
            release();
            listener.onAudioStop();
        }
    }

    /** Plays on from where it stopped. */
    public void start() {
        // With no player, or one already playing, this returns before the playable check, so no
        // toast shows in those cases.
        if (player == null || player.isPlaying() || blocked()) {
            return;
        }
        player.start();
        playView.setSelected(true);
        handler.post(ticker);
        listener.onAudioResume();
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playView.setSelected(false);
            listener.onAudioPause();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Moves to that position (ms). */
    public void seekTo(int millis) {
        if (player != null && !blocked()) {
            player.seekTo(millis);
        }
    }

    /**
     * Can be called repeatedly; without a player it only cancels ticks and clears prepared. It
     * changes neither the play view nor the listener.
     */
    public void release() {
        handler.removeCallbacks(ticker);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }
}
