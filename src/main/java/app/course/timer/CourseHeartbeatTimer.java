/*
 * Reports course-watching heartbeats to the server for signed-in users, either from a repeating
 * 15-minute Handler timer or on demand through reportIfIdle, which sends at most once per 15
 * minutes. Each timer message first rearms the timer and then reports, so one restartTimer call
 * keeps it repeating until stopTimer empties the queue. The optional checker gates only the timed
 * reports; reportIfIdle calls reportStudy directly. lastActiveTime starts at construction and only
 * reportIfIdle updates it.
 */
package app.course.timer;

import android.os.Handler;
import android.os.Message;

import app.common.LocalDatabase;

import com.sylefen.saas_reconfiguration.statistics.Behavior;

import app.api.HttpApi;
import app.user.UserSession;

public class CourseHeartbeatTimer {
    /**
     * 课程id
     */
    public String courseId;

    /**
     * 判断是否需要上报心跳
     */
    public HeartbeatChecker checker;


    public Handler handler;

    /**
     * 上一次上报时间 (15分钟内只会上报一次)
     */
    public long lastActiveTime = 0;


    public interface HeartbeatChecker {
        /**
         * 需要提交心跳时才会执行
         * @return 是否提交心跳判断结果
         */
        boolean check();
    }

    public CourseHeartbeatTimer(String courseId) {
        this(courseId, null);
    }

    public CourseHeartbeatTimer(String courseId, HeartbeatChecker checker) {
        this.courseId = courseId;
        this.checker = checker;
        this.lastActiveTime = System.currentTimeMillis();
        // The no-argument Handler binds to the constructing thread's Looper, so this object must
        // be created on a thread that has one, such as the main thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // 再重新开启计时
                restartTimer();

                // 上报活跃时间
                if(checker == null || checker.check()) {
                    reportStudy();
                }
            }
        };
    }

    public void restartTimer() {
        // 停止之前的计时
        stopTimer();
        handler.sendEmptyMessageDelayed(1001, 900000L);
    }

    public void stopTimer(){
        handler.removeCallbacksAndMessages(null);
    }

    public void reportStudy() {
        // 若是未登录用户，就不上传数据
        if(UserSession.isGuest()) {
            return;
        }

        // 记录行为
        LocalDatabase.addBehavior(new Behavior("看课心跳", ""));

        // 上报课程心跳
        HttpApi.postCourseHeartbeat(courseId);
    }

    public void reportIfIdle() {
        long reportInterval = 900000L;
        // Example: built at minute 0, a call at minute 10 returns; a call at minute 16 reports and
        // starts a new 15-minute window.
        if((System.currentTimeMillis() - lastActiveTime) < reportInterval) {
            // 15分钟会上传心跳
            return;
        } else {
            lastActiveTime = System.currentTimeMillis();

            // 发心跳至服务端
            reportStudy();
        }
    }


    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
