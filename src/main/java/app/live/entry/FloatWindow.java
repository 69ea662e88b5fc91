/*
 * Shows at most one draggable floating overlay window that plays a live stream, and hides or
 * removes it. All state is static and shared, so there is one window per process, and show
 * dismisses any earlier window first. show inflates the layout, adds it at the top-left at its
 * measured size, records the screen size, starts playback and installs a drag handler that moves
 * the window by rewriting layoutParams. setFloatVisible hides and stops or shows and restarts the
 * player, and dismiss removes the window, releases the player and clears the state.
 */
package app.live.entry;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.function.player.TXVideoPlayer;

/**
 * 直播悬浮窗
 */
public class FloatWindow {

    /**
     * Set by show and reset to null by dismiss, so the other methods check it before use.
     */
    public static TXVideoPlayer player = null;
    public static WindowManager windowManager;
    public static Point screenSize;
    public static View floatView;
    /**
     * windowStartX, windowStartY, touchStartX and touchStartY are the drag origin captured on
     * ACTION_DOWN, and each ACTION_MOVE is measured against them.
     */
    public static float windowStartX;
    public static float windowStartY;
    public static float touchStartX;
    public static float touchStartY;
    public static WindowManager.LayoutParams layoutParams;
    public static String playUrl;
    /**
     * True only between a hide through setFloatVisible(false) and the next restore or dismiss.
     */
    public static boolean isWindowHidden = false;

    /**
     * 显示悬浮窗
     */
    public static void show(Context context, String playUrl) {
        // Removes the earlier window and releases its player before the statics are overwritten.
        if (floatView != null) {
            dismiss();
        }
        FloatWindow.playUrl = playUrl;
        // When this returns early, floatView is still null from the dismiss above, but playUrl has
        // already been stored.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        floatView = LayoutInflater.from(context).inflate(R.layout.float_live_player, null);
        // Measuring with UNSPECIFIED gives the layout's natural size, which becomes the window
        // size and the bound used when clamping a drag.
        floatView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        layoutParams = new WindowManager.LayoutParams();
        // The window never takes key input focus from the app behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Android 8.0 起悬浮窗需使用 TYPE_APPLICATION_OVERLAY
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // START | TOP makes x and y offsets from the top-left corner, which the drag and clamp
        // arithmetic assumes.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = floatView.getMeasuredWidth();
        layoutParams.height = floatView.getMeasuredHeight();
        windowManager.addView(floatView, layoutParams);
        screenSize = new Point();
        // getRealSize gives the full display size, system bars included. It is read once here and
        // not updated later.
        windowManager.getDefaultDisplay().getRealSize(screenSize);
        player = floatView.findViewById(R.id.mTXVideoPlayer);
        player.setShowControllerView(false);
        player.startPlay(FloatWindow.playUrl, null);
        // The listener is on the player view and returns true for every event, so the player's own
        // onTouchEvent does not run.
        player.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    windowStartX = layoutParams.x;
                    windowStartY = layoutParams.y;
                    touchStartX = event.getRawX();
                    touchStartY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // New position is the window origin plus the finger's travel. Example: window
                    // at 100, finger down at raw 250, moved to 400, gives 250.
                    int x = (int) (windowStartX + event.getRawX() - touchStartX);
                    int y = (int) (windowStartY + event.getRawY() - touchStartY);

                    // 限制悬浮窗活动范围
                    if (x < 0) {
                        x = 0;
                    }
                    if (y < 0) {
                        y = 0;
                    }
                    // Example: screen width 1080, window width 300, computed x 900; 900 + 300 >
                    // 1080, so x becomes 780.
                    if (x + layoutParams.width > screenSize.x) {
                        x = screenSize.x - layoutParams.width;
                    }
                    if (y + layoutParams.height > screenSize.y) {
                        y = screenSize.y - layoutParams.height;
                    }
                    layoutParams.x = x;
                    layoutParams.y = y;
                    windowManager.updateViewLayout(floatView, layoutParams);
                }
                return true;
            }
        });
    }

    /**
     * 关闭悬浮窗并释放播放器
     */
    public static void dismiss() {
        // The player is stopped and released only when a window was actually added.
        if (windowManager != null && floatView != null) {
            windowManager.removeView(floatView);
            if (player != null) {
                player.stopPlay(true);
                player.release();
            }
        }
        // These are cleared on every call, so a second dismiss does nothing; layoutParams,
        // screenSize and playUrl are left for show to overwrite.
        floatView = null;
        player = null;
        windowManager = null;
        isWindowHidden = false;
    }

    /**
     * 设置悬浮窗是否可见
     */
    public static void setFloatVisible(boolean visible) {
        if (floatView == null) {
            return;
        }
        if (visible) {
            // Restoring only acts after a hide through this method, which is what sets
            // isWindowHidden.
            if (isWindowHidden) {
                isWindowHidden = false;
                floatView.setVisibility(View.VISIBLE);
                if (player != null)
                    player.startPlay(playUrl, null);
            }
        } else {
            // A hide stops the player instead of leaving it running. Restoring calls startPlay
            // again with the saved playUrl.
            isWindowHidden = true;
            floatView.setVisibility(View.GONE);
            if (player != null)
                player.stopPlay(true);
        }
    }
}
