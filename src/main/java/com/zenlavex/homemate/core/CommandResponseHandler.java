/*
 * Turns each JSON response or report from the server or a gateway into typed events on the default
 * EventBus. For some commands it first writes the parsed rows into local DAOs and preference
 * caches, so subscribers find them already stored. dispatchResponse is the only public entry that
 * routes messages. It reads cmd, serial, status and uid, and drops status 17. For every other
 * message it posts a generic BaseEvent and then switches on cmd to one handler. After the handler
 * it runs status-driven follow-ups: a server reload, removing a deleted device, switching a
 * gateway to local socket mode, or logging in to a hub again. The handlers share the device and
 * device-status DAOs, a load tracker keyed by serial and a load broadcaster, all obtained in the
 * constructor; any exception is caught and logged in dispatchResponse.
 */
package com.zenlavex.homemate.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlavex.homemate.bo.Account;
import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.ChannelCollection;
import com.zenlavex.homemate.bo.Countdown;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceIr;
import com.zenlavex.homemate.bo.DeviceJoinIn;
import com.zenlavex.homemate.bo.DeviceQueryUnbind;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.DistributionBoxData;
import com.zenlavex.homemate.bo.DoorUserData;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.FamilyUsers;
import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.bo.FrequentlyMode;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.bo.Group;
import com.zenlavex.homemate.bo.GroupMember;
import com.zenlavex.homemate.bo.KKDevice;
import com.zenlavex.homemate.bo.KKIr;
import com.zenlavex.homemate.bo.Linkage;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageFail;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.bo.MessageLast;
import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.bo.PayloadData;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.bo.SecLeftCallCount;
import com.zenlavex.homemate.bo.SensorData;
import com.zenlavex.homemate.bo.SensorEvent;
import com.zenlavex.homemate.bo.SensorHourData;
import com.zenlavex.homemate.bo.SetGroupMemberFail;
import com.zenlavex.homemate.bo.ThirdAccount;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.bo.TimingGroup;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.bo.load.TableChangeCounts;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseAllStatus;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseCountdown;
import com.zenlavex.homemate.core.load.LoadBroadcaster;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.core.load.LoadTarget;
import com.zenlavex.homemate.core.load.LoadedSerials;
import com.zenlavex.homemate.core.load.ReadDataResult;
import com.zenlavex.homemate.core.load.TableLoadStatistics;
import com.zenlavex.homemate.core.load.loadtable.LoadTable;
import com.zenlavex.homemate.core.load.loadtable.LoadTableCache;
import com.zenlavex.homemate.core.load.loadtable.LoadTableDispatcher;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.dao.CameraInfoDao;
import com.zenlavex.homemate.dao.ClotheShorseCountdownDao;
import com.zenlavex.homemate.dao.ClotheShorseStatusDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceJoinInDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.DistributionBoxDao;
import com.zenlavex.homemate.dao.DoorUserDao;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.dao.FamilyUsersDao;
import com.zenlavex.homemate.dao.FrequentlyModeDao;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.KKDeviceDao;
import com.zenlavex.homemate.dao.KKIrDao;
import com.zenlavex.homemate.dao.LinkageConditionDao;
import com.zenlavex.homemate.dao.LinkageDao;
import com.zenlavex.homemate.dao.LinkageOutputDao;
import com.zenlavex.homemate.dao.MessageLastDao;
import com.zenlavex.homemate.dao.SceneBindDao;
import com.zenlavex.homemate.dao.SensorDataDao;
import com.zenlavex.homemate.dao.SensorEventDao;
import com.zenlavex.homemate.data.HostManager;
import com.zenlavex.homemate.event.ActivateCountdownEvent;
import com.zenlavex.homemate.event.ActivateLinkageEvent;
import com.zenlavex.homemate.event.ActivateTimerEvent;
import com.zenlavex.homemate.event.AddCameraEvent;
import com.zenlavex.homemate.event.AddCountdownEvent;
import com.zenlavex.homemate.event.AddDeviceEvent;
import com.zenlavex.homemate.event.AddFloorAndRoomEvent;
import com.zenlavex.homemate.event.AddFloorEvent;
import com.zenlavex.homemate.event.AddGroupEvent;
import com.zenlavex.homemate.event.AddIrKeyEvent;
import com.zenlavex.homemate.event.AddLinkageEvent;
import com.zenlavex.homemate.event.AddModifyTimingGroupEvent;
import com.zenlavex.homemate.event.AddRoomEvent;
import com.zenlavex.homemate.event.AddSceneBindEvent;
import com.zenlavex.homemate.event.AddSceneEvent;
import com.zenlavex.homemate.event.AddTimerEvent;
import com.zenlavex.homemate.event.AlarmLevelSetEvent;
import com.zenlavex.homemate.event.AlarmMuteSetEvent;
import com.zenlavex.homemate.event.AlloneLearnedEvent;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.BrightnessControlEvent;
import com.zenlavex.homemate.event.CancelCollectChannelEvent;
import com.zenlavex.homemate.event.CheckEmailCodeEvent;
import com.zenlavex.homemate.event.CheckSmsCodeEvent;
import com.zenlavex.homemate.event.ClearArmEvent;
import com.zenlavex.homemate.event.ClockSyncEvent;
import com.zenlavex.homemate.event.CollectChannelEvent;
import com.zenlavex.homemate.event.ControlDeviceEvent;
import com.zenlavex.homemate.event.ControllerDataQueryEvent;
import com.zenlavex.homemate.event.ControllerOnOffEvent;
import com.zenlavex.homemate.event.ControllerProtectEvent;
import com.zenlavex.homemate.event.ControllerQueryPowerEvent;
import com.zenlavex.homemate.event.ControllerSortEvent;
import com.zenlavex.homemate.event.DeleteActivateTimingGroupEvent;
import com.zenlavex.homemate.event.DeleteCountdownEvent;
import com.zenlavex.homemate.event.DeleteDeviceEvent;
import com.zenlavex.homemate.event.DeleteFamilyMemberEvent;
import com.zenlavex.homemate.event.DeleteFloorEvent;
import com.zenlavex.homemate.event.DeleteGroupEvent;
import com.zenlavex.homemate.event.DeleteIrKeyEvent;
import com.zenlavex.homemate.event.DeleteLinkageEvent;
import com.zenlavex.homemate.event.DeleteRoomEvent;
import com.zenlavex.homemate.event.DeleteSceneBindEvent;
import com.zenlavex.homemate.event.DeleteSceneBindReportEvent;
import com.zenlavex.homemate.event.DeleteSceneEvent;
import com.zenlavex.homemate.event.DeleteTimerEvent;
import com.zenlavex.homemate.event.DeleteUserEvent;
import com.zenlavex.homemate.event.DeviceBindEvent;
import com.zenlavex.homemate.event.DeviceQueryUnbindEvent;
import com.zenlavex.homemate.event.DeviceSearchEvent;
import com.zenlavex.homemate.event.DeviceUnbindEvent;
import com.zenlavex.homemate.event.DistributionBoxCacheDataEvent;
import com.zenlavex.homemate.event.DistributionBoxDataQueryEvent;
import com.zenlavex.homemate.event.EmptyEventMarker;
import com.zenlavex.homemate.event.EnableSceneServiceEvent;
import com.zenlavex.homemate.event.FamilyMemberResponseEvent;
import com.zenlavex.homemate.event.GatewayBindingEvent;
import com.zenlavex.homemate.event.GetEmailCodeEvent;
import com.zenlavex.homemate.event.GetSecurityCallCountEvent;
import com.zenlavex.homemate.event.GetSmsCodeEvent;
import com.zenlavex.homemate.event.HeartbeatEvent;
import com.zenlavex.homemate.event.InfoPushEvent;
import com.zenlavex.homemate.event.InviteFamilyMemberEvent;
import com.zenlavex.homemate.event.InviteUserEvent;
import com.zenlavex.homemate.event.LevelDelayTimeEvent;
import com.zenlavex.homemate.event.LogoutEvent;
import com.zenlavex.homemate.event.ModifyCountdownEvent;
import com.zenlavex.homemate.event.ModifyDeviceEvent;
import com.zenlavex.homemate.event.ModifyFloorEvent;
import com.zenlavex.homemate.event.ModifyGroupEvent;
import com.zenlavex.homemate.event.ModifyHomeNameEvent;
import com.zenlavex.homemate.event.ModifyIrKeyEvent;
import com.zenlavex.homemate.event.ModifyNicknameEvent;
import com.zenlavex.homemate.event.ModifyPasswordEvent;
import com.zenlavex.homemate.event.ModifyRoomEvent;
import com.zenlavex.homemate.event.ModifySceneBindEvent;
import com.zenlavex.homemate.event.ModifySceneEvent;
import com.zenlavex.homemate.event.ModifyTimerEvent;
import com.zenlavex.homemate.event.NewDeviceEvent;
import com.zenlavex.homemate.event.NewSecurityEvent;
import com.zenlavex.homemate.event.OOReportEvent;
import com.zenlavex.homemate.event.OffDelayTimeEvent;
import com.zenlavex.homemate.event.PropertyReportEvent;
import com.zenlavex.homemate.event.QueryDataEvent;
import com.zenlavex.homemate.event.QueryLastMessageEvent;
import com.zenlavex.homemate.event.QueryStatisticsEvent;
import com.zenlavex.homemate.event.QueryUserMessageEvent;
import com.zenlavex.homemate.event.QueryWifiDeviceDataEvent;
import com.zenlavex.homemate.event.RegisterEvent;
import com.zenlavex.homemate.event.RequestKeyEvent;
import com.zenlavex.homemate.event.ResetEvent;
import com.zenlavex.homemate.event.ResetPasswordEvent;
import com.zenlavex.homemate.event.SceneBindReportEvent;
import com.zenlavex.homemate.event.SensorAverageEvent;
import com.zenlavex.homemate.event.SensorDataReportEvent;
import com.zenlavex.homemate.event.SensorReportEvent;
import com.zenlavex.homemate.event.SetDeviceParamEvent;
import com.zenlavex.homemate.event.SetFrequentlyModeEvent;
import com.zenlavex.homemate.event.SetGroupMemberEvent;
import com.zenlavex.homemate.event.SetGroupMemberReportEvent;
import com.zenlavex.homemate.event.SetLinkageEvent;
import com.zenlavex.homemate.event.SetMessagePushEvent;
import com.zenlavex.homemate.event.SetSecurityWarningEvent;
import com.zenlavex.homemate.event.SetSubDeviceTypeEvent;
import com.zenlavex.homemate.event.StartLearningEvent;
import com.zenlavex.homemate.event.StartLearningResultEvent;
import com.zenlavex.homemate.event.StatusRecordEvent;
import com.zenlavex.homemate.event.StopLearningEvent;
import com.zenlavex.homemate.event.ThirdBindEvent;
import com.zenlavex.homemate.event.ThirdRegisterEvent;
import com.zenlavex.homemate.event.ThirdUnbindEvent;
import com.zenlavex.homemate.event.ThirdVerifyEvent;
import com.zenlavex.homemate.event.TokenReportEvent;
import com.zenlavex.homemate.event.UserBindEvent;
import com.zenlavex.homemate.event.ViewEvent;
import com.zenlavex.homemate.event.bindaction.remote.DeleteRemoteBindReportEvent;
import com.zenlavex.homemate.event.bindaction.remote.NRemoteBindEvent;
import com.zenlavex.homemate.event.bindaction.remote.RemoteBindEvent;
import com.zenlavex.homemate.event.bindaction.remote.RemoteBindEventAction;
import com.zenlavex.homemate.event.bindaction.remote.RemoteBindReportEvent;
import com.zenlavex.homemate.event.clotheshorse.ClotheShorseAllStatusEvent;
import com.zenlavex.homemate.event.clotheshorse.ClotheShorseControlEvent;
import com.zenlavex.homemate.event.clotheshorse.ClotheShorseStatusReportEvent;
import com.zenlavex.homemate.event.clotheshorse.ClotheShorseTimeReportEvent;
import com.zenlavex.homemate.event.clotheshorse.ClotheshorseTimeSetEvent;
import com.zenlavex.homemate.event.velravik.VelravikApplyServiceEven;
import com.zenlavex.homemate.event.velravik.VelravikGetTokenEvent;
import com.zenlavex.homemate.event.velravik.VelravikQueryShareUsersEvent;
import com.zenlavex.homemate.event.velravik.VelravikSearchUserNameEvent;
import com.zenlavex.homemate.event.family.AddFamilyEvent;
import com.zenlavex.homemate.event.family.DeleteFamilyEvent;
import com.zenlavex.homemate.event.family.DeleteFamilyUserEvent;
import com.zenlavex.homemate.event.family.InviteFamilyEvent;
import com.zenlavex.homemate.event.family.JoinFamilyAsAdminEvent;
import com.zenlavex.homemate.event.family.JoinFamilyEvent;
import com.zenlavex.homemate.event.family.JoinFamilyResponseEvent;
import com.zenlavex.homemate.event.family.LeaveFamilyEvent;
import com.zenlavex.homemate.event.family.ModifyAdminAuthroityEvent;
import com.zenlavex.homemate.event.family.ModifyAuthroityDeviceEvent;
import com.zenlavex.homemate.event.family.ModifyAuthroityRoomEvent;
import com.zenlavex.homemate.event.family.ModifyFamilyEvent;
import com.zenlavex.homemate.event.family.ModifyFamilyMemberEvent;
import com.zenlavex.homemate.event.family.QueryFamilyDeviceAuthroityEvent;
import com.zenlavex.homemate.event.family.QueryFamilyEvent;
import com.zenlavex.homemate.event.family.QueryFamilyRoomAuthroityEvent;
import com.zenlavex.homemate.event.family.QueryFamilyUsersEvent;
import com.zenlavex.homemate.event.gateway.HubUpgradeEvent;
import com.zenlavex.homemate.event.gateway.HubUpgradeState;
import com.zenlavex.homemate.event.gateway.UdpSearchGatewayEvent;
import com.zenlavex.homemate.event.lock.AuthCancelUnlockEvent;
import com.zenlavex.homemate.event.lock.AuthClearRecordEvent;
import com.zenlavex.homemate.event.lock.AuthResendUnlockEvent;
import com.zenlavex.homemate.event.lock.AuthSetNameEvent;
import com.zenlavex.homemate.event.lock.AuthUnlockEvent;
import com.zenlavex.homemate.event.tsmart.DataToDeviceEvent;
import com.zenlavex.homemate.event.tsmart.TsmartDataEvent;
import com.zenlavex.homemate.model.base.BaseResult;
import com.zenlavex.homemate.model.velravik.VelravikApplyServiceResponeBean;
import com.zenlavex.homemate.model.velravik.VelravikGetTokenBean;
import com.zenlavex.homemate.model.velravik.DeviceShareBean;
import com.zenlavex.homemate.model.device.DeviceDeletedReportEvent;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.model.login.LoginResultHandler;
import com.zenlavex.homemate.model.main.MainEvent;
import com.zenlavex.homemate.model.power.DevicePower;
import com.zenlavex.homemate.model.power.QueryPowerEvent;
import com.zenlavex.homemate.model.push.InfoPushMsg;
import com.zenlavex.homemate.sharedPreferences.DeviceStatusReportCache;
import com.zenlavex.homemate.sharedPreferences.OnlineStatusCache;
import com.zenlavex.homemate.sharedPreferences.ServerKeyCache;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.sharedPreferences.LockCache;
import com.zenlavex.homemate.sharedPreferences.SocketModePrefs;
import com.zenlavex.homemate.sharedPreferences.UpdateTimePrefs;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.CmdTool;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.GatewayTool;
import com.zenlavex.homemate.util.LoadUtil;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.searchgateway.data.WifiInfoCache;
import com.zenlavex.searchgateway.util.HNetUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handlers mostly read fields with optString and optInt, which yield an empty string or zero for
 * missing keys, and use get* only where a key must be present. A get* on a missing key throws
 * JSONException. dispatchResponse catches it, so that message produces only the events posted
 * before the failure.
 */
public class CommandResponseHandler {

    /**
     * Used for the shared-preference caches (user, online status, server key, socket mode), the
     * network checks and the table loads; none of the handlers take their own context except
     * handlePushMessage.
     */
    private Context context;
    private DeviceDao deviceDao;
    private DeviceStatusDao deviceStatusDao;
    /**
     * Starts a server load when a response comes back with status 41; created per handler instance
     * from the context, unlike the DAO and tracker singletons.
     */
    private LoadBroadcaster loadExecutor;
    /**
     * Shared tracker of load attempts per serial. Before a status-41 reload, isOverLoaded and
     * willReachLimit decide whether the message is dropped or the cached update time is reset
     * first.
     */
    private LoadedSerials loadTracker;

    /**
     * Fetches the DAO and tracker singletons once so every handler call reuses them; only the
     * broadcaster is built fresh for this instance.
     */
    public CommandResponseHandler(Context context) {
        this.context = context;
        deviceStatusDao = DeviceStatusDao.getInstance();
        deviceDao = DeviceDao.getInstance();
        loadTracker = LoadedSerials.getInstance();
        loadExecutor = new LoadBroadcaster(context);
    }

    /**
     * Serves cmd 62 and 166, and the event keeps whichever command arrived. Both lists default to
     * empty rather than null, so subscribers can iterate them without null checks. A key that is
     * present but not an array makes getJSONArray throw, and no event is posted.
     */
    private void handleDeleteLinkage(int cmd, int result, long serial, JSONObject object)
            throws JSONException {
        String uid = object.optString("uid");
        String linkageId = object.optString("linkageId");
        List successList = new ArrayList<>();
        if (object.has("successList")) {
            JSONArray successListArray = object.getJSONArray("successList");
            successList = DataParser.parseStrings(successListArray);
        }
        List failList = new ArrayList<>();
        if (object.has("failList")) {
            JSONArray failListArray = object.getJSONArray("failList");
            failList = DataParser.parseDeleteLinkageFails(failListArray);
        }
        EventBus.getDefault().post(
                new DeleteLinkageEvent(uid, linkageId, cmd, serial, result, successList, failList));
    }

    /**
     * Only the status is forwarded; no field of the payload is read, and the command on the event
     * is fixed at 70.
     */
    private void handleModifyNickname(int result, long serial, JSONObject object) throws JSONException {
        EventBus.getDefault().post(new ModifyNicknameEvent(70, serial, result));
    }

    /**
     * A report without a uid is dropped silently, so only the generic BaseEvent reaches
     * subscribers. With a uid, both lists stay null unless the status is 0 and the array is
     * present, so subscribers must handle null lists here.
     */
    private void handleDeleteSceneBindReport(int cmd, int result, long serial, JSONObject object) throws JSONException {
        if (!object.isNull("uid")) {
            String uid = object.optString("uid");
            List<String> successList = null;
            List<BindFail> failList = null;
            // A failing report still posts its event, but with both lists null rather than empty.
            if (result == 0) {
                if (!object.isNull("successList")) {
                    successList = DataParser.parseSceneBindIds(uid, object.getJSONArray("successList"));
                }
                if (!object.isNull("failList")) {
                    failList = DataParser.parseBindFailList(uid, object.getJSONArray("failList"));
                }
            }
            // Logs counts only, treating a null list as size zero, so the line is written even
            // when nothing was parsed.
            MyLogger.jLog().d("succsize=" + (successList != null ? successList.size() : 0)
                    + "   failsize=" + (failList != null ? failList.size() : 0));
            DeleteSceneBindReportEvent event = new DeleteSceneBindReportEvent(uid, cmd, serial, result, successList, failList);
            EventBus.getDefault().post(event);
        }
    }

    private void handleClockSync(int result, long serial, JSONObject object) throws JSONException {
        String uid = object.optString("uid");
        EventBus.getDefault().post(new ClockSyncEvent(47, serial, result, uid));
    }

    /**
     * Same shape as the scene-bind delete report, but optJSONArray returns null for a key holding
     * a non-array value. Such a key is skipped instead of throwing and aborting the event.
     */
    private void handleDeleteRemoteBindReport(int cmd, int result, long serial, JSONObject object) throws JSONException {
        if (!object.isNull("uid")) {
            String uid = object.optString("uid");
            List<String> successList = null;
            List<BindFail> failList = null;
            if (result == 0) {
                JSONArray successListJsonArray = object.optJSONArray("successList");
                if (successListJsonArray != null) {
                    successList = DataParser.parseSceneBindIds(uid, successListJsonArray);
                }
                JSONArray failListJsonArray = object.optJSONArray("failList");
                if (failListJsonArray != null) {
                    failList = DataParser.parseBindFailList(uid, failListJsonArray);
                }
            }
            EventBus.getDefault().post(new DeleteRemoteBindReportEvent(uid, cmd, serial, result, successList, failList));
        }
    }

    private void handleReset(int result, long serial, JSONObject object) throws JSONException {
        EventBus.getDefault().post(new ResetEvent(31, serial, result));
    }

    /**
     * uid stays null, not empty, when the key is absent or JSON null, so subscribers can tell a
     * missing uid from an empty one.
     */
    private void handleLogout(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        EventBus.getDefault().post(new LogoutEvent(uid, commandName, serial, result));
    }

    /**
     * Each name in tableNameList points at a sibling array in the same object. That array is
     * parsed and written through LoadTableDispatcher with a null uid. The event reports the pages,
     * the table names and the newest update time seen across all tables.
     */
    private void handleQueryWifiDeviceData(int result, long serial, JSONObject object)
            throws JSONException {
        String userId;
        if (!object.isNull("userId")) {
            userId = object.optString("userId");
        } else {
            // The response carried no userId, so the current user's id from UserCache is used for
            // the event instead.
            MyLogger.commLog().e("queryWifiDeviceData()-json没有userId参数");
            userId = UserCache.getCurrentUserId(context);
        }
        // These defaults mark a failed query in the event: pages of -1, a null table list and
        // update time 0.
        int tPage = -1;
        int pageIndex = -1;
        List<String> tableNameList = null;
        long latestUpdateTime = 0l;
        if (result == 0) {
            tPage = object.optInt("tPage");
            pageIndex = object.optInt("pageIndex");
            if (!object.isNull("tableNameList")) {
                JSONArray tableNameListArray = object.getJSONArray("tableNameList");
                MyLogger.commLog().d("tableNameListArray:" + tableNameListArray);
                tableNameList = new ArrayList<>();
                for (int num = 0, length = tableNameListArray.length(); num < length; num++) {
                    // The cast expects every tableNameList entry to be a string; any other type
                    // throws ClassCastException, which dispatchResponse catches, so no event is
                    // posted for the message.
                    String tableName = (String) tableNameListArray.get(num);
                    // getJSONArray throws if a listed table has no array of that name in the
                    // object. That aborts the whole message, including tables already written
                    // earlier in the loop.
                    JSONArray tableArray = object.getJSONArray(tableName);
                    List dataList = DataParser.parseDataList(context, null, tableName, tableArray);
                    long updateTimeInList = LoadTableDispatcher.updateTableByName(context, null, tableName, dataList);
                    // Keeps the maximum over all tables. Example: tables returning 1000 and 1500
                    // leave 1500, and a later table returning 0 does not lower it.
                    latestUpdateTime = Math.max(updateTimeInList, latestUpdateTime);
                    MyLogger.kLog().d("tableName:" + tableName + ",tTime:" + updateTimeInList + ",lastUpdateTime:" + latestUpdateTime);
                    // A table name listed twice is parsed and written twice but appears once in
                    // the event list.
                    if (!tableNameList.contains(tableName)) {
                        tableNameList.add(tableName);
                    }
                }
            }
        }
        QueryWifiDeviceDataEvent event = new QueryWifiDeviceDataEvent(147, serial, result, userId, tPage, pageIndex, latestUpdateTime, tableNameList);
        EventBus.getDefault().post(event);
    }

    private void handleTokenReport(int commandName, int result, long serial, JSONObject object) throws JSONException {
        EventBus.getDefault().post(new TokenReportEvent(83, serial, result));
    }

    /**
     * On success builds a map from table name to load statistics from every top-level key holding
     * an object of counts; on failure the map stays null. The current user name from UserCache is
     * added to the event, since the response does not carry it.
     */
    private void handleQueryStatistics(int result, long serial, JSONObject object) throws JSONException {
        String uid = object.optString("uid");
        ConcurrentHashMap<String, TableLoadStatistics> tableInfoStatistics = null;
        if (result == 0) {
            tableInfoStatistics = new ConcurrentHashMap<>();
            Iterator<String> it = object.keys();
            if (it != null) {
                while (it.hasNext()) {
                    String key = it.next();
                    // Each key is tried on its own. A key whose value is not an object throws
                    // inside parseStatisticsForKey; it is logged and skipped, so one bad entry
                    // does not drop the other tables.
                    if (!TextUtils.isEmpty(key)) {
                        try {
                            TableChangeCounts tableChangeCounts = parseStatisticsForKey(object, key);
                            // Only tables with both allNum and allPageNum above zero are kept; the
                            // add, modify and delete counts are parsed but ignored here. Example:
                            // allNum 25 with allPageNum 1 is kept, while allNum 0 with addNum 5 is
                            // dropped.
                            if (tableChangeCounts != null
                                    && tableChangeCounts.allNum > 0 && tableChangeCounts.allPageNum > 0) {
                                TableLoadStatistics tableLoadStatistics = new TableLoadStatistics(uid, key, tableChangeCounts.allPageNum, tableChangeCounts.allNum);
                                tableInfoStatistics.put(key, tableLoadStatistics);
                            }
                        } catch (JSONException e) {
                            MyLogger.kLog().w("" + e.getMessage());
                        }
                    }
                }
            }
            MyLogger.commLog().d("queryStatistics()-" + uid + " need to load " + tableInfoStatistics.keys());
        }
        String userName = UserCache.getCurrentUserName(context);
        QueryStatisticsEvent event = new QueryStatisticsEvent(uid, userName,
                3, serial, result, tableInfoStatistics);
        EventBus.getDefault().post(event);
    }

    /**
     * The whole object goes to DataParser.parseMessagePush; type is read separately and defaults
     * to 0 through optInt when absent.
     */
    private void handleSetMessagePush(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        int type = object.optInt("type");
        MessagePush messagePush = DataParser.parseMessagePush(object);
        EventBus.getDefault().post(new SetMessagePushEvent(
                97, serial, result, type, messagePush));
    }

    /**
     * Handles one page of a table read for cmd 4. The rows are parsed and written through
     * LoadTableDispatcher before the event is posted, so subscribers see the rows already stored.
     */
    private void handleQueryData(int result, long serial, JSONObject object)
            throws JSONException {
        ReadDataResult readDataResult = new ReadDataResult();
        String uid = null;
        List dataList = new ArrayList<>();
        // On failure uid stays null, datas is the empty list, and the table fields keep their
        // ReadDataResult defaults.
        if (result == 0) {
            uid = object.optString("uid");
            String tableName = object.optString("tableName");
            int tPage = -1;
            int pageIndex = object.optInt("pageIndex");
            // tPage stays -1 when absent or null, while pageIndex falls to 0 through optInt, so a
            // missing page count can be told apart from page zero.
            if (!object.isNull("tPage")) {
                tPage = object.optInt("tPage");
            }
            String dataType = null;
            // The four list keys are checked in a fixed priority: allList, addList, modifyList,
            // deleteList. Only the first present one is used. Example: a response with both
            // addList and modifyList is stored as an add and its modify rows are ignored.
            if (!object.isNull("allList")) {
                JSONArray array = object.getJSONArray("allList");
                dataList = DataParser.parseDataList(context, uid, tableName, array);
                dataType = "all";
            } else if (!object.isNull("addList")) {
                JSONArray array = object.getJSONArray("addList");
                dataList = DataParser.parseDataList(context, uid, tableName, array);
                dataType = "add";
            } else if (!object.isNull("modifyList")) {
                JSONArray array = object.getJSONArray("modifyList");
                dataList = DataParser.parseDataList(context, uid, tableName, array);
                dataType = "modify";
            } else if (!object.isNull("deleteList")) {
                JSONArray array = object.getJSONArray("deleteList");
                dataList = DataParser.parseDataList(context, uid, tableName, array);
                dataType = "delete";
            } else {
                // With none of the four lists, null goes to the dispatcher, and the event carries
                // null datas and a null dataType.
                dataList = null;
            }
            // The dispatcher's return value becomes latestTableUpdateTime on the result, next to
            // the page counters.
            long updateTimeInList = LoadTableDispatcher.updateTableByName(context, uid, tableName, dataList);
            readDataResult.dataType = dataType;
            readDataResult.latestTableUpdateTime = updateTimeInList;
            readDataResult.tableName = tableName;
            readDataResult.tPage = tPage;
            readDataResult.pageIndex = pageIndex;
        }
        readDataResult.uid = uid;
        readDataResult.cmd = 4;
        readDataResult.result = result;
        readDataResult.serial = serial;
        readDataResult.datas = dataList;
        QueryDataEvent event = new QueryDataEvent(readDataResult);
        EventBus.getDefault().post(event);
    }

    /**
     * Missing or null keys leave empty strings, not null, in the event.
     */
    private void handleInviteFamilyMember(int commandName, int result, long serial, JSONObject object)
            throws JSONException {

        String inviteId = "";
        String invitedToken = "";
        if (!object.isNull("inviteId")) {
            inviteId = object.optString("inviteId");
        }

        if (!object.isNull("invitedToken")) {
            invitedToken = object.optString("invitedToken");
        }
        EventBus.getDefault().post(new InviteFamilyMemberEvent(93, serial, result, inviteId, invitedToken));
    }

    /**
     * Posts the control result first, then updates the gateway's cached online flag. Status 0
     * marks it online. Status 7 marks it offline and posts an OOReportEvent with no device id and
     * online 0. Other statuses leave the cache alone. Status 7 also reaches the local-mode check
     * in dispatchResponse.
     */
    private void handleControlDevice(int result, long serial, JSONObject object)
            throws JSONException {
        String uid = object.optString("uid");
        EventBus.getDefault().post(
                new ControlDeviceEvent(uid, 15, serial, result));
        if (result == 0) {
            OnlineStatusCache.setOnline(context, uid);
        } else if (result == 7) {
            OnlineStatusCache.setOffline(context, uid);
            EventBus.getDefault().post(
                    new OOReportEvent(uid, null, 0, serial, false));
        }

    }

    /**
     * userToken defaults to an empty string when absent or null.
     */
    private void handleDeleteFamilyMember(int commandName, int result, long serial, JSONObject object)
            throws JSONException {

        String userToken = "";
        if (!object.isNull("userToken")) {
            userToken = object.optString("userToken");
        }
        EventBus.getDefault().post(new DeleteFamilyMemberEvent(94, serial, result, userToken));
    }

    /**
     * Same online bookkeeping as handleControlDevice, except that status 8 is treated as offline
     * alongside 7.
     */
    private void handleClotheShorseControl(int result, long serial, JSONObject object)
            throws JSONException {
        String uid = object.optString("uid");
        EventBus.getDefault().post(
                new ClotheShorseControlEvent(uid, 98, serial, result));
        if (result == 0) {
            OnlineStatusCache.setOnline(context, uid);
        } else if (result == 8 || result == 7) {
            OnlineStatusCache.setOffline(context, uid);
            EventBus.getDefault()
                    .post(new OOReportEvent(uid, null, 0, serial, false));
        }
    }

    private void handleFamilyMemberResponse(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        EventBus.getDefault().post(new FamilyMemberResponseEvent(95, serial, result));
    }


    /**
     * Stores the learned KK device and KK IR rows as soon as each parses, before the event is
     * posted. The event's status is fixed at 0 whatever status the response carried, and either
     * object may be null.
     */
    private void handleAlloneLearned(int result, long serial, JSONObject object)
            throws JSONException {
        String uid = object.optString("uid");
        KKDevice kkDevice = null;
        KKIr kkIr = null;
        if (!object.isNull("kkDevice")) {
            String kkDeviceJson = object.optString("kkDevice");
            kkDevice = DataParser.parseKKDevice(kkDeviceJson);
            KKDeviceDao.getInstance().insertData(kkDevice);
        }
        if (!object.isNull("kkIr")) {
            String kkIrJson = object.optString("kkIr");
            kkIr = DataParser.parseKKIr(kkIrJson);
            KKIrDao.getInstance().insertData(kkIr);
        }
        AlloneLearnedEvent event = new AlloneLearnedEvent(116, serial, 0, kkDevice, kkIr);
        EventBus.getDefault().post(event);
    }

    /**
     * Without a uid nothing is posted here, so a waiting caller only sees the generic BaseEvent
     * for this bind.
     */
    private void handleDeviceBind(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        if (object.isNull("uid")) {
            return;
        }
        String uid = object.optString("uid");
        // password and model are read whatever the status, so a failed bind still reports them.
        String devicePassword = null;
        if (!object.isNull("password")) {
            devicePassword = object.optString("password");
        }
        String modelId = null;
        if (!object.isNull("model")) {
            modelId = object.optString("model");
        }

        UserGatewayBind userGatewayBind = null;
        Gateway gateway = null;
        DeviceStatus deviceStatus = null;
        Device device = null;
        CameraInfo cameraInfo = null;
        List timings = null;
        List timingGroups = null;
        List<FrequentlyMode> frequentlyModeList = null;

        // On success gateway, device and userGatewayBind are required: getJSONObject throws if any
        // is missing, and the bind event is lost. deviceStatus and camera are checked with has,
        // and the three lists with isNull. Nothing parsed here is written to a DAO; all of it
        // rides on the event.
        if (result == 0) {
            JSONObject gatewayObject = object.getJSONObject("gateway");
            gateway = DataParser.parseGateway(uid, gatewayObject);

            if (object.has("deviceStatus")) {
                JSONObject deviceStatusObject = object.getJSONObject("deviceStatus");
                deviceStatus = DataParser.parseDeviceStatus(uid, deviceStatusObject);
            }
            JSONObject deviceObject = object.getJSONObject("device");
            device = DataParser.parseDeviceWithModel(uid, deviceObject);

            JSONObject userGatewayBindObject = object.getJSONObject("userGatewayBind");
            userGatewayBind = DataParser.parseUserGatewayBind(userGatewayBindObject);

            if (object.has("camera")) {
                JSONObject cameraInfoObject = object.getJSONObject("camera");
                cameraInfo = DataParser.parseCameraInfo(uid, cameraInfoObject);
            }

            if (!object.isNull("timingList")) {
                JSONArray timingArray = object.getJSONArray("timingList");
                timings = DataParser.parseTimingList(uid, timingArray);
            }

            if (!object.isNull("timingGroupList")) {
                JSONArray timingGroupArray = object.getJSONArray("timingGroupList");
                timingGroups = DataParser.parseTimingGroups(uid, timingGroupArray);
            }

            if (!object.isNull("frequentlyMode")) {
                JSONArray joFreqMode = object.getJSONArray("frequentlyMode");
                frequentlyModeList = DataParser.parseFrequentlyModes(joFreqMode);
            }
        }
        DeviceBindEvent event = new DeviceBindEvent(uid, devicePassword, modelId, gateway,
                device, deviceStatus, userGatewayBind, cameraInfo, commandName, serial, result,
                timings, timingGroups, frequentlyModeList);
        EventBus.getDefault().post(event);
    }

    /**
     * Status 3 is passed on as 323; every other status goes through unchanged.
     */
    private void handleStartLearning(int result, long serial, JSONObject object)
            throws JSONException {
        String uid = object.optString("uid");
        int resultOther = result;
        if (result == 3) {
            resultOther = 323;
        }
        EventBus.getDefault().post(new StartLearningEvent(uid, 25, serial, resultOther));
    }

    /**
     * Serves 133 and 134, passed in as commandName. On success the group and its timings are each
     * optional and stay null when absent.
     */
    private void handleAddModifyTimingGroup(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        TimingGroup timingGroup = null;
        List timings = null;
        if (result == 0) {
            if (!object.isNull("timingGroup")) {
                timingGroup = DataParser.parseTimingGroup(object.getJSONObject("timingGroup"));
            }
            if (!object.isNull("timingList")) {
                timings = DataParser.parseTimings(object.getJSONArray("timingList"));
            }
        }
        EventBus.getDefault().post(new AddModifyTimingGroupEvent(commandName, serial, result, timingGroup, timings));
    }

    private void handleStopLearning(int result, long serial, JSONObject object)
            throws JSONException {
        String uid = object.optString("uid");
        EventBus.getDefault().post(new StopLearningEvent(uid, 26, serial, result));
    }

    /**
     * Serves 135 and 136. The id is taken only on success, so a failed response posts a null
     * timingGroupId.
     */
    private void handleDeleteActivateTimingGroup(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        String timingGroupId = null;
        if (result == 0) {
            if (!object.isNull("timingGroupId")) {
                timingGroupId = object.optString("timingGroupId");
            }
        }
        EventBus.getDefault().post(new DeleteActivateTimingGroupEvent(commandName, serial, result, timingGroupId));
    }

    /**
     * On success the whole object, not a nested key, is parsed as the learned IR entry for uid.
     */
    private void handleStartLearningResult(int result, long serial, JSONObject object)
            throws JSONException {
        String uid = object.optString("uid");
        DeviceIr deviceIr = null;
        if (result == 0) {
            deviceIr = DataParser.parseDeviceIr(uid, object);
        }
        StartLearningResultEvent event = new StartLearningResultEvent(43, uid, serial, result, deviceIr);
        EventBus.getDefault().post(event);
    }


    /**
     * On success channelCollection is required; getJSONObject throws if it is missing and no event
     * is posted.
     */
    private void handleCollectChannel(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        ChannelCollection channelCollection = null;
        if (result == 0) {
            JSONObject channelCollectionJson = object.getJSONObject("channelCollection");
            channelCollection = DataParser.parseChannelCollection(channelCollectionJson);
        }
        CollectChannelEvent event = new CollectChannelEvent(commandName, serial, result, channelCollection);
        EventBus.getDefault().post(event);
    }

    /**
     * On success the countdown is parsed from the top-level object with its uid; on failure the
     * event carries null.
     */
    private void handleAddCountdown(int result, long serial, JSONObject object)
            throws JSONException {
        Countdown countdown = null;
        if (result == 0) {
            String uid = object.optString("uid");
            countdown = DataParser.parseCountdown(uid, object);
        }
        AddCountdownEvent event = new AddCountdownEvent(109, serial, result, countdown);
        EventBus.getDefault().post(event);
    }

    /**
     * channelCollectionId is read only on success and defaults to an empty string when absent.
     */
    private void handleCancelCollectChannel(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        String channelCollectionId = null;
        if (result == 0) {
            channelCollectionId = object.optString("channelCollectionId");
        }
        CancelCollectChannelEvent event = new CancelCollectChannelEvent(commandName, serial, result, channelCollectionId);
        EventBus.getDefault().post(event);
    }

    /**
     * Same parsing as handleAddCountdown, posted under command 110.
     */
    private void handleModifyCountdown(int result, long serial, JSONObject object)
            throws JSONException {
        Countdown countdown = null;
        if (result == 0) {
            String uid = object.optString("uid");
            countdown = DataParser.parseCountdown(uid, object);
        }
        ModifyCountdownEvent event = new ModifyCountdownEvent(110, serial, result, countdown);
        EventBus.getDefault().post(event);
    }

    private void handleDeleteCountdown(int result, long serial, JSONObject object)
            throws JSONException {
        EventBus.getDefault().post(new DeleteCountdownEvent(111, serial, result));
    }

    /**
     * updateTimeSec defaults to the current UTC seconds from DateUtil when absent. A present value
     * that is not a number makes getInt throw.
     */
    private void handleActivateCountdown(int result, long serial, JSONObject object)
            throws JSONException {
        int updateTime = DateUtil.getUTCTime();
        if (object.has("updateTimeSec")) {
            updateTime = object.getInt("updateTimeSec");
        }
        EventBus.getDefault().post(new ActivateCountdownEvent(112, serial, result, updateTime));
    }

    /**
     * Absent keys leave an empty uid, an empty linkageId and updateTime 0; serves 85 and 167 under
     * command 167.
     */
    private void handleActivateLinkage(int result, long serial, JSONObject object)
            throws JSONException {
        String uid = "";
        String linkageId = "";
        int updateTime = 0;
        if (object.has("uid")) {
            uid = object.getString("uid");
        }
        if (object.has("linkageId")) {
            linkageId = object.getString("linkageId");
        }
        if (object.has("updateTime")) {
            updateTime = object.getInt("updateTime");
        }
        EventBus.getDefault().post(new ActivateLinkageEvent(167, serial, result, uid, linkageId, updateTime));
    }


    /**
     * hubCount and offLineList are taken only when both are present; otherwise the event carries 0
     * and an empty list. Gson rebuilds the string list from the array's JSON text.
     */
    private void handleNewSecurity(int result, long serial, JSONObject object)
            throws JSONException {
        String familyId = object.optString("familyId");
        int hubCount = 0;
        ArrayList<String> offLineList = new ArrayList<>();
        if (!object.isNull("hubCount") && !object.isNull("offLineList")) {
            hubCount = object.optInt("hubCount");
            JSONArray array = object.optJSONArray("offLineList");
            offLineList = new Gson().fromJson(array.toString(), new TypeToken<List<String>>() {
            }.getType());
        }
        EventBus.getDefault().post(new NewSecurityEvent(117, serial, familyId, result, hubCount, offLineList));
    }

    private void handleLevelDelayTime(int result, long serial, JSONObject object)
            throws JSONException {
        String uid = object.optString("uid");
        EventBus.getDefault().post(new LevelDelayTimeEvent(118, serial, uid, result));
    }

    private void handleOffDelayTime(int result, long serial, JSONObject object)
            throws JSONException {
        String uid = object.optString("uid");
        EventBus.getDefault().post(new OffDelayTimeEvent(119, serial, uid, result));
    }

    /**
     * On success both account and thirdAccount objects are required; the third account is parsed
     * without a uid.
     */
    private void handleThirdRegister(int result, long serial, JSONObject object)
            throws JSONException {
        Account account = null;
        ThirdAccount thirdAccount = null;
        if (result == 0) {
            account = DataParser.parseAccount(object.getJSONObject("account"));
            thirdAccount = DataParser.parseThirdAccount(null, object.getJSONObject("thirdAccount"));
        }
        EventBus.getDefault().post(new ThirdRegisterEvent(121, serial, result, account, thirdAccount));
    }

    /**
     * The four measurements are kept as strings exactly as sent, and missing ones become empty
     * strings. uid and deviceId stay null when absent and are copied onto the power object.
     */
    private void handleQueryPower(int result, long serial, JSONObject object)
            throws JSONException {
        String uid = null;
        String deviceId = null;
        DevicePower devicePower = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        if (!object.isNull("deviceId")) {
            deviceId = object.optString("deviceId");
        }
        if (result == 0) {
            String power = object.optString("power");
            String powerFactor = object.optString("powerFactor");
            String current = object.optString("current");
            String voltage = object.optString("voltage");
            devicePower = new DevicePower();
            devicePower.setUid(uid);
            devicePower.setDeviceId(deviceId);
            devicePower.setPower(power);
            devicePower.setPowerFactor(powerFactor);
            devicePower.setCurrent(current);
            devicePower.setVoltage(voltage);
        }
        EventBus.getDefault().post(new QueryPowerEvent(128, serial, uid, deviceId, result, devicePower));
    }

    /**
     * On success thirdAccount is required and parsed without a uid; a failure posts a null
     * account.
     */
    private void handleThirdBind(int result, long serial, JSONObject object)
            throws JSONException {
        ThirdAccount thirdAccount = null;
        if (result == 0) {
            thirdAccount = DataParser.parseThirdAccount(null, object.getJSONObject("thirdAccount"));
        }
        EventBus.getDefault().post(new ThirdBindEvent(122, serial, result, thirdAccount));
    }

    private void handleThirdUnbind(int result, long serial, JSONObject object)
            throws JSONException {
        EventBus.getDefault().post(new ThirdUnbindEvent(126, serial, result));
    }


    /**
     * Each missing field keeps a default: an empty id, type 0, update time 0 and empty member
     * lists. updateTime arrives as a date string and is converted to milliseconds by DateUtil.
     */
    private void handleSetSecurityWarning(int result, long serial, JSONObject object)
            throws JSONException {
        String secWarnindId = "";
        int warningType = 0;
        long updateTime = 0;
        if (!object.isNull("secWarnindId")) {
            secWarnindId = object.optString("secWarnindId");
        }
        if (!object.isNull("warningType")) {
            warningType = object.optInt("warningType");
        }
        if (!object.isNull("updateTime")) {
            updateTime = DateUtil.dateStrToMillisecond(object.optString("updateTime"));
        }
        List warningMemberAddList = new ArrayList<>();
        if (!object.isNull("warningMemberAddList")) {
            warningMemberAddList = DataParser.parseWarningMembers(object.getJSONArray("warningMemberAddList"));
        }

        List warningMemberModifyList = new ArrayList<>();
        if (!object.isNull("warningMemberModifyList")) {
            warningMemberModifyList = DataParser.parseWarningMembers(object.getJSONArray("warningMemberModifyList"));
        }

        List warningMemberDeleteList = new ArrayList<>();
        if (!object.isNull("warningMemberDeleteList")) {
            warningMemberDeleteList = DataParser.parseWarningMembers(object.getJSONArray("warningMemberDeleteList"));
        }
        EventBus.getDefault().post(new SetSecurityWarningEvent(131, serial, result, secWarnindId, warningType, updateTime, warningMemberAddList, warningMemberModifyList, warningMemberDeleteList));
    }

    /**
     * The call-count object is parsed from the whole response on success and is null otherwise.
     */
    private void handleGetSecurityCallCount(int result, long serial, JSONObject object)
            throws JSONException {
        SecLeftCallCount secLeftCallCount = null;
        if (result == 0) {
            secLeftCallCount = DataParser.parseSecLeftCallCount(context, object);
        }
        EventBus.getDefault().post(new GetSecurityCallCountEvent(132, serial, result, secLeftCallCount));
    }

    /**
     * Each of the eight counts defaults to 0 when absent or null. A present value that is not a
     * number also ends as 0 through optInt, so a result object is returned whenever the value is
     * an object.
     */
    private TableChangeCounts parseStatistics(JSONObject object) throws JSONException {
        int addCount = 0;
        int addPageCount = 0;
        int modifyCount = 0;
        int modifyPageCount = 0;
        int deleteCount = 0;
        int deletePageCount = 0;
        int allCount = 0;
        int allPageCount = 0;
        if (!object.isNull("addNum")) {
            addCount = object.optInt("addNum");
        }
        if (!object.isNull("addPageNum")) {
            addPageCount = object.optInt("addPageNum");
        }
        if (!object.isNull("modifyNum")) {
            modifyCount = object.optInt("modifyNum");
        }
        if (!object.isNull("modifyPageNum")) {
            modifyPageCount = object.optInt("modifyPageNum");
        }
        if (!object.isNull("deleteNum")) {
            deleteCount = object.optInt("deleteNum");
        }
        if (!object.isNull("deletePageNum")) {
            deletePageCount = object.optInt("deletePageNum");
        }
        if (!object.isNull("allNum")) {
            allCount = object.optInt("allNum");
        }
        if (!object.isNull("allPageNum")) {
            allPageCount = object.optInt("allPageNum");
        }
        // Argument order is add, modify, delete, then all, each as a count followed by its page
        // count.
        return new TableChangeCounts(addCount, addPageCount, modifyCount,
                modifyPageCount, deleteCount, deletePageCount, allCount, allPageCount);
    }

    /**
     * Returns null for a JSON-null value and for keys CmdTool.isCommonJsonWord accepts. For other
     * keys getJSONObject throws if the value is not an object, and the caller catches that per
     * key.
     */
    private TableChangeCounts parseStatisticsForKey(JSONObject object, String key)
            throws JSONException {
        if (!object.isNull(key) && !CmdTool.isCommonJsonWord(key)) {
            JSONObject tableObject = object.getJSONObject(key);
            return parseStatistics(tableObject);
        }
        return null;
    }

    private void handleInviteUser(int commandName, int result, long serial) {
        EventBus.getDefault().post(new InviteUserEvent(commandName, serial, result));
    }

    /**
     * Serves 14 and 73 with the arriving command kept on the event; deviceId falls back to an
     * empty string when missing.
     */
    private void handleModifyDevice(int commandName, int result, long serial, JSONObject object) {
        String uid = object.optString("uid");
        String deviceId = object.optString("deviceId", "");
        ModifyDeviceEvent event = new ModifyDeviceEvent(commandName, serial, result, uid, deviceId);
        EventBus.getDefault().post(event);
    }

    /**
     * Called for cmd 86 with the sender's address. It stores the reported model, the gateway's LAN
     * IP and the phone's current Wi-Fi SSID for the uid, then posts the event. An absent or empty
     * uid posts nothing.
     */
    private void handleUdpSearchGateway(int commandName, int result, long serial, JSONObject object,
                                        String ip, int port) throws JSONException {
        if (!object.isNull("uid")) {
            String uid = object.optString("uid");
            if (StringUtil.isEmpty(uid)) {
                MyLogger.commLog().w("udpSearchGateway()-Data is wrong.");
                return;
            }
            if (!object.isNull("model")) {
                String model = object.optString("model");
                ProductManage.getInstance().saveModel(uid, model);
            }

            if (!StringUtil.isEmpty(ip)) {
                GatewayDao.getInstance().updGatewayLocalIp(uid, ip);//更新网关IP
            }
            // The SSID comes from the phone's own Wi-Fi connection, not from the payload, so it
            // records the network the gateway was found on.
            WifiInfoCache.saveGatewayWifiSSID(context, uid, HNetUtil.getWifiSSID(context));

            // servicePort defaults to 0 and workType to an empty string when absent.
            int servicePort = object.optInt("servicePort");

            String mode = object.optString("workType");

            UdpSearchGatewayEvent event = new UdpSearchGatewayEvent(uid, servicePort, mode, commandName, serial, result);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * uid is the envelope uid read in dispatchResponse, since this handler gets no object.
     */
    private void handleBrightnessControl(int commandName, int result, String uid, long serial) {
        BrightnessControlEvent brightnessControlEvent = new BrightnessControlEvent(commandName, serial, uid, result);
        EventBus.getDefault().post(brightnessControlEvent);
    }

    private void handleModifyIrKey(int result, long serial) {
        ModifyIrKeyEvent event = new ModifyIrKeyEvent(64, serial, result);
        EventBus.getDefault().post(event);
    }


    /**
     * On success the returned key is cached under the session id before the event is posted; on
     * failure serverKey is null and nothing is cached.
     */
    private void handleRequestKey(int result, long serial, JSONObject object, String sessionId) {
        String serverKey = null;
        if (result == 0) {
            serverKey = object.optString("key");
            ServerKeyCache.saveServerKey(context, sessionId, serverKey);
        }
        RequestKeyEvent event = new RequestKeyEvent(0, serial, result, serverKey, sessionId);
        MyLogger.commLog().d("resquestKey()-event:" + event);
        EventBus.getDefault().post(event);
    }

    /**
     * 用来发BaseEvent
     */
    private void postBaseResult(int cmdName, long serial, int result, JSONObject object) {
        // dispatchResponse calls this for every message that passes the status-17 check, before
        // the command handler; handleDataSync calls it again with cmd 113 when it starts no load.
        BaseResult baseResult = new BaseResult();
        baseResult.cmd = cmdName;
        baseResult.result = result;
        baseResult.serial = serial;
        BaseEvent event = new BaseEvent(baseResult, object);
        EventBus.getDefault().post(event);
    }

    /**
     * Applies a device status report: resolves the device, records the report times, then either
     * updates distribution-box fields or writes the new status values and posts a
     * PropertyReportEvent. A device that was offline is then flipped online.
     */
    private void handlePropertyReport(int result, long serial, JSONObject object, boolean isInner) throws JSONException {
        // A report without deviceId is dropped with an error log, leaving only the generic
        // BaseEvent.
        if (object.isNull("deviceId")) {
            MyLogger.commLog().e("json not contain deviceId.");
            return;
        }
        String deviceId = object.optString("deviceId");
        String uid = object.optString("uid");

        Device device = deviceDao.getDevice(deviceId);
        // A deviceId of "0", or a stored device of type 43, is resolved to a concrete device. A
        // found device keeps its own id; otherwise the first device under the same uid is used.
        // Example: deviceId "0" with no matching row and two devices under uid takes the first of
        // them; with none, device stays null and the report is only logged.
        if ("0".equals(deviceId) ||
                device != null && device.getDeviceType() == 43) {
            if (device != null) {
                deviceId = device.getDeviceId();
            } else {
                List<Device> deviceList = deviceDao.getAllDevices(uid);
                if (CollectionUtils.isNotEmpty(deviceList)) {
                    device = deviceList.get(0);
                    deviceId = device.getDeviceId();
                }
            }
        }
        // The report time in milliseconds comes from updateTimeSec times 1000, else from the
        // updateTime date string, else from the phone clock. Example: updateTimeSec 5 gives 5000;
        // the long literal makes the product a long.
        long updateTime;
        if (!object.isNull("updateTimeSec")) {
            updateTime = object.optInt("updateTimeSec") * 1000l;
        } else if (!object.isNull("updateTime")) {
            updateTime = DateUtil.dateStrToMillisecond(object.optString("updateTime"));
        } else {
            updateTime = System.currentTimeMillis();
        }
        // Both times are saved before the device check, so they are stored even when the device is
        // unknown: one from the payload and one from the phone clock.
        DeviceStatusReportCache.saveDeviceStatusReportTime(uid, deviceId, updateTime);
        DeviceStatusReportCache.saveDevicePhoneStatusReportTime(uid, deviceId, System.currentTimeMillis());
        if (device != null) {
            int statusType = object.optInt("statusType");
            int value1 = object.optInt("value1");
            int value2 = object.optInt("value2");
            int value3 = object.optInt("value3");
            int value4 = 0;
            int alarmType = 0;
            // value4 and alarmType default to 0 when null; value1 to value3 also fall to 0 through
            // optInt when missing.
            if (!object.isNull("value4"))
                value4 = object.optInt("value4");
            if (!object.isNull("alarmType"))
                alarmType = object.optInt("alarmType");
            // statusType 64 is handled apart. value1 picks which distribution-box field value2
            // updates. An empty marker event is posted, and the method returns without touching
            // device status or online state. A value1 matching none of the three still posts the
            // marker.
            if (statusType == 64) {
                if (value1 == 4178) {
                    DistributionBoxDao.getInstance().updateData(deviceId, "currentOverload", value2);
                } else if (value1 == 4179) {
                    DistributionBoxDao.getInstance().updateData(deviceId, "voltageOverload", value2);
                } else if (value1 == 16) {
                    DistributionBoxDao.getInstance().updateMainsAlarmMask(deviceId, value2, updateTime);
                }
                EventBus.getDefault().post(new EmptyEventMarker());
                return;
            }
            DeviceStatus deviceStatus;
            // Online state is read before the update, so a change from offline can be acted on
            // below.
            boolean isOnline = deviceStatusDao.isOnline(deviceId);
            deviceStatus = deviceStatusDao.updDeviceStatus(uid, deviceId, value1, value2, value3, value4, alarmType, 1, updateTime);
            if (deviceStatus != null) {
                // A positive report time replaces the update time on the returned status object;
                // zero or negative leaves what the DAO set.
                if (updateTime > 0) {
                    deviceStatus.setUpdateTime(updateTime);
                }
            }
            PayloadData payloadData = null;
            // The payload names a door user by device and authorization id. If that user is not
            // stored yet, the doorUser table is loaded for the current family before the event is
            // posted.
            if (!object.isNull("payload")) {
                payloadData = new Gson().fromJson(object.optString("payload"), PayloadData.class);
                if (DoorUserDao.getInstance().getDoorUser(payloadData.getDeviceId(), payloadData.getAuthorizedId()) == null) {
                    LoadTable.getInstance(context).load(FamilyManage.getCurrentFamilyId(), uid, "doorUser");
                }
            }

            // Without a status row no PropertyReportEvent is posted, but the online fix-up below
            // still runs.
            if (deviceStatus != null) {
                EventBus.getDefault().post(new PropertyReportEvent(42, serial, result, uid, deviceId, statusType, device.getDeviceType(), device.getAppDeviceId(), value1, value2, value3, value4, alarmType, payloadData, isInner, device, deviceStatus));
            } else {
                MyLogger.commLog().e("deviceStatus is null.");
            }
            // A report from a device marked offline shows it is reachable again. The gateway uid
            // is marked online and an OOReportEvent with online 1 is posted for this device.
            if (!isOnline) {
                MyLogger.kLog().d(deviceId + " is offline before,set it online now.");
                OnlineStatusCache.setOnline(context, uid);
                EventBus.getDefault().post(new OOReportEvent(uid, device.getDeviceId(), 1, serial, false));
            }
        } else {
            MyLogger.commLog().e("Not found the device which deviceId is " + deviceId + ",uid is " + uid);
        }
    }

    /**
     * Persists the linkage from an add response only for status 0 or 71, so a status-1 add is
     * posted by handleAddLinkage without being stored. The linkage row is written, then its
     * conditions and outputs.
     */
    private void saveAddedLinkage(int result, AddLinkageEvent event) {
        if (result == 0 || result == 71) {
            Linkage linkage = event.getLinkage();
            List<LinkageCondition> linkageConditionList = event.getLinkageConditionAddList();
            List<LinkageOutput> linkageOutputList = event.getLinkageOutputAddList();

            LinkageDao linkageDao = new LinkageDao();
            int sequence;
            // A linkage with exactly one condition of linkageType 3 is placed before all others in
            // its family; any other goes after them. Example: with sequences 2 to 9 stored, the
            // first case gets 1 and the second gets 10.
            if (linkageConditionList != null && linkageConditionList.size() == 1 && linkageConditionList.get(0).getLinkageType() == 3) {
                sequence = linkageDao.selMinSequence(linkage.getFamilyId()) - 1;
            } else {
                sequence = linkageDao.selMaxSequence(linkage.getFamilyId()) + 1;
            }
            linkage.setSequence(sequence);
            List<Linkage> linkageList = new ArrayList<>();
            linkageList.add(linkage);
            linkageDao.updateListData(linkageList);

            new LinkageConditionDao().updateListData(linkageConditionList);
            new LinkageOutputDao().updateListData(linkageOutputList);
        }
    }


    /**
     * Wraps the reported upgradeStatus in a MainEvent of type 4 instead of posting the
     * HubUpgradeEvent itself; uid stays null when absent.
     */
    private void handleHubUpgrade(int result, JSONObject object) throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        int updateStatus = object.optInt("upgradeStatus");
        HubUpgradeEvent hubEvent = new HubUpgradeEvent(uid, 138, updateStatus);
        MainEvent mainEvent = new MainEvent(4);
        mainEvent.setHubUpgradeEvent(hubEvent);
        EventBus.getDefault().post(mainEvent);
    }

    /**
     * Tags the parsed push message with the family selected when it arrives. A JSONException is
     * printed and nothing is posted; the BaseEvent has already gone out.
     */
    private void handlePushMessage(Context context, JSONObject payloadJsonObject) {
        MyLogger.jLog().d("payloadJsonObject=" + payloadJsonObject);
        try {
            InfoPushMsg msg = DataParser.parseInfoPushMsg(context, payloadJsonObject);
            msg.setCurFamilyId(FamilyManage.getCurrentFamilyId());
            InfoPushEvent event = new InfoPushEvent(msg);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success statusRecordList is required and getJSONArray throws without it. The event reuses
     * the BaseEvent built in dispatchResponse.
     */
    private void handleStatusRecord(BaseEvent baseEvent, int result, JSONObject jsonObject) throws JSONException {
        List statusRecordList = null;
        if (result == 0) {
            JSONArray statusRecordArray = jsonObject.getJSONArray("statusRecordList");
            statusRecordList = DataParser.parseStatusRecords(statusRecordArray);
        }
        StatusRecordEvent statusRecordEvent = new StatusRecordEvent(baseEvent, statusRecordList);
        EventBus.getDefault().post(statusRecordEvent);
    }

    /**
     * Shared by cmd 28, 29 and 30, which differ only in the action passed in; a message without
     * uid posts nothing.
     */
    private void handleRemoteBind(RemoteBindEventAction remoteBindEventAction, int commandName, int result, long serial, JSONObject object) {
        if (!object.isNull("uid")) {
            String uid = object.optString("uid");
            RemoteBindEvent remoteBindEvent = new RemoteBindEvent(remoteBindEventAction, uid, commandName, serial, result);
            EventBus.getDefault().post(remoteBindEvent);
        }
    }


    /**
     * Stores what a NewDeviceEvent carries: the device when present, otherwise its camera info. An
     * empty uid stores nothing. The join-in row and linkage conditions are written only together
     * with a device.
     */
    private void saveNewDevice(NewDeviceEvent event) {
        String uid = event.getUid();
        if (StringUtil.isEmpty(uid)) {
            return;
        }
        Device device = event.getDevice();
        DeviceJoinIn deviceJoinIn = event.getDeviceJoinIn();
        if (device == null) {
            CameraInfo cameraInfo = event.getCameraInfo();
            if (cameraInfo != null) {
                new CameraInfoDao().insertData(cameraInfo);
            }
        } else {
            // The device is stamped with the event's uid before insertion, overriding whatever uid
            // the parser set.
            device.setUid(uid);
            deviceDao.insertData(device);
            if (deviceJoinIn != null)
                DeviceJoinInDao.getInstance().insDeviceJoinIn(deviceJoinIn);
            List<LinkageCondition> linkageConditions = event.getLinkageConditions();
            if (linkageConditions != null && linkageConditions.size() > 0) {
                new LinkageConditionDao().updateListData(linkageConditions);
            }
        }
    }


    /**
     * Starts a reload of one family table only when the server's lastUpdateTime is newer than the
     * cached time for that table's key. Example: server 120 against cached 100 triggers a load;
     * 100 against 100 only logs. A missing lastUpdateTime reads as 0 and does not load while the
     * cached time is zero or more.
     */
    private void loadSingleTable(String familyId, String uid, JSONObject object) throws JSONException {
        String tableName = object.optString("tableName");
        int lastUpdateTime = object.optInt("lastUpdateTime");
        LoadParam loadParam = LoadParam.getLoadFamilySingleTableParam(context, familyId, tableName);
        long latestUpdateTime = LoadTableCache.getLatestUpdateTime(context, loadParam.loadTarget.getUpdateTimeKey());
        if (lastUpdateTime > latestUpdateTime) {
            LoadUtil.noticeLoadTable(loadParam);
        } else {
            MyLogger.commLog().w("lastUpdateTime:" + lastUpdateTime + ",curTime:" + latestUpdateTime);
        }
    }

    /**
     * An empty target family counts as current, so change notices without a familyId act on the
     * selected family. A notice for another family returns false after a log line.
     */
    private boolean isCurrentFamily(String targetFamilyId) {
        boolean isCurrentFamily;
        String curFamilyId = FamilyManage.getCurrentFamilyId();
        if ((TextUtils.isEmpty(targetFamilyId)) || (targetFamilyId.equals(curFamilyId))) {
            isCurrentFamily = true;
        } else {
            isCurrentFamily = false;
        }
        if (!isCurrentFamily) {
            MyLogger.kLog().d(targetFamilyId + " family data updated,curFamilyId:" + curFamilyId);
        }
        return isCurrentFamily;
    }

    /**
     * Either deviceIrId or kkIrId may be present; absent ids stay null, and type defaults to 0
     * when missing or null.
     */
    private void handleDeleteIrKey(int result, long serial, JSONObject object) throws JSONException {
        String uid = object.optString("uid");
        String deviceIrId = null;
        String kkIrId = null;
        int type = 0;
        if (!object.isNull("deviceIrId")) {
            deviceIrId = object.optString("deviceIrId");
        }
        if (!object.isNull("kkIrId")) {
            kkIrId = object.optString("kkIrId");
        }

        if (!object.isNull("type")) {
            type = object.optInt("type");
        }
        DeleteIrKeyEvent event = new DeleteIrKeyEvent(65, serial, result, deviceIrId, uid, kkIrId, type);
        EventBus.getDefault().post(event);
    }

    /**
     * The whole object is logged. On success camera and device are each optional, so the event may
     * carry either, both or neither.
     */
    private void handleAddCamera(int result, long serial, JSONObject object) throws JSONException {
        String uid = object.optString("uid");
        MyLogger.commLog().d("addCamera() -" + object.toString());
        CameraInfo cameraInfo = null;
        Device device = null;
        if (result == 0) {
            JSONObject cameraJson = null;
            if (!object.isNull("camera")) {
                cameraJson = object.getJSONObject("camera");
                if (cameraJson != null) {
                    cameraInfo = DataParser.parseCameraInfo(uid, cameraJson);
                }
            }
            JSONObject deviceObject;
            if (!object.isNull("device")) {
                deviceObject = object.getJSONObject("device");
                if (deviceObject != null) {
                    device = DataParser.parseDeviceWithModel(uid, deviceObject);
                }
            }

        }
        AddCameraEvent event = new AddCameraEvent(54, serial, result, device, cameraInfo);
        EventBus.getDefault().post(event);
    }

    /**
     * Builds one sensor reading from the envelope and stores it as a one-row list through
     * SensorDataDao before posting, whatever the status. Missing numeric fields become 0, while
     * missing uid and deviceId stay null.
     */
    private void handleSensorDataReport(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        String deviceId = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        if (!object.isNull("deviceId")) {
            deviceId = object.optString("deviceId");
        }
        SensorData sensorData = new SensorData();
        int timestamp = object.optInt("timestamp");
        int batteryValue = object.optInt("batteryValue");
        int coConcentration = object.optInt("coConcentration");
        int hchoConcentration = object.optInt("hchoConcentration");
        int temperature = object.optInt("temperature");
        int humidity = object.optInt("humidity");
        int alarmStatus = object.optInt("alarmStatus");
        sensorData.setUid(uid);
        sensorData.setDeviceId(deviceId);
        sensorData.setTimestamp(timestamp);
        sensorData.setBatteryValue(batteryValue);
        sensorData.setCoConcentration(coConcentration);
        sensorData.setHchoConcentration(hchoConcentration);
        sensorData.setTemperature(temperature);
        sensorData.setHumidity(humidity);
        sensorData.setAlarmStatus(alarmStatus);
        List sensorDataList = new ArrayList<>();
        sensorDataList.add(sensorData);
        new SensorDataDao().updateListData(sensorDataList);
        SensorDataReportEvent event = new SensorDataReportEvent(143, serial, sensorData, result);
        EventBus.getDefault().post(event);
    }

    /**
     * Gson fills SensorEvent from matching keys in the whole response, and the row is updated by
     * uid before posting, whatever the status.
     */
    private void handleSensorReport(int result, long serial, JSONObject object) throws JSONException {
        SensorEvent sensorEvent = new Gson().fromJson(object.toString(), SensorEvent.class);
        new SensorEventDao().updateSensorEventByUid(sensorEvent);
        SensorReportEvent event = new SensorReportEvent(144, serial, sensorEvent, result);
        EventBus.getDefault().post(event);
    }

    /**
     * The data rows are parsed only when present; otherwise the event gets an empty list, never
     * null.
     */
    private void handleControllerQueryPower(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        List controlDataList = new ArrayList<>();
        if (!object.isNull("data")) {
            JSONArray jsonArray = object.getJSONArray("data");
            controlDataList = DataParser.parseRawListFour(jsonArray);
        }

        ControllerQueryPowerEvent event = new ControllerQueryPowerEvent(159, serial, uid, result, controlDataList);
        EventBus.getDefault().post(event);
    }

    /**
     * On success the object's whole JSON text is parsed into the box data; on failure the event
     * carries null.
     */
    private void handleDistributionBoxDataQuery(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        DistributionBoxData data = null;
        if (result == 0) {
            data = DataParser.parseConfigBean(object.toString());
        }

        DistributionBoxDataQueryEvent event = new DistributionBoxDataQueryEvent(169, serial, uid, result, data);
        EventBus.getDefault().post(event);
    }

    /**
     * With a deviceId the sub-device is removed through DeviceUtil. With only a non-empty uid, the
     * Wi-Fi device or hub and its data are removed for the current family. The event is posted in
     * every case, even when neither id was present.
     */
    private void handleDeviceDeleted(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        String deviceId = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        if (!object.isNull("deviceId")) {
            deviceId = object.optString("deviceId");
            DeviceUtil.delDevice(uid, deviceId);
        } else if (!TextUtils.isEmpty(uid)) {
            GatewayTool.deleteWifiDeviceOrHub(context, FamilyManage.getCurrentFamilyId(), uid);
        }
        DeviceDeletedReportEvent event = new DeviceDeletedReportEvent(uid, deviceId, serial, result);
        EventBus.getDefault().post(event);
    }

    /**
     * On success the messages are stored and attached only if the list is non-empty. A parse
     * failure is printed, and the event still goes out without messages.
     */
    private void handleQueryLastMessage(int result, long serial, JSONObject object) {
        QueryLastMessageEvent event = new QueryLastMessageEvent(171, serial, result);
        if (result == 0) {
            try {
                JSONArray jsonArray = object.getJSONArray("data");
                List<MessageLast> messageLasts = DataParser.parseMessageLasts(jsonArray);
                if (messageLasts != null && messageLasts.size() > 0) {
                    new MessageLastDao().updateListData(messageLasts);
                    event.setMessageList(messageLasts);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Unlike handleQueryLastMessage, nothing is posted on failure or on a JSON error. Only
     * messageSecurity and messageCommon fill a list; any other table name posts an event with
     * neither list set.
     */
    private void handleQueryUserMessage(int result, long serial, JSONObject object) {
        if (result == 0) {
            try {
                QueryUserMessageEvent event = new QueryUserMessageEvent(172, serial, result);
                String tableName = object.optString("tableName");
                if (tableName.equals("messageSecurity")) {
                    JSONArray data = object.getJSONArray("data");
                    event.setMessageSecurityList(DataParser.parseMessageSecurities(data));
                } else if (tableName.equals("messageCommon")) {
                    JSONArray data = object.getJSONArray("data");
                    event.setMessageCommonList(DataParser.parseMessageCommons(data));
                }
                EventBus.getDefault().post(event);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the stored families of the user reported in the response. A non-empty list is saved
     * with sequence numbers from 1 in server order; an empty list or a null parse result deletes
     * them all. Example: three families get sequences 1, 2 and 3.
     */
    private void handleQueryFamily(int result, long serial, JSONObject object) {
        QueryFamilyEvent event = new QueryFamilyEvent(new BaseEvent(201, serial, result));
        if (result == 0) {
            try {
                //当前账号所属的用户ID
                JSONObject object1 = new JSONObject(object.toString());
                // getString throws when userId is absent; storage is then skipped and the event is
                // posted without a user or families.
                String userId = object1.getString("userId");
                event.setUserId(userId);
                JSONArray jsonArray = object.getJSONArray("familyList");
                List<Family> familyList = DataParser.parseFamilies(jsonArray);
                if (familyList != null && familyList.size() > 0) {
                    for (int i = 0; i < familyList.size(); i++) {
                        Family family = familyList.get(i);
                        // Entries are stamped only when userId is non-empty, and sequence follows
                        // list position, so a null entry still uses up its number.
                        if (family != null && !StringUtil.isEmpty(userId)) {
                            family.setUserid(userId);
                            family.setSequence(i + 1);
                        }
                    }
                    FamilyDao.getInstance().updateListData(userId, familyList);
                    event.setFamilyList(familyList);
                } else {
                    FamilyDao.getInstance().deleteAllFamily(userId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().post(event);
    }

    /**
     * A null parse result leaves stored users untouched and the event without a list. A missing
     * fuList throws, is printed, and the event still goes out.
     */
    private void handleQueryFamilyUsers(int result, long serial, JSONObject object) {
        QueryFamilyUsersEvent event = new QueryFamilyUsersEvent(new BaseEvent(179, serial, result));
        if (result == 0) {
            try {
                JSONArray jsonArray = object.getJSONArray("fuList");
                List<FamilyUsers> familyUsersList = DataParser.parseFamilyUsers(jsonArray);
                if (familyUsersList != null) {
                    FamilyUsersDao.getInstance().updateListData(familyUsersList);
                    event.setFamilyUsersList(familyUsersList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().post(event);
    }

    /**
     * The group is parsed from the top-level object only when a uid is present and the status is
     * 0; otherwise the event carries null.
     */
    private void handleAddGroup(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        Group group = null;
        if (!object.isNull("uid")) {
            uid = object.getString("uid");
            if (result == 0) {
                group = DataParser.parseGroup(uid, object);
            }
        }
        AddGroupEvent event = new AddGroupEvent(uid, group, 180, serial, result);
        EventBus.getDefault().post(event);
    }

    private void handleModifyGroup(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.getString("uid");
        }
        ModifyGroupEvent event = new ModifyGroupEvent(uid, 181, serial, result);
        EventBus.getDefault().post(event);
    }

    /**
     * On status 0 groupId is required and getString throws without it. On the remapped status 1,
     * groupId stays empty.
     */
    private void handleDeleteGroup(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        String groupId = "";
        if (!object.isNull("uid")) {
            uid = object.getString("uid");
            if (result == 0) {
                groupId = object.getString("groupId");
            } else if (result == 1) {// result 1 is treated as a successful delete
                result = 0;
            }
        }
        DeleteGroupEvent event = new DeleteGroupEvent(uid, groupId, 182, serial, result);
        EventBus.getDefault().post(event);
    }


    /**
     * The event's command comes from the payload's cmd rather than the dispatched 184, and its
     * status is fixed at 0. All four lists are parsed whatever the status and stay null when
     * absent. getInt throws if the payload has no cmd.
     */
    private void handleSetGroupMemberReport(int result, long serial, JSONObject object) throws JSONException {
        if (!object.isNull("uid")) {
            String uid = object.getString("uid");
            int cmd = object.getInt("cmd");
            List<GroupMember> addSuccessList = null;
            List<GroupMember> deleteSuccessList = null;
            List<SetGroupMemberFail> addFailList = null;
            List<SetGroupMemberFail> deleteFailList = null;

            if (!object.isNull("addSuccessList")) {
                addSuccessList = DataParser.parseGroupMembers(uid, object.getJSONArray("addSuccessList"));
            }
            if (!object.isNull("deleteSuccessList")) {
                deleteSuccessList = DataParser.parseGroupMembers(uid, object.getJSONArray("deleteSuccessList"));
            }
            if (!object.isNull("addFailList")) {
                addFailList = DataParser.parseSetGroupMemberFails(uid, object.getJSONArray("addFailList"));
            }
            if (!object.isNull("deleteFailList")) {
                deleteFailList = DataParser.parseSetGroupMemberFails(uid, object.getJSONArray("deleteFailList"));
            }

            MyLogger.jLog().d("addSuccessListSize=" + (addSuccessList != null ? addSuccessList.size() : 0)
                    + "   deleteSuccessList=" + (deleteSuccessList != null ? deleteSuccessList.size() : 0)
                    + "   addFailListSize=" + (addFailList != null ? addFailList.size() : 0)
                    + "   deleteFailList=" + (deleteFailList != null ? deleteFailList.size() : 0)
            );
            SetGroupMemberReportEvent event = new SetGroupMemberReportEvent(cmd, serial, uid, 0, addSuccessList, deleteSuccessList, addFailList, deleteFailList);

            EventBus.getDefault().post(event);
        }
    }

    /**
     * The setting is parsed from the top-level object only with a uid and status 0; otherwise
     * null.
     */
    private void handleSetDeviceParam(int result, long serial, JSONObject object) throws JSONException {
        DeviceSetting deviceSetting = null;
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.getString("uid");
            if (result == 0) {
                deviceSetting = DataParser.parseDeviceSetting(uid, object);
            }
        }
        SetDeviceParamEvent event = new SetDeviceParamEvent(uid, deviceSetting, 185, serial, result);
        EventBus.getDefault().post(event);
    }

    /**
     * On success the data rows are kept as raw parsed objects. A missing data array is printed and
     * the event is posted without rows.
     */
    private void handleQueryFamilyRoomAuthority(int result, long serial, JSONObject object) {
        QueryFamilyRoomAuthroityEvent event = new QueryFamilyRoomAuthroityEvent(new BaseEvent(234, serial, result));
        if (result == 0) {
            try {
                JSONArray jsonArray = object.getJSONArray("data");
                List<Object> authorityRooms = DataParser.parseRawListOne(jsonArray);
                if (authorityRooms != null) {
                    event.setAuthorityRooms(authorityRooms);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Same as the room query, with rows from parseRawListTwo under command 235.
     */
    private void handleQueryFamilyDeviceAuthority(int result, long serial, JSONObject object) {
        QueryFamilyDeviceAuthroityEvent event = new QueryFamilyDeviceAuthroityEvent(new BaseEvent(235, serial, result));
        if (result == 0) {
            try {
                JSONArray jsonArray = object.getJSONArray("data");
                List<Object> authorityDevices = DataParser.parseRawListTwo(jsonArray);
                if (authorityDevices != null) {
                    event.setAuthorityDevices(authorityDevices);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().post(event);
    }

    /**
     * isAuthorized defaults to 1 when absent, and roomId to an empty string.
     */
    private void handleModifyAuthorityRoom(int result, long serial, JSONObject object) throws JSONException {
        String roomId = "";
        int isAuthorized = 1;
        if (object.has("roomId")) {
            roomId = object.optString("roomId");
        }
        if (object.has("isAuthorized")) {
            isAuthorized = object.getInt("isAuthorized");
        }

        EventBus.getDefault().post(new ModifyAuthroityRoomEvent(236, serial, result, isAuthorized, roomId));
    }


    /**
     * A heartbeat with a uid marks that gateway online in the cache; the event is posted with or
     * without a uid.
     */
    private void handleHeartbeat(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
            OnlineStatusCache.setOnline(context, uid);
        }
        HeartbeatEvent event = new HeartbeatEvent(32, serial, result, uid);
        EventBus.getDefault().post(event);
    }


    /**
     * The scene is built by parseSceneFromCache from the top-level object only with a uid and
     * status 0.
     */
    private void handleAddScene(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        Scene scene = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
            if (result == 0) {
                scene = DataParser.parseSceneFromCache(uid, object);
            }
        }
        AddSceneEvent event = new AddSceneEvent(uid, scene, 19, serial, result);
        EventBus.getDefault().post(event);
    }

    /**
     * Starts from an empty Scene, not null, so the event always carries one. It is replaced only
     * when a scene object is present and the status is 0. The event has no uid and uses command
     * 191.
     */
    private void handleAddSceneReport(int result, long serial, JSONObject object) throws JSONException {
        Scene scene = new Scene();
        if (!object.isNull("scene")) {
            JSONObject sceneObject = object.getJSONObject("scene");
            if (result == 0) {
                scene = DataParser.parseScene(sceneObject);
            }
        }
        AddSceneEvent event = new AddSceneEvent(null, scene, 191, serial, result);
        EventBus.getDefault().post(event);
    }

    private void handleModifyScene(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        ModifySceneEvent event = new ModifySceneEvent(uid, 20, serial, result);
        EventBus.getDefault().post(event);
    }

    private void handleModifySceneReport(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        ModifySceneEvent event = new ModifySceneEvent(uid, 192, serial, result);
        EventBus.getDefault().post(event);
    }


    /**
     * On status 0 sceneNo defaults to an empty string through optString. On the remapped status 1
     * it stays empty.
     */
    private void handleDeleteScene(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        String sceneNo = "";
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
            if (result == 0) {
                sceneNo = object.optString("sceneNo");
            } else if (result == 1) {// result 1 is treated as a successful delete
                result = 0;
            }
        }
        DeleteSceneEvent sceneEvent = new DeleteSceneEvent(uid, sceneNo, 21, serial, result);
        EventBus.getDefault().post(sceneEvent);
    }

    /**
     * Unlike handleDeleteScene, sceneNo is read whatever the status and uid, and status 1 is not
     * remapped.
     */
    private void handleDeleteSceneReport(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        String sceneNo = "";

        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        if (object.has("sceneNo")) {
            sceneNo = object.optString("sceneNo");
        }
        DeleteSceneEvent sceneEvent = new DeleteSceneEvent(uid, sceneNo, 193, serial, result);
        EventBus.getDefault().post(sceneEvent);
    }

    /**
     * sceneNo stays empty when the key is absent.
     */
    private void handleEnableSceneService(int result, long serial, JSONObject object) throws JSONException {
        String sceneNo = "";
        if (object.has("sceneNo")) {
            sceneNo = object.optString("sceneNo");
        }
        EnableSceneServiceEvent event = new EnableSceneServiceEvent(197, serial, result, sceneNo);
        EventBus.getDefault().post(event);
    }


    /**
     * Serves 39 and 40. The event's command comes from the payload cmd, defaulting to 0, and both
     * lists stay null unless the status is 0 and the array is present.
     */
    private void handleSceneBindReport(int result, long serial, JSONObject object) throws JSONException {
        if (!object.isNull("uid")) {
            String uid = object.optString("uid");
            int cmd = object.optInt("cmd");
            List<SceneBind> successList = null;
            List<BindFail> failList = null;
            if (result == 0) {
                if (!object.isNull("successList")) {
                    successList = DataParser.parseSceneBinds(object.getJSONArray("successList"));
                }
                if (!object.isNull("failList")) {
                    failList = DataParser.parseBindFailList(uid, object.getJSONArray("failList"));
                }
                MyLogger.jLog().d("succsize=" + (successList != null ? successList.size() : 0)
                        + "   failsize=" + (failList != null ? failList.size() : 0));
            }
            SceneBindReportEvent event = new SceneBindReportEvent(uid, cmd, serial, result, successList, failList);
            EventBus.getDefault().post(event);
        }
    }


    /**
     * Serves 44 and 45. An empty uid, not only a missing one, drops the report without an event.
     */
    private void handleRemoteBindReport(int result, long serial, JSONObject object) {
        String uid = object.optString("uid");
        if (!TextUtils.isEmpty(uid)) {
            int cmd = object.optInt("cmd");
            List successList = null;
            List failList = null;
            if (result == 0) {
                JSONArray jsonArray = object.optJSONArray("successList");
                if (jsonArray != null) {
                    successList = DataParser.parseRemoteBinds(jsonArray);
                }
                jsonArray = object.optJSONArray("failList");
                if (jsonArray != null) {
                    failList = DataParser.parseBindFailList(uid, jsonArray);
                }
            }
            RemoteBindReportEvent event = new RemoteBindReportEvent(uid, cmd, serial, result, successList, failList);
            EventBus.getDefault().post(event);
        }

    }

    /**
     * On success a kkIr value makes it a KK entry; otherwise the whole object is parsed as a
     * DeviceIr, so at most one of the two is set.
     */
    private void handleAddIrKey(int result, long serial, JSONObject object) throws JSONException {
        String uid = object.optString("uid");
        DeviceIr deviceIr = null;
        KKIr kkIr = null;
        if (result == 0) {
            if (!object.isNull("kkIr")) {
                String kkIrJson = object.optString("kkIr");
                kkIr = DataParser.parseKKIr(kkIrJson);
            } else {
                deviceIr = DataParser.parseDeviceIr(uid, object);
            }
        }
        AddIrKeyEvent event = new AddIrKeyEvent(63, serial, result, deviceIr, kkIr);
        EventBus.getDefault().post(event);
    }

    /**
     * Reads statusList back from its string form. A missing key gives an empty string, which new
     * JSONArray rejects, so an absent list yields an empty list rather than null.
     */
    private ArrayList<ClotheShorseAllStatus> parseClotheShorseStatusList(JSONObject object) {
        ArrayList<ClotheShorseAllStatus> list = new ArrayList<>();
        try {
            try {
                String jsonArray = object.optString("statusList");
                JSONArray jsonArray1 = new JSONArray(jsonArray);
                return DataParser.parseClotheShorseStatuses(jsonArray1);
            } catch (JSONException e) {
                e.printStackTrace();
                return list;
            }
        } catch (Throwable e) {
            // any other failure yields an empty list
        }
        return list;
    }

    /**
     * Same string round trip for the key named by jsonWord; each entry contributes its uid and
     * model. Example: entries {uid a}, 5, {uid b} fail at the second entry's cast, so the result
     * holds only a.
     */
    private ArrayList<DeviceQueryUnbind> parseDeviceQueryUnbindList(JSONObject object, String jsonWord) {
        ArrayList<DeviceQueryUnbind> list = new ArrayList<>();
        try {
            try {
                String jsonArray = object.optString(jsonWord);
                JSONArray jsonArray1 = new JSONArray(jsonArray);
                int count = jsonArray1.length();
                JSONObject jsonObject;
                MyLogger.commLog().d("count = " + count);
                for (int n = 0; n < count; n++) {
                    jsonObject = (JSONObject) jsonArray1.opt(n);
                    DeviceQueryUnbind deviceQueryUnbind = new DeviceQueryUnbind();
                    deviceQueryUnbind.setUid(jsonObject.optString("uid"));
                    deviceQueryUnbind.setModel(jsonObject.optString("model"));
                    list.add(deviceQueryUnbind);
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
                return list;
            }
        } catch (Throwable e) {
            // any other failure yields the items parsed so far
        }
        return list;
    }


    private void handleUserBind(int commandName, int result, long serial, JSONObject object)
            throws JSONException {

        UserBindEvent userBindEvent = new UserBindEvent(commandName, serial, result);
        EventBus.getDefault().post(userBindEvent);
    }


    /**
     * When present, userNameList must be a JSON array or the cast throws. Arguments come as
     * commandName, serial, result, unlike most handlers here.
     */
    private void handleVelravikSearchUserName(int commandName, long serial, int result, JSONObject object)
            throws JSONException {
        List velravikAccessTokenList = null;
        if (!object.isNull("userNameList")) {
            JSONArray velravikAccessTokenListJa = (JSONArray) object.get("userNameList");
            velravikAccessTokenList = DataParser.parseVelravikAccessTokens(velravikAccessTokenListJa);
        }
        VelravikSearchUserNameEvent velravikSearchUserNameEvent = new VelravikSearchUserNameEvent(
                commandName, serial, result, velravikAccessTokenList);
        EventBus.getDefault().post(velravikSearchUserNameEvent);
    }

    /**
     * On success with a non-empty userId, the address the response came from is saved as that
     * user's host and as the current server host. The password is put on the event as read.
     */
    private void handleThirdVerify(int result, long serial, JSONObject object, String host)
            throws JSONException {
        String userId = null;
        String password = null;
        if (result == 0) {
            userId = object.optString("userId");
            password = object.optString("password");
            if (!TextUtils.isEmpty(userId)) {
                HostManager.saveHost(context, userId, host);
                HostManager.saveCurrentServerHost(host);
            }
        }
        ThirdVerifyEvent event = new ThirdVerifyEvent(123, serial, result, userId, password);
        EventBus.getDefault().post(event);
    }

    /**
     * Acts only for devices already stored. It saves the full status, then posts a status report
     * and a control event, both under command 99. The control event carries status 0 and the
     * deviceId.
     */
    private void handleClotheShorseStatusReport(int result, long serial, JSONObject payloadJsonObject, boolean isInner) throws JSONException {
        MyLogger.commLog().i("ProcessPayload clotheShorseStatusReport():payloadJsonObject=" + payloadJsonObject);

        String uid = payloadJsonObject.optString("uid");
        if (!payloadJsonObject.has("deviceId")) {
            MyLogger.commLog().e("clotheShorseReport()-json not contain deviceId.");
            return;
        }
        String deviceId = payloadJsonObject.optString("deviceId");

        //根据deviceId查询数据库中是否存在
        Device device = deviceDao.getDevice(deviceId);
        if (device != null) {
            ClotheShorseAllStatus clotheShorseAllStatus = DataParser.parseClotheShorseAllStatus(payloadJsonObject);
            //将数据保存到数据库
            new ClotheShorseStatusDao().insertData(clotheShorseAllStatus);

            ClotheShorseStatusReportEvent clotheShorseStatusReportEvent = new ClotheShorseStatusReportEvent(clotheShorseAllStatus, 99, serial, result);
            EventBus.getDefault().post(clotheShorseStatusReportEvent);
            ClotheShorseControlEvent clotheShorseControlEvent = new ClotheShorseControlEvent(uid, 99, serial, 0, deviceId);
            EventBus.getDefault().post(clotheShorseControlEvent);
        } else {
            MyLogger.commLog().e("clotheShorseReport()-Not found the device which deviceId is " + deviceId);
        }
    }

    /**
     * Parses a new-device report. Device status and frequently-mode rows are stored for every
     * entry. Device rows before the last one are replaced here. The last parsed device, join-in
     * and camera info are the ones NewDeviceEvent carries and saveNewDevice stores.
     */
    private void handleNewDevice(long serial, JSONObject object) throws JSONException {
        MyLogger.commLog().d("newDevice()");
        Device device = null;
        DeviceJoinIn deviceJoinIn = null;
        CameraInfo cameraInfo = null;
        List<LinkageCondition> linkageConditions = new ArrayList<>();
        String uid = object.optString("uid");
        JSONArray jsonArray = null;
        List<DeviceJoinIn> deviceJoinInsList;
        if (object.has("deviceJoinIn")) {
            jsonArray = object.getJSONArray("deviceJoinIn");
            if (jsonArray != null && jsonArray.length() > 0) {
                deviceJoinInsList = new ArrayList<>();
                int length = jsonArray.length();
                JSONObject jsonObject;
                for (int num = 0; num < length; num++) {
                    jsonObject = jsonArray.getJSONObject(num);
                    // Each join-in overwrites deviceJoinIn, so only the last one reaches the event
                    // and the store.
                    deviceJoinIn = DataParser.parseDeviceJoinIn(uid, jsonObject);
                    deviceJoinInsList.add(deviceJoinIn);
                }
            }
        }
        List<Device> deviceList;
        if (object.has("device")) {
            jsonArray = object.getJSONArray("device");
            if (jsonArray != null && jsonArray.length() > 0) {
                int length;
                deviceList = new ArrayList<>();
                length = jsonArray.length();
                JSONObject jsonObject;
                for (int num = 0; num < length; num++) {
                    jsonObject = jsonArray.getJSONObject(num);
                    device = DataParser.parseDeviceWithModel(uid, jsonObject);
                    if (device != null) {
                        if (TextUtils.isEmpty(device.getDeviceId())) {
                            MyLogger.kLog().e("Could not get deviceId by " + jsonObject);
                        }
                        // Every device except type 8 goes through deleteNewDevice before it is
                        // inserted again: earlier devices here, the last one by saveNewDevice.
                        if (device.getDeviceType() != 8) {
                            deviceDao.deleteNewDevice(device);
                        }
                        // Example: with three devices, indices 0 and 1 are inserted here when uid
                        // is non-empty, and index 2 is stored later by saveNewDevice.
                        if (num < length - 1 && !StringUtil.isEmpty(uid)) {
                            device.setUid(uid);
                            deviceDao.insertData(device);
                        }
                    }
                    deviceList.add(device);
                }
            }
        }

        if (object.has("linkageCondition")) {
            jsonArray = object.getJSONArray("linkageCondition");
            if (jsonArray != null && jsonArray.length() > 0) {
                int length = jsonArray.length();
                JSONObject jsonObject;
                for (int num = 0; num < length; num++) {
                    jsonObject = jsonArray.getJSONObject(num);
                    LinkageCondition linkageCondition = DataParser.parseLinkageCondition(uid, jsonObject);
                    if (linkageCondition != null) {
                        if (TextUtils.isEmpty(linkageCondition.getLinkageConditionId())) {
                            MyLogger.commLog().e("newDevice()-Could not get linkageCondition by " + jsonObject);
                        }
                    }
                    // Conditions are collected whatever their id, including null parse results,
                    // and saveNewDevice hands the whole list to the DAO.
                    linkageConditions.add(linkageCondition);
                }
            }
        }

        if (object.has("deviceStatus")) {
            jsonArray = object.getJSONArray("deviceStatus");
            List<DeviceStatus> deviceStatusList = DataParser.parseDeviceStatuses(jsonArray);
            // Statuses are stored under the report's uid right away, independent of whether any
            // device parsed.
            DeviceStatusDao.getInstance().updateListData(deviceStatusList, uid);
        }


        if (object.has("frequentlyMode")) {
            JSONArray joFreqMode = object.getJSONArray("frequentlyMode");
            List<FrequentlyMode> frequentlyModeList = DataParser.parseFrequentlyModes(joFreqMode);
            new FrequentlyModeDao().updateListData(frequentlyModeList);
        }


        if (object.has("cameraInfo")) {
            jsonArray = object.getJSONArray("cameraInfo");
            if (jsonArray != null && jsonArray.length() > 0) {
                int length = jsonArray.length();
                List<CameraInfo> cameraInfoList = new ArrayList<>();
                JSONObject jsonObject;
                for (int num = 0; num < length; num++) {
                    jsonObject = jsonArray.getJSONObject(num);
                    // Each entry overwrites cameraInfo, so the event carries the last one;
                    // saveNewDevice stores it only when no device parsed.
                    cameraInfo = DataParser.parseCameraInfo(uid, jsonObject);
                    cameraInfoList.add(cameraInfo);
                }
            }
        }
        NewDeviceEvent newDeviceEvent = new NewDeviceEvent(uid, serial, device, deviceJoinIn, cameraInfo, linkageConditions);
        // Saving runs before posting, so subscribers already find the new rows in the DAOs.
        saveNewDevice(newDeviceEvent);
        EventBus.getDefault().post(newDeviceEvent);
    }

    /**
     * A message without uid posts nothing; otherwise the status is forwarded with the arriving
     * command.
     */
    private void handleClotheshorseTimeSet(int commandName, int result, long serial, JSONObject object) throws JSONException {
        if (!object.isNull("uid")) {
            String uid = object.optString("uid");
            ClotheshorseTimeSetEvent event = new ClotheshorseTimeSetEvent(uid, commandName, serial, result);
            EventBus.getDefault().post(event);
        }
    }

    private void handleVelravikQueryShareUsers(int commandName, long serial, int result, JSONObject object)
            throws JSONException {
        DeviceShareBean deviceShareBean = new DeviceShareBean();
        if (!object.isNull("uid")) {
            deviceShareBean.setUid(object.optString("uid"));
        }

        if (!object.isNull("userList")) {
            JSONArray velravikAccessTokenListJa = (JSONArray) object.get("userList");
            deviceShareBean.setShareAccoutBeenList(DataParser.parseShareAccounts(velravikAccessTokenListJa));
        }

        VelravikQueryShareUsersEvent velravikQueryShareUsersEvent = new VelravikQueryShareUsersEvent(
                commandName, serial, result, deviceShareBean);
        EventBus.getDefault().post(velravikQueryShareUsersEvent);
    }

    /**
     * Unlike the status report, the countdown is stored without checking that the device exists;
     * only a missing deviceId stops it.
     */
    private void handleClotheShorseTimeReport(int result, long serial, JSONObject payloadJsonObject, boolean isInner) throws JSONException {
        if (!payloadJsonObject.has("deviceId")) {
            MyLogger.commLog().e("clotheShorseTimeReport()-json not contain deviceId.");
            return;
        }
        ClotheShorseCountdown clotheShorseCountdown = DataParser.parseClotheShorseCountdown(payloadJsonObject);

        //将数据保存到数据库
        new ClotheShorseCountdownDao().insertData(clotheShorseCountdown);

        ClotheShorseTimeReportEvent clotheShorseTimeReportEvent = new ClotheShorseTimeReportEvent(clotheShorseCountdown, 99, serial, result);
        EventBus.getDefault().post(clotheShorseTimeReportEvent);
    }

    /**
     * Parses the authorized-unlock and door-user objects from their text with Gson. When a code
     * comes with the unlock, it is cached under the device id joined with the unlock id and put on
     * the event. On success the larger update time is saved for the uid. Example: unlock time 200
     * and door-user time 350 save 350.
     */
    private void handleAuthUnlock(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        String uid = null;
        AuthUnlockData authUnlockData = null;
        String smsCode = null;
        DoorUserData doorUserData = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
            MyLogger.jLog().d("authUnlock uid=" + uid);
            if (!object.isNull("authorizedUnlock")) {
                // The labeled block lets a missing code skip only the code caching while keeping
                // the parsed unlock data.
                right:
                {
                    authUnlockData = new Gson().fromJson(object.optString("authorizedUnlock"), AuthUnlockData.class);
                    if (object.isNull("code")) {
                        break right;
                    }
                    if (authUnlockData != null) {
                        smsCode = object.optString("code");
                        LockCache.saveLockSmsCode(authUnlockData.getDeviceId() + authUnlockData.getAuthorizedUnlockId(), object.optString("code"));
                    }
                }
            }
            if (!object.isNull("doorUser")) {
                doorUserData = new Gson().fromJson(object.optString("doorUser"), DoorUserData.class);
            }
            if (result == 0 && !TextUtils.isEmpty(uid)) {
                long updateTime = 0;
                if (authUnlockData != null) {
                    updateTime = authUnlockData.getUpdateTime();
                }
                if (doorUserData != null) {
                    updateTime = Math.max(updateTime, doorUserData.getUpdateTime());
                }
                // An update time of zero or less is not saved, so responses without either object
                // leave the stored time unchanged.
                if (updateTime > 0) {
                    UpdateTimePrefs.saveUpdateTime(context, uid, updateTime);
                }
            }
        }
        AuthUnlockEvent authUnlockEvent = new AuthUnlockEvent(authUnlockData, doorUserData, smsCode, commandName, serial, uid, result);
        EventBus.getDefault().post(authUnlockEvent);

    }

    /**
     * Copies each of the four fields only when present and not null; the bean keeps its defaults
     * for the rest.
     */
    private void handleVelravikGetToken(int commandName, long serial, int result, JSONObject object)
            throws JSONException {
        VelravikGetTokenBean velravikGetTokenBean = new VelravikGetTokenBean();
        if (!object.isNull("danaUserName")) {
            velravikGetTokenBean.setDanaUserName(object.optString("danaUserName"));
        }

        if (!object.isNull("danaUID")) {
            velravikGetTokenBean.setDanaUID(object.optString("danaUID"));
        }

        if (!object.isNull("accessToken")) {
            velravikGetTokenBean.setAccessToken(object.optString("accessToken"));
        }

        if (!object.isNull("tokenSecret")) {
            velravikGetTokenBean.setTokenSecret(object.optString("tokenSecret"));
        }

        VelravikGetTokenEvent velravikGetTokenEvent = new VelravikGetTokenEvent(
                commandName, serial, result, velravikGetTokenBean);
        EventBus.getDefault().post(velravikGetTokenEvent);
    }

    /**
     * Always writes the online flag for deviceId first. For a uid where isVicenter300 holds, the
     * event is posted for any deviceId. Otherwise it is posted only for stored devices whose type
     * DeviceUtil marks as using real online status.
     */
    private void handleOnlineReport(int result, long serial, JSONObject object, boolean isInner) throws JSONException {
        String uid = object.optString("uid");
        String deviceId = object.optString("deviceId");
        int online = object.optInt("online");
        deviceStatusDao.updDeviceOnline(deviceId, online);
        if (!ProductManage.getInstance().isVicenter300(uid)) {
            Device device = deviceDao.getDevice(deviceId);
            if (device == null) {
                return;
            }
            if (!DeviceUtil.isUseRealOnlineStatusDevice(device.getDeviceType())) {
                return;
            }
        }
        EventBus.getDefault().post(new OOReportEvent(uid, deviceId, online, serial, true));
    }

    /**
     * response is a JSON string nested in the object and is parsed again here, so invalid text
     * throws and no event is posted. Each of its four fields is copied only when present.
     */
    private void handleVelravikApplyService(int commandName, long serial, int result, JSONObject object)
            throws JSONException {
        VelravikApplyServiceResponeBean velravikApplyServiceResponeBean = new VelravikApplyServiceResponeBean();
        if (!object.isNull("response")) {
            String response = object.optString("response");
            JSONObject responseJson = new JSONObject(response);
            if (!responseJson.isNull("code")) {
                velravikApplyServiceResponeBean
                        .setCode(responseJson.optInt("code"));
            }
            if (!responseJson.isNull("request_id")) {
                velravikApplyServiceResponeBean
                        .setRequest_id(responseJson.optInt("request_id"));
            }

            if (!responseJson.isNull("code_msg")) {
                velravikApplyServiceResponeBean
                        .setCode_msg(responseJson.optString("code_msg"));
            }

            if (!responseJson.isNull("body")) {
                velravikApplyServiceResponeBean
                        .setBody(responseJson.optString("body"));
            }
        }

        VelravikApplyServiceEven velravikApplyServiceEven = new VelravikApplyServiceEven(
                commandName, serial, result, velravikApplyServiceResponeBean);
        EventBus.getDefault().post(velravikApplyServiceEven);
    }

    /**
     * uid stays null when absent; the arriving command is kept on the event.
     */
    private void handleAuthCancelUnlock(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        AuthCancelUnlockEvent event = new AuthCancelUnlockEvent(commandName, serial, uid, result);
        EventBus.getDefault().post(event);
    }

    private void handleAuthClearRecord(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        AuthClearRecordEvent event = new AuthClearRecordEvent(commandName, serial, uid, result);
        EventBus.getDefault().post(event);
    }

    private void handleGetSmsCode(int result, long serial, JSONObject object) throws JSONException {
        EventBus.getDefault().post(new GetSmsCodeEvent(49, serial, result));
    }

    private void handleAuthSetName(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        AuthSetNameEvent event = new AuthSetNameEvent(commandName, serial, uid, result);
        EventBus.getDefault().post(event);
    }

    private void handleGetEmailCode(int result, long serial, JSONObject object) throws JSONException {
        EventBus.getDefault().post(new GetEmailCodeEvent(68, serial, result));
    }

    private void handleAuthResendUnlock(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        AuthResendUnlockEvent event = new AuthResendUnlockEvent(commandName, serial, uid, result);
        EventBus.getDefault().post(event);
    }

    private void handleCheckSmsCode(int result, long serial, JSONObject object) throws JSONException {
        EventBus.getDefault().post(new CheckSmsCodeEvent(50, serial, result));
    }

    /**
     * Serves 55 and 210. On success the timing is parsed from the whole object; otherwise null.
     */
    private void handleAddTimer(int result, int commandName, long serial, JSONObject object)
            throws JSONException {
        Timing timing = null;
        if (result == 0) {
            timing = DataParser.parseTiming(object);
        }
        EventBus.getDefault().post(new AddTimerEvent(commandName, serial, result, timing));
    }


    private void handleCheckEmailCode(int result, long serial, JSONObject object) throws JSONException {
        EventBus.getDefault().post(new CheckEmailCodeEvent(69, serial, result));
    }

    private void handleModifyTimer(int result, int commandName, long serial, JSONObject object)
            throws JSONException {
        EventBus.getDefault().post(new ModifyTimerEvent(commandName, serial, result));
    }

    /**
     * userId is taken only on success and stays empty otherwise.
     */
    private void handleRegister(int result, long serial, JSONObject object) throws JSONException {
        String userId = "";
        if (result == 0) {
            if (!object.isNull("userId")) {
                userId = object.optString("userId");
            }
        }
        EventBus.getDefault().post(new RegisterEvent(51, serial, result, userId));
    }

    private void handleDeleteTimer(int result, int commandName, long serial, JSONObject object)
            throws JSONException {
        EventBus.getDefault().post(new DeleteTimerEvent(commandName, serial, result));
    }

    /**
     * familyId defaults to an empty string; nothing else is read.
     */
    private void handleDeviceSearch(int result, long serial, JSONObject object) throws JSONException {
        String familyId = object.optString("familyId");
        DeviceSearchEvent event = new DeviceSearchEvent(5, serial, familyId, result);
        EventBus.getDefault().post(event);
    }

    private void handleActivateTimer(int result, int commandName, long serial, JSONObject object)
            throws JSONException {
        EventBus.getDefault().post(new ActivateTimerEvent(commandName, serial, result));
    }

    /**
     * Chooses what to reload after a change notice, checking in order: the latest-messages flag, a
     * message type, a list of tables, a single table, and otherwise a full server load.
     */
    private void handleDataSync(int result, long serial, JSONObject object) throws JSONException {
        if (result != 0) {
            MyLogger.commLog().w("Fail to update data because app received error[" + result + "]");
            return;
        }
        String uid = "";
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        String familyId = object.optString("familyId");
        // lastTimeChanged must be present and true; false or absent moves on to messageType.
        if (!object.isNull("lastTimeChanged") && object.optBoolean("lastTimeChanged")) {
            LoadUtil.queryLatestMessages(familyId);
        } else if (!object.isNull("messageType")) {
            int messageType = object.optInt("messageType");
            LoadUtil.queryUserMessage(messageType, familyId);
        } else if (!object.isNull("tableNameList")) {
            JSONArray tableNameList = object.getJSONArray("tableNameList");
            if (tableNameList != null && tableNameList.length() > 0) {
                int length = tableNameList.length();
                for (int num = 0; num < length; num++) {
                    JSONObject tableNameObject = tableNameList.getJSONObject(num);
                    final String tableName = tableNameObject.optString("tableName");
                    // The family table is refreshed through AppTool.getUserFamilyInfo instead of
                    // the per-table loader; every other entry goes to loadSingleTable with its own
                    // timestamp.
                    if (!TextUtils.isEmpty(tableName) && tableName.equals("family")) {
                        AppTool.getUserFamilyInfo(context);
                    } else {
                        loadSingleTable(familyId, uid, tableNameObject);
                    }
                }
            }
        } else if (!object.isNull("tableName")) {
            loadSingleTable(familyId, uid, object);
        } else {
            // With a uid, only dataSource 1 for the current family starts a load. Without a uid,
            // any notice for the current family does, and that load carries the serial. Notices
            // for other families end in a BaseEvent with cmd 113.
            LoadParam loadParam;
            if (!TextUtils.isEmpty(uid)) {
                // only a dataSource of 1 triggers a server load
                if (object.optInt("dataSource", 0) != 1) {
                    return;
                }
                if (isCurrentFamily(familyId)) {
                    loadParam = LoadParam.getLoadServerParam(context, UserCache.getCurrentUserId(context), familyId);
                    LoadUtil.noticeLoadServerData(loadParam);
                    return;
                }
            } else if (isCurrentFamily(familyId)) {
                loadParam = LoadParam.getLoadServerParam(context, UserCache.getCurrentUserId(context), familyId);
                loadParam.serial = serial;
                LoadUtil.noticeLoadServerData(loadParam);
                return;
            }
            // This is a second BaseEvent for the same message, since dispatchResponse posted one
            // before calling here.
            postBaseResult(113, serial, result, object);
        }
    }

    /**
     * cmd 142 carries one upgradeStatus, while 208 carries an upgradeStatuses array that Gson maps
     * to state objects. The event starts with -1 as upgrade status, which a failed response keeps.
     */
    private void handleHubUpgradeState(int cmdId, int result, long serial, JSONObject object)
            throws JSONException {
        List<HubUpgradeState> hubUpgradeStates = null;
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        HubUpgradeEvent event = new HubUpgradeEvent(uid, serial, result, -1);
        event.setCmd(cmdId);
        if (result == 0) {
            if (cmdId == 142) {
                event.setUpgradeStatus(object.optInt("upgradeStatus"));
            } else {
                JSONArray jaHubUpgradeState = object.optJSONArray("upgradeStatuses");
                hubUpgradeStates = new Gson().fromJson(jaHubUpgradeState.toString(), new TypeToken<List<HubUpgradeState>>() {
                }.getType());
                event.setHubUpgradeStates(hubUpgradeStates);
            }
        }

        EventBus.getDefault().post(event);
    }

    private void handleModifyHomeName(int result, long serial, JSONObject object) {
        String uid = object.optString("uid");
        EventBus.getDefault().post(new ModifyHomeNameEvent(uid, 11, serial, result));
    }

    /**
     * uid stays null when absent; the arriving command is kept on the event.
     */
    private void handleSetGroupMember(int commandName, int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.getString("uid");
        }
        SetGroupMemberEvent event = new SetGroupMemberEvent(uid, commandName, serial, result);
        EventBus.getDefault().post(event);
    }

    /**
     * On success the floor is parsed from the top-level object; on failure the event carries null.
     */
    private void handleAddFloor(int result, long serial, JSONObject object) throws JSONException {
        Floor floor = null;
        if (result == 0) {
            floor = DataParser.parseFloor(object);
        }
        EventBus.getDefault().post(new AddFloorEvent(7, serial, result, floor));
    }

    /**
     * Acknowledges cmd 22 with empty lists and an empty sceneNo; the payload is not read.
     */
    private void handleAddSceneBindAck(int commandName, int result, long serial, JSONObject object) throws JSONException {
        List<SceneBind> successList = new ArrayList<>();
        List<BindFail> failList = new ArrayList<>();
        AddSceneBindEvent event = new AddSceneBindEvent(commandName, serial, result, "", successList, failList);
        EventBus.getDefault().post(event);
    }

    private void handleModifyFloor(int result, long serial, JSONObject object) throws JSONException {
        Floor floor = null;
        if (result == 0) {
            floor = DataParser.parseFloor(object);
        }
        EventBus.getDefault().post(new ModifyFloorEvent(9, serial, result, floor));
    }

    /**
     * successList stays null when absent. Failures arrive as scene-bind objects, and each is
     * wrapped in a BindFail whose result is the bind's status. Example: a failed bind with status
     * 5 becomes a BindFail with result 5 and the bind attached.
     */
    private void handleAddSceneBind(int commandName, int result, long serial, JSONObject object) throws JSONException {
        String sceneNo = object.optString("sceneNo");
        List<SceneBind> successList = null;
        if (object.has("successList")) {
            JSONArray successListArray = object.getJSONArray("successList");
            successList = DataParser.parseSceneBinds(successListArray);
        }
        List<BindFail> failList = new ArrayList<>();
        if (object.has("failList")) {
            JSONArray failListArray = object.getJSONArray("failList");
            List<SceneBind> failSceneBinds = DataParser.parseSceneBinds(failListArray);
            for (SceneBind sceneBind :
                    failSceneBinds) {
                BindFail bindFail = new BindFail();
                bindFail.setBindId(sceneBind.getSceneBindId());
                bindFail.setResult(sceneBind.getStatus());
                bindFail.setSceneBind(sceneBind);
                failList.add(bindFail);
            }
        }
        EventBus.getDefault().post(new AddSceneBindEvent(commandName, serial, result, sceneNo, successList, failList));
    }

    /**
     * floorId is read only on success, so a failed delete posts null.
     */
    private void handleDeleteFloor(int result, long serial, JSONObject object) {
        String floorId = null;
        if (result == 0) {
            floorId = object.optString("floorId");
        }
        EventBus.getDefault().post(new DeleteFloorEvent(12, serial, result, floorId));
    }

    /**
     * Acknowledges cmd 23 with an empty sceneNo and null lists; the payload is not read.
     */
    private void handleModifySceneBindAck(int commandName, int result, long serial, JSONObject object) throws JSONException {
        ModifySceneBindEvent event = new ModifySceneBindEvent(commandName, serial, result, "", null, null);
        EventBus.getDefault().post(event);
    }

    /**
     * Passes the raw object on for subscribers to parse, under command 52.
     */
    private void handleAddFloorAndRoom(int result, long serial, JSONObject object) {
        int commandName = 52;
        AddFloorAndRoomEvent event = new AddFloorAndRoomEvent(commandName, serial, result, object);
        EventBus.getDefault().post(event);
    }

    /**
     * successList stays null when absent, while failList defaults to empty and is parsed with
     * parseBindFails.
     */
    private void handleModifySceneBind(int commandName, int result, long serial, JSONObject object) throws JSONException {
        String sceneNo = object.optString("sceneNo");
        List<SceneBind> successList = null;
        if (object.has("successList")) {
            JSONArray successListArray = object.getJSONArray("successList");
            successList = DataParser.parseSceneBinds(successListArray);
        }
        List failList = new ArrayList<>();
        if (object.has("failList")) {
            JSONArray failListArray = object.getJSONArray("failList");
            failList = DataParser.parseBindFails(failListArray);
        }
        EventBus.getDefault().post(new ModifySceneBindEvent(commandName, serial, result, sceneNo, successList, failList));
    }

    /**
     * On success the room is parsed from the top-level object; uid is read but not used for the
     * event.
     */
    private void handleAddRoom(int result, long serial, JSONObject object) throws JSONException {
        String uid = object.optString("uid");
        Room room = null;
        if (result == 0) {
            room = DataParser.parseRoom(object);
        }
        EventBus.getDefault().post(new AddRoomEvent(8, serial, result, room));
    }

    private void handleDeleteSceneBindAck(int commandName, int result, long serial, JSONObject object) throws JSONException {
        DeleteSceneBindEvent event = new DeleteSceneBindEvent(commandName, serial, result, "", null, null);
        EventBus.getDefault().post(event);
    }

    private void handleModifyRoom(int result, long serial, JSONObject object) throws JSONException {
        String uid = object.optString("uid");
        Room room = null;
        if (result == 0) {
            room = DataParser.parseRoom(object);
        }
        EventBus.getDefault().post(new ModifyRoomEvent(10, serial, result, room));
    }

    /**
     * Bind ids in successList are deleted from local storage before the event is posted; they are
     * parsed with an empty uid. failList stays null when absent.
     */
    private void handleDeleteSceneBind(int commandName, int result, long serial, JSONObject object) throws JSONException {
        String sceneNo = object.optString("sceneNo");
        List<String> successList = null;
        if (!object.isNull("successList")) {
            JSONArray successListArray = object.getJSONArray("successList");
            successList = DataParser.parseSceneBindIds("", successListArray);
            SceneBindDao sceneBindDao = new SceneBindDao();
            sceneBindDao.delSceneBinds(successList);
        }
        List failList = null;
        if (object.has("failList")) {
            JSONArray failListArray = object.getJSONArray("failList");
            failList = DataParser.parseBindFails(failListArray);
        }
        DeleteSceneBindEvent event = new DeleteSceneBindEvent(commandName, serial, result, sceneNo, successList, failList);
        EventBus.getDefault().post(event);
    }

    /**
     * roomId is read only on success, so a failed delete posts null.
     */
    private void handleDeleteRoom(int result, long serial, JSONObject object) throws JSONException {
        String roomId = null;
        if (result == 0) {
            roomId = object.optString("roomId");
        }
        EventBus.getDefault().post(new DeleteRoomEvent(13, serial, result, roomId));
    }

    /**
     * Never throws for a missing deviceList; the helper returns an empty list instead.
     */
    private void handleDeviceQueryUnbind(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        ArrayList<DeviceQueryUnbind> deviceList;
        deviceList = parseDeviceQueryUnbindList(object, "deviceList");
        DeviceQueryUnbindEvent deviceQueryUnbindEvent = new DeviceQueryUnbindEvent(deviceList, commandName, serial, result);
        EventBus.getDefault().post(deviceQueryUnbindEvent);
    }

    private void handleDeleteDevice(int result, long serial, JSONObject object) {
        String uid = object.optString("uid");
        DeleteDeviceEvent event = new DeleteDeviceEvent(uid, 18, serial, result);
        EventBus.getDefault().post(event);
    }

    private void handleClotheShorseAllStatus(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        ArrayList<ClotheShorseAllStatus> clotheShorseAllStatusList;
        clotheShorseAllStatusList = parseClotheShorseStatusList(object);
        ClotheShorseAllStatusEvent clotheShorseAllStatusEvent = new ClotheShorseAllStatusEvent(clotheShorseAllStatusList, commandName, serial, result);
        EventBus.getDefault().post(clotheShorseAllStatusEvent);
    }

    /**
     * Serves 17 and 115. The event's command is read from the payload cmd, the same key
     * dispatchResponse switched on, and the device is parsed only on success.
     */
    private void handleAddDevice(int result, long serial, JSONObject object) throws JSONException {
        String uid = object.optString("uid");
        int commandName = object.optInt("cmd");
        Device device = null;
        if (result == 0) {
            device = DataParser.parseDevice(uid, object);
        }
        AddDeviceEvent event = new AddDeviceEvent(commandName, serial, result, device);
        EventBus.getDefault().post(event);
    }

    /**
     * A message without uid only logs the command and posts nothing.
     */
    private void handleDeviceUnbind(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        MyLogger.commLog().d("deviceUnbind cmd:" + commandName);
        if (!object.isNull("uid")) {
            String uid = object.optString("uid");
            DeviceUnbindEvent event = new DeviceUnbindEvent(uid, commandName, serial, result);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * On success gateway and userGatewayBind are each optional. The gateway is parsed without a
     * uid, while the event carries the envelope uid.
     */
    private void handleGatewayBinding(int result, long serial, JSONObject object)
            throws JSONException {
        String uid = object.optString("uid");
        Gateway gateway = null;
        UserGatewayBind userGatewayBind = null;
        if (result == 0) {
            JSONObject gatewayJson = object.optJSONObject("gateway");
            if (gatewayJson != null) {
                gateway = DataParser.parseGateway(null, gatewayJson);
            }
            JSONObject userGatewayBindJson = object.optJSONObject("userGatewayBind");
            if (userGatewayBindJson != null) {
                userGatewayBind = DataParser.parseUserGatewayBind(userGatewayBindJson);
            }
        }
        GatewayBindingEvent gatewayBindingEvent = new GatewayBindingEvent(215, serial, result, uid, gateway, userGatewayBind);
        EventBus.getDefault().post(gatewayBindingEvent);
    }


    /**
     * A message without uid posts nothing. The updateTime date string is converted to milliseconds
     * by DateUtil.
     */
    private void handleSetFrequentlyMode(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        MyLogger.commLog().d("setFrequentlyMode cmd:" + commandName);
        if (!object.isNull("uid")) {
            String uid = object.optString("uid");
            long updateTime = DateUtil.dateStrToMillisecond(object.optString("updateTime"));
            SetFrequentlyModeEvent event = new SetFrequentlyModeEvent(uid, commandName, serial, result, updateTime);
            EventBus.getDefault().post(event);
        }
    }

    private void handleDeleteUser(int result, long serial, JSONObject object) {
        String userId = object.optString("userId");
        DeleteUserEvent event = new DeleteUserEvent(35, serial, result, userId);
        EventBus.getDefault().post(event);
    }

    /**
     * For status 0, 71 or 1, parses the linkage and its condition and output lists into maps keyed
     * by fixed names. Conditions get the linkage's id, while outputs get an empty one. Storage
     * through saveAddedLinkage runs before the event is posted.
     */
    private void handleAddLinkage(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        String uid = object.optString("uid");
        AddLinkageEvent event = new AddLinkageEvent(commandName, serial, result, uid);
        Map<String, List<LinkageOutput>> linkageOutputMap = new HashMap<>();
        Map<String, List<LinkageCondition>> linkageConditionMap = new HashMap<>();
        if (result == 0 || result == 71 || result == 1) {
            Linkage linkage = null;
            String linkageId = "";
            if (object.has("linkage")) {
                linkage = DataParser.parseLinkage(uid, object.optJSONObject("linkage"));
                event.setLinkage(linkage);
                if (linkage != null) {
                    linkageId = linkage.getLinkageId();
                }
            }

            if (!object.isNull("linkageConditionList")) {
                List<LinkageCondition> linkageConditionAddList = DataParser.parseLinkageConditions(uid, linkageId, object.getJSONArray("linkageConditionList"));
                if (linkageConditionAddList != null) {
                    linkageConditionMap.put("linkageConditionAddList", linkageConditionAddList);
                }
            }

            if (!object.isNull("linkageOutputList")) {
                List<LinkageOutput> linkageOutputAddList = DataParser.parseLinkageOutputs(uid, "", object.getJSONArray("linkageOutputList"));
                if (linkageOutputAddList != null) {
                    linkageOutputMap.put("linkageOutputAddList", linkageOutputAddList);
                }
            }

            // Failed lists are checked with has, so a present JSON-null value makes getJSONArray
            // throw, unlike the success lists checked with isNull.
            if (object.has("linkageConditionListFail")) {
                List<LinkageCondition> linkageConditionAddList = DataParser.parseLinkageConditions(uid, linkageId, object.getJSONArray("linkageConditionListFail"));
                if (linkageConditionAddList != null) {
                    linkageConditionMap.put("linkageConditionAddListFail", linkageConditionAddList);
                }
            }

            if (object.has("linkageOutputListFail")) {
                List<LinkageOutput> linkageOutputAddList = DataParser.parseLinkageOutputs(uid, "", object.getJSONArray("linkageOutputListFail"));
                if (linkageOutputAddList != null) {
                    linkageOutputMap.put("linkageOutputAddListFail", linkageOutputAddList);
                }
            }
        }
        event.setLinkageConditionMap(linkageConditionMap);
        event.setLinkageOutputMap(linkageOutputMap);
        // saveAddedLinkage stores only for 0 and 71, so a status-1 linkage reaches subscribers
        // without being saved.
        saveAddedLinkage(result, event);
        EventBus.getDefault().post(event);
    }


    private void handleModifyPassword(int result, long serial, JSONObject object)
            throws JSONException {
        EventBus.getDefault().post(new ModifyPasswordEvent(36, serial, result, null));
    }

    /**
     * For status 0 or 71, walks the key-name arrays on Linkage to collect added and modified
     * outputs and conditions and the delete entries. It then writes them through the DAOs and
     * posts.
     */
    private void handleSetLinkage(int commandName, int result, long serial, JSONObject object)
            throws JSONException {
        String uid = object.optString("uid");

        long updateTime = 0;
        if (!object.isNull("updateTime")) {
            updateTime = DateUtil.dateStrToMillisecond(object.optString("updateTime"));
        }
        SetLinkageEvent event = new SetLinkageEvent(commandName, serial, result, uid, updateTime, null, null, 0);
        Map<String, List<LinkageOutput>> linkageOutputMap = new HashMap<>();
        Map<String, List<LinkageCondition>> linkageConditionMap = new HashMap<>();
        Map<String, List<LinkageFail>> deleteMap = new HashMap<>();
        String linkageId = null;
        String linkageName = null;
        int type = 0;
        // On other statuses linkageId and linkageName stay null, type stays 0, and all three maps
        // stay empty.
        if (result == 0 || result == 71) {
            linkageId = object.optString("linkageId");
            linkageName = object.optString("linkageName");
            if (object.has("type")) {
                type = object.optInt("type");
            }

            JSONArray jsonArray;
            List<LinkageOutput> linkageOutputList;
            List<LinkageCondition> linkageConditionList;
            for (int num = 0; num < Linkage.outputAddModifyNames.length; num++) {
                String linkageOutputName = Linkage.outputAddModifyNames[num];
                jsonArray = object.optJSONArray(linkageOutputName);
                if (jsonArray != null) {
                    linkageOutputList = DataParser.parseLinkageOutputs(uid, linkageId, jsonArray);
                    if (linkageOutputList != null) {
                        linkageOutputMap.put(linkageOutputName, linkageOutputList);
                    }
                }
            }
            for (int num = 0; num < Linkage.conditionAddModifyNames.length; num++) {
                String linkageConditionName = Linkage.conditionAddModifyNames[num];
                jsonArray = object.optJSONArray(linkageConditionName);
                if (jsonArray != null) {
                    linkageConditionList = DataParser.parseLinkageConditions(uid, linkageId, jsonArray);
                    if (linkageConditionList != null) {
                        linkageConditionMap.put(linkageConditionName, linkageConditionList);
                    }
                }
            }
            for (int num = 0; num < Linkage.deleteNames.length; num++) {
                String deleteName = Linkage.deleteNames[num];
                jsonArray = object.optJSONArray(deleteName);
                if (jsonArray != null) {
                    List<LinkageFail> linkageFails = DataParser.parseLinkageFails(uid, jsonArray);
                    if (linkageFails != null) {
                        deleteMap.put(deleteName, linkageFails);
                    }
                }
            }
        }
        event.setType(type);
        event.setLinkageId(linkageId);
        event.setLinkageName(linkageName);
        event.setUpdateTime(updateTime);
        event.setLinkageConditionMap(linkageConditionMap);
        event.setLinkageOutputMap(linkageOutputMap);
        event.setDeleteMap(deleteMap);
        // The DAO writes read their lists back from the event, so they must come after the maps
        // are attached. Adds and modifies are written before the delete lists are applied.
        LinkageConditionDao linkageConditionDao = new LinkageConditionDao();
        linkageConditionDao.updateListData(event.getLinkageConditionAddList());
        linkageConditionDao.updateListData(event.getLinkageConditionModifyList());
        if (!CollectionUtils.isEmpty(event.getLinkageConditionDeleteList())) {
            List<String> linkageConditionIdList = new ArrayList<>();
            for (LinkageFail linkageFail :
                    event.getLinkageConditionDeleteList()) {
                linkageConditionIdList.add(linkageFail.getLinkageId());
            }
            linkageConditionDao.delLinkageConditions(linkageConditionIdList);
        }
        LinkageOutputDao linkageOutputDao = new LinkageOutputDao();
        linkageOutputDao.updateListData(event.getLinkageOutputAddList());
        linkageOutputDao.updateListData(event.getLinkageOutputModifyList());
        if (!CollectionUtils.isEmpty(event.getLinkageOutputDeleteList())) {
            List<String> linkageOutputIdList = new ArrayList<>();
            for (LinkageFail linkageFail :
                    event.getLinkageOutputDeleteList()) {
                linkageOutputIdList.add(linkageFail.getLinkageId());
            }
            linkageOutputDao.delLinkageOutputs(linkageOutputIdList);
        }
        EventBus.getDefault().post(event);
    }


    private void handleResetPassword(int result, long serial, JSONObject object)
            throws JSONException {
        EventBus.getDefault().post(new ResetPasswordEvent(74, serial, result));
    }

    /**
     * Stamps every hourly row with the family, device, data type as text, and uid from the
     * envelope. Example: dataType 2 becomes the string "2". A missing deviceId becomes empty,
     * while a missing uid stays null.
     */
    public void handleSensorAverage(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        String deviceId = null;
        int dataType = -1;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }

        if (!object.isNull("deviceId")) {
            deviceId = object.optString("deviceId");
        }
        List sensorHourDataList = null;
        if (!object.isNull("data")) {
            sensorHourDataList = DataParser.parseSensorHourDatas(object.getJSONArray("data"));
        }

        if (!object.isNull("dataType"))
            dataType = object.optInt("dataType");
        String familyId = "";
        if (!object.isNull("familyId"))
            familyId = object.optString("familyId");

        if (sensorHourDataList != null) {
            for (SensorHourData sensorHourData : (List<SensorHourData>) sensorHourDataList) {
                sensorHourData.setFamilyId(familyId);
                sensorHourData.setDeviceId(deviceId != null ? deviceId : "");
                sensorHourData.setDataType(dataType + "");
                sensorHourData.setUid(uid);
            }
        }
        SensorAverageEvent sensorAverageEvent = new SensorAverageEvent(163, serial, result, sensorHourDataList);
        sensorAverageEvent.setDataType(dataType);
        EventBus.getDefault().post(sensorAverageEvent);
    }

    /**
     * deviceId and payload are required, so getString and getJSONObject throw without them; the
     * payload object is passed on unparsed.
     */
    public void handleTsmartPayload(long serial, JSONObject object) throws JSONException {
        String uid = null;
        if (!object.isNull("uid"))
            uid = object.getString("uid");
        String deviceId = object.getString("deviceId");
        JSONObject payload = object.getJSONObject("payload");
        TsmartDataEvent dataEvent = new TsmartDataEvent(188, serial, uid, deviceId, payload);
        EventBus.getDefault().post(dataEvent);
    }

    /**
     * Single entry point for every received message. sessionId is used for the key cache and the
     * status-60 check, and ip for sender-based decisions; port is passed only to the UDP search
     * handler.
     */
    public void dispatchResponse(JSONObject object, String sessionId, String ip, int port) {
        try {
            int commandName = object.optInt("cmd");
            // serial and status default to -1 when absent, so such a message follows each
            // handler's failure path.
            long serial = object.optLong("serial", -1L);
            int result = object.optInt("status", -1);
            String uid = object.optString("uid");
            // Status 17 is logged against the session id and the message is dropped before any
            // event is posted.
            if (result == 17) {
                MyLogger.commLog().e("sessionId:" + sessionId + "失效");
                return;
            }

            // For status 60 on a uid where isVicenter300 holds and local hub login has not
            // succeeded, a log line is written if this session is that gateway's; routing
            // continues unchanged.
            if (result == 60 && ProductManage.getInstance().isVicenter300(uid) && !UserManage.isHubLocalLoginSuccess(context, uid)) {
                String gatewaySessionId = SessionIdCache.getGatewaySessionId(context, uid);
                if (!TextUtils.isEmpty(gatewaySessionId) && gatewaySessionId.equals(sessionId))
                    MyLogger.kLog().e(uid + "主机没有本地登录，但用户操作了其他接口导致主机返回无权限操作，通知重连主机");
            }
            // Built once and reused by the handlers and cases that wrap a BaseEvent.
            BaseEvent baseEvent = new BaseEvent(commandName, serial, uid, result);
            // The generic BaseEvent goes out before the command-specific event, whatever the
            // command.
            postBaseResult(commandName, serial, result, object);
            // Commands sharing a handler are grouped. Unknown commands reach default and get only
            // the BaseEvent and the status follow-ups below.
            switch (commandName) {
                case 0:
                    handleRequestKey(result, serial, object, sessionId);
                    break;
                case 3:
                    handleQueryStatistics(result, serial, object);
                    break;
                case 4:
                    handleQueryData(result, serial, object);
                    break;
                case 5:
                    handleDeviceSearch(result, serial, object);
                    break;
                case 7:
                    handleAddFloor(result, serial, object);
                    break;
                case 8:
                    handleAddRoom(result, serial, object);
                    break;
                case 9:
                    handleModifyFloor(result, serial, object);
                    break;
                case 10:
                    handleModifyRoom(result, serial, object);
                    break;
                case 11:
                    handleModifyHomeName(result, serial, object);
                    break;
                case 12:
                    handleDeleteFloor(result, serial, object);
                    break;
                case 13:
                    handleDeleteRoom(result, serial, object);
                    break;
                case 14:
                case 73:
                    handleModifyDevice(commandName, result, serial, object);
                    break;
                case 15:
                    handleControlDevice(result, serial, object);
                    break;
                case 17:
                case 115:
                    handleAddDevice(result, serial, object);
                    break;
                case 18:
                    handleDeleteDevice(result, serial, object);
                    break;
                case 19:
                    handleAddScene(result, serial, object);
                    break;
                case 20:
                    handleModifyScene(result, serial, object);
                    break;
                case 21:
                    handleDeleteScene(result, serial, object);
                    break;
                case 22:
                    handleAddSceneBindAck(commandName, result, serial, object);
                    break;
                case 23:
                    handleModifySceneBindAck(commandName, result, serial, object);
                    break;
                case 24:
                    handleDeleteSceneBindAck(commandName, result, serial, object);
                    break;
                case 25:
                    handleStartLearning(result, serial, object);
                    break;
                case 26:
                    handleStopLearning(result, serial, object);
                    break;
                case 28:
                    handleRemoteBind(RemoteBindEventAction.ADD, commandName, result, serial, object);
                    break;
                case 29:
                    handleRemoteBind(RemoteBindEventAction.MODIFY, commandName, result, serial, object);
                    break;
                case 30:
                    handleRemoteBind(RemoteBindEventAction.DELETE, commandName, result, serial, object);
                    break;
                case 31:
                    handleReset(result, serial, object);
                    break;
                case 32:
                    handleHeartbeat(result, serial, object);
                    break;
                case 35:
                    handleDeleteUser(result, serial, object);
                    break;
                case 36:
                    handleModifyPassword(result, serial, object);
                    break;
                case 37:
                    handleNewDevice(serial, object);
                    break;
                case 39:
                case 40:
                    handleSceneBindReport(result, serial, object);
                    break;
                case 41:
                    handleDeleteSceneBindReport(commandName, result, serial, object);
                    break;
                case 42:
                    // NetUtil.isInnerIP on the sender address is passed as isInner to the report
                    // handlers.
                    handlePropertyReport(result, serial, object, NetUtil.isInnerIP(ip));
                    break;
                case 43:
                    handleStartLearningResult(result, serial, object);
                    break;
                case 44:
                case 45:
                    handleRemoteBindReport(result, serial, object);
                    break;
                case 46:
                    handleDeleteRemoteBindReport(commandName, result, serial, object);
                    break;
                case 47:
                    handleClockSync(result, serial, object);
                    break;
                case 48:
                    handleDeviceBind(commandName, result, serial, object);
                    break;
                case 49:
                    handleGetSmsCode(result, serial, object);
                    break;
                case 50:
                    handleCheckSmsCode(result, serial, object);
                    break;
                case 51:
                    handleRegister(result, serial, object);
                    break;
                case 52:
                    handleAddFloorAndRoom(result, serial, object);
                    break;
                case 53:
                    handleOnlineReport(result, serial, object, NetUtil.isInnerIP(ip));
                    break;
                case 54:
                    handleAddCamera(result, serial, object);
                    break;
                case 55:
                case 210:
                    handleAddTimer(result, commandName, serial, object);
                    break;
                case 56:
                    handleLogout(commandName, result, serial, object);
                    break;
                case 57:
                case 212:
                    handleDeleteTimer(result, commandName, serial, object);
                    break;
                case 58:
                case 213:
                    handleActivateTimer(result, commandName, serial, object);
                    break;
                case 59:
                case 211:
                    handleModifyTimer(result, commandName, serial, object);
                    break;
                case 60:
                case 164:
                    handleAddLinkage(commandName, result, serial, object);
                    break;
                case 61:
                case 165:
                    handleSetLinkage(commandName, result, serial, object);
                    break;
                case 62:
                case 166:
                    handleDeleteLinkage(commandName, result, serial, object);
                    break;
                case 63:
                    handleAddIrKey(result, serial, object);
                    break;
                case 64:
                    handleModifyIrKey(result, serial);
                    break;
                case 65:
                    handleDeleteIrKey(result, serial, object);
                    break;
                case 66:
                    handleDeviceQueryUnbind(commandName, result, serial, object);
                    break;
                case 67:
                    handleUserBind(commandName, result, serial, object);
                    break;
                case 68:
                    handleGetEmailCode(result, serial, object);
                    break;
                case 69:
                    handleCheckEmailCode(result, serial, object);
                    break;
                case 70:
                    handleModifyNickname(result, serial, object);
                    break;
                case 72:
                    handleDeviceUnbind(commandName, result, serial, object);
                    break;
                case 74:
                    handleResetPassword(result, serial, object);
                    break;
                case 82:
                    handlePushMessage(context, object);
                    break;
                case 83:
                    handleTokenReport(commandName, result, serial, object);
                    break;
                case 85:
                case 167:
                    handleActivateLinkage(result, serial, object);
                    break;
                case 86:
                    handleUdpSearchGateway(commandName, result, serial, object, ip, port);
                    break;
                // cmd 87 gets only the BaseEvent.
                case 87:
                    break;
                case 93:
                    handleInviteFamilyMember(commandName, result, serial, object);
                    break;
                case 94:
                    handleDeleteFamilyMember(commandName, result, serial, object);
                    break;
                case 95:
                    handleFamilyMemberResponse(commandName, result, serial, object);
                    break;
                case 97:
                    handleSetMessagePush(commandName, result, serial, object);
                    break;
                case 98:
                    handleClotheShorseControl(result, serial, object);
                    break;
                case 99:
                    handleClotheShorseStatusReport(result, serial, object, NetUtil.isInnerIP(ip));
                    break;
                case 100:
                    handleClotheShorseAllStatus(commandName, result, serial, object);
                    break;
                case 101:
                    handleClotheshorseTimeSet(commandName, result, serial, object);
                    break;
                case 102:
                    handleClotheShorseTimeReport(result, serial, object, NetUtil.isInnerIP(ip));
                    break;
                case 104:
                    handleSetFrequentlyMode(commandName, result, serial, object);
                    break;
                case 105:
                    handleAuthUnlock(commandName, result, serial, object);
                    break;
                case 106:
                    handleAuthCancelUnlock(commandName, result, serial, object);
                    break;
                case 107:
                    handleAuthSetName(commandName, result, serial, object);
                    break;
                case 108:
                    handleAuthResendUnlock(commandName, result, serial, object);
                    break;
                case 109:
                    handleAddCountdown(result, serial, object);
                    break;
                case 110:
                    handleModifyCountdown(result, serial, object);
                    break;
                case 111:
                    handleDeleteCountdown(result, serial, object);
                    break;
                case 112:
                    handleActivateCountdown(result, serial, object);
                    break;
                case 113:
                    // data sync is always handled as a success, whatever the status
                    handleDataSync(0, serial, object);
                    // Resetting result keeps the status-driven follow-ups below from acting on a
                    // data-sync message.
                    result = 0;
                    break;
                case 114:
                    handleAuthClearRecord(commandName, result, serial, object);
                    break;
                case 116:
                    handleAlloneLearned(result, serial, object);
                    break;
                case 117:
                    handleNewSecurity(result, serial, object);
                    break;
                case 118:
                    handleLevelDelayTime(result, serial, object);
                    break;
                case 119:
                    handleOffDelayTime(result, serial, object);
                    break;
                case 121:
                    handleThirdRegister(result, serial, object);
                    break;
                case 122:
                    handleThirdBind(result, serial, object);
                    break;
                case 123:
                    handleThirdVerify(result, serial, object, ip);
                    break;
                case 126:
                    handleThirdUnbind(result, serial, object);
                    break;
                case 128:
                    handleQueryPower(result, serial, object);
                    break;
                case 130:
                    handleStatusRecord(baseEvent, result, object);
                    break;
                case 131:
                    handleSetSecurityWarning(result, serial, object);
                    break;
                case 132:
                    handleGetSecurityCallCount(result, serial, object);
                    break;
                case 133:
                    handleAddModifyTimingGroup(133, result, serial, object);
                    break;
                case 134:
                    handleAddModifyTimingGroup(134, result, serial, object);
                    break;
                case 135:
                    handleDeleteActivateTimingGroup(135, result, serial, object);
                    break;
                case 136:
                    handleDeleteActivateTimingGroup(136, result, serial, object);
                    break;
                case 137:
                    handleVelravikSearchUserName(commandName, serial, result, object);
                    break;
                case 138:
                    // The upgrade push is handled without looking at its status.
                    handleHubUpgrade(0, object);
                    break;
                case 139:
                    handleCollectChannel(139, result, serial, object);
                    break;
                case 140:
                    handleCancelCollectChannel(140, result, serial, object);
                    break;
                case 141:
                    handleInviteUser(141, result, serial);
                    break;
                case 142:
                case 208:
                    handleHubUpgradeState(commandName, result, serial, object);
                    break;
                case 143:
                    handleSensorDataReport(result, serial, object);
                    break;
                case 144:
                    handleSensorReport(result, serial, object);
                    break;
                case 147:
                    handleQueryWifiDeviceData(result, serial, object);
                    break;
                case 148:
                    handleVelravikGetToken(commandName, serial, result, object);
                    break;
                case 149:
                    handleAlarmLevelSet(result, serial, object);
                    break;
                case 150:
                    handleBrightnessControl(150, result, uid, serial);
                    break;
                case 151:
                    handleClearArm(result, serial, object);
                    break;
                case 152:
                    handleAlarmMuteSet(result, serial, object);
                    break;
                case 154:
                    EventBus.getDefault().post(new ControllerSortEvent(154, serial, uid, result));
                    break;
                case 155:
                    EventBus.getDefault().post(new ControllerOnOffEvent(155, serial, uid, result));
                    break;
                case 156:
                    EventBus.getDefault().post(new ControllerProtectEvent(156, serial, uid, result));
                    break;
                case 159:
                    handleControllerQueryPower(result, serial, object);
                    break;
                case 162:
                    handleDeviceDeleted(result, serial, object);
                    break;
                case 163:
                    handleSensorAverage(result, serial, object);
                    break;
                case 168:
                    handleVelravikApplyService(commandName, serial, result, object);
                    break;
                case 169:
                    handleDistributionBoxDataQuery(result, serial, object);
                    break;
                // Missing data leaves an empty list; the event wraps the shared BaseEvent.
                case 170: {
                    List distributionBoxCacheList = new ArrayList<>();
                    if (!object.isNull("data")) {
                        distributionBoxCacheList = DataParser.parseDistributionBoxCaches(object.getJSONArray("data"));
                    }
                    EventBus.getDefault().post(new DistributionBoxCacheDataEvent(baseEvent, distributionBoxCacheList));
                    break;
                }
                case 171:
                    handleQueryLastMessage(result, serial, object);
                    break;
                case 172:
                    handleQueryUserMessage(result, serial, object);
                    break;
                case 173: {
                    Family addFamily = DataParser.parseFamily(object);
                    EventBus.getDefault().post(new AddFamilyEvent(baseEvent, addFamily));
                    break;
                }
                case 174: {
                    Family modifyFamily = DataParser.parseFamily(object);
                    EventBus.getDefault().post(new ModifyFamilyEvent(baseEvent, modifyFamily));
                    break;
                }
                case 175:
                    EventBus.getDefault().post(new DeleteFamilyEvent(baseEvent));
                    break;
                case 176: {
                    // userName and nickname become null when absent, unlike most handlers here,
                    // which default to empty strings.
                    String name = object.has("userName") ? object.optString("userName") : null;
                    String nickName = object.has("nickname") ? object.optString("nickname") : null;
                    EventBus.getDefault().post(new InviteFamilyEvent(baseEvent, name, nickName));
                    break;
                }
                case 178:
                    EventBus.getDefault().post(new FamilyMemberResponseEvent(178, serial, result));
                    break;
                case 179:
                    handleQueryFamilyUsers(result, serial, object);
                    break;
                case 180:
                    handleAddGroup(result, serial, object);
                    break;
                case 181:
                    handleModifyGroup(result, serial, object);
                    break;
                case 182:
                    handleDeleteGroup(result, serial, object);
                    break;
                case 183:
                    handleSetGroupMember(commandName, result, serial, object);
                    break;
                case 184:
                    handleSetGroupMemberReport(result, serial, object);
                    break;
                case 185:
                    handleSetDeviceParam(result, serial, object);
                    break;
                case 188:
                    handleTsmartPayload(serial, object);
                    break;
                case 189:
                    handleDataToDeviceEvent(result, serial, object);
                    break;
                case 191:
                    handleAddSceneReport(result, serial, object);
                    break;
                case 192:
                    handleModifySceneReport(result, serial, object);
                    break;
                case 193:
                    handleDeleteSceneReport(result, serial, object);
                    break;
                case 194:
                    handleAddSceneBind(commandName, result, serial, object);
                    break;
                case 195:
                    handleModifySceneBind(commandName, result, serial, object);
                    break;
                case 196:
                    handleDeleteSceneBind(commandName, result, serial, object);
                    break;
                case 197:
                    handleEnableSceneService(result, serial, object);
                    break;
                case 198:
                    handleVelravikQueryShareUsers(commandName, serial, result, object);
                    break;
                case 201:
                    handleQueryFamily(result, serial, object);
                    break;
                case 202: {
                    String familyUserId = object.optString("familyUserId");
                    EventBus.getDefault().post(new DeleteFamilyUserEvent(baseEvent, familyUserId));
                    break;
                }
                case 203:
                    EventBus.getDefault().post(new LeaveFamilyEvent(baseEvent));
                    break;
                case 206: {
                    List deviceLoad = new ArrayList<>();
                    if (!object.isNull("data")) {
                        deviceLoad = DataParser.parseRawListThree(object.getJSONArray("data"));
                    }
                    EventBus.getDefault().post(new ControllerDataQueryEvent(baseEvent, deviceLoad));
                    break;
                }
                case 207: {
                    Family family = DataParser.parseFamily(object);
                    EventBus.getDefault().post(new ModifyFamilyMemberEvent(baseEvent, family));
                    break;
                }
                case 215:
                    handleGatewayBinding(result, serial, object);
                    break;
                case 218:
                    EventBus.getDefault().post(new SetSubDeviceTypeEvent(218, serial, result));
                    break;
                case 219: {
                    RemoteBind remoteBind = DataParser.parseRemoteBind(object);
                    EventBus.getDefault().post(new NRemoteBindEvent(baseEvent, remoteBind));
                    break;
                }
                case 220: {
                    String deleteRemoteBindId = object.optString("deleteRemoteBindId");
                    RemoteBind remoteBind = DataParser.parseRemoteBind(object);
                    EventBus.getDefault().post(new NRemoteBindEvent(baseEvent, remoteBind, deleteRemoteBindId));
                    break;
                }
                case 221: {
                    String remoteBindId = object.optString("remoteBindId");
                    EventBus.getDefault().post(new NRemoteBindEvent(baseEvent, remoteBindId));
                    break;
                }
                case 226:
                    EventBus.getDefault().post(new JoinFamilyEvent(baseEvent));
                    break;
                case 227:
                    EventBus.getDefault().post(new JoinFamilyResponseEvent(baseEvent));
                    break;
                case 231:
                    EventBus.getDefault().post(new ModifyAdminAuthroityEvent(231, serial, result));
                    break;
                case 232:
                    EventBus.getDefault().post(new JoinFamilyAsAdminEvent(baseEvent));
                    break;
                case 234:
                    handleQueryFamilyRoomAuthority(result, serial, object);
                    break;
                case 235:
                    handleQueryFamilyDeviceAuthority(result, serial, object);
                    break;
                case 236:
                    handleModifyAuthorityRoom(result, serial, object);
                    break;
                case 237:
                    EventBus.getDefault().post(new ModifyAuthroityDeviceEvent(237, serial, result));
                    break;
                default:
                    break;
            }
            // Status 26 starts a full server load for the current user and family, unless
            // CmdTool.dealDataNotExist returns true for this command; the later checks are then
            // skipped.
            if (result == 26 && !CmdTool.dealDataNotExist(commandName)) {
                MyLogger.kLog().w(uid + "数据不存在，通知读取数据");
                LoadParam loadParam = LoadParam.getLoadServerParam(context,
                        UserCache.getCurrentUserId(context),
                        FamilyManage.getCurrentFamilyId());
                LoadUtil.noticeLoadServerData(loadParam);
                return;
            }
            if (result == 30) {
                // the device was deleted: remove its related data
                GatewayTool.deleteWifiDeviceOrHub(context, FamilyManage.getCurrentFamilyId(), uid);
                // After the local removal, ViewEvent 1 is posted and the method returns, skipping
                // the later checks.
                EventBus.getDefault().post(new ViewEvent(1));
                return;
            }

            // Status 7 on Wi-Fi switches that uid's socket mode to 0, which the log calls local,
            // when the gateway is on the LAN or already connected. Example: a control reply with
            // status 7 on Wi-Fi with the hub reachable sets mode 0; on mobile data nothing
            // changes.
            if (result == 7
                    && NetUtil.isWifi(context)
                    && (NetUtil.isLocalLan(context, uid) || MinaSocket.isGatewayConnected(uid))) {
                MyLogger.commLog().i("Set " + uid + " to local.");
                SocketModePrefs.setSocketMode(context, uid, 0);
                return;
            }

            // Status 41 retries a server load tagged with this serial. If the tracker reports the
            // serial over its limit, the message is dropped. When this attempt will reach the
            // limit, the server target's cached update time is reset before loading.
            if (result == 41) {
                if (loadTracker.isOverLoaded(serial)) {
                    MyLogger.commLog().e("cmd:" + commandName + " Can not load " + uid
                            + " data because " + serial + " has been loaded more than 3 count"
                            + " and reset " + uid + "'s latestUpdateTime.");
                    return;
                }
                if (loadTracker.willReachLimit(serial)) {
                    UpdateTimePrefs.resetUpdateTime(context,
                            LoadTarget.getServerTarget(FamilyManage.getCurrentFamilyId()).getUpdateTimeKey());
                }
                LoadParam loadParam = LoadParam.getLoadServerParam(context,
                        UserCache.getCurrentUserId(context),
                        FamilyManage.getCurrentFamilyId());
                loadParam.serial = serial;
                loadExecutor.load(loadParam);
            } else if (result == 68) {
                if (commandName != 215) {
                    MainEvent mainEvent = new MainEvent(4);
                    HubUpgradeEvent hubEvent = new HubUpgradeEvent(uid, -1L, 0, 0);
                    mainEvent.setHubUpgradeEvent(hubEvent);
                    MyLogger.kLog().e("mainEvent:" + mainEvent);
                    EventBus.getDefault().postSticky(mainEvent);
                }
            } else if (result == 2) {
                LoginResultHandler loginResultHandler = new LoginResultHandler(context);
                String account = UserCache.getCurrentUserName(context);
                String encryptedPassword = UserCache.getMd5Password(context, account);
                LoginParam loginParam = LoginParam.getLoginHubParam(uid, account,
                        encryptedPassword, FamilyManage.getCurrentFamilyId());
                loginResultHandler.login(loginParam);
            }
        } catch (JSONException e) {
            MyLogger.hlog().e(e);
        } catch (Exception e) {
            MyLogger.hlog().e(e);
        }
    }


    /**
     * uid stays null when absent; the event is posted whatever the status.
     */
    public void handleClearArm(int result, long serial, JSONObject object)
            throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        ClearArmEvent clearArmEvent = new ClearArmEvent(151, serial, uid, result);
        EventBus.getDefault().post(clearArmEvent);
    }

    public void handleAlarmLevelSet(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        AlarmLevelSetEvent alarmLevelSetEvent = new AlarmLevelSetEvent(149, serial, uid, result);
        EventBus.getDefault().post(alarmLevelSetEvent);
    }

    public void handleAlarmMuteSet(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.optString("uid");
        }
        AlarmMuteSetEvent alarmMuteSetEvent = new AlarmMuteSetEvent(152, serial, uid, result);
        EventBus.getDefault().post(alarmMuteSetEvent);
    }

    /**
     * Uses getString for uid, but only after isNull has ruled out a missing or JSON-null value.
     */
    public void handleDataToDeviceEvent(int result, long serial, JSONObject object) throws JSONException {
        String uid = null;
        if (!object.isNull("uid")) {
            uid = object.getString("uid");
        }
        DataToDeviceEvent dataToDeviceEvent = new DataToDeviceEvent(189, serial, uid, result);
        EventBus.getDefault().post(dataToDeviceEvent);
    }
}
