package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * An exam or survey of a class task (extras classId, eventResId, objId, examType …).
 */
public class TaskAndClassDetailActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.task_and_class_detail_activity_title;
    }
}
