/*
 * Static helpers that manage a gateway's (hub's) local records and state. deleteWifiDeviceOrHub
 * chooses between two paths. One is a full wipe through clearGateway, which resets the
 * all-on/all-off scene flag and then runs doDeleteGateway. The other is a per-user cleanup that
 * removes only the current user's binding, server entry and messages. Login status is kept in
 * UserCache by uid: the delete paths write 3, fixGateway writes 0, and the isHub* checks read it,
 * some combining it with the MinaSocket connection. The remaining methods convert a Gateway to a
 * Device, compare dotted firmware versions and decide whether a version-id change needs a UI
 * reset.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.GatewayServerDao;
import com.zenlavex.homemate.dao.MessageDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.sharedPreferences.GatewayModelCache;
import com.zenlavex.homemate.sharedPreferences.OnlineStatusCache;
import com.zenlavex.homemate.sharedPreferences.SmartSceneCache;
import com.zenlavex.homemate.sharedPreferences.UpdateTimePrefs;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;

import java.util.List;

public class GatewayTool {

    /**
     * 清除网关下所有数据(不对设备相关表进行操作)
     *
     * @param context
     * @param userName
     * @param uid
     */
    public static void clearGateway(Context context, String userName, String uid) {
        // The scene flag is reset before the context and uid guards in doDeleteGateway, so it
        // still runs when those guards turn the delete into a no-op.
        resetDefaultSceneShow(userName);
        doDeleteGateway(context, userName, uid);
    }

    /**
     * 删除设备或者主机
     *
     * @param context
     * @param userName
     * @param uid
     */
    public static void deleteWifiDeviceOrHub(Context context, String userName, String uid) {
        // A null or empty uid makes the whole call a no-op.
        if (!TextUtils.isEmpty(uid)) {
            boolean isMyDevice = FamilyManage.isAdminFamilyByCurrentFamily();
            List<String> bindIds = UserGatewayBindDao.getInstance().selBindIdsByUid(uid);
            // A full wipe happens only when at most one binding remains and either the current
            // family is administered by this user or no user name is given. For example, two
            // bindings always take the per-user branch, whatever the admin state.
            int bindIdSize = bindIds.size();
            MyLogger.kLog().d(uid + " is " + userName + "'s device?" + isMyDevice + ",bindIds:" + bindIds);
            //没有普通用户下，或者有普通用户，但是当前用户是主机的管理员，就清除所有设备相关数据
            boolean isDeleteAllData = bindIdSize <= 1 && (isMyDevice || TextUtils.isEmpty(userName));
            //若删除用户绑定的主机时主机里还有其他用户，单独删除当前用户和主机之间的临时数据
            if (isDeleteAllData) {
                MyLogger.kLog().e("Start to delete " + userName + "'s " + uid + " device all data");
                //删除主机(或设备)所有数据
                clearGateway(context, userName, uid);
            } else {
                // The per-user branch leaves the gateway row and the cached model in place for the
                // other bound users. It removes only this user's binding, server record and
                // messages, then marks the login status 3.
                MyLogger.kLog().w("Start to delete " + userName + "'s " + uid + " device deviceBind,message,gatewayServer");
                UserGatewayBindDao.getInstance().deleteDeviceBind(userName, uid);
                GatewayServerDao.getInstance().delGatewayServer(userName,uid);
                //删除消息列表
                MessageDao messageDao = new MessageDao();
                messageDao.delMessagesByUid(userName, uid);
                //登录状态置未登录
                UserCache.setLoginStatus(context, uid, 3);
            }
        }
    }

    /**
     * 删除网关数据，如：网关本身、情景、联动等等
     *
     * @param context
     * @param uid
     */
    private static void doDeleteGateway(Context context, String userName, String uid) {
        // Either guard returns before anything is deleted; the caller gets no signal beyond the
        // log line.
        if (context == null) {
            MyLogger.commLog().e("context is null");
            return;
        }
        if (StringUtil.isEmpty(uid)) {
            MyLogger.commLog().e("uid is null");
            return;
        }
        MyLogger.commLog().e("Clear " + uid + " all data.");
        // Deletion order is server record, gateway row, user binding, login status 3, then the
        // cached model. Every step is keyed by uid, and the user-scoped steps also by userName.
        GatewayServerDao.getInstance().delGatewayServer(userName,uid);
        //删除塞入的硬件id到hub_table
        GatewayDao.getInstance().delGateway(context, uid);
        //删除用户绑定网关表
        UserGatewayBindDao.getInstance().deleteDeviceBind(userName, uid);
        //登录状态设置未登录
        UserCache.setLoginStatus(context, uid, 3);
        GatewayModelCache.removeGatewayModel(uid);
    }

    /**
     * 修复网关，将网关的离线信息改为在线，登录状态改为0
     *
     * @param context
     * @param uid
     */
    public static void fixGateway(Context context, String uid) {
        // Only null is rejected here, so an empty uid is still written to both caches. Status 0 is
        // the value isHubLoginSuccess treats as success.
        if (context != null && uid != null) {
            //将用户表的网关的登录状态置0
            UserCache.setLoginStatus(context, uid, 0);
            //将网关改为在线
            OnlineStatusCache.setOnline(context, uid);
        }
    }

    /**
     * 将Gateway类转换为Device类
     *
     * @param gateway
     * @return
     */
    public static Device gatewayToDevice(Gateway gateway) {
        // Only user name, model, uid and home name (stored as the device name) are copied; every
        // other Device field keeps its default. A null gateway gives null.
        if (gateway != null) {
            Device device = new Device();
            device.setUserName(gateway.getUserName());
            device.setModel(gateway.getModel());
            device.setUid(gateway.getUid());
            device.setDeviceName(gateway.getHomeName());
            return device;
        }
        return null;
    }

    /**
     * 判断当前网关是否可以管理员模式登录
     *
     * @param context
     * @param uid
     * @return 如果网关在同一局域网且登录成功，返回true;局域网下App与网关登录的Mina连接在，返回true。
     */
    public static boolean isCanAdminLogin(Context context, String uid) {
        // Short-circuits, so the socket is checked only when the gateway is on the local network.
        return NetUtil.isLocalLan(context, uid)
                && MinaSocket.isGatewayConnected(uid);
    }

    /**
     * 判断网关固件版本是否大于通信协议版本
     * @param currentVer
     * @param aagreementVer
     * @return true如果大于,否则小于
     */
    public static boolean isGreaterThanAgreementVer(String currentVer, String aagreementVer) {
        // Empty input on either side, or a current version starting with a lowercase "v", gives
        // false before any parsing.
        if (TextUtils.isEmpty(currentVer)) {
            return false;
        }
        if (TextUtils.isEmpty(aagreementVer)) {
            return false;
        }
        if (currentVer.startsWith("v")) {
            return false;
        }
        boolean isCurrentVerGreater = false;
        String[] currentVerArray = currentVer.split("\\.");
        String[] aagreementVerArray = aagreementVer.split("\\.");
        int currentVerArrayLen = currentVerArray.length;
        int aagreementVerArrayLen = aagreementVerArray.length;
        // When the current version has at least as many parts, a match on all shared parts counts
        // as greater. "1.2" vs "1.2" and "1.2.3" vs "1.2" both return true, while "1.1.9" vs "1.2"
        // returns false at the second part.
        if (currentVerArrayLen >= aagreementVerArrayLen) {
            isCurrentVerGreater = true;
            for (int i=0; i<aagreementVerArrayLen; i++) {
                // Each part goes through Integer.parseInt, so a non-numeric part such as "2a"
                // throws NumberFormatException to the caller.
                int currentVerCode = Integer.parseInt(currentVerArray[i]);
                int aagreementVerCode = Integer.parseInt(aagreementVerArray[i]);
                if (currentVerCode > aagreementVerCode) {
                    isCurrentVerGreater = true;
                    break;
                } else if (currentVerCode < aagreementVerCode) {
                    isCurrentVerGreater = false;
                    break;
                } else {
                    isCurrentVerGreater = true;
                }
            }
        } else {
            // With fewer parts, a full match on the shared parts gives false. "1.2" vs "1.2.1" is
            // false, while "1.3" vs "1.2.1" is true at the second part.
            for (int i=0; i<currentVerArrayLen; i++) {
                int currentVerCode = Integer.parseInt(currentVerArray[i]);
                int aagreementVerCode = Integer.parseInt(aagreementVerArray[i]);
                if (currentVerCode > aagreementVerCode) {
                    isCurrentVerGreater = true;
                    break;
                } else if (currentVerCode < aagreementVerCode) {
                    isCurrentVerGreater = false;
                    break;
                } else {
                    isCurrentVerGreater = false;
                }
            }
        }
        return isCurrentVerGreater;
    }

    /**
     * 判断网关是否登录成功。
     *
     * @param context
     * @param uid
     * @return true if login success.
     */
    public static boolean isHubLoginSuccess(Context context, String uid) {
        // Requires both a live MinaSocket connection and a stored status of 0, whereas
        // isHubLogined looks at the status alone.
        return MinaSocket.isGatewayConnected(uid)
                && UserCache.getLoginStatus(context, uid) == 0;
    }

    /**
     * 判断网关当前用户是否已登录该网关，在用户表中查。
     *
     * @param context
     * @param uid
     * @return true if uid is logined.
     */
    public static boolean isHubLogined(Context context, String uid) {
        // Both 0 and -1 count as logged in; any other value, including the 3 written by the delete
        // paths, does not.
        int status = UserCache.getLoginStatus(context, uid);
        return status == 0 ||
                status == -1;
    }

    /**
     * 判断重新登录网关主机时是否要重置UI
     *
     * @param context
     * @param uid
     * @param gatewayVersionId GatewayResponse返回的versionId
     * @return
     */
    public static boolean isResetGateway(Context context, String uid, int gatewayVersionId) {
        boolean needResetView = false;
        if (StringUtil.isEmpty(uid)) {
            return needResetView;
        }
        //本地数据库记录的versionId
        int appVersionId = GatewayDao.getInstance().selVersionId(uid);
        MyLogger.commLog().d(uid + ",curAppVersionId:" + appVersionId + ",curGatewayVersinId:" + gatewayVersionId);
        // A value of -1 on either side is treated as unknown and never forces a reset. For
        // example, local 5 with gateway 6 gives true, and local -1 with gateway 6 gives false.
        if (appVersionId != -1 && gatewayVersionId != -1
                && appVersionId != gatewayVersionId)
        {
            needResetView = true;
        }
        return needResetView;
    }

    /**
     * Writes false to the all-on/all-off scene display flag under the given key, but only when the
     * current family has no hub uids; otherwise nothing is stored.
     */
    private static void resetDefaultSceneShow(String userName) {
        if (CollectionUtils.isEmpty(FamilyManage.getCurrentFamilyHubUids())){
            MyLogger.hlog().d("当前家庭下没有主机，重置全开、全关情景显示标记位为false");
            SmartSceneCache.saveSmartSceneState(userName,false);
        }else {
            MyLogger.hlog().d("当前家庭下有主机，不用重置全开、全关情景显示标记位");
        }

    }

    /**
     * 重置网关UI
     *
     * @param context
     * @param uid
     */
    public static void resetGateway(Context context, String uid) {
        if (context == null) {
            MyLogger.commLog().e("context is null");
            return;
        }
        if (StringUtil.isEmpty(uid)) {
            MyLogger.commLog().e("uid is null");
            return;
        }
        MyLogger.commLog().e("Clear " + uid + " all data.");
        // Unlike doDeleteGateway, this keeps the user binding, server record and login status,
        // removing only the gateway row and the firmware-upgrade timestamp. Here the scene flag is
        // keyed by the current family id.
        resetDefaultSceneShow(FamilyManage.getCurrentFamilyId());
        //删除塞入的硬件id到hub_table
        GatewayDao.getInstance().delGateway(context, uid);
        //重置固件升级的记录时间
        UpdateTimePrefs.resetUpdateTime(context, uid);
    }
}
