package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.util.List;

/**
 * 直播标签分类，一级标签带二级标签列表
 */
public class LiveLabelClassLsVo {

    private long id;
    private String name;
    /**
     * Nests itself: a label may hold child labels of the same type. The list stays null unless it
     * is filled.
     */
    private List<LiveLabelClassLsVo> sClassLsList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Keeps the field's lowercase s, hence the name getsClassLsList.
     */
    public List<LiveLabelClassLsVo> getsClassLsList() {
        return sClassLsList;
    }
}
