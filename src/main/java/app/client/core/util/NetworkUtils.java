/*
 * Reports whether the device's active network is connected and of the Wi-Fi type, read through the
 * application's ConnectivityManager.
 */
package app.client.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

/**
 * The device's network state.
 */
public class NetworkUtils {

    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) SaasApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
