/*
 * Wraps a single Price with the getCloudServiceConversionPrice command. The Price constructor
 * chains to the id-only one, which sets the request id and command; price stays null when only the
 * id-only constructor is used.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Price;

public class GetCloudServiceConversionPriceResult extends PlatformResult {
    private Price price;
    
    public GetCloudServiceConversionPriceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceConversionPrice;
    }
    
    public GetCloudServiceConversionPriceResult(int requestId, Price price) {
        this(requestId);
        this.price = price;
    }
    
    public Price getPrice(){
        return price;
    }
}
