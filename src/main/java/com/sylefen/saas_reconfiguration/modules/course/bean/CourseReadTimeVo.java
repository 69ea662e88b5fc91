package com.sylefen.saas_reconfiguration.modules.course.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A stretch of offline reading of one course not yet sent to the server (times in ms).
 */
@Table("course_read_time")
public class CourseReadTimeVo {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private String userId;
    private String courseId;
    private long start;
    private long duration;
    private long end;
    private int readFlag;

    public String getCourseId() {
        return courseId;
    }

    public long getStart() {
        return start;
    }

    public long getDuration() {
        return duration;
    }

    public long getEnd() {
        return end;
    }

    public int getReadFlag() {
        return readFlag;
    }
}
