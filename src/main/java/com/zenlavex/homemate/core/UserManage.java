/*
 * Answers login-state questions from UserCache and tears down account and session data. Static
 * helpers check a hub's cached status or delete every family of an account. A lazily created
 * singleton holding the application context reads the current user's status and runs logout.
 * Status 0 counts as logged in, -1 also counts for isLogined when an MD5 password is cached, and
 * exitAccount writes 2.
 */
package com.zenlavex.homemate.core;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Account;
import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.core.keeplive.KeepLiveHelper;
import com.zenlavex.homemate.dao.FamilyDao;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.model.logout.LogoutHelper;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import java.util.List;

/**
 * 用户管理.
 */
public class UserManage {
    private Context mContext;
    private static UserManage sUserManage;

    /**
     * 判断当前账号WiFi Hub是否登录成功
     */
    public static boolean isHubLocalLoginSuccess(Context context, String hubId) {
        // Hub uids share the status store with user names; only 0 counts as success.
        int loginStatus = UserCache.getLoginStatus(context, hubId);
        return loginStatus == 0;
    }

    public static void deleteAccountData(Context context, Account account) {
        if (account != null) {
            // A null account or a user with no families does nothing; otherwise each family's data
            // is deleted in turn.
            List<Family> families = FamilyDao.getInstance().getFamilies(account.getUserId());
            if (CollectionUtils.isNotEmpty(families)) {
                for (Family family : families) {
                    MyLogger.kLog().w("Start to delete family " + family);
                    FamilyManage.delFamilyAllData(context, family.getFamilyId());
                }
            }
        }
    }

    public static UserManage getInstance(Context context) {
        if (sUserManage == null) {
            init(context);
        }
        return sUserManage;
    }

    private static synchronized void init(Context context) {
        // A null context fails fast; the application context is stored so the singleton does not
        // keep an activity or service alive.
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        if (sUserManage == null) {
            sUserManage = new UserManage(context.getApplicationContext());
        }
    }

    private UserManage(Context context) {
        mContext = context;
    }

    /**
     * 判断当前账号是否登录
     *
     * @return true/false
     */
    public boolean isLoginSuccess() {
        String userName = UserCache.getCurrentUserName(mContext);
        int loginState = UserCache.getLoginStatus(mContext, userName);
        return loginState == 0;
    }

    /**
     * 判断当前用户是否登录过（只是判断有没有登录过，并不能判断是否真实有效）
     */
    public boolean isLogined() {
        // Needs a current user name, status 0 or -1, and a non-empty cached MD5 password; the
        // first check that fails makes the result false.
        String userName = UserCache.getCurrentUserName(mContext);
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        int loginStatus = UserCache.getLoginStatus(mContext, userName);
        boolean success = loginStatus == 0
                || loginStatus == -1;
        if (success) {
            String password = UserCache.getMd5Password(mContext, userName);
            if (TextUtils.isEmpty(password)) {
                success = false;
            }
        }
        MyLogger.kLog().d(userName + " is logined?" + success);
        return success;
    }

    public void exitAccount(String userId) {
        // The user name and family id are read first, because the user name is removed from the
        // cache below.
        String userName = UserCache.getCurrentUserName(mContext);
        String familyId = FamilyManage.getCurrentFamilyId();
        MyLogger.commLog().e("userId:" + userId + ",userName:" + userName + ",familyId:" + familyId);
        //Set login status to exit
        UserCache.setLoginStatus(mContext, userName, 2);
        //Set login status of the current family's hub(s) to exit
        List<String> hubUids = FamilyManage.getFamilyHubUids(familyId);
        if (CollectionUtils.isNotEmpty(hubUids)) {
            for (String hubUid : hubUids) {
                UserCache.setLoginStatus(mContext, hubUid, 2);
            }
        }
        // Keep-live jobs are cancelled and the current user is cleared before LogoutHelper runs.
        KeepLiveHelper.cancelJobs(mContext);
        UserCache.removeCurrentUserName(mContext);
        UserCache.removeCurrentUserId(mContext);
        LogoutHelper.onLogout();
        // The socket disconnect runs on its own thread, so exitAccount returns without waiting for
        // the connectors to close.
        new Thread() {
            @Override
            public void run() {
                Context context = mContext;
                MinaSocket.disConnectConnectors();
            }
        }.start();
    }
}
