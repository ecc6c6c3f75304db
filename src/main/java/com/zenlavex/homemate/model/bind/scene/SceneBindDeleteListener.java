package com.zenlavex.homemate.model.bind.scene;

import com.zenlavex.homemate.bo.BindFail;

import java.util.List;

/**
 * 删除场景-关联 回调
 *
 */
public interface SceneBindDeleteListener {

    /**
     * 删除场景-关联 回调
     *
     * @param result          删除场景-关联结果
     * @param sceneBindIds    成功删除场景-关联，只是ID
     * @param failBindList 删除场景-关联失败
     */
    void onDeleteSceneBindDeleteReport(String uid, int result, List<String> sceneBindIds,
                                       List<BindFail> failBindList);
}
