/*
 * Represents one choice of a form field, with its title, default value, selection state and score.
 * Its items list lets a choice hold nested sub-choices of the same type.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 每个字段对应的选项
 */
public class FieldItemVo implements Serializable {
    private long id;
    private String itemTitle;            //选项标题
    private String defaultVal;
    private int selected;                  // int: 0表示:未被选中, 1表示:已被选中
    /**
     * Initialized to -1 because 0 is a valid position. setSelected and setSelectIndex are
     * independent, so nothing keeps this index and selected in agreement.
     */
    private int selectIndex=-1;                 //选项在数组中的索引,-1表示未选中
    /**
     * Stored as a double so fractional scores such as 2.5 are kept.
     */
    private double score;                   //选项的打分
    /**
     * Null unless setItems is called, which means a choice with no sub-choices.
     */
    private List<FieldItemVo> items;    //子选项

    public String getDefaultVal() {
        return defaultVal;
    }

    public long getId() {
        return id;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public List<FieldItemVo> getItems() {
        return items;
    }

    public double getScore() {
        return score;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public int getSelected() {
        return selected;
    }

    public void setDefaultVal(String defaultVal) {
        this.defaultVal = defaultVal;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItems(List<FieldItemVo> items) {
        this.items = items;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
