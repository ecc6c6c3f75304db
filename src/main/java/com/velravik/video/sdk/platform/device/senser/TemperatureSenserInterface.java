package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

/**
 * <p/>
 * 文件: TemperatureSenserInterface.java
 */
public interface TemperatureSenserInterface {

    /**
     * 获取温度传感器 异步方式
     *
     * @param requestId 命令唯一标签
     * @param handler   结果异步回调
     * @return 调用命令结果
     */
    public boolean obtainSenserTemperature(int requestId, PlatformResultHandler handler);
}
