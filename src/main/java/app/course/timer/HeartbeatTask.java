/*
 * Runs one heartbeat for a courseId + time record: finds it in CourseReadTimer's map, raises its
 * serial number, posts it, and gives ReadReportCallback the alreadyReadTime as sent so the reply
 * can account for reading done in flight. A record no longer in memory ends the heartbeat chain,
 * since nothing reschedules.
 */
package app.course.timer;

import com.sylefen.saas_reconfiguration.modules.course.db.CourseReadTimeRecordVo;

import app.api.HttpApi;

/**
 * @Description: 心跳计时
 */
public final class HeartbeatTask implements Runnable {

//    课程ID
    public final String courseId;
//            key值
    public final long time;

//    构造方法
     public HeartbeatTask(String courseId,long time){
           this.courseId = courseId;
           this.time = time;
     }

//    执行心跳逻辑,并添加返回处理
    @Override
    public void run() {
          final CourseReadTimeRecordVo record = CourseReadTimer.findRecord(courseId, time);
          if (record == null) {
              return;
          }
          final long lastAlreadyReadTime = record.getAlreadyReadTime();
          record.setSerialNum(record.getSerialNum() + 1); // 序列+1
          HttpApi.postReadHeartbeat(CourseReadTimer.buildHeartbeatEvent(record),new ReadReportCallback(this, record, lastAlreadyReadTime));
    }

}
