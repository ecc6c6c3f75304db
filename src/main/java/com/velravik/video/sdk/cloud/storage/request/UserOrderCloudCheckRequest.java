/*
 * Forwards a trade notification's order id, status, seller and buyer details, notify time and
 * type, and fee amounts in a UserOrderCloudCheck request without paging.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.TradeStatus;

/**
 * 云存储产品购买支付宝异步通知结果
 */
public class UserOrderCloudCheckRequest extends BaseCloudRequest {
    public Body body = new Body();

    public UserOrderCloudCheckRequest(int requestId, String orderId, TradeStatus tradeStatus, String sellerId, String sellerEmail, String buyerId, String buyerEmail, String notifyTime, String notifyType, String totalFee, String paymentFee) {
        super("UserOrderCloudCheck", requestId);
        // The orderId parameter is stored under the key out_trade_no.
        body.out_trade_no = orderId;
        // The status is sent as the string from getValue; a null tradeStatus throws
        // NullPointerException.
        body.trade_status = tradeStatus.getValue();
        body.seller_id = sellerId;
        body.seller_email = sellerEmail;
        body.buyer_id = buyerId;
        body.buyer_email = buyerEmail;
        body.notify_time = notifyTime;
        body.notify_type = notifyType;
        // Both fees stay strings, so no number parsing or rounding happens here.
        body.total_fee = totalFee;
        body.payment_fee = paymentFee;
    }

    private class Body {
        public String out_trade_no;
        public String trade_status;
        public String seller_id;
        public String seller_email;
        public String buyer_id;
        public String buyer_email;
        public String notify_time;
        public String notify_type;
        public String total_fee;
        public String payment_fee;
    }
}
