/*
 * The result of getIrregularLayoutInfo, carrying the request id and the layout info passed in.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.IrregularLayoutInfo;

public class GetIrregularLayoutInfoResult extends DeviceResult{

    private IrregularLayoutInfo layoutInfo;

    /**
     * This is the only constructor, so a layout argument is always given; a null one is stored as
     * is and returned unchanged.
     */
    public GetIrregularLayoutInfoResult(int requestId,IrregularLayoutInfo info) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getIrregularLayoutInfo;
        this.layoutInfo = info;
    }

    public IrregularLayoutInfo getIrregularLayoutInfo(){
        return this.layoutInfo;
    }
}
