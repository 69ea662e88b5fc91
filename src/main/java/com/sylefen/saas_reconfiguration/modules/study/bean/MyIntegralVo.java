package com.sylefen.saas_reconfiguration.modules.study.bean;

/**
 * The user's score: the last day's change (with its sign), the total, the rank and how the rank
 * moved.
 */
public class MyIntegralVo {

    private String totalForLastDate;
    private String totalForAll;
    private int rankNo;
    private int rankChange;

    public String getTotalForLastDate() {
        return totalForLastDate;
    }

    public String getTotalForAll() {
        return totalForAll;
    }

    public int getRankNo() {
        return rankNo;
    }

    public int getRankChange() {
        return rankChange;
    }
}
