/*
 * Holds extra display settings for one form field: whether a free text input is shown, that
 * input's default text, and a URL that returns JSON data. It is a plain serializable bean with no
 * logic of its own.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

public class AppsFieldExtraVo implements Serializable{
    private int isShowTextInput;//int: 0表示:不显示, 1表示:显示
    private String jsonDataUrl;// 返回json数据的url
    private String textInputDefaultVal;//输入框默认值
    public int getIsShowTextInput() {
        return isShowTextInput;
    }

    public String getJsonDataUrl() {
        return jsonDataUrl;
    }

    public String getTextInputDefaultVal() {
        return textInputDefaultVal;
    }

    public void setIsShowTextInput(int isShowTextInput) {
        this.isShowTextInput = isShowTextInput;
    }

    public void setJsonDataUrl(String jsonDataUrl) {
        this.jsonDataUrl = jsonDataUrl;
    }

    public void setTextInputDefaultVal(String textInputDefaultVal) {
        this.textInputDefaultVal = textInputDefaultVal;
    }

}
