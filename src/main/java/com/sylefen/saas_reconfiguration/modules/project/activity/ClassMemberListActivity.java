/*
 * Titled screen using class_member_list_activity_title; start sends the class id as the long extra
 * classId.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * The members of a class, by its class id.
 */
public class ClassMemberListActivity extends TitleActivity {

    public static void start(Context context, long classId) {
        Intent intent = new Intent(context, ClassMemberListActivity.class);
        // Readers need the exact key classId and getLongExtra; if the value is missing, they get
        // their default.
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.class_member_list_activity_title;
    }
}
