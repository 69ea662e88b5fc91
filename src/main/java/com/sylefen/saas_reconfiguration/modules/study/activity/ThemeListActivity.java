package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.widget.TextView;

import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * The topics of a series (id and name extras): shows its title bar with the name.
 */
public class ThemeListActivity extends BaseActivity {

    @BindView(id = R.id.mTvTitle)
    public TextView titleText;

    @Override
    public void initContentView() {
        setContentView(R.layout.title_activity);
    }

    @Override
    public void initViews() {
        titleText.setText(getIntent().getStringExtra("name"));
    }
}
