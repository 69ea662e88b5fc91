/*
 * Checks that PayLauncher passes each payment outcome to its PayResultListener and leaves the
 * calling screen on top. start() seeds one payable order before any test. pay() clears heard,
 * launches payment from a caller screen and lets the host run until a callback has written into
 * heard. The test then reads heard after three attempts: with no plugin answer, with a failing
 * answer, and with an order number that isn't seeded.
 */
package com.sylefen.saas_reconfiguration.modules.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import app.order.util.PayLauncher;
import app.start.Host;

import com.google.gson.JsonParser;
import com.sylefen.saas_reconfiguration.function.video.activity.VideoViewerActivity;
import com.unionpay.UPPayAssistEx;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private static StubServer server;
    private final Host host = new Host();
    /**
     * Every callback appends, so pay() must empty this first or the previous attempt's text would
     * run into the next.
     */
    private final StringBuilder heard = new StringBuilder();

    @BeforeClass
    public static void start() {
        server = Host.server();
        server.list("orders").add(JsonParser.parseString("{\"orderSn\":\"DD-PAY\",\"payState\":1,\"operationState\":1,\"payExpireSecond\":1800}"));
    }

    private void pay(Activity screen, String orderSn) {
        heard.setLength(0);
        PayLauncher.start(screen, orderSn, new PayLauncher.PayResultListener() {
            @Override
            public void onSuccess() {
                heard.append("success");
            }

            @Override
            public void onMessage(String message) {
                heard.append(message);
            }

            @Override
            public void onCancel() {
                heard.append("cancel");
            }
        });
        host.settle(300);
        Host.idleUntil(() -> heard.length() > 0);
    }

    @Test
    public void thePluginsAnswerReachesTheListenerAndThePayScreenCloses() {
        Activity caller = host.start(new Intent(RuntimeEnvironment.getApplication(), VideoViewerActivity.class).putExtra("url", "v"));
        pay(caller, "DD-PAY");
        // No plugin answer has been set yet, and this first attempt is expected to end as a
        // cancel.
        assertEquals("cancel", heard.toString());

        UPPayAssistEx.answer("fail");
        pay(caller, "DD-PAY");
        assertEquals("PAY_ERROR_E1: fail", heard.toString());

        // That order number is not among the seeded orders, so the launcher is expected to refuse
        // it with a message instead of paying.
        pay(caller, "DD20260005");
        assertEquals("This order can't be paid", heard.toString());
        assertSame(caller, host.top());
    }
}
