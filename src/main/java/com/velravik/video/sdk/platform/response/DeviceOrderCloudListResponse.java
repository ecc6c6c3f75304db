package com.velravik.video.sdk.platform.response;

public class DeviceOrderCloudListResponse{
    public String order_id;//订单ID
    public String device_id;//设备序列号
    public int chan_no; //通道号
    /**
     * Only state 1 means the order is paid; 0, 2 and 3 all mean it is unpaid.
     */
    public int state;  //订单支付状态    0 未支付  1 已支付   2下过单但未支付成功   3表示支付失败
    public int service_id; //服务ID
    public String service_name;
    public int payment_methods;
    public long start_time;//服务生效的时间
    /**
     * A value of 0 means the service never expires, so do not treat 0 as already expired.
     */
    public long expire_time; //过期时间  0表示无过期时间
    public int time_len;  //过期时长
    public double total_fee; //总价格
    public String currency;
}
