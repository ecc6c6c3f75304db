/*
 * Binds a device, camera or music device to the current family and saves what the reply returns.
 * Each bind method builds a typed family request, with a type string and optional extra JSON, and
 * sends it asynchronously. The reply, or a failure posted by onAsyncException, arrives as a
 * DeviceBindEvent with command 48. On success onEventMainThread marks the gateway online, stores
 * each non-null part of the reply through its DAO, records a GatewayServer entry for the user
 * binding and, if a device came back, reloads server data. onBindResult is called on every matched
 * reply.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.FrequentlyMode;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.bo.GatewayServer;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.bo.TimingGroup;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.core.load.loadserver.LoadServer;
import com.zenlavex.homemate.dao.CameraInfoDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.FrequentlyModeDao;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.GatewayServerDao;
import com.zenlavex.homemate.dao.TimingDao;
import com.zenlavex.homemate.dao.TimingGroupDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.event.DeviceBindEvent;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.sharedPreferences.OnlineStatusCache;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备绑定
 */
public class DeviceBind extends BaseRequestController {
    private String uid;
    private Context context;

    /**
     * The uid argument is not used: LoadServer is obtained for the inherited mContext and loads as
     * a whole.
     */
    private void loadServerData(String uid) {
        LoadServer.getInstance(mContext).loadServer();
    }

    public void bind(Context context, String uid) {
        // Sends the generic bind with an empty appDeviceId.
        bind(context, uid, "");
    }

    /**
     * 设备绑定接口。
     *
     * @param context    上下文
     * @param uid
     * @param appDeviceId
     */
    public void bind(Context context, String uid, String appDeviceId) {
        this.context = context;
        this.uid = uid;
        // The cast picks the JSONObject overload of buildTypedFamilyRequest, sending no extra
        // data.
        Command command = CommandBuilder.buildTypedFamilyRequest(context, uid, appDeviceId, (JSONObject) null);
        doRequestAsync(context, this, command);
    }

    /**
     * Camera bind with type 14 and user, password and type in the extra JSON; unlike the longer
     * overload it leaves the uid field unchanged.
     */
    public void bindCamera (Context context, String uid, String username, String password, int isLocalCamera){
        this.context = context;
       JSONObject extraMap = new JSONObject();
        try {
            extraMap.put("user",username);
            extraMap.put("password",password);
            extraMap.put("type",isLocalCamera);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Command command = CommandBuilder.buildTypedFamilyRequest(context, uid, "14", extraMap);
        doRequestAsync(context, this, command);
    }



    public void bindCamera(Context context, String uid, String username, String password, int isLocalCamera,String modelId,String accessToken) {
        this.context = context;
        this.uid = uid;
        JSONObject extraMap = new JSONObject();
        try {
            extraMap.put("user", username);
            extraMap.put("password", password);
            extraMap.put("type", isLocalCamera);
            // modelId and accessToken are added only when given, so the extra JSON holds three to
            // five keys.
            if(modelId != null){
                extraMap.put("modelId",modelId);
            }
            if(accessToken!= null){
                extraMap.put("accessToken",accessToken);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Command command = CommandBuilder.buildTypedFamilyRequest(context, uid, "14", extraMap);
        doRequestAsync(context, this, command);
    }

    /**
     * Binds with type 57, passing irDeviceId in the extra JSON.
     */
    public void bindHopeMusic(Context context, String uid, String irDeviceId) {
        this.context = context;
        this.uid = uid;
        JSONObject extraMap = new JSONObject();
        try {
            extraMap.put("irDeviceId", irDeviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Command command = CommandBuilder.buildTypedFamilyRequest(context, uid, "57", extraMap);
        doRequestAsync(context, this, command);
    }

    /**
     * Empty hook for subclasses; it receives the event's result whether the bind succeeded or not.
     */
    public void onBindResult(String uid, long serial, int result) {

    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        //通过eventbus回调事件
        DeviceBindEvent deviceBindEvent = new DeviceBindEvent(uid, 48, serial, result);
        EventBus.getDefault().post(deviceBindEvent);
    }

    public final void onEventMainThread(DeviceBindEvent event) {
        long reSerial = event.getSerial();
        if (needProcess(reSerial) && event.getCmd() == 48) {
            // The handler stops this serial's request but, unlike stopBind, does not call
            // unregisterEvent itself.
            stopRequest(reSerial);
            int result = event.getResult();
            if (result == 0) {
                String uid = event.getUid();
                // A successful bind marks the gateway uid as online in the cache before anything
                // is saved.
                OnlineStatusCache.setOnline(mContext, uid);
                Gateway gateway = event.getGateway();
                //保存网关
                if (gateway != null) {
                    List<Gateway> gateways = new ArrayList<>();
                    gateways.add(gateway);
                    // The DAOs take lists, so each single object from the reply is wrapped in a
                    // one-element list.
                    GatewayDao.getInstance().updateListData(gateways);
                }
                Device device = event.getDevice();
                //保存设备
                if (device != null) {
                    List<Device> devices = new ArrayList<>();
                    devices.add(device);
                    DeviceDao.getInstance().updateListData(devices);
                }
                //保存设备状态
                DeviceStatus deviceStatus = event.getDeviceStatus();
                if (deviceStatus != null) {
                    List<DeviceStatus> deviceStatuses = new ArrayList<>();
                    deviceStatuses.add(deviceStatus);
                    DeviceStatusDao.getInstance().updateListData(deviceStatuses);
                }
                //保存用户绑定关系
                UserGatewayBind userGatewayBind = event.getUserGatewayBind();
                if (userGatewayBind != null) {
                    // The gateway-server record is built locally from the cached user name, the
                    // binding's uid and the current family id; model and version are filled only
                    // when the reply also carried a gateway.
                    GatewayServer gatewayServer = new GatewayServer();
                    gatewayServer.setUserName(UserCache.getCurrentUserName(mContext));
                    gatewayServer.setUid(userGatewayBind.getUid());
                    gatewayServer.setFamilyId(FamilyManage.getCurrentFamilyId());
                    if (gateway != null) {
                        gatewayServer.setModel(gateway.getModel());
                        gatewayServer.setVersionID(gateway.getVersionID());
                    }
                    ArrayList<GatewayServer> gatewayServers = new ArrayList<>();
                    gatewayServers.add(gatewayServer);
                    GatewayServerDao.getInstance().updateListData(gatewayServers);
                    List<UserGatewayBind> userGatewayBinds = new ArrayList<>();
                    userGatewayBinds.add(userGatewayBind);
                    UserGatewayBindDao.getInstance().updateListData(userGatewayBinds);
                }
                CameraInfo cameraInfo = event.getCameraInfo();
                if (cameraInfo != null) {
                    List<CameraInfo> cameraInfos = new ArrayList<>();
                    cameraInfos.add(cameraInfo);
                    new CameraInfoDao().updateListData(cameraInfos);
                }
                List<Timing> timingList = event.getTimingList();
                if (timingList != null) {
                    // Timers, timer groups and frequently used modes are saved as whole lists when
                    // present.
                    new TimingDao().updateListData(timingList);
                }
                List<TimingGroup> timingGroupList = event.getTimingGroupList();
                if (timingGroupList != null) {
                    new TimingGroupDao().updateListData(timingGroupList);
                }
                List<FrequentlyMode> frequentlyModeList = event.getFrequentlyModeList();
                if (frequentlyModeList != null) {
                    new FrequentlyModeDao().updateListData(frequentlyModeList);
                }
                // Server data is reloaded only when the reply included a device.
                if (device != null) {
                    loadServerData(device.getUid());
                }
            }
            // The callback uses the event's uid and result, not the uid field set by the bind
            // methods.
            onBindResult(event.getUid(), reSerial, event.getResult());

        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial
                    + ",serial:" + mSerials);
        }
    }

    public void stopBind() {
        // Stops the pending request and then unregisters from the event bus.
        stopRequest();
        unregisterEvent(this);
    }

}
