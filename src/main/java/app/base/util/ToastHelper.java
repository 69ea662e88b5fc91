package app.base.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

/**
 * Toasts, and the one loading dialog the app shows at a time (back closes it, and so does its
 * screen going to the background).
 */
public class ToastHelper {

    private static ProgressDialog loading;
    /** The screen the loading dialog shows over. */
    private static Context loadingScreen;

    public static void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(SaasApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLoading(Context context) {
        dismissLoading();
        loading = new ProgressDialog(context);
        loading.show();
        loadingScreen = context;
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
        loadingScreen = null;
    }

    /** Closes the loading dialog when it shows over that screen (which goes to the background). */
    public static void dismissLoading(Context screen) {
        if (screen == loadingScreen) {
            dismissLoading();
        }
    }
}
