/*
 * Keeps the raw boundary entries from a getBcInfo reply and converts them into BoundaryInfo
 * objects each time they are asked for.
 */
package com.velravik.video.sdk.device.result;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.device.constant.DeviceCmd;
import com.velravik.video.sdk.device.entity.BoundaryInfo;

import java.util.ArrayList;
import java.util.List;

public class GetBcInfoResult extends DeviceResult {
    private List<DanaDevSession.BcInfo> bcInfoList;

    public GetBcInfoResult(int requestId,List<DanaDevSession.BcInfo> bcInfoList) {
        this.requestId = requestId;
        this.reqCmd = DeviceCmd.getBcInfo;
        this.bcInfoList = bcInfoList;
    }

    /**
     * Builds a fresh list on every call, with one BoundaryInfo per raw entry in the same order;
     * three entries give a list of three.
     */
    public List<BoundaryInfo> getBoundaryInfo(){
        List<BoundaryInfo> infoList = new ArrayList<>();
        // A null raw list gives an empty list, so this method never returns null.
        if(bcInfoList == null)
            return infoList;
        for(DanaDevSession.BcInfo info : bcInfoList){
            BoundaryInfo boundaryInfo = new BoundaryInfo(info);
            infoList.add(boundaryInfo);
        }
        return infoList;
    }
}
