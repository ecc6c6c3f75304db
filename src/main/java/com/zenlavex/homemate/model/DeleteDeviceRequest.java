/*
 * Sends a device-delete command for a Zigbee device, Wi-Fi device or gateway, and removes the
 * related local data once the matching DeleteDeviceEvent arrives on the main thread. delete stores
 * uid, deviceId, extAddr and deviceType in fields, and onEventMainThread reads them later, so one
 * instance serves one deletion at a time. On result 0 or 26, a request with a deviceId clears that
 * device's linkages, remote binds, messages, IR codes and frequently-used modes. A request without
 * a deviceId removes the whole Wi-Fi device or hub through GatewayTool. Subclasses get the outcome
 * through onDeleteDeviceResult.
 */
package com.zenlavex.homemate.model;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.FrequentlyModeDao;
import com.zenlavex.homemate.dao.KKIrDao;
import com.zenlavex.homemate.dao.LinkageConditionDao;
import com.zenlavex.homemate.dao.LinkageDao;
import com.zenlavex.homemate.dao.MessageDao;
import com.zenlavex.homemate.dao.RemoteBindDao;
import com.zenlavex.homemate.dao.SecurityDao;
import com.zenlavex.homemate.event.DeleteDeviceEvent;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.sharedPreferences.GatewayModelCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.GatewayTool;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除设备
 */
public class DeleteDeviceRequest extends BaseRequestController {

    private final static String TAG = DeleteDeviceRequest.class.getSimpleName();
    private Context mContext;
    /**
     * Values from the last delete call, kept so the event handler knows which device it removes
     * and which cleanup branch applies.
     */
    private String uid;
    private String mDeviceId;
    /**
     * deleteWifiDeviceOrGateway may set this to 44; a value of 44 or 45 makes some failure codes
     * still remove the local gateway data.
     */
    private int deviceType;
    private String extAddr;

    public DeleteDeviceRequest(Context context) {
        mContext = context;
    }

    /*** 删除Zigbee设备时，同时删除对应的遥控器绑定
     * @param deviceId 主控deviceId
     */
    private void delRemoteBindByBindDeviceId(String deviceId) {
        // An empty id means there is nothing to unbind, so the DAO is not called.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        MyLogger.wlog().i("删除Zigbee设备，同时删除对应的遥控器绑定；delete device deviceId = " + deviceId);
        RemoteBindDao remoteBindDao = new RemoteBindDao();
        remoteBindDao.delRemoteBindByBindDeviceId(deviceId);
    }

    /*** 删除wifi设备时，同时删除对应的遥控器绑定
     * @param deviceUid wifi设备uid
     */
    private void delRemoteBindByUid(String deviceUid) {
        if (TextUtils.isEmpty(deviceUid)) {
            return;
        }
        MyLogger.wlog().i("删除wifi设备,同时删除对应的遥控器绑定 ； delete device uid = " + deviceUid);
        DeviceDao deviceDao = DeviceDao.getInstance();
        // A Wi-Fi uid can own several device rows, so the binds of each of their deviceIds are
        // removed.
        List<Device> deviceList = deviceDao.getAllDevices(deviceUid);
        if (CollectionUtils.isNotEmpty(deviceList)) {
            RemoteBindDao remoteBindDao = new RemoteBindDao();
            for (Device device : deviceList) {
                remoteBindDao.delRemoteBindByBindDeviceId(device.getDeviceId());
            }
        }
    }

    /**
     * 删除以deviceId为条件的联动
     *
     * @param context    context
     * @param deviceId 删除设备成功后，需要删除和设备相关的联动
     */
    private void deleteLinkageByDeviceId(Context context, String deviceId) {
        MyLogger.hlog().d("deleteLinkageByDeviceId:::mDeviceId:" + deviceId);
        // The anonymous subclass only logs each linkage result; the outcome is not passed back to
        // this device request.
        DeleteLinkageRequest deleteLinkageRequest = new DeleteLinkageRequest(context) {
            @Override
            public void onDeleteLinkageResult(String uid, String linkageId, int result) {
                MyLogger.wlog().i("删除以" + deviceId + "为联动条件的联动,linkageId=" + linkageId + ",result=" + result);
            }
        };
        // This overload looks up the conditions that use the device and sends remove commands for
        // the linkages found.
        deleteLinkageRequest.deleteLinkage(deviceId);
    }

    /**
     * 删除uid对应的联动
     *
     * @param uid      设备uid
     * @param userName 用户
     * @param uuid     联动id
     */
    private void deleteLinkageById(String uid, String userName, String uuid) {
        MyLogger.hlog().d("deleteLinkageById:::uid:" + uid + ",userName:" + userName + ",linkageId:" + uuid);
        // One DeleteLinkageRequest is made per linkage id, so each command runs on its own and its
        // result is only logged.
        DeleteLinkageRequest deleteLinkageRequest = new DeleteLinkageRequest(mContext) {

            @Override
            public void onDeleteLinkageResult(String uid, String linkageId, int result) {
                MyLogger.wlog().i("删除" + uid + "对应的联动,linkageId=" + linkageId + ",result=" + result);
            }
        };
        deleteLinkageRequest.deleteLinkage(uid, userName, uuid);
    }

    /**
     * Common entry point for every delete path. The fields are set before doRequestAsync because
     * the reply handler reads them. extAddr is null for Wi-Fi devices and gateways.
     */
    public void delete(String uid, String userName, String deviceId, String extAddr, int deviceType) {
        this.uid = uid;
        mDeviceId = deviceId;
        this.deviceType = deviceType;
        this.extAddr = extAddr;
        Command command = CommandBuilder.buildDeviceDelete(mContext, uid, userName, deviceId, extAddr);
        doRequestAsync(mContext, this, command);
    }

    /**
     * 删除设备或网关后，调用此方法，去删除以uid为主控uid的联动。
     *
     * @param context context
     * @param uid     删除的wifi设备uid
     */
    public void deleteLinkageByUid(Context context, String uid) {
        // Example: linkage ids L1, L2 and S1, where S1 is a security id of the current family.
        // Only L1 and L2 get remove commands.
        List<String> linkageIds = new LinkageConditionDao().selLinkageIdsByUid(uid);
        String currentFamilyId = FamilyManage.getCurrentFamilyId();
        List<String> securities = SecurityDao.getInstance().selSecurityIdByFamilyId(currentFamilyId);
        if (!CollectionUtils.isEmpty(linkageIds)) {
            // 过滤安防的联动
            if (!CollectionUtils.isEmpty(securities)) {
                linkageIds.removeAll(securities);
            }
            String userName = UserCache.getCurrentUserName(context);
            for (String uuid : linkageIds) {
                deleteLinkageById(uid, userName, uuid);
            }
        }
    }

    /**
     * 删除wifi设备或网关
     *
     * @param uid      deviceUid
     * @param userName userName
     */
    public void deleteWifiDeviceOrGateway(String uid, String userName) {
        // A null deviceId sends the success handling into the branch that removes the whole Wi-Fi
        // device or hub.
        deleteWifiDeviceOrGateway(uid, userName, null);
    }

    /**
     * 删除wifi设备或网关
     *
     * @param uid      deviceUid
     * @param userName userName
     * @param deviceId deviceId
     */
    public void deleteWifiDeviceOrGateway(String uid ,String userName, String deviceId) {
        MyLogger.kLog().d("uid:" + uid);
        // Stays -1 unless ProductManage reports this uid and its cached gateway model as
        // Vicenter300. In that case both this value and the field become 44, which turns on the
        // failure-code cleanup in the event handler.
        int mDeviceType = -1;
        if (ProductManage.getInstance().isVicenter300(uid,GatewayModelCache.getGatewayModel(uid))) {
            mDeviceType = deviceType = 44;
        }
        delete( uid,userName, deviceId, null, mDeviceType);
    }

    public void deleteZigbeeDevice(String uid, String userName, String deviceId, String extAddr, int deviceType) {
        MyLogger.kLog().d("uid:" + uid + ",extAddr:" + extAddr + ",deviceId:" + deviceId + ",deviceType:" + deviceType);
        delete(uid, userName, deviceId, extAddr, deviceType);
    }

    /*** 删除设备结果
     * @param uid deviceUid
     * @param serial serial
     * @param result result
     */
    public void onDeleteDeviceResult(String uid, long serial, int result) {
    }

    /**
     * Posts an event that carries the failure code, so local failures go through onEventMainThread
     * like a server reply.
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        // 18为删除设备命令
        EventBus.getDefault().post(new DeleteDeviceEvent(uid, 18, serial, result));
    }

    public final void onEventMainThread(DeleteDeviceEvent event) {
        final long serial = event.getSerial();
        // Events with another serial or command go to the else branch and are only logged.
        if (needProcess(serial) && event.getCmd() == 18) {
            unregisterEvent(this);
            // When isUpdateData returns true, handling ends here without stopRequest or any result
            // callback.
            boolean updateData = isUpdateData(serial, event.getResult());
            if (updateData) {
                return;
            }
            stopRequest(serial);
            MyLogger.kLog().d("uid:" + uid + ",extAddr:" + extAddr + ",deviceId:" + mDeviceId);
            String userId = UserCache.getCurrentUserId(ViHomeApplication.getAppContext());
            int result = event.getResult();
            // Code 26 is treated like 0: local data is removed and the result is reported as 0.
            if (result == 0 || result == 26) {
                List<String> needDeleteDeviceIds = new ArrayList<String>();
                if (!TextUtils.isEmpty(mDeviceId)) {
                    // 删除以deviceId为条件的联动
                    deleteLinkageByDeviceId(mContext, mDeviceId);
                    // 删除遥控器绑定
                    delRemoteBindByBindDeviceId(mDeviceId);

                    // The list starts with the requested device and may grow with other devices
                    // that share its extAddr.
                    needDeleteDeviceIds.add(mDeviceId);
                    // 网关的uid,不是设备的uid
                    String uid = event.getUid();
                    DeviceDao deviceDao = DeviceDao.getInstance();

                    // For a Vicenter300 gateway with an extAddr, the other devices under that
                    // extAddr are deleted too. This is skipped when the stored device is missing
                    // or its app device id is 65535. The contains check keeps ids unique.
                    if (ProductManage.getInstance().isVicenter300(uid) && !TextUtils.isEmpty(extAddr)) {
                        List<Device> deviceList = deviceDao.getDevicesByExtAddr(uid, extAddr);
                        Device hubDevice = deviceDao.getDevice(mDeviceId);
                        if (hubDevice != null && hubDevice.getAppDeviceId() != 65535) {
                            for (Device device : deviceList) {
                                if (device != null && !needDeleteDeviceIds.contains(device.getDeviceId())) {
                                    needDeleteDeviceIds.add(device.getDeviceId());
                                }
                            }
                        }
                    }

                    final MessageDao messageDao = new MessageDao();
                    MyLogger.commLog().e("onEventMainThread()-Need to delete devices " + needDeleteDeviceIds);
                    // Each id is removed from linkages and the device table, along with the
                    // current user's messages, bound IR codes and frequently-used modes. uid here
                    // is the gateway uid from the event.
                    for (String deviceId : needDeleteDeviceIds) {
                        new LinkageDao().delLinkageByDeviceId(deviceId);
                        deviceDao.delDeviceById(deviceId);
                        // 删除设备的关联消息
                        messageDao.delMessagesByUserIdAndDeviceId(userId, deviceId);

                        //删除设备绑定的红外码
                        KKIrDao.getInstance().delIrByBindDeviceId(deviceId);

                        new FrequentlyModeDao().deleteFrequentlyMode(uid, deviceId);//删除快捷模式
                    }
                } else {
                    // With no deviceId, the whole Wi-Fi device or hub named by the event uid is
                    // removed from the current family.
                    String uid = event.getUid();
                    // 删除wifi设备
                    String familyId = FamilyManage.getCurrentFamilyId();
                    MyLogger.kLog().d("Delete " + uid + " from family " + familyId);
                    deleteLinkageByUid(mContext, uid);
                    delRemoteBindByUid(uid);
                    GatewayTool.deleteWifiDeviceOrHub(mContext, familyId, uid);
                }
                result = 0;
            } else if (deviceType == 44 || deviceType == 45) {
                if (result == 8 || result == 7 || result == 48) {
                    // 返回这些结果码时，同样删除本地的网关数据
                    GatewayTool.deleteWifiDeviceOrHub(mContext, FamilyManage.getCurrentFamilyId(), this.uid);
                }
            }
            // onDeleteDeviceResult gets the normalized result, while eventDataListener gets the
            // raw event, whose result is unchanged.
            onDeleteDeviceResult(event.getUid(), serial, result);
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal." + "reSerial:" + serial + ",serial:" + mSerials);
        }
    }
}
