/*
 * Holds one scene's id, type, name and whether it is active.
 */
package com.velravik.video.sdk.platform.response;

public class GetSceneListResponse{
    public int scene_id;
    public int type;
    public String scene_name;
    //当前的场景，1表示已启 0表示未启
    public int checked;
}
