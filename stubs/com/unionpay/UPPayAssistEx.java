/*
 * Stand-in for UnionPay's payment plugin (com.unionpay.UPPayAssistEx), a billing service that
 * can't be had here. startPay opens the plugin's screen for a result, as the real one does; that
 * screen answers at once with "pay_result" = "cancel" (unpaid) unless a test's own call to answer()
 * set another result (success / fail).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    /** The request code the plugin's result comes back with. */
    public static final int REQUEST_CODE = 10;

    static String answer = "cancel";

    /** What the plugin answers next (a test sets it; "cancel" when nothing was set). */
    public static void answer(String payResult) {
        answer = payResult;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, UPPayStandInActivity.class)
                .putExtra("tn", tn).putExtra("mode", mode), REQUEST_CODE);
        return 0;
    }
}
