package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.user.UserSession;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * Android's part, played in Robolectric: starts the screens the app asks for, closes the finished
 * ones (handing back their results), turns the screen to the orientation the top one asks for, and
 * runs the main looper while replies come in.
 */
public class Host {

    /** Points the app at the stub server of this process; call before the app's classes first ask for a host. */
    public static StubServer server() {
        StubServer server = StubServer.start();
        System.setProperty("saas.host", server.url());
        System.setProperty("saas.rsaPublicKey", server.publicKey());
        return server;
    }

    /** Signs the seeded user in: the server knows the session, the app keeps it. */
    public static void signIn(StubServer server, String userId) {
        if (!server.state.has("sessions")) {
            server.state.add("sessions", new JsonObject());
        }
        server.state.getAsJsonObject("sessions").addProperty("token-" + userId, userId);
        UserSession.putString("userId", userId);
        UserSession.putString("token", "token-" + userId);
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds. The looper's clock
     * moves on with the real one, so delayed posts run when they are due.
     */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        long until = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** A finger lands on (x, y) of the view and drags down half its height, then lifts: a pull to refresh. */
    public static void pull(View target, float x, float y) {
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            target.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, action, x, y + step * target.getHeight() / 20f, 0));
        }
    }

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private Screen systemRequest; // the app's last request to another app, for answer()

    public Activity start(Intent intent) {
        push(intent, null, -1);
        settle(300);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the main looper (its clock moving with the real one) for at least quietMillis, following the screens the app opens and closes. */
    public void settle(long quietMillis) {
        long until = System.currentTimeMillis() + quietMillis;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (follow()) {
                until = System.currentTimeMillis() + quietMillis;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private boolean follow() {
        boolean changed = false;
        Activity top = top();
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while (top != null && (next = shadowOf(top).getNextStartedActivityForResult()) != null) {
            started.add(0, next); // Robolectric hands the newest first
        }
        for (ShadowActivity.IntentForResult intent : started) {
            if (intent.intent.getComponent() != null) {
                push(intent.intent, top, intent.requestCode);
                changed = true;
            } else {
                System.out.println("to the system: " + intent.intent); // another app's job (install, share, dial …)
                systemRequest = new Screen(null, top, intent.requestCode);
            }
        }
        boolean topClosed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            // a screen that opened another while closing stays until that one is followed
            if ((activity.isFinishing() || activity.isDestroyed()) && shadowOf(activity).peekNextStartedActivityForResult() == null) {
                boolean wasTop = i == stack.size() - 1;
                topClosed |= wasTop;
                stack.remove(i);
                if (!activity.isDestroyed()) {
                    (wasTop ? screen.controller.pause().stop() : screen.controller).destroy();
                }
                if (screen.requestCode >= 0 && !screen.caller.isFinishing()) {
                    ShadowActivity shadow = shadowOf(activity);
                    shadowOf(screen.caller).callOnActivityResult(screen.requestCode, shadow.getResultCode(), shadow.getResultIntent());
                }
                changed = true;
            }
        }
        if (topClosed && !stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.restart().resume();
        }
        // the screen turns to the orientation the top screen asks for
        Activity shown = top();
        boolean landscape = shown != null && shown.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int asked = shown == null ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : shown.getRequestedOrientation();
        if (asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && !landscape || asked == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && landscape) {
            RuntimeEnvironment.setQualifiers(landscape ? "+port" : "+land");
            stack.get(stack.size() - 1).controller.configurationChange();
            changed = true;
        }
        return changed;
    }

    /** Answers the app's last request to another app (a file pick) as that app would: OK, with the data. */
    public void answer(Intent data) {
        shadowOf(systemRequest.caller).callOnActivityResult(systemRequest.requestCode, Activity.RESULT_OK, data);
    }

    private void push(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        ActivityInfo declared = intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
        if (declared != null) {
            controller.get().setRequestedOrientation(declared.screenOrientation); // as the manifest asks
        }
        stack.add(new Screen(controller.setup(), caller, requestCode));
    }
}
