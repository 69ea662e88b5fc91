/*
 * Opens the detail screen for a course list item. Package items open the package screen with only
 * the course id; other items open the course screen carrying all extras of the caller's intent.
 * Either way the item's type and id go through OrderViewUtils.checkSkuAndOpen first, and the
 * screen starts only when that check invokes the callback. A null item shows a toast instead.
 * openCourse is the form that never attaches a competency tag.
 */
package app.course.timer;

import android.content.Context;
import android.content.Intent;

import app.util.CommonUtils;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.CoursePackageInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.order.bean.SkuItemVo;

import app.order.util.ActionCallback;
import app.order.util.OrderViewUtils;
import app.base.util.ToastHelper;

public class CourseNavigator {
    public static void openCourse(final Context context, final Intent intent, final CourseItemBean bean) {
        openCourseOrPackage(context, intent, bean, false);
    }

    public static void openCourseOrPackage(final Context context, final Intent intent, final CourseItemBean bean, final boolean attachCompetency) {
        if (bean != null) {
            if (bean.getCourseType() == CourseItemBean.COURSE_ITEM_TYPE_COURSE_PACKAGE) // 课程包
            {
                // The screen is started inside the callback, not here.
                OrderViewUtils.checkSkuAndOpen(context, SkuItemVo.TYPE_PACKAGE_COURSE, bean.getCourseId(), new ActionCallback() {
                    @Override
                    public void onAction() {
                        // The caller's intent is not used on this path; only courseId is passed.
                        Intent i = new Intent(context, CoursePackageInfoActivity.class);
                        i.putExtra("courseId", bean.getCourseId());
                        context.startActivity(i);
                    }
                });
            } else {
                OrderViewUtils.checkSkuAndOpen(context, SkuItemVo.TYPE_COURSE, bean.getCourseId(), new ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent courseIntent = new Intent(context, CourseInfoActivity.class);
                        // Copies only the caller's extras; its target component and action are not
                        // carried over.
                        courseIntent.putExtras(intent);
                        // 附带第一个素养的id作为courseTagId
                        if (attachCompetency && bean.getCompyVoLs() != null && bean.getCompyVoLs().size() > 0) {
                            // Example: a first competency id "42" is sent as 42L; 0L is the
                            // default handed to toLong.
                            courseIntent.putExtra("courseTagId", CommonUtils.toLong(bean.getCompyVoLs().get(0).getCompetencyId(), 0L));
                        }
                        context.startActivity(courseIntent);
                    }
                });
            }
        } else {
            ToastHelper.showToast(context.getString(R.string.course_item_to_utils_001));
        }
    }
}
