package com.ra.elinker.vo;

import java.util.List;

/**
 * The user's delivery addresses under data.
 */
public class AddressListVo extends BaseModel {
    private List<AddressList> data;

    public List<AddressList> getData() {
        return data;
    }

    public void setData(List<AddressList> data) {
        this.data = data;
    }
}
