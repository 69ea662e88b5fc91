/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which is not served here. QQ is an app this host
 * lacks, so a share answers as the SDK does when QQ is absent: the listener's onError.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, "QQ is not installed", null));
    }
}
