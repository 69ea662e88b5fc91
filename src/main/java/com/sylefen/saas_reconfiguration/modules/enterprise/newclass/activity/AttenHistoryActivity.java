package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import app.common.core.module.base.TitleScreen;

import com.sylefen.manager_unionpay.R;

/**
 * The attendance record of a class (extras classId, fromType).
 */
public class AttenHistoryActivity extends TitleScreen {

    @Override
    public String titleText() {
        return getString(R.string.atten_history_activity_title);
    }
}
