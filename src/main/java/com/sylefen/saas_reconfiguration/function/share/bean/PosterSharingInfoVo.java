package com.sylefen.saas_reconfiguration.function.share.bean;

/**
 * The server's part of a poster: its QR code picture and the user's days of study.
 */
public class PosterSharingInfoVo {

    private String qrCodeUrl;
    private int daysOnCount;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public int getDaysOnCount() {
        return daysOnCount;
    }
}
