/*
 * Holds one infrared code as a pulse frequency and a comma-separated pulse string; the pulse count
 * is recomputed from the string on each call.
 */
package com.zenlavex.homemate.data;

import android.text.TextUtils;

/**
 * @Description 这个类存放某一个遥控码数据
 */
public class AlloneControlData {
    /**
     * 脉冲频率
     */
    private int freq;
    /**
     * 脉冲数据
     */
    private String pluseData;


    private int pluseNum;

    public AlloneControlData(int freq, String pluseData) {
        super();
        this.freq = freq;
        this.pluseData = pluseData;
    }

    public int getFreq() {
        return freq;
    }

    public String getPluseData() {
        return pluseData;
    }

    public int getPluseNum() {
        if (pluseData != null) {
            // The count is the number of comma-separated parts, so "10,20,30" gives 3, and an
            // empty string gives 1 because split returns one empty element.
            return pluseData.split(",").length;
        }
        return 0;
    }


    public boolean isPluseEmpty() {
        return TextUtils.isEmpty(pluseData);

    }

}
