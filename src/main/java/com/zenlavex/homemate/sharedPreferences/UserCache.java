/*
 * Keeps login data in the "ViHome_SPF" preferences file. Per-user entries are keyed by the user
 * name plus a suffix: user name, plain and md5 password, user id, login status and main uid.
 * Alongside these sit a reverse userId-to-name map and app-wide entries for the current user name,
 * the last phone or email login name, the current user id and a JSON list of user names. Most
 * methods open the file from the passed context on each call. getUserList, setUserList and
 * setLastLoginUserName instead go through getSharedPreferences, which keeps the first instance in
 * a static field. Writes mix commit and apply.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 用户用户名,密码,userId等信息的缓存
 */

public class UserCache {

    /**
     * Set once by getSharedPreferences from the first context passed, then reused even if later
     * calls pass another context.
     */
    private static SharedPreferences shared;

    /**
     * 保存当前登录用户的用户名和密码,并记为当前登录的用户名.<br>
     * 如果userName为邮箱或手机号,saveUser()自动保存这个值为后续登录传入的lastLoginUserName.
     * @param context
     * @param userName              用户名,格式为手机号,邮箱地址或者其他互联网应用账号
     * @param pwd                   用户密码
     * @param needSaveLastLongName  只输出到日志
     */
    public static void saveUser(Context context, String userName, String pwd,boolean needSaveLastLongName) {
        // Logs every call. needSaveLastLongName does not change what is saved.
        MyLogger.kLog().d("userName:" + userName + ",needSaveLastLoginUserName:" + needSaveLastLongName);
        if (context != null && !StringUtil.isEmpty(userName) && !StringUtil.isEmpty(pwd)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", 0).edit();
            editor.putString(getUserNameKey(userName), userName);
            editor.putString(getMd5PasswordKey(userName), pwd);
            editor.putString(getCurrentLoginUserNameKey(), userName);
            // Only phone or email names update the last-login key. Other account names leave the
            // previous phone or email value in place.
            if (StringUtil.isPhone(userName) || StringUtil.isEmail(userName)) {
                editor.putString(getLastLoginUserNameKey(), userName);
            }
            editor.commit();
        }
    }

    /**
     * Returns the fixed storage key, not an id. The public overload taking a Context reads the
     * value stored under it.
     */
    private static String getCurrentUserId() {
        return "HomeMate_currentUserId";
    }

    /**
     * 保存最近登录的此用户的用户id
     *
     * @param context
     */
    public static void setCurrentUserId(Context context, String userId) {
        MyLogger.commLog().i("setCurrentUserId()-userId:" + userId);
        // Empty ids are ignored, so clearing the id has to go through removeCurrentUserId.
        if (context != null && !StringUtil.isEmpty(userId)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", 0).edit();
            editor.putString(getCurrentUserId(), userId);
            editor.commit();
        }
    }

    /**
     * remove最近登录的此用户的用户id
     *
     * @param context
     */
    public static void removeCurrentUserId(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", 0).edit();
            editor.remove(getCurrentUserId());
            editor.commit();
        }
    }

    /**
     * 获取最近登录的此用户的用户id
     *
     * @param context
     */
    public static String getCurrentUserId(Context context) {
        String userId = null;
        if (context != null) {
            SharedPreferences shared = context.getSharedPreferences(
                    "ViHome_SPF", 0);
            userId = shared.getString(getCurrentUserId(), null);
        }
        // Logs a warning when no id is found, including when the context is null, and still
        // returns the value, which may be null.
        if (TextUtils.isEmpty(userId)) {
            MyLogger myLogger = MyLogger.kLog();
            myLogger.w("currentUserId is empty.");
        }
        return userId;
    }

    /**
     * The current-user key is "lastLoginUserName", while getLastLoginUserNameKey returns
     * "lastLoginUserNameKey". These are two separate entries and must not be swapped.
     */
    private static String getCurrentLoginUserNameKey() {
        return "lastLoginUserName";
    }

    /**
     * 保存用户名, 密码.
     * @param context
     * @param userName 用户名
     * @param pwd      密码
     * @see #saveMd5Password(Context, String, String)
     */
    public static void savePassword(Context context, String userName, String pwd) {
        // Unlike saveMd5Password, the password is not checked. A null password removes the
        // plain-password entry, as putString with null does.
        if (context != null && !StringUtil.isEmpty(userName)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", 0).edit();
            editor.putString(getUserNameKey(userName), userName);
            editor.putString(getPasswordKey(userName), pwd);
            editor.commit();
        }
    }

    /**
     * 保存用户的md5密码
     * @param context
     * @param userName  用户名
     * @param md5pwd    md5密码
     * @see #saveUser(Context, String, String, boolean)
     */
    public static void saveMd5Password(Context context, String userName, String md5pwd) {
        if (context != null && !StringUtil.isEmpty(userName) && !StringUtil.isEmpty(md5pwd)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", 0).edit();
            editor.putString(getMd5PasswordKey(userName), md5pwd);
            editor.commit();
        }
    }

    /**
     * 清除用户缓存的Md5密码
     * @param context
     * @see #getMd5Password(Context, String)
     * @see #saveMd5Password(Context, String, String)
     */
    public static void clearMd5Password(Context context, String userName) {
        if (context != null && !StringUtil.isEmpty(userName)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", 0).edit();
            // Writes an empty string instead of removing the key, so getMd5Password afterwards
            // returns "" rather than null.
            editor.putString(getMd5PasswordKey(userName), "");
            editor.commit();
        }
    }


    /**
     * 获取当前或最近登录的本地保存的用户名,包括手机号,邮箱和用户名.<br>
     *
     * @param context
     * @return 当前或者最近登录的用户的用户名,格式为手机号,邮箱和用户名.
     */
    public static String getCurrentUserName(Context context) {
        String userName = null;
        if (context != null) {
            SharedPreferences shared = context.getSharedPreferences("ViHome_SPF", 0);
            // Reads the entry that saveUser sets for every user name. removeUser and
            // removeCurrentUserName delete it.
            userName = shared.getString(getCurrentLoginUserNameKey(), null);
        }
        return userName;
    }

    private static String getLastLoginUserNameKey() {
        return "lastLoginUserNameKey";
    }

    /**
     * 获取最近登录的手机号或邮箱格式的用户名.
     *
     * @param context
     * @return 最近登录的手机号或邮箱格式的用户名或null
     */
    public static String getLastLoginUserName(Context context) {
        String userName = null;
        if (context != null) {
            SharedPreferences shared = context.getSharedPreferences("ViHome_SPF", 0);
            userName = shared.getString(getLastLoginUserNameKey(), null);
        }
        return userName;
    }

    /**
     * 获取用户的userId
     *
     * @param context 上下文
     * @param userName 用户名
     * @see #saveUserId(Context, String, String)
     */
    public static String getUserId(Context context, String userName) {
        String userId = null;
        if (context != null && !StringUtil.isEmpty(userName)) {
            SharedPreferences shared = context.getSharedPreferences("ViHome_SPF", 0);
            // getUserId(String) builds the key from the name, e.g. "tom" reads "tom_userId", the
            // entry saveUserId writes.
            userId = shared.getString(getUserId(userName), null);
        }
        return userId;
    }

    /**
     * 保存用户的userId
     *
     * @param context 上下文
     * @param userName 用户名
     * @param userId userId
     */
    public static void saveUserId(Context context, String userName, String userId) {
        if (context != null && !StringUtil.isEmpty(userName) && !StringUtil.isEmpty(userId)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", 0).edit();
            editor.putString(getUserId(userName), userId);
            editor.commit();
        } else {
            // Rejected input is logged, not thrown, so callers cannot tell the save was skipped.
            MyLogger.commLog().e("saveUserId()-userName:" + userName + ",userId:" + userId);
        }
    }

    /**
     * 保存userId对应的userName
     *
     * @param context 上下文
     * @param userId  userId
     * @param userName userName
     */
    public static void saveUserIdToUserName(Context context, String userId, String userName) {
        if (context != null && !StringUtil.isEmpty(userName) && !StringUtil.isEmpty(userId)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", 0).edit();
            // Keyed the other way round, e.g. userId "u1" stores its name under
            // "u1_userIdToUserName".
            editor.putString(userIdToUserNameKey(userId), userName);
            editor.commit();
        } else {
            MyLogger.commLog().e("saveUserIdToUserName()-userName:" + userName + ",userId:" + userId);
        }
    }


    private static String getUserListKey() {
        return "userList";
    }

    /**
     * 获取登录过的用户名列表
     *
     * @param context
     * @return 登录过的用户名列表
     */
    public static List<String> getUserList(Context context) {
        // A fresh list is returned in every case. It is empty for a null context, an absent entry
        // or unparsable JSON.
        List<String> userList = new ArrayList<String>();
        if (context != null) {
            SharedPreferences shared = getSharedPreferences(context);
            String userListJson = shared.getString(getUserListKey(), null);
            if (!TextUtils.isEmpty(userListJson)) {
                try {
                    JSONArray userArray = new JSONArray(userListJson);
                    for (int i = 0; i < userArray.length(); i++) {
                        Object object = userArray.get(i);
                        // Non-string elements are dropped, so a stored ["a",1] yields just ["a"].
                        if (object instanceof String) {
                            userList.add((String) object);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return userList;
    }

    /**
     * 设置用户登录记录
     * @param context
     * @param userNameList 用户登录列表
     */
    public static void setUserList(Context context, List<String> userNameList) {
        if (context != null) {
            // toString produces the JSON text that getUserList parses back, e.g. ["a","b"].
            JSONArray array = new JSONArray(userNameList);
            String userListJson = array.toString();
            SharedPreferences shared = getSharedPreferences(context);
            SharedPreferences.Editor editor = shared.edit();
            editor.putString(getUserListKey(), userListJson);
            // apply returns before the write reaches disk, but later reads through the same
            // instance see the new list at once.
            editor.apply();
        }
    }

    /**
     * 设置上次登录的手机号或邮箱格式的用户名.
     *
     * @param context
     * @param userName 最近登录的格式为邮箱或手机号的用户名
     */
    public static void setLastLoginUserName(Context context, String userName) {
        if (context != null) {
            // Writes the same key that saveUser fills for phone or email names, but without
            // checking the format. A null name removes the entry.
            SharedPreferences shared = getSharedPreferences(context);
            SharedPreferences.Editor editor = shared.edit();
            editor.putString(getLastLoginUserNameKey(), userName);
            editor.apply();
        }
    }

    /**
     * 获取用户对应的密码的key.
     * @param userName
     */
    private static String getPasswordKey(String userName) {
        // Key for the value savePassword writes, e.g. "tom_password". It is separate from the md5
        // entry "tom_md5Password".
        return userName + "_password";
    }

    /**
     * 获取用户对应的经过md5加的密的key.
     * @param userName
     */
    private static String getMd5PasswordKey(String userName) {
        return userName + "_md5Password";
    }

    /**
     * 获取当前登录用户的登录状态key
     *
     * @param userName
     */
    private static String getLoginKey(String userName) {
        // Key read by getLoginStatus and written by setLoginStatus. removeUser deletes it.
        return userName + "_login";
    }

    /**
     * 获取用户对应的userId的key.
     * @param userName
     */
    private static String getUserId(String userName) {
        return userName + "_userId";
    }

    /**
     * 获取userId对应的userName的key.
     * @param userId
     */
    private static String userIdToUserNameKey(String userId) {
        return userId + "_userIdToUserName";
    }

    /**
     * Returns the cached instance from the static field, opening it from the given context only on
     * the first call. Every caller in this class checks the context for null first.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        if (shared == null) {
            shared = context.getSharedPreferences("ViHome_SPF", 0);
        }
        return shared;
    }

    private static String getMainUidKey(String userName) {
        // Within this class, only removeUser uses this key, and only to delete it.
        return  userName + "_mainUid";
    }


    private static String getUserNameKey(String userName) {
        return userName + "_userName";
    }

    /**
     * 获取密码
     *
     * @param context
     * @param userName 用户名
     */
    public static String getPassword(Context context, String userName) {
        // Unlike getMd5Password, the name is not checked, so a null name reads the key
        // "null_password".
        String pwd = null;
        if (context != null) {
            SharedPreferences shared = context.getSharedPreferences("ViHome_SPF", 0);
            pwd = shared.getString(getPasswordKey(userName), null);
        }
        return pwd;
    }

    /**
     * 获取md5密码
     *
     * @param context
     * @param userName 用户名
     */
    public static String getMd5Password(Context context, String userName) {
        String pwd = null;
        if (context != null && !StringUtil.isEmpty(userName)) {
            SharedPreferences shared = context.getSharedPreferences("ViHome_SPF", 0);
            pwd = shared.getString(getMd5PasswordKey(userName), null);
        }
        return pwd;
    }

    /**
     * 清除用户缓存信息
     *
     * @param context
     * @param userName 用户名
     */
    public static void removeUser(Context context, String userName) {
        MyLogger myLogger = MyLogger.kLog();
        myLogger.e("Delete " + userName);

        // Removes the user's per-name entries and also the shared current-user-name entry, whoever
        // it belongs to. The last-login name, the userId-to-name mapping, the user list and the
        // current user id remain.
        SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", 0).edit();
        editor.remove(getMainUidKey(userName));
        editor.remove(getUserNameKey(userName));
        editor.remove(getMd5PasswordKey(userName));
        editor.remove(getCurrentLoginUserNameKey());
        editor.remove(getUserId(userName));
        editor.remove(getUserNameKey(userName));
        editor.remove(getPasswordKey(userName));
        editor.remove(getLoginKey(userName));
        // apply, so the removals reach disk in the background.
        editor.apply();

    }

    /**
     * 清除当前登录的用户名
     *
     * @param context
     */
    public static void removeCurrentUserName(Context context) {
        MyLogger myLogger = MyLogger.kLog();
        myLogger.e("Remove current user");
        SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", 0).edit();
        editor.remove(getCurrentLoginUserNameKey());
        // commit, unlike removeUser, so the entry is gone on disk before this returns.
        editor.commit();
    }

    /**
     * 获取用户登录状态
     *
     * @param context
     * @param userName 用户名
     */
    public static int getLoginStatus(Context context, String userName) {
        // 3 is returned when the input is missing or nothing was stored.
        int status = 3;
        if (context != null && !StringUtil.isEmpty(userName)) {
            SharedPreferences shared = context.getSharedPreferences("ViHome_SPF", 0);
            status = shared.getInt(getLoginKey(userName), 3);
        }
        return status;
    }

    /**
     * 设置用户登录状态
     *
     * @param context
     * @param userNameOrUid 用户名或uid
     * @param status        用户状态
     */
    public static void setLoginStatus(Context context, String userNameOrUid, int status) {
        MyLogger.commLog().d("userNameOrUid:" + userNameOrUid + ",status:" + status);
        if (context != null && !StringUtil.isEmpty(userNameOrUid)) {
            SharedPreferences.Editor editor = context.getSharedPreferences("ViHome_SPF", 0).edit();
            // For status 0 with a different current user, that user's status is set to 0 as well.
            // E.g. current "tom" and argument "amy" write 0 to both tom_login and amy_login.
            if (status == 0) {
                String currentUserName = UserCache.getCurrentUserName(context);
                if (!StringUtil.isEmpty(userNameOrUid) && !StringUtil.isEmpty(currentUserName) &&
                        !currentUserName.equals(userNameOrUid)) {
                    editor.putInt(getLoginKey(currentUserName), status);
                }
            }
            // Always written for the given name or uid, so a uid gets its own "<uid>_login" key.
            editor.putInt(getLoginKey(userNameOrUid), status);
            editor.apply();
        }
    }

    /**
     * 输出sharedPreferences中所有数据的key.
     */
    public static void logAllCache(Context context) {
        if (context != null) {
            SharedPreferences shared = context.getSharedPreferences("ViHome_SPF", 0);
            Map<String, ?> allCaches = shared.getAll();
            // Only the key set is logged, not the values.
            MyLogger.commLog().e("logAllCache()-allCaches:" + allCaches.keySet());
        }
    }

}
