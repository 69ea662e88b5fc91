/*
 * Opens a task's screen through start, which puts the task id and the fromQrCode flag into the
 * intent; the screen is titled with the task detail string.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * A task the user carries out, by its id.
 */
public class TaskDetailInfoActivity extends TitleActivity {

    public static void start(Context context, String taskId, boolean fromQrCode) {
        Intent intent = new Intent(context, TaskDetailInfoActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("fromQrCode", fromQrCode);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.task_detail_activity_title;
    }
}
