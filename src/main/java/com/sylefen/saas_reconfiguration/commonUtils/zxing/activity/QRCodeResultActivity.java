package com.sylefen.saas_reconfiguration.commonUtils.zxing.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * The text of a scanned code that is no code of the app.
 */
public class QRCodeResultActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.scan_qrcode_activity_017;
    }

    /** The scanned text (extra "result"; "ishttp" tells a web address). */
    @Override
    public String contentText() {
        return getIntent().getStringExtra("result");
    }
}
