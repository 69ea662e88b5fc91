package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * A class's home screen (the class a user has joined), by its class id.
 */
public class ProjectClassActivity extends BaseActivity {

    @BindView(id = R.id.mTvTitle)
    public TextView titleView;

    public static void start(Context context, long classId) {
        Intent intent = new Intent(context, ProjectClassActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.class_plain_activity);
    }

    @Override
    public void initViews() {
        titleView.setText(R.string.project_class_activity_title);
    }
}
