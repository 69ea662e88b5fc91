package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import app.common.core.module.base.TitleScreen;

import com.sylefen.manager_unionpay.R;

/**
 * A class the user belongs to (extra classid).
 */
public class ClassDetailActivity extends TitleScreen {

    @Override
    public String titleText() {
        return getString(R.string.class_detail_activity_title);
    }
}
