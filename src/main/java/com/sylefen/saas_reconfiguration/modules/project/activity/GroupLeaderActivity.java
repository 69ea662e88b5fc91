/*
 * Titled screen using group_leader_activity_title; start passes the class id in the long extra
 * classId, the same key the other class screens use.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * The group leaders of a class, by its class id.
 */
public class GroupLeaderActivity extends TitleActivity {

    public static void start(Context context, long classId) {
        Intent intent = new Intent(context, GroupLeaderActivity.class);
        // This is a plain explicit intent with no new-task flag, so the Context should be an
        // Activity.
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.group_leader_activity_title;
    }
}
