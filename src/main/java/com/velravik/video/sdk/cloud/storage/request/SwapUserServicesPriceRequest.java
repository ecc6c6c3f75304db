/*
 * Packs an amount and a source and target currency into a request body, storing each Currency as
 * the string from its getName.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.Currency;

/**
 * 转换服务价格
 */
public class SwapUserServicesPriceRequest extends BaseCloudRequest {
    public Body body = new Body();

    public SwapUserServicesPriceRequest(int requestId, float totalFee, Currency currency, Currency toCurrency) {
        super("SwapUserServicesPrice", requestId);
        body.total_fee = totalFee;
        // A null currency or toCurrency throws NullPointerException here.
        body.currency = currency.getName();
        body.to_currency = toCurrency.getName();
    }

    private class Body {
        public float total_fee;
        public String currency;
        public String to_currency;
    }
}
