package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * About us: the plainest screen, its title only.
 */
public class HtmlAboutActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.title_html_about;
    }
}
