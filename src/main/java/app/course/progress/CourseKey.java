/*
 * Pairs a course id with a version number; toKey joins them as plain text with no separator, so id
 * "c7" with version 3 gives "c73".
 */
package app.course.progress;

/**
 * @Description: 课程Key
 */
public class CourseKey {

//            课程ID
     public String name = "";
//             版本号
     public long version = 0L;

//    构造函数
     public CourseKey(String name,long version){
           this.name = name;
           this.version = version;
     }

//    get方法区

//      获取课程ID
     public String getName() {
          return name;
     }

     //       key值
     public String toKey(){
           return name+version;
     }

}
