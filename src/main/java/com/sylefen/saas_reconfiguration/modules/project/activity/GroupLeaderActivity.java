package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * The group leaders of a class, by its class id.
 */
public class GroupLeaderActivity extends BaseActivity {

    @BindView(id = R.id.mTvTitle)
    public TextView titleView;

    public static void start(Context context, long classId) {
        Intent intent = new Intent(context, GroupLeaderActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.class_plain_activity);
    }

    @Override
    public void initViews() {
        titleView.setText(R.string.group_leader_activity_title);
    }
}
