/*
 * Holds one QR code record on top of the device fields inherited from DeviceDescBaseBo. It exposes
 * qrCodeId, qrCodeNo, type and picUrl through plain getters and setters with no checks, so any
 * value, including null, is stored exactly as passed.
 */
package com.zenlavex.homemate.bo;

public class QRCode extends DeviceDescBaseBo {

    //二维码id
    private String qrCodeId;

    //二维码
    private String qrCodeNo;

    private String type;

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }

    public String getQrCodeNo() {
        return qrCodeNo;
    }

    public String getType() {
        return type;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setQrCodeId(String qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    public void setQrCodeNo(String qrCodeNo) {
        this.qrCodeNo = qrCodeNo;
    }

    public void setType(String type) {
        this.type = type;
    }
}
