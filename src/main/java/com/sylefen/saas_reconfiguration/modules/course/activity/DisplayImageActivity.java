package com.sylefen.saas_reconfiguration.modules.course.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * The pages of a paged course in full screen: shows its title.
 */
public class DisplayImageActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.course_info_activity_title;
    }
}
