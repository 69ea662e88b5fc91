package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * Study ranking: the plainest screen, its title only.
 */
public class RankActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.title_rank;
    }
}
