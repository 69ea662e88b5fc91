/*
 * Titled screen using course_theme_activity_title. Its static entry point is named launch, not
 * start, and it sends the topic id as the long extra topicalId.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.content.Context;
import android.content.Intent;

import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * A topic's page (topicalId extra): shows its title bar.
 */
public class CourseThemeActivity extends TitleActivity {

    public static void launch(Context context, long topicalId) {
        Intent intent = new Intent(context, CourseThemeActivity.class);
        // Readers must use this exact spelling, topicalId, with a long getter.
        intent.putExtra("topicalId", topicalId);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.course_theme_activity_title;
    }
}
