/*
 * Shows the study record screen, titled by the resource that getTitleId hands to TitleActivity;
 * start launches it.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * Study record: the plainest screen, its title only.
 */
public class StudyRecordActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.title_study_record;
    }

    /**
     * Puts title, null included, in the "title" extra; getTitleId still returns the fixed
     * resource.
     */
    public static void start(Context context, String title) {
        context.startActivity(new Intent(context, StudyRecordActivity.class).putExtra("title", title));
    }
}
