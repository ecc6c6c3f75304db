/*
 * Exposes static calls that turn app requests about devices, gateways, remote bindings,
 * clothes-drying racks, door locks and Velravik services into requests on model objects, and sends
 * the outcomes back to the caller's listeners. Most methods follow one pattern: build a model with
 * the context inherited from ZenlavexApi, or fetch a shared one through getInstance, attach the
 * caller's listener, then start the request. Several methods wrap the caller's listener in an
 * adapter that casts the BaseEvent to a concrete event type and passes extracted data, such as a
 * Device or an Object array, along with the event. Report methods register listeners for pushed
 * data; some remove themselves after a matching report, and others stay until the paired removal
 * call.
 */
package com.zenlavex.homemate.api;

import android.text.TextUtils;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.api.listener.OnClotheShorseStatusReportListener;
import com.zenlavex.homemate.api.listener.OnDeleteRemoteBindReportListener;
import com.zenlavex.homemate.api.listener.OnDeviceDataUploadListener;
import com.zenlavex.homemate.api.listener.OnDeviceDeletedListener;
import com.zenlavex.homemate.api.listener.OnNewDeviceListener;
import com.zenlavex.homemate.api.listener.OnNewPropertyReportListener;
import com.zenlavex.homemate.api.listener.OnRemoteBindFinishListener;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.GatewayBindInfo;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.bo.Security;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseStatus;
import com.zenlavex.homemate.dao.AuthUnlockDao;
import com.zenlavex.homemate.dao.DoorUserDao;
import com.zenlavex.homemate.event.AddCameraEvent;
import com.zenlavex.homemate.event.AddDeviceEvent;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.DeviceQueryUnbindEvent;
import com.zenlavex.homemate.event.bindaction.remote.NRemoteBindEvent;
import com.zenlavex.homemate.event.gateway.HubUpgradeEvent;
import com.zenlavex.homemate.event.gateway.HubUpgradeState;
import com.zenlavex.homemate.event.lock.AuthUnlockEvent;
import com.zenlavex.homemate.model.AddCameraBase;
import com.zenlavex.homemate.model.AddDeviceBase;
import com.zenlavex.homemate.model.ClockSyncRequest;
import com.zenlavex.homemate.model.DeleteDeviceRequest;
import com.zenlavex.homemate.model.DeviceSearchRequest;
import com.zenlavex.homemate.model.LevelDelayRequest;
import com.zenlavex.homemate.model.ModifyDevice;
import com.zenlavex.homemate.model.ModifyHomeName;
import com.zenlavex.homemate.model.NewDeviceModel;
import com.zenlavex.homemate.model.OffDelayTimeModel;
import com.zenlavex.homemate.model.PropertyReport;
import com.zenlavex.homemate.model.QueryUnbindsModel;
import com.zenlavex.homemate.model.ResetModel;
import com.zenlavex.homemate.model.FrequentlyModeController;
import com.zenlavex.homemate.model.SecurityArmModel;
import com.zenlavex.homemate.model.bind.remote.AddRemoteBindRequest;
import com.zenlavex.homemate.model.bind.remote.DeleteRemoteBindRequest;
import com.zenlavex.homemate.model.bind.remote.DeleteRemoteBindByIdRequest;
import com.zenlavex.homemate.model.bind.remote.DeleteRemoteBindReportHandler;
import com.zenlavex.homemate.model.bind.remote.ModifyRemoteBindRequest;
import com.zenlavex.homemate.model.bind.remote.RemoteBindReportHandler;
import com.zenlavex.homemate.model.bind.remote.SaveRemoteBindRequest;
import com.zenlavex.homemate.model.clotheshorse.ClotheShorseControl;
import com.zenlavex.homemate.model.clotheshorse.ClotheShorseStatusQuery;
import com.zenlavex.homemate.model.clotheshorse.ClotheShorseStatusReportManager;
import com.zenlavex.homemate.model.clotheshorse.ClotheShorseTimeSetter;
import com.zenlavex.homemate.model.control.AbstractDeviceControl;
import com.zenlavex.homemate.model.controller.ControllerDataQueryModel;
import com.zenlavex.homemate.model.controller.DistributionBoxDataQueryModel;
import com.zenlavex.homemate.model.velravik.VelravikApplyServiceModel;
import com.zenlavex.homemate.model.velravik.VelravikGetTokenModel;
import com.zenlavex.homemate.model.velravik.VelravikQueryShareUsersModel;
import com.zenlavex.homemate.model.velravik.VelravikSearchUserNameModel;
import com.zenlavex.homemate.model.device.DeviceDeletedManager;
import com.zenlavex.homemate.model.gateway.HubBindChecker;
import com.zenlavex.homemate.model.gateway.GatewayBinder;
import com.zenlavex.homemate.model.gateway.upgrade.UpgradeChecker;
import com.zenlavex.homemate.model.lock.AuthCancelUnlockModel;
import com.zenlavex.homemate.model.lock.AuthClearRecordModel;
import com.zenlavex.homemate.model.lock.AuthResendUnlockModel;
import com.zenlavex.homemate.model.lock.AuthSetNameModel;
import com.zenlavex.homemate.model.lock.AuthUnlockModel;
import com.zenlavex.homemate.model.power.QueryPower;
import com.zenlavex.homemate.model.tsmart.DataToDeviceModel;
import com.zenlavex.homemate.model.tsmart.DeviceDataUploadManager;
import com.zenlavex.homemate.sharedPreferences.GatewayModelCache;
import com.zenlavex.searchgateway.SearchGateway;
import com.zenlavex.searchgateway.bo.GatewayInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 设备相关接口。包括查询、添加、修改、删除、控制设备。
 */
public class DeviceApi extends ZenlavexApi {
    /**
     * Private constructor: the class is used only through its static methods, so no instance can
     * be made outside it.
     */
    private DeviceApi() {
    }

    /**
     * 控制设备
     *
     * @param familyId           家庭ID
     * @param uid                设备uid
     * @param controlType        控制类型
     * @param infrareId          红外线id
     * @param keyId              按钮id
     * @param cmdType            命令类型
     * @param secLevel           危险等级
     * @param cmdValue1          设备控制值1
     * @param keyValue1          设备key值1
     * @param cmdLength          命令值1的长度
     * @param delay              延迟时间
     * @param eventDataListener  回调结果的监听
     */

    public static void controlDevice(String familyId, String uid, String controlType, int infrareId, int keyId, String cmdType, int secLevel,
                                     int cmdValue1, int keyValue1, int cmdLength, int delay, BaseResultListener eventDataListener) {
        // The abstract result callback gets an empty body; the caller's listener is attached on
        // the next line instead.
        AbstractDeviceControl abstractDeviceControl = new AbstractDeviceControl(context) {
            @Override
            public void onControlDeviceResult(String uid, String serial, int serialId) {
            }
        };
        abstractDeviceControl.setEventDataListener(eventDataListener);
        // Passes the caller's values straight through and appends the fixed trailing values false,
        // 1 and 1, which every call from this overload sends unchanged.
        abstractDeviceControl.startControlDevice(familyId, uid, controlType, infrareId, keyId, cmdType, secLevel, cmdValue1, keyValue1, cmdLength, delay, false, 1, 1);
    }

    /**
     * 控制设备
     *
     * @param familyId           家庭Id
     * @param uid                设备uid
     * @param controlType        控制类型
     * @param cmdType            命令类型
     * @param secLevel           危险等级
     * @param power              设备控制方式
     * @param temperature        空调的温度
     * @param windCode           空调的风速
     * @param windDirection      空调的风向
     * @param eventDataListener  回调结果的监听
     */
    public static void controlDevice(String familyId, String uid, String controlType, String cmdType, int secLevel,
                                     int power, int temperature, int windCode, int windDirection, BaseResultListener eventDataListener) {
        // Same pattern as the infrared overload: the required callback is left empty, and the
        // caller's listener is set on the model.
        AbstractDeviceControl abstractDeviceControl = new AbstractDeviceControl(context) {
            @Override
            public void onControlDeviceResult(String uid, String serial, int serialId) {
            }
        };
        abstractDeviceControl.setEventDataListener(eventDataListener);
        // The power, temperature, wind speed and wind direction values go through unchanged,
        // followed by the same fixed false, 1, 1 trailing values as the other overload.
        abstractDeviceControl.startControlDevice(familyId, uid, controlType, cmdType, secLevel, power, temperature,
                windCode, windDirection, false, 1, 1);
    }

    /**
     * 搜索WiFi设备
     *
     * @param baseResultListener
     */
    public static void searchWiFiDevices(
            final BaseResultListener.DataListener baseResultListener){
        // A fresh query model is built on each call, so the listener set on it belongs only to
        // this search.
        QueryUnbindsModel queryUnbindsModel = new QueryUnbindsModel(context);
        queryUnbindsModel.setEventDataListener(new EventDataListener() {

            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                // A null listener makes the callback do nothing. Otherwise the event must be a
                // DeviceQueryUnbindEvent, or the cast throws ClassCastException, and its unbound
                // device list is passed as the data argument.
                if (baseResultListener!=null){
                    DeviceQueryUnbindEvent deviceQueryUnbindEvent = (DeviceQueryUnbindEvent) baseEvent;
                    baseResultListener.onResultReturn(baseEvent,deviceQueryUnbindEvent.getDeviceUnbindList());
                }
            }
        });
        // Starts the WiFi socket query with the context and false. The method returns nothing, so
        // the adapter above is the caller's only way to see the result.
        queryUnbindsModel.queryWifiSockets(context,false);
    }


    /**
     * 创建射频子设备
     *
     * @param familyId           家庭ID
     * @param modelId            型号ID
     * @param connectType
     * @param curr
     * @param roomId             房间Id
     * @param deviceName         设备名称
     * @param infraId            红外线Id
     * @param coId
     * @param coNum
     * @param baseResultListener 回调结果的监听
     */
    public static void createDevice(String familyId, String modelId, int connectType, int curr,
                                    String roomId, String deviceName, String infraId, String coId,
                                    String coNum, final BaseResultListener.DataListener baseResultListener) {
        // The required add-result callback is empty; results reach the caller through the adapter
        // set below.
        AddDeviceBase addDeviceBase = new AddDeviceBase(context) {
            @Override
            public void onAddDeviceResult(String familyId, long deviceId, int result, int connectType) {
            }
        };
        // Adapts the generic EventDataListener to the caller's DataListener by pulling the Device
        // out of the AddDeviceEvent. With a null caller listener the result is dropped.
        addDeviceBase.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                if (baseResultListener != null) {
                    AddDeviceEvent addDeviceEvent = (AddDeviceEvent) event;
                    Device device = addDeviceEvent.getDevice();
                    baseResultListener.onResultReturn(event, device);
                }
            }
        });
        // The model takes the arguments in a different order from this method's signature: modelId
        // comes before familyId, and roomId comes before curr. Keep that mapping when editing
        // either side.
        addDeviceBase.startAddRfSonDevice(modelId, familyId, connectType, roomId, curr, deviceName, infraId, coId, coNum);

    }

    /**
     * 创建单个设备
     *
     * @param familyId        家庭ID
     * @param connectType
     * @param modelId         型号ID
     * @param deviceName      设备名称 UTF-8
     * @param orderNum 次序
     * @param roomId roomId
     * @param controlTypeList 控制类型
     * @param alloneId
     * @param resetStatus     true调用startAddDevice，false调用startAddAlloneDevice
     * @param baseResultListener 回调结果的监听
     */
    public static void createDevice(String familyId, String connectType, int modelId, String deviceName,
                                    String orderNum, String roomId, String controlTypeList, String alloneId, boolean resetStatus,
                                    final BaseResultListener.DataListener baseResultListener) {
        // Same construction as the RF overload: an empty required callback, with results routed
        // through the listener set below.
        AddDeviceBase addDeviceBase = new AddDeviceBase(context) {
            @Override
            public void onAddDeviceResult(String familyId, long deviceId, int result, int connectType) {
            }
        };
        // Same adapter as the RF overload: the event is cast to AddDeviceEvent and its Device is
        // forwarded.
        addDeviceBase.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                if (baseResultListener != null) {
                    AddDeviceEvent addDeviceEvent = (AddDeviceEvent) event;
                    Device device = addDeviceEvent.getDevice();
                    baseResultListener.onResultReturn(event, device);
                }
            }
        });
        // resetStatus picks the path. true calls startAddDevice and ignores alloneId; false calls
        // startAddAlloneDevice, the only branch that sends alloneId. For example, resetStatus
        // false with alloneId "a1" sends "a1", while resetStatus true with the same value drops
        // it.
        if (resetStatus) {
            addDeviceBase.startAddDevice(connectType, familyId, deviceName, modelId, orderNum, roomId, controlTypeList);
        } else {
            addDeviceBase.startAddAlloneDevice(connectType, familyId, deviceName, modelId, orderNum, roomId, controlTypeList, alloneId);
        }

    }

    /**
     * 修改设备信息
     *
     * @param familyId          家庭ID
     * @param uid
     * @param roomId       房间ID
     * @param deviceId     设备ID
     * @param deviceType   设备类型
     * @param deviceName   设备名称
     * @param orderNum 客户端次序号 UTF-8
     * @param controlTypeList 控制类型
     * @param eventDataListener 回调结果的监听
     */
    public static void modifyDevice(String familyId, String uid, String roomId, String deviceId, int deviceType,
                                    String deviceName, String orderNum, String controlTypeList, BaseResultListener eventDataListener) {
        // A new ModifyDevice is built per call and gets the caller's listener directly, with no
        // adapter.
        ModifyDevice modifyDevice = new ModifyDevice(context);
        modifyDevice.setEventDataListener(eventDataListener);
        // The model receives uid first and familyId second, unlike this method's parameter order,
        // and roomId moves to after orderNum.
        modifyDevice.startModifyDevice(uid, familyId, deviceId, deviceType, deviceName, orderNum, roomId, controlTypeList);

    }

    /**
     * 修改网关名称
     *
     * @param familyId
     * @param newName
     * @param eventDataListener 回调结果的监听
     */
    public static void modifyHubName(String familyId, String uid, String newName, BaseResultListener eventDataListener) {
        // The override is empty; the result goes only through the listener set on the next line.
        ModifyHomeName modifyHomeName = new ModifyHomeName(context) {
            @Override
            public void onModifyHomeNameResult(String familyId, long hubId, int result) {

            }
        };
        modifyHomeName.setEventDataListener(eventDataListener);
        // familyId, uid and newName are sent in the same order this method takes them.
        modifyHomeName.startModifyHomeName(familyId, uid, newName);
    }

    /**
     * 删除一个Zigbee子设备
     *
     * @param familyId 家庭ID
     * @param uid 设备UID
     * @param deviceId 设备ID
     * @param extAddr
     * @param deviceType 设备类型
     * @param eventDataListener 结果回调的监听
     */
    public static void deleteDevice(String familyId, String uid, String deviceId, String extAddr, int deviceType, BaseResultListener eventDataListener) {
        // Each deletion uses a fresh request object carrying the caller's listener.
        DeleteDeviceRequest deleteDeviceRequest = new DeleteDeviceRequest(context);
        deleteDeviceRequest.setEventDataListener(eventDataListener);
        // The Zigbee path sends uid before familyId, plus deviceId, extAddr and deviceType to pick
        // the sub-device. The two-argument overload below sends no device ID at all.
        deleteDeviceRequest.deleteZigbeeDevice(uid, familyId, deviceId, extAddr, deviceType);

    }

    /**
     * 删除WiFi设备或者删除网关。
     *
     * @param familyId            家庭ID
     * @param uid                 设备UID
     * @param eventDataListener   回调结果的监听
     */
    public static void deleteDevice(String familyId, String uid, BaseResultListener eventDataListener) {
        DeleteDeviceRequest deleteDeviceRequest = new DeleteDeviceRequest(context);
        deleteDeviceRequest.setEventDataListener(eventDataListener);
        // Same request class through a different entry: only uid and familyId are sent, for a WiFi
        // device or a gateway.
        deleteDeviceRequest.deleteWifiDeviceOrGateway(uid, familyId);
    }

    /**
     * 设备Reset
     *
     * @param familyId          家庭ID
     * @param clientType        客户端类型
     * @param resetStatus       重置状态
     * @param eventDataListener 回调结果的监听
     */
    public static void reset(String familyId, String clientType, int resetStatus, BaseResultListener eventDataListener) {
        ResetModel resetModel = new ResetModel(context);
        resetModel.setEventDataListener(eventDataListener);
        // clientType goes first, then familyId and resetStatus, in a different order from this
        // method's parameters.
        resetModel.reset(clientType, familyId, resetStatus);
    }

    /***
     * 射频子设备搜索
     *
     * @param familyId    家庭
     * @param modelId     设备模型
     * @param deviceSerial   true开始搜索，false停止搜索
     * @param eventDataListener 回调结果的监听
     */
    public static void searchDevice(String familyId, String modelId, boolean deviceSerial, BaseResultListener eventDataListener) {
        // The model is built with modelId as well as the context.
        DeviceSearchRequest deviceSearchRequest = new DeviceSearchRequest(context,modelId);
        deviceSearchRequest.setEventDataListener(eventDataListener);
        // deviceSerial true opens a search with familyId, modelId, true and a fixed false. false
        // skips open and calls setUidAndClose with modelId only, so familyId is not used when
        // stopping. For example, searchDevice("f1", "m1", false, l) sends only "m1".
        if (deviceSerial) {
            deviceSearchRequest.open(familyId, modelId, deviceSerial, false);
        } else {
            deviceSearchRequest.setUidAndClose(modelId);
        }
    }

    /**
     * 提交上传设备的相关信息
     *
     * @param familyId 家庭ID
     * @param modelId 设备sid
     * @param deviceType 设备类型
     * @param baseResultListener
     */
    public static void dataToDevice(String familyId, String modelId, int deviceType, JSONObject jsonObject, BaseResultListener baseResultListener) {
        // DataToDeviceModel is a shared instance. The listener is set on it first, then sendData
        // sends the current user name from getUserName() along with the device data.
        DataToDeviceModel.getInstance().setEventDataListener(baseResultListener);
        DataToDeviceModel.getInstance().sendData(getUserName(), modelId, familyId, deviceType, jsonObject);
    }

    /**
     * 停止提交上传设备的相关信息
     */
    public static void stopDataToDevice() {
        // Clears the listener on the shared model and then cancels it. A later dataToDevice call
        // sets a new listener before sending again.
        DataToDeviceModel.getInstance().setEventDataListener(null);
        DataToDeviceModel.getInstance().cancel();
    }

    /**
     * 删除远程绑定
     *
     * @param clientType
     * @param bindId
     * @param dataListener 回调结果及被删除的绑定Id
     */
    public static void deleteRemoteBind(String clientType, String bindId, final BaseResultListener.DataListener dataListener) {
        // A new request object is built per call, wrapped with an adapter for the caller's
        // DataListener.
        DeleteRemoteBindByIdRequest deleteRemoteBindByIdRequest = new DeleteRemoteBindByIdRequest(context);
        deleteRemoteBindByIdRequest.setEventDataListener(new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                // The event is cast to NRemoteBindEvent and its removed bind ID is sent as the
                // data. dataListener is dereferenced directly, so callers pass a non-null
                // listener.
                dataListener.onResultReturn(event, ((NRemoteBindEvent) event).getRemoteBindId());
            }
        });
        // clientType and bindId are the only inputs; no familyId is sent on this path.
        deleteRemoteBindByIdRequest.deleteRemoteBind(clientType, bindId);
    }

    /**
     * 批量删除远程绑定
     *
     * @param familyId
     * @param uid
     * @param bindIds
     * @param eventDataListener
     */
    public static void deleteRemoteBind(String familyId, String uid, List<String> bindIds, BaseResultListener eventDataListener) {
        // The required delete-result callback is empty; the outcome goes through the listener set
        // below.
        DeleteRemoteBindRequest deleteRemoteBindRequest = new DeleteRemoteBindRequest(context) {
            @Override
            public void onDeleteResult(String requestId, int result) {
            }
        };
        deleteRemoteBindRequest.setEventDataListener(eventDataListener);
        // uid comes before familyId in the call, and bindIds carries every binding ID to remove in
        // one request.
        deleteRemoteBindRequest.deleteInterface(uid, familyId, bindIds);
    }

    /**
     * 新设备上报，resume为true时开始接收，false时停止接收
     *
     * @param onNewDeviceModel
     */
    public static void newDeviceReport(boolean resume, OnNewDeviceListener onNewDeviceModel) {
        // A new model is built on every call. resume true initialises it with the context; false
        // calls destroy on that same newly built object.
        NewDeviceModel newDeviceModel = new NewDeviceModel();
        newDeviceModel.setListener(onNewDeviceModel);
        if (resume) {
            newDeviceModel.init(context);
        } else {
            newDeviceModel.destroy();
        }
    }


    /**
     * 远程绑定
     *
     * @param familyId  家庭Id
     * @param bindList 批量绑定的信息
     * @param eventDataListener 回调结果的监听
     */
    public static void addRemoteBind(String familyId, String uid, List<RemoteBind> bindList, BaseResultListener eventDataListener) {
        // The required add-result callback is empty; results go to the listener set on the next
        // line.
        AddRemoteBindRequest addRemoteBindRequest = new AddRemoteBindRequest(context) {
            @Override
            public void onAddRemoteResult(String requestId, int result) {
            }
        };
        addRemoteBindRequest.setEventDataListener(eventDataListener);
        // Sends uid first, then familyId and the whole bindList in one batch request.
        addRemoteBindRequest.addBinds(uid, familyId, bindList);
    }

    /**
     * 添加单个远程绑定
     *
     * @param familyId
     * @param remoteBind
     * @param dataListener 回调结果及新的绑定
     */
    public static void addRemoteBind(String familyId, RemoteBind remoteBind, final BaseResultListener.DataListener dataListener) {
        // A new save request is built per call, with an adapter that forwards the saved binding.
        SaveRemoteBindRequest saveRemoteBindRequest = new SaveRemoteBindRequest(context);
        saveRemoteBindRequest.setEventDataListener(new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                // The event is cast to NRemoteBindEvent and its RemoteBind is passed as data.
                // dataListener is used without a null check, so callers pass one.
                dataListener.onResultReturn(event, ((NRemoteBindEvent) event).getRemoteBind());
            }
        });
        // getUserName() supplies the account name between familyId and the binding.
        saveRemoteBindRequest.addRemoteBind(familyId, getUserName(), remoteBind);
    }

    /**
     * 修改远程绑定，与addRemoteBind相同
     *
     * @param familyId  家庭ID
     * @param deleteId
     * @param eventDataListener
     */
    public static void modifyRemoteBind(String familyId, String deleteId,
                                        List<RemoteBind> bindList, BaseResultListener eventDataListener) {
        // Delegates unchanged to the batch addRemoteBind, with deleteId passed in the uid
        // position; this path has no separate modify request.
        addRemoteBind(familyId, deleteId, bindList, eventDataListener);
    }

    /**
     * 修改单个远程绑定
     *
     * @param familyId
     * @param remoteBind
     * @param dataListener 结果成功时回调被删除的绑定Id和新的绑定
     */
    public static void modifyRemoteBind(String familyId, RemoteBind remoteBind, final BaseResultListener.DataListListener dataListener) {
        // A new modify request is built per call, with an adapter that packs two results into an
        // array.
        ModifyRemoteBindRequest modifyRemoteBindRequest = new ModifyRemoteBindRequest(context);
        modifyRemoteBindRequest.setEventDataListener(new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                // The array always has two slots. On result 0, slot 0 holds the deleted binding's
                // ID and slot 1 the new RemoteBind; otherwise both stay null. For example, result
                // 1 hands the listener {null, null}.
                Object[] object = new Object[2];
                if (event.getResult() == 0) {
                    NRemoteBindEvent remoteBindEvent = (NRemoteBindEvent) event;
                    object[0] = remoteBindEvent.getDeleteRemoteBindId();
                    object[1] = remoteBindEvent.getRemoteBind();
                }
                // With a null listener the packed array is discarded.
                if (dataListener != null) {
                    dataListener.onResultReturn(event, object);
                }
            }
        });
        // The current user name from getUserName() is sent between familyId and the binding.
        modifyRemoteBindRequest.modifyRemoteBind(familyId, getUserName(), remoteBind);
    }

    /**
     * 接收远程绑定添加的结果上报，收到后自动取消注册。
     *
     * @param eventDataListener
     */
    public static void addRemoteBindReport(final OnRemoteBindFinishListener eventDataListener) {
        // The handler is final so the anonymous listener below can reach it and call
        // unregisterReport.
        final RemoteBindReportHandler remoteBindReport = new RemoteBindReportHandler(context);
        remoteBindReport.setListener(new OnRemoteBindFinishListener() {
            @Override
            public void onRemoteBindFinish(String uid, boolean success, int result, List<RemoteBind> bindList, List<BindFail> failList) {
                // Only reports with success true are passed on, and the handler unregisters only
                // then. A report with success false is not forwarded and leaves the handler
                // registered for later reports.
                if (success) {
                    eventDataListener.onRemoteBindFinish(uid, success, result, bindList, failList);
                    remoteBindReport.unregisterReport();
                }
            }
        });
    }

    /**
     * 接收远程绑定修改的结果上报，收到后自动取消注册。
     *
     * @param eventDataListener
     */
    public static void modifyRemoteBindReport(final OnRemoteBindFinishListener eventDataListener) {
        // Same handler set-up as addRemoteBindReport; only the success test inside differs.
        final RemoteBindReportHandler remoteBindReport = new RemoteBindReportHandler(context);
        remoteBindReport.setListener(new OnRemoteBindFinishListener() {
            @Override
            public void onRemoteBindFinish(String uid, boolean success, int result, List<RemoteBind> bindList, List<BindFail> failList) {
                // This wrapper forwards only reports with success false and unregisters only then.
                // A report with success true is ignored and the handler stays registered.
                if (!success) {
                    eventDataListener.onRemoteBindFinish(uid, success, result, bindList, failList);
                    remoteBindReport.unregisterReport();
                }
            }
        });
    }

    /**
     * 删除远程绑定设备的结果上报，收到后自动取消注册。
     *
     * @param eventDataListener
     */
    public static void deleteRemoteBindReport(final OnDeleteRemoteBindReportListener eventDataListener) {
        // Declared final so the wrapper can unregister it after forwarding.
        final DeleteRemoteBindReportHandler deleteRemoteBindReport = new DeleteRemoteBindReportHandler(context);
        deleteRemoteBindReport.setListener(new OnDeleteRemoteBindReportListener() {
            @Override
            public void onRemoteBindFinish(String familyId, int result, List<String> bindIds, List<BindFail> bindFails) {
                // Forwards every report without checking result, then calls unregisterReport right
                // after.
                eventDataListener.onRemoteBindFinish(familyId, result, bindIds, bindFails);
                deleteRemoteBindReport.unregisterReport();
            }
        });
    }

    /**
     * 设备属性上报接口
     *
     * @param listener
     */
    public static void devicePropertyReport(OnNewPropertyReportListener listener, boolean register) {
        // register true adds the listener to the shared PropertyReport; false removes it. Pass the
        // same listener object to both calls.
        if (register) {
            PropertyReport.getInstance(context).registerNewPropertyReport(listener);
        } else {
            PropertyReport.getInstance(context).unregisterNewPropertyReport(listener);
        }
    }

    /**
     * 设备被删除的上报
     *
     * @param listener
     */
    public static void deviceDeletedReport(OnDeviceDeletedListener listener) {
        // Adds to the shared DeviceDeletedManager; this class offers no matching removal call.
        DeviceDeletedManager.getInstance().addListener(listener);
    }

    public static void acceptDataUpload(OnDeviceDataUploadListener onDeviceDataUploadListener) {
        // Registers with the shared DeviceDeletedManager-style upload manager; pair it with
        // unAcceptDataUpload, passing the same listener.
        DeviceDataUploadManager.getInstance(context).addListener(onDeviceDataUploadListener);
    }

    public static void unAcceptDataUpload(OnDeviceDataUploadListener onDeviceDataUploadListener) {
        // Removes a listener added through acceptDataUpload from the shared upload manager.
        DeviceDataUploadManager.getInstance(context).removeListener(onDeviceDataUploadListener);
    }

    public static void bindHub(String familyId, String uid, final BaseResultListener baseResultListener) {
        // TextUtils.isEmpty is true for both null and "", so either value being null or empty
        // throws NullPointerException before any binder is built. For example, bindHub("f1", "",
        // l) throws.
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(uid)) {
            throw new NullPointerException("familyId or uid is empty.");
        }
        // onBindResult turns uid, sequence and result into a new BaseEvent for the caller; a null
        // listener means the result is ignored.
        GatewayBinder gatewayBinder = new GatewayBinder(context) {
            @Override
            public void onBindResult(String uid, long sequence, int result) {
                if (baseResultListener != null) {
                    BaseEvent baseEvent = new BaseEvent(uid, sequence, result);
                    baseResultListener.onResultReturn(baseEvent);
                }
            }
        };
        // bind takes uid before familyId.
        gatewayBinder.bind(uid, familyId);
    }

    public static void checkHubUpgrade(String uid, final BaseResultListener baseResultListener) {
        UpgradeChecker upgradeChecker = new UpgradeChecker(context) {
            @Override
            protected void onHubUpgradeStatus(List<HubUpgradeState> hubUpgradeStates, int result) {
                // Calls super first so the base class handling runs, then stopCheckUpgrade, both
                // before anything reaches the caller.
                super.onHubUpgradeStatus(hubUpgradeStates, result);
                stopCheckUpgrade();
                // The event is built with null as its first argument and -1 in the second and
                // fourth positions; only result and the state list set below carry data.
                HubUpgradeEvent baseEvent = new HubUpgradeEvent(null, -1, result, -1);
                baseEvent.setHubUpgradeStates(hubUpgradeStates);
                if (baseResultListener != null) {
                    baseResultListener.onResultReturn(baseEvent);
                }
            }
        };

        // Checks a single hub by uid; checkFamilyHubUpgrade below does the same for a whole
        // family.
        upgradeChecker.checkUpgrade(uid);
    }

    public static void checkFamilyHubUpgrade(String familyId, final BaseResultListener baseResultListener) {
        UpgradeChecker upgradeChecker = new UpgradeChecker(context) {
            @Override
            protected void onHubUpgradeStatus(List<HubUpgradeState> hubUpgradeStates, int result) {
                // Same sequence as checkHubUpgrade: base handling, stopCheckUpgrade, then an event
                // carrying the state list.
                super.onHubUpgradeStatus(hubUpgradeStates, result);
                stopCheckUpgrade();
                HubUpgradeEvent baseEvent = new HubUpgradeEvent(null, -1, result, -1);
                baseEvent.setHubUpgradeStates(hubUpgradeStates);
                if (baseResultListener != null) {
                    baseResultListener.onResultReturn(baseEvent);
                }
            }

        };
        // The checker is started by familyId instead of a hub uid.
        upgradeChecker.checkFamilyHubUpgrade(familyId);
    }

    public static void checkHubBindStatus(String uid, final BaseResultListener baseResultListener) {
        HubBindChecker hubBindChecker = new HubBindChecker(context) {
            @Override
            public void onHubBindStatus(String uid, int result) {
                // The event carries the uid and result, with -1 fixed in the middle position; a
                // null listener drops it.
                if (baseResultListener != null) {
                    BaseEvent baseEvent = new BaseEvent(uid, -1, result);
                    baseResultListener.onResultReturn(baseEvent);
                }
            }
        };
        // Starts the bind-status check for the given hub uid.
        hubBindChecker.check(uid);
    }

    public static void searchGateway(boolean resume, final BaseResultListener.DataListener baseResultListener) {
        SearchGateway searchGateway = new SearchGateway(context) {
            @Override
            public void onSearch(List<GatewayInfo> gatewayInfoList) {
                // result is assigned in both branches below before it is used.
                int result;
                List<GatewayBindInfo> gatewayBindInfoList = new ArrayList<>();
                // A non-empty list gives result 0 and one GatewayBindInfo per gateway. Null or
                // empty gives result 1 and an empty list, never null. For example, two found
                // gateways give result 0 and a two-element list.
                if (gatewayInfoList != null && !gatewayInfoList.isEmpty()) {
                    result = 0;
                    for (GatewayInfo gatewayInfo : gatewayInfoList) {
                        String uid = gatewayInfo.uid;
                        GatewayBindInfo gatewayBindInfo = new GatewayBindInfo();
                        gatewayBindInfo.uid = uid;
                        // The model is read from GatewayModelCache by uid, not taken from
                        // GatewayInfo.
                        gatewayBindInfo.model = GatewayModelCache.getGatewayModel(uid);
                        // state is always set to 0 here; search does not query bind status.
                        gatewayBindInfo.state = 0;
                        gatewayBindInfoList.add(gatewayBindInfo);
                    }

                } else {
                    result = 1;
                }

                if (baseResultListener != null) {
                    // The first two event values are fixed at 0; only result varies.
                    BaseEvent baseEvent = new BaseEvent(0, 0, result);
                    baseResultListener.onResultReturn(baseEvent, gatewayBindInfoList);
                }
            }
        };

        // resume true starts a search; false calls stopSearch on the SearchGateway built in this
        // same call.
        if (resume) {
            searchGateway.search();
        } else {
            searchGateway.stopSearch();
        }

    }

    public static void queryControllerData(String uid, String deviceId, BaseResultListener eventDataListener) {
        // ControllerDataQueryModel is shared, so the listener is set on the same object the query
        // then runs on.
        ControllerDataQueryModel.getInstance().setEventDataListener(eventDataListener);
        ControllerDataQueryModel.getInstance().queryControllerData(uid, deviceId);
    }

    public static void queryDistributionBoxData(String hubId, String boxId, int types, BaseResultListener eventDataListener) {
        // Same shared-instance pattern: the listener is set first, then hubId, boxId and types go
        // through unchanged.
        DistributionBoxDataQueryModel.getInstance().setEventDataListener(eventDataListener);
        DistributionBoxDataQueryModel.getInstance().queryDistributionBoxData(hubId, boxId, types);
    }

    public static void queryPower(String familyId, String uid, BaseResultListener eventDataListener) {
        // A fresh QueryPower per call, so each caller's listener stays on its own object.
        QueryPower queryPower = new QueryPower(context);
        queryPower.setEventDataListener(eventDataListener);
        queryPower.queryPower(familyId, uid);
    }

    public static void addCamera(String uid, String password, int timezone, String cameraName, final BaseResultListener.DataListListener baseResultListener) {
        // The required camera callback is empty; results go through the adapter below.
        AddCameraBase addCameraBase = new AddCameraBase(context) {
            @Override
            public void onAddCameraResult(String familyId, long cameraId, int result, Device device) {
            }
        };

        addCameraBase.setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                // The array always has two slots. On result 0 they hold the Device and the camera
                // info from the AddCameraEvent; otherwise both stay null.
                Object object[] = new Object[2];
                if (event.getResult() == 0) {
                    AddCameraEvent addCameraEvent = (AddCameraEvent) event;

                    object[0] = addCameraEvent.getDevice();
                    object[1] = addCameraEvent.getCameraInfo();
                }
                if (baseResultListener != null) {
                    baseResultListener.onResultReturn(event, object);
                }
            }
        });

        // The model takes password before uid, unlike this method's parameter order.
        addCameraBase.startAddCamera(password, uid, timezone, cameraName);
    }

    /**
     * 时间同步
     * @param familyId 家庭Id
     * @param uid 设备ID
     * @param deviceId 设备内容器ID
     * @param timezone 时区
     * @param curruser
     * @param eventDataListener 结果回调的监听
     * */
    public static void clockSync(String familyId,String uid,String deviceId,int timezone, int curruser, BaseResultListener eventDataListener){
        // A fresh request per call carrying the caller's listener.
        ClockSyncRequest clockSync = new ClockSyncRequest(context);
        clockSync.setEventDataListener(eventDataListener);
        // uid goes before familyId, followed by deviceId, timezone and curruser.
        clockSync.startClockSync(uid, familyId, deviceId, timezone, curruser);
    }

    public static void clotheShorseTimeSet(String familyId,String loginUserName,String uid,int index,int timer,int time,int role_uid,BaseResultListener eventDataListener){
        // Uses the shared ClotheShorseTimeSetter; index, timer, time and role_uid go through
        // unchanged as ints.
        ClotheShorseTimeSetter.getInstance().setTime(familyId,loginUserName,uid,index,timer,time,role_uid);
        ClotheShorseTimeSetter.getInstance().setEventDataListener(eventDataListener);
    }

    public static void clotheShorseControl(String familyId,String loginUserName,String uid,String start,
                                           String action,String power,String light, String traction, String durable,
                                           String role_uid,BaseResultListener eventDataListener){
        // A fresh control object per call.
        ClotheShorseControl clotheShorseControl = new ClotheShorseControl(context);
        clotheShorseControl.setEventDataListener(eventDataListener);
        // All values pass through unchanged as strings; role_uid is a String here but an int in
        // clotheShorseTimeSet.
        clotheShorseControl.control(familyId, loginUserName, uid, start, action, power, light, traction, durable, role_uid);
    }

    public static void deviceClotheShorseStatusReport(OnClotheShorseStatusReportListener eventDataListener){
        // The wrapper forwards a status and then unregisters itself; this is the wrapper, the same
        // object registered below, so each call asks for one report.
        final OnClotheShorseStatusReportListener onClotheShorseStatusReportListener = new OnClotheShorseStatusReportListener() {
            @Override
            public void onClotheShorseStatusReport(ClotheShorseStatus clotheShorseStatus) {
                eventDataListener.onClotheShorseStatusReport(clotheShorseStatus);
                ClotheShorseStatusReportManager.getInstance(context).unregisterListener(this);
            }
        };
        // Registers the one-shot wrapper, not the caller's listener, with the shared manager.
        ClotheShorseStatusReportManager.getInstance(context).registerListener(onClotheShorseStatusReportListener);
    }

    /**
     * 查询晾衣架状态
     * @param uidList
     * @param eventDataListener
     */
    public static void queryClotheShorseStatus(List<String> uidList, BaseResultListener eventDataListener){
        // A fresh query per call; uidList lets one request cover several racks.
        ClotheShorseStatusQuery clotheShorseStatusQuery = new ClotheShorseStatusQuery(context);
        clotheShorseStatusQuery.setEventDataListener(eventDataListener);
        clotheShorseStatusQuery.queryStatus(uidList);
    }

    public static void lightOffDelay(String familyId, String uid, int delayTime, boolean status, BaseResultListener baseResultListener) {
        // Shared OffDelayTimeModel: the listener is set first, then getUserName() supplies the
        // account name ahead of the other values.
        OffDelayTimeModel.getInstance().setEventDataListener(baseResultListener);
        OffDelayTimeModel.getInstance().setOffDelayTime(getUserName(), familyId, uid, delayTime, status);
    }

    public static void lightLevelDelay(String familyId, String uid, int system, boolean delay, BaseResultListener baseResultListener) {
        // Same shared-instance pattern, with system and delay sent after uid.
        LevelDelayRequest.getInstance().setEventDataListener(baseResultListener);
        LevelDelayRequest.getInstance().setLevelDelay(getUserName(), familyId, uid, system, delay);
    }


    public static void securityRequest(String familyId, String uid, int area,int oldStatus, int status, BaseResultListener baseResultListener) {
        // The override is empty; the caller sees the result through the listener set below.
        SecurityArmModel securityArmModel = new SecurityArmModel(context) {


            @Override
            public void onSecurityRequestResult(String familyId, int result, Security security, int id, ArrayList<String> errAlarmAreaNameList) {


            }
        };
        securityArmModel.setEventDataListener(baseResultListener);
        // getUserName() is inserted after familyId; area, oldStatus and status follow uid in that
        // order.
        securityArmModel.startSecurityRequest(familyId, getUserName(), uid, area,oldStatus, status );

    }

    public static void setFrequentlyMode(String familyId,String deviceId,
                                             String date,String time,String deviceType, int cmdValue, int keyValue,int cmdLength,
                                             int workMode,BaseResultListener baseResultListener){
        // Built without a context, unlike most models in this class.
        FrequentlyModeController frequentlyModeController = new FrequentlyModeController();
        frequentlyModeController.setEventDataListener(baseResultListener);
        frequentlyModeController.sendFrequentlyMode(familyId,deviceId,date,time,deviceType,cmdValue,keyValue,cmdLength,workMode);
    }

    public static void authCancelUnlock(String uid, String userName, String authorizedId, BaseResultListener baseResultListener) {
        // Each authorization call below sets its listener on a shared model and then sends the
        // request.
        AuthCancelUnlockModel.getInstance().setEventDataListener(baseResultListener);
        AuthCancelUnlockModel.getInstance().cancelUnlock(uid, userName, authorizedId);
    }

    public static void authClearRecord(String uid, String userName, int type, String authorizedId, BaseResultListener baseResultListener) {
        // type selects which record set to clear and goes between userName and authorizedId.
        AuthClearRecordModel.getInstance().setEventDataListener(baseResultListener);
        AuthClearRecordModel.getInstance().clearRecord(uid, userName, type, authorizedId);
    }

    public static void authResendUnlock(String uid, String userName, String authorizedId, String phone, BaseResultListener baseResultListener) {
        // phone is sent last, after authorizedId.
        AuthResendUnlockModel.getInstance().setEventDataListener(baseResultListener);
        AuthResendUnlockModel.getInstance().resendUnlock(uid, userName, authorizedId, phone);
    }

    public static void authSetName(String uid, String userName, String authorizedId, String name, BaseResultListener baseResultListener) {
        // The new name is passed to renameLock along with the lock's uid and authorization ID.
        AuthSetNameModel.getInstance().setEventDataListener(baseResultListener);
        AuthSetNameModel.getInstance().renameLock(uid, userName, authorizedId, name);
    }

    /**
     * 授权开锁，成功时保存授权数据和门锁用户数据
     */
    public static void authUnlock(String uid, String userName, String phone, String authorizedName, int time, int count,
                                  final BaseResultListener.DataListListener baseResultListener) {
        // The shared model gets an adapter that stores data before notifying the caller.
        AuthUnlockModel.getInstance().setEventDataListener(new EventDataListener() {
            @Override
            public void onResultReturn(BaseEvent event) {
                // The cast happens before the result check, so every event delivered here must be
                // an AuthUnlockEvent.
                AuthUnlockEvent authUnlockEvent = (AuthUnlockEvent) event;
                // On result 0, the authorization and door-user data are written to their DAOs
                // before the caller is notified, so a listener that reads the DAOs sees the new
                // rows.
                if (event.getResult() == 0) {
                    AuthUnlockDao.getInstance().insertData(authUnlockEvent.getAuthUnlockData());
                    DoorUserDao.getInstance().insertData(authUnlockEvent.getDoorUserData());
                }
                if (baseResultListener != null) {
                    // The three-element array is built on every result, success or not:
                    // authorization data, door-user data, then getmCode.
                    Object[] object = {authUnlockEvent.getAuthUnlockData(), authUnlockEvent.getDoorUserData(), authUnlockEvent.getmCode()};
                    baseResultListener.onResultReturn(event, object);
                }
            }
        });
        AuthUnlockModel.getInstance().unlock(uid, userName, phone, authorizedName, time, count);
    }

    public static void velravikApplyService(int type, String deviceId, int channel, String orderId, int period, BaseResultListener baseResultListener) {
        // The Velravik models are shared instances. Only the listener of the most recent call on
        // each model gets the result.
        VelravikApplyServiceModel.getInstance().setEventDataListener(baseResultListener);
        VelravikApplyServiceModel.getInstance().applyService(type, deviceId, channel, orderId, period);
    }

    public static void velravikGetAccessToken(String uid, String userName, BaseResultListener baseResultListener) {
        // Same shared-instance pattern as the Velravik call above; uid and userName are sent to
        // getToken.
        VelravikGetTokenModel.getInstance().setEventDataListener(baseResultListener);
        VelravikGetTokenModel.getInstance().getToken(uid, userName);
    }

    public static void velravikQueryShareUsers(String deviceId, BaseResultListener baseResultListener) {
        // Shared model again; only deviceId is sent.
        VelravikQueryShareUsersModel.getInstance().setEventDataListener(baseResultListener);
        VelravikQueryShareUsersModel.getInstance().queryShareUsers(deviceId);
    }

    public static void velravikSearchUserName(List<String> userIds, BaseResultListener baseResultListener) {
        // Shared model again; the whole userIds list goes in one request.
        VelravikSearchUserNameModel.getInstance().setEventDataListener(baseResultListener);
        VelravikSearchUserNameModel.getInstance().searchUserName(userIds);
    }

}
