/*
 * Serializable message for the main screen. Each constructor fills one kind of payload: a tab
 * switch, a plain action type, loaded data, a login result, a jump to the login screen, or a user
 * id for important data. The other fields keep their defaults. Hub upgrade, location and
 * latest-message payloads are set only through setters, and toString prints every field.
 */
package com.zenlavex.homemate.model.main;

import com.zenlavex.homemate.bo.MessageLast;
import com.zenlavex.homemate.event.LocationResultEvent;
import com.zenlavex.homemate.event.gateway.HubUpgradeEvent;
import com.zenlavex.homemate.event.login.Login365Event;
import com.zenlavex.homemate.event.main.LoadDataEvent;

import java.io.Serializable;
import java.util.List;

public class MainEvent implements Serializable {
    /**
     * Stays 0 unless set by the int constructor, by the LoadDataEvent constructor (which sets 2)
     * or by the setter.
     */
    private int mainActionType;//回调类型

    private int bottomTabType;//活动的tab
    /**
     * Set only by the tab constructor or its setter; every other constructor leaves it false.
     */
    private boolean showFirstTab = false;
    private boolean toLoginActivity;
    private Login365Event login365Event;
    private LoadDataEvent mLoadDataEvent;
    private HubUpgradeEvent mHubUpgradeEvent;//智能中心升级数据
    private LocationResultEvent mLocationResultEvent;//地理位置信息
    private List<MessageLast> mLatestMessages;
    private String loadImportantDataUid;//加载重要数据的uid

    public MainEvent(int bottomTabType, boolean showFirstTab) {
        this.bottomTabType = bottomTabType;
        this.showFirstTab = showFirstTab;
    }

    public MainEvent(int mainActionType) {
        this.mainActionType = mainActionType;
    }

    public MainEvent(LoadDataEvent loadDataEvent) {
        // Data-load events get action type 2 instead of the default 0.
        mainActionType = 2;
        this.mLoadDataEvent = loadDataEvent;
    }

    public MainEvent(Login365Event login365Event) {
        this.login365Event = login365Event;
    }

    /**
     * Only this constructor sets the login-screen flag; it never touches showFirstTab.
     */
    public MainEvent(boolean toLoginActivity) {
        this.toLoginActivity = toLoginActivity;
    }

    /**
     * Any String argument selects this constructor, so the string is always stored as the uid for
     * loading important data.
     */
    public MainEvent(String loadImportantDataUid) {
        this.loadImportantDataUid = loadImportantDataUid;
    }

    public int getMainActionType() {
        return mainActionType;
    }

    public void setMainActionType(int actionType) {
        this.mainActionType = actionType;
    }

    public int getBottomTabType() {
        return bottomTabType;
    }

    public void setBottomTabType(int bottomTabType) {
        this.bottomTabType = bottomTabType;
    }

    public boolean getShowFirstTab() {
        return showFirstTab;
    }

    public void setShowFirstTab(boolean showFirstTab) {
        this.showFirstTab = showFirstTab;
    }

    public boolean isToLoginActivity() {
        return toLoginActivity;
    }

    public Login365Event getLogin365Event() {
        return login365Event;
    }

    public LoadDataEvent getLoadDataEvent() {
        return mLoadDataEvent;
    }

    public HubUpgradeEvent getHubUpgradeEvent() {
        return mHubUpgradeEvent;
    }

    public void setHubUpgradeEvent(HubUpgradeEvent hubUpgradeEvent) {
        this.mHubUpgradeEvent = hubUpgradeEvent;
    }

    public LocationResultEvent getLocationResultEvent() {
        return mLocationResultEvent;
    }

    public void setLocationResultEvent(LocationResultEvent locationResultEvent) {
        mLocationResultEvent = locationResultEvent;
    }

    public List<MessageLast> getLatestMessages() {
        return mLatestMessages;
    }

    public void setLatestMessages(List<MessageLast> latestMessages) {
        mLatestMessages = latestMessages;
    }

    public String getLoadImportantDataUid() {
        return loadImportantDataUid;
    }

    @Override
    public String toString() {
        return "MainEvent{" +
                "mainActionType=" + mainActionType +
                ", bottomTabType=" + bottomTabType +
                ", showFirstTab=" + showFirstTab +
                ", toLoginActivity=" + toLoginActivity +
                ", login365Event=" + login365Event +
                ", mLoadDataEvent=" + mLoadDataEvent +
                ", mHubUpgradeEvent=" + mHubUpgradeEvent +
                ", mLocationResultEvent=" + mLocationResultEvent +
                ", mLatestMessages=" + mLatestMessages +
                ", loadImportantDataUid='" + loadImportantDataUid + '\'' +
                '}';
    }
}
