/*
 * Exposes static account operations (SDK setup, login, logout, registration, verification codes,
 * third-party binding and profile changes). Each one builds a request model with the shared
 * application context, attaches the caller's listener and starts the request. Plaintext passwords
 * are hashed with MD5 here before they are handed on. Login needs a source set first through init
 * or initSource, because baseCheck throws otherwise. Phone registration chains two requests: the
 * SMS code must check out before registration is sent, and the caller hears from whichever step
 * ends the flow.
 */
package com.zenlavex.homemate.api;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.core.TaskExecutor2;
import com.zenlavex.homemate.core.keeplive.KeepLiveHelper;
import com.zenlavex.homemate.data.Constant;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.RegisterEvent;
import com.zenlavex.homemate.model.GetEmailCodeRequest;
import com.zenlavex.homemate.model.GetSmsCodeRequest;
import com.zenlavex.homemate.model.ModifyNickname;
import com.zenlavex.homemate.model.ModifyPassword;
import com.zenlavex.homemate.model.RegisterModel;
import com.zenlavex.homemate.model.ResetPasswordModel;
import com.zenlavex.homemate.model.UserBindBase;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.model.login.LoginParam;
import com.zenlavex.homemate.model.login.LoginManager;
import com.zenlavex.homemate.model.login.LogoutModel;
import com.zenlavex.homemate.model.CheckEmailCodeRequest;
import com.zenlavex.homemate.model.CheckSmsCodeRequest;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.sharedPreferences.ProtocolVersionCache;
import com.zenlavex.homemate.sharedPreferences.ServerKeyCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.MD5;
import com.zenlavex.homemate.util.MyLogger;

/**
 * Holds only static methods; the private constructor below keeps it from being instantiated.
 */
public class UserApi extends ZenlavexApi {

    /**
     * Read from the application when the class is initialised, then passed to every request model
     * and cache call in this class.
     */
    protected static final Context context = ViHomeApplication.getAppContext();

    private UserApi() {
    }

    /**
     * 初始化数据.
     *
     * @param source 请设置渠道.你的即时通讯软件名称或者你的APP名称(英文).
     * @param oemSdk 编号，小于0时不设置.
     */
    public static void init(String source, int oemSdk) {
        // A null or empty source leaves the existing Constant.SOURCE in place, so a later login
        // still fails in baseCheck if no source was ever set.
        if (!TextUtils.isEmpty(source)) {
            Constant.SOURCE = source;
        }
        // A negative oemSdk, for example -1, keeps the current Constant.SDK, while 0 and above
        // overwrite it.
        if (oemSdk >= 0) {
            Constant.SDK = oemSdk;
        }
        // Called before the version is saved on the next line, so the check sees the previously
        // stored version.
        ProtocolVersionCache.isProtocolOutdated();
        ProtocolVersionCache.saveProtocolVersion("2.4.0");
        MyLogger.kLog().d("Sdk version is 2.4.0,source:" + source + ",oemSdk:" + oemSdk);
        // Cached server keys are dropped every time init runs.
        ServerKeyCache.clearServerKeys(context);
    }

    /**
     * 初始化数据.
     *
     * @param source 请设置渠道.你的即时通讯软件名称或者你的APP名称(英文).
     */
    public static void initSource(String source) {
        // Same steps as init, but without the SDK number and the protocol check.
        if (!TextUtils.isEmpty(source)) {
            Constant.SOURCE = source;
        }
        ProtocolVersionCache.saveProtocolVersion("2.4.0");
        MyLogger.kLog().d("Sdk version is 2.4.0,source:" + source);
        ServerKeyCache.clearServerKeys(context);
    }

    /**
     * 登录
     *
     * @param userName               账号
     * @param password               明文密码
     * @param baseResultListeerer   登录结果回调
     * @see #loginByMd5Password(String, String, BaseResultListener)
     */
    public static void login(String userName, String password, BaseResultListener baseResultListeerer) {
        // Throws before any listener is attached, so a login without a valid source fails at once
        // and no request is sent.
        baseCheck();
        // The listener is set on the LoginManager instance before login starts, so the result of
        // this call reaches this listener.
        LoginManager.getInstance(context).setEventDataListener(baseResultListeerer);
        // Hashing here means this path and loginByMd5Password give LoginManager the password in
        // the same form; the third argument is left null.
        LoginParam loginParam = LoginParam.getLoginServerParam(userName, MD5.encryptMD5(password), null);
        LoginManager.getInstance(context).login(loginParam);
    }

    /**
     * 登录
     *
     * @param userName               账号
     * @param md5Password            密码的MD5字符串
     * @param baseResultListeerer   登录结果回调
     * @see #login(String, String, BaseResultListener)
     */
    public static void loginByMd5Password(String userName, String md5Password, BaseResultListener baseResultListeerer) {
        baseCheck();
        LoginManager.getInstance(context).setEventDataListener(baseResultListeerer);
        // The string is passed unchanged, so it must already be the MD5 digest that login would
        // have computed from the plaintext.
        LoginParam loginParam = LoginParam.getLoginServerParam(userName, md5Password, null);
        LoginManager.getInstance(context).login(loginParam);
    }


    /**
     * 退出账号
     *
     * @param userName 账号
     */
    public static void logout(final String userName) {
        MyLogger.kLog().d("Logout " + userName);
        // Sends the normal server logout (type 0) with a null listener, so its result is reported
        // to no caller.
        UserApi.logout(userName, null, 0, null);
        KeepLiveHelper.cancelJobs(context);
        ServerKeyCache.clearServerKeys(context);
        // Local cleanup is submitted to the task executor, so this method returns before the
        // family is left, the cached user is cleared and sockets disconnect.
        TaskExecutor2.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                FamilyManage.exitCurrentFamily();
                // Stores login status value 2 for this user before the current user name and id
                // are removed.
                UserCache.setLoginStatus(context, userName,
                        2);
                UserCache.removeCurrentUserName(context);
                UserCache.removeCurrentUserId(context);
                // Connections are closed last, after the cached user state has been cleared.
                MinaSocket.disConnectConnectors();
            }
        });
    }

    /**
     * 退出账号
     *
     * @param userName           账号
     * @param appId              第三方登录才使用，否则为null。
     * @param loginType          0：普通退出，1：第三方退出
     * @param baseResultListerer 结果回调
     */
    public static void logout(String userName, String appId, int loginType, BaseResultListener baseResultListerer) {
        LogoutModel logoutModel = new LogoutModel(context);
        logoutModel.setEventDataListener(baseResultListerer);
        // Only 0 and 1 are handled; any other loginType builds the model and sets the listener but
        // sends nothing.
        switch (loginType) {
            case 0:
                logoutModel.logout(userName);
                break;

            case 1:
                logoutModel.logoutWithCredential(userName, appId, loginType);
                break;
        }
    }

    /**
     * 用户使用邮箱注册
     *
     * @param email                  邮箱
     * @param password               密码
     * @param baseResultListener 注册结果回调
     */
    public static void registerByEmail(String email, final String password, final BaseResultListener.DataListener baseResultListener) {
        // The overridden result hook is empty; the outcome reaches the caller only through the
        // event listener set below.
        RegisterModel registerModel = new RegisterModel(context) {
            @Override
            public void onRegisterResult(int result) {

            }

        };
        registerModel.setEventDataListener(new EventDataListener() {

            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                // Cast to RegisterEvent so the new user id can be passed to the caller alongside
                // the event.
                RegisterEvent event = (RegisterEvent) baseEvent;
                baseResultListener.onResultReturn(baseEvent, event.getUserId());
            }
        });
        // A null phone with a non-null email requests email registration; the password is hashed
        // first.
        registerModel.startRegister(null, email, MD5.encryptMD5(password));

    }

    /**
     * 用手机号注册
     *
     * @param phone                  手机号
     * @param checkCode              验证码
     * @param password               密码
     * @param baseResultListener 注册结果回调
     */
    public static void registerByPhoneNumber(final String phone, String checkCode, final String password
            , final BaseResultListener.DataListener baseResultListener) {
        CheckSmsCodeRequest checkSmsCodeModel = new CheckSmsCodeRequest(context) {
            @Override
            public void onCheckSmsCodeResult(int result, String telephone) {
            }
        };
        checkSmsCodeModel.setEventDataListener(new EventDataListener() {

            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                // A result of 0 from the SMS check starts registration; any other result goes to
                // the caller with a null user id, and no register request is made.
                if (baseEvent.getResult() == 0) {
                    RegisterModel registerModel = new RegisterModel(context) {

                        @Override
                        public void onRegisterResult(int result) {
                        }

                    };
                    registerModel.setEventDataListener(new EventDataListener() {

                        @Override
                        public void onResultReturn(BaseEvent baseEvent) {
                            RegisterEvent event = (RegisterEvent) baseEvent;
                            baseResultListener.onResultReturn(baseEvent, event.getUserId());
                        }
                    });
                    // Runs only inside the check's callback, so registration is never sent before
                    // the code has been accepted.
                    registerModel.startRegister(phone, null, MD5.encryptMD5(password));
                } else {
                    baseResultListener.onResultReturn(baseEvent, null);
                }
            }
        });
        // Starts the first step; everything after it happens in the listener above.
        checkSmsCodeModel.startCheckSmsCode(phone, checkCode);
    }

    /**
     * 重置密码
     *
     * @param newPwd     新密码
     * @param baseResultListener
     */
    public static void resetPassword(String newPwd, BaseResultListener baseResultListener) {
        ResetPasswordModel resetPasswordModel = new ResetPasswordModel(context);
        resetPasswordModel.setEventDataListener(baseResultListener);
        // Only the hashed new password is sent; this method passes no account name.
        resetPasswordModel.resetPassword(MD5.encryptMD5(newPwd));
    }

    /**
     * 绑定第三方(开发平台)
     *
     * @param loginType
     * @param accessToken    开发平台给的令牌
     * @param name           开发平台ID
     * @param baseResultListener
     */
    public static void userBind(int loginType, String accessToken, String name,
                                BaseResultListener baseResultListener) {
        UserBindBase userBindBase = new UserBindBase(context) {

            @Override
            public void onUserBindResult(long iSequence, int status) {
            }
        };

        // The bind hook above is empty, so the caller's listener is the only place the outcome is
        // reported.
        userBindBase.setEventDataListener(baseResultListener);
        userBindBase.startUserBind(loginType, accessToken, name);
    }

    /**
     * 获取邮箱验证码
     *
     * @param email 邮箱
     * @param type  验证码用处
     * @param baseResultListener
     */
    public static void getEmailCode(String email, int type, final BaseResultListener baseResultListener) {
        GetEmailCodeRequest getEmailCode = new GetEmailCodeRequest(context) {

            @Override
            public void onGetEmailCodeResult(int result) {

            }
        };
        // The type value is forwarded as given, and the result reaches only the caller's listener.
        getEmailCode.setEventDataListener(baseResultListener);
        getEmailCode.startGetEmailCode(email, type);
    }

    /**
     * 获取手机验证码
     *
     * @param phone              手机号
     * @param type               验证码用处
     * @param baseResultListener
     */
    public static void getSmsCode(String phone, int type, BaseResultListener baseResultListener) {
        GetSmsCodeRequest getSmsCode = new GetSmsCodeRequest(context) {
            @Override
            public void onGetSmsCodeResult(int result) {

            }
        };
        getSmsCode.setEventDataListener(baseResultListener);
        // As with the email code, the overridden hook does nothing and the listener carries the
        // result.
        getSmsCode.startGetSmsCode(phone, type);
    }

    /**
     * 验证手机验证码
     *
     * @param userName           手机号
     * @param code               验证码
     * @param baseResultListener
     */
    public static void checkSmsCode(String userName, String code, BaseResultListener baseResultListener) {
        CheckSmsCodeRequest smsCode = new CheckSmsCodeRequest(context) {

            @Override
            public void onCheckSmsCodeResult(int result, String telephone) {

            }
        };
        smsCode.setEventDataListener(baseResultListener);
        // The same request registerByPhoneNumber uses as its first step, but here the result goes
        // straight to the caller.
        smsCode.startCheckSmsCode(userName, code);

    }

    /**
     * 验证邮箱验证码
     *
     * @param code               验证码
     * @param email              邮箱
     * @param baseResultListener
     */
    public static void checkEmailCode(String code, String email, BaseResultListener baseResultListener) {
        CheckEmailCodeRequest emailCode = new CheckEmailCodeRequest(context) {

            @Override
            public void onCheckEmailCodeResult(int result, String email) {

            }
        };
        emailCode.setEventDataListener(baseResultListener);
        // The arguments go as email then code, the reverse of this method's own parameter order.
        emailCode.startCheckEmailCode(email, code);
    }

    /**
     * 修改昵称
     *
     * @param nickName
     * @param baseResultListener
     */
    public static void modifyNickname(String nickName, BaseResultListener baseResultListener) {
        ModifyNickname modifyNickname = new ModifyNickname(context);
        modifyNickname.setEventDataListener(baseResultListener);
        // The first argument is null; only the nickname is supplied.
        modifyNickname.startModifyNickname(null, nickName);
    }

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param newPassword
     */
    public static void modifyPassword(String oldPassword, String newPassword, BaseResultListener baseResultListener) {
        ModifyPassword modifyPassword = new ModifyPassword(context);
        modifyPassword.setEventDataListener(baseResultListener);
        // The account comes from the cached current user name, not a parameter. Both passwords are
        // hashed, so they match the form that login sends.
        modifyPassword.startModifyPassword(UserCache.getCurrentUserName(context), MD5.encryptMD5(oldPassword), MD5.encryptMD5(newPassword));
    }


    /**
     * Used only by the two login methods. An empty source throws NullPointerException, and the
     * fixed reserved source string throws RuntimeException, so callers must set their own source
     * before logging in.
     */
    private static void baseCheck() {
        if (TextUtils.isEmpty(Constant.SOURCE)) {
            throw new NullPointerException("Please set your source." +
                    "Constant#SOURCE.It always use app name.");
        }
        if (Constant.SOURCE.equals("ZhiJia365")) {
            throw new RuntimeException("Please set your source." +
                    "Constant#SOURCE.It always use app name");
        }
    }
}
