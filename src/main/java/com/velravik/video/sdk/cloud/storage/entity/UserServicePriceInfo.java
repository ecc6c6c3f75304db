/*
 * Serializable price pairing a total fee with its currency; the fee is rounded when set.
 */
package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.Currency;

import java.io.Serializable;
import java.text.DecimalFormat;

public class UserServicePriceInfo implements Serializable {

    private float totalFee;
    private Currency currency;

    public float getTotalFee() {
        return totalFee;
    }
    public void setTotalFee(float totalFee) {
        // The fee is formatted to two decimals and parsed back, e.g. 12.3f gives "12.30" and then
        // 12.3f. 0.5f gives ".50", since # allows no leading digit, and that still parses to 0.5f.
        DecimalFormat fomatter = new DecimalFormat("#.00");
        this.totalFee = Float.valueOf(fomatter.format (totalFee));
    }

    public Currency getCurrency() {
        return currency;
    }
    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
