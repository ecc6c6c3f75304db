/*
 * Holds the manufacturer codes the SDK accepts, each an eight-character string exposed through
 * getCode, with no reverse lookup.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * SDK设备厂商代码
 * SDK支持的设备厂商只需要在此添加即可
 * 添加模版为： {名字}("{厂商代码}")
 */
public enum ManufacturerCode {
    VELRAVIK("88888888"),


    MOMENTUM("9J143756");

    ManufacturerCode(String code){
        this.code = code;
    }

    private String code;

    public String getCode() {
        return code;
    }

}
