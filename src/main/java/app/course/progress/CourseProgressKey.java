/*
 * Bundles a StudyingCourseProgressVo with a key string and a timestamp; toKey appends the
 * timestamp to the key with no separator, so key "c7" and time 1000 give "c71000", the same form
 * CourseReadTimer builds from courseId + time.
 */
package app.course.progress;

import com.sylefen.saas_reconfiguration.modules.course.bean.StudyingCourseProgressVo;

/**
 * @Description: 课程进度
 */
public class CourseProgressKey {

//      进度
      public StudyingCourseProgressVo progress = null;
//           key
      public String key = "";
//           时间戳
      public long time = 0L;

//      构造方法
     public CourseProgressKey(String key,long time,StudyingCourseProgressVo progress){
            this.key = key;
            this.time = time;
            this.progress = progress;
     }

//      get方法区

//    获取进度
    public StudyingCourseProgressVo getProgress() {
        return progress;
    }

//    key值
      public String toKey(){
            return key+time;
      }



}
