/*
 * Loads single tables from the server through the shared LoadTable singleton and reports
 * completion to a subclass. Each load method first registers this object as a LoadTable listener,
 * then calls load with a LoadParam. Completion arrives in onLoadTableFinish, which is final and
 * forwards everything to the abstract loadResult. Registration happens on every load call and is
 * only undone by removeListener.
 */
package com.zenlavex.homemate.api;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.core.load.LoadTarget;
import com.zenlavex.homemate.core.load.loadtable.LoadTable;
import com.zenlavex.homemate.util.LoadUtil;

public abstract class LoadDataFromServerApi implements LoadTable.OnLoadTableListener {

    protected static final Context context = ViHomeApplication.getAppContext();

    /**
     * 加载单张表数据参数
     *
     * @param uid
     * @param device
     * @param cmd
     * @return
     */
    private LoadParam getLoadParam(String uid, Device device, String cmd) {
        // A non-null device gives a device-scoped parameter keyed by its deviceId; null gives a
        // family-wide one. For example, loadEnergyDayData(uid, d) builds a device parameter for
        // d.getDeviceId() and "energyUploadDay", while the SmartHub brand load passes null and
        // gets a family parameter for "deviceBrand".
        LoadParam loadParam = null;
        if (device != null) {
            loadParam = LoadParam.getLoadDeviceSingleTableParam(ViHomeApplication.context, uid, device.getDeviceId(), cmd);
        } else {
            loadParam = LoadParam.getLoadFamilySingleTableParam(ViHomeApplication.context, uid, cmd);
        }
        return loadParam;
    }

    public void cancelLoad() {
        // Acts on the shared LoadTable instance. It does not call removeListener itself, so call
        // that separately to detach this object.
        LoadTable.getInstance(context).cancelLoadTable();
    }

    /**
     * 加载 SmartHub 品牌
     *
     * @param uid 用户id
     */
    public void loadAlloneProRFSmartHubBrandData(String uid) {
        // Brand data is not tied to a device, so null selects the family-wide parameter.
        loadTableData(uid, null, "deviceBrand");
    }

    /**
     * 加载按天的电能上报统计
     *
     * @param uid
     * @param device
     */
    public void loadEnergyDayData(String uid, Device device) {
        loadTableData(uid, device, "energyUploadDay");
    }

    /**
     * 加载按周的电能上报统计
     *
     * @param uid
     * @param device
     */
    public void loadEnergyWeekData(String uid, Device device) {
        loadTableData(uid, device, "energyUploadWeek");
    }

    /**
     * 加载按月的电能上报统计
     *
     * @param uid
     * @param device
     */
    public void loadEnergyMonthData(String uid, Device device) {
        loadTableData(uid, device, "energyUploadMonth");
    }

    /**
     * 加载按天的传感器上报数据
     *
     * @param uid
     * @param device
     */
    public void loadSensorDayData(String uid, Device device) {
        loadTableData(uid, device, "sensorDataDay");
    }

    /**
     * 加载按周的传感器上报数据
     *
     * @param uid
     * @param device
     */
    public void loadSensorWeekData(String uid, Device device) {
        loadTableData(uid, device, "sensorDataWeek");
    }

    /**
     * 加载按月的传感器上报数据
     *
     * @param uid
     * @param device
     */
    public void loadSensorMonthData(String uid, Device device) {
        loadTableData(uid, device, "sensorDataMonth");
    }

    /**
     * 加载报警通知
     *
     * @param uid
     */
    public void loadTableSecurityWarningData(String uid) {
        LoadTable.getInstance(context).addOnLoadTableListener(this);
        // Built with LoadUtil.getServerLoadParam rather than getLoadParam, so no device or family
        // branch is applied.
        LoadTable.getInstance(context).load(LoadUtil.getServerLoadParam(uid, "securityWarning"));
    }
    /**
     * 加载报警名单
     *
     * @param uid
     */
    public void loadTableWarningMemberData(String uid) {
        LoadTable.getInstance(context).addOnLoadTableListener(this);
        LoadTable.getInstance(context).load(LoadUtil.getServerLoadParam(uid, "warningMember"));
    }

    /**
     * 从云端获取数据
     *
     * @param uid
     * @param device
     * @param table
     */
    public void loadTableData(String uid, Device device, String table) {
        // Registering before load lets this object receive the finish callback; repeated calls
        // register it again each time.
        LoadTable.getInstance(context).addOnLoadTableListener(this);
        LoadTable.getInstance(context).load(getLoadParam(uid, device, table));
    }

    @Override
    public final void onLoadTableFinish(LoadTarget loadTarget, boolean loadServerResult, int errorCode) {
        // Being final, subclasses cannot override this callback; they handle results only in
        // loadResult.
        loadResult(loadTarget, loadServerResult, errorCode);
    }

    /**
     * Receives the loaded target, whether the server load succeeded, and the error code.
     */
    public abstract void loadResult(LoadTarget loadTarget, boolean loadServerResult, int errorCode);

    public void removeListener() {
        // Without this call the LoadTable singleton keeps a reference to this object.
        LoadTable.getInstance(context).removeListener(this);
    }
}
