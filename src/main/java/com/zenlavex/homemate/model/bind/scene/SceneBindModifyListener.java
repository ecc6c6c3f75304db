package com.zenlavex.homemate.model.bind.scene;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.SceneBind;

import java.util.List;

/**
 * 修改场景-关联 返回监听
 *
 */
public interface SceneBindModifyListener {

    /**
     * 修改后的场景-关联 回调
     */
    void onSceneBindModifyReport(String userName, int result, List<SceneBind> sceneBinds,
                                 List<BindFail> failBindList);
}
