/*
 * Holds a file's id, name, download URL and size, read only through getters.
 */
package com.sylefen.saas_reconfiguration.modules.course.bean;

/**
 * A file attached to a class or course.
 */
public class FileVo {

    private long fileId;
    private String fileName;
    private String fileUrl;
    /** Bytes. */
    private long fileSize;

    public long getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * Size in bytes; 2097152 bytes divided by 1024 twice is 2 MB.
     */
    public long getFileSize() {
        return fileSize;
    }

}
