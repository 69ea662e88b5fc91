package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.widget.TextView;

import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * The pages of a paged course in full screen: shows its title.
 */
public class DisplayImageActivity extends BaseActivity {

    @BindView(id = R.id.mTvTitle)
    public TextView titleText;

    @Override
    public void initContentView() {
        setContentView(R.layout.title_activity);
    }

    @Override
    public void initViews() {
        titleText.setText(getIntent().getStringExtra("title"));
    }
}
