package com.ra.elinker.vo;

import java.util.List;

/** The areas of the home, each with its devices. */
public class RsSmartQuyuList extends BaseModel {
    private List<SmartQuyu> data;

    public List<SmartQuyu> getData() {
        return data;
    }
}
