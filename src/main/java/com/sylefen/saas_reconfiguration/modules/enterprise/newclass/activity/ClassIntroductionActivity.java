package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * The introduction of a class to join (extra classid).
 */
public class ClassIntroductionActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.class_introduction_activity_title;
    }
}
