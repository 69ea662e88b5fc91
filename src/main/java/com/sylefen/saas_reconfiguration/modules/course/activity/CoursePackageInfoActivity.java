package com.sylefen.saas_reconfiguration.modules.course.activity;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * A course package's page (courseId extra): shows its title bar.
 */
public class CoursePackageInfoActivity extends TitleActivity {

    @Override
    public int getTitleId() {
        return R.string.course_package_info_activity_title;
    }
}
