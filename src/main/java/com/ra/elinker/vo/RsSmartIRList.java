package com.ra.elinker.vo;

import java.util.List;

/** The learnt infrared remotes, each with its keys. */
public class RsSmartIRList extends BaseModel {
    private List<SmartIR> data;

    public List<SmartIR> getData() {
        return data;
    }
}
