package com.zenlavex.homemate.bo;


/**
 * A camera bound to a device (table cameraInfo).
 */
public class CameraInfo extends BaseBo {
    private String cameraUid;
    private int type;
    private String cameraInfoId;
    private String deviceId;
    private String url;
    private int port;
    private String user;
    private String password;

    public String getCameraUid() {
        return cameraUid;
    }

    public void setCameraUid(String cameraUid) {
        this.cameraUid = cameraUid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCameraInfoId() {
        return cameraInfoId;
    }

    public void setCameraInfoId(String cameraInfoId) {
        this.cameraInfoId = cameraInfoId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "CameraInfo{" +
                "cameraUid=" + cameraUid +
                ", type=" + type +
                ", cameraInfoId=" + cameraInfoId +
                ", deviceId=" + deviceId +
                ", url=" + url +
                ", port=" + port +
                ", user=" + user +
                ", password=" + password +
                "}";
    }
}
