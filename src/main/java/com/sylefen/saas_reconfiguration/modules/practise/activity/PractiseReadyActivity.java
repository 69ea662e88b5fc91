package com.sylefen.saas_reconfiguration.modules.practise.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * The start of a practice, by its id.
 */
public class PractiseReadyActivity extends BaseActivity {

    @BindView(id = R.id.mTvTitle)
    public TextView titleView;

    public static void start(Context context, long practiseId) {
        Intent intent = new Intent(context, PractiseReadyActivity.class);
        intent.putExtra("practiseId", practiseId);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.class_plain_activity);
    }

    @Override
    public void initViews() {
        titleView.setText(R.string.practise_ready_title);
    }
}
