package app.base.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

/**
 * Toasts, and the one loading dialog the app shows at a time.
 */
public class ToastHelper {

    private static ProgressDialog loading;

    public static void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(SaasApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLoading(Context context) {
        dismissLoading();
        loading = new ProgressDialog(context);
        loading.setCancelable(false);
        loading.show();
    }

    /** The loading dialog with a message. */
    public static void showLoading(Context context, String message) {
        showLoading(context);
        loading.setMessage(message);
    }

    public static void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            try {
                loading.dismiss();
            } catch (IllegalArgumentException windowGone) {
                // its screen has closed already
            }
        }
        loading = null;
    }
}
