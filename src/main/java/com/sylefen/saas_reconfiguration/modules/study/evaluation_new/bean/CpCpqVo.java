/*
 * Read-only evaluation summary of an id, name, description and image URL; unlike CpCpqResultVo, it
 * does not implement Serializable.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean;

/**
 * An evaluation (questionnaire) as its share reads it.
 */
public class CpCpqVo {

    private long id;
    private String name;
    private String description;
    private String imgUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
