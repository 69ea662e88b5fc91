/*
 * Drives the static FloatWindow: showing it starts its player on a URL, touch drags move the
 * window's layout params but keep it inside the screen, hiding pauses playback, showing resumes
 * it, and dismiss clears the static view and player. The window is 160 by 90 density-independent
 * pixels.
 */
package app.live.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

    /**
     * Dispatches a touch straight to the player view and recycles the event afterwards, as
     * MotionEvent.obtain requires.
     */
    private static void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        FloatWindow.player.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void playsDragsWithinTheScreenHidesAndCloses() {
        FloatWindow.show(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/live/1001");
        assertEquals("http://127.0.0.1:1/live/1001", FloatWindow.player.playUrl);
        assertTrue(FloatWindow.player.playing);

        // A press at (10, 10) then a move to (40, 70) moves the window by (30, 60) from its start
        // at (0, 0).
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 40, 70);
        assertEquals(30, FloatWindow.layoutParams.x);
        assertEquals(60, FloatWindow.layoutParams.y);
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        assertEquals((int) (160 * density), FloatWindow.layoutParams.width);
        assertEquals((int) (90 * density), FloatWindow.layoutParams.height);
        // Dragging far off screen clamps x to 0 and y to the screen height minus the 90 dp height.
        touch(MotionEvent.ACTION_MOVE, -500, 100000);
        assertEquals(0, FloatWindow.layoutParams.x);
        assertEquals(FloatWindow.screenSize.y - (int) (90 * density), FloatWindow.layoutParams.y);
        // The opposite drag clamps x to the screen width minus the 160 dp width.
        touch(MotionEvent.ACTION_MOVE, 100000, -500);
        assertEquals(FloatWindow.screenSize.x - (int) (160 * density), FloatWindow.layoutParams.x);

        FloatWindow.setFloatVisible(false);
        assertEquals(View.GONE, FloatWindow.floatView.getVisibility());
        assertFalse(FloatWindow.player.playing);
        FloatWindow.setFloatVisible(true);
        assertEquals(View.VISIBLE, FloatWindow.floatView.getVisibility());
        assertTrue(FloatWindow.player.playing);

        // After dismiss, both static references are null, so a later show has to build them again.
        FloatWindow.dismiss();
        assertNull(FloatWindow.floatView);
        assertNull(FloatWindow.player);
    }
}
