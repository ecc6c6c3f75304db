/*
 * Serializable holder that pairs a uid with its list of ShareAccoutBean entries. The getter
 * returns the stored list itself, and VelravikQueryShareUsersModel logs the bean on success.
 */
package com.zenlavex.homemate.model.velravik;

import java.io.Serializable;
import java.util.List;

public class DeviceShareBean implements Serializable {

    private String uid;
    private List<ShareAccoutBean> mShareAccoutBeenList;

    public List<ShareAccoutBean> getShareAccoutBeenList() {
        return mShareAccoutBeenList;
    }

    public String getUid() {
        return uid;
    }

    public void setShareAccoutBeenList(List<ShareAccoutBean> shareAccoutBeenList) {
        mShareAccoutBeenList = shareAccoutBeenList;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
