package com.sylefen.saas_reconfiguration.modules.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One configured item of a page (the settings rows): its code, its name and its attributes.
 */
public class AppModulePageItemConfigVo {

    private String itemCode;
    private String itemName;
    private List<Attribute> attributes = new ArrayList<>();

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    /** A named value of an item (HELP_CENTER_URL ...). */
    public static class Attribute {

        private String attrCode;
        private String attrValue;

        public String getAttrCode() {
            return attrCode;
        }

        public String getAttrValue() {
            return attrValue;
        }
    }
}
