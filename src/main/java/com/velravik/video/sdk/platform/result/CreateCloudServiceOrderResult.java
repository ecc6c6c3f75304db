/*
 * Pairs a PaymentInfo with the createCloudServiceOrder command and request id. The payment-bearing
 * constructor chains to the id-only one, so both forms set the command, and the id-only form
 * leaves the payment info null for getPaymentInfo.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.PaymentInfo;

public class CreateCloudServiceOrderResult extends PlatformResult {
    private PaymentInfo paymenInfo;
    
    public CreateCloudServiceOrderResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.createCloudServiceOrder;
    }
    
    public CreateCloudServiceOrderResult(int requestId, PaymentInfo paymentInfo) {
        this(requestId);
        this.paymenInfo = paymentInfo;
    }
    
    public PaymentInfo getPaymentInfo(){
        return paymenInfo;
    }
}
