package app.order.util;

import android.content.Context;

import com.sylefen.saas_reconfiguration.modules.order.activity.PayActivity;

/**
 * Holds one static listener, and each startPay replaces it. It is not cleared after a
 * notification, and notify calls made before any startPay do nothing.
 */
public class PayResultDispatcher {

    public static PayLauncher.PayResultListener listener;

    public static void startPay(Context context, String orderSn, PayLauncher.PayResultListener listener) {
        PayResultDispatcher.listener = listener;
        PayActivity.launch(context, orderSn);
    }

    public static void notifySuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static void notifyResult(String message) {
        if (listener != null) {
            listener.onMessage(message);
        }
    }

    public static void cancelPay() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
