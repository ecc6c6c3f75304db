/*
 * Where recordings are stored, pairing each site code with the object storage host used to reach
 * it. Several codes share one host: 5, 50 and 60 all point to the Qingdao endpoint, 51 and 61 to
 * Hong Kong, and 52 and 62 to US West. Callers decode a code with getRecordStoreSite and then read
 * getHost.
 */
package com.velravik.video.sdk.cloud.storage.constant;

public enum RecordStoreSite {
    /**
     * Sites with an empty host carry no endpoint here; getHost returns an empty string for them,
     * not null.
     */
    SDCARD(1, ""),

    HUAWEI(2, ""),

    S3(3, "s3.amazonaws.com"),

    GOOGLE(4, ""),

    ALIYUN_QD_5(5, "oss-cn-qingdao.aliyuncs.com"),

    ALIYUN_QD_50(50,"oss-cn-qingdao.aliyuncs.com"),

    ALIYUN_HK_51(51,"oss-cn-hongkong.aliyuncs.com"),

    ALIYUN_US_WEST_52(52,"oss-us-west-1.aliyuncs.com"),

    ALIYUN_QD_60(60,"oss-cn-qingdao.aliyuncs.com"),

    ALIYUN_HK_61(61,"oss-cn-hongkong.aliyuncs.com"),

    ALIYUN_US_WEST_62(62,"oss-us-west-1.aliyuncs.com");

    private final int num;
    private final String host;

    RecordStoreSite(int num, String host) {
        this.num = num;
        this.host = host;
    }

    public int getNum() {
        return this.num;
    }

    public String getHost() {
        return this.host;
    }

    /**
     * Checks codes one by one in a fixed order, which does not matter because every code is
     * unique. 51 gives ALIYUN_HK_51; unlisted codes such as 0 or 53 give null.
     */
    public static RecordStoreSite getRecordStoreSite(int num) {
        if (num == SDCARD.getNum())
            return SDCARD;

        if (num == HUAWEI.getNum())
            return HUAWEI;

        if (num == S3.getNum())
            return S3;

        if (num == GOOGLE.getNum())
            return GOOGLE;

        if (num == ALIYUN_QD_5.getNum())
            return ALIYUN_QD_5;
        
        if (num == ALIYUN_QD_50.getNum())
            return ALIYUN_QD_50;
        if (num == ALIYUN_HK_51.getNum())
            return ALIYUN_HK_51;
        if (num == ALIYUN_QD_60.getNum())
            return ALIYUN_QD_60;
        if (num == ALIYUN_HK_61.getNum())
            return ALIYUN_HK_61;
        if (num == ALIYUN_US_WEST_52.getNum())
            return ALIYUN_US_WEST_52;
        if (num == ALIYUN_US_WEST_62.getNum())
            return ALIYUN_US_WEST_62;
        return null;
    }

}
