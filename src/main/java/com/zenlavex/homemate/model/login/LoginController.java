/*
 * Drives a full login: it either logs in directly when an account session and socket are already
 * up, or first requests a server key. After a successful login it queries the family list,
 * reconciles local family data, picks the current family and loads that family's server data. Each
 * stage is an asynchronous callback (onServerKeyResult, the handler's onServerResult, the family
 * query result, onLoadServerFinish) that starts the next one. Per-attempt state (parameters, start
 * time, family snapshots, retry flag, actionState) is reset in login(). setLoginCallback must be
 * called before login(), because every outcome goes through that callback with no null check.
 */
package com.zenlavex.homemate.model.login;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.constant.HomeMateActionState;
import com.zenlavex.homemate.core.UserManage;
import com.zenlavex.homemate.core.load.LoadParam;
import com.zenlavex.homemate.core.load.loadserver.LoadServer;
import com.zenlavex.homemate.core.load.loadserver.OnLoadServerListener;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.event.family.QueryFamilyEvent;
import com.zenlavex.homemate.model.base.RequestKeyManager;
import com.zenlavex.homemate.model.base.ServerKeyListener;
import com.zenlavex.homemate.model.family.CheckFamilyChange;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.model.family.QueryFamilys;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.NetUtil;
import com.zenlavex.homemate.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:刷新服务器数据逻辑处理。
 * <p>
 * 获取serverKey后登陆，登陆成功后查询家庭列表；如果查询成功，会刷新本地家庭数据后，加载当前家庭的服务器数据。
 * 如果家庭列表查询失败，使用上次登陆的家庭的id加载服务器数据。<br>
 * 当账号已登陆且长连接已连接时，直接登陆，登陆失败后再获取serverKey重新登陆。
 * <p/>
 */
public class LoginController implements OnLoadServerListener, ServerKeyListener {
    /**
     * True only while a direct login that skipped the server key is running; a failure other than
     * 319 in that state triggers one retry through requestServerKey, which clears the flag.
     */
    private volatile boolean familySearchPending;
    private LoginResultHandler loginAction;
    private RequestKeyManager serverKeyManager;
    private Context context;
    private LoginParam loginParam;
    private LoginCallback actionCallback;
    private long loginStartTime;
    private LoadServer loadServer;
    /**
     * 登陆结果码
     */
    private int actionCode = -1;
    /**
     * Snapshot of all local families taken at the start of login(), used to find families whose id
     * now belongs to a different user.
     */
    private List<Family> latestFamilies;
    /**
     * Local families of the logging-in user, read just before the family query and compared with
     * the server list to find deleted families.
     */
    private List<Family> oldFamilies;
    private QueryFamilys familyQuery;
    /**
     * Volatile and written inside synchronized blocks, so other threads reading it see the latest
     * DOING, DONE or IDLE value.
     */
    private volatile HomeMateActionState actionState;

    public LoginController(Context context) {
        this.context = context;
        serverKeyManager = RequestKeyManager.getInstance(context);
    }

    /**
     * 开始登陆.
     *
     * @param loginParam 登陆参数
     */
    public void login(LoginParam loginParam) {
        // Marks the attempt as running before any asynchronous work starts.
        HomeMateActionState state = HomeMateActionState.DOING;
        synchronized (this) {
            this.actionState = state;
        }
        this.loginParam = loginParam;
        MyLogger.kLog().d("Start to login server." + loginParam);
        // Start time read by logLoginCost on each path that ends the attempt.
        loginStartTime = System.currentTimeMillis();
        actionCode = -1;
        // The lists from the previous attempt are cleared before new snapshots replace them.
        if (oldFamilies != null) {
            oldFamilies.clear();
        }
        if (latestFamilies != null) {
            latestFamilies.clear();
        }
        latestFamilies = FamilyDao.getInstance().getAllFamilies();
        // Direct path: the retry flag lets a failed direct login fall back once to the server-key
        // path.
        if (isLoggedInAndConnected()) {
            MyLogger.kLog().i("User is login success and socket is connected,do search family action.");
            familySearchPending = true;
            startLoginAction(loginParam);
        } else {
            MyLogger.kLog().w("User is nor login or socket is disconnect,do request server key action.");
            requestServerKey();
        }
    }

    /**
     * 是否账号登陆成功和长连接已经连接
     *
     * @return true 账号已经登陆成功和长连接已经连接
     */
    private boolean isLoggedInAndConnected() {
        // All three must hold: the logged-in flag, a connected socket and a non-empty cached user
        // id.
        return UserManage.getInstance(context).isLoginSuccess() && MinaSocket.isServerConnected() && !TextUtils
                .isEmpty(UserCache.getCurrentUserId(context));
    }

    /**
     * 开始获取服务器秘钥
     */
    private void requestServerKey() {
        // A key-based login gets no further retry, so the flag is cleared here.
        familySearchPending = false;
        // Registers before requesting so the listener is in place when the key result arrives;
        // onServerKeyResult removes it again.
        serverKeyManager.addServerKeyListener(this);
        serverKeyManager.requestServerKey(loginParam.userName, false);
    }

    @Override
    public final void onServerKeyResult(String userName, int result) {
        MyLogger.kLog().d("key:" + userName + ",result:" + result);
        // The listener is removed first so each key request is handled once; result 0 continues to
        // login, and any other value ends the attempt with that code.
        serverKeyManager.removeServerKeyListener(this);
        if (result == 0) {
            startLoginAction(loginParam);
        } else {
            HomeMateActionState state = HomeMateActionState.DONE;
            synchronized (this) {
                this.actionState = state;
            }
            logLoginCost();
            this.actionCode = result;
            actionCallback.onLoginFailed(result);
        }
    }

    /**
     * 开始登陆
     *
     * @param loginParam 登陆参数
     */
    private void startLoginAction(LoginParam loginParam) {
        // A new handler is built for each attempt; it cancels its own pending work before passing
        // the result on.
        loginAction = new LoginResultHandler(context) {
            @Override
            public void onServerResult(String userName, int result) {
                cancelLoginAction();
                handleLoginResult(userName, result);
            }
        };
        loginAction.login(loginParam);
    }

    /**
     * 处理账号登陆结果.
     *
     * @param userName 账号
     * @param result   登陆结果
     */
    private void handleLoginResult(String userName, int result) {
        MyLogger.kLog().d("userId:" + userName + ",result:" + result);
        // 登陆失败且网络不可用时，统一按319处理
        if (result != 319 && !NetUtil.isNetworkEnable(context)) {
            result = 319;
        }
        // Success is reported with the user name first, then the family query starts;
        // onLoginFinished follows later from the family or load stage.
        if (result == 0) {
            actionCode = result;
            actionCallback.onLoginSucceeded(userName);
            queryFamilies(userName);
        } else {
            // Example: a direct login failing with code 5 retries once via the server key. A
            // second failure, or any 319, ends here with onLoginFailed and cancels a running
            // server-data load.
            if (familySearchPending && result != 319) {
                familySearchPending = false;
                requestServerKey();
            } else {
                familySearchPending = false;
                HomeMateActionState state = HomeMateActionState.DONE;
                synchronized (this) {
                    this.actionState = state;
                }
                actionCode = result;
                logLoginCost();
                actionCallback.onLoginFailed(result);
                if (loadServer != null) {
                    loadServer.cancelQueryData();
                }
            }
        }
    }

    /**
     * 查询家庭列表
     *
     * @param userName username
     */
    private void queryFamilies(String userName) {
        // The query object is created once and reused by later attempts.
        if (familyQuery == null) {
            familyQuery = new QueryFamilys() {

                @Override
                public void onQueryFamilysResult(BaseEvent baseEvent) {
                    handleFamilyQueryResult((QueryFamilyEvent) baseEvent);
                }
            };
        }
        // Read before the query so saveFamilies can compare the user's previous local families
        // with the server list.
        oldFamilies = FamilyDao.getInstance().getFamilies(userName);
        familyQuery.queryFamilys(userName);
    }

    /***
     * 处理查询家庭结果
     *
     * @param familyEvent 查询家庭结果
     */
    private void handleFamilyQueryResult(QueryFamilyEvent familyEvent) {
        String userId;
        String familyId;
        // On a failed query the cached current user id is used, and the server list is neither
        // saved nor used for deletion.
        if (familyEvent.isSuccess()) {
            userId = familyEvent.getUserId();
        } else {
            userId = UserCache.getCurrentUserId(context);
        }
        familyId = resolveFamilyId(userId, familyEvent);
        // With a family id, it is stored as the user's last and current family before loading.
        // Without one, the attempt finishes with the query's result code and no data load.
        if (!TextUtils.isEmpty(familyId)) {
            if (familyEvent.isSuccess()) {
                saveFamilies(userId, familyEvent.getFamilyList());
            }

            FamilyManage.saveFamilyId(userId, familyId);
            FamilyManage.saveCurrentFamilyId(familyId);
            loadServerData(userId, familyId);
        } else {
            MyLogger.kLog().e("Could not get current familyId,callback now.");
            //通知家庭变化
            CheckFamilyChange.noticeFamilyChanged(userId);
            actionCallback.onLoginFinished(familyEvent.getResult());
        }

        // The home refresh is posted for every successful query, whether or not a family id was
        // found.
        if (familyEvent.isSuccess()) {
            //发送主界面刷新事件
            EventBus.getDefault().post(new HomeViewRefreshEvent(2));
        }
    }

    /**
     * Priority order: the family id in the login parameters, then the last family for userId, then
     * the last family for the login user name. On success the result is kept only if the server
     * list contains it, otherwise the first family on the server list is used; an empty server
     * list yields null. On failure, the last family is kept if the user's local families contain
     * it; otherwise the first local family, when there is one, is used.
     */
    private String resolveFamilyId(String userId, QueryFamilyEvent familyEvent) {
        // Example: last family f2 with server list [f1, f3] gives f1; server list [f3, f2] gives
        // f2; a failed query with local list [f4] gives f4.
        String familyId = loginParam != null ? loginParam.familyId : null;
        boolean success = familyEvent.isSuccess();
        if (TextUtils.isEmpty(familyId)) {
            familyId = FamilyManage.getFamilyIdByUserId(userId);
        }
        // 获取最后一次登录的家庭ID
        if (TextUtils.isEmpty(familyId)) {
            MyLogger.kLog().w("Could not get familyId by " + userId + ",try use " + loginParam.userName);
            // 异常情况，使用登录用户的家庭ID
            familyId = FamilyManage.getFamilyIdByUserId(loginParam.userName);
        }

        MyLogger.kLog().d("userId:" + userId + ",lastFamilyId:" + familyId);
        if (success) {
            List<Family> families = familyEvent.getFamilyList();
            String tempFamilyId = null;
            if (CollectionUtils.isNotEmpty(families)) {
                if (!TextUtils.isEmpty(familyId)) {
                    // 判断最后一次登录的家庭ID是否存在
                    for (Family family : families) {
                        // 最后一次登录的家庭ID存在，使用这个家庭ID
                        if (familyId.equals(family.getFamilyId())) {
                            tempFamilyId = familyId;
                            break;
                        }
                    }
                }
                // 最后一次登录的家庭ID不存在，使用最新查询到家庭列表中最前面的那个家庭ID
                if (TextUtils.isEmpty(tempFamilyId)) {
                    tempFamilyId = families.get(0).getFamilyId();
                }
            }
            familyId = tempFamilyId;
        } else {
            List<Family> families = FamilyDao.getInstance().getFamilies(userId);
            if (CollectionUtils.isNotEmpty(families)) {
                boolean hasLastFamily = false;
                if (!TextUtils.isEmpty(familyId)) {
                    for (Family family : families) {
                        if (familyId.equals(family.getFamilyId())) {
                            hasLastFamily = true;
                            break;
                        }
                    }
                }
                if (!hasLastFamily) {
                    familyId = families.get(0).getFamilyId();
                }
            }
        }
        return familyId;
    }

    private void loadServerData(String userId, String familyId) {
        MyLogger.kLog().d("Start to load server data.");

        // The shared LoadServer instance is obtained lazily and kept so later stages can cancel
        // it.
        if (loadServer == null) {
            loadServer = LoadServer.getInstance(context);
        }
        // Removed again in onLoadServerFinish or stopLoadServer.
        loadServer.addOnLoadServerListener(this);
        LoadParam loadParam = LoadParam.getLoadServerParam(context, userId, familyId);
        loadServer.loadServer(loadParam);
    }

    /**
     * 刷新服务器数据完成回调接口.
     *
     * @param familyIds 家庭id列表
     * @param success   刷新服务器数据结果，0成功，其他失败
     */
    @Override
    public final void onLoadServerFinish(List<String> familyIds, int success) {
        // The load result is passed straight through as the finish code (0 for success); then the
        // listener is detached and the attempt marked done.
        logLoginCost();
        actionCallback.onLoginFinished(success);
        loadServer.removeListener(this);
        HomeMateActionState state = HomeMateActionState.DONE;
        synchronized (this) {
            this.actionState = state;
        }
    }

    /**
     * 保存家庭数据
     *
     * @param userName 新的账号
     * @param families 家庭列表
     */
    private void saveFamilies(String userName, List<Family> families) {
        // Deleted families are those missing from the server list plus local families whose id now
        // belongs to another user. For example, old [A, B] and server [B, C] deletes A, and a
        // local C stored under a different user id is deleted too.
        List<Family> deletedFamilies = findDeletedFamilies(this.oldFamilies, families);
        deletedFamilies.addAll(findUserChangedFamilies(this.latestFamilies, families));
        if (CollectionUtils.isNotEmpty(deletedFamilies)) {
            List<String> availableFamilyIds = new ArrayList();
            for (Family family : deletedFamilies) {
                String familyId = family.getFamilyId();
                // A family can appear in both lists, so ids are de-duplicated and each family's
                // local data is removed once.
                if (!availableFamilyIds.contains(familyId)) {
                    availableFamilyIds.add(familyId);
                    FamilyManage.delFamilyAllData(context, familyId);
                }
            }
        }
        // The server list then replaces the user's stored families.
        FamilyDao.getInstance().updateListData(userName, families);
    }

    /**
     * 获取服务器已经删除的家庭.
     *
     * @param oldFamilies 原来的家庭列表
     * @param families    当前用户的家庭列表
     * @return 被删除的家庭列表
     */
    private List<Family> findDeletedFamilies(List<Family> oldFamilies, List<Family> families) {
        List<Family> temps = new ArrayList<>();
        // Each old family whose id matches no family in the new list is collected.
        for (Family oldFamily : oldFamilies) {
            MyLogger.kLog().d("oldFamily:" + oldFamily);
            String oldFamilyId = oldFamily.getFamilyId();
            boolean missing = true;
            for (Family family : families) {
                MyLogger.kLog().d("curFamily:" + family);
                String id = family.getFamilyId();
                if (oldFamilyId.equals(id)) {
                    missing = false;
                    break;
                }
            }
            // 老的数据不存在新的数据中，说明已经删除这个家庭
            if (missing) {
                MyLogger.kLog().w("Delete " + oldFamily);
                temps.add(oldFamily);
            }
        }
        return temps;
    }

    /**
     * 查找其他账号的已经存在的家庭
     *
     * @param latestFamilies 所有的家庭列表
     * @param families       当前用户的家庭列表
     * @return 其他账号的已经存在的家庭
     */
    private List<Family> findUserChangedFamilies(List<Family> latestFamilies, List<Family> families) {
        List<Family> temps = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(families)) {
            for (Family family : families) {
                String familyId = family.getFamilyId();
                // Every server family is checked against the whole local snapshot, so one server
                // family can add several local entries.
                for (Family temp : latestFamilies) {
                    // 家庭ID相同,用户ID不同,说明老的家庭已经被新账号绑定,老的数据需要移除
                    if (StringUtil.isEqual(familyId, temp.getFamilyId()) && !StringUtil.isEqual(family.getUserid(), temp.getUserid())) {
                        MyLogger.kLog().w("Need to delete family:" + temp);
                        temps.add(temp);
                    }
                }
            }
        }
        return temps;
    }

    /**
     * 重置登陆状态
     */
    public void resetLogin() {
        // Detaches from the key manager, cancels the login handler and stops any data load, then
        // returns to IDLE.
        unregisterServerKeyListener();
        cancelLoginAction();
        stopLoadServer();
        HomeMateActionState state = HomeMateActionState.IDLE;
        synchronized (this) {
            this.actionState = state;
        }
    }

    private void unregisterServerKeyListener() {
        serverKeyManager.removeServerKeyListener(this);
    }

    /**
     * 取消登陆
     */
    private void cancelLoginAction() {
        if (loginAction != null) {
            loginAction.cancelAll();
        }
    }

    /**
     * 取消刷新服务器数据
     */
    private void stopLoadServer() {
        if (loadServer != null) {
            loadServer.removeListener(this);
            loadServer.cancelQueryData();
        }
    }

    private void logLoginCost() {
        // Elapsed milliseconds since the last login() call.
        long time = System.currentTimeMillis() - loginStartTime;
        MyLogger.kLog().i("Login server cost " + time + "ms");
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        actionCallback = loginCallback;
    }
}
