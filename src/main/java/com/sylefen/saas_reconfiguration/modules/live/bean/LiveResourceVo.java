/*
 * Read-only record of one live file: an id, an integer format code, the original file name and a
 * size, each behind a getter; nothing in the class assigns the fields.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

/**
 * 直播资源（课件）
 */
public class LiveResourceVo implements Serializable {

    private long id;
    private int fileFormat;
    private String originalName;
    private long size;

    public long getId() {
        return id;
    }

    public int getFileFormat() {
        return fileFormat;
    }

    public String getOriginalName() {
        return originalName;
    }

    public long getSize() {
        return size;
    }
}
