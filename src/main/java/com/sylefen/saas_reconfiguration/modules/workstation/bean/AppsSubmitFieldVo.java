/*
 * Carries one submitted field value: the field id, a plain string value, and a list of complex
 * values for fields whose value has more than one part.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;
import java.util.List;

public class AppsSubmitFieldVo implements Serializable{
	private long id;            			//控件id
	private String value;        		//控件值
	/**
	 * Stays null unless setValueList is called, so only fields that use it need to set it.
	 */
	private List<ComplexFieldVo> valueList; //复杂控件值属性	
    
	public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public List<ComplexFieldVo> getValueList() {
        return valueList;
    }
    
    public void setId(long id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueList(List<ComplexFieldVo> valueList) {
        this.valueList = valueList;
    }
}
