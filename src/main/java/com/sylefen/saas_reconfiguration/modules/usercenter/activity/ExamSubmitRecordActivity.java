/*
 * Shows the exam submission record screen, whose content is the title resource that TitleActivity
 * gets from getTitleId; start launches it.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * Exam submissions: the plainest screen, its title only.
 */
public class ExamSubmitRecordActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.title_exam_submit_record;
    }

    /**
     * Sends no extras, so the screen needs nothing from its caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ExamSubmitRecordActivity.class));
    }
}
