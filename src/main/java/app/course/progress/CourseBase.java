package app.course.progress;

/**
 * @Description: 课程Base
 */
public class CourseBase {
}
