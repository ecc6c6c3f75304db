package com.velravik.video.sdk.platform.device.senser;

import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

/**
 * <p/>
 * 文件: AirQualitySenserInterface.java
 */
public interface AirQualitySenserInterface {

    /**
     * 获取空气质素传感器 异步方式
     *
     * @param requestId 命令唯一标签
     * @param handler   结果异步回调
     * @return 调用命令结果
     */
    public boolean obtainSenserAirQuality(int requestId, PlatformResultHandler handler);
}
