/*
 * Wraps a single Price with the getCloudServiceRenewPrice command. The Price constructor chains to
 * the id-only one, which sets the request id and command; price stays null with the id-only
 * constructor.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Price;

public class GetCloudServiceRenewPriceResult extends PlatformResult {
    private Price price;
    
    public GetCloudServiceRenewPriceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceRenewPrice;
    }
    
    public GetCloudServiceRenewPriceResult(int requestId, Price price) {
        this(requestId);
        this.price = price;
    }
    
    public Price getPrice(){
        return price;
    }
}
