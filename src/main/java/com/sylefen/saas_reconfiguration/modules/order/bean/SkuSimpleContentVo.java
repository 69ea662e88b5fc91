/*
 * Serializable, mutable record of one content file: an integer type code, the original name and
 * the URL, each with a plain getter and setter.
 */
package com.sylefen.saas_reconfiguration.modules.order.bean;

import java.io.Serializable;

/**
 * An item's free content: a picture (fileType 1) or a video (2).
 */
public class SkuSimpleContentVo implements Serializable {

    private int fileType;
    private String originalName;
    private String originalUrl;

    public int getFileType() {
        return fileType;
    }

    /**
     * The setter accepts any int, not only 1 or 2, so readers must handle other codes.
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
