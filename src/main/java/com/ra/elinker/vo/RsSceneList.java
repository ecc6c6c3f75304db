package com.ra.elinker.vo;

import java.util.List;

/** The scenes of the indoor unit. */
public class RsSceneList extends BaseModel {
    private List<SceneList> data;

    public List<SceneList> getData() {
        return data;
    }
}
