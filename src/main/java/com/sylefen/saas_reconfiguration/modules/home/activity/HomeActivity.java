package com.sylefen.saas_reconfiguration.modules.home.activity;

import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;

/**
 * The home screen.
 */
public class HomeActivity extends BaseActivity {

    @Override
    public void initContentView() {
        setContentView(R.layout.home_activity);
    }
}
