package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * A class the user belongs to (extra classid).
 */
public class ClassDetailActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.class_detail_activity_title;
    }
}
