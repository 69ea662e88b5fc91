package com.sylefen.saas_reconfiguration.modules.raffle.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * Prize draws: the plainest screen, its title only.
 */
public class RaffleHistoryActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.title_raffle_history;
    }
}
