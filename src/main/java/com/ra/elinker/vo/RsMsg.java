package com.ra.elinker.vo;

import java.util.List;

/**
 * The property's notices (appcity/getNotice.do) under data.
 */
public class RsMsg extends BaseModel {
    private List<Msg> data;

    public List<Msg> getData() {
        return data;
    }

    public void setData(List<Msg> data) {
        this.data = data;
    }
}
