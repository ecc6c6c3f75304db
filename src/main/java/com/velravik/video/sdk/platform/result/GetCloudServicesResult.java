/*
 * Holds a list of CloudService entries under the getCloudServices command. The list constructor
 * chains to the id-only one so the request id and command are set first; after the id-only
 * constructor, getCloudServices returns null.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.CloudService;

import java.util.List;

public class GetCloudServicesResult extends PlatformResult {
    private List<CloudService> list;
    
    public GetCloudServicesResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServices;
    }
    
    public GetCloudServicesResult(int requestId, List<CloudService> list) {
        this(requestId);
        this.list = list;
    }
    
    public List<CloudService> getCloudServices(){
        return list;
    }
}
