/*
 * Sends login commands to a hub or to the server and turns each asynchronous reply into cached
 * user, family and hub state. login() stores each LoginParam under its command serial, and the
 * success, failure and exception callbacks remove it by the reply's serial. Each reply is
 * therefore matched at most once, and unmatched replies are logged and dropped. A successful hub
 * reply is also checked against the requested family and may be turned into a failure. Most
 * outcomes end in the hooks onHubResult, onServerResult, onGatewayReset and isOldHubLogin, whose
 * base versions do nothing or return false.
 */
package com.zenlavex.homemate.model.login;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Command;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.core.CommandBuilder;
import com.zenlavex.homemate.core.UserManage;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.json.JsonParser2;
import com.zenlavex.homemate.model.BaseRequestController;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.sharedPreferences.OnlineStatusCache;
import com.zenlavex.homemate.sharedPreferences.SocketModePrefs;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.GatewayTool;
import com.zenlavex.homemate.util.MyLogger;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发送登录请求并处理登录结果
 */

public class LoginResultHandler extends BaseRequestController {
    /**
     * Maps a command serial to the parameters it was sent with; an entry leaves when its reply
     * arrives or when cancelAll runs.
     */
    private ConcurrentHashMap<Long, LoginParam> pendingLoginParams = new ConcurrentHashMap<>();

    public LoginResultHandler(Context context) {
        pendingLoginParams.clear();
        mContext = context;
        // 登录请求的命令
        cmd = 2;
    }

    /**
     * 处理登录成功后返回的familyList数组
     *
     * @param loginParam
     * @param userId
     * @param hubUid
     * @param familyList
     */
    private int handleFamilyList(LoginParam loginParam, String userId, String hubUid,
                                  JSONArray familyList) {
        int length = familyList.length();
        int result = 0;
        // Only the first non-null entry is processed: null entries are skipped and the loop breaks
        // after the first parsed one, so later families in the array are ignored.
        for (int i = 0; i < length; i++) {
            JSONObject familyJsonObject = familyList.optJSONObject(i);// 某个family的json格式
            MyLogger.kLog().i("New family." + familyJsonObject);
            if (familyJsonObject == null) {
                MyLogger.commLog().e(i + "json is error." + familyList);
                continue;
            }
            Family family = parseFamily(userId, familyJsonObject);
            if (family != null) {
                /* 如果当前家庭为空，直接使用主机返回的familyId作为当前家庭。*/
                if (TextUtils.isEmpty(loginParam.familyId)) {
                    // With no requested family, the hub's family is adopted only if this user
                    // created it; otherwise the result becomes 314 and nothing is saved.
                    String creator = family.getCreator();
                    if (userId.equals(creator)) {
                        MyLogger.kLog().e("登录主机没有找到familyId，设置主机返回的familyId为当前全局familyId");
                        FamilyManage.saveCurrentFamilyId(family.getFamilyId());
                        FamilyManage.saveFamilyId(userId, family.getFamilyId());
                        FamilyDao.getInstance().insFamilyIfNoExist(family);

                        // 使用主机返回的familyId作为当前家庭，需要更新当前familyId.
                        loginParam.familyId = family.getFamilyId();
                    } else {
                        MyLogger.kLog().w("当前账号为成员账号，登录主账号的主机成功，认为此主机不属于当前家庭");
                        result = 314;
                    }
                } else if (!loginParam.familyId.equals(family.getFamilyId())) {
// 如果当前family不为空，再判断传过来的familyid是否与当前familyId相同。
// 如果不同，认为此设备不属于此家庭。
                    MyLogger.kLog().e(hubUid + "主机属于" + family + "家庭，不在当前家庭。当前家庭：" + loginParam
                            .familyId);
                    // Example: a request for family "A" answered with family "B" yields 109, which
                    // the success handler then treats as a failure.
                    result = 109;
                } else {
/* 如果familyId都存在，则赋值给当前familyId,保证当前familyId与本地保存的一直。*/
                    String currentFamilyId = FamilyManage.getCurrentFamilyId();
                    // Requested and returned ids match here, so this only rewrites the stored
                    // current family when it is empty or differs from the requested one.
                    if (TextUtils.isEmpty(currentFamilyId) || !currentFamilyId.equals(loginParam
                            .familyId)) {
                        MyLogger.kLog().w("当前登录的familyId:" + loginParam.familyId + "与本地保存的当前familyId：" +
                                currentFamilyId + "不一致，使用主机返回的家庭。\n" + "familyId" + family);
                        FamilyManage.saveCurrentFamilyId(family.getFamilyId());
                        FamilyManage.saveFamilyId(userId, family.getFamilyId());
                    }
                }// if

                // Runs for every parsed family, including the 314 and 109 outcomes.
                FamilyManage.compatLocalHub(userId, family.getFamilyId(), hubUid);
            }// if
            // 只处理第一个有效的family
            break;
        }// for
        // Stays 0 unless a mismatch branch set 314 or 109.
        return result;
    }

    /**
     * 解析服务器返回的json数据family对象
     *
     * @param userId
     * @param family
     * @return
     */
    private Family parseFamily(String userId, JSONObject family) {
        Family f = JsonParser2.getInstance().fromJson2(family.toString(), Family.class);
        // The parsed family is tagged with the logged-in user and delFlag 0 before it is compared
        // or saved.
        f.setUserid(userId);
        f.setDelFlag(0);
        return f;
    }

    private void handleLoginFailure(LoginParam loginParam, BaseEvent event) {
        if (loginParam.disconnSocketIfLoginFail) {
            MinaSocket.disconnect(loginParam.hubUid);
        }
        // 如果服务器已连接，不影响这边操作，所以不需要处理。
        if (!UserManage.getInstance(mContext).isLoginSuccess() || !MinaSocket.isServerConnected()) {
            // Result 12 is cached unchanged; 109, 6 and 9 cache status 1, and 6 and 9 also mark
            // the hub online; any other result sets the hub's socket mode to 1 and caches -1.
            if (event.getResult() == 12) {
                UserCache.setLoginStatus(mContext, loginParam.hubUid, event.getResult());
            } else if (event.getResult() == 109 || event.getResult() == 6 || event.getResult() == 9) {
                UserCache.setLoginStatus(mContext, loginParam.hubUid, 1);
                if (event.getResult() != 109) {
                    OnlineStatusCache.setOnline(mContext, loginParam.hubUid);
                }
            } else {
                SocketModePrefs.setSocketMode(mContext, loginParam.hubUid, 1);
                UserCache.setLoginStatus(mContext, loginParam.hubUid, -1);
            }
        }
        // Called whether or not the cached state was updated.
        onHubResult(loginParam.hubUid, event.getResult());
    }

    private boolean isServerLogin(LoginParam loginParam) {
        return loginParam != null && !loginParam.isLoginHub();
    }

    /**
     * 登录主机、服务器 逻辑处理完成，让子类去处理需要展示UI的
     *
     * @param hubUid
     * @param result
     */
    public void onHubResult(String hubUid, int result) {
    }

    /**
     * 登录主机、服务器 逻辑处理完成，让子类去处理需要展示UI
     *
     * @param userId
     * @param result
     */
    public void onServerResult(String userId, int result) {
    }

    /**
     * 如果返回成功，第一登录则resetSystem
     *
     * @param hubUid
     * @param resetSystem
     */
    protected void onGatewayReset(String hubUid, boolean resetSystem) {
    }

    public boolean isOldHubLogin(String hubUid, int result) {
        return false;
    }

    /**
     * Stops result processing in the base controller and forgets all pending parameters, so a late
     * reply is logged as unmatched.
     */
    public void cancelAll() {
        stopProcessResult();
        pendingLoginParams.clear();
    }

    public void login(LoginParam loginParam) {
        RequestConfig requestConfig;
        // Hub logins are sent over the local network only, and server logins remotely only.
        if (loginParam.isLoginHub()) {
// 只指定局域网登录
            requestConfig = RequestConfig.getOnlyLocalConfig();
        } else {
// 只指定远程登录
            requestConfig = RequestConfig.getOnlyRemoteConfig();
        }
        Command command = CommandBuilder.buildLogin(mContext, loginParam, requestConfig);
        // Stored before sending, so a reply arriving on another thread can find its parameters by
        // serial.
        pendingLoginParams.put(command.getSerial(), loginParam);
        doRequestAsync(mContext, this, command);
    }

    @Override
    protected final void onAsyncException(String uid, long serial, int result) {
        LoginParam loginParam = pendingLoginParams.remove(serial);
        if (loginParam != null) {
            // A 322 from the request layer is passed to the hooks as 262.
            if (result == 322) {
                result = 262;
            }
            if (loginParam.isLoginHub()) {
                onHubResult(loginParam.hubUid, result);
            } else {
                // No user id is known on this path, so the server hook receives null.
                onServerResult(null, result);
            }
        } else {
            MyLogger.commLog().e("Could not get loginParam from " + pendingLoginParams + " by " +
                    "serial:" + serial);
        }
    }

    @Override
    public void onBackgroundThreadFailResult(BaseEvent event) {
        LoginParam loginParam = pendingLoginParams.remove(event.getSerial());
        if (loginParam == null) {
            MyLogger.kLog().e("Could not get loginParam from " + pendingLoginParams + " by " +
                    "serial:" + event.getSerial());
            return;
        }
        if (isServerLogin(loginParam)) {
            // A failed server login closes the server socket and caches, under the user name,
            // status 12 for result 12 and -1 otherwise.
            MinaSocket.disconnect("server");
            UserCache.setLoginStatus(mContext, loginParam.userName, event.getResult() == 12 ? 12 : -1);
            onServerResult(null, event.getResult());
        } else {
            MyLogger.kLog().d("hub loginParam:" + loginParam);
            handleLoginFailure(loginParam, event);
        }
    }

    @Override
    public void onBackgroundThreadSuccessResult(BaseEvent event) {
        MyLogger.kLog().i(event);
        LoginParam loginParam = pendingLoginParams.remove(event.getSerial());
        if (loginParam == null) {
            MyLogger.commLog().e("Could not get loginParam from " + pendingLoginParams);
            return;
        }
        // Credentials and both user-name/user-id mappings are cached before branching, so hub and
        // server logins save them alike.
        UserCache.saveUser(mContext, loginParam.userName, loginParam.md5Password, loginParam.needSaveLastLoginUserName);
        JSONObject payloadJson = event.getPayloadJson();
        // optString yields an empty string when userId is missing; the current user id is then
        // left unchanged, but the empty id is still mapped to the user name below.
        String userId = payloadJson.optString("userId");
        if (!TextUtils.isEmpty(userId)) {
            UserCache.setCurrentUserId(mContext, userId);
        }
        UserCache.saveUserId(mContext, loginParam.userName, userId);
        UserCache.saveUserIdToUserName(mContext, userId, loginParam.userName);
        // 登录成功，将客户端标志为登录成功。
        UserCache.setLoginStatus(mContext, loginParam.userName, 0);

        if (isServerLogin(loginParam)) {
            // 只登录服务器
            onServerResult(userId, 0);
        } else {
            // 登录主机
            String hubUid = payloadJson.optString("uid");
            // The hub uid comes from the reply, not from the request, and that hub gets socket
            // mode 0 and login status 0.
            SocketModePrefs.setSocketMode(mContext, hubUid, 0);
            UserCache.setLoginStatus(mContext, hubUid, 0);
            // versionID defaults to -1 when absent; GatewayTool decides from it whether the hub
            // was reset, and only then is onGatewayReset called with true.
            int versionId = payloadJson.optInt("versionID", -1);
            boolean resetSystem = false;
            if (GatewayTool.isResetGateway(mContext, hubUid, versionId)) {
                // 第一次恢复出厂后，需要恢复系统。
                resetSystem = true;
                onGatewayReset(hubUid, resetSystem);
            }
            // A present, non-null familyList means the hub reports its family; without it the hub
            // is handled by the default-family rules below.
            if (payloadJson.has("familyList") && !payloadJson.isNull("familyList")) {
                JSONArray familyList = payloadJson.optJSONArray("familyList");
                if (familyList != null && familyList.length() > 0) {
                    // 处理登录成功后返回的familyList数组
                    int result = handleFamilyList(loginParam, userId, hubUid, familyList);
                    // The family check's result replaces the event's result: 314 continues to
                    // onHubResult, while 109 takes the failure path.
                    event.setResult(result);
                    if (result == 109) {
                        // 主机不在当前家庭。
                        handleLoginFailure(loginParam, event);
                        // Returns because handleLoginFailure has already called onHubResult.
                        return;
                    }
                } else {
                    // An empty or non-array familyList is only logged, and the event's result is
                    // left unchanged.
                    MyLogger.kLog().e("jsonArray is error.payloadJson:" + payloadJson);
                }
            } else {
                // When a subclass claims the hub as old, the method returns without calling
                // onHubResult.
                if (isOldHubLogin(hubUid, 0)) {
                    MyLogger.kLog().w("Old hub login success." + hubUid);
                    return;
                }
                String curFamilyDefaultId = FamilyManage.getCurrentFamilyDefaultId(userId);
                String curFamilyId = loginParam.familyId;
                MyLogger.kLog().w("旧主机，放到默认家庭下.curFamilyId:" + curFamilyId + "," + "defaultFamilyId:" +
                        curFamilyDefaultId);
                // Example: a default family "D" with a requested family "D" binds the hub; a
                // requested "E", or either id empty, sets 109 without going through
                // handleLoginFailure.
                if (!TextUtils.isEmpty(curFamilyDefaultId) && !TextUtils.isEmpty(curFamilyId) && curFamilyDefaultId
                        .equals(curFamilyId)) {
                    MyLogger.kLog().d("Current family is default family,insert hub bind record to db.");
                    FamilyManage.compatLocalHub(userId, curFamilyId, hubUid);
                } else {
                    event.setResult(109);
                }
            }

            // Receives the result set above, or the reply's own result when no family check
            // changed it.
            onHubResult(hubUid, event.getResult());
        }
    }
}
