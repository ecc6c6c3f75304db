/*
 * Static helpers around the user's families: which family is current, which hubs and other devices
 * are bound to a family, whether the current user administers it, and wiping a family's local
 * data. The current family id lives in the volatile static sCurrentFamilyId. It is filled lazily
 * from FamilyCache and written back on every save, so helpers that take no family id act on that
 * current family. Binding lookups go through UserGatewayBindDao and split uids by
 * ProductManage.isVicenter300. Deletion clears the family, member, space and cache stores before
 * removing each bound gateway.
 */
package com.zenlavex.homemate.model.family;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.core.load.LoadTarget;
import com.zenlavex.homemate.core.load.loadtable.LoadTableCache;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.dao.FamilyUsersDao;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.UserGatewayBindDao;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.sharedPreferences.SceneSortCache;
import com.zenlavex.homemate.sharedPreferences.UpdateTimePrefs;
import com.zenlavex.homemate.util.ActivityManager;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 家庭管理类
 *
 */
public class FamilyManage {

    /**
     * In-memory copy of the current family id. It is volatile so a value saved on one thread is
     * seen by readers on others. A null or empty value means it is reloaded from FamilyCache on
     * the next read.
     */
    private static volatile String sCurrentFamilyId;

    /**
     * 检验家庭id列表是否为空或者数量不足一个
     *
     * @param context
     * @return true 为数量不足一个；false 数量大于或等于一个
     */
    public static boolean checkFamilyListIsEmpty(Context context) {
        List<Family> families = FamilyDao.getInstance()
                .getFamilies(UserCache
                        .getCurrentUserId(context));
        // A null list from the DAO counts as empty, the same as a list of size zero.
        return families == null || families.size() <= 0;
    }


    /**
     * 同步本地hub，绑定关系表
     *
     * @param userId
     * @param familyId
     * @param uid
     */
    public static void compatLocalHub(String userId, String familyId, String uid) {
        // Without a family id no binding can be keyed, so the call only logs and returns.
        if (TextUtils.isEmpty(familyId)) {
            MyLogger.kLog().e("familyId is empty.");
            return;
        }
        UserGatewayBind userGatewayBind = UserGatewayBindDao.getInstance()
                .selUserGatewayBind(familyId, uid);
        // A local record is inserted only when none exists for this family and uid. An existing
        // binding is left unchanged and only logged.
        if (userGatewayBind == null) {
            MyLogger.kLog().e("familyId:" + familyId + ".服务器上没有" + uid + "主机的绑定关系记录，添加绑定关系记录到本地数据库");
            userGatewayBind = new UserGatewayBind();
            userGatewayBind.setFamilyId(familyId);
            userGatewayBind.setUserId(userId);
            userGatewayBind.setUid(uid);
            userGatewayBind.setDelFlag(0);
            userGatewayBind.setUserType(0);
            // The bind id is the current millisecond clock as a decimal string, and update time 0
            // marks the record as never synced.
            userGatewayBind.setBindId(System.currentTimeMillis() + "");
            userGatewayBind.setUpdateTime(0L);
            UserGatewayBindDao.getInstance().insertData(userGatewayBind);
        } else {
            MyLogger.kLog().i("Already has " + uid + " userGatewayBid.userGatewayBind:" + userGatewayBind);
        }
    }

    /**
     * 删除家庭所有数据
     *
     * @param context
     * @param familyId
     */
    public static void delFamilyAllData(Context context, String familyId) {
        MyLogger.kLog().w("Start to delete family(" + familyId + ") all data.");
        // An empty family id skips everything except the opening log line.
        if (!TextUtils.isEmpty(familyId)) {
            // 重置家庭的updateTime
            UpdateTimePrefs.resetUpdateTime(context, LoadTarget.getServerTarget(familyId).getUpdateTimeKey());
            // The bound uids are read before any family rows are deleted, so the hub loop below
            // works from the bindings as they stood at the start.
            List<String> uids = FamilyManage.getFamilyUids(familyId);
            //删除家庭
            FamilyDao.getInstance().deleteFamily(familyId);
            //删除家庭成员
            FamilyUsersDao.getInstance().deleteFamilyUser(familyId);
            //删除家庭下所有空间数据
            FamilyDao.getInstance().delFamilyAllData(familyId);
            // 移除缓存
            LoadTableCache.removeCacheByKeyword(context, familyId);
            UserGatewayBindDao bindDao = UserGatewayBindDao.getInstance();
            // 删除家庭下的主机
            for (String uid : uids) {
                // Other families bound to the same hub, such as another account's family sharing
                // this uid, get their update time reset so they reload. The family being deleted
                // is skipped because its own time was reset above.
                List<String> familyIds = bindDao.selFamilyIdsByUid(uid);
                MyLogger.kLog().w("Start to delete hub " + uid + ",familyIds:" + familyIds);
                if (CollectionUtils.isNotEmpty(familyIds)) {
                    for (String fid : familyIds) {
                        if (StringUtil.isEqual(familyId, fid)) {
                            continue;
                        }
                        MyLogger.kLog().w("多个账号，不同家庭" + fid + " 绑定了同一个uid：" + uid + ",将家庭的updateTime设置为0");
                        UpdateTimePrefs.resetUpdateTime(context, LoadTarget.getServerTarget(fid).getUpdateTimeKey());
                    }
                }
                // The gateway is deleted and its login status set to 3 for every uid in the list,
                // whether or not other families bind it.
                GatewayDao.getInstance().delGateway(context, uid);
                UserCache.setLoginStatus(context, uid, 3);
            }
            // 重置场景排序状态
            SceneSortCache.saveSceneSortState(familyId, false);
        }
    }

    public static void exitCurrentFamily() {
        // Clears both the in-memory id and the FamilyCache entry; the next getCurrentFamilyId
        // reads whatever FamilyCache then holds.
        saveCurrentFamilyId(null);
    }

    /**
     * 获取当前用户默认家庭id
     *
     * @param cuserId
     * @return 家庭id
     */
    public static String getCurrentFamilyDefaultId(String cuserId) {
        return FamilyCache.getUserDefaultFamily(cuserId);
    }

    /**
     * 获取当前家庭主机的uid
     *
     * @return
     */
    public static List<String> getCurrentFamilyHubUids() {
        return getFamilyHubUids(getCurrentFamilyId());
    }


    /**
     * 获取当前家庭的Id
     *
     * @return familyId
     */
    public static String getCurrentFamilyId() {
        // Only an empty in-memory value triggers a cache read. After saveCurrentFamilyId("f1"),
        // calls return "f1" without touching FamilyCache. If the cache also yields empty, every
        // call reads it again.
        if (TextUtils.isEmpty(sCurrentFamilyId)) {
            sCurrentFamilyId = FamilyCache.getCurrentFamilyId();
            MyLogger.kLog().w("Get current familyId(" + sCurrentFamilyId + ") from cache");
        }
        return sCurrentFamilyId;
    }

    public static String getCurrentFamilyName() {
        String currentFamilyId = getCurrentFamilyId();
        // Returns null when the current family is not in the local database.
        Family family = FamilyDao.getInstance().getFamily(currentFamilyId);
        return family == null ? null : family.getFamilyName();
    }

    /**
     * 获取当前家庭绑定的uid
     *
     * @return uid
     */
    public static List<String> getCurrentFamilyUids() {
        return UserGatewayBindDao.getInstance()
                .selUidsByFamilyId(getCurrentFamilyId());
    }

    public static List<String> getFamilyHubUids(String familyId) {
        // Only uids that ProductManage reports as Vicenter300 are kept, sorted in string order.
        // For example, bindings "b", "a" and a non-Vicenter300 "c" give ["a", "b"]. With no
        // bindings the result is an empty list, never null.
        List<String> uids = new ArrayList<>();
        List<UserGatewayBind> userGatewayBinds = UserGatewayBindDao.getInstance()
                .selUserGatewayBindsByFamilyId(familyId);
        if (CollectionUtils.isNotEmpty(userGatewayBinds)) {
            for (UserGatewayBind userGatewayBind : userGatewayBinds) {
                String uid = userGatewayBind.getUid();
                if (ProductManage.getInstance().isVicenter300(uid)) {
                    uids.add(uid);
                }
            }
            Collections.sort(uids);
        }
        return uids;
    }


    /**
     * 获取当前家庭下非Vicenter300设备的uid
     *
     * @return
     */
    public static List<String> getFamilyHubWifiDeviceList() {
        // The complement of getFamilyHubUids, but always for the current family: uids not reported
        // as Vicenter300, sorted the same way.
        List<String> uids = new ArrayList<>();
        List<UserGatewayBind> userGatewayBinds = UserGatewayBindDao.getInstance()
                .selUserGatewayBindsByFamilyId(getCurrentFamilyId());
        if (CollectionUtils.isNotEmpty(userGatewayBinds)) {
            for (UserGatewayBind userGatewayBind : userGatewayBinds) {
                String uid = userGatewayBind.getUid();
                if (!ProductManage.getInstance().isVicenter300(uid)) {
                    uids.add(uid);
                }
            }
            Collections.sort(uids);
        }
        return uids;
    }

    /**
     * 获取家庭id
     */
    public static String getFamilyIdByUserId(String cuserId) {
        return FamilyCache.getFamilyId(cuserId);
    }

    /**
     * 获取家庭下绑定的uid
     *
     * @param familyId
     * @return
     */
    public static List<String> getFamilyUids(String familyId) {
        return UserGatewayBindDao.getInstance().selUidsByFamilyId(familyId);
    }

    /**
     * 跳转加入家庭界面
     *
     * @param context
     */
    public static void gotoFamilyJoinActivity(Context context) {
        try {
            Intent intent = new Intent("com.zenlavex.homemate.user.family.join.FamilyJoinActivity");
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            //过滤得到加入家庭界面，结束其他Activity
            ActivityManager.getInstance().popOtherActivity("com.zenlavex.homemate.user.family.join.FamilyJoinActivity");
        } catch (Exception e) {
            // Any Exception or Error is only printed, so a failed start gives the caller no
            // signal.
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public static boolean isAddedHub() {
        // True once the current family has at least one uid that getFamilyHubUids keeps.
        List<String> hubUids = getFamilyHubUids(getCurrentFamilyId());
        return CollectionUtils.isNotEmpty(hubUids);
    }

    public static boolean isAdminFamilyByCurrentFamily() {
        String curUserId = UserCache.getCurrentUserId(ViHomeApplication.getContext());
        Family family = FamilyDao.getInstance().getFamily(getCurrentFamilyId());
        // && binds tighter than ||, so the test is: family present, and either (creator non-empty
        // and equal to the current user) or userType 0. For example, creator "u2", current user
        // "u1" and userType 0 still returns true.
        if (family != null &&
                (!StringUtil.isEmpty(family.getCreator()) && family.getCreator().equals(curUserId) || family.getUserType() == 0)) {
            return true;
        }
        MyLogger.kLog().e("curUserId:" + curUserId);
        return false;
    }

    /**
     * 判断网关是否属于指定家庭
     *
     * @param familyId
     * @param uid
     * @return true 属于
     */
    public static boolean isBelongToFamily(String familyId, String uid) {
        List<String> uids = getFamilyHubUids(familyId);
        // Only uids kept by getFamilyHubUids can match. A null or empty uid, or a family with
        // none, gives false.
        return !CollectionUtils.isEmpty(uids) && !StringUtil.isEmpty(uid) && uids.contains(uid);
    }

    /**
     * 判断是否存在小主机
     *
     * @param familyId
     * @return
     */
    public static boolean isHasMiniHub(String familyId) {
        List<String> list = getFamilyHubUids(familyId);//hub，包括Vicenter300和小主机
        if (CollectionUtils.isNotEmpty(list)) {
            // Returns on the first uid whose wifi flag is 3; an empty list gives false.
            for (String uid : list) {
                if (ProductManage.getInstance().getWifiFlag(uid) == 3) {
                    MyLogger.kLog().d("Found a miniHub " + uid);
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 判断家庭下是否存在Vicenter300主机
     *
     * @param familyId
     * @return
     */
    public static boolean isHasVicenter300Hub(String familyId) {
        List<String> list = getFamilyHubUids(familyId);//hub，包括Vicenter300和小主机
        if (CollectionUtils.isNotEmpty(list)) {
            for (String uid : list) {
                // The same scan as isHasMiniHub, but matching wifi flag 2.
                if (ProductManage.getInstance().getWifiFlag(uid) == 2) {
                    MyLogger.kLog().d("Found a vicenter300 hu " + uid);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 恢复当前家庭为账号默认归属家庭
     */
    public static void resetDefaultFamilyToCurrentFamily() {
        String cuserId = UserCache.getCurrentUserId(ViHomeApplication.getContext());
        if (!StringUtil.isEmpty(cuserId)) {
            // When either the user id or the default family id is empty, the current family is
            // left unchanged.
            String familyId = getCurrentFamilyDefaultId(cuserId);
            if (!StringUtil.isEmpty(familyId)) {
                saveCurrentFamilyId(familyId);
            }
        }
    }

    /**
     * 保存当前家庭id
     *
     * @param familyId 家庭id
     */
    public static void saveCurrentFamilyId(String familyId) {
        // The memory field is set before the cache write, so later reads in this process see the
        // new id at once.
        sCurrentFamilyId = familyId;
        FamilyCache.saveCurrentFamilyId(familyId);
        MyLogger.kLog().i("Save current familyId:" + familyId);
    }

    /**
     * 保存账号下所属家庭id
     *
     * @param familyId
     */
    public static void saveFamilyId(String userId, String familyId) {
        FamilyCache.saveFamilyId(userId, familyId);
    }


    public void resetCurrentFamilyId() {
        // An instance method that still clears the shared static, so the next getCurrentFamilyId
        // reloads from FamilyCache. Unlike exitCurrentFamily, it leaves the cache itself
        // untouched.
        sCurrentFamilyId = null;
    }

}
