package app.common;

import android.app.Activity;

import app.base.util.ToastHelper;
import app.course.progress.CourseKey;
import app.course.progress.CourseProgressKey;
import app.course.progress.CourseVersionKey;
import app.module.project.event.ClassRefreshEvent;
import app.module.user.event.UserInfoEvent;

import com.sylefen.saas_reconfiguration.modules.course.bean.StudyingCourseProgressVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;

import app.order.model.TextHolder;

import com.app.core.module.order.event.OrderListRefreshEvent;
import com.app.core.module.order.event.OrderRefreshEvent;
import com.app.core.module.order.event.OrderUpdateEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are open, oldest first.
 */
public class ActivityStack {

    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** Hands the event to the screens that listen for it. */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Tells the course's screens that reading session (course id and start time) goes on elsewhere. */
    public static void recordCourseRead(String courseId, long startTime, int version) {
        post(new CourseVersionKey(courseId, startTime, version));
    }

    /** Tells the screens that the course of that reading session is now finished. */
    public static void notifyCourseRead(String courseId, long startTime) {
        post(new CourseKey(courseId, startTime));
    }

    /** Tells the screens the server's progress of the course of that reading session. */
    public static void notifyCourseProgress(String courseId, long startTime, StudyingCourseProgressVo progress) {
        post(new CourseProgressKey(courseId, startTime, progress));
    }

    /** Closes the loading dialog, whichever screen showed it. */
    public static void dismissLoading() {
        ToastHelper.dismissLoading();
    }

    /** Tells the screens showing the class that it changed. */
    public static void notifyClassChanged(long classId) {
        EventBus.getDefault().post(new ClassRefreshEvent(classId));
    }

    /** Hands the user's new info to the open screens (UserInfoEvent). */
    public static void saveUserInfo(UserInfoVo userInfo) {
        EventBus.getDefault().post(new UserInfoEvent(userInfo));
    }

    /** Every open order screen reloads: the order list and the order detail. */
    public static void refreshAll() {
        post(new OrderListRefreshEvent());
        post(new OrderRefreshEvent());
    }

    /** An order changed: the order list reloads. */
    public static void notifyOrderChanged() {
        post(new OrderUpdateEvent());
    }

    /** An order's invoice changed: the order detail reloads. */
    public static void notifyInvoiceChanged() {
        post(new OrderRefreshEvent());
    }

    /** Closes the screens of the purchase flow marked with tag (they wait for its TextHolder). */
    public static void finishByTag(String tag) {
        post(new TextHolder(tag));
    }
}
