/*
 * Pairs a course id and a version number for use as a key; toKey concatenates them without a
 * separator, so id "c7" with version 3 gives "c73".
 */
package app.course.progress;

/**
 * @Description: 课程版本的Key
 */
public class CourseVersionKey {

//            课程ID
     public String name = "";
//             版本号
     public long version = 0L;

//    构造函数
    public CourseVersionKey(String name,long version,long time){
         this.name = name;
         this.version = version;
    }

//     get方法区

//      key值
    public String toKey(){
          return name + version;
    }

}
