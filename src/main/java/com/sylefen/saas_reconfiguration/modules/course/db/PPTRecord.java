package com.sylefen.saas_reconfiguration.modules.course.db;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * The page a user last had open in a paged (PDF/PPT) course, by the course's resource URL.
 */
@Table("ppt_record")
public class PPTRecord {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private long id;
    private String userId;
    private String resUrl;
    private int page;

    public PPTRecord(String userId, String resUrl, int page) {
        this.userId = userId;
        this.resUrl = resUrl;
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
