package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.content.Context;
import android.content.Intent;
import app.common.core.module.base.TitleActivity;

import com.sylefen.manager_unionpay.R;

/**
 * A course's detail page (online): shows its title bar.
 */
public class CourseInfoActivity extends TitleActivity {

    /** Opens the course objId, item index (1-based) of total in its section. */
    public static void launch(Context context, boolean isFirst, boolean isLast, long sectionId, long objId, int total, int index, String signTicket) {
        Intent intent = new Intent(context, CourseInfoActivity.class);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("isLast", isLast);
        intent.putExtra("sectionId", sectionId);
        intent.putExtra("courseId", objId);
        intent.putExtra("total", total);
        intent.putExtra("index", index);
        intent.putExtra("signTicket", signTicket);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.course_info_activity_title;
    }
}
