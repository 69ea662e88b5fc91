package com.sylefen.saas_reconfiguration.modules.workstation.bean;

import java.io.Serializable;

/**
 * The formula of an auto-computed field.
 */
public class AppsFieldExprVo implements Serializable {

    private String expr;

    public String getExpr() {
        return expr;
    }
}
