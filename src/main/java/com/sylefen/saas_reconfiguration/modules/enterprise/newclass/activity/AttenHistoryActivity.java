package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * The attendance record of a class (extras classId, fromType).
 */
public class AttenHistoryActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.atten_history_activity_title;
    }
}
