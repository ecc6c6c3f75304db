package cn.alrevan.smarthomelib.app.enity;

import java.io.Serializable;

/**
 * What shareDevice sends: the device, the user it is shared with and until when.
 */
public class ShareDevice implements Serializable {

    String MobileNo;
    String Expire;
    String Token;
    String DeviceId;

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getExpire() {
        return Expire;
    }

    public void setExpire(String expire) {
        Expire = expire;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }
}
