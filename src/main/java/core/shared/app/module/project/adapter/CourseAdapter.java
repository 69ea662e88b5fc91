/*
 * Gives the course list and the lv_class_course_item row layout to BaseListAdapter; convert then
 * fills one row from one course with its name, teacher, time span and address.
 */
package core.shared.app.module.project.adapter;

import android.content.Context;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.ViewHolder;
import app.util.DateUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassCourseVo;

import java.util.List;

/**
 * A class's courses: name, teacher, time and place.
 */
public class CourseAdapter extends BaseListAdapter<ClassCourseVo> {

    public CourseAdapter(Context context, List<ClassCourseVo> courses) {
        super(context, courses, R.layout.lv_class_course_item);
    }

    /**
     * The time column shows the begin time and end time, each formatted by DateUtils.formatDate,
     * joined by a hyphen.
     */
    @Override
    public void convert(ViewHolder holder, ClassCourseVo course, int position) {
        ((TextView) holder.getView(R.id.mTvCourseName)).setText(course.getCourseName());
        ((TextView) holder.getView(R.id.mTvTeacher)).setText(course.getTeacherName());
        ((TextView) holder.getView(R.id.mTvCourseTime)).setText(DateUtils.formatDate(course.getBeginTime())
                + "-" + DateUtils.formatDate(course.getEndTime()));
        ((TextView) holder.getView(R.id.mTvCourseAddress)).setText(course.getAddress());
    }
}
