/*
 * A local database row of one course's study state for a user in an organisation. The other fields
 * are only written through setters and read back by the ORM.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A course's study state for a user of an organisation; state 2 is finished.
 */
@Table("course_record")
public class CourseRecordVo {

    /**
     * A new object starts with id 0, the Java default; AUTO_INCREMENT leaves the real value to the
     * database.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private String userId;
    private String orgId;
    private String objectId;
    private int state;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setState(int state) {
        this.state = state;
    }
}
