package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import app.common.core.module.base.TitleScreen;

import com.sylefen.manager_unionpay.R;

/**
 * The introduction of a class to join (extra classid).
 */
public class ClassIntroductionActivity extends TitleScreen {

    @Override
    public String titleText() {
        return getString(R.string.class_introduction_activity_title);
    }
}
