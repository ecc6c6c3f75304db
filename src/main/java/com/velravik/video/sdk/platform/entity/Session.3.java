package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.VerifyType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.CheckVerifyCodeForLoginRequest;
import com.velravik.video.sdk.platform.request.UserEditRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdCheckRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckV2Request;
import com.velravik.video.sdk.platform.request.UserSetLikeNameRequest;
import com.velravik.video.sdk.platform.request.UserSetPhotoRequest;
import com.velravik.video.sdk.platform.request.UserSetSignRequest;
import com.velravik.video.sdk.platform.request.VerifyUserNameRequest;
import com.velravik.video.sdk.platform.result.CheckForgetPasswordResult;
import com.velravik.video.sdk.platform.result.CheckRegistV2Result;
import com.velravik.video.sdk.platform.result.CheckVerificationCodeResult;
import com.velravik.video.sdk.platform.result.CheckVerifyCodeForLoginResult;
import com.velravik.video.sdk.platform.result.ForgetPasswordResult;
import com.velravik.video.sdk.platform.result.ModifyPasswordResult;
import com.velravik.video.sdk.platform.result.SetAccountAliasResult;
import com.velravik.video.sdk.platform.result.SetAccountPortraitResult;
import com.velravik.video.sdk.platform.result.SetAccountSignResult;

/**
 * 平台业务总类入口
 */
public class Session {
    /**
     * Every request in this class is posted to this one endpoint. Which operation runs is decided
     * only by the JSON body each method attaches.
     */
    static String SERVER = Session.SERVER_PATH;
    /**
     * This is static, so it is shared by every Session instance. Within this class it is written
     * only after a password change succeeds.
     */
    static String password;
    /**
     * 检测手机号是否合法
     *
     * @param requestId 请求Id
     * @param phoneNo   手机号码
     * @param passWord  密码
     * @param code      验证码
     * @param region    国家号码
     * @param domain    domain
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkRegistV2(final int requestId, final String phoneNo, final String passWord, final String code, final String region, Location domain, final PlatformResultHandler handler) {
        // Phone registration needs a non-empty phone, code and region. The password is not checked
        // here and is sent as given, even if null or empty.
        if (TextUtils.isEmpty(phoneNo) || TextUtils.isEmpty(code)
                || TextUtils.isEmpty(region)) {
            if (handler != null) {
                handler.onOtherFailure(new CheckRegistV2Result(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            // On a parameter error the handler, if given, is called before returning false. No
            // request is sent.
            return false;
        }
        // A new client and executor are built for every call. The parameter check above runs
        // first, so bad input never creates a client.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserRegCheckV2Request(requestId, region, phoneNo, passWord, code, domain)));
        HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
        // The call returns before the server answers. The result arrives later through the
        // handler, tagged with requestId so the caller can match it.
        excutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // With a null handler the response is read and then dropped. The caller only sees
                // the true returned below.
                if (handler != null) {
                    // Server code 0 means success. Any other code is passed to the handler
                    // unchanged as a command failure.
                    if (data.code == 0) {
                        handler.onSuccess(new CheckRegistV2Result(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckRegistV2Result(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Transport failures all go through the shared handler. It gets the request, a
                // fresh result, the caller's handler, this callback and the error.
                handlePortsUnreachException(request, new CheckRegistV2Result(requestId), handler, this, e);
            }
        });
        // True only means the request was submitted. It says nothing about whether the check
        // passed.
        return true;
    }

    /**
     * 检测邮箱是否合法
     *
     * @param requestId 请求Id
     * @param mail      邮箱账号
     * @param passWord  密码
     * @param code      验证码
     * @param domain    domain
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkRegistV2(final int requestId, final String mail, final String passWord, final String code, Location domain, final PlatformResultHandler handler) {
        // The mail variant does not check a region because none is sent.
        if (TextUtils.isEmpty(mail) || TextUtils.isEmpty(code)) {
            if (handler != null) {
                handler.onOtherFailure(new CheckRegistV2Result(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // An empty region marks this as the mail form of the same registration request.
        request.setHttpBody(new JsonBody(new UserRegCheckV2Request(requestId, "", mail, passWord, code, domain)));
        HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
        excutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new CheckRegistV2Result(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckRegistV2Result(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CheckRegistV2Result(requestId), handler, this, e);
            }
        });
        return true;
    }


    /**
     * 检测验证码是否正确
     *
     * @param requestId  请求Id
     * @param account    用户账号
     * @param regionCode 国家号码
     * @param verifyType 验证类型
     * @param code       检测验证码
     * @param handler    结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkVerificationCode(final int requestId, String account, String regionCode, VerifyType verifyType, String code, final PlatformResultHandler handler) {
        // The region must be non-null but may be empty. Contrast the phone registration check
        // above, which rejects an empty region.
        if (TextUtils.isEmpty(account) || regionCode == null || verifyType == null || code == null) {
            if (handler != null) {
                handler.onOtherFailure(new CheckVerificationCodeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // verifyType is known to be non-null here, so getType() cannot throw on it.
        request.setHttpBody(new JsonBody(new VerifyUserNameRequest(requestId, regionCode, account, code, verifyType.getType())));
        HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
        excutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new CheckVerificationCodeResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckVerificationCodeResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CheckVerificationCodeResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 检测登录验证码是否正确
     *
     * @param requestId 请求Id
     * @param account   用户账号
     * @param code      检测验证码
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkVerificationCodeForLogin(int requestId, String account, String code,
                                                        final PlatformResultHandler handler) {
        // Only null is rejected for the code, so an empty code is still sent to the server.
        if (TextUtils.isEmpty(account) || code == null) {
            if (handler != null) {
                handler.onOtherFailure(new CheckVerifyCodeForLoginResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new CheckVerifyCodeForLoginRequest(requestId, code, account)));
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(client);
        excutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new CheckVerifyCodeForLoginResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckVerifyCodeForLoginResult(requestId),
                                data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CheckVerifyCodeForLoginResult(requestId),
                        handler, this, e);
            }
        });
        return true;
    }

    /**
     * 检测验证码是否正确（不带国家号码）
     *
     * @param requestId  请求Id
     * @param account    用户账号
     * @param verifyType 验证类型
     * @param code       检测验证码
     * @param handler    结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkVerificationCode(final int requestId, String account, VerifyType verifyType, String code, final PlatformResultHandler handler) {
        // Same check as the region variant, minus the region.
        if (TextUtils.isEmpty(account) || verifyType == null || code == null) {
            if (handler != null) {
                handler.onOtherFailure(new CheckVerificationCodeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // The region is sent as an empty string for this variant.
        request.setHttpBody(new JsonBody(new VerifyUserNameRequest(requestId, "", account, code, verifyType.getType())));
        HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
        excutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new CheckVerificationCodeResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckVerificationCodeResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CheckVerificationCodeResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 忘记密码
     *
     * @param requestId 请求Id
     * @param userId    用户账号
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean forgetPassword(final int requestId, String userId, final PlatformResultHandler handler) {
        // Only the account is required. The region is sent empty below.
        if (TextUtils.isEmpty(userId)) {
            if (handler != null) {
                handler.onOtherFailure(new ForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // The region is passed as an empty string, not null.
        request.setHttpBody(new JsonBody(new UserForgetPwdRequest(requestId, userId, "")));
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new ForgetPasswordResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new ForgetPasswordResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ForgetPasswordResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 用户获取忘记密码验证码
     *
     * @param requestId  请求Id
     * @param account    用户账号
     * @param regionCode 国家号码
     * @param handler    结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean forgetPassword(final int requestId, String account,
                                         String regionCode, final PlatformResultHandler handler) {
        // An empty region is accepted; only null is refused.
        if (TextUtils.isEmpty(account) || regionCode == null) {
            if (handler != null) {
                handler.onOtherFailure(new ForgetPasswordResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserForgetPwdRequest(requestId, account, regionCode)));
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new ForgetPasswordResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new ForgetPasswordResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ForgetPasswordResult(requestId), handler,
                        this, e);
            }
        });
        return true;
    }

    /**
     * 检验忘记密码设置结果
     *
     * @param requestId 请求Id
     * @param userId    用户账号
     * @param pwd       密码
     * @param vfCode    验证码
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkForgetPassword(final int requestId, String userId, String pwd, String vfCode, final PlatformResultHandler handler) {
        // All three values must be non-empty, so a blank new password is refused before any
        // network call.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(vfCode)) {
            if (handler != null) {
                handler.onOtherFailure(new CheckForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // The argument order differs from the method's: userId, vfCode, pwd, then an empty region.
        request.setHttpBody(new JsonBody(new UserForgetPwdCheckRequest(requestId, userId, vfCode, pwd, "")));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new CheckForgetPasswordResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckForgetPasswordResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CheckForgetPasswordResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 检验忘记密码设置结果
     *
     * @param requestId  请求Id
     * @param account    用户账号
     * @param pwd        新密码
     * @param vfCode     验证码
     * @param regionCode 国家号码
     * @param handler    结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public static boolean checkForgetPassword(final int requestId, String account, String pwd, String vfCode,
                                              String regionCode, final PlatformResultHandler handler) {
        // Like the variant above, but the region must also be non-null. An empty region still
        // passes.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(vfCode) ||
                regionCode == null) {
            if (handler != null) {
                handler.onOtherFailure(new CheckForgetPasswordResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // The region is passed through as given, possibly empty.
        request.setHttpBody(new JsonBody(new UserForgetPwdCheckRequest(requestId, account, vfCode, pwd, regionCode)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (handler != null) {
                    if (data.code == 0) {
                        handler.onSuccess(new CheckForgetPasswordResult(requestId));
                    } else {
                        handler.onCommandExecFailure(new CheckForgetPasswordResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CheckForgetPasswordResult(requestId),
                        handler, this, e);
            }
        });
        return true;
    }

    /**
     * 修改密码
     *
     * @param requestId 请求Id
     * @param newPwd    新密码
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public boolean modifyPassword(final int requestId, final String newPwd, final PlatformResultHandler handler) {
        // The parameter check comes before the login check. Empty input is reported as
        // ParameterException even when there is no session.
        if (TextUtils.isEmpty(newPwd)) {
            if (handler != null) {
                handler.onOtherFailure(new ModifyPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // A session must be logged in. Otherwise LoginStatusError is reported and nothing is sent.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new ModifyPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserEditRequest(requestId, newPwd)));

        // Unlike the static methods, this uses the executor's default client rather than one built
        // from the Velravik context.
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Only a zero code updates the stored password, so any failure keeps the previous
                // value.
                if (data.code == 0) {
                    // This is set before the handler runs, so a handler reading the stored
                    // password sees the new one.
                    password = newPwd;
                    if (handler != null) {
                        handler.onSuccess(new ModifyPasswordResult(requestId));
                    }
                } else {
                    // Session error state is updated before the caller is notified of the failure,
                    // so the handler sees the already updated state.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ModifyPasswordResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ModifyPasswordResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 设置登录账号别名
     *
     * @param requestId 请求Id
     * @param likeName  呢称
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public boolean setAccountAlias(final int requestId, String likeName, final PlatformResultHandler handler) {
        // An empty nickname is refused here, so this call cannot clear a nickname.
        if (TextUtils.isEmpty(likeName)) {
            if (handler != null) {
                handler.onOtherFailure(new SetAccountAliasResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        // This needs a logged-in session, checked after the argument check.
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetAccountAliasResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserSetLikeNameRequest(requestId, likeName)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetAccountAliasResult(requestId));
                    }
                } else {
                    // Non-zero codes are first given to the session error check, then to the
                    // handler.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetAccountAliasResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetAccountAliasResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 设置登录账号签名
     *
     * @param requestId 请求Id
     * @param sign      签名
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public boolean setAccountSign(final int requestId, final String sign, final PlatformResultHandler handler) {
        // An empty signature is refused, so this call cannot clear a signature.
        if (TextUtils.isEmpty(sign)) {
            if (handler != null) {
                handler.onOtherFailure(new SetAccountSignResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetAccountSignResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // The signature is sent exactly as passed, with no trimming or length check here.
        request.setHttpBody(new JsonBody(new UserSetSignRequest(requestId, sign)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetAccountSignResult(requestId));
                    }
                } else {
                    // This runs even when the handler is null, so session state is kept current
                    // without a callback.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetAccountSignResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetAccountSignResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 设置登录账号头像
     *
     * @param requestId 请求Id
     * @param pic       头像【经过Base64编码的】
     * @param handler   结果回调
     * @return 是否合法（true：请求已被提交；false:参数不合法）
     */
    public boolean setAccountPortrait(final int requestId, final String pic, final PlatformResultHandler handler) {
        // The picture string is required to be non-empty. Per the doc it must already be Base64
        // encoded; it is not encoded here.
        if (TextUtils.isEmpty(pic)) {
            if (handler != null) {
                handler.onOtherFailure(new SetAccountPortraitResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        if (!isSessionLogin()) {
            if (handler != null) {
                handler.onOtherFailure(new SetAccountPortraitResult(requestId), new HttpClientException(HttpClientException.ClientException.LoginStatusError));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        // The encoded picture travels inside the JSON body, so large images make large requests.
        request.setHttpBody(new JsonBody(new UserSetPhotoRequest(requestId, pic)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();

        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetAccountPortraitResult(requestId));
                    }
                } else {
                    // Same order as the other logged-in calls: update session error state, then
                    // notify the handler.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetAccountPortraitResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetAccountPortraitResult(requestId), handler, this, e);
            }
        });
        return true;
    }

}
