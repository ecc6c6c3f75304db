/*
 * Holds unlock, refusal, lock and abnormal message counts for a device and its center device.
 */
package com.velravik.video.sdk.platform.response;

public class GetStatisticalInfoResponse{
    public String device_id;
    public String center_device_id;
    //开门次数
    public int unlocking_num;
    //开门拒接次数
    public int refuse_num;
    //关门次数
    public int locking_num;
    public int abnormal_msg;
}
