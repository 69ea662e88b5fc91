/*
 * Holds one form as Serializable, read-only data, so it can travel in an Intent or Bundle; no
 * constructor or setter fills its fields here.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A form: its name, description and fields.
 */
public class AppsInfoVo implements Serializable {

    private long id;
    private String appsName;
    private String appsDesc;
    /**
     * getAppsFieldList returns this list itself, so a caller's changes show in the form; it is
     * null unless deserialization filled it.
     */
    private List<AppsFieldVo> appsFieldList;

    public long getId() {
        return id;
    }

    public String getAppsName() {
        return appsName;
    }

    public String getAppsDesc() {
        return appsDesc;
    }

    public List<AppsFieldVo> getAppsFieldList() {
        return appsFieldList;
    }
}
