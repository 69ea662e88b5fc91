package app.client.core.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the video players: full-screen state and who is told when it changes.
 */
public class VideoPlayerBase extends FrameLayout {

    public interface FullScreenListener {
        /** The player asks to enter (true) or leave full screen; true when the page did it. */
        boolean onFullScreenChanged(boolean isFullScreen);

        void onOrientationChanged(boolean isVertical);
    }

    protected FullScreenListener fullScreenListener;
    private boolean fullScreen;
    private boolean orientationLocked;

    public VideoPlayerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTXVideoPlayerListener(FullScreenListener listener) {
        fullScreenListener = listener;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** The full-screen button: asks the page to switch, and switches when it did. */
    public void toggleFullScreen() {
        if (fullScreenListener != null && fullScreenListener.onFullScreenChanged(!fullScreen)) {
            fullScreen = !fullScreen;
        }
    }

    public boolean isOrientationLocked() {
        return orientationLocked;
    }

    public void setOrientationLocked(boolean locked) {
        orientationLocked = locked;
    }
}
