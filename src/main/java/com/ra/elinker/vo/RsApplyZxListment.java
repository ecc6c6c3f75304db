/*
 * Extends BaseModel with one data list of ApplyZxListment entries; the setter stores the list as
 * given, and it is null until set.
 */
package com.ra.elinker.vo;

import java.util.List;

public class RsApplyZxListment extends BaseModel {
    private List<ApplyZxListment> data;

    public List<ApplyZxListment> getData() {
        return data;
    }

    public void setData(List<ApplyZxListment> data) {
        this.data = data;
    }
}
