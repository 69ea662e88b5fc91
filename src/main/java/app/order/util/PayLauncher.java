/*
 * Starts payment for an order number by handing the listener to PayResultDispatcher, which holds
 * it until the payment reports its result.
 */
package app.order.util;

import android.content.Context;

public class PayLauncher {

    public interface PayResultListener {
        void onSuccess();
        void onMessage(String message);
        void onCancel();
    }

    public static void start(Context context, String orderSn, PayResultListener listener) {
        PayResultDispatcher.startPay(context, orderSn, listener);
    }
}
