package com.ra.elinker.vo;

import java.util.List;

/** The user's repair reports (appcity/getMyTrouble.do). */
public class RsMaintainList extends BaseModel {
    private List<MaintainListment> data;

    public List<MaintainListment> getData() {
        return data;
    }
}
