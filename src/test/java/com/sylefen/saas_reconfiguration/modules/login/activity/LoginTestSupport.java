package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import app.config.OrgSession;
import app.start.Host;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * What the login tests share: the organisation chosen, waiting for the app, the stub's state.
 */
class LoginTestSupport {

    static StubServer server;

    static void startServer() {
        server = Host.server();
    }

    /** The demo organisation, as its code check stores it. */
    static void chooseDemoOrganisation() {
        OrgSession.put("V4C001", "1001");
        OrgSession.put("V4C002", "demo");
        OrgSession.put("V4C003", "Demo Learning");
        OrgSession.getPreferences().edit().putInt("V4C033", 20).putInt("V4C034", 6).apply();
    }

    /** Runs the app until the condition holds (at most five seconds). */
    static void waitFor(Host host, BooleanSupplier condition) {
        for (long until = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < until; ) {
            host.settle(50);
        }
    }

    static <A extends Activity> A open(Host host, Class<A> screen, Intent extras) {
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return screen.cast(host.start(intent));
    }

    static JsonObject user(String userId) {
        return server.find("users", "userId", userId);
    }

    /** The code the stub "sent" to the phone. */
    static String sentCode(String phone) {
        return server.state.getAsJsonObject("smsCodes").get(phone).getAsString();
    }

    /** Types the code into the four boxes of the code screen. */
    static void typeCode(FillInCodeActivity screen, String code) {
        for (int i = 0; i < 4; i++) {
            ((EditText) ((ViewGroup) screen.layoutCode.getChildAt(i)).getChildAt(0)).setText(code.substring(i, i + 1));
        }
    }
}
