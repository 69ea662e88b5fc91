package com.sylefen.saas_reconfiguration.modules.usercenter_download.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * Offline downloads: the plainest screen, its title only.
 */
public class DownloadActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.title_download;
    }
}
