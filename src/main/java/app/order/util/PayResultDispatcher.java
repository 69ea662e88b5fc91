package app.order.util;

import android.content.Context;

import com.sylefen.saas_reconfiguration.modules.order.activity.PayActivity;

/**
 * Holds one static listener, and each startPay replaces it. A notification clears it, so it keeps
 * no screen past its payment's result, and notify calls with no payment out do nothing.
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
        listener = null;
    }

    public static void notifyResult(String message) {
        if (listener != null) {
            listener.onMessage(message);
        }
        listener = null;
    }

    public static void cancelPay() {
        if (listener != null) {
            listener.onCancel();
        }
        listener = null;
    }
}
