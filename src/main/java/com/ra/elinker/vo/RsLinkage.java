package com.ra.elinker.vo;

import java.util.List;

/** The linkage rules of the indoor unit. */
public class RsLinkage extends BaseModel {
    private List<LinkageMaster> data;

    public List<LinkageMaster> getData() {
        return data;
    }
}
