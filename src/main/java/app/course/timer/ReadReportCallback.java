/*
 * Handles the server's reply to one heartbeat and decides when the next one runs. An error retries
 * after the default random delay. On success, a done reply marks the course read the first time
 * only; otherwise, on the first not-done reply, it estimates the time still required and, if 10 s
 * or less remain, schedules one heartbeat just after that point instead of the usual one and skips
 * the progress notice. Otherwise progress is passed on and, while the one-second tick is live, the
 * next heartbeat follows the default delay.
 */
package app.course.timer;

import app.common.ActivityStack;
import app.common.LocalDatabase;
import app.util.JsonUtils;

import com.sylefen.saas_reconfiguration.modules.course.bean.StudyingCourseProgressVo;
import com.sylefen.saas_reconfiguration.modules.course.db.CourseReadTimeRecordVo;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

import app.api.ResultCallback;

/**
 * @Description: 阅读报告回调
 */
public class ReadReportCallback extends ResultCallback {

//    Heartbeat任务
    public final HeartbeatTask heartbeatTask;
//            课程阅读时间记录
    public final CourseReadTimeRecordVo record;
    public final long startReadTime;

//      构造函数
    public ReadReportCallback(HeartbeatTask heartbeatTask, CourseReadTimeRecordVo record, long startReadTime){
        this.heartbeatTask = heartbeatTask;
        this.record = record;
        this.startReadTime = startReadTime;
    }

//      请求失败
    @Override
    public void onError(int code, String msg) {
           CourseReadTimer.scheduleHeartbeat(heartbeatTask.courseId,heartbeatTask.time,-1);
    }


//      请求成功
    @Override
    public void onSuccess(String result, int code, String msg) {
        long currLastAlreadyReadTime = record.getAlreadyReadTime();
        StudyingCourseProgressVo progressVo = JsonUtils.fromJson(result, StudyingCourseProgressVo.class);
        if (progressVo != null) {
            if (progressVo.isDone()) {
                if (!record.isRead()) {
                    record.setRead(true);
                    LocalDatabase.addBehavior(new Behavior("课程详情", "标记已读"));
                    LocalDatabase.addBehavior(new Behavior("课程已读", heartbeatTask.courseId));
                    ActivityStack.notifyCourseRead(heartbeatTask.courseId, heartbeatTask.time);
                    CourseUtils.updateCourseRecord(heartbeatTask.courseId);
                }
            } else if (!record.isReported()) {
                record.setReported(true);
                // Example: sent at 50000 ms and now at 53000, so 3000 was read meanwhile; with
                // 60000 required and 50000 counted by the server, 7000 remain and the next
                // heartbeat waits 10000 ms. If the estimate is already below zero, the delay is 3
                // ms.
                long readDuringRequest = currLastAlreadyReadTime - startReadTime;
                long leftRequireDuration = progressVo.getRequireDuration() - (progressVo.getVsCumulativeDuration() + readDuringRequest);

                if (leftRequireDuration > 10 * 1000) {

                } else { // 剩余不足10s的话，加上3s延时上报
                    CourseReadTimer.scheduleHeartbeat(heartbeatTask.courseId, heartbeatTask.time, leftRequireDuration < 0 ? 3 : leftRequireDuration + 3000);
                    return;
                }
            }
            ActivityStack.notifyCourseProgress(heartbeatTask.courseId, heartbeatTask.time, progressVo);
        }

        // 只在readDisposable非空的情况下进行任务安排
        if (CourseReadTimer.getReadDisposable() != null) {
            CourseReadTimer.scheduleHeartbeat(heartbeatTask.courseId, heartbeatTask.time, -1);
        }
    }
}
