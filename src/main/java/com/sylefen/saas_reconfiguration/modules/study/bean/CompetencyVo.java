/*
 * Serializable, read-only pair of a competency id and its display name, so it can travel in an
 * Intent extra; neither field has a setter.
 */
package com.sylefen.saas_reconfiguration.modules.study.bean;

import java.io.Serializable;

/**
 * A competency a course trains.
 */
public class CompetencyVo implements Serializable {

    private long competencyId;
    private String competencyName;

    public long getCompetencyId() {
        return competencyId;
    }

    public String getCompetencyName() {
        return competencyName;
    }
}
