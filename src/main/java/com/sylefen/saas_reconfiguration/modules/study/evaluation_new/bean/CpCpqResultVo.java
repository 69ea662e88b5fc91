package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean;

import java.io.Serializable;

/**
 * The result of a competency evaluation; comType 1 has a result page.
 */
public class CpCpqResultVo implements Serializable {

    private int comType;
    private int score;

    public int getComType() {
        return comType;
    }

    public int getScore() {
        return score;
    }
}
