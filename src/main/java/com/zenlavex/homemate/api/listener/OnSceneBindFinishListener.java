package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.SceneBind;

import java.util.List;

/**
 * 情景绑定成功数回调函数
 */
public interface OnSceneBindFinishListener {

    /**
     * @param uid       用户ID
     * @param success   是否成功
     * @param cmd       情景联动控制设备的命令
     * @param sceneIds  情景ID列表
     * @param bindFails 失败的情景联动控制表(有可能json数据中没有这个字段)
     */
    void onSceneBindFinish(String uid, boolean success, int cmd, List<SceneBind> sceneIds, List<BindFail> bindFails);

    /**
     * Called when scene bindings are deleted. sceneIds holds the deleted scene IDs as plain
     * strings, and bindFails may be absent from the returned data.
     */
    void onDeleteSceneBindFinish(String uid, int cmd, List<String> sceneIds, List<BindFail> bindFails);
}
