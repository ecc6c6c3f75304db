/*
 * Builds each outgoing request as a Command. Every public builder fills a JSONObject with the
 * fields for one request, picks a numeric command code and passes both to the private
 * buildCommand. buildCommand assigns a serial and chooses a session id: the gateway one for the
 * uid, or the one from SessionIdCache.getOSessionId. The choice depends on the uid, the request
 * state, a caller RequestConfig, the saved socket mode and the network. It then encrypts the JSON
 * with the key cached for that session and puts a 42-byte header (length, key kind, CRC, session
 * id) in front. It reads preference caches and the current family id, and writes one socket-mode
 * preference back; most builders return null only when a JSONException escapes.
 */
package com.zenlavex.homemate.core;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.ValueFlag;
import com.zenlavex.homemate.bo.GroupMember;
import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.bo.RemoteBind;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.bo.WarningMember;
import com.zenlavex.homemate.core.load.LoadTarget;
import com.zenlavex.homemate.core.load.loadtable.LoadTableCache;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.dao.DeviceSettingDao;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.sharedPreferences.ServerKeyCache;
import com.zenlavex.homemate.sharedPreferences.SessionIdCache;
import com.zenlavex.homemate.sharedPreferences.SocketModePrefs;
import com.zenlavex.homemate.sharedPreferences.UpdateTimePrefs;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.AuthorityJsonTool;
import com.zenlavex.homemate.util.CmdTool;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.LinkageTool;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.PhoneUtil;
import com.zenlavex.homemate.util.StringUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommandBuilder {

    private static final String TAG = CommandBuilder.class.getSimpleName();
    /**
     * Marker meaning "no serial from the caller". buildCommand replaces a serial equal to -1 with
     * AppTool.getSerial(), so a caller that truly passes -1 also gets a freshly generated serial.
     */
    private static int NO_SERIAL = -1;

    /**
     * Application context read once at class initialisation. The family builders that take no
     * Context parameter hand it to buildCommand for the preference, session and key lookups.
     */
    private static Context appContext;

    static {
        // Runs the first time the class is used, so ViHomeApplication.getContext() must already
        // return a usable context by then; the context-free builders rely on whatever value is
        // stored here.
        appContext = ViHomeApplication.getContext();
    }

    /**
     * 构建空的cmd
     *
     * @param context Context
     * @return Cmd
     */
    public static Command buildEmptyCommand(Context context) {
        try {
            // With an empty object there is no uid, so on the non-pk path buildCommand picks the
            // getOSessionId session. The body still gains cmd, serial and ver (and lastUpdateTime
            // when CmdTool.canLoadCmd allows) before encryption.
            JSONObject jsonObject = new JSONObject();
            Command command = buildCommand(context, jsonObject, 32, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Command buildUidListFetch(Context context, List<String> uids) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray uidArray = new JSONArray();
            // A null or empty uid list still sends an empty uidList array; the key is never left
            // out. List order is kept in the array.
            if (CollectionUtils.isNotEmpty(uids)) {
                for (String uid : uids) {
                    uidArray.put(uid);
                }
            }
            jsonObject.put("uidList", uidArray);
            // getOnlyRemoteConfig() is passed so that config's state, not CmdTool.getRequestState,
            // takes part in session choice. buildCommand also writes its target field at the end,
            // so the same object comes back changed.
            Command command = buildCommand(context, jsonObject
                    , 228, NO_SERIAL, RequestConfig.getOnlyRemoteConfig());
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same payload shape as buildUidListFetch: the uid list, empty when null. It is also sent with
     * the only-remote config; only the command code differs (233 instead of 228).
     */
    public static Command buildUidListRequest(Context context, List<String> uids) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray uidArray = new JSONArray();
            if (CollectionUtils.isNotEmpty(uids)) {
                for (String uid : uids) {
                    uidArray.put(uid);
                }
            }
            // An empty array is sent when the list is null or empty, exactly as in
            // buildUidListFetch.
            jsonObject.put("uidList", uidArray);
            Command command = buildCommand(context, jsonObject
                    , 233, NO_SERIAL, RequestConfig.getOnlyRemoteConfig());
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Wraps a caller-supplied payload object together with uid and deviceType. The family id is
     * not a parameter: it is read from FamilyManage at build time, so the request targets
     * whichever family is current at that moment.
     */
    public static Command buildTypedFamilyRequest(Context context
            , String uid, String deviceType, JSONObject payload) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            // Android's JSONObject.put removes the key when the value is null, so if no family is
            // current, familyId is simply absent rather than sent as null. The same holds for
            // every nullable field put in this class.
            jsonObject.put("familyId", FamilyManage.getCurrentFamilyId());
            jsonObject.put("deviceType", deviceType);
            // The payload is nested as an object, not as a string. buildCommand serialises the
            // whole tree before returning, so later changes to payload do not reach this command's
            // bytes.
            jsonObject.put("payload", payload);
            Command command = buildCommand(context, jsonObject, 48, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Optional-uid query under code 198. With uid null, buildCommand finds no uid and goes
     * straight to the getOSessionId session without consulting the request state.
     */
    public static Command buildUidOptionalQuery(Context context, String uid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Only null is excluded here; an empty string is still put as uid. buildCommand's own
            // StringUtil.isEmpty check then decides the session path for that value.
            if (uid != null) {
                jsonObject.put("uid", uid);
            }
            Command command = buildCommand(context, jsonObject, 198,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建请求设备信息的Command
     *
     * @param context Context
     * @param uid     String
     * @return Command
     */
    public static Command buildUidQuery(Context context, String uid) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null uid removes the key, so buildCommand sees no uid and takes the remote
            // session.
            jsonObject.put("uid", uid);
            Command command = buildCommand(context, jsonObject, 72, NO_SERIAL, null);
            // buildCommand has already copied uid from the JSON onto the Command, so this stores
            // the same value again. buildCommand never returns null, so this call cannot fail on a
            // missing command.
            command.setUid(uid);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建按数据表加载数据的请求
     *
     * @param context        Context
     * @param loadTarget     LoadTarget
     * @param userName       String
     * @param lastUpdateTime long
     * @param pageIndex      int
     * @param dataType       String
     * @param requestConfig  RequestConfig
     * @return Command
     */
    public static Command buildLoadTable(Context context, LoadTarget loadTarget, String userName, long lastUpdateTime,
                                         int pageIndex, String dataType, RequestConfig requestConfig) {
        try {
            JSONObject jsonObject = new JSONObject();
            // loadTarget must be non-null: a NullPointerException here is not a JSONException and
            // so propagates to the caller instead of producing null.
            jsonObject.put("uid", loadTarget.uid);
            // deviceId is added only when it is non-empty, so a table load without a device
            // carries no deviceId key at all.
            if (!TextUtils.isEmpty(loadTarget.deviceId)) {
                jsonObject.put("deviceId", loadTarget.deviceId);
            }
            jsonObject.put("userName", userName);
            // If CmdTool.canLoadCmd(4) is true, buildCommand overwrites this lastUpdateTime with
            // the stored server update time of the current family. The caller's value then never
            // reaches the wire.
            jsonObject.put("lastUpdateTime", lastUpdateTime);
            jsonObject.put("familyId", loadTarget.familyId);
            jsonObject.put("tableName", loadTarget.tableName);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("dataType", dataType);
            // The caller's requestConfig decides the session when uid is present. Passing null
            // makes buildCommand derive the state from CmdTool.getRequestState and consult the
            // saved socket mode.
            Command command = buildCommand(context, jsonObject, 4, NO_SERIAL, requestConfig);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建按用户加载家庭数据的请求
     *
     * @param context        Context
     * @param userName       String
     * @param userId         String
     * @param familyId       String
     * @param lastUpdateTime long
     * @param pageIndex      int
     * @param dataType       String
     * @return Command
     */
    public static Command buildUserDataLoad(Context context, String userName, String userId, String familyId,
                                            long lastUpdateTime, int pageIndex, String dataType) {
        try {
            JSONObject jsonObject = new JSONObject();
            // No uid key is sent, so on the non-pk path buildCommand always selects the
            // getOSessionId session for this data load, whatever the request state.
            jsonObject.put("userName", userName);
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("dataType", dataType);
            // As with buildLoadTable, this value survives only if CmdTool.canLoadCmd(147) is
            // false; otherwise buildCommand replaces it with the stored family update time.
            jsonObject.put("lastUpdateTime", lastUpdateTime);
            Command command = buildCommand(context, jsonObject, 147, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建查询家庭数据更新时间的请求
     *
     * @param context        Context
     * @param familyId       String
     * @param lastUpdateTime long
     * @return Command
     */
    public static Command buildFamilyLastUpdateQuery(Context context, String familyId, long lastUpdateTime) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("familyId", familyId);
            jsonObject.put("lastUpdateTime", lastUpdateTime);
            // There is no uid and an only-remote config. buildCommand's empty-uid branch is
            // checked first, so the getOSessionId session is used before the config's state is
            // even looked at.
            Command command = buildCommand(context, jsonObject, 171, NO_SERIAL,
                    RequestConfig.getOnlyRemoteConfig());
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建按序号读取数据表记录的请求
     *
     * @param context     Context
     * @param familyId    String
     * @param tableName   String
     * @param maxSequence int
     * @param minSequence int
     * @param readCount   int
     * @return Command
     */
    public static Command buildTableRecordsQuery(Context context, String familyId, String tableName,
                                                 int maxSequence, int minSequence, int readCount) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("familyId", familyId);
            jsonObject.put("tableName", tableName);
            // The sequence window and read count are sent as given; nothing here checks that
            // maxSequence is at least minSequence or that readCount is positive.
            jsonObject.put("maxSequence", maxSequence);
            jsonObject.put("minSequence", minSequence);
            jsonObject.put("readCount", readCount);
            Command command = buildCommand(context, jsonObject, 172, NO_SERIAL,
                    RequestConfig.getOnlyRemoteConfig());
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建回复消息状态的请求，使用传入的指令和序列号
     *
     * @param context   Context
     * @param cmd       int
     * @param messageId String
     * @param serial    long
     * @param status    int
     * @return Command
     */
    public static Command buildMessageResponse(Context context, int cmd, String messageId, long serial, int status) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The serial goes into the body and is also the packet serial. buildCommand writes it
            // again under the same key, so both always agree. If -1 is passed, buildCommand swaps
            // in a fresh serial and overwrites this field with it.
            jsonObject.put("serial", serial);
            jsonObject.put("status", status);
            jsonObject.put("messageId", messageId);
            // Both the command code and the serial come from the caller instead of a fixed code
            // and a generated serial.
            Command command = buildCommand(context, jsonObject, cmd, serial, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //--------------------------用户相关cmd请求--------------------------------------

    /**
     * 构建用户注册请求
     *
     * @param context  Context
     * @param phone    String
     * @param email    String
     * @param password String
     * @param country  String
     * @param state    String
     * @param city     String
     * @return Command
     */
    public static Command buildRegister(Context context, String phone, String email, String password, String country, String state, String city) {
        // An empty or null password is rejected before any JSON work, returning null just as a
        // JSON failure would.
        if (TextUtils.isEmpty(password)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("phone", phone);
            jsonObject.put("email", email);
            // The password is sent uppercased, so for example abc1 and ABC1 produce an identical
            // request body.
            jsonObject.put("password", password.toUpperCase());
            // Null country, state and city become empty strings, so these three keys are always
            // present. By contrast, a null phone or email makes put drop that key.
            jsonObject.put("country", country == null ? "" : country);
            jsonObject.put("state", state == null ? "" : state);
            jsonObject.put("city", city == null ? "" : city);
            Command command = buildCommand(context, jsonObject, 51,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 构建手机获取验证码请求
     *
     * @param context Context
     * @param phone   String
     * @param type    int
     * @return Command
     */
    public static Command buildPhoneVerifyCode(Context context, String phone, int type) {
        try {
            JSONObject jsonObject = new JSONObject();
            // type is passed through unchanged. No config is given, so CmdTool.getRequestState(49,
            // ...) supplies the state, and with no uid the remote session is used.
            jsonObject.put("phone", phone);
            jsonObject.put("type", type);
            Command command = buildCommand(context, jsonObject, 49,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建邮箱获取验证码请求
     *
     * @param context Context
     * @param email   String
     * @param type    int
     * @return Command
     */
    public static Command buildEmailVerifyCode(Context context, String email, int type) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Same shape as buildPhoneVerifyCode, with email instead of phone and code 68 instead
            // of 49.
            jsonObject.put("email", email);
            jsonObject.put("type", type);
            Command command = buildCommand(context, jsonObject, 68,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 构建手机号码验证验证码请求
     *
     * @param context Context
     * @param phone   String
     * @param code    String
     * @return Command
     */
    public static Command buildPhoneCodeVerify(Context context, String phone, String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The verification code and the phone are the only two fields; the email variant below
            // sends the same under code 69.
            jsonObject.put("code", code);
            jsonObject.put("phone", phone);
            Command command = buildCommand(context, jsonObject, 50,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建Email号码验证验证码请求
     *
     * @param context Context
     * @param email   String
     * @param code    String
     * @return Command
     */
    public static Command buildEmailCodeVerify(Context context, String email, String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("email", email);
            Command command = buildCommand(context, jsonObject, 69,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建账号验证请求
     *
     * @param context Context
     * @param type    int
     * @param phone   String
     * @param email   String
     * @return Command
     */
    public static Command buildAccountVerification(Context context, int type, String phone, String email) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            // The phone argument is sent under the key mobile, not phone as in the other account
            // builders; whichever of phone or email is null is dropped.
            jsonObject.put("mobile", phone);
            jsonObject.put("email", email);
            Command command = buildCommand(context, jsonObject, 67,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建修改用户昵称请求
     *
     * @param context  Context
     * @param nickname String
     * @return Command
     */
    public static Command buildUpdateNickname(Context context, String nickname) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null nickname removes the key, leaving a body with only the fields buildCommand
            // adds.
            jsonObject.put("nickname", nickname);
            Command command = buildCommand(context, jsonObject, 70,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建登录请求
     *
     * @param context     Context
     * @param loginParam  LoginParam
     * @param reqeuseType RequestConfig
     * @return Command
     */
    public static Command buildLogin(Context context, LoginParam loginParam, RequestConfig
            reqeuseType) {
        try {
            JSONObject jsonObject = new JSONObject();
            // loginParam and its md5Password must be non-null. A null triggers a
            // NullPointerException that the second catch turns into a null result.
            jsonObject.put("userName", loginParam.userName);
            // The stored MD5 password is sent uppercased, matching the case handling in
            // buildRegister and the password-change builders.
            jsonObject.put("password", loginParam.md5Password.toUpperCase());
            // familyId is optional and is included only when non-empty.
            if (!TextUtils.isEmpty(loginParam.familyId)) {
                jsonObject.put("familyId", loginParam.familyId);
            }
            int loginType = loginParam.loginType;
            jsonObject.put("type", loginType);
            // A non-empty hubUid is sent as uid. That gives buildCommand a uid, so the session can
            // be the gateway one; without it the login always goes through the getOSessionId
            // session.
            if (!TextUtils.isEmpty(loginParam.hubUid)) {
                jsonObject.put("uid", loginParam.hubUid);
            }
            // The caller's config (the reqeuseType parameter) is used as is. Its state takes part
            // in session choice, and buildCommand overwrites its target with the path it actually
            // chose.
            Command command = buildCommand(context, jsonObject, 2, NO_SERIAL, reqeuseType);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 构建修改密码请求
     *
     * @param context  Context
     * @param password String
     * @return Command
     */
    public static Command buildPasswordUpdate(Context context, String password) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A null password throws NullPointerException on toUpperCase; the second catch turns
            // that into a null result.
            jsonObject.put("password", password.toUpperCase());
            Command command = buildCommand(context, jsonObject, 74,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 构建修改密码请求
     *
     * @param context     Context
     * @param oldPassword String
     * @param newPassword String
     * @return Command
     */
    public static Command buildPasswordChange(Context context, String oldPassword, String newPassword) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Both passwords are uppercased. Either one being null ends in a null result through
            // the Exception catch.
            jsonObject.put("oldPassword", oldPassword.toUpperCase());
            jsonObject.put("newPassword", newPassword.toUpperCase());
            Command command = buildCommand(context, jsonObject, 36,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 构建上传访问令牌列表的请求
     *
     * @param context      Context
     * @param accessTokens List<String>
     * @return Command
     */
    public static Command buildAccessTokenUpload(Context context, List<String> accessTokens) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Unlike the uid-list builders, a null list omits accessTokenList entirely, while an
            // empty list sends an empty array.
            if (accessTokens != null) {
                JSONArray jsonArray = new JSONArray();
                for (String accessToken : accessTokens) {
                    jsonArray.put(accessToken);
                }
                jsonObject.put("accessTokenList", jsonArray);
            }
            Command command = buildCommand(context, jsonObject, 137, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //--------------------------设备相关cmd请求--------------------------------------

    /**
     * 请求窗帘自定义控制命令
     *
     * @param context        Context
     * @param uid            String
     * @param userName       String
     * @param deviceId       String
     * @param motorControl   电机控制
     * @param light          照明
     * @param sterilizeHeat  消毒
     * @param dryHeat        烘干
     * @param airDry         风干
     * @param mainSwitch     主开关
     * @param requestCommand 查询状态
     * @return Command
     */
    public static Command buildCurtainControl(Context context, String uid, String userName, String deviceId,
                                              String motorControl, String light, String sterilizeHeat,
                                              String dryHeat, String airDry, String mainSwitch, String requestCommand) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Each control argument is a string sent under a different key. motorControl becomes
            // motorCtrl, light becomes lightingCtrl, sterilizeHeat sterilizingCtrl, dryHeat
            // heatDryingCtrl, airDry windDryingCtrl, mainSwitch mainSwitchCtrl and requestCommand
            // queryState. A null argument drops its key.
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("motorCtrl", motorControl);
            jsonObject.put("lightingCtrl", light);
            jsonObject.put("sterilizingCtrl", sterilizeHeat);
            jsonObject.put("heatDryingCtrl", dryHeat);
            jsonObject.put("windDryingCtrl", airDry);
            jsonObject.put("mainSwitchCtrl", mainSwitch);
            jsonObject.put("queryState", requestCommand);
            Command command = buildCommand(context, jsonObject, 98,
                    NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建设备控制请求
     *
     * @param context          Context
     * @param uid              String
     * @param userName         String
     * @param deviceId         String
     * @param addrMode         int
     * @param groupId          int
     * @param order            String
     * @param value1           int
     * @param value2           int
     * @param value3           int
     * @param value4           int
     * @param delayTime        int
     * @param qualityOfService int
     * @param defaultResponse  int
     * @param forWholeDevice   boolean 为true时延迟时间取设备设置中的灯延迟时间
     * @param requestConfig    RequestConfig
     * @return Command
     */
    public static Command buildDeviceControl(Context context, String uid, String userName, String deviceId,
                                             int addrMode, int groupId, String order, int value1, int value2,
                                             int value3, int value4, int delayTime, int qualityOfService,
                                             int defaultResponse, boolean forWholeDevice, RequestConfig requestConfig) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            // Group addressing applies only when addrMode is 1. groupId is then always sent, but
            // addrMode itself only for a non-empty order other than add group or delete group
            // (case-insensitive). For example, addrMode 1 with order on sends both, while Add
            // Group sends only groupId.
            if (addrMode == 1) {
                if (!TextUtils.isEmpty(order) && !order.equalsIgnoreCase("add group")
                        && !order.equalsIgnoreCase("delete group")) {
                    // For any addrMode other than 1, neither addrMode nor groupId appears in the
                    // body.
                    jsonObject.put("addrMode", addrMode);
                }
                jsonObject.put("groupId", groupId);
            }
            jsonObject.put("order", order);
            jsonObject.put("value1", value1);
            jsonObject.put("value2", value2);
            jsonObject.put("value3", value3);
            jsonObject.put("value4", value4);
            // When forWholeDevice is true, the caller's delayTime is discarded and replaced by the
            // light delay stored in DeviceSettingDao for this deviceId. The flag is then added as
            // true; when false, the key is absent and the argument is used.
            if (forWholeDevice) {
                delayTime = DeviceSettingDao.getInstance().getLightDelayTime(deviceId);
                jsonObject.put("forWholeDevice", forWholeDevice);
            }
            // delayTime is always sent, holding either the caller's value or the stored light
            // delay chosen above.
            jsonObject.put("delayTime", delayTime);
            jsonObject.put("qualityOfService", qualityOfService);
            jsonObject.put("defaultResponse", defaultResponse);
            // Code 15 is shared with buildIrDeviceControl. Only this variant forwards a caller
            // RequestConfig, which can force the gateway or the remote path.
            Command command = buildCommand(context, jsonObject, 15, NO_SERIAL, requestConfig);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建红外设备控制请求
     *
     * @param context          Context
     * @param uid              String
     * @param userName         String
     * @param deviceId         String
     * @param order            String
     * @param value1           int
     * @param value2           int
     * @param value3           int
     * @param value4           int
     * @param delayTime        int
     * @param qualityOfService int
     * @param defaultResponse  int
     * @param freq             int
     * @param pluseNum         int
     * @param pluseData        String
     * @return Command
     */
    public static Command buildIrDeviceControl(Context context, String uid, String userName, String deviceId,
                                               String order, int value1, int value2, int value3, int value4,
                                               int delayTime, int qualityOfService, int defaultResponse,
                                               int freq, int pluseNum, String pluseData) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("order", order);
            jsonObject.put("value1", value1);
            jsonObject.put("value2", value2);
            jsonObject.put("value3", value3);
            jsonObject.put("value4", value4);
            jsonObject.put("delayTime", delayTime);
            jsonObject.put("qualityOfService", qualityOfService);
            jsonObject.put("defaultResponse", defaultResponse);
            // freq, pluseNum and pluseData are added to the same base fields as
            // buildDeviceControl. The code is the same 15, but there is no group addressing, no
            // stored delay and no request config.
            jsonObject.put("freq", freq);
            jsonObject.put("pluseNum", pluseNum);
            jsonObject.put("pluseData", pluseData);
            // Passing null here lets CmdTool.getRequestState and the saved socket mode for uid
            // pick the session.
            Command command = buildCommand(context, jsonObject, 15, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建批量查询设备的请求
     *
     * @param context   Context
     * @param deviceIds List<String>
     * @return Command
     */
    public static Command buildDeviceListRequest(Context context, List<String> deviceIds) {
        try {
            JSONArray jsonArray = new JSONArray();
            // deviceIds must be non-null. A NullPointerException from size() is not caught and
            // reaches the caller.
            int size = deviceIds.size();
            for (int i = 0; i < size; i++) {
                JSONObject temp = new JSONObject();
                // Each id is wrapped in its own object rather than sent as a bare string. For
                // example, ids a and b give deviceList [{deviceId:a},{deviceId:b}].
                temp.put("deviceId", deviceIds.get(i));
                jsonArray.put(temp);
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceList", jsonArray);
            Command command = buildCommand(context, jsonObject, 100, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建按设备类型查询的请求
     *
     * @param context    Context
     * @param deviceType String
     * @return Command
     */
    public static Command buildDeviceTypeQuery(Context context, String deviceType) {
        try {
            JSONObject jsonObject = new JSONObject();
            // deviceType is the only field, so the request has no uid and uses the remote session
            // on the non-pk path.
            jsonObject.put("deviceType", deviceType);
            Command command = buildCommand(context, jsonObject, 66, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建按类型请求网关数据的请求
     *
     * @param context  Context
     * @param uid      String
     * @param userName String
     * @param type     int
     * @return Command
     */
    public static Command buildUidTypeRequest(Context context, String uid, String userName, int type) {
        try {
            JSONObject jsonObject = new JSONObject();
            // type is an int here. The request is bound to uid, so the request state for code 31
            // and the socket mode decide between the gateway and remote session.
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("type", type);
            Command command = buildCommand(context, jsonObject, 31, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建按类型请求设备数据的请求
     *
     * @param context  Context
     * @param userName String
     * @param uid      String
     * @param type     int
     * @param deviceId String
     * @return Command
     */
    public static Command buildDeviceTypeRequest(Context context, String userName, String uid, int type,
                                                 String deviceId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("type", type);
            // Same fields as buildUidTypeRequest plus deviceId, under code 114.
            jsonObject.put("deviceId", deviceId);
            Command command = buildCommand(context, jsonObject, 114, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建按类型查询的请求，uid可为空，请求类型固定为1
     *
     * @param context  Context
     * @param userName String
     * @param uid      String
     * @param type     int
     * @return Command
     */
    public static Command buildUserTypeQuery(Context context, String userName, String uid, int type) {
        try {
            JSONObject jsonObject = new JSONObject();
            // uid is sent only when non-empty; without it the request goes through the
            // getOSessionId session.
            if (!StringUtil.isEmpty(uid)) {
                jsonObject.put("uid", uid);
            }
            jsonObject.put("userName", userName);
            jsonObject.put("type", type);
            Command command = buildCommand(context, jsonObject, 56, NO_SERIAL, null);
            // buildCommand sets the config before any of its later early returns, so with this
            // non-null JSON it is always present. type is not part of the encrypted bytes, so
            // setting it to 1 after building only changes the attached config.
            if (command != null) {
                command.getRequestConfig().type = 1;
            }
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建查询设备信息的请求
     *
     * @param context  Context
     * @param uid      String
     * @param userName String
     * @param deviceId String
     * @return Command
     */
    public static Command buildDeviceInfoQuery(Context context, String uid, String userName, String deviceId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // uid, userName and deviceId identify the device; the config is left null, so the
            // state comes from CmdTool.getRequestState(26, ...).
            jsonObject.put("deviceId", deviceId);
            Command command = buildCommand(context, jsonObject, 26, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建查询设备状态的请求
     *
     * @param context  Context
     * @param uid      String
     * @param deviceId String
     * @return Command
     */
    public static Command buildDeviceStatusQuery(Context context, String uid, String deviceId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            // Only uid and deviceId are sent, with no userName unlike buildDeviceInfoQuery.
            jsonObject.put("deviceId", deviceId);
            Command command = buildCommand(context, jsonObject, 128, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建查询设备数据的请求
     *
     * @param context  Context
     * @param uid      String
     * @param familyId String
     * @param deviceId String
     * @param dataType int
     * @return Command
     */
    public static Command buildDeviceDataQuery(Context context, String uid, String familyId, String deviceId,
                                               int dataType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("familyId", familyId);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("dataType", dataType);
            // Here a uid is present, so the state inside the only-remote config decides. 1 picks
            // the gateway session, 2 the getOSessionId session, and any other value defers to that
            // config's target field.
            Command command = buildCommand(context, jsonObject, 163, NO_SERIAL,
                    RequestConfig.getOnlyRemoteConfig());
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 请求设置灯的亮度
     *
     * @param context    Context
     * @param uid        String
     * @param userName   String
     * @param deviceId   String
     * @param brightness int
     * @param dealyTime  int
     * @return Command
     */
    public static Command buildBrightnessSet(Context context, String uid, String userName,
                                             String deviceId, int brightness, int dealyTime) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("brightness", brightness);
            // The dealyTime parameter is sent under the key delayTime.
            jsonObject.put("delayTime", dealyTime);
            Command command = buildCommand(context, jsonObject, 150,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构造设备的延迟指令
     *
     * @param uid       网关uid
     * @param userName  用户名
     * @param deviceId  设备id
     * @param delayTime 延迟时间
     * @param isEnable  是否有效
     * @return Command
     */
    public static Command buildDelayEnable(Context context, String uid, String userName
            , String deviceId, int delayTime, boolean isEnable) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("delayTime", delayTime);
            // isEnable goes out as a JSON boolean. buildLedDelayEnable sends an identical body
            // under code 119 instead of 118.
            jsonObject.put("isEnable", isEnable);
            Command command = buildCommand(context, jsonObject, 118, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 请求设置灯的延迟开关
     *
     * @param context   Context
     * @param uid       String
     * @param userName  String
     * @param deviceId  String
     * @param delayTime int
     * @param isEnable  boolean
     * @return Command
     */
    public static Command buildLedDelayEnable(Context context, String uid, String userName,
                                              String deviceId, int delayTime, boolean isEnable) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("delayTime", delayTime);
            // Field for field the same as buildDelayEnable; only the command code differs.
            jsonObject.put("isEnable", isEnable);
            Command command = buildCommand(context, jsonObject, 119,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建设置延迟时间的请求
     *
     * @param context   Context
     * @param uid       String
     * @param deviceId  String
     * @param delayTime int
     * @return Command
     */
    public static Command buildDelayTimeSet(Context context, String uid, String deviceId, int delayTime) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("delayTime", delayTime);
            // Unlike the two delay-enable builders, this sends no userName or isEnable and uses
            // the only-remote config.
            Command command = buildCommand(context, jsonObject, 151, NO_SERIAL,
                    RequestConfig.getOnlyRemoteConfig());
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建开启设备保护功能请求
     *
     * @param context     Context
     * @param userName    String
     * @param uid         String
     * @param deviceId    String
     * @param isEnable    boolean
     * @param protectiVal int
     * @param protectTime int
     * @return Command
     */
    public static Command buildDeviceProtect(Context context, String userName, String uid, String deviceId,
                                             boolean isEnable, int protectiVal, int protectTime) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("isEnable", isEnable);
            // The protectiVal parameter is sent under the key protectVal; isEnable is a JSON
            // boolean.
            jsonObject.put("protectVal", protectiVal);
            jsonObject.put("protectTime", protectTime);
            Command command = buildCommand(context, jsonObject, 156,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 请求获取设备的状态记录
     *
     * @param context     Context
     * @param uid         String
     * @param familyId    String
     * @param userName    String
     * @param deviceId    String
     * @param maxSequence int
     * @param minSequence int
     * @param readCount   int
     * @return Command
     */
    public static Command buildStatusRecordsQuery(Context context, String uid, String familyId,
                                                  String userName, String deviceId,
                                                  int maxSequence, int minSequence, int readCount) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("familyId", familyId);
            jsonObject.put("deviceId", deviceId);
            // The sequence bounds and readCount pass through untouched, alongside familyId and
            // deviceId.
            jsonObject.put("maxSequence", maxSequence);
            jsonObject.put("minSequence", minSequence);
            jsonObject.put("readCount", readCount);
            // uid is present, so session choice follows the only-remote config's state and then
            // its target.
            Command command = buildCommand(context, jsonObject, 130, NO_SERIAL,
                    RequestConfig.getOnlyRemoteConfig());
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建获取属性的请求
     *
     * @param context     Context
     * @param uid         String
     * @param deviceId    String
     * @param attributeId int
     * @return Command
     */
    public static Command buildAttributeQuery(Context context, String uid, String deviceId, int attributeId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("deviceId", deviceId);
            // attributeId is sent as an int with no range check.
            jsonObject.put("attributeId", attributeId);
            Command command = buildCommand(context, jsonObject, 169, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 请求带报警器功能插座设置报警等级
     *
     * @param context    Context
     * @param userName   String
     * @param uid        String
     * @param deviceId   String
     * @param alarmLevel int
     * @param delayTime  int
     * @return Command
     */
    public static Command buildAlarmLevelSet(Context context, String userName, String uid, String deviceId,
                                             int alarmLevel, int delayTime) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("alarmLevel", alarmLevel);
            jsonObject.put("delayTime", delayTime);
            // Like buildMuteSet below, this uses the only-remote config, so its state or target
            // decides the path even though a uid is given.
            Command command = buildCommand(context, jsonObject, 149, NO_SERIAL,
                    RequestConfig.getOnlyRemoteConfig());
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 请求带报警器功能插座设置静音
     *
     * @param context    Context
     * @param userName   String
     * @param uid        String
     * @param deviceId   String
     * @param muteStatus int
     * @param delayTime  int
     * @return Command
     */
    public static Command buildMuteSet(Context context, String userName, String uid,
                                       String deviceId, int muteStatus, int delayTime) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("muteStatus", muteStatus);
            // muteStatus is an int passed through unchanged together with the delay.
            jsonObject.put("delayTime", delayTime);
            Command command = buildCommand(context, jsonObject, 152, NO_SERIAL,
                    RequestConfig.getOnlyRemoteConfig());
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 请求发送心跳信息
     *
     * @param context Context
     * @param uid     String
     * @return Command
     */
    public static Command buildHeartbeat(Context context, String uid) {
        try {

            JSONObject jsonObject = new JSONObject();
            // Only uid is sent. Whether this reaches the gateway or the remote session depends on
            // CmdTool.getRequestState(142, ...), the saved socket mode for uid and the network
            // check.
            jsonObject.put("uid", uid);
            Command command = buildCommand(context, jsonObject, 142, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建设置时区和时间的请求
     *
     * @param context  Context
     * @param uid      String
     * @param userName String
     * @param timezone String
     * @param dst      int
     * @param time     long
     * @return Command
     */
    public static Command buildTimeSet(Context context, String uid, String userName, String timezone, int dst,
                                       long time) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("timezone", timezone);
            // timezone is a string and dst an int, both sent unchanged; time is a long, so JSON
            // keeps its full value.
            jsonObject.put("dst", dst);
            jsonObject.put("time", time);
            Command command = buildCommand(context, jsonObject, 47, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static Command buildClientInfo(Context context, String softwareVersion, String sysVersion,
                                          String hardwareVersion, String language) {
        try {
            JSONObject json = new JSONObject();
            // source comes from AppTool.getSource rather than a parameter; the version and
            // language fields are the caller's.
            json.put("source", AppTool.getSource(context));
            json.put("softwareVersion", softwareVersion);
            json.put("sysVersion", sysVersion);
            json.put("hardwareVersion", hardwareVersion);
            json.put("language", language);
            // Command code 0 is excluded from session selection in buildCommand, so the session id
            // is null and the header carries 32 spaces in its place.
            Command command = buildCommand(context, json, 0, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 请求绑定设备
     *
     * @param context  Context
     * @param uid      String
     * @param userName String
     * @return Command
     */
    public static Command buildUserBind(Context context, String uid, String userName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // Same command code 32 as buildEmptyCommand, here with uid and userName filled in.
            Command command = buildCommand(context, jsonObject, 32, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建发送透传消息的请求
     *
     * @param context    Context
     * @param userName   String
     * @param uid        String
     * @param deviceId   String
     * @param ackRequire int
     * @param payload    JSONObject
     * @return Command
     */
    public static Command buildPayloadMessage(Context context, String userName, String uid,
                                              String deviceId, int ackRequire, JSONObject payload) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("uid", uid);
            jsonObject.put("deviceId", deviceId);
            // ackRequire is an int flag passed through unchanged.
            jsonObject.put("ackRequire", ackRequire);
            // The payload is nested as a JSON object; a null payload removes the key.
            jsonObject.put("payload", payload);
            Command command = buildCommand(context, jsonObject, 189, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建申请服务并绑定的请求
     *
     * @param context    Context
     * @param requestId  int
     * @param velravikUid  String
     * @param timeLength int
     * @param deviceId   String
     * @param channelNo  int
     * @return Command
     */
    public static Command buildApplyServiceAndBind(Context context, int requestId, String velravikUid, int timeLength,
                                                   String deviceId, int channelNo) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A nested request object with snake_case keys is built first; its string form is then
            // stored, so the outer JSON carries request as an escaped string rather than an
            // object.
            JSONObject request = new JSONObject();
            request.put("cmd", "ApplyServiceAndBind");
            request.put("request_id", requestId);
            JSONObject body = new JSONObject();
            body.put("velravik_uid", velravikUid);
            // service_id is always 10 here; no parameter sets it.
            body.put("service_id", 10);
            body.put("time_len", timeLength);
            body.put("device_id", deviceId);
            body.put("chan_no", channelNo);
            request.put("body", body);
            // toString() freezes the inner object at this point, so nothing put into request after
            // this line would be sent.
            jsonObject.put("request", request.toString());
            Command command = buildCommand(context, jsonObject, 168, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //--------------------------家庭相关cmd请求--------------------------------------

    /**
     * 请求获取当前家庭信息
     *
     * @param context  Context
     * @param familyId String
     * @return Command
     */
    public static Command buildFamilyQuery(Context context, String familyId) {
        try {
            JSONObject jsonObject = new JSONObject();
            // familyId is the only field, so the request carries no uid and uses the remote
            // session on the non-pk path.
            jsonObject.put("familyId", familyId);

            Command command = buildCommand(context, jsonObject, 208, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建家庭码请求，familyId和code为空时不传
     *
     * @param context  Context
     * @param familyId String
     * @param code     String
     * @return Command
     */
    public static Command buildFamilyCodeRequest(Context context, String familyId, String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            // familyId and code are each included only when non-empty. With both empty the body
            // holds only what buildCommand adds.
            if (!StringUtil.isEmpty(familyId)) {
                jsonObject.put("familyId", familyId);
            }
            if (!StringUtil.isEmpty(code)) {
                jsonObject.put("code", code);
            }
            Command command = buildCommand(context, jsonObject, 148, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建回复家庭邀请的请求
     *
     * @param context        Context
     * @param familyInviteId String
     * @param type           int
     * @return Command
     */
    public static Command buildFamilyInviteResponse(Context context, String familyInviteId, int type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("familyInviteId", familyInviteId);
            // type is passed through; familyInviteId identifies the invitation being answered.
            jsonObject.put("type", type);
            Command command = buildCommand(context, jsonObject, 178, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建删除指定家庭成员的Command
     *
     * @param familyUserId String
     * @return Command
     */
    public static Command buildFamilyUserDelete(String familyUserId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("familyUserId", familyUserId);
            // This builder and the following family builders that take no Context use the
            // class-level appContext for preferences and keys.
            Command command = buildCommand(appContext, jsonObject, 202,
                    NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建修改家庭成员在家庭中昵称的请求
     *
     * @param familyUserId     String
     * @param nicknameInFamily String
     * @return Command
     */
    public static Command buildFamilyUserNicknameSet(String familyUserId, String nicknameInFamily) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("familyUserId", familyUserId);
            // A null nickname drops the key, leaving only familyUserId in the body.
            jsonObject.put("nicknameInFamily", nicknameInFamily);
            Command command = buildCommand(appContext, jsonObject, 207, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建查询用户家庭的请求
     *
     * @param userId String
     * @return Command
     */
    public static Command buildUserFamilyQuery(String userId) {
        try {
            JSONObject jsonObject = new JSONObject();
            // userId is the only field; the request has no uid, so the remote session is used.
            jsonObject.put("userId", userId);
            Command command = buildCommand(appContext, jsonObject, 201, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建回复加入家庭申请的请求
     *
     * @param familyJoinId String
     * @param type         int
     * @return Command
     */
    public static Command buildFamilyJoinResponse(String familyJoinId, int type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("familyJoinId", familyJoinId);
            // Mirrors buildFamilyInviteResponse for join requests, with the id sent as
            // familyJoinId under code 227.
            jsonObject.put("type", type);
            Command command = buildCommand(appContext, jsonObject, 227, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建创建家庭的请求
     *
     * @param userId     String
     * @param familyName String
     * @return Command
     */
    public static Command buildFamilyAdd(String userId, String familyName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            // No familyId is sent; the new family is described only by userId and familyName.
            jsonObject.put("familyName", familyName);

            Command command = buildCommand(appContext, jsonObject, 173, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建设置家庭管理员的请求
     *
     * @param userId   String
     * @param familyId String
     * @param isAdmin  int
     * @return Command
     */
    public static Command buildFamilyAdminSet(String userId, String familyId, int isAdmin) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            // isAdmin is an int flag rather than a boolean.
            jsonObject.put("isAdmin", isAdmin);
            Command command = buildCommand(appContext, jsonObject, 231, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建修改家庭名称的请求
     *
     * @param userId     String
     * @param familyId   String
     * @param familyName String
     * @return Command
     */
    public static Command buildFamilyModify(String userId, String familyId, String familyName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            jsonObject.put("familyName", familyName);
            Command command = buildCommand(appContext, jsonObject, 174, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建设置房间权限的请求
     *
     * @param userId       String
     * @param familyId     String
     * @param roomId       String
     * @param isAuthorized int
     * @return Command
     */
    public static Command buildRoomAuthoritySet(String userId, String familyId, String roomId, int isAuthorized) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            jsonObject.put("roomId", roomId);
            // isAuthorized is an int flag for one room of one user in one family.
            jsonObject.put("isAuthorized", isAuthorized);
            Command command = buildCommand(appContext, jsonObject, 236, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建添加家庭成员的请求，userType为1时附带房间和设备权限
     *
     * @param userId   String
     * @param userName String
     * @param familyId String
     * @param userType int
     * @param rooms    List<Room>
     * @param devices  List<Device>
     * @return Command
     */
    public static Command buildFamilyMemberAdd(String userId, String userName, String familyId, int userType,
                                               List<Room> rooms, List<Device> devices) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("userName", userName);
            jsonObject.put("familyId", familyId);
            jsonObject.put("userType", userType);
            // Only userType 1 gets an authority object. roomList and deviceList are added only for
            // non-empty lists, so userType 1 with no rooms and no devices still sends an empty
            // authority object.
            if (userType == 1) {
                JSONObject authority = new JSONObject();
                if (rooms != null && rooms.size() > 0) {
                    // The Room and Device lists are converted by AuthorityJsonTool; the builder
                    // itself adds no per-item fields.
                    authority.put("roomList", AuthorityJsonTool.getAuthorityRoomJsonArray(rooms));
                }
                if (devices != null && devices.size() > 0) {
                    authority.put("deviceList", AuthorityJsonTool.getAuthorityDeviceJsonArray(devices));
                }
                jsonObject.put("authority", authority);
            }
            Command command = buildCommand(appContext, jsonObject, 176, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建修改设备权限的请求
     *
     * @param userId            String
     * @param familyId          String
     * @param deviceAuthorities List<ValueFlag>
     * @return Command
     */
    public static Command buildDeviceAuthorityModify(String userId, String familyId,
                                                     List<ValueFlag> deviceAuthorities) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            // deviceList is always put, built by AuthorityJsonTool from the ValueFlag list; there
            // is no empty-list check here, unlike buildFamilyMemberAdd.
            jsonObject.put("deviceList", AuthorityJsonTool.getModifyAuthorityDeviceJsonArray(deviceAuthorities));
            Command command = buildCommand(appContext, jsonObject, 237, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends userId and familyId under code 234. The six builders that follow send exactly the same
     * two fields and differ only in their command code.
     */
    public static Command buildFamilyAuthorityQuery(String userId, String familyId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            Command command = buildCommand(appContext, jsonObject, 234, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same two-field body as buildFamilyAuthorityQuery, under code 235.
     */
    public static Command buildFamilyRoomAuthorityQuery(String userId, String familyId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            Command command = buildCommand(appContext, jsonObject, 235, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same two-field body, under code 175.
     */
    public static Command buildFamilyDelete(String userId, String familyId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            Command command = buildCommand(appContext, jsonObject, 175, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same two-field body, under code 203.
     */
    public static Command buildFamilyLeave(String userId, String familyId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            Command command = buildCommand(appContext, jsonObject, 203, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same two-field body, under code 179.
     */
    public static Command buildFamilyMemberQuery(String userId, String familyId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            Command command = buildCommand(appContext, jsonObject, 179, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same two-field body, under code 226.
     */
    public static Command buildFamilyJoinQuery(String userId, String familyId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            Command command = buildCommand(appContext, jsonObject, 226, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same two-field body, under code 232.
     */
    public static Command buildFamilyAdminQuery(String userId, String familyId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("familyId", familyId);
            Command command = buildCommand(appContext, jsonObject, 232, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the caller's context, not appContext, both for the phone language and for buildCommand.
     */
    public static Command buildNewUserInit(Context context, String uid, String familyId) {
        try {
            JSONObject json = new JSONObject();
            json.put("uid", uid);
            json.put("familyId", familyId);
            // Language and the zone and DST offsets are read at build time from the phone and
            // DateUtil, so they reflect the device settings when the command is created.
            json.put("language", PhoneUtil.getLanguage(context));
            json.put("zoneOffset", DateUtil.getZoneOffset());
            json.put("dstOffset", DateUtil.getDstOffset());
            // buildCommand's result is returned directly; it is never null, so only a
            // JSONException yields null here.
            return buildCommand(context, json, 215, NO_SERIAL, null);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike most builders, type is a String here. There is no uid, so the remote session is used.
     */
    public static Command buildFamilyRoomAuthorizeOrType(Context context, String familyId, String userName, String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("familyId", familyId);
            jsonObject.put("userName", userName);
            // The type string goes out as given; a null type drops the key.
            jsonObject.put("type", type);

            Command command = buildCommand(context, jsonObject, 5
                    , NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建修改家庭名称的请求
     *
     * @param context  Context
     * @param uid      String
     * @param userName String
     * @param homeName String
     * @return Command
     */
    public static Command buildHomeNameModify(Context context, String uid, String userName, String homeName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // homeName is sent with uid, so the session can be the gateway one depending on the
            // state for code 11.
            jsonObject.put("homeName", homeName);
            Command command = buildCommand(context, jsonObject, 11, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //--------------------------房间相关cmd请求--------------------------------------

    /**
     * 构建添加房间的请求
     *
     * @param context  Context
     * @param userName String
     * @param roomName String
     * @param floorId  String
     * @param roomType int
     * @return Command
     */
    public static Command buildRoomAdd(Context context, String userName, String roomName, String floorId, int roomType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            jsonObject.put("roomName", roomName);
            jsonObject.put("floorId", floorId);
            // roomType is an int. A null floorId or roomName removes that key.
            jsonObject.put("roomType", roomType);

            Command command = buildCommand(context, jsonObject, 8, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建删除房间的请求
     *
     * @param context  Context
     * @param userName String
     * @param roomId   String
     * @return Command
     */
    public static Command buildRoomDelete(Context context, String userName, String roomId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            // Only the room id and user name are needed to delete.
            jsonObject.put("roomId", roomId);

            Command command = buildCommand(context, jsonObject, 13, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建修改房间的请求
     *
     * @param context  Context
     * @param userName String
     * @param roomId   String
     * @param roomName String
     * @param floorId  String
     * @param roomType int
     * @return Command
     */
    public static Command buildRoomModify(Context context, String userName, String roomId, String roomName
            , String floorId, int roomType) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            jsonObject.put("roomId", roomId);
            jsonObject.put("roomName", roomName);
            jsonObject.put("floorId", floorId);
            // All room fields are resent, not only the changed ones; null strings are dropped.
            jsonObject.put("roomType", roomType);

            Command command = buildCommand(context, jsonObject, 10, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //--------------------------楼层相关cmd请求--------------------------------------

    /**
     * 构建添加楼层的请求
     *
     * @param context   Context
     * @param familyId  String
     * @param userName  String
     * @param floorName String
     * @return Command
     */
    public static Command buildFloorAdd(Context context, String familyId, String userName, String floorName) {
        try {
            JSONObject jsonObject = new JSONObject();
            // A new floor belongs to the given family; no uid is sent.
            jsonObject.put("familyId", familyId);
            jsonObject.put("userName", userName);
            jsonObject.put("floorName", floorName);

            Command command = buildCommand(context, jsonObject, 7, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建删除楼层的请求
     *
     * @param context  Context
     * @param userName String
     * @param floorId  String
     * @return Command
     */
    public static Command buildFloorDelete(Context context, String userName, String floorId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            // Deletes by floorId alone together with userName.
            jsonObject.put("floorId", floorId);

            Command command = buildCommand(context, jsonObject, 12, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建修改楼层的请求
     *
     * @param context   Context
     * @param userName  String
     * @param floorId   String
     * @param floorName String
     * @return Command
     */
    public static Command buildFloorModify(Context context, String userName, String floorId, String floorName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            jsonObject.put("floorId", floorId);
            // Sends the new floorName for floorId; a null name removes the key.
            jsonObject.put("floorName", floorName);

            Command command = buildCommand(context, jsonObject, 9, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    //--------------------------单品相关cmd请求--------------------------------------


    /**
     * 构建添加设备的请求
     *
     * @param context    Context
     * @param uid        String
     * @param userName   String
     * @param deviceName String
     * @param deviceType int
     * @param roomId     String
     * @param irDeviceId String
     * @param deviceId   String
     * @param company    String
     * @return Command
     */
    public static Command buildDeviceAdd(Context context, String uid, String userName, String deviceName
            , int deviceType, String roomId, String irDeviceId, String deviceId, String company) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            // deviceName is sent only when non-empty.
            if (!StringUtil.isEmpty(deviceName)) {
                jsonObject.put("deviceName", deviceName);
            }
            jsonObject.put("deviceType", deviceType);
            // deviceType is always sent, even -1. roomId is sent only when the type is not -1, so
            // -1 also suppresses the room.
            if (deviceType != -1) {
                jsonObject.put("roomId", roomId);
            }
            // company is optional and omitted when empty.
            if (!TextUtils.isEmpty(company)) {
                jsonObject.put("company", company);
            }
            // irDeviceId is always put, so only a null value is left out; an empty string is still
            // sent.
            jsonObject.put("irDeviceId", irDeviceId);
            Command command = buildCommand(context, jsonObject, 17, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建保存设备的请求
     *
     * @param context    Context
     * @param uid        String
     * @param userName   String
     * @param deviceName String
     * @param deviceType int
     * @param roomId     String
     * @param irDeviceId String
     * @param deviceId   String
     * @param company    String
     * @return Command
     */
    public static Command buildDeviceSave(Context context, String uid, String userName, String deviceName
            , int deviceType, String roomId, String irDeviceId, String deviceId, String company) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            if (!StringUtil.isEmpty(deviceName)) {
                jsonObject.put("deviceName", deviceName);
            }
            jsonObject.put("deviceType", deviceType);
            if (deviceType != -1) {
                jsonObject.put("roomId", roomId);
            }
            if (!TextUtils.isEmpty(company)) {
                jsonObject.put("company", company);
            }
            jsonObject.put("irDeviceId", irDeviceId);
            // The body is identical to buildDeviceAdd; only the code differs (115 instead of 17).
            // buildAppDeviceAdd also uses 115 and adds appDeviceId.
            Command command = buildCommand(context, jsonObject, 115, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建修改设备的请求
     *
     * @param context    Context
     * @param uid        String
     * @param userName   String
     * @param deviceId   String
     * @param deviceName String
     * @param deviceType int
     * @param roomId     String
     * @param irDeviceId String
     * @param extAddr    String
     * @return Command
     */
    public static Command buildDeviceModify(Context context, String uid, String userName, String deviceId
            , String deviceName, int deviceType, String roomId, String irDeviceId, String extAddr) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // Every field after uid and userName is optional. Names and ids are sent only when
            // non-empty and deviceType only when not -1.
            if (!StringUtil.isEmpty(deviceName)) {
                jsonObject.put("deviceName", deviceName);
            }
            if (!StringUtil.isEmpty(deviceId)) {
                jsonObject.put("deviceId", deviceId);
            }
            if (!StringUtil.isEmpty(extAddr)) {
                jsonObject.put("extAddr", extAddr);
            }
            if (deviceType != -1) {
                jsonObject.put("deviceType", deviceType);
            }
            // roomId is checked only for null, so an empty roomId is still sent. The other id
            // fields treat empty as absent.
            if (roomId != null) {
                jsonObject.put("roomId", roomId);
            }
            if (!StringUtil.isEmpty(irDeviceId)) {
                jsonObject.put("irDeviceId", irDeviceId);
            }
            // ViCenter300使用另一个修改指令
            Command command = buildCommand(context, jsonObject, ProductManage.getInstance().
                    isVicenter300(uid) ? 14 : 73, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 请求对某路按键绑定某个设备
     *
     * @param context      Context
     * @param uid          String
     * @param userName     String
     * @param deviceId     String
     * @param keyName      String
     * @param keyType      int
     * @param bindDeviceId String
     * @param rid          int
     * @param fid          int
     * @return Command
     */
    public static Command buildRemoteKeyBind(Context context, String uid, String userName, String deviceId,
                                             String keyName, int keyType, String bindDeviceId, int rid, int fid) {


        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("keyName", keyName);
            jsonObject.put("keyType", keyType);
            jsonObject.put("bindDeviceId", bindDeviceId);
            // rid and fid are ints passed through unchanged, alongside the key description and the
            // bound device.
            jsonObject.put("rid", rid);
            jsonObject.put("fid", fid);

            Command command = buildCommand(context, jsonObject, 63, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建红外学习的请求
     *
     * @param context  Context
     * @param uid      String
     * @param userName String
     * @param deviceId String
     * @param order    String
     * @param fid      int
     * @param fKey     String
     * @param fName    String
     * @return Command
     */
    public static Command buildIrLearn(Context context, String uid, String userName, String deviceId, String order,
                                       int fid, String fKey, String fName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            // order, fid, fKey and fName describe the key being learned; each string is dropped
            // when null.
            jsonObject.put("order", order);
            jsonObject.put("fid", fid);
            jsonObject.put("fKey", fKey);
            jsonObject.put("fName", fName);
            Command command = buildCommand(context, jsonObject, 25, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建添加按键绑定关系的请求
     *
     * @param context    Context
     * @param uid        String
     * @param userName   String
     * @param remoteBind RemoteBind
     * @return Command
     */
    public static Command buildRemoteBindAdd(Context context, String uid, String userName, RemoteBind remoteBind) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // The binding is flattened by buildRemoteBindJson, which includes delayTime but no
            // remoteBindId or itemId.
            jsonObject.put("remoteBind", buildRemoteBindJson(remoteBind));
            Command command = buildCommand(context, jsonObject, 219, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 请求删除按键原有的绑定关系并以新的绑定替换
     *
     * @param context    Context
     * @param uid        String
     * @param userName   String
     * @param remoteBind RemoteBind
     * @return Command
     */
    public static Command buildRemoteBindDelete(Context context, String uid, String userName, RemoteBind remoteBind) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // remoteBind must be non-null. Its id is sent as deleteRemoteBindId to remove the old
            // binding.
            jsonObject.put("deleteRemoteBindId", remoteBind.getRemoteBindId());
            // The same RemoteBind object is also flattened as the replacement binding, so the old
            // id and the new fields both come from one object.
            jsonObject.put("remoteBind", buildRemoteBindJson(remoteBind));
            Command command = buildCommand(context, jsonObject, 220,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 请求按id删除按键绑定关系
     *
     * @param context      Context
     * @param uid          String
     * @param userName     String
     * @param remoteBindId String
     * @return Command
     */
    public static Command buildRemoteBindIdDelete(Context context, String uid, String userName, String remoteBindId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("remoteBindId", remoteBindId);
            Command command = buildCommand(context, jsonObject, 221, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 请求批量删除按键绑定关系
     *
     * @param context        Context
     * @param uid            String
     * @param userName       String
     * @param toBeRemovedIds List<String>
     * @return Command
     */
    public static Command buildRemoteIdsDelete(Context context, String uid, String userName, List<String> toBeRemovedIds) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // Each id is wrapped as {remoteBindId: id}. A null list throws NullPointerException,
            // which is not caught here.
            JSONArray deleteRemoteBindIds = buildRemoteBindIdArray(toBeRemovedIds);
            jsonObject.put("remoteBindList", deleteRemoteBindIds);
            Command command = buildCommand(context, jsonObject, 30,
                    NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建更新RemoteBind的请求
     *
     * @param context             Context
     * @param uid                 String
     * @param userName            String
     * @param toUpdateRemoteBinds List<RemoteBind>
     * @return Command
     */
    public static Command buildRemoteBindUpdate(Context context, String uid, String userName,
                                                List<RemoteBind> toUpdateRemoteBinds) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // true selects the itemId form: each entry gets itemId and no remoteBindId, and,
            // unlike buildRemoteBindJson, no delayTime.
            JSONArray sendData = buildRemoteBindArray(toUpdateRemoteBinds, true);
            jsonObject.put("remoteBindList", sendData);
            Command command = buildCommand(context, jsonObject, 28, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建设置设备参数的请求
     *
     * @param context    Context
     * @param uid        String
     * @param userName   String
     * @param deviceId   String
     * @param paramId    String
     * @param paramType  int
     * @param paramValue String
     * @return Command
     */
    public static Command buildDeviceSet(Context context, String uid, String userName, String deviceId,
                                         String paramId, int paramType, String paramValue) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("paramId", paramId);
            jsonObject.put("paramType", paramType);
            // paramId and paramValue are strings and paramType an int; the value is not converted
            // by type.
            jsonObject.put("paramValue", paramValue);
            Command command = buildCommand(context, jsonObject, 185, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 构建删除设备的请求
     *
     * @param context  Context
     * @param uid      String
     * @param userName String
     * @param deviceId String
     * @param extAddr  String
     * @return Command
     */
    public static Command buildDeviceDelete(Context context, String uid, String userName,
                                            String deviceId, String extAddr) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // deviceId and extAddr are each optional. With both empty, only uid and userName are
            // sent.
            if (!StringUtil.isEmpty(deviceId)) {
                jsonObject.put("deviceId", deviceId);
            }
            if (!StringUtil.isEmpty(extAddr)) {
                jsonObject.put("extAddr", extAddr);
            }

            Command command = buildCommand(context, jsonObject, 18, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建设置设备禁用和取消禁用的请求
     *
     * @param context  Context
     * @param userName String
     * @param uid      String
     * @param deviceId String
     * @param isEnable boolean
     * @return Command
     */
    public static Command buildDeviceEnable(Context context, String userName, String uid, String deviceId,
                                            boolean isEnable) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            // isEnable is a JSON boolean, unlike the int pause flags used for linkages and timers.
            jsonObject.put("isEnable", isEnable);

            Command command = buildCommand(context, jsonObject, 155, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除所选设备
     */
    public static Command buildDeviceListDelete(Context context, String userName, String uid, List<
            String> deviceIdList) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // The ids are copied into a JSON array at this point, in list order, as bare strings.
            jsonObject.put("deviceIdList", new JSONArray(deviceIdList));
            Command command = buildCommand(context, jsonObject, 154, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * 构建修改常用模式的请求，name和order为空时不传
     *
     * @param context          Context
     * @param userName         String
     * @param uid              String
     * @param frequentlyModeId String
     * @param name             String
     * @param order            String
     * @param value1           int
     * @param value2           int
     * @param value3           int
     * @param value4           int
     * @return Command
     */
    public static Command buildFrequentlyModeModify(Context context, String userName, String uid,
                                                    String frequentlyModeId, String name, String order,
                                                    int value1, int value2, int value3, int value4) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("frequentlyModeId", frequentlyModeId);
            // name and order are sent only when non-empty, while all four values are always sent.
            if (!StringUtil.isEmpty(name)) {
                jsonObject.put("name", name);
            }
            if (!StringUtil.isEmpty(order)) {
                jsonObject.put("order", order);
            }
            jsonObject.put("value1", value1);
            jsonObject.put("value2", value2);
            jsonObject.put("value3", value3);
            jsonObject.put("value4", value4);
            Command command = buildCommand(context, jsonObject, 104, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //--------------------------情景相关cmd请求--------------------------------------

    /**
     * 构建添加情景的请求
     *
     * @param context   Context
     * @param userName  String
     * @param familyId  String
     * @param sceneName String
     * @param pic       int
     * @return Command
     */
    public static Command buildSceneAdd(Context context, String userName, String familyId, String sceneName, int pic) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            jsonObject.put("familyId", familyId);
            jsonObject.put("sceneName", sceneName);
            // pic is an int always sent when adding, unlike buildSceneSave where -1 omits it.
            jsonObject.put("pic", pic);
            Command command = buildCommand(context, jsonObject, 191, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建情景保存请求
     *
     * @param context   Context
     * @param userName  String
     * @param sceneNo   String
     * @param sceneName String
     * @param pic       int
     * @param order     int
     * @return Command
     */
    public static Command buildSceneSave(Context context, String userName, String sceneNo, String sceneName
            , int pic, int order) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            jsonObject.put("sceneNo", sceneNo);
            // sceneName is sent only when non-empty.
            if (!StringUtil.isEmpty(sceneName)) {
                jsonObject.put("sceneName", sceneName);
            }
            // pic equal to -1 leaves the key out, so a caller passes -1 to keep pic out of the
            // body.
            if (pic != -1) {
                jsonObject.put("pic", pic);
            }

            Command command = buildCommand(context, jsonObject, 192, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构造情景的执行指令
     *
     * @param context  Context
     * @param userName String
     * @param sceneNo  String
     * @param pic      int
     * @return Command
     */
    public static Command buildSceneExecute(Context context, String userName, String sceneNo, int pic) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            // Only userName and sceneNo are sent to execute a scene.
            jsonObject.put("sceneNo", sceneNo);

            Command command = buildCommand(context, jsonObject, 193, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建删除情景的请求
     *
     * @param context  Context
     * @param userName String
     * @param sceneNo  String
     * @return Command
     */
    public static Command buildSceneDelete(Context context, String userName, String sceneNo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sceneNo", sceneNo);
            jsonObject.put("userName", userName);
            Command command = buildCommand(context, jsonObject, 197, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 构建绑定情景请求
     *
     * @param context    Context
     * @param userName   String
     * @param sceneNo    String
     * @param sceneBinds List<SceneBind>
     * @return Command
     */
    public static Command buildSceneBindSave(Context context, String userName, String sceneNo
            , List<SceneBind> sceneBinds) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            jsonObject.put("sceneNo", sceneNo);
            // The boolean passed to LinkageTool is true here and false in buildSceneBindModify.
            // That flag and the command code (194 versus 195) are the only differences between the
            // two builders.
            JSONArray jsonArray = LinkageTool.getSceneBindJsonArray(sceneBinds, true);
            jsonObject.put("sceneBindList", jsonArray);
            Command command = buildCommand(context, jsonObject, 194, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建修改情景绑定请求
     *
     * @param context    Context
     * @param sceneNo    String
     * @param userName   String
     * @param sceneBinds List<SceneBind>
     * @return Command
     */
    public static Command buildSceneBindModify(Context context, String sceneNo, String userName,
                                               List<SceneBind> sceneBinds) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            jsonObject.put("sceneNo", sceneNo);
            // Same body as buildSceneBindSave, with the LinkageTool flag set to false.
            JSONArray jsonArray = LinkageTool.getSceneBindJsonArray(sceneBinds, false);
            jsonObject.put("sceneBindList", jsonArray);
            Command command = buildCommand(context, jsonObject, 195, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 构建解绑情景请求
     *
     * @param context     Context
     * @param sceneNo     String
     * @param userName    String
     * @param deleteBinds List<SceneBind>
     * @return Command
     */
    public static Command buildSceneBindDelete(Context context, String sceneNo, String userName, List<SceneBind> deleteBinds) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            jsonObject.put("sceneNo", sceneNo);
            // Deletion uses LinkageTool's separate delete array builder rather than the flag-based
            // one.
            JSONArray jsonArray = LinkageTool.getDeleteSceneBindJsonArray(deleteBinds);
            jsonObject.put("sceneBindList", jsonArray);
            Command command = buildCommand(context, jsonObject, 196, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建保存联动的请求
     *
     * @param context                    Context
     * @param uid                        String
     * @param userName                   String
     * @param linkageType                int
     * @param linkageId                  String
     * @param linkageName                String
     * @param linkageConditionAddList    List<LinkageCondition>
     * @param linkageOutputAddList       List<LinkageOutput>
     * @param linkageConditionModifyList List<LinkageCondition>
     * @param linkageOutputModifyList    List<LinkageOutput>
     * @param linkageConditionDeleteList List<LinkageCondition>
     * @param linkageOutputDeleteList    List<LinkageOutput>
     * @return Command
     */
    public static Command buildLinkageSave(Context context, String uid, String userName
            , int linkageType, String linkageId, String linkageName
            , List<LinkageCondition> linkageConditionAddList, List<LinkageOutput> linkageOutputAddList
            , List<LinkageCondition> linkageConditionModifyList, List<LinkageOutput> linkageOutputModifyList
            , List<LinkageCondition> linkageConditionDeleteList, List<LinkageOutput> linkageOutputDeleteList) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("type", linkageType);
            jsonObject.put("linkageId", linkageId);
            jsonObject.put("linkageName", linkageName);

            // Each of the six lists is added only when non-null and non-empty. Each is converted
            // by LinkageTool with the mode constant matching its list (add, modify or delete).
            if (linkageConditionAddList != null && linkageConditionAddList.size() > 0) {
                JSONArray jsonArray = LinkageTool.getLinkageConditionJsonArray(linkageConditionAddList, LinkageTool.ADD_LINKAGE);
                jsonObject.put("linkageConditionAddList", jsonArray);
            }

            if (linkageConditionModifyList != null && linkageConditionModifyList.size() > 0) {
                JSONArray jsonArray = LinkageTool.getLinkageConditionJsonArray(linkageConditionModifyList, LinkageTool.MODIFY_LINKAGE);
                jsonObject.put("linkageConditionModifyList", jsonArray);
                // If the first modified condition has linkage type 3, its uid replaces the uid put
                // above. That changes which uid buildCommand sees and so which session it may
                // choose; only element 0 is checked.
                LinkageCondition linkageCondition = linkageConditionModifyList.get(0);
                if (linkageCondition.getLinkageType() == 3) {
                    jsonObject.put("uid", linkageCondition.getUid());
                }
            }
            if (linkageConditionDeleteList != null && linkageConditionDeleteList.size() > 0) {
                JSONArray jsonArray = LinkageTool.getLinkageConditionJsonArray(linkageConditionDeleteList, LinkageTool.DELETE_LINKAGE);
                jsonObject.put("linkageConditionDeleteList", jsonArray);
            }

            // The three output lists use the same add, modify and delete constants as the
            // condition lists.
            if (linkageOutputAddList != null && linkageOutputAddList.size() > 0) {
                JSONArray jsonArray = LinkageTool.getLinkageOutputJsonArray(linkageOutputAddList, LinkageTool.ADD_LINKAGE);
                jsonObject.put("linkageOutputAddList", jsonArray);
            }
            if (linkageOutputModifyList != null && linkageOutputModifyList.size() > 0) {
                JSONArray jsonArray = LinkageTool.getLinkageOutputJsonArray(linkageOutputModifyList, LinkageTool.MODIFY_LINKAGE);
                jsonObject.put("linkageOutputModifyList", jsonArray);
            }
            if (linkageOutputDeleteList != null && linkageOutputDeleteList.size() > 0) {
                JSONArray jsonArray = LinkageTool.getLinkageOutputJsonArray(linkageOutputDeleteList, LinkageTool.DELETE_LINKAGE);
                jsonObject.put("linkageOutputDeleteList", jsonArray);
            }

            // linkageType is sent as type, and linkageId identifies the linkage being saved.
            Command command = buildCommand(context, jsonObject, 165, NO_SERIAL, null);

            return command;
        } catch (JSONException e) {
            // After printing, control falls through to the final return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 构建添加联动的请求
     *
     * @param context                 Context
     * @param uid                     String
     * @param userName                String
     * @param familyId                String
     * @param linkageName             String
     * @param linkageConditionAddList List<LinkageCondition>
     * @param linkageOutputAddList    List<LinkageOutput>
     * @return Command
     */
    public static Command buildLinkageAdd(Context context, String uid, String userName, String familyId
            , String linkageName, List<LinkageCondition> linkageConditionAddList, List<LinkageOutput> linkageOutputAddList) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("familyId", familyId);
            jsonObject.put("linkageName", linkageName);

            if (linkageConditionAddList != null && linkageConditionAddList.size() > 0) {
                JSONArray jsonArray = LinkageTool.getLinkageConditionJsonArray(linkageConditionAddList, LinkageTool.ADD_LINKAGE);
                // Uses the same add conversion as buildLinkageSave, but the keys are
                // linkageConditionList and linkageOutputList. It also sends familyId and no type
                // or linkageId.
                jsonObject.put("linkageConditionList", jsonArray);
            }

            if (linkageOutputAddList != null && linkageOutputAddList.size() > 0) {
                JSONArray jsonArray = LinkageTool.getLinkageOutputJsonArray(linkageOutputAddList, LinkageTool.ADD_LINKAGE);
                jsonObject.put("linkageOutputList", jsonArray);
            }

            Command command = buildCommand(context, jsonObject, 164, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 请求联动的开关
     *
     * @param context   Context
     * @param uid       String
     * @param userName  String
     * @param linkageId String
     * @param isPause   int
     * @return Command
     */
    public static Command buildLinkagePause(Context context, String uid, String userName, String
            linkageId, int isPause) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("linkageId", linkageId);
            // isPause is an int flag, as in the timing and countdown pause builders.
            jsonObject.put("isPause", isPause);
            Command command = buildCommand(context, jsonObject, 167, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建删除联动的请求
     *
     * @param context   Context
     * @param uid       String
     * @param userName  String
     * @param linkageId String
     * @return Command
     */
    public static Command buildLinkageRemove(Context context, String uid, String userName, String linkageId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("linkageId", linkageId);

            Command command = buildCommand(context, jsonObject, 166, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建红外按键绑定的请求，deviceIrId和kkIrId为空时不传
     *
     * @param context    Context
     * @param uid        String
     * @param userName   String
     * @param deviceIrId String
     * @param kkIrId     String
     * @param keyName    String
     * @return Command
     */
    public static Command buildIrKeyBind(Context context, String uid, String userName, String deviceIrId
            , String kkIrId, String keyName) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // deviceIrId and kkIrId are each sent only when non-empty.
            if (!TextUtils.isEmpty(deviceIrId)) {
                jsonObject.put("deviceIrId", deviceIrId);
            }
            if (!TextUtils.isEmpty(kkIrId)) {
                jsonObject.put("kkIrId", kkIrId);
            }
            // keyName is always put; only a null value is dropped.
            jsonObject.put("keyName", keyName);
            Command command = buildCommand(context, jsonObject, 64, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike buildIrKeyBind, deviceIrId and kkIrId are always put, so only null values are left
     * out. A type int replaces keyName.
     */
    public static Command buildIrCodeBind(Context context, String uid, String userName, String deviceIrId
            , String kkIrId, int type) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceIrId", deviceIrId);
            jsonObject.put("kkIrId", kkIrId);
            jsonObject.put("type", type);
            Command command = buildCommand(context, jsonObject, 65, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建云Uid绑定的请求
     *
     * @param context    Context
     * @param uid        String
     * @param extAddress String
     * @return Command
     */
    public static Command buildCloudUidBind(Context context, String uid, String extAddress) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            // extAddress is sent under the key extAddr.
            jsonObject.put("extAddr", extAddress);
            Command command = buildCommand(context, jsonObject, 206, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建添加应用设备的请求
     *
     * @param uid         String
     * @param userName    String
     * @param appDeviceId int
     * @param deviceName  String
     * @param deviceType  int
     * @param roomId      String
     * @param irDeviceId  String
     * @param deviceId    String
     * @param company     String
     * @return Command
     */
    public static Command buildAppDeviceAdd(Context context, String uid, String userName, final
    int appDeviceId, String deviceName, final int deviceType, String roomId,
                                            String irDeviceId, String deviceId, String company) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // appDeviceId is added to buildDeviceSave's field set, under the same code 115; the
            // other optional rules match buildDeviceAdd.
            jsonObject.put("appDeviceId", appDeviceId);
            jsonObject.put("deviceId", deviceId);
            if (!StringUtil.isEmpty(deviceName)) {
                jsonObject.put("deviceName", deviceName);
            }
            jsonObject.put("deviceType", deviceType);
            if (deviceType != -1) {
                jsonObject.put("roomId", roomId);
            }
            if (!TextUtils.isEmpty(company)) {
                jsonObject.put("company", company);
            }
            jsonObject.put("irDeviceId", irDeviceId);
            Command command = buildCommand(context, jsonObject, 115, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    //--------------------------定时相关cmd请求--------------------------------------

    /**
     * 请求增加定时
     *
     * @param context  Context
     * @param uid      String
     * @param userName String
     * @param timing   Timing
     * @return Command
     */
    public static Command buildTimingAdd(Context context, String uid, String userName, Timing timing) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", timing.getDeviceId());
            jsonObject.put("name", timing.getName());
            // timing must be non-null. Its getCommand() value goes out under the key order.
            jsonObject.put("order", timing.getCommand());
            jsonObject.put("value1", timing.getValue1());
            jsonObject.put("value2", timing.getValue2());
            jsonObject.put("value3", timing.getValue3());
            jsonObject.put("value4", timing.getValue4());
            jsonObject.put("hour", timing.getHour());
            jsonObject.put("minute", timing.getMinute());
            jsonObject.put("second", timing.getSecond());
            jsonObject.put("week", timing.getWeek());
            jsonObject.put("freq", timing.getFreq());
            jsonObject.put("pluseNum", timing.getPluseNum());
            jsonObject.put("pluseData", timing.getPluseData());
            // Add sends timingType, resourceId, typeId and isHD; buildTimingModify sends none of
            // these.
            jsonObject.put("timingType", timing.getTimingType());
            jsonObject.put("resourceId", timing.getResourceId());
            jsonObject.put("typeId", timing.getTypeId());
            jsonObject.put("isHD", timing.getIsHD());

            // Timing types 3 and 4 map to codes 210 for add, 211 modify, 212 delete and 213 pause;
            // any other type uses 55, 59, 57 and 58. For example, type 4 gives 210 here and type 0
            // gives 55.
            int cmd = timing.getTimingType() == 3 || timing.getTimingType() ==
                    4 ? 210 : 55;
            Command command = buildCommand(context, jsonObject, cmd, NO_SERIAL, null);

            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建修改定时的请求
     *
     * @param context  Context
     * @param uid      String
     * @param userName String
     * @param timing   Timing
     * @return Command
     */
    public static Command buildTimingModify(Context context, String uid, String userName, Timing timing) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", timing.getDeviceId());
            // Modify adds timingId to identify the entry and otherwise resends the schedule and
            // action fields.
            jsonObject.put("timingId", timing.getTimingId());
            jsonObject.put("name", timing.getName());
            jsonObject.put("order", timing.getCommand());
            jsonObject.put("value1", timing.getValue1());
            jsonObject.put("value2", timing.getValue2());
            jsonObject.put("value3", timing.getValue3());
            jsonObject.put("value4", timing.getValue4());
            jsonObject.put("hour", timing.getHour());
            jsonObject.put("minute", timing.getMinute());
            jsonObject.put("second", timing.getSecond());
            jsonObject.put("week", timing.getWeek());
            jsonObject.put("freq", timing.getFreq());
            jsonObject.put("pluseNum", timing.getPluseNum());
            jsonObject.put("pluseData", timing.getPluseData());
            // Same 3-or-4 rule as add: 211 for those types, 59 otherwise.
            int cmd = timing.getTimingType() == 3 || timing.getTimingType() ==
                    4 ? 211 : 59;
            Command command = buildCommand(context, jsonObject, cmd, NO_SERIAL, null);

            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建删除定时的请求
     *
     * @param context  Context
     * @param uid      String
     * @param userName String
     * @param timing   Timing
     * @return Command
     */
    public static Command buildTimingDelete(Context context, String uid, String userName, Timing timing) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // Deletion needs only timingId. The Timing object is still needed because its type
            // picks the code.
            jsonObject.put("timingId", timing.getTimingId());

            // Types 3 and 4 give 212; all others give 57.
            int cmd = timing.getTimingType() == 3 || timing.getTimingType() ==
                    4 ? 212 : 57;

            Command command = buildCommand(context, jsonObject, cmd, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建暂停定时的请求
     *
     * @param context    Context
     * @param uid        String
     * @param userName   String
     * @param timingType int
     * @param timingId   String
     * @param isPause    int
     * @return Command
     */
    public static Command buildTimingPause(Context context, String uid, String userName, int timingType, String timingId, int isPause) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("timingId", timingId);
            jsonObject.put("isPause", isPause);

            // Pause takes the type as a plain int with the same 3-or-4 rule. For example,
            // timingType 3 gives 213 and type 1 gives 58.
            int cmd = timingType == 3 || timingType == 4 ? 213 : 58;
            Command command = buildCommand(context, jsonObject, cmd, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    //--------------------------倒计时cmd请求--------------------------------------

    /**
     * 请求增加倒计时
     *
     * @param context   Context
     * @param uid       String
     * @param userName  String
     * @param deviceId  String
     * @param order     String
     * @param value1    int
     * @param value2    int
     * @param value3    int
     * @param value4    int
     * @param time      int
     * @param name      String
     * @param freq      int
     * @param pluseNum  int
     * @param pluseData String
     * @return Command
     */
    public static Command buildCountdownAdd(Context context, String uid, String userName, String deviceId,
                                            String order, int value1, int value2, int value3, int value4, int time,
                                            String name, int freq, int pluseNum, String pluseData) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            // name, the action and the IR pulse fields are sent as given; null strings are
            // dropped.
            jsonObject.put("name", name);
            jsonObject.put("order", order);
            jsonObject.put("value1", value1);
            jsonObject.put("value2", value2);
            jsonObject.put("value3", value3);
            jsonObject.put("value4", value4);
            // time is an int sent unchanged; this builder does no unit conversion.
            jsonObject.put("time", time);
            jsonObject.put("freq", freq);
            jsonObject.put("pluseNum", pluseNum);
            jsonObject.put("pluseData", pluseData);
            Command command = buildCommand(context, jsonObject, 109, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 请求修改倒计时
     *
     * @param context     Context
     * @param uid         String
     * @param userName    String
     * @param countdownId String
     * @param order       String
     * @param value1      int
     * @param value2      int
     * @param value3      int
     * @param value4      int
     * @param time        int
     * @param name        String
     * @param freq        int
     * @param pluseNum    int
     * @param pluseData   String
     * @return Command
     */
    public static Command buildCountdownSet(Context context, String uid, String userName, String
            countdownId, String order, int value1, int value2, int value3, int value4, int time,
                                            String name, int freq, int pluseNum, String pluseData) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // Same fields as buildCountdownAdd, except countdownId replaces deviceId to identify
            // the entry.
            jsonObject.put("countdownId", countdownId);
            jsonObject.put("name", name);
            jsonObject.put("order", order);
            jsonObject.put("value1", value1);
            jsonObject.put("value2", value2);
            jsonObject.put("value3", value3);
            jsonObject.put("value4", value4);
            jsonObject.put("time", time);
            jsonObject.put("freq", freq);
            jsonObject.put("pluseNum", pluseNum);
            jsonObject.put("pluseData", pluseData);

            Command command = buildCommand(context, jsonObject, 110, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建暂停倒计时的请求
     *
     * @param context     Context
     * @param uid         String
     * @param userName    String
     * @param countdownId String
     * @param isPause     int
     * @return Command
     */
    public static Command buildCountdownPause(Context context, String uid, String userName, String
            countdownId, int isPause) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("countdownId", countdownId);
            // isPause is an int flag for the countdown given by countdownId.
            jsonObject.put("isPause", isPause);

            Command command = buildCommand(context, jsonObject, 112, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建删除倒计时的请求
     *
     * @param context     Context
     * @param uid         String
     * @param userName    String
     * @param countdownId String
     * @return Command
     */
    public static Command buildCountdownRemove(Context context, String uid, String userName, String
            countdownId) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // Removal needs only countdownId with uid and userName.
            jsonObject.put("countdownId", countdownId);

            Command command = buildCommand(context, jsonObject, 111, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    //--------------------------安全设备cmd请求--------------------------------------

    /**
     * 构建设置布防、撤防的请求
     *
     * @param context     Context
     * @param userName    String
     * @param familyId    String
     * @param securityId  String
     * @param isArm       int
     * @param delay       int
     * @param checkOnline int
     * @return Command
     */
    public static Command buildSecurityArm(Context context, String userName, String familyId, String securityId,
                                           int isArm, int delay, int checkOnline) {
        try {
            JSONObject jsonObject = new JSONObject();
            // There is no uid, so on the non-pk path buildCommand uses the getOSessionId session.
            jsonObject.put("familyId", familyId);
            jsonObject.put("userName", userName);
            jsonObject.put("securityId", securityId);
            jsonObject.put("isArm", isArm);
            jsonObject.put("delay", delay);
            // isArm, delay and checkOnline are ints passed through unchanged.
            jsonObject.put("checkOnline", checkOnline);
            Command command = buildCommand(context, jsonObject, 117, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 构建设置报警联系电话和报警时长的请求
     *
     * @param context    Context
     * @param userName   String
     * @param uid        String
     * @param deviceId   String
     * @param alarmPhone String
     * @param callTime   int
     * @param callFreq   int
     * @return Command
     */
    public static Command buildSecurityAlarmPhoneAndTime(Context context, String userName, String uid, String deviceId,
                                                         String alarmPhone, int callTime, int callFreq) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            // alarmPhone is sent as phone, callTime as time and callFreq as number.
            jsonObject.put("phone", alarmPhone);
            jsonObject.put("time", callTime);
            jsonObject.put("number", callFreq);

            Command command = buildCommand(context, jsonObject, 105,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建设置报警联系电话的请求
     *
     * @param context  Context
     * @param userName String
     * @param uid      String
     * @param deviceId String
     * @param phone    String
     * @return Command
     */
    public static Command buildAlarmPhoneSet(Context context, String userName, String uid, String deviceId,
                                             String phone) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            // Only the phone number is set here, with no call time or count, under a different
            // code (108) from buildSecurityAlarmPhoneAndTime.
            jsonObject.put("phone", phone);
            Command command = buildCommand(context, jsonObject, 108, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //--------------------------门锁cmd请求--------------------------------------


    /**
     * 构建修改门锁用户的请求
     *
     * @param context    Context
     * @param userName   String
     * @param uid        String
     * @param doorUserId String
     * @param name       String
     * @return Command
     */
    public static Command buildDoorUserUpdate(Context context, String userName, String uid, String doorUserId,
                                              String name) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            // name is the new display name for the door user doorUserId.
            jsonObject.put("doorUserId", doorUserId);
            jsonObject.put("name", name);
            jsonObject.put("userName", userName);

            Command command = buildCommand(context, jsonObject, 107, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 构建开锁授权的请求
     *
     * @param context            Context
     * @param userName           String
     * @param uid                String
     * @param authorizedUnlockId String
     * @return Command
     */
    public static Command buildUnlockAuthorize(Context context, String userName, String uid,
                                               String authorizedUnlockId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            // authorizedUnlockId identifies the authorisation; no other detail is sent.
            jsonObject.put("authorizedUnlockId", authorizedUnlockId);
            jsonObject.put("userName", userName);

            Command command = buildCommand(context, jsonObject, 106, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //--------------------------厨电相关cmd请求--------------------------------------

    /**
     * 构建设置各功能时长的请求，值为-1时不传
     *
     * @param context         Context
     * @param userName        String
     * @param uid             String
     * @param deviceId        String
     * @param lightingTime    int
     * @param sterilizingTime int
     * @param heatDryingTime  int
     * @param windDryingTime  int
     * @return Command
     */
    public static Command buildDryerTimes(Context context, String userName, String uid, String deviceId,
                                          int lightingTime, int sterilizingTime, int heatDryingTime, int windDryingTime) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("deviceId", deviceId);
            // Each duration equal to -1 is omitted. Passing -1 for all four sends only uid,
            // userName and deviceId; for example, 30, -1, -1 and 10 send lightingTime 30 and
            // windDryingTime 10.
            if (lightingTime != -1) {
                jsonObject.put("lightingTime", lightingTime);
            }
            if (sterilizingTime != -1) {
                jsonObject.put("sterilizingTime", sterilizingTime);
            }
            if (heatDryingTime != -1) {
                jsonObject.put("heatDryingTime", heatDryingTime);
            }
            if (windDryingTime != -1) {
                jsonObject.put("windDryingTime", windDryingTime);
            }
            // The -1 rule applies per field, so any mix of durations can be sent in one request.
            Command command = buildCommand(context, jsonObject, 101, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //--------------------------摄像头相关cmd请求--------------------------------------

    /**
     * 构建添加摄像头的请求
     *
     * @param context   Context
     * @param uid       String
     * @param userName  String
     * @param type      int
     * @param cameraUid String
     * @return Command
     */
    public static Command buildAddCamera(Context context, String uid, String userName, int type, String
            cameraUid) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("type", type);
            jsonObject.put("cameraUid", cameraUid);
            jsonObject.put("user", "admin");
            jsonObject.put("password", "123456");
            Command command = buildCommand(context, jsonObject, 54, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建修改用户消息是否推送的设置
     *
     * @param context     Context
     * @param messagePush MessagePush
     * @return Command
     */
    public static Command buildMessagePush(Context context, MessagePush messagePush) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", messagePush.getUid());
            jsonObject.put("type", messagePush.getType());
            // messagePush must be non-null. Its getTaskId() value is sent under the key deviceId.
            jsonObject.put("deviceId", messagePush.getTaskId());
            jsonObject.put("authorizedId", messagePush.getAuthorizedId());
            jsonObject.put("startTime", messagePush.getStartTime());
            jsonObject.put("endTime", messagePush.getEndTime());
            jsonObject.put("week", messagePush.getWeek());
            jsonObject.put("isPush", messagePush.getIsPush());
            // familyId comes from the MessagePush object rather than from FamilyManage.
            jsonObject.put("familyId", messagePush.getFamilyId());

            Command command = buildCommand(context, jsonObject, 97, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建推送token注册的请求
     *
     * @param context     Context
     * @param language    String
     * @param os          String
     * @param deviceToken String
     * @return Command
     */
    public static Command buildPushTokenRegister(Context context, String language, String os,
                                                 String deviceToken) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("language", language);
            jsonObject.put("os", os);
            // deviceToken is sent under the key phoneToken.
            jsonObject.put("phoneToken", deviceToken);
            Command command = buildCommand(context
                    , jsonObject, 83, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 构建请求服务器时间的请求
     *
     * @param context Context
     * @return Command
     */
    public static Command buildServerTimeGet(Context context) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body starts empty; only cmd, serial and ver are added, plus lastUpdateTime if
            // CmdTool.canLoadCmd(132) allows.
            Command command = buildCommand(context, jsonObject,
                    132, NO_SERIAL, null);
            return command;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //--------------------------分组编组相关cmd请求--------------------------------------

    /**
     * 构建修改组的请求，groupName为空或pic为-1时不传
     *
     * @param context   Context
     * @param uid       String
     * @param userName  String
     * @param groupId   String
     * @param groupName String
     * @param pic       int
     * @return Command
     */
    public static Command buildGroupUpdate(Context context, String uid, String userName, String groupId,
                                           String groupName, int pic) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("groupId", groupId);
            // groupName is sent only when non-empty.
            if (!StringUtil.isEmpty(groupName)) {
                jsonObject.put("groupName", groupName);
            }
            // pic equal to -1 is left out, following the same convention as buildSceneSave.
            if (pic != -1) {
                jsonObject.put("pic", pic);
            }
            Command command = buildCommand(context, jsonObject, 181, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 添加组
     *
     * @param context   Context
     * @param uid       String
     * @param userName  String
     * @param groupName String
     * @param groupHead int
     * @return Command
     */
    public static Command buildGroupAdd(Context context, String uid, String userName,
                                        String groupName, int groupHead) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("groupName", groupName);
            // groupHead is sent under the key pic.
            jsonObject.put("pic", groupHead);

            Command command = buildCommand(context, jsonObject, 180,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除组
     *
     * @param context  Context
     * @param uid      String
     * @param userName String
     * @param groupId  String
     * @return Command
     */
    public static Command buildGroupDelete(Context context, String uid, String userName,
                                           String groupId) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            // Deletes by groupId together with uid and userName.
            jsonObject.put("groupId", groupId);

            Command command = buildCommand(context, jsonObject, 182, NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 同步成员
     *
     * @param context    Context
     * @param uid        String
     * @param userName   String
     * @param groupId    String
     * @param addList    List<GroupMember>
     * @param deleteList List<GroupMember>
     * @return Command
     */
    public static Command buildGroupMemberSync(Context context, String uid, String userName,
                                               String groupId,
                                               List<GroupMember> addList,
                                               List<GroupMember> deleteList) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("groupId", groupId);

            // Both lists must be non-null: buildGroupMemberArray calls size() on them and the
            // NullPointerException is not caught. Each member becomes {itemId, deviceId}, and an
            // empty list sends an empty array.
            jsonObject.put("addList", buildGroupMemberArray(addList));
            jsonObject.put("deleteList", buildGroupMemberArray(deleteList));


            Command command = buildCommand(context, jsonObject, 183,
                    NO_SERIAL, null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //---------------------------报警成员相关指令

    public static Command buildWarningMemberSync(Context context, String userId, String securityId,
                                                 int warningType, List<WarningMember> userPhonesListToBeAdded,
                                                 List<WarningMember> userPhonesListToBeModified, List<WarningMember>
                                                         userPhonesListToBeDeleted) {
        // Sends the add, modify and delete lists of warning members. A null list omits its key,
        // while an empty list sends an empty array; each member is converted by
        // DataParser.warningMemberToJson.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", userId);
            jsonObject.put("securityId", securityId);
            jsonObject.put("warningType", warningType);
            JSONArray array;
            // The array variable is reassigned for each list, so each key receives its own new
            // array.
            if (userPhonesListToBeAdded != null) {
                array = new JSONArray();
                for (WarningMember member : userPhonesListToBeAdded) {
                    array.put(DataParser.warningMemberToJson(member));
                }
                jsonObject.put("warningMemberAddList", array);
            }
            if (userPhonesListToBeModified != null) {
                array = new JSONArray();
                for (WarningMember member : userPhonesListToBeModified) {
                    array.put(DataParser.warningMemberToJson(member));
                }
                jsonObject.put("warningMemberModifyList", array);
            }
            if (userPhonesListToBeDeleted != null) {
                array = new JSONArray();
                for (WarningMember member : userPhonesListToBeDeleted) {
                    array.put(DataParser.warningMemberToJson(member));
                }
                jsonObject.put("warningMemberDeleteList", array);
            }
            // Update-time keys are looked up for two single tables of the current family,
            // securityWarning and warningMember.
            String securityWarningKey = LoadTarget.getFamilySingleTableTarget(FamilyManage
                    .getCurrentFamilyId(), "securityWarning").getUpdateTimeKey();
            String warningMemberKey = LoadTarget.getFamilySingleTableTarget(FamilyManage
                    .getCurrentFamilyId(), "warningMember").getUpdateTimeKey();
            long securityWarningTime = LoadTableCache.getLatestUpdateTime(context,
                    securityWarningKey);
            long warningMemberTime = LoadTableCache.getLatestUpdateTime(context, warningMemberKey);
            // The later of the two stored times is sent. For example, 1500 and 1800 give 1800. If
            // CmdTool.canLoadCmd(131) is true, buildCommand replaces it with the family's server
            // update time.
            long latestTime = Math.max(securityWarningTime, warningMemberTime);
            jsonObject.put("lastUpdateTime", latestTime);
            Command command = buildCommand(context, jsonObject, 131, NO_SERIAL,
                    null);
            return command;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //---------------------------通用构建

    /**
     * 使用已有的json、指令和序列号构建Command
     *
     * @param context    Context
     * @param jsonObject JSONObject
     * @param cmd        int
     * @param serial     long
     * @return Command
     */
    public static Command buildRawCommand(Context context, JSONObject jsonObject, int cmd, long serial) {
        try {
            // The caller's JSON and serial are used as given. buildCommand puts cmd, serial and
            // ver into that same object, so the caller's JSONObject is changed by this call.
            return buildCommand(context, jsonObject, cmd, serial, null);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用已有的json构建Command，指令从json的cmd字段读取
     *
     * @param context    Context
     * @param jsonObject JSONObject
     * @param serial     long
     * @return Command
     */
    public static Command buildCommandFromJson(Context context, JSONObject jsonObject, long serial) {
        try {
            // The code is read from the JSON's own cmd field. A missing or non-numeric cmd throws
            // JSONException and gives null; a null object throws NullPointerException, which the
            // second catch also turns into null.
            return buildCommand(context, jsonObject, jsonObject.getInt("cmd"), serial, null);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared builder: it sets serial, code, uid and config, chooses the session, stamps the body,
     * encrypts it and prepends the header. Key, encryption or session problems return the Command
     * without data instead of throwing; only JSONException is declared.
     */
    private static Command buildCommand(Context context, JSONObject jsonObject, int cmd, long serial,
                                        RequestConfig requestConfig) throws JSONException {
        Command command = new Command();

        // A serial of -1 asks for a fresh one from AppTool.getSerial(); any other value, including
        // 0, is kept.
        if (serial == NO_SERIAL) {
            serial = AppTool.getSerial();
        }

        command.setSerial(serial);
        command.setJsonObject(jsonObject);
        command.setCmd(cmd);
        // Only buildRawCommand can pass a null object here. The Command returned then has serial
        // and code but no uid, config or data.
        if (jsonObject == null) {
            MyLogger.commLog().e("getCommand()-jsonObject is empty.");
            return command;
        }

        // uid is read only when the key exists. Builders that put a null uid removed the key, so
        // they land here with uid null.
        String uid = jsonObject.has("uid") ? jsonObject.getString("uid") : null;
        String sessionId;
        int socketMode = 1;
        boolean isLocal;
        int requestState;
        RequestConfig rqConfig;//请求配置的备份
        // This records whether a config was supplied. Only without one are the saved socket mode
        // and network consulted; only with one is its target honoured.
        boolean requestConfigMiss = requestConfig == null;
        // A caller config is used by reference, so the target written near the end changes the
        // caller's own object.
        if (requestConfig != null) {
            requestState = requestConfig.state;
            rqConfig = requestConfig;
        } else {
            // Without a config, the state comes from CmdTool.getRequestState for this code and
            // body, and a new config with type 0 is created.
            requestState = CmdTool.getRequestState(cmd, jsonObject);
            rqConfig = new RequestConfig();
            rqConfig.state = requestState;
            rqConfig.type = 0;
        }
        // pk-pool codes and code 0 skip session selection: no session id and not local.
        boolean isPkPool = AppTool.isPkByCmd(cmd);
        if (!isPkPool && cmd != 0) {
            // Session order: a missing or empty uid always means the getOSessionId session. Then
            // state 1 forces the gateway session for uid and state 2 the getOSessionId one.
            // Without a caller config, the socket mode and network decide; otherwise the config's
            // target does.
            if (StringUtil.isEmpty(uid)) {
                sessionId = SessionIdCache.getOSessionId(context);
                isLocal = false;
            } else if (requestState == 1) {
                sessionId = SessionIdCache.getGatewaySessionId(context, uid);
                isLocal = true;
                socketMode = 0;
            } else if (requestState == 2) {
                sessionId = SessionIdCache.getOSessionId(context);
                isLocal = false;
            } else if (requestConfigMiss) {
                // 未指定请求配置时按网络状态和设备保存的传输模式选择session
                socketMode = SocketModePrefs.getSocketMode(context, uid);
                // A network check result of 2 forces the remote path, and a saved local mode (0)
                // is rewritten to 1 for this uid. For example, saved 0 with result 2 stores 1 and
                // goes remote; saved 0 with any other result uses the gateway session.
                if (NetUtil.judgeNetConnect(context) == 2) {
                    if (socketMode == 0) {
                        SocketModePrefs.setSocketMode(context, uid, 1);
                    }
                    sessionId = SessionIdCache.getOSessionId(context);
                    isLocal = false;
                    socketMode = 1;
                } else if (socketMode == 0) {
                    sessionId = SessionIdCache.getGatewaySessionId(context, uid);
                    isLocal = true;
                } else {
                    sessionId = SessionIdCache.getOSessionId(context);
                    isLocal = false;
                }
            } else {
                // With a caller config whose state is neither 1 nor 2, target 0 means the gateway
                // session and any other value the getOSessionId session.
                isLocal = rqConfig.target == 0;
                if (isLocal) {
                    sessionId = SessionIdCache.getGatewaySessionId(context, uid);
                } else {
                    sessionId = SessionIdCache.getOSessionId(context);
                }
            }
        } else {
            // A null session id later becomes 32 spaces in the header.
            sessionId = null;
            isLocal = false;
        }
        // uid and serial are set again after selection; they equal the values resolved above.
        command.setUid(uid);
        command.setSerial(serial);
        // These writes change the passed JSONObject and overwrite any cmd or serial already
        // present, so the body always matches the packet's code and serial.
        jsonObject.put("cmd", cmd);
        jsonObject.put("serial", serial);
        jsonObject.put("ver", "2.5.0");
        // For codes CmdTool.canLoadCmd accepts, this replaces any lastUpdateTime a builder put
        // with the stored server update time of the current family.
        if (CmdTool.canLoadCmd(cmd)) {
            long updateTime = UpdateTimePrefs.getUpdateTime(context
                    , LoadTarget.getServerUpdateTimeKey(FamilyManage.getCurrentFamilyId()));
            jsonObject.put("lastUpdateTime", updateTime);
        }
        // target now records the path actually chosen, overwriting the config's previous value: 0
        // for local, 1 otherwise.
        rqConfig.target = isLocal ? 0 : 1;
        command.setRequestConfig(rqConfig);
        // The plain body is the JSON text encoded with the platform default charset, which is
        // UTF-8 on Android.
        byte[] bytes = jsonObject.toString().getBytes();
        String crc;
        String dk = null;
        try {
            // pk-pool codes need no session key. dk stays null, and encrypt receives isPkPool true
            // instead.
            if (!isPkPool) {
                dk = ServerKeyCache.getServerKey(context, sessionId);
            }
            command.setCmd(cmd);
            // Without a key, the Command comes back with serial, code, uid and config but no data,
            // and the log line records why.
            if (!isPkPool && StringUtil.isEmpty(dk)) {
                MyLogger.commLog().e("Can't obtain dk.uid:" + uid + ",socketMode:" + socketMode
                        + ",cmd:" + cmd + ",isLocal:" + isLocal + ",sessionIdEmpty:" +
                        StringUtil.isEmpty(sessionId) + ",context:" + context + ",command:" + command);
                return command;
            }
            // The body is replaced by its encrypted form; the CRC and length below are computed
            // from these bytes.
            bytes = AesCipher.encrypt(bytes, dk, isPkPool);
            // A null encryption result also yields a Command without data.
            if (bytes == null) {
                MyLogger.commLog().e("JsonBytes is empty after encrypt.");
                return command;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return command;
        }
        // The CRC is taken over the encrypted body, not the JSON text, and is stored both in the
        // header and on the Command.
        crc = AppTool.getCrc32(bytes);
        // The packet is the 42-byte header followed by the encrypted body. For example, a 64-byte
        // body gives a totalLength of 106, which is also the length written into the header.
        int totalLength = 42 + bytes.length;
        // The key kind is the two-letter tag pk for pk-pool codes and dk otherwise; buildHead
        // copies exactly two characters of it.
        byte[] head = buildHead(totalLength, isPkPool ? "pk" : "dk", crc, sessionId);
        byte[] cmdBytes = new byte[totalLength];
        System.arraycopy(head, 0, cmdBytes, 0, 42);
        // The body starts right after the header at offset 42, so the two copies fill cmdBytes
        // exactly with no gap.
        System.arraycopy(bytes, 0, cmdBytes, 42, bytes.length);
        // Data is set only on this success path. A Command without data means one of the early
        // returns above was taken.
        command.setData(cmdBytes);
        command.setCmd(cmd);
        command.setCrc(crc);
        return command;
    }

    /**
     * Wraps each id in its own object, keeping list order. A null list throws NullPointerException
     * to the caller.
     */
    private static JSONArray buildRemoteBindIdArray(List<String> remoteBindIds) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        int size = remoteBindIds.size();
        for (int i = 0; i < size; i++) {
            JSONObject temp = new JSONObject();
            // A null id removes the key, leaving an empty object in that position.
            temp.put("remoteBindId", remoteBindIds.get(i));
            jsonArray.put(temp);
        }
        return jsonArray;
    }

    /**
     * Builds one object per RemoteBind through buildRemoteBindItemJson. With withItemId true each
     * entry gets itemId and no remoteBindId; with false it gets remoteBindId and no itemId.
     */
    private static JSONArray buildRemoteBindArray(List<RemoteBind> remoteBinds, boolean withItemId) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        int size = remoteBinds.size();
        for (int i = 0; i < size; i++) {
            RemoteBind remoteBind = remoteBinds.get(i);
            JSONObject temp = buildRemoteBindItemJson(remoteBind, withItemId);
            // The same flag is passed to buildRemoteBindItemJson above, so exactly one of the two
            // ids ends up in each entry.
            if (withItemId) {
                temp.put("itemId", remoteBind.getItemId());
            }
            jsonArray.put(temp);
        }
        return jsonArray;
    }

    /**
     * A group member is sent as just its itemId and deviceId.
     */
    private static JSONObject buildGroupMemberJson(GroupMember groupMember) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("itemId", groupMember.getItemId());
        jsonObject.put("deviceId", groupMember.getDeviceId());
        return jsonObject;
    }

    /**
     * The full binding used for add and replace requests. It includes delayTime, which
     * buildRemoteBindItemJson leaves out, and never includes remoteBindId or itemId.
     */
    private static JSONObject buildRemoteBindJson(RemoteBind remoteBind) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceId", remoteBind.getDeviceId());
        jsonObject.put("keyNo", remoteBind.getKeyNo());
        jsonObject.put("keyAction", remoteBind.getKeyAction());
        jsonObject.put("bindedDeviceId", remoteBind.getBindedDeviceId());
        jsonObject.put("order", remoteBind.getCommand());
        jsonObject.put("value1", remoteBind.getValue1());
        jsonObject.put("value2", remoteBind.getValue2());
        jsonObject.put("value3", remoteBind.getValue3());
        jsonObject.put("value4", remoteBind.getValue4());
        // getDeviceType() goes out under the key deviceIdType; getCommand() above goes out as
        // order.
        jsonObject.put("deviceIdType", remoteBind.getDeviceType());
        jsonObject.put("actionName", remoteBind.getActionName());
        jsonObject.put("freq", remoteBind.getFreq());
        jsonObject.put("pluseNum", remoteBind.getPluseNum());
        jsonObject.put("pluseData", remoteBind.getPluseData());
        jsonObject.put("delayTime", remoteBind.getDelayTime());
        return jsonObject;
    }

    /**
     * withItemId为false时附带remoteBindId
     */
    private static JSONObject buildRemoteBindItemJson(RemoteBind remoteBind, boolean withItemId) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Because buildRemoteBindArray passes the same flag, an entry built here never carries
        // both remoteBindId and itemId.
        if (!withItemId) {
            jsonObject.put("remoteBindId", remoteBind.getRemoteBindId());
        }
        jsonObject.put("deviceId", remoteBind.getDeviceId());
        jsonObject.put("keyNo", remoteBind.getKeyNo());
        jsonObject.put("keyAction", remoteBind.getKeyAction());
        jsonObject.put("bindedDeviceId", remoteBind.getBindedDeviceId());
        jsonObject.put("order", remoteBind.getCommand());
        jsonObject.put("value1", remoteBind.getValue1());
        jsonObject.put("value2", remoteBind.getValue2());
        jsonObject.put("value3", remoteBind.getValue3());
        jsonObject.put("value4", remoteBind.getValue4());
        jsonObject.put("deviceIdType", remoteBind.getDeviceType());
        jsonObject.put("actionName", remoteBind.getActionName());
        jsonObject.put("freq", remoteBind.getFreq());
        jsonObject.put("pluseNum", remoteBind.getPluseNum());
        jsonObject.put("pluseData", remoteBind.getPluseData());
        return jsonObject;
    }

    /**
     * Keeps list order and converts each member with buildGroupMemberJson; the list must be
     * non-null.
     */
    private static JSONArray buildGroupMemberArray(List<GroupMember> groupMembers) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        int size = groupMembers.size();
        for (int i = 0; i < size; i++) {
            jsonArray.put(buildGroupMemberJson(groupMembers.get(i)));
        }
        return jsonArray;
    }

    /**
     * Offsets in the 42-byte header: 0–1 start flag, 2–3 length, 4–5 key kind, 6 onward CRC, 10–41
     * session id. Only the first 10 bytes of headBytes are kept.
     */
    private static byte[] buildHead(int totalLength, String isEncryption, String crc, String sessionId) {
        // 头部依次为：起始标志、总长度、加密类型、crc，其后为32字节的sessionId
        byte[] headBytes = new byte[42];
        char[] startFlags = "hd".toCharArray();
        headBytes[0] = (byte) startFlags[0];
        headBytes[1] = (byte) startFlags[1];

        // intTobyte writes totalLength starting at index 2. Indices 4 and 5 are overwritten next
        // by the key kind, so only bytes 2 and 3 of whatever it writes survive.
        StringUtil.intTobyte(headBytes, totalLength, 2);

        // isEncryption must have at least two characters; buildCommand always passes pk or dk.
        char[] encryptionFlags = isEncryption.toCharArray();
        headBytes[4] = (byte) encryptionFlags[0];
        headBytes[5] = (byte) encryptionFlags[1];

        // The CRC hex string is turned into bytes and copied from index 6. An 8-digit string gives
        // 4 bytes at indices 6 to 9, which is exactly where the 10-byte copy below ends.
        byte[] crcBytes = StringUtil.hexStringToBytes(crc);
        int crcLength = crcBytes.length;
        for (int i = 6; i < crcLength + 6; i++) {
            headBytes[i] = crcBytes[i - 6];
        }

        // A null session id (pk-pool codes and code 0) becomes 32 spaces, so the session field is
        // filled in that case.
        if (sessionId == null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 32; i++) {
                sb.append(" ");
            }
            sessionId = sb.toString();

        }
        // A fresh array receives only the first 10 header bytes; the rest of headBytes is
        // discarded.
        byte[] bytes = new byte[42];
        System.arraycopy(headBytes, 0, bytes, 0, 10);
        // The session id must yield at least 32 bytes from getBytes(); exactly the first 32 land
        // at offsets 10 to 41. An empty id is skipped with a warning, leaving those bytes zero.
        if (!StringUtil.isEmpty(sessionId)) {
            System.arraycopy(sessionId.getBytes(), 0, bytes, 10, 32);
        } else {
            MyLogger.commLog().w("getHead()-sessionId is empty");
        }
        // The returned array is always 42 bytes long, matching the fixed offset buildCommand uses
        // for the body.
        return bytes;
    }
}
