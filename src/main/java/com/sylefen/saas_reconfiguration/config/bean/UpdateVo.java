/*
 * Read-only answer to the version check. Having no setters, its fields keep their Java defaults
 * (false, 0, null) for anything the data leaves out.
 */
package com.sylefen.saas_reconfiguration.config.bean;

/**
 * The server's answer to the version check.
 */
public class UpdateVo {

    private boolean hasNewVersion;
    /** 999 forced, 1 important, otherwise optional. */
    private int important;
    private String versionName;
    private String description;
    private String downloadURL;

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    /**
     * An absent value reads 0, which counts as optional.
     */
    public int getImportant() {
        return important;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
