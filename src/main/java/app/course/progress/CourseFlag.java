/*
 * Holds one course's study progress as a current duration and a finished flag, both public, set
 * together by the constructor and read back through the getters.
 */
package app.course.progress;

/**
 * @Description: 课程学习进度标识
 */
public class CourseFlag {

//            当前时长
     public long duration = 0L;
//             课程状态
     public boolean finished = false;

//    构造函数
     public CourseFlag(long duration,boolean finished){
          this.duration = duration;
          this.finished = finished;
     }

//    get方法区

//     获取时长
     public long getDuration() {
          return duration;
     }

//      获取状态
     public boolean isFinished() {
          return finished;
     }

}
