package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

/**
 * One part of a complex field's value: a picked picture or file, by name and address.
 */
public class ComplexFieldVo implements Serializable {

    private String name;
    private String url;

    public ComplexFieldVo() {
    }

    public ComplexFieldVo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
