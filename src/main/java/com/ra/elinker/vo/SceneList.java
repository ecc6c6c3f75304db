package com.ra.elinker.vo;

import java.io.Serializable;
import java.util.List;

/** A scene: its master record and the devices it sets. */
public class SceneList implements Serializable {
    private SceneMaster master;
    private List<SmartControl> detail;

    public SceneMaster getMaster() {
        return master;
    }

    public List<SmartControl> getDetail() {
        return detail;
    }
}
