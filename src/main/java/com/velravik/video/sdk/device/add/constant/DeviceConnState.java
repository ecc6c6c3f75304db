/*
 * Two connection stages, router then server, tagged with integer codes 1 and 2.
 */
package com.velravik.video.sdk.device.add.constant;

public enum DeviceConnState {
    /**连接路由成功*/
    CONNECTED_ROUTER(1),
    /**连接服务器成功*/
    CONNECTED_SERVICE(2);

    int type;
    private DeviceConnState(int type) {
        this.type = type;
    }
}
