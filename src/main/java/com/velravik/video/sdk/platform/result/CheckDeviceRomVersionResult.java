/*
 * Holds a list of RomCheckInfo entries, a total and the device ids for a checkDeviceRomVersion
 * result. Every constructor funnels into the four-argument one, the single place reqCmd is set, so
 * shorter forms leave list null and total 0.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.RomCheckInfo;

import java.util.List;

public class CheckDeviceRomVersionResult extends PlatformResult {
    private List<RomCheckInfo> list;
    /**
     * Passed in separately and never computed from list, so it is independent of list.size().
     */
    private int total;
    private List<String> deviceIds;

    public CheckDeviceRomVersionResult(int requestId) {
        this(requestId, null, null, 0);
    }

    public CheckDeviceRomVersionResult(int requestId, List<String> deviceIds) {
        this(requestId, deviceIds, null, 0);
    }

    /**
     * The four-argument constructor takes no error code, so delegation first sets list null and
     * total 0, and errorCode is written afterwards.
     */
    public CheckDeviceRomVersionResult(int requestId, List<String> deviceIds, int errorCode) {
        this(requestId, deviceIds, null, 0);
        this.errorCode = errorCode;
    }

    public CheckDeviceRomVersionResult(int requestId, List<String> deviceIds, List<RomCheckInfo> list, int total) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.checkDeviceRomVersion;
        this.list = list;
        this.total = total;
        this.deviceIds = deviceIds;
    }
    
    public List<RomCheckInfo> getRomCheckInfoList(){
        return list;
    }
    
    public int getTotal(){
        return total;
    }
    
    public List<String> getDeviceIds(){
        return deviceIds;
    }

}
