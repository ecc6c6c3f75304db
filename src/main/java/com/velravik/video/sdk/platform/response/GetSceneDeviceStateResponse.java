/*
 * Holds one device's scene state code.
 */
package com.velravik.video.sdk.platform.response;

public class GetSceneDeviceStateResponse{
    public String device_id;
    //1=撤防,2=布防,3=在家,-1表示设备不在线
    public int device_state;
}
