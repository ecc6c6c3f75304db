package com.ra.elinker.vo;

import java.util.List;

/** The smart devices of the indoor unit. */
public class RsSmartControlList extends BaseModel {
    private List<SmartControl> data;

    public List<SmartControl> getData() {
        return data;
    }
}
