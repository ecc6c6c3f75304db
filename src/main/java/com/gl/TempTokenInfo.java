/*
 * Holds the parts of a received temporary token: a numeric time and random value, their string
 * forms and a signature. All five are stored as given; nothing here checks that each string
 * matches its number.
 */
package com.gl;

/**
 * 接收到临时TOKEN相关的信息
 */
public final class TempTokenInfo {

    /**
     * 时间数字
     */
    public int mTime;

    /**
     * 随机校验数字
     */
    public int mRandom;

    /**
     * 时间字符串
     */
    public String mTimeStr;

    /**
     * 随机数字符串
     */
    public String mRandomStr;

    /**
     * 签名
     */
    public String mSign;

    /**
     * time and random are ints and the last three are Strings, so within each group a swapped
     * argument compiles; null strings are accepted.
     */
    public TempTokenInfo(int time, int random, String timeStr, String randomStr, String sign) {
        this.mTime = time;
        this.mRandom = random;
        this.mTimeStr = timeStr;
        this.mRandomStr = randomStr;
        this.mSign = sign;
    }

    public int getTime() {
        return mTime;
    }

    public int getRandom() {
        return mRandom;
    }

    public String getTimeStr() {
        return mTimeStr;
    }

    public String getRandomStr() {
        return mRandomStr;
    }

    public String getSign() {
        return mSign;
    }

    @Override
    public String toString() {
        // For example, time 10, random 7, strings "10" and "7" and sign "s" print
        // "TempTokenInfo{mTime=10,mRandom=7,mTimeStr=10,mRandomStr=7,mSign=s}".
        return "TempTokenInfo{" +
                "mTime=" + mTime +
                ",mRandom=" + mRandom +
                ",mTimeStr=" + mTimeStr +
                ",mRandomStr=" + mRandomStr +
                ",mSign=" + mSign +
                "}";
    }
}
