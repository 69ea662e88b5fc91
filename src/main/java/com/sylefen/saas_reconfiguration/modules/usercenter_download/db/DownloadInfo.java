package com.sylefen.saas_reconfiguration.modules.usercenter_download.db;

import app.util.JsonUtils;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

/**
 * A course downloaded for offline study: the course as JSON and the path of its local file.
 */
@Table("download_info")
public class DownloadInfo {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String userId;
    private String courseId;
    private String courseJson;
    private String filePath;

    public DownloadInfo() {
    }

    public DownloadInfo(String userId, String courseId, String courseJson, String filePath) {
        this.userId = userId;
        this.courseId = courseId;
        this.courseJson = courseJson;
        this.filePath = filePath;
    }

    public int getId() {
        return id;
    }

    public String getFilePath() {
        return filePath;
    }

    /** The course kept with the download, or null when it doesn't parse. */
    public CourseVo getCourseByJson() {
        return JsonUtils.fromJson(courseJson, CourseVo.class);
    }
}
