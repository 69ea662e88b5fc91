package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * The courses the user has finished: the plainest screen, its title only.
 */
public class HadLearnCourseActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.had_learn_course_activity_title;
    }
}
