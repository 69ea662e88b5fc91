package com.sylefen.saas_reconfiguration.commonUtils.zxing.bean;

/**
 * What a scanned code of the app stands for: its type (COURSE_QR_CODE, DO_TASK, JOIN_CLASS …) and
 * the parameters of that type.
 */
public class QrCodeVo {

    private String type;
    private OtherParams params;

    public String getType() {
        return type;
    }

    public OtherParams getParams() {
        return params;
    }
}
