/*
 * Stand-in for UnionPay's payment screen (see UPPayAssistEx): answers with the stand-in's result.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", UPPayAssistEx.answer));
        UPPayAssistEx.answer = "cancel";
        finish();
    }
}
