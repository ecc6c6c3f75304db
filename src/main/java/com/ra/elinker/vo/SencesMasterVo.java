package com.ra.elinker.vo;

import java.util.List;

/** A scene to save: its type and 0 new, 1 changed; and the scenes. */
public class SencesMasterVo {
    private int type;
    private List<SencesMasterAdd> data;

    public void setType(int type) {
        this.type = type;
    }

    public void setData(List<SencesMasterAdd> data) {
        this.data = data;
    }
}
