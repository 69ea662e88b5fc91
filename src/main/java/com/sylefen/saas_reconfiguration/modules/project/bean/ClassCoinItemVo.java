/*
 * Read-only coin record made of text fields: a remark, a real name, a preformatted creation time
 * and the score.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

/**
 * One coin record of a class group.
 */
public class ClassCoinItemVo {

    private String remark;
    private String realName;
    private String createTimeStr;
    /** Signed, e.g. "+5" or "-2". */
    private String score;

    public String getRemark() {
        return remark;
    }

    public String getRealName() {
        return realName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    /**
     * The score is text, so totals need parsing: "+5" and "-2" sum to 3.
     */
    public String getScore() {
        return score;
    }

}
