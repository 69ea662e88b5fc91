package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * A class's home screen (the class a user has joined), by its class id.
 */
public class ProjectClassActivity extends TitleActivity {

    public static void start(Context context, long classId) {
        Intent intent = new Intent(context, ProjectClassActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.project_class_activity_title;
    }
}
