/*
 * Result of the getSceneList command in three forms: a list of Scene entries, a plain error code,
 * or an HttpException. Each is built on the one-argument constructor that sets the request id and
 * command.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Scene;

import java.util.List;

public class GetSceneListResult extends PlatformResult {

    private List<Scene> sceneList;

    public GetSceneListResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getSceneList;
    }

    /**
     * sceneList stays null, and only the inherited error code is set.
     */
    public GetSceneListResult(int requestId,int errorCode) {
        this(requestId);
        this.errorCode = errorCode;
    }

    /**
     * Sets the inherited error code to -1 whenever an HTTP exception is the cause, and keeps the
     * exception.
     */
    public GetSceneListResult(int requestId,HttpException e) {
        this(requestId);
        this.errorCode = -1;
        this.httpException = e;
    }

    public GetSceneListResult(int requestId, List<Scene> list) {
        this(requestId);
        sceneList = list;
    }

    public List<Scene> getSceneList() {
        return sceneList;
    }


}
