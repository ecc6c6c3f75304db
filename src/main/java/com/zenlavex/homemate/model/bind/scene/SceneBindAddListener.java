package com.zenlavex.homemate.model.bind.scene;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.SceneBind;

import java.util.List;

/**
 * 添加场景-关联 返回监听
 *
 */
public interface SceneBindAddListener {

    /**
     * 添加场景-关联 回调
     */
    void onSceneBindAddReport(String uid, int result, List<SceneBind> sceneBinds,
                              List<BindFail> failBindList);

}
