/*
 * Turns JSON from server tables and push messages into the app's model objects, and turns a
 * warning member back into JSON. Most list methods hand the array's text to a new Gson instance
 * with a TypeToken. The others walk the array, convert each element with a single-object parser,
 * and stop at the first element that throws JSONException, keeping what was already parsed.
 * parseDataList is the central entry point: it picks a list parser by table name, and for several
 * tables it fills a missing uid from the caller. parseInfoPushMsg builds an InfoPushMsg from a
 * push envelope and its nested data object, filling the holder that matches infoType. No state is
 * kept between calls; only the cached current family, current user and device model are read.
 */
package com.zenlavex.homemate.core;

import android.content.Context;
import android.media.SoundPool;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Account;
import com.zenlavex.homemate.bo.AppMyCenter;
import com.zenlavex.homemate.bo.AppMyCenterLanguage;
import com.zenlavex.homemate.bo.AppNaviTab;
import com.zenlavex.homemate.bo.AppNaviTabLanguage;
import com.zenlavex.homemate.bo.AppProductType;
import com.zenlavex.homemate.bo.AppProductTypeLanguage;
import com.zenlavex.homemate.bo.AppSetting;
import com.zenlavex.homemate.bo.AppSettingLanguage;
import com.zenlavex.homemate.bo.AuthUnlockData;
import com.zenlavex.homemate.bo.Authority;
import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.ChannelCollection;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationDay;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationMonth;
import com.zenlavex.homemate.bo.Concentration.AvgConcentrationWeek;
import com.zenlavex.homemate.bo.Countdown;
import com.zenlavex.homemate.bo.DeleteLinkageFail;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceBrand;
import com.zenlavex.homemate.bo.DeviceDesc;
import com.zenlavex.homemate.bo.DeviceIr;
import com.zenlavex.homemate.bo.DeviceJoinIn;
import com.zenlavex.homemate.bo.DeviceLanguage;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.DistributionBoxCacheData;
import com.zenlavex.homemate.bo.DistributionBoxData;
import com.zenlavex.homemate.bo.DoorUserData;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.FamilyInvite;
import com.zenlavex.homemate.bo.FamilyUsers;
import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.bo.FrequentlyMode;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.bo.Group;
import com.zenlavex.homemate.bo.GroupMember;
import com.zenlavex.homemate.bo.InfoPushCountdownInfo;
import com.zenlavex.homemate.bo.InfoPushDeviceOnlineInfo;
import com.zenlavex.homemate.bo.InfoPushInviteFamilyResponseInfo;
import com.zenlavex.homemate.bo.InfoPushProgram;
import com.zenlavex.homemate.bo.InfoPushPropertyReportInfo;
import com.zenlavex.homemate.bo.InfoPushSensorSetInfo;
import com.zenlavex.homemate.bo.InfoPushTimerInfo;
import com.zenlavex.homemate.bo.InfoPushTimerSetInfo;
import com.zenlavex.homemate.bo.KKDevice;
import com.zenlavex.homemate.bo.KKIr;
import com.zenlavex.homemate.bo.Linkage;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageFail;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.bo.Message;
import com.zenlavex.homemate.bo.MessageCommon;
import com.zenlavex.homemate.bo.MessageLast;
import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.bo.MessageSecurity;
import com.zenlavex.homemate.bo.PayloadData;
import com.zenlavex.homemate.bo.QRCode;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.bo.SecLeftCallCount;
import com.zenlavex.homemate.bo.Security;
import com.zenlavex.homemate.bo.SecurityWarning;
import com.zenlavex.homemate.bo.SensorData;
import com.zenlavex.homemate.bo.SensorEvent;
import com.zenlavex.homemate.bo.SensorHourData;
import com.zenlavex.homemate.bo.SetGroupMemberFail;
import com.zenlavex.homemate.bo.StandardIr;
import com.zenlavex.homemate.bo.StandardIrDevice;
import com.zenlavex.homemate.bo.StatusRecord;
import com.zenlavex.homemate.bo.ThirdAccount;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.bo.TimingGroup;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.bo.WarningMember;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseAllStatus;
import com.zenlavex.homemate.bo.clotheshorse.ClotheShorseCountdown;
import com.zenlavex.homemate.bo.energy.EnergyUploadDay;
import com.zenlavex.homemate.bo.energy.EnergyUploadMonth;
import com.zenlavex.homemate.bo.energy.EnergyUploadWeek;
import com.zenlavex.homemate.bo.infopush.CommonInfoPushMsg;
import com.zenlavex.homemate.bo.infopush.InfoPushHubUpdateMsg;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.json.JsonParser2;
import com.zenlavex.homemate.model.velravik.VelravikAccessTokenUserNameBean;
import com.zenlavex.homemate.model.velravik.ShareAccoutBean;
import com.zenlavex.homemate.model.family.AuthorityNew;
import com.zenlavex.homemate.model.family.FamilyCache;
import com.zenlavex.homemate.model.push.InfoPushMsg;
import com.zenlavex.homemate.sharedPreferences.DeviceModelCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;
import com.zenlavex.vihomelib.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class has no fields. Each Gson-based call creates its own Gson
 * instance instead of sharing one.
 */
public class DataParser {

    /**
     * Converts the whole array text in one Gson pass, so jsonArray must be non-null. If an
     * element's shape does not match SensorEvent, Gson throws an unchecked exception to the
     * caller, not a JSONException.
     */
    public static List<SensorEvent> parseSensorEvents(JSONArray jsonArray) {
        List<SensorEvent> sensorEvents = null;
        sensorEvents = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SensorEvent>>() {
        }.getType());
        return sensorEvents;
    }

    /**
     * With List<Object> as the target, Gson builds untyped values: each JSON object becomes a map,
     * each number a Double and each array a list. Callers must cast or read by key.
     */
    public static List<Object> parseDStatusList(JSONArray jsonArray) {
        List<Object> dStatuses = null;
        dStatuses = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Object>>() {
        }.getType());
        return dStatuses;
    }

    /**
     * Behaves the same as parseDStatusList. parseDataList routes the mStatus table here.
     */
    public static List<Object> parseMStatusList(JSONArray jsonArray) {
        List<Object> mStatuses = null;
        mStatuses = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Object>>() {
        }.getType());
        return mStatuses;
    }

    /**
     * Gson maps JSON keys straight onto Device fields, so uid stays as sent. parseDevice, by
     * contrast, copies fields one by one and converts time strings. When called from
     * parseDataList, a missing uid is filled in afterwards.
     */
    public static List<Device> parseDevices(JSONArray jsonArray) {
        List<Device> devices = null;
        devices = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Device>>() {
        }.getType());
        return devices;
    }

    /**
     * Converts each array element with parseClotheShorseAllStatus. A non-object element throws
     * JSONException, which is printed and ends the loop, so the result holds only the elements
     * before it. For example, a bad third element in a five-element array gives a two-item list.
     */
    public static ArrayList<ClotheShorseAllStatus> parseClotheShorseStatuses(JSONArray jsonArray) {
        ArrayList<ClotheShorseAllStatus> statusList = new ArrayList<ClotheShorseAllStatus>();
        ClotheShorseAllStatus status = null;
        JSONObject jsonObject = null;
        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                // Gson errors inside this call are unchecked, so they are not caught by the
                // JSONException handler and go to the caller.
                status = parseClotheShorseAllStatus(jsonObject);
                statusList.add(status);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return statusList;
    }

    /**
     * Uses the same early-stop loop as parseClotheShorseStatuses and passes each element to
     * parseSceneBind, which also logs the raw object. An empty array gives an empty list, not
     * null.
     */
    public static List<SceneBind> parseSceneBinds(JSONArray jsonArray) {
        List<SceneBind> sceneBinds = new ArrayList<SceneBind>();
        SceneBind sceneBind = null;
        JSONObject jsonObject = null;
        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                sceneBind = parseSceneBind(jsonObject);
                sceneBinds.add(sceneBind);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return sceneBinds;
    }

    /**
     * Reads sceneBindId and status from each object into a BindFail. The opt readers never throw,
     * so only getJSONObject can end the loop early, when an element is not an object. A missing
     * status gives 0. Unlike parseBindFail, this reads status rather than errorCode and sets no
     * itemId.
     */
    public static List<BindFail> parseBindFails(JSONArray jsonArray) {
        List<BindFail> bindFails = new ArrayList<BindFail>();
        BindFail bindFail = null;
        JSONObject jsonObject = null;
        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                bindFail = new BindFail();
                String bindId = jsonObject.optString("sceneBindId");
                int result = jsonObject.optInt("status");
                bindFail.setBindId(bindId);
                bindFail.setResult(result);
                bindFails.add(bindFail);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return bindFails;
    }

    /**
     * JsonParser2 converts the array using the RemoteBind array class, and each result is logged.
     * The logging loop reads the returned list directly, so the list must not be null.
     */
    public static List<RemoteBind> parseRemoteBinds(JSONArray jsonArray) {
        List<RemoteBind> remoteBindList = JsonParser2.getInstance().fromJsonList(jsonArray.toString(), RemoteBind[].class);
        for (RemoteBind remoteBind : remoteBindList) {
            MyLogger.kLog().d(remoteBind);
        }
        return remoteBindList;
    }

    /**
     * Plain Gson conversion with no uid handling. parseTimingList is the variant that stamps the
     * caller's uid onto each Timing.
     */
    public static List<Timing> parseTimings(JSONArray jsonArray) {
        List<Timing> timings = null;
        timings = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Timing>>() {
        }.getType());
        return timings;
    }

    /**
     * Returns null, not an empty list, when the array is null or empty, so callers must check for
     * null. Otherwise each element is read with getString; a JSONException stops the loop and
     * keeps the strings already added.
     */
    public static List<String> parseStrings(JSONArray jsonArray) {
        List<String> avals = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            avals = new ArrayList<String>();
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                String aval = null;
                try {
                    aval = jsonArray.getString(i);
                    avals.add(aval);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return avals;
    }

    /**
     * Pairs each object's uid key with its status in a DeleteLinkageFail. Null or empty input
     * gives null. A non-object element stops the loop and keeps the earlier entries. A missing
     * status becomes 0.
     */
    public static List<DeleteLinkageFail> parseDeleteLinkageFails(JSONArray jsonArray) {
        List<DeleteLinkageFail> deleteLinkageFails = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            deleteLinkageFails = new ArrayList<DeleteLinkageFail>();
            DeleteLinkageFail deleteLinkageFail = null;
            JSONObject jsonObject = null;
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    deleteLinkageFail = new DeleteLinkageFail();
                    String linkageId = jsonObject.optString("uid");
                    int result = jsonObject.optInt("status");
                    deleteLinkageFail.setUid(linkageId);
                    deleteLinkageFail.setStatus(result);
                    deleteLinkageFails.add(deleteLinkageFail);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return deleteLinkageFails;
    }

    /**
     * Converts each element with parseMessage, which turns the createTime and updateTime strings
     * into milliseconds. The first non-object element ends the loop, and the messages before it
     * are returned.
     */
    public static List<Message> parseMessages(JSONArray jsonArray) {
        List<Message> messages = new ArrayList<Message>();
        Message message = null;
        JSONObject jsonObject = null;
        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                message = parseMessage(jsonObject);
                messages.add(message);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return messages;
    }

    /**
     * Direct Gson conversion. No createTime or updateTime conversion is done here, unlike
     * parseMessage.
     */
    public static List<MessageCommon> parseMessageCommons(JSONArray jsonArray) {
        List<MessageCommon> messageCommons = null;
        messageCommons = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MessageCommon>>() {
        }.getType());
        return messageCommons;
    }

    /**
     * Direct Gson conversion of the array text. An empty array gives an empty list, never null,
     * because the text passed to Gson is always a JSON array.
     */
    public static List<MessageLast> parseMessageLasts(JSONArray jsonArray) {
        List<MessageLast> messageLasts = null;
        messageLasts = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MessageLast>>() {
        }.getType());
        return messageLasts;
    }

    /**
     * Single-pass Gson conversion. A type mismatch in any element fails the whole call, unlike the
     * loop-based parsers, which keep a partial list.
     */
    public static List<MessageSecurity> parseMessageSecurities(JSONArray jsonArray) {
        List<MessageSecurity> messageSecurities = null;
        messageSecurities = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MessageSecurity>>() {
        }.getType());
        return messageSecurities;
    }

    /**
     * Gson conversion of DeviceDesc rows. jsonArray must be non-null because toString is called on
     * it without a check.
     */
    public static List<DeviceDesc> parseDeviceDescs(JSONArray jsonArray) {
        List<DeviceDesc> deviceDescs = null;
        deviceDescs = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<DeviceDesc>>() {
        }.getType());
        return deviceDescs;
    }

    /**
     * Gson conversion of DeviceLanguage rows; the array must be non-null.
     */
    public static List<DeviceLanguage> parseDeviceLanguages(JSONArray jsonArray) {
        List<DeviceLanguage> deviceLanguages = null;
        deviceLanguages = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<DeviceLanguage>>() {
        }.getType());
        return deviceLanguages;
    }

    /**
     * Gson conversion of QRCode rows. An empty input array gives an empty list.
     */
    public static List<QRCode> parseQrCodes(JSONArray jsonArray) {
        List<QRCode> qrCodes = null;
        qrCodes = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<QRCode>>() {
        }.getType());
        return qrCodes;
    }

    /**
     * Null or empty input returns null. Each element goes through parseVelravikAccessToken, whose
     * strict get calls throw JSONException when userName or accessToken is missing. That stops the
     * loop and returns the tokens parsed so far.
     */
    public static List<VelravikAccessTokenUserNameBean> parseVelravikAccessTokens(JSONArray jsonArray) {
        List<VelravikAccessTokenUserNameBean> datas = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            datas = new ArrayList<VelravikAccessTokenUserNameBean>();
            VelravikAccessTokenUserNameBean data = null;
            JSONObject jsonObject = null;
            int size = jsonArray.length();

            for (int i = 0; i < size; i++) {
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    data = parseVelravikAccessToken(jsonObject);
                    datas.add(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return datas;
    }

    /**
     * Null or empty input returns null. parseShareAccount uses only opt readers, so the loop stops
     * early only when an element is not a JSON object.
     */
    public static List<ShareAccoutBean> parseShareAccounts(JSONArray jsonArray) {
        List<ShareAccoutBean> shareAccoutBeans = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            shareAccoutBeans = new ArrayList<ShareAccoutBean>();
            ShareAccoutBean shareAccoutBean = null;
            JSONObject jsonObject = null;
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    shareAccoutBean = parseShareAccount(jsonObject);
                    shareAccoutBeans.add(shareAccoutBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return shareAccoutBeans;
    }

    /**
     * Plain Gson conversion; parseDataList reaches it for the securityWarning table.
     */
    public static List<SecurityWarning> parseSecurityWarnings(JSONArray jsonArray) {
        List<SecurityWarning> lists = null;
        lists = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SecurityWarning>>() {

        }.getType());
        return lists;
    }

    /**
     * Gson conversion of warning members. warningMemberToJson writes the reverse direction, so its
     * keys must match the field names Gson reads here for a value to survive a round trip.
     */
    public static List<WarningMember> parseWarningMembers(JSONArray jsonArray) {
        List<WarningMember> lists = null;
        lists = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<WarningMember>>() {

        }.getType());
        return lists;
    }

    /**
     * Gson conversion of channel collections, also reached through parseDataList for the
     * channelCollection table.
     */
    public static List<ChannelCollection> parseChannelCollections(JSONArray jsonArray) {
        List<ChannelCollection> lists = null;
        lists = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<ChannelCollection>>() {
        }.getType());
        return lists;
    }

    /**
     * Any exception is printed and turned into an empty list, including a null jsonArray or a Gson
     * type mismatch. Callers therefore get either the parsed list or an empty one, never an
     * exception and never null.
     */
    public static List<AppSetting> parseAppSettings(JSONArray jsonArray) {
        try {
            List<AppSetting> lists = null;
            lists = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AppSetting>>() {
            }.getType());
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<AppSetting>();
    }

    /**
     * Same catch-all pattern as parseAppSettings: a failure of any kind gives an empty
     * AppSettingLanguage list.
     */
    public static List<AppSettingLanguage> parseAppSettingLanguages(JSONArray jsonArray) {
        try {
            List<AppSettingLanguage> lists = null;
            lists = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AppSettingLanguage>>() {
            }.getType());
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<AppSettingLanguage>();
    }

    /**
     * Catch-all Gson conversion. Navigation tab rows come back as a list, or as an empty list
     * after the exception is printed.
     */
    public static List<AppNaviTab> parseAppNaviTabs(JSONArray jsonArray) {
        try {
            List<AppNaviTab> lists = null;
            lists = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AppNaviTab>>() {
            }.getType());
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<AppNaviTab>();
    }

    /**
     * Null input returns null without parsing. Any exception from JsonParser2 is printed and also
     * gives null, so the declared JSONException is never thrown from this body.
     */
    public static Account parseAccount(JSONObject jsonObject) throws JSONException {
        Account account = null;
        if (jsonObject != null) {
            try {
                account = JsonParser2.getInstance().fromJson2(jsonObject.toString(), Account.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return account;
    }

    /**
     * Writes linkageId into the caller's JSONObject before conversion. The passed object is
     * changed in place, and the parsed LinkageOutput carries that id, replacing any linkageId the
     * JSON already had. Nothing is written when StringUtil reports linkageId as empty.
     */
    public static LinkageOutput parseLinkageOutput(String uid, String linkageId, JSONObject jsonObject) throws JSONException {
        if (!StringUtil.isEmpty(linkageId)) {
            jsonObject.put("linkageId", linkageId);
        }
        LinkageOutput linkageOutput = JsonParser2.getInstance().fromJson2(jsonObject.toString(), LinkageOutput.class);
        return linkageOutput;
    }

    /**
     * Gson fills the account, then the caller's uid is used only if the JSON gave none.
     * TextUtils.isEmpty treats both null and a zero-length string as missing. jsonObject must be
     * non-null.
     */
    public static ThirdAccount parseThirdAccount(String uid, JSONObject jsonObject) throws JSONException {
        ThirdAccount thirdAccount = new Gson().fromJson(jsonObject.toString(), ThirdAccount.class);
        if (TextUtils.isEmpty(thirdAccount.getUid())) {
            thirdAccount.setUid(uid);
        }
        return thirdAccount;
    }

    /**
     * Takes raw JSON text rather than an org.json object. Gson returns null for a null string, so
     * the result can be null.
     */
    public static DistributionBoxData parseConfigBean(String jsonBean) {
        DistributionBoxData configBean = null;
        Gson gson = new Gson();
        configBean = gson.fromJson(jsonBean, DistributionBoxData.class);
        return configBean;
    }

    /**
     * Reads the envelope fields first, then parses the data string as a nested object and fills
     * the holder that matches infoType. All seven holder objects are created up front and attached
     * to the result whatever the type; only the one matching the branch is filled. The common,
     * hub-update and program messages are attached only inside their own branches. serial is read
     * with getLong, so a push without it throws JSONException. An infoType with no branch still
     * gives a message with its envelope fields set.
     */
    public static InfoPushMsg parseInfoPushMsg(Context context, JSONObject jsonObject) throws JSONException {
        String pushCmd = jsonObject.optString("cmd");
        long pushSerial = jsonObject.getLong("serial");
        String pushMessageId = jsonObject.optString("messageId");
        // Starts from the family cached as current. It is replaced only when the push carries a
        // non-null familyId.
        String pushFamilyId = FamilyCache.getCurrentFamilyId();
        if (!jsonObject.isNull("familyId")) {
            pushFamilyId = jsonObject.optString("familyId");
        }
        int pushInfoType = jsonObject.optInt("infoType");
        int pushDeviceAction = jsonObject.optInt("action");
        int pushPageId = jsonObject.optInt("pageId");
        String pushUrl = jsonObject.optString("url");
        String pushStringText = jsonObject.optString("text");
        // -1 stands for an absent or null messageType. optInt alone would give 0 for a missing
        // key, which could not be told apart from a real 0.
        int pushMessagePart = -1;
        if (!jsonObject.isNull("messageType")) {
            pushMessagePart = jsonObject.optInt("messageType");
        }
        String pushData = null;

        InfoPushTimerInfo pushTimerInfo = new InfoPushTimerInfo();
        InfoPushPropertyReportInfo infoPushPropertyReportInfo = new InfoPushPropertyReportInfo();
        InfoPushTimerSetInfo infoPushTimerSetInfo = new InfoPushTimerSetInfo();
        InfoPushDeviceOnlineInfo infoPushDeviceOnlineInfo = new InfoPushDeviceOnlineInfo();
        InfoPushInviteFamilyResponseInfo infoPushInviteFamilyResponseInfo = new InfoPushInviteFamilyResponseInfo();
        InfoPushSensorSetInfo infoPushSensorSetInfo = new InfoPushSensorSetInfo();
        InfoPushCountdownInfo infoPushCountdownInfo = new InfoPushCountdownInfo();
        InfoPushMsg mInfoPushMsg = new InfoPushMsg();


        // optString returns the data value as text, so a nested object is parsed again on the next
        // line. If data is absent or not an object, that constructor throws and the whole method
        // fails with JSONException.
        pushData = jsonObject.optString("data");
        JSONObject dataJsonObject = new JSONObject(pushData);
        // The top-level deviceId is taken from data for every infoType, before the type-specific
        // branches, which may read it again for their own holders.
        if (!dataJsonObject.isNull("deviceId")) {
            mInfoPushMsg.setDeviceId(dataJsonObject.optString("deviceId"));
        }
        // This branch and the infoType 3 branch both write into pushTimerInfo. This one also
        // records the device, time, order and the four value fields.
        if (pushInfoType == 0) {
            String pushTimingId = dataJsonObject.optString("timingId");
            int pushStatus = dataJsonObject.optInt("status");

            String pushDeviceId = dataJsonObject.optString("deviceId");
            int pushTime = dataJsonObject.optInt("time");
            String pushOrder = "";
            // has() is used rather than isNull(), so a key that is present with a JSON null value
            // still takes the opt reader's result. Absent keys keep the defaults: an empty order
            // and 0 for each value.
            if (dataJsonObject.has("order")) {
                pushOrder = dataJsonObject.optString("order");
            }

            int pushValue1 = 0;
            if (dataJsonObject.has("value1")) {
                pushValue1 = dataJsonObject.optInt("value1");
            }

            int pushValue2 = 0;
            if (dataJsonObject.has("value2")) {
                pushValue2 = dataJsonObject.optInt("value2");
            }

            int pushValue3 = 0;
            if (dataJsonObject.has("value3")) {
                pushValue3 = dataJsonObject.optInt("value3");
            }

            int pushValue4 = 0;
            if (dataJsonObject.has("value4")) {
                pushValue4 = dataJsonObject.optInt("value4");
            }

            pushTimerInfo.setTimingId(pushTimingId);
            pushTimerInfo.setStatus(pushStatus);
            pushTimerInfo.setDeviceId(pushDeviceId);
            pushTimerInfo.setTime(pushTime);
            pushTimerInfo.setOrder(pushOrder);
            pushTimerInfo.setValue1(pushValue1);
            pushTimerInfo.setValue2(pushValue2);
            pushTimerInfo.setValue3(pushValue3);
            pushTimerInfo.setValue4(pushValue4);
        } else if (pushInfoType == 1
                || pushInfoType == 12
                || pushInfoType == 13
                || pushInfoType == 39) {
            String pushDeviceId = dataJsonObject.optString("deviceId");
            int time = dataJsonObject.optInt("time");
            int deviceType = dataJsonObject.optInt("deviceType");
            int subDeviceType = dataJsonObject.optInt("subDeviceType");
            // isAlarm defaults to 0 when it is absent or JSON null.
            int isAlarm = !dataJsonObject.isNull("isAlarm") ? dataJsonObject.optInt("isAlarm") : 0;
            if (!dataJsonObject.isNull("payload")) {
                // payload is parsed again from its text form by Gson into PayloadData before its
                // type is checked.
                PayloadData payloadData = new Gson().fromJson(dataJsonObject.optString("payload"), PayloadData.class);
                // payload type 12 plays the lock sound
                if (payloadData.getType() == 12) {
                    // A new SoundPool is built for each matching payload. load returns before the
                    // sample is decoded, so playback is started from the load-complete callback.
                    SoundPool sp = new SoundPool(10, 1, 5);
                    sp.load(context, R.raw.lock, 1);
                    sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(SoundPool soundPool, int sampleId,
                                                   int status) {
                            soundPool.play(1, 1, 1, 0, 0, 1);
                        }
                    });
                }
                infoPushPropertyReportInfo.setPayloadData(payloadData);
            }
            infoPushPropertyReportInfo.setIsAlarm(isAlarm);
            infoPushPropertyReportInfo.setDeviceId(pushDeviceId);
            infoPushPropertyReportInfo.setTime(time);
            infoPushPropertyReportInfo.setDeviceType(deviceType);
            infoPushPropertyReportInfo.setSubDeviceType(subDeviceType);
        } else if (pushInfoType == 3) {
            String pushTimingId = dataJsonObject.optString("timingId");
            int pushStatus = dataJsonObject.optInt("status");

            pushTimerInfo.setTimingId(pushTimingId);
            pushTimerInfo.setStatus(pushStatus);
        } else if (pushInfoType == 4) {
            String pushDeviceId = dataJsonObject.optString("deviceId");
            int pushStatus = dataJsonObject.optInt("status");

            infoPushTimerSetInfo.setDeviceId(pushDeviceId);
            infoPushTimerSetInfo.setStatus(pushStatus);
        } else if (pushInfoType == 5) {
            String pushDeviceId = dataJsonObject.optString("deviceId");
            int pushOnline = dataJsonObject.optInt("online");

            infoPushDeviceOnlineInfo.setDeviceId(pushDeviceId);
            infoPushDeviceOnlineInfo.setOnline(pushOnline);
        } else if (pushInfoType == 32) {
            String userId = dataJsonObject.optString("userId");
            String userName = dataJsonObject.optString("userName");
            String phone = dataJsonObject.optString("phone");
            String email = dataJsonObject.optString("email");
            String familyInviteId = dataJsonObject.optString("familyInviteId");
            String familyId = dataJsonObject.optString("familyId");
            String familyName = dataJsonObject.optString("familyName");

            infoPushInviteFamilyResponseInfo.setUserId(userId);
            infoPushInviteFamilyResponseInfo.setUserName(userName);
            infoPushInviteFamilyResponseInfo.setPhone(phone);
            infoPushInviteFamilyResponseInfo.setEmail(email);
            infoPushInviteFamilyResponseInfo.setFamilyInviteId(familyInviteId);
            infoPushInviteFamilyResponseInfo.setFamilyId(familyId);
            infoPushInviteFamilyResponseInfo.setFamilyName(familyName);
        } else if (pushInfoType == 8) {
            String pushDeviceId = dataJsonObject.optString("deviceId");
            int pushStatus = dataJsonObject.optInt("status");
            String pushStartTime = dataJsonObject.optString("startTime");
            String pushEndTime = dataJsonObject.optString("endTime");
            int pushWeek = dataJsonObject.optInt("week");

            infoPushSensorSetInfo.setDeviceId(pushDeviceId);
            infoPushSensorSetInfo.setStatus(pushStatus);
            infoPushSensorSetInfo.setStartTime(pushStartTime);
            infoPushSensorSetInfo.setEndTime(pushEndTime);
            infoPushSensorSetInfo.setWeek(pushWeek);
        } else if (pushInfoType == 11) {
            String pushCountdownId = dataJsonObject.optString("countdownId");
            String deviceId = dataJsonObject.optString("deviceId");
            int pushStartTime = dataJsonObject.optInt("startTime");
            int pushTime = dataJsonObject.optInt("time");
            int pushStatus = dataJsonObject.optInt("status");

            infoPushCountdownInfo.setCountdownId(pushCountdownId);
            infoPushCountdownInfo.setStatus(pushStatus);
            infoPushCountdownInfo.setStartTime(pushStartTime);
            // The holder's time is an end point: time is multiplied by 60 and added to startTime.
            // For example, startTime 1000 with time 5 gives 1300.
            infoPushCountdownInfo.setTime(pushStartTime + pushTime * 60);
            infoPushCountdownInfo.setDeviceId(deviceId);
        } else if (pushInfoType == 10) {
            String pushCountdownId = dataJsonObject.optString("countdownId");
            int pushStartTime = dataJsonObject.optInt("startTime");
            int pushTime = dataJsonObject.optInt("time");
            int pushStatus = dataJsonObject.optInt("status");

            infoPushCountdownInfo.setCountdownId(pushCountdownId);
            infoPushCountdownInfo.setStatus(pushStatus);
            infoPushCountdownInfo.setStartTime(pushStartTime);
            infoPushCountdownInfo.setTime(pushStartTime + pushTime * 60);
        } else if (pushInfoType == 14
                || pushInfoType == 15) {

            // uid stays null when it is absent or JSON null, instead of taking an opt default.
            String pushUid = null;
            if (!dataJsonObject.isNull("uid")) {
                pushUid = dataJsonObject.optString("uid");
            }

            String pushDeviceId = dataJsonObject.optString("deviceId");
            // When data has no time, the fallback is the current time in whole seconds, cast to
            // int.
            int nowTime = (int) (System.currentTimeMillis() / 1000);
            int pushTime = !dataJsonObject.isNull("time") ? dataJsonObject.optInt("time") : nowTime;


            CommonInfoPushMsg msg = new CommonInfoPushMsg();
            msg.setUid(pushUid);
            msg.setDeviceId(pushDeviceId);
            msg.setTime(pushTime);
            mInfoPushMsg.setCommonInfoPushMsg(msg);
        }else if(pushInfoType == 16){
            String pushUid = dataJsonObject.optString("uid");
            int pushUpgradeStatus = dataJsonObject.optInt("upgradeStatus");
            int pushTimestamp = dataJsonObject.optInt("timestamp");

            InfoPushHubUpdateMsg msg = new InfoPushHubUpdateMsg();
            msg.setUid(pushUid);
            msg.setUpgradeStatus(pushUpgradeStatus);
            msg.setTimestamp(pushTimestamp);
            msg.setTime(pushTimestamp);
            mInfoPushMsg.setInfoPushHubUpdateMsg(msg);
        }else if(pushInfoType == 18 || pushInfoType == 19){
            InfoPushProgram program = new InfoPushProgram();
            String pushUid = dataJsonObject.optString("uid");
            String pushDeviceId = dataJsonObject.optString("deviceId");
            long pushTime = dataJsonObject.getLong("time");

            program.setUid(pushUid);
            program.setDeviceId(pushDeviceId);
            program.setTime(pushTime);
            mInfoPushMsg.setInfoPushProgram(program);
        }
        mInfoPushMsg.setCmd(pushCmd);
        mInfoPushMsg.setSerial(pushSerial);
        // userId comes from the locally cached current user, not from the push body.
        String userId = UserCache.getCurrentUserId(context);
        mInfoPushMsg.setUserId(userId);
        mInfoPushMsg.setFamilyId(pushFamilyId);
        mInfoPushMsg.setMessageId(pushMessageId);
        mInfoPushMsg.setText(pushStringText);
        mInfoPushMsg.setInfoType(pushInfoType);
        mInfoPushMsg.setAction(pushDeviceAction);
        mInfoPushMsg.setPageId(pushPageId);
        mInfoPushMsg.setUrl(pushUrl);
        // unRead is always set to 0 for a newly parsed push, whatever the envelope contains.
        mInfoPushMsg.setUnRead(0);
        mInfoPushMsg.setMessageType(pushMessagePart);
        mInfoPushMsg.setPushTimerInfo(pushTimerInfo);
        mInfoPushMsg.setPushPropertyReportInfo(infoPushPropertyReportInfo);
        mInfoPushMsg.setPushTimerSetInfo(infoPushTimerSetInfo);
        mInfoPushMsg.setPushDeviceOnlineInfo(infoPushDeviceOnlineInfo);
        mInfoPushMsg.setInfoPushInviteFamilyResponseInfo(infoPushInviteFamilyResponseInfo);
        mInfoPushMsg.setPushSensorSetInfo(infoPushSensorSetInfo);
        mInfoPushMsg.setPushCountdownInfo(infoPushCountdownInfo);
        // The raw data text is kept alongside the typed holders, so consumers can read fields this
        // parser does not extract.
        mInfoPushMsg.setJsonData(pushData);

        return mInfoPushMsg;
    }


    /**
     * Returns null when apiName is empty, information is null or empty, or apiName matches no
     * branch; otherwise it returns the list from that table's parser. Table names are matched
     * exactly, case-sensitive. Parsers treat uid differently: some fill it only where it is
     * missing, timing and timingGroup overwrite it when uid is non-empty, and security overwrites
     * it always.
     */
    public static List<?> parseDataList(Context context, String uid, String apiName, JSONArray information) throws JSONException {
        List<?> dataList = null;
        if (!StringUtil.isEmpty(apiName) && information != null && information.length() > 0) {
            if (apiName.equals("account")) {
                dataList = parseAccounts(information);
            } else if (apiName.equals("authorityNew")) {
                dataList = parseAuthorityNews(information);
            } else if (apiName.equals("authority")) {
                dataList = parseAuthorities(information);
            } else if (apiName.equals("deviceStatus")) {
                // The missing uids of deviceStatus rows are filled after parsing, and only when a
                // uid was passed in. Rows that already carry a uid keep it.
                dataList = parseDeviceStatuses(information);
                if (!TextUtils.isEmpty(uid)) {
                    DeviceStatus deviceStatus = null;
                    for (Object object : dataList) {
                        // The cast is needed because dataList is declared as List<?>. The list
                        // here is the one parseDeviceStatuses just built.
                        deviceStatus = (DeviceStatus) object;
                        if (TextUtils.isEmpty(deviceStatus.getUid())) {
                            deviceStatus.setUid(uid);
                        }
                    }
                }
            } else if (apiName.equals("deviceJoinIn")) {
                dataList = parseDeviceJoinIns(uid, information);
            } else if (apiName.equals("device")) {
                // Device rows get the same fill-if-missing uid step, and each device is logged. No
                // logging happens when uid is empty, because the loop is inside the uid check.
                dataList = DataParser.parseDevices(information);
                if (!TextUtils.isEmpty(uid)) {
                    Device device = null;
                    for (Object object : dataList) {
                        device = (Device) object;
                        if (TextUtils.isEmpty(device.getUid())) {
                            device.setUid(uid);
                        }
                        MyLogger.kLog().d(device);
                    }
                }
            } else if (apiName.equals("floor")) {
                dataList = DataParser.parseFloors(uid, information);
            } else if (apiName.equals("room")) {
                dataList = DataParser.parseRooms(uid, information);
                // The raw array text is logged, not the parsed rooms.
                MyLogger.llog().d("ParseData RoomList:" + information);
            } else if (apiName.equals("scene")) {
                dataList = DataParser.parseScenes(uid, information);
            } else if (apiName.equals("sceneBind")) {
                dataList = DataParser.parseSceneBinds(information);
            } else if (apiName.equals("remoteBind")) {
                // The remoteBind table goes through JsonParser2 rather than Gson.
                dataList = DataParser.parseRemoteBinds(information);
            } else if (apiName.equals("standardIrDevice")) {
                dataList = DataParser.parseStandardIrDevices(information);
            } else if (apiName.equals("deviceIr")) {
                dataList = DataParser.parseDeviceIrs(information);
            } else if (apiName.equals("standardIr")) {
                dataList = DataParser.parseStandardIrs(information);
            } else if (apiName.equals("timing")) {
                // parseTimingList overwrites each uid with the caller's when the caller's uid is
                // non-empty.
                dataList = DataParser.parseTimingList(uid, information);
            } else if (apiName.equals("cameraInfo")) {
                dataList = DataParser.parseCameraInfos(uid, information);
            } else if (apiName.equals("gateway")) {
                dataList = DataParser.parseGateways(uid, information);
            } else if (apiName.equals("userGatewayBind")) {
                dataList = DataParser.parseUserGatewayBinds(information);
            } else if (apiName.equals("message")) {
                dataList = DataParser.parseMessages(information);
            } else if (apiName.equals("messageCommon")) {
                dataList = DataParser.parseMessageCommons(information);
            } else if (apiName.equals("messagePush")) {
                dataList = DataParser.parseMessagePushes(information);
            } else if (apiName.equals("linkage")) {
                dataList = DataParser.parseLinkages(uid, information);
            } else if (apiName.equals("linkageCondition")) {
                // An empty linkageId is passed, so conditions without a linkageId of their own get
                // an empty one written into their JSON before they are parsed.
                dataList = DataParser.parseLinkageConditions(uid, "", information);
            } else if (apiName.equals("linkageOutput")) {
                dataList = DataParser.parseLinkageOutputs(uid, "", information);
            } else if (apiName.equals("frequentlyMode")) {
                dataList = DataParser.parseFrequentlyModes(information);
            } else if (apiName.equals("countdown")) {
                dataList = DataParser.parseCountdowns(information);
            } else if (apiName.equals("authorizedUnlock")) {
                dataList = DataParser.parseAuthUnlockDatas(information);
            } else if (apiName.equals("doorUser")) {
                dataList = DataParser.parseDoorUsers(information);
            } else if (apiName.equals("dStatus")) {
                // The dStatus, mStatus and rStatus tables come back as untyped Gson values (maps
                // and Doubles), not model objects.
                dataList = DataParser.parseDStatusList(information);
            } else if (apiName.equals("mStatus")) {
                dataList = DataParser.parseMStatusList(information);
            } else if (apiName.equals("rStatus")) {
                dataList = DataParser.parseRStatusList(information);
            } else if (apiName.equals("security")) {
                // The argument order differs here: parseSecurities takes the array first and uid
                // second.
                dataList = DataParser.parseSecurities(information, uid);
            } else if (apiName.equals("thirdAccount")) {
                dataList = DataParser.parseThirdAccounts(uid, information);
            } else if (apiName.equals("kkDevice")) {
                dataList = DataParser.parseKKDevices(information);
            } else if (apiName.equals("kkIr")) {
                dataList = DataParser.parseKKIrs(information);
            } else if (apiName.equals("channelCollection")) {
                dataList = DataParser.parseChannelCollections(information);
            } else if (apiName.equals("energyUpload")) {
                // energyUpload gives untyped values, while the day, week and month tables that
                // follow map to typed classes.
                dataList = DataParser.parseEnergyUploads(information);
            } else if (apiName.equals("energyUploadDay")) {
                dataList = DataParser.parseEnergyUploadDays(information);
            } else if (apiName.equals("energyUploadWeek")) {
                dataList = DataParser.parseEnergyUploadWeeks(information);
            } else if (apiName.equals("energyUploadMonth")) {
                dataList = DataParser.parseEnergyUploadMonths(information);
            } else if (apiName.equals("timingGroup")) {
                dataList = DataParser.parseTimingGroups(uid, information);
            } else if (apiName.equals("deviceSetting")) {
                dataList = DataParser.parseDeviceSettings(information);
            } else if (apiName.equals("statusRecord")) {
                dataList = DataParser.parseStatusRecords(information);
            } else if (apiName.equals("securityWarning")) {
                dataList = DataParser.parseSecurityWarnings(information);
            } else if (apiName.equals("warningMember")) {
                dataList = DataParser.parseWarningMembers(information);
            } else if (apiName.equals("sensorDataDay")) {
                // The three sensorData period tables map to the average-concentration classes for
                // day, week and month; sensorDataLast maps to SensorData.
                dataList = DataParser.parseAvgConcentrationDays(information);
            } else if (apiName.equals("sensorDataWeek")) {
                dataList = DataParser.parseAvgConcentrationWeeks(information);
            } else if (apiName.equals("sensorDataMonth")) {
                dataList = DataParser.parseAvgConcentrationMonths(information);
            } else if (apiName.equals("sensorEvent")) {
                dataList = DataParser.parseSensorEvents(information);
            } else if (apiName.equals("sensorDataLast")) {
                dataList = DataParser.parseSensorDataLasts(information);
            } else if (apiName.equals("family")) {
                dataList = DataParser.parseFamilies(information);
            } else if (apiName.equals("familyInvite")) {
                dataList = DataParser.parseFamilyInvites(information);
            } else if (apiName.equals("familyMember")) {
                // familyMember rows are parsed as FamilyUsers.
                dataList = DataParser.parseFamilyUsers(information);
            } else if (apiName.equals("deviceBrand")) {
                dataList = DataParser.parseDeviceBrands(information);
            } else if (apiName.equals("groupTable")) {
                // groupTable rows go through the strict parseGroup, so an incomplete row cuts the
                // list short there.
                dataList = DataParser.parseGroups(uid, information);
            } else if (apiName.equals("groupMember")) {
                dataList = DataParser.parseGroupMembers(uid, information);
            }
        }
        return dataList;
    }

    /**
     * Null or empty input returns null. Before each element is converted, a missing or JSON-null
     * linkageId in that element is set to the caller's value, so the caller's array elements are
     * changed in place. A JSONException stops the loop.
     */
    public static List<LinkageCondition> parseLinkageConditions(String uid, String linkageId, JSONArray jsonArray) {
        List<LinkageCondition> linkageConditions = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            linkageConditions = new ArrayList<LinkageCondition>();
            LinkageCondition linkageCondition = null;
            JSONObject jsonObject = null;
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.isNull("linkageId")) {
                        jsonObject.put("linkageId", linkageId);
                    }
                    linkageCondition = parseLinkageCondition(uid, jsonObject);
                    linkageConditions.add(linkageCondition);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return linkageConditions;
    }

    /**
     * Null or empty input returns null. parseGroup reads most keys with strict getters, so one
     * element missing groupId, groupName, roomId, groupNo, pic, updateTime or delFlag ends the
     * loop, and the groups parsed before it are returned.
     */
    public static List<Group> parseGroups(String uid, JSONArray jsonArray) {
        List<Group> groups = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            groups = new ArrayList<Group>();
            Group group = null;
            JSONObject jsonObject = null;
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    group = parseGroup(uid, jsonObject);
                    groups.add(group);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return groups;
    }

    /**
     * Gson conversion followed by a debug log of each status. The emptiness check guards only the
     * logging loop; the list is returned either way.
     */
    public static List<DeviceStatus> parseDeviceStatuses(JSONArray jsonArray) {
        List<DeviceStatus> deviceStatuses = null;
        deviceStatuses = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<DeviceStatus>>() {
        }.getType());
        if (CollectionUtils.isNotEmpty(deviceStatuses)) {
            for (DeviceStatus deviceStatus : deviceStatuses) {
                MyLogger.kLog().d(deviceStatus);
            }
        }
        return deviceStatuses;
    }

    /**
     * Every Security gets the caller's uid, replacing any uid from the JSON, even when the passed
     * uid is null or empty.
     */
    public static List<Security> parseSecurities(JSONArray jsonArray, String uid) {
        List<Security> securities = null;
        securities = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Security>>() {
        }.getType());
        if (securities != null) {
            for (Security security : securities) {
                security.setUid(uid);
            }
        }
        return securities;
    }

    /**
     * Writes the five warning-member fields under fixed keys. org.json's put removes a key whose
     * value is null, so a null getter leaves that key out of the object rather than writing JSON
     * null.
     */
    public static JSONObject warningMemberToJson(WarningMember mWarningMember)
            throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("warningMemberId", mWarningMember.getWarningMemberId());
        jsonObject.put("secWarningId", mWarningMember.getSecWarningId());
        jsonObject.put("memberSortNum", mWarningMember.getMemberSortNum());
        jsonObject.put("memberName", mWarningMember.getMemberName());
        jsonObject.put("memberPhone", mWarningMember.getMemberPhone());
        return jsonObject;
    }


    /**
     * Catch-all Gson conversion of navigation tab language rows; any failure gives an empty list.
     */
    public static List<AppNaviTabLanguage> parseAppNaviTabLanguages(JSONArray jsonArray) {
        try {
            List<AppNaviTabLanguage> lists = null;
            lists = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AppNaviTabLanguage>>() {
            }.getType());
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<AppNaviTabLanguage>();
    }

    /**
     * Catch-all Gson conversion of product types. A null array is caught like any other exception
     * and gives an empty list.
     */
    public static List<AppProductType> parseAppProductTypes(JSONArray jsonArray) {
        try {
            List<AppProductType> lists = null;
            lists = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AppProductType>>() {
            }.getType());
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<AppProductType>();
    }

    /**
     * Same pattern for product type language rows: the parsed list, or an empty one after printing
     * the exception.
     */
    public static List<AppProductTypeLanguage> parseAppProductTypeLanguages(JSONArray jsonArray) {
        try {
            List<AppProductTypeLanguage> lists = null;
            lists = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AppProductTypeLanguage>>() {
            }.getType());
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<AppProductTypeLanguage>();
    }


    /**
     * Catch-all Gson conversion of the centre entries, with an empty-list fallback on any
     * exception.
     */
    public static List<AppMyCenter> parseAppMyCenters(JSONArray jsonArray) {
        try {
            List<AppMyCenter> lists = null;
            lists = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AppMyCenter>>() {
            }.getType());
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<AppMyCenter>();
    }

    /**
     * Language rows for the centre entries, with the same empty-list fallback on failure.
     */
    public static List<AppMyCenterLanguage> parseAppMyCenterLanguages(JSONArray jsonArray) {
        try {
            List<AppMyCenterLanguage> lists = null;
            lists = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AppMyCenterLanguage>>() {
            }.getType());
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<AppMyCenterLanguage>();
    }


    /**
     * Private, and reached only through parseDataList, which has already ruled out a null or empty
     * array.
     */
    private static List<Account> parseAccounts(JSONArray jsonArray) {
        List<Account> accounts;
        accounts = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Account>>() {
        }.getType());
        return accounts;
    }

    /**
     * Reached through parseDataList for the authorityNew table; plain Gson conversion.
     */
    private static List<AuthorityNew> parseAuthorityNews(JSONArray jsonArray) {
        List<AuthorityNew> authorityNews;
        authorityNews = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AuthorityNew>>() {
        }.getType());
        return authorityNews;
    }

    /**
     * Reached through parseDataList for the authority table; plain Gson conversion.
     */
    private static List<Authority> parseAuthorities(JSONArray jsonArray) {
        List<Authority> authorities;
        authorities = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Authority>>() {
        }.getType());
        return authorities;
    }

    /**
     * Reached through parseDataList for the deviceBrand table; plain Gson conversion.
     */
    private static List<DeviceBrand> parseDeviceBrands(JSONArray jsonArray) {
        List<DeviceBrand> deviceBrands;
        deviceBrands = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<DeviceBrand>>() {
        }.getType());
        return deviceBrands;
    }

    /**
     * Reached only through parseDataList. Standard IR device rows are mapped as they are, with no
     * uid step.
     */
    private static List<StandardIrDevice> parseStandardIrDevices(JSONArray jsonArray) {
        List<StandardIrDevice> standardIrDevices;
        standardIrDevices = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<StandardIrDevice>>() {
        }.getType());
        return standardIrDevices;
    }

    /**
     * Standard IR rows are mapped as they are; reached only through parseDataList.
     */
    private static List<StandardIr> parseStandardIrs(JSONArray jsonArray) {
        List<StandardIr> standardIrs;
        standardIrs = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<StandardIr>>() {
        }.getType());
        return standardIrs;
    }

    /**
     * Device IR rows in bulk with no uid handling, unlike parseDeviceIr, which stamps the caller's
     * uid.
     */
    private static List<DeviceIr> parseDeviceIrs(JSONArray jsonArray) {
        List<DeviceIr> deviceIrs;
        deviceIrs = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<DeviceIr>>() {
        }.getType());
        return deviceIrs;
    }

    /**
     * Countdown rows in bulk with no uid handling, unlike parseCountdown, which sets the caller's
     * uid.
     */
    private static List<Countdown> parseCountdowns(JSONArray jsonArray) {
        List<Countdown> countdowns;
        countdowns = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Countdown>>() {
        }.getType());
        return countdowns;
    }

    /**
     * Bulk Gson conversion of user-gateway bindings. parseUserGatewayBind is the single-object
     * variant, which goes through JsonParser2.
     */
    private static List<UserGatewayBind> parseUserGatewayBinds(JSONArray jsonArray) {
        List<UserGatewayBind> userGatewayBinds;
        userGatewayBinds = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<UserGatewayBind>>() {
        }.getType());
        return userGatewayBinds;
    }

    /**
     * Bulk Gson conversion of push settings for the messagePush table.
     */
    private static List<MessagePush> parseMessagePushes(JSONArray jsonArray) {
        List<MessagePush> messagePushes;
        messagePushes = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<MessagePush>>() {
        }.getType());
        return messagePushes;
    }


    /**
     * The uid argument is assigned only when it is non-empty. Otherwise the uid from the JSON is
     * kept.
     */
    public static DeviceStatus parseDeviceStatus(String uid, JSONObject jsonObject) throws JSONException {
        DeviceStatus deviceStatus;
        // Gson always returns an object here because the text of a JSONObject is always a JSON
        // object, so the setUid call below never runs on null.
        deviceStatus = new Gson().fromJson(jsonObject.toString(), DeviceStatus.class);
        if (!TextUtils.isEmpty(uid)) {
            deviceStatus.setUid(uid);
        }
        return deviceStatus;
    }

    /**
     * Reads the nested family member; optString hands Gson the nested object's JSON text. Returns
     * null when the key is absent or JSON null.
     */
    public static Family parseFamily(JSONObject jsonObject) {
        Family family = null;
        if (!jsonObject.isNull("family")) {
            family = new Gson().fromJson(jsonObject.optString("family"), Family.class);
        }
        return family;
    }

    /**
     * Takes raw JSON text; Gson returns null for a null string.
     */
    public static KKDevice parseKKDevice(String content) {
        KKDevice device = null;
        device = new Gson().fromJson(content, KKDevice.class);
        return device;
    }

    /**
     * Direct Gson mapping of the whole object into the remaining call count.
     */
    public static SecLeftCallCount parseSecLeftCallCount(Context context, JSONObject jsonObject) throws JSONException {
        return new Gson().fromJson(jsonObject.toString(), SecLeftCallCount.class);
    }

    /**
     * Null or empty input returns null. Every element goes through parseLinkageOutput with the
     * same linkageId, which may write that id into the element. A non-object element stops the
     * loop.
     */
    public static List<LinkageOutput> parseLinkageOutputs(String uid, String linkageId, JSONArray jsonArray) {
        List<LinkageOutput> linkageOutputs = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            linkageOutputs = new ArrayList<LinkageOutput>();
            LinkageOutput linkageOutput = null;
            JSONObject jsonObject = null;
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                try {
                    jsonObject = jsonArray.getJSONObject(i);
                    linkageOutput = parseLinkageOutput(uid, linkageId, jsonObject);
                    linkageOutputs.add(linkageOutput);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return linkageOutputs;
    }

    /**
     * Unlike parseGroups, there is no null or empty guard here: an empty array gives an empty
     * list, and jsonArray must be non-null. parseGroupMember's strict getters stop the loop at the
     * first incomplete element.
     */
    public static List<GroupMember> parseGroupMembers(String uid, JSONArray jsonArray) {
        List<GroupMember> groupMembers = new ArrayList<GroupMember>();
        GroupMember groupMember = null;
        JSONObject jsonObject = null;
        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                groupMember = parseGroupMember(uid, jsonObject);
                groupMembers.add(groupMember);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return groupMembers;
    }

    /**
     * Plain Gson conversion of frequently used modes.
     */
    public static List<FrequentlyMode> parseFrequentlyModes(JSONArray jsonArray) {
        List<FrequentlyMode> frequentlyModes;
        frequentlyModes = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<FrequentlyMode>>() {
        }.getType());
        return frequentlyModes;
    }

    /**
     * The element's own uid wins; the caller's uid is used only when the key is absent or JSON
     * null. The other fields use opt readers and default to 0. updateTime goes through
     * parseUpdateTime, so a seconds-based timestamp takes priority over the formatted string.
     */
    public static DeviceJoinIn parseDeviceJoinIn(String uid, JSONObject jsonObject) throws JSONException {
        String pushUid;
        if (!jsonObject.isNull("uid")) {
            pushUid = jsonObject.optString("uid");
        } else {
            pushUid = uid;
        }
        String joinInId = null;
        int capabilities = 0;
        int activeType = 0;
        int endpointNum = 0;
        int actualNum = 0;
        String updateTime = null;
        int delFlag = 0;

        String extAddr = null;

        joinInId = jsonObject.optString("joinInId");
        capabilities = jsonObject.optInt("capabilities");
        activeType = jsonObject.optInt("activeType");
        endpointNum = jsonObject.optInt("endpointNum");
        actualNum = jsonObject.optInt("actualNum");

        updateTime = jsonObject.optString("updateTime");
        delFlag = jsonObject.optInt("delFlag");
        extAddr = jsonObject.optString("extAddr");

        DeviceJoinIn deviceJoinIn = new DeviceJoinIn();
        deviceJoinIn.setUid(pushUid);
        deviceJoinIn.setJoinInId(joinInId);
        deviceJoinIn.setCapabilities(capabilities);
        deviceJoinIn.setActiveType(activeType);
        deviceJoinIn.setEndpointNum(endpointNum);


        deviceJoinIn.setUpdateTime(parseUpdateTime(jsonObject));
        deviceJoinIn.setDelFlag(delFlag);
        deviceJoinIn.setExtAddr(extAddr);
        deviceJoinIn.setActualNum(actualNum);
        return deviceJoinIn;
    }


    /**
     * Takes raw JSON text; Gson returns null for a null string, as in parseKKDevice.
     */
    public static KKIr parseKKIr(String content) {
        KKIr ir = null;
        ir = new Gson().fromJson(content, KKIr.class);
        return ir;
    }

    /**
     * Direct Gson mapping. The declared JSONException does not come from Gson, whose errors are
     * unchecked.
     */
    public static ClotheShorseAllStatus parseClotheShorseAllStatus(JSONObject jsonObject) throws JSONException {
        ClotheShorseAllStatus value = new Gson().fromJson(jsonObject.toString(), ClotheShorseAllStatus.class);
        return value;
    }

    /**
     * Collects per-device failures from a group-member update. A missing deviceId or errorCode in
     * any element ends the loop there, keeping the earlier failures.
     */
    public static List<SetGroupMemberFail> parseSetGroupMemberFails(String uid, JSONArray jsonArray) {
        List<SetGroupMemberFail> setGroupMemberFails = new ArrayList<SetGroupMemberFail>();
        SetGroupMemberFail setGroupMemberFail = null;
        JSONObject jsonObject = null;
        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                setGroupMemberFail = parseSetGroupMemberFail(uid, jsonObject);
                setGroupMemberFails.add(setGroupMemberFail);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return setGroupMemberFails;
    }

    /**
     * Plain Gson conversion of authorized-unlock rows.
     */
    public static List<AuthUnlockData> parseAuthUnlockDatas(JSONArray jsonArray) {
        List<AuthUnlockData> authUnlockDatas;
        authUnlockDatas = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AuthUnlockData>>() {
        }.getType());
        return authUnlockDatas;
    }

    /**
     * Every field except uid is required: getString and getInt throw JSONException for any missing
     * key. createTime and updateTime are formatted strings that DateUtil turns into milliseconds.
     */
    public static GroupMember parseGroupMember(String uid, JSONObject jsonObject) throws JSONException {
        String pushUid = null;
        if (!jsonObject.isNull("uid")) {
            pushUid = jsonObject.getString("uid");
        } else {
            pushUid = uid;
        }
        int delFlag = 0;
        String groupMemberId = null;
        String deviceId = null;
        String groupId = null;
        String createTime = null;
        String updateTime = null;

        groupMemberId = jsonObject.getString("groupMemberId");
        deviceId = jsonObject.getString("deviceId");
        groupId = jsonObject.getString("groupId");
        createTime = jsonObject.getString("createTime");
        delFlag = jsonObject.getInt("delFlag");
        updateTime = jsonObject.getString("updateTime");

        GroupMember groupMember = new GroupMember();
        groupMember.setUid(pushUid);
        groupMember.setGroupId(groupId);
        groupMember.setGroupMemberId(groupMemberId);
        groupMember.setDeviceId(deviceId);
        long createTimeMillisecond = DateUtil.dateStrToMillisecond(createTime);
        groupMember.setCreateTime(createTimeMillisecond);
        long updateTimeMillisecond = DateUtil.dateStrToMillisecond(updateTime);
        groupMember.setUpdateTime(updateTimeMillisecond);
        groupMember.setDelFlag(delFlag);
        return groupMember;
    }


    /**
     * Direct Gson mapping of a single countdown object.
     */
    public static ClotheShorseCountdown parseClotheShorseCountdown(JSONObject jsonObject) throws JSONException {
        return new Gson().fromJson(jsonObject.toString(), ClotheShorseCountdown.class);
    }

    /**
     * Reads each element with optJSONObject and lets parseBindId choose sceneBindId, falling back
     * to remoteBindId. The list keeps array order, one id per element.
     */
    public static List<String> parseSceneBindIds(String uid, JSONArray jsonArray) {
        List<String> bindIds = new ArrayList<String>();
        String bindId = null;
        JSONObject jsonObject = null;
        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            jsonObject = jsonArray.optJSONObject(i);
            bindId = parseBindId(uid, jsonObject);
            bindIds.add(bindId);
        }
        return bindIds;
    }

    /**
     * When the list has elements, each one is logged; otherwise the empty list itself is logged.
     */
    public static List<DoorUserData> parseDoorUsers(JSONArray jsonArray) {
        List<DoorUserData> doorUsers = null;
        doorUsers = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<DoorUserData>>() {
        }.getType());
        if (CollectionUtils.isNotEmpty(doorUsers)) {
            for (DoorUserData doorUser : doorUsers) {
                MyLogger.kLog().d(doorUser);
            }
        } else {
            MyLogger.kLog().d(doorUsers);
        }
        return doorUsers;
    }

    /**
     * The element's uid wins over the caller's. deviceId, paramId, paramType, paramValue, delFlag
     * and updateTime are all required and read with strict getters. updateTime is a formatted
     * string converted by DateUtil, without the updateTimeSec path that parseUpdateTime offers.
     */
    public static DeviceSetting parseDeviceSetting(String uid, JSONObject jsonObject) throws JSONException {
        String pushUid;
        if (!jsonObject.isNull("uid")) {
            pushUid = jsonObject.getString("uid");
        } else {
            pushUid = uid;
        }
        String deviceId = null;
        int delFlag = 0;
        String paramId = null;
        String paramValue = null;
        int paramType = 0;
        String updateTime = null;

        deviceId = jsonObject.getString("deviceId");
        paramId = jsonObject.getString("paramId");
        paramType = jsonObject.getInt("paramType");
        paramValue = jsonObject.getString("paramValue");
        delFlag = jsonObject.getInt("delFlag");
        updateTime = jsonObject.getString("updateTime");

        DeviceSetting deviceSetting = new DeviceSetting();
        deviceSetting.setUid(pushUid);
        deviceSetting.setDeviceId(deviceId);
        deviceSetting.setParamId(paramId);
        deviceSetting.setParamType(paramType);
        deviceSetting.setParamValue(paramValue);
        long updateTimeMillisecond = DateUtil.dateStrToMillisecond(updateTime);
        deviceSetting.setUpdateTime(updateTimeMillisecond);
        deviceSetting.setDelFlag(delFlag);

        return deviceSetting;
    }


    /**
     * Null input returns null. Any exception from JsonParser2 is printed and gives null instead of
     * being thrown.
     */
    public static Floor parseFloor(JSONObject jsonObject) throws JSONException {
        Floor floor = null;
        if (jsonObject != null) {
            try {
                floor = JsonParser2.getInstance().fromJson2(jsonObject.toString(), Floor.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return floor;
    }

    /**
     * No try block is needed because optJSONObject and parseBindFail's opt readers do not throw
     * JSONException. There is one BindFail per element, in array order.
     */
    public static List<BindFail> parseBindFailList(String uid, JSONArray jsonArray) {
        List<BindFail> bindFails = new ArrayList<BindFail>();
        BindFail bindFail = null;
        JSONObject jsonObject = null;
        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            jsonObject = jsonArray.optJSONObject(i);
            bindFail = parseBindFail(uid, jsonObject);
            bindFails.add(bindFail);
        }
        return bindFails;
    }

    /**
     * Untyped Gson conversion, the same as the other raw-list methods: objects come back as maps
     * and numbers as Doubles.
     */
    public static List<Object> parseRawListOne(JSONArray jsonArray) {
        List<Object> rawListOne;
        rawListOne = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Object>>() {
        }.getType());
        return rawListOne;
    }


    /**
     * Null input returns null. A JsonParser2 failure is printed and also gives null.
     */
    public static Room parseRoom(JSONObject jsonObject) throws JSONException {
        Room room = null;
        if (jsonObject != null) {
            try {
                room = JsonParser2.getInstance().fromJson2(jsonObject.toString(), Room.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return room;
    }

    /**
     * itemId is -1 when it is absent or JSON null. deviceId and errorCode are required, so either
     * one missing throws JSONException.
     */
    public static SetGroupMemberFail parseSetGroupMemberFail(String uid, JSONObject jsonObject) throws JSONException {
        int errorCode = 0;
        int itemId = -1;
        String deviceId = null;

        if (!jsonObject.isNull("itemId")) {
            itemId = jsonObject.getInt("itemId");
        } else {
            itemId = -1;
        }
        deviceId = jsonObject.getString("deviceId");
        errorCode = jsonObject.getInt("errorCode");

        SetGroupMemberFail setGroupMemberFail = new SetGroupMemberFail();
        setGroupMemberFail.setItemId(itemId);
        setGroupMemberFail.setDeviceId(deviceId);
        setGroupMemberFail.setErrorCode(errorCode);
        return setGroupMemberFail;
    }

    /**
     * Overwrites each Timing's uid with the caller's when the caller gives one, so a uid from the
     * JSON does not survive. With an empty uid the parsed values are kept.
     */
    public static List<Timing> parseTimingList(String uid, JSONArray jsonArray) {
        List<Timing> timings;
        timings = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Timing>>() {
        }.getType());
        if (timings != null && !StringUtil.isEmpty(uid)) {
            for (Timing timing : timings) {
                timing.setUid(uid);
            }
        }
        return timings;
    }

    /**
     * Direct Gson conversion of hourly sensor rows.
     */
    public static List<SensorHourData> parseSensorHourDatas(JSONArray jsonArray) {
        return new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SensorHourData>>() {
        }.getType());
    }


    /**
     * uid is always set from the argument. For device types that ProductManage reports through
     * isCLH, a model id cached for that uid replaces the parsed model when it is present. The
     * cache must be filled beforehand for the replacement to happen.
     */
    public static Device parseDeviceWithModel(String uid, JSONObject jsonObject) throws JSONException {
        Device device = new Gson().fromJson(jsonObject.toString(), Device.class);
        device.setUid(uid);
        if (ProductManage.getInstance().isCLH(device.getDeviceType())) {
            String modelId = DeviceModelCache.getDeviceModelId(ViHomeApplication.getAppContext(), uid);
            if (!StringUtil.isEmpty(modelId)) {
                device.setModel(modelId);
            }
        }
        return device;
    }

    /**
     * Direct Gson mapping. parseSceneFromCache is the JsonParser2 variant.
     */
    public static Scene parseScene(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), Scene.class);
    }


    /**
     * Null or empty input returns null. The id comes from linkageConditionId whenever that key
     * exists, even with a null value, and otherwise from linkageOutputId; status defaults to 0.
     * For example, linkageOutputId a, linkageConditionId b and status 3 give id b and result 3.
     */
    public static List<LinkageFail> parseLinkageFails(String uid, JSONArray jsonArray) {
        List<LinkageFail> linkageFails = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            linkageFails = new ArrayList<LinkageFail>();
            LinkageFail linkageFail = null;
            JSONObject jsonObject = null;
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                try {
                    linkageFail = new LinkageFail();
                    jsonObject = jsonArray.getJSONObject(i);
                    String linkageId = jsonObject.optString("linkageOutputId");
                    if (jsonObject.has("linkageConditionId")) {
                        linkageId = jsonObject.optString("linkageConditionId");
                    }
                    int result = jsonObject.optInt("status", 0);
                    linkageFail.setLinkageId(linkageId);
                    linkageFail.setResult(result);
                    linkageFails.add(linkageFail);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        return linkageFails;
    }

    /**
     * Untyped Gson conversion for the rStatus table, like the dStatus and mStatus methods.
     */
    public static List<Object> parseRStatusList(JSONArray jsonArray) {
        List<Object> dStatuses = null;
        dStatuses = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Object>>() {
        }.getType());
        return dStatuses;
    }


    /**
     * Builds the Device by hand. Each guarded field is taken only when present and not JSON null;
     * otherwise deviceId, roomId and irDeviceId default to empty strings, the numbers to 0, and
     * company and model to null. The element's uid wins over the caller's.
     */
    public static Device parseDevice(String uid, JSONObject jsonObject) throws JSONException {
        String pushUid;
        if (!jsonObject.isNull("uid")) {
            pushUid = jsonObject.optString("uid");
        } else {
            pushUid = uid;
        }
        String deviceId = "";
        int endpoint = 0;
        int profileID = 0;
        int appDeviceId = 0;
        int deviceType = 0;
        String roomId = "";
        String irDeviceId = "";
        String company = null;
        String model = null;
        String updateTime = null;
        int delFlag = 0;

        String extAddr = null;
        String deviceName = null;

        if (!jsonObject.isNull("deviceId")) {
            deviceId = jsonObject.optString("deviceId");
        }
        if (!jsonObject.isNull("endpoint")) {
            endpoint = jsonObject.optInt("endpoint");
        }
        if (!jsonObject.isNull("profileID")) {
            profileID = jsonObject.optInt("profileID");
        }
        if (!jsonObject.isNull("appDeviceId")) {
            appDeviceId = jsonObject.optInt("appDeviceId");
        }
        if (!jsonObject.isNull("deviceType")) {
            deviceType = jsonObject.optInt("deviceType");
        }
        if (!jsonObject.isNull("roomId")) {
            roomId = jsonObject.optString("roomId");
        }
        if (!jsonObject.isNull("irDeviceId")) {
            irDeviceId = jsonObject.optString("irDeviceId");
        }
        if (!jsonObject.isNull("company")) {
            company = jsonObject.optString("company");
        }
        if (!jsonObject.isNull("model")) {
            model = jsonObject.optString("model");
        }
        // These four are read with opt readers and no null guard.
        updateTime = jsonObject.optString("updateTime");
        delFlag = jsonObject.optInt("delFlag");
        extAddr = jsonObject.optString("extAddr");
        deviceName = jsonObject.optString("deviceName");

        Device device = new Device();
        device.setUid(pushUid);
        device.setDeviceId(deviceId);
        device.setEndpoint(endpoint);
        device.setProfileID(profileID);
        device.setAppDeviceId(appDeviceId);
        device.setDeviceType(deviceType);
        device.setRoomId(roomId);
        device.setIrDeviceId(irDeviceId);


        // updateTime prefers updateTimeSec through parseUpdateTime, while createTime is derived
        // from the formatted updateTime string. When only the string is present, both end up with
        // the same millisecond value.
        device.setUpdateTime(parseUpdateTime(jsonObject));
        long updateTimeMillisecond = DateUtil.dateStrToMillisecond(updateTime);
        device.setCreateTime(updateTimeMillisecond);

        device.setDelFlag(delFlag);
        device.setExtAddr(extAddr);
        device.setDeviceName(deviceName);
        device.setCompany(company);
        device.setModel(model);
        return device;
    }

    /**
     * Logs the raw object before mapping it with Gson.
     */
    public static SceneBind parseSceneBind(JSONObject jsonObject) throws JSONException {
        MyLogger.commLog().d("jsonObject:" + jsonObject);
        SceneBind sceneBind;
        sceneBind = new Gson().fromJson(jsonObject.toString(), SceneBind.class);
        return sceneBind;
    }

    /**
     * Same uid rule as parseTimingList: a non-empty caller uid replaces each group's uid.
     */
    public static List<TimingGroup> parseTimingGroups(String uid, JSONArray jsonArray) {
        List<TimingGroup> timingGroups;
        timingGroups = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<TimingGroup>>() {
        }.getType());
        if (timingGroups != null && !StringUtil.isEmpty(uid)) {
            for (TimingGroup timingGroup : timingGroups) {
                timingGroup.setUid(uid);
            }
        }
        return timingGroups;
    }

    /**
     * Direct Gson conversion of KK device rows.
     */
    public static List<KKDevice> parseKKDevices(JSONArray jsonArray) {
        List<KKDevice> kkDevices;
        kkDevices = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<KKDevice>>() {
        }.getType());
        return kkDevices;
    }

    /**
     * Reads the nested remoteBind member from its text form. Returns null when the key is absent
     * or JSON null.
     */
    public static RemoteBind parseRemoteBind(JSONObject jsonObject) {
        RemoteBind remoteBind = null;
        if (!jsonObject.isNull("remoteBind")) {
            remoteBind = new Gson().fromJson(jsonObject.optString("remoteBind"), RemoteBind.class);
        }
        return remoteBind;
    }

    /**
     * Goes through JsonParser2 instead of Gson, unlike parseScene.
     */
    public static Scene parseSceneFromCache(String uid, JSONObject jsonObject) throws JSONException {
        Scene scene = JsonParser2.getInstance().fromJson2(jsonObject.toString(), Scene.class);
        return scene;
    }

    /**
     * Private, reached through parseDataList. Each account gets the caller's uid only when its own
     * uid is empty. A non-object element stops the loop.
     */
    private static List<ThirdAccount> parseThirdAccounts(String uid, JSONArray jsonArray) {
        List<ThirdAccount> thirdAccounts = new ArrayList<ThirdAccount>();
        ThirdAccount thirdAccount = null;
        JSONObject jsonObject = null;
        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                thirdAccount = DataParser.parseThirdAccount(uid, jsonObject);
                thirdAccounts.add(thirdAccount);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return thirdAccounts;
    }

    /**
     * Direct Gson conversion of KK IR rows.
     */
    public static List<KKIr> parseKKIrs(JSONArray jsonArray) {
        List<KKIr> kkIrs;
        kkIrs = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<KKIr>>() {
        }.getType());
        return kkIrs;
    }

    /**
     * No uid handling; the Timing carries whatever uid the JSON gave.
     */
    public static Timing parseTiming(JSONObject jsonObject) throws JSONException {
        return new Gson().fromJson(jsonObject.toString(), Timing.class);
    }

    /**
     * sceneBindId is preferred. When it is absent or empty, remoteBindId is used, and an empty
     * string comes back if neither is set.
     */
    public static String parseBindId(String uid, JSONObject jsonObject) {
        String sceneBindId = jsonObject.optString("sceneBindId", "");
        if (TextUtils.isEmpty(sceneBindId)) {
            sceneBindId = jsonObject.optString("remoteBindId", "");
        }
        return sceneBindId;
    }

    /**
     * Private, reached through parseDataList. Each element goes to parseDeviceJoinIn, and a
     * non-object element ends the loop early.
     */
    private static List<DeviceJoinIn> parseDeviceJoinIns(String uid, JSONArray jsonArray) {
        List<DeviceJoinIn> deviceJoinIns = new ArrayList<DeviceJoinIn>();
        DeviceJoinIn deviceJoinIn = null;
        JSONObject jsonObject = null;
        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                deviceJoinIn = DataParser.parseDeviceJoinIn(uid, jsonObject);
                deviceJoinIns.add(deviceJoinIn);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return deviceJoinIns;
    }

    /**
     * Gson conversion of device settings, without the DateUtil step that parseDeviceSetting
     * applies to updateTime.
     */
    public static List<DeviceSetting> parseDeviceSettings(JSONArray jsonArray) {
        List<DeviceSetting> deviceSettings;
        deviceSettings = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<DeviceSetting>>() {
        }.getType());
        return deviceSettings;
    }

    /**
     * Logs the raw object, then reads everything with opt readers so nothing throws. For example,
     * itemId 2, remoteBindId r1 and errorCode 5 give itemId 2, bindId r1 and result 5; a missing
     * itemId gives -1.
     */
    public static BindFail parseBindFail(String uid, JSONObject jsonObject) {
        MyLogger.commLog().w("jsonObject:" + jsonObject);
        int itemId = jsonObject.optInt("itemId", -1);
        String bindId = jsonObject.optString("sceneBindId", "");
        if (TextUtils.isEmpty(bindId)) {
            bindId = jsonObject.optString("remoteBindId", "");
        }
        int errorCode = jsonObject.optInt("errorCode");
        BindFail bindFail = new BindFail();
        bindFail.setItemId(itemId);
        bindFail.setBindId(bindId);
        bindFail.setResult(errorCode);
        return bindFail;
    }

    /**
     * Null input returns null. A JsonParser2 failure is printed and gives null rather than
     * throwing.
     */
    public static UserGatewayBind parseUserGatewayBind(JSONObject jsonObject) throws JSONException {
        UserGatewayBind userGatewayBind = null;
        if (jsonObject != null) {
            try {
                userGatewayBind = JsonParser2.getInstance().fromJson2(jsonObject.toString(), UserGatewayBind.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userGatewayBind;
    }

    /**
     * The Gson result is never null here because the input text is always a JSON array, which is
     * why the logging loop needs no null check.
     */
    private static List<Floor> parseFloors(String uid, JSONArray jsonArray) {
        List<Floor> floors;
        floors = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Floor>>() {
        }.getType());
        for (Floor floor : floors) {
            MyLogger.kLog().d(floor);
        }
        return floors;
    }

    /**
     * Plain Gson conversion for the family table.
     */
    public static List<Family> parseFamilies(JSONArray jsonArray) {
        List<Family> families;
        families = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Family>>() {
        }.getType());
        return families;
    }

    /**
     * The caller's uid always replaces any uid parsed from the JSON.
     */
    public static DeviceIr parseDeviceIr(String uid, JSONObject jsonObject) throws JSONException {
        DeviceIr deviceIr = new Gson().fromJson(jsonObject.toString(), DeviceIr.class);
        deviceIr.setUid(uid);
        return deviceIr;
    }

    /**
     * Numeric fields default to 0 through optInt. createTime stays 0 when it is absent or JSON
     * null; otherwise it is a formatted string turned into milliseconds. delFlag is read only when
     * the key exists, and updateTime goes through parseUpdateTime.
     */
    public static Message parseMessage(JSONObject jsonObject) throws JSONException {
        int readType = 0;
        int time = 0;
        int deviceType = 0;
        int value1 = 0;
        int value2 = 0;
        int value3 = 0;
        int value4 = 0;
        int delFlag = 0;
        String messageId = null;
        String userId = null;
        String deviceId = null;
        String text = null;

        messageId = jsonObject.optString("messageId");
        userId = jsonObject.optString("userId");
        deviceId = jsonObject.optString("deviceId");
        text = jsonObject.optString("text");
        readType = jsonObject.optInt("readType");
        time = jsonObject.optInt("time");
        deviceType = jsonObject.optInt("deviceType");
        value1 = jsonObject.optInt("value1");
        value2 = jsonObject.optInt("value2");
        value3 = jsonObject.optInt("value3");
        value4 = jsonObject.optInt("value4");
        long createTime = 0;
        if (!jsonObject.isNull("createTime")) {
            String createTimeStr = jsonObject.optString("createTime");
            createTime = DateUtil.dateStrToMillisecond(createTimeStr);
        }
        if (jsonObject.has("delFlag")) {
            delFlag = jsonObject.optInt("delFlag");
        }

        Message message = new Message();
        message.setMessageId(messageId);
        message.setUserId(userId);
        message.setDeviceId(deviceId);
        message.setText(text);
        message.setReadType(readType);
        message.setTime(time);
        message.setDeviceType(deviceType);
        message.setValue1(value1);
        message.setValue2(value2);
        message.setValue3(value3);
        message.setValue4(value4);
        message.setCreateTime(createTime);


        message.setUpdateTime(parseUpdateTime(jsonObject));
        message.setDelFlag(delFlag);
        return message;
    }

    /**
     * Private, reached through parseDataList. The Gson list is never null for array text, so each
     * room can be logged without a check.
     */
    private static List<Room> parseRooms(String uid, JSONArray jsonArray) {
        List<Room> rooms;
        rooms = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Room>>() {
        }.getType());
        for (Room room : rooms) {
            MyLogger.kLog().d(room);
        }
        return rooms;
    }

    /**
     * Plain Gson conversion of family member rows.
     */
    public static List<FamilyUsers> parseFamilyUsers(JSONArray jsonArray) {
        List<FamilyUsers> familyUsers;
        familyUsers = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<FamilyUsers>>() {
        }.getType());
        return familyUsers;
    }

    /**
     * The caller's uid always replaces any uid from the JSON.
     */
    public static Countdown parseCountdown(String uid, JSONObject jsonObject) throws JSONException {
        Countdown countdown = new Gson().fromJson(jsonObject.toString(), Countdown.class);
        countdown.setUid(uid);
        return countdown;
    }

    /**
     * Reads the nested messagePush member; returns null when it is absent or JSON null.
     */
    public static MessagePush parseMessagePush(JSONObject jsonObject) throws JSONException {
        MessagePush messagePush = null;
        if (!jsonObject.isNull("messagePush")) {
            messagePush = new Gson().fromJson(jsonObject.optString("messagePush"), MessagePush.class);
        }
        return messagePush;
    }

    /**
     * Gson conversion followed by a debug log of each scene when the list is non-empty.
     */
    private static List<Scene> parseScenes(String uid, JSONArray jsonArray) {
        List<Scene> scenes;
        scenes = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Scene>>() {
        }.getType());
        if (CollectionUtils.isNotEmpty(scenes)) {
            for (Scene scene : scenes) {
                MyLogger.kLog().d(scene);
            }
        }
        return scenes;
    }

    /**
     * Untyped Gson conversion, with the same map and Double output as the other raw lists.
     */
    public static List<Object> parseRawListTwo(JSONArray jsonArray) {
        List<Object> messagePushStatus;
        messagePushStatus = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Object>>() {
        }.getType());
        return messagePushStatus;
    }

    /**
     * Gson fills the camera info, and the caller's uid is used only when the JSON's uid is empty.
     */
    public static CameraInfo parseCameraInfo(String uid, JSONObject jsonObject) throws JSONException {
        CameraInfo cameraInfo = new Gson().fromJson(jsonObject.toString(), CameraInfo.class);
        if (TextUtils.isEmpty(cameraInfo.getUid())) {
            cameraInfo.setUid(uid);
        }
        return cameraInfo;
    }

    /**
     * Strict get plus a cast. A missing key throws JSONException, and a value that is not a string
     * fails the cast with ClassCastException.
     */
    public static VelravikAccessTokenUserNameBean parseVelravikAccessToken(JSONObject jsonObject) throws JSONException {
        VelravikAccessTokenUserNameBean velravikAccessTokenUserNameBean = new VelravikAccessTokenUserNameBean();
        velravikAccessTokenUserNameBean.setUserName((String) jsonObject.get("userName"));
        velravikAccessTokenUserNameBean.setAccessToken((String) jsonObject.get("accessToken"));
        return velravikAccessTokenUserNameBean;
    }

    /**
     * Private, reached through parseDataList. A non-object element stops the loop and keeps the
     * cameras parsed so far.
     */
    private static List<CameraInfo> parseCameraInfos(String uid, JSONArray jsonArray) {
        List<CameraInfo> cameraInfos = new ArrayList<CameraInfo>();
        CameraInfo cameraInfo = null;
        JSONObject jsonObject = null;
        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                cameraInfo = parseCameraInfo(uid, jsonObject);
                cameraInfos.add(cameraInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return cameraInfos;
    }

    /**
     * Untyped Gson conversion, like the other raw-list methods.
     */
    public static List<Object> parseRawListThree(JSONArray jsonArray) {
        List<Object> messagePushOutput;
        messagePushOutput = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Object>>() {
        }.getType());
        return messagePushOutput;
    }

    /**
     * Returns null for null input; otherwise a direct Gson mapping with no uid handling.
     */
    public static Linkage parseLinkage(String uid, JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) return null;
        Linkage linkage = new Gson().fromJson(jsonObject.toString(), Linkage.class);

        return linkage;
    }

    /**
     * Uses opt readers only, so a missing key never throws.
     */
    public static ShareAccoutBean parseShareAccount(JSONObject jsonObject) throws JSONException {
        ShareAccoutBean shareAccoutBean = new ShareAccoutBean();
        shareAccoutBean.setUserId(jsonObject.optString("userId"));
        shareAccoutBean.setUserName(jsonObject.optString("userName"));
        shareAccoutBean.setPhone(jsonObject.optString("phone"));
        shareAccoutBean.setEmail(jsonObject.optString("email"));
        return shareAccoutBean;
    }

    /**
     * Private, reached through parseDataList. Each linkage is logged as it is added, and a
     * non-object element ends the loop.
     */
    private static List<Linkage> parseLinkages(String uid, JSONArray jsonArray) {
        List<Linkage> linkages = new ArrayList<Linkage>();
        Linkage linkage = null;
        JSONObject jsonObject = null;
        final int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                linkage = parseLinkage(uid, jsonObject);
                linkages.add(linkage);
                MyLogger.kLog().d(linkage);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        return linkages;
    }

    /**
     * Plain Gson conversion of family invitations.
     */
    public static List<FamilyInvite> parseFamilyInvites(JSONArray jsonArray) {
        List<FamilyInvite> familyInvites;
        familyInvites = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<FamilyInvite>>() {
        }.getType());
        return familyInvites;
    }

    /**
     * Conversion goes through JsonParser2. The linkageId, if any, must already be in the object,
     * as parseLinkageConditions arranges.
     */
    public static LinkageCondition parseLinkageCondition(String uid, JSONObject jsonObject) throws JSONException {
        return JsonParser2.getInstance().fromJson2(jsonObject.toString(), LinkageCondition.class);
    }

    /**
     * uid comes only from the JSON; there is no fallback from the caller. createTime is a
     * formatted string converted by DateUtil, and updateTime goes through parseUpdateTime, so
     * updateTimeSec takes priority when present.
     */
    public static TimingGroup parseTimingGroup(JSONObject jsonObject) throws JSONException {
        String timingGroupId = null;
        String name = null;
        String uid = null;
        String deviceId = null;
        int isPause = 0;
        String createTime = null;
        String updateTime = null;
        int delFlag = 0;

        timingGroupId = jsonObject.optString("timingGroupId");
        name = jsonObject.optString("name");
        uid = jsonObject.optString("uid");
        deviceId = jsonObject.optString("deviceId");
        isPause = jsonObject.optInt("isPause");
        createTime = jsonObject.optString("createTime");
        updateTime = jsonObject.optString("updateTime");
        delFlag = jsonObject.optInt("delFlag");

        TimingGroup timingGroup = new TimingGroup();
        timingGroup.setTimingGroupId(timingGroupId);
        timingGroup.setName(name);
        timingGroup.setUid(uid);
        timingGroup.setDeviceId(deviceId);
        timingGroup.setIsPause(isPause);

        long createTimeMillisecond = DateUtil.dateStrToMillisecond(createTime);
        timingGroup.setCreateTime(createTimeMillisecond);


        timingGroup.setUpdateTime(parseUpdateTime(jsonObject));
        timingGroup.setDelFlag(delFlag);
        return timingGroup;
    }

    /**
     * Private, reached through parseDataList. The caller's uid fills only gateways whose own uid
     * is empty.
     */
    private static List<Gateway> parseGateways(String uid, JSONArray jsonArray) {
        List<Gateway> gateways;
        gateways = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Gateway>>() {
        }.getType());
        if (CollectionUtils.isNotEmpty(gateways)) {
            for (Gateway gateway : gateways) {
                if (TextUtils.isEmpty(gateway.getUid())) {
                    gateway.setUid(uid);
                }
            }
        }
        return gateways;
    }

    /**
     * Gson conversion followed by a debug log of each record when the list is non-empty.
     */
    public static List<StatusRecord> parseStatusRecords(JSONArray jsonArray) {
        List<StatusRecord> statusRecords;
        statusRecords = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<StatusRecord>>() {
        }.getType());
        if (CollectionUtils.isNotEmpty(statusRecords)) {
            for (StatusRecord statusRecord : statusRecords) {
                MyLogger.kLog().d(statusRecord);
            }
        }
        return statusRecords;
    }

    /**
     * Direct Gson mapping of a single channel collection.
     */
    public static ChannelCollection parseChannelCollection(JSONObject jsonObject) throws JSONException {
        return new Gson().fromJson(jsonObject.toString(), ChannelCollection.class);
    }

    /**
     * A null result from JsonParser2 is returned as it is; otherwise a missing uid is filled from
     * the caller.
     */
    public static Gateway parseGateway(String uid, JSONObject jsonObject) throws JSONException {
        Gateway gateway = JsonParser2.getInstance().fromJson2(jsonObject.toString(), Gateway.class);
        if (gateway != null && TextUtils.isEmpty(gateway.getUid())) {
            gateway.setUid(uid);
        }
        return gateway;
    }

    /**
     * Plain Gson conversion of distribution box cache rows.
     */
    public static List<DistributionBoxCacheData> parseDistributionBoxCaches(JSONArray jsonArray) {
        List<DistributionBoxCacheData> data;
        data = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<DistributionBoxCacheData>>() {
        }.getType());
        return data;
    }

    /**
     * Returns 0 for a null object, when neither field is present and non-null, or when
     * updateTimeSec cannot be read as a long. For example, updateTimeSec 1500 gives 1500000; with
     * only updateTime, the formatted string goes to DateUtil.
     */
    public static long parseUpdateTime(JSONObject jsonObject) {
        long updateTime = 0;
        if (jsonObject == null) {
            return updateTime;
        }
        try {
            if (!jsonObject.isNull("updateTimeSec")) {
                // 时间戳是以秒为单位的
                long updateTimeSec = jsonObject.getLong("updateTimeSec");
                updateTime = updateTimeSec * 1000;
            } else if (!jsonObject.isNull("updateTime")) {//存在格式化的时间字符串
                String updateTimeStr = jsonObject.optString("updateTime");
                updateTime = DateUtil.dateStrToMillisecond(updateTimeStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return updateTime;
    }

    /**
     * The element's uid wins over the caller's. Every other key is required, and updateTime is a
     * formatted string converted by DateUtil, without the updateTimeSec path.
     */
    public static Group parseGroup(String uid, JSONObject jsonObject) throws JSONException {
        String pushUid = null;
        if (!jsonObject.isNull("uid")) {
            pushUid = jsonObject.getString("uid");
        } else {
            pushUid = uid;
        }

        int groupNo = 0;
        int pic = 0;
        String groupId = null;
        String groupName = null;
        String roomId = null;
        String updateTime = null;
        int delFlag = 0;
        groupId = jsonObject.getString("groupId");
        groupName = jsonObject.getString("groupName");
        roomId = jsonObject.getString("roomId");
        groupNo = jsonObject.getInt("groupNo");
        pic = jsonObject.getInt("pic");
        updateTime = jsonObject.getString("updateTime");
        delFlag = jsonObject.getInt("delFlag");

        Group group = new Group();
        group.setUid(pushUid);
        group.setGroupId(groupId);
        group.setGroupName(groupName);
        group.setGroupNo(groupNo);
        group.setRoomId(roomId);
        group.setPic(pic);
        long updateTimeMillisecond = DateUtil.dateStrToMillisecond(updateTime);
        group.setUpdateTime(updateTimeMillisecond);
        group.setDelFlag(delFlag);
        return group;
    }

    /**
     * Untyped Gson conversion, the same as the other raw-list methods.
     */
    public static List<Object> parseRawListFour(JSONArray jsonArray) {
        List<Object> energyUploadStatus;
        energyUploadStatus = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Object>>() {
        }.getType());
        return energyUploadStatus;
    }

    /**
     * parseDataList uses this for the energyUpload table; the rows stay as untyped maps and
     * Doubles.
     */
    public static List<Object> parseEnergyUploads(JSONArray jsonArray) {
        List<Object> energyUploadStatus;
        energyUploadStatus = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<Object>>() {
        }.getType());
        return energyUploadStatus;
    }

    /**
     * Typed Gson conversion of daily energy rows.
     */
    public static List<EnergyUploadDay> parseEnergyUploadDays(JSONArray jsonArray) {
        List<EnergyUploadDay> energyUploadStatusDay;
        energyUploadStatusDay = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<EnergyUploadDay>>() {
        }.getType());
        return energyUploadStatusDay;
    }

    /**
     * Typed Gson conversion of weekly energy rows.
     */
    public static List<EnergyUploadWeek> parseEnergyUploadWeeks(JSONArray jsonArray) {
        List<EnergyUploadWeek> energyUploadStatusWeek;
        energyUploadStatusWeek = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<EnergyUploadWeek>>() {
        }.getType());
        return energyUploadStatusWeek;
    }

    /**
     * Typed Gson conversion of monthly energy rows.
     */
    public static List<EnergyUploadMonth> parseEnergyUploadMonths(JSONArray jsonArray) {
        List<EnergyUploadMonth> energyUploadStatusMonth;
        energyUploadStatusMonth = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<EnergyUploadMonth>>() {
        }.getType());
        return energyUploadStatusMonth;
    }

    /**
     * parseDataList maps the sensorDataDay table here.
     */
    public static List<AvgConcentrationDay> parseAvgConcentrationDays(JSONArray jsonArray) {
        List<AvgConcentrationDay> avgConcentrationStatusDay;
        avgConcentrationStatusDay = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AvgConcentrationDay>>() {
        }.getType());
        return avgConcentrationStatusDay;
    }

    /**
     * parseDataList maps the sensorDataWeek table here.
     */
    public static List<AvgConcentrationWeek> parseAvgConcentrationWeeks(JSONArray jsonArray) {
        List<AvgConcentrationWeek> avgConcentrationStatusWeek;
        avgConcentrationStatusWeek = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AvgConcentrationWeek>>() {
        }.getType());
        return avgConcentrationStatusWeek;
    }

    /**
     * parseDataList maps the sensorDataMonth table here.
     */
    public static List<AvgConcentrationMonth> parseAvgConcentrationMonths(JSONArray jsonArray) {
        List<AvgConcentrationMonth> avgConcentrationStatusMonth;
        avgConcentrationStatusMonth = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<AvgConcentrationMonth>>() {
        }.getType());
        return avgConcentrationStatusMonth;
    }

    /**
     * parseDataList maps the sensorDataLast table here; rows become SensorData.
     */
    public static List<SensorData> parseSensorDataLasts(JSONArray jsonArray) {
        List<SensorData> sensorDataStatusLast;
        sensorDataStatusLast = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<SensorData>>() {
        }.getType());
        return sensorDataStatusLast;
    }
}
