/*
 * Sends the scanned face to the server for login, face-bound sign-up, one-key and fast sign-up,
 * account thaw, rebinding and authorization checks, and turns each reply into view changes,
 * dialogs, cached values or an activity result. isUserAuth resolves the phone number and, by the
 * server's answer, calls login, signUp or the liveness check hackDetect. Every request's fail
 * callback switches on error_code. faceRebundleTime counts face failures; when it reaches two, the
 * next failure (other than the excluded codes) sends the user to the rebind guide and sets
 * rebindPhone, which reBindAccount then submits. oneKeySignup and fastSignUp run prepareFaceFiles
 * first so that faceFiles holds the face and the clipped avatar. Where an expired app token is
 * handled, the token is refreshed, read back from the cache and the same request is sent again.
 */
package com.fendetia.facesdk.presenter.facedetect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.aty.Aty_Auth;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectMvpView;
import com.fendetia.facesdk.net.MsdkAuthorized;
import com.fendetia.facesdk.net.MsdkFastSignup;
import com.fendetia.facesdk.net.MsdkHackDetect;
import com.fendetia.facesdk.net.MsdkLogin;
import com.fendetia.facesdk.net.MsdkOneKeySignup;
import com.fendetia.facesdk.net.MsdkRebundleAccount;
import com.fendetia.facesdk.net.MsdkRequestToken;
import com.fendetia.facesdk.net.MsdkThawAccount;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册、登录、扫脸绑定、解冻、重新绑定功能类
 */
public class SuperIDAccountManager extends BaseFaceDetectInteractor implements AccountHelper {

    /**
     * Set to true only when signUp's token request succeeds, just before the auth screen is
     * started. Nothing in this class resets it; callers read it through ismIsJumpToAuth.
     */
    boolean jumpToAuth;
    /**
     * Listener told about action changes through setAction. It may stay null, and setAction then
     * does nothing.
     */
    ActionChangeCallBack actionChangeCallBack;
    /**
     * Rebuilt by each call to prepareFaceFiles with the keys "face" (the view's scan file) and
     * "avatar" (the clipped image). The oneKeySignup and fastSignUp requests send it.
     */
    Map<String, File> faceFiles;
    /**
     * Phone that reBindAccount submits. It is set only by the failure branches that open the
     * rebind guide, so it keeps its initial "" if reBindAccount runs before any such branch.
     */
    String rebindPhone = "";
    /**
     * Phone resolved by isUserAuth, also set by several failure paths. hackDetect puts it in its
     * result intent. Other classes reach it through getPhoneString and setPhoneString.
     */
    String phoneString = "";
    /**
     * Face-failure counter shared by login, signUp and oneKeySignup. Trace: two COMPAREFACE_FAIL
     * replies to login with the same phone take it 0→1→2. On the next failure that is not a
     * liveness error, the handler sees 2, resets it to 0 and shows the rebind guide.
     * setmFaceRebundleTime lets a caller reset it.
     */
    int faceRebundleTime;
    /**
     * Used only by login, to tell whether a face failure is for the same phone as the one before.
     */
    String lastPhone = "";
    /**
     * Phone remembered when a failure sends the user back to rescanning or to the error guide.
     * Readers use getmSEdTempPhone.
     */
    String tempPhone = "";

    /**
     * mView, mActivity, mEAnalytics, mHandler and isLand are not declared here and are inherited
     * from the base interactor that this constructor fills.
     */
    public SuperIDAccountManager(FaceDetectMvpView view, Activity activity, ExperientialAnalytics eAnalytics) {
        super(view, activity, eAnalytics);
    }

    /**
     * 执行登录操作
     * @param phone 用户输入的手机号
     */
    @Override
    public void login(final String phone) {
        // Logs an analytics event code before the request. The event codes throughout are passed
        // as they stand.
        mEAnalytics.addEvent("110");
        // Sends the scan file, the current app token, the phone, the literal "none" and the cached
        // position. Exactly one of the two callbacks below handles the reply.
        new MsdkLogin(mActivity, mView.getFile(), UserInfo.getInstance().mAppToken, phone, "none", Cache.getCached(mActivity, "position"), new MsdkLogin.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // The access token is written to a local file of that name only when the view's
                // business flag is not the string "true".
                if(!mView.getIsBusiness().equals("true")) {
                    SuperIDUtils.writeSth("a089ddpew3fd0m8hgv1.bin", json.optJSONObject("data").optString("access_token"));
                }
                mEAnalytics.addEvent("199");
                mEAnalytics.addResourceid(json.optJSONObject("data").optString("resource_id"));
                // Shows the login-success text with the success image before the result is set.
                mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_loginsuccess")), mView.getLoadingView().mResAlertSuccessImg);

                //删除人脸文件缓存
                if (mView.getFile().exists()) {
                    // The scan file is deleted once the login has succeeded, so the image does not
                    // stay on disk after a successful login.
                    mView.getFile().delete();
                }

                // The open id comes back from the cache, not from this reply. The phone is the one
                // passed in, and info and server_request_token come from the reply's data. The
                // intent is returned under LOGINSUCCESS.
                Intent intent = new Intent();
                intent.putExtra("openid",Cache.getCached(mActivity,"open_id"));
                intent.putExtra("superiddata", json.optJSONObject("data").optString("info"));
                intent.putExtra("phone", phone);
                intent.putExtra("server_request_token",json.optJSONObject("data").optString("server_request_token"));
                mView.setResultData(SDKConfig.LOGINSUCCESS,intent);
            }
        }, new MsdkLogin.FailCallback() {
            @Override
            public void onFail(JSONObject json) {
                // A reply without error_code reads as 0 through optInt and is matched like any
                // other code.
                int errorCode = json.optInt("error_code");
                // The resource id is logged only when the failure reply carries a data object.
                if (json.optJSONObject("data") != null && json.optJSONObject("data").optString("resource_id") != null){
                    mEAnalytics.addEvent("413");
                    mEAnalytics.addResourceid(json.optJSONObject("data").optString("resource_id"));
                }
                //人脸冲突 && 重绑仅限两次
                if (faceRebundleTime == 2 && errorCode != SDKConfig.HACK_DETECT_ERROR) {
                    mEAnalytics.addEvent("401");
                    rebindPhone = phone;
                    faceRebundleTime = 0;
                    mView.hideLoading(false);
                    //重绑流程
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.showGuideRebind(rebindPhone);
                        }
                    }, 500);
                } else {
                    switch (errorCode) {
                        case SDKConfig.COMPAREFACE_FAIL: //人脸无效
                            mEAnalytics.addEvent("407");
                            //人脸冲突 && 重绑仅限两次
                            if (faceRebundleTime > 0 && !lastPhone.equals(phone)) {
                                faceRebundleTime=0;
                            } else {
                                faceRebundleTime++;
                            }
                            // lastPhone is updated after the comparison, so the next failure is
                            // compared with this attempt.
                            lastPhone = phone;
                            // The branch depends on whether the view's phone field is empty.
                            if(!mView.isPhoneNull()){  //不为空的情况下,清除
                                mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_rescan")),mView.getLoadingView().mResAlertFailImg);
                                mView.hideLoading(true);
                                // After 500 ms the container is hidden, the login widgets are
                                // enabled again and face detection restarts. The isFinishing check
                                // keeps a closing activity's views untouched.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(!mActivity.isFinishing()){
                                            mView.getViewContain().setVisibility(View.GONE);
                                            mView.getLoginView().wigetEnable();
                                            mView.viewFaceDetection();
                                        }
                                    }
                                }, 500);
                            }else{  //为空的情况下
                                // With need_change_user set in data, the user goes to the error
                                // guide. Otherwise the phone stays usable and a rescan starts.
                                if(json.optJSONObject("data").optBoolean("need_change_user")){
                                    //原手机号被禁用 进行异常弹窗处理 至登录界面
                                    mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_loginfail")),mView.getLoadingView().mResAlertFailImg);
                                    mView.hideLoading(true);
                                    // This branch waits 800 ms rather than 500 ms before opening
                                    // the error guide for the phone. tempPhone is set only if the
                                    // activity is still open.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(!mActivity.isFinishing()){
                                                tempPhone = phone;
                                                mView.getLoginView().wigetEnable();
                                                mView.showGuideError(phone);
                                            }
                                        }
                                    }, 800);
                                }else{
                                    //原手机号可用
                                    mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_rescan")),mView.getLoadingView().mResAlertFailImg);
                                    mView.hideLoading(true);
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(!mActivity.isFinishing()){
                                                mView.getViewContain().setVisibility(View.GONE);
                                                tempPhone = phone;
                                                mView.getLoginView().wigetEnable();
                                                mView.viewFaceDetection();
                                            }
                                        }
                                    }, 500);
                                }
                            }
                            break;
                        // Frozen account: the loading view is hidden and the lock guide opens at
                        // once for this phone.
                        case SDKConfig.ONFREEZEACCOUNT:
                            mEAnalytics.addEvent("402");
                            mView.hideLoading(false);
                            mView.showGuideLock(phone);
                            break;
                        case SDKConfig.ONTHAWACCOUNT: //账号审核中
                            mEAnalytics.addEvent("403");
                            // Under-review account: a one-button dialog whose OK logs an event and
                            // sets the ONTHAW_ACCOUNT result code.
                            AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_auditing"), MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    mEAnalytics.addEvent("305");
                                    mView.setResultCode(SDKConfig.ONTHAW_ACCOUNT);
                                }
                            });
                            break;
                        // Not authorized: after OK, listeners learn of action 2 and the
                        // registration view opens with the same phone.
                        case SDKConfig.USER_NOTAUTHORIZED:
                            mEAnalytics.addEvent("405");
                            mView.hideLoading(false);
                            // return leaves onFail entirely, so no dialog is built for a closing
                            // activity. The loading view is already hidden.
                            if (mActivity.isFinishing()) return;
                            AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_noauth"), MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    setAction(2);
                                    mView.showRegistView(phone);
                                }
                            });
                            break;
                        case SDKConfig.APPTOKEN_EXPIRED: //app token过期
                            mEAnalytics.addEvent("406");
                            mView.hideLoading(false);
                            if (mActivity.isFinishing()) return;
                            // Uses the retry/cancel dialog from the base class. Cancel does
                            // nothing here.
                            showMessageDialog(new CallBack() {
                                @Override
                                public void onOK() {
                                    mView.showLoading("");
                                    // After a refresh, the new app token is read back from the
                                    // cache into UserInfo before the same login is retried. If the
                                    // refresh fails, the retry dialog is offered again.
                                    final CallBack retry = this;
                                    SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {
                                        @Override
                                        public void onSuccess(String result) {
                                            UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                                            // Calls login again with the same phone. The face
                                            // counter and lastPhone keep their values.
                                            login(phone);
                                        }
                                    }, new SuperID.FailCallback() {
                                        @Override
                                        public void onFail() {
                                            mView.hideLoading(false);
                                            if (!mActivity.isFinishing()) showMessageDialog(retry);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            break;
                        // Two missing-face codes share this case. They use the same phone-aware
                        // counter rule as COMPAREFACE_FAIL.
                        case SDKConfig.MISSING_USERFACE: //缺少用户人脸
                        case SDKConfig.MISSING_ACTIVEFACE:
                            mEAnalytics.addEvent("404");
                            if (faceRebundleTime > 0 && !lastPhone.equals(phone)) {
                                faceRebundleTime = 0;
                            } else {
                                faceRebundleTime++;
                            }
                            // The chained assignment stores the phone in both tempPhone and
                            // lastPhone.
                            tempPhone = lastPhone = phone;
                            mView.hideLoading(false);
                            // The dialog's OK hides the container, enables the login widgets and
                            // restarts detection.
                            AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_missingface"), MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"), new AlertDialogUtil.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    mEAnalytics.addEvent("306");
                                    mView.getViewContain().setVisibility(View.GONE);
                                    mView.getLoginView().wigetEnable();
                                    mView.viewFaceDetection();
                                }
                            });
                            break;
                        // Raw code 1016 logs an event and ends with result code 117 at once, with
                        // no dialog.
                        case 1016:
                            mEAnalytics.addEvent("409");
                            mView.setResultCode(117);
                            break;
                        // Liveness error: the counter is left alone and both phone fields are set.
                        // After 500 ms the view runs reDetect.
                        case SDKConfig.HACK_DETECT_ERROR: //需要活体检测
                            mEAnalytics.addEvent("414");

                            mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_need_hack_detect")), mView.getLoadingView().mResAlertFailImg);
                            mView.hideLoading(true);
                            tempPhone = phone;
                            lastPhone = phone;
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    if(!mActivity.isFinishing()){
                                        mView.reDetect();
                                    }
                                }

                            }, 500);
                            break;
                        // Any other code: the retry dialog. OK shows loading and sends login again
                        // with the same phone.
                        default:
                            mEAnalytics.addEvent("410");
                            // Here the finishing check comes before hideLoading, so a closing
                            // activity keeps its loading state.
                            if (mActivity.isFinishing()) return;
                            mView.hideLoading(false);
                            showMessageDialog(new CallBack() {
                                @Override
                                public void onOK() {
                                    mEAnalytics.addEvent("303");
                                    mView.showLoading("");
                                    login(phone);
                                }

                                @Override
                                public void onCancel() {
                                    mEAnalytics.addEvent("304");
                                }
                            });
                            break;
                    }
                }
            }
        });
    }

    /**
     * 执行扫脸绑定操作
     * @param phoneString  用户输入的手机号
     */
    @Override
    public void signUp(final String phoneString, final String superIDData) {
        // With empty superIDData nothing happens: no loading, no request, no callback. isUserAuth
        // passes the app token in this position.
        if (!superIDData.isEmpty()) {
            mView.showLoading("");
            mEAnalytics.addEvent("108");

            // Sends the scan file, app token, superIDData, phone, "none" and the cached position
            // as a token request.
            new MsdkRequestToken(mActivity, mView.getFile(), UserInfo.getInstance().mAppToken, superIDData, phoneString, "none", Cache.getCached(mActivity, "position"), new MsdkRequestToken.SuccessCallback() {
                @Override
                public void onSuccess(JSONObject json) throws JSONException {
                    // Acts only when message equals "success". Any other message on the success
                    // path leaves the screen as it is.
                    if (json.optString("message").equals("success")) {
                        // Set before the auth screen is launched, so a caller that later checks
                        // ismIsJumpToAuth sees the launch.
                        jumpToAuth = true;
                        mEAnalytics.addEvent("194");
                        mEAnalytics.addResourceid(json.optJSONObject("data").optString("resource_id"));

                        mView.showLoadingNext("", mView.getLoadingView().mResAlertSuccessImg);

                        // Caches request_token and face from data as key/value pairs in one call.
                        Cache.saveCached(mActivity,
                                "request_token", json.optJSONObject("data").optString("request_token"),
                                "face", json.optJSONObject("data").optString("face"));
                        // A non-empty app user-info string is parsed, which can throw the
                        // JSONException this method declares, and fills only missing fields.
                        // Otherwise the name and avatar come from the server's info object.
                        if (!UserInfo.getInstance().mUserInfo.equals("")) { //当appUserInfo不为空的时候
                            JSONObject appUserInfoJson = new JSONObject(UserInfo.getInstance().mUserInfo);
                            fillMissingInfo(appUserInfoJson);
                        } else {
                            applyInfo(json.optJSONObject("data").optJSONObject("info"));
                        }
                        // Extras set below decide which screens the auth activity goes to.
                        Intent auth = new Intent(mActivity, Aty_Auth.class);
                        //判断当前用户名与头像情况
                        if (UserInfo.getInstance().mName.equals("") || UserInfo.getInstance().mAvatar.equals("")) {
                            auth.putExtra("isjump2edit", true);//头像或姓名存在缺省时，就需要提交到去编辑
                            //这里头像缺省，需要去进行扫脸结果的照片的压缩处理
                            if (SuperIDUtils.appActionRight(mActivity, "useFaceForAvatar")){
                                Bitmap faceBitmap = SuperIDUtils.getBitmapByPath(mActivity, SDKConfig.TEMP_PATH + "/face.bin");

                                //判断是横屏还是竖频
                                if (isLand)
                                    faceBitmap = SuperIDUtils.clipLandFaceAvatar(mActivity, faceBitmap);
                                else
                                    faceBitmap = SuperIDUtils.clipFaceAvatar(mActivity, faceBitmap);

                                SuperIDUtils.saveBitmap(faceBitmap, phoneString, 80);
                            }
                        } else {
                            auth.putExtra("isjump2edit", false);
                        }
                        //传递是否强制实名标识
                        if (json.optJSONObject("data").optBoolean("need_setemail")) {
                            // Reached when need_setemail is true. A missing flag reads as false
                            // and takes the else branch.
                            auth.putExtra("isjump2securemail", true);
                        } else {
                            auth.putExtra("isjump2securemail", false);
                        }
                        // Name and avatar are the values just settled in UserInfo. The phone
                        // number is sent under both "phone" and "intent_phonenum".
                        auth.putExtra("name", UserInfo.getInstance().mName);
                        auth.putExtra("avatar", UserInfo.getInstance().mAvatar);
                        auth.putExtra("phone", phoneString);
                        auth.putExtra("intent_seruserinfo", json.optJSONObject("data").optString("info"));
                        // App user info is added only when non-empty, and the app uid only when
                        // non-null, so the auth screen may lack either extra.
                        if (!UserInfo.getInstance().mUserInfo.equals("")) {
                            auth.putExtra("intent_appuserinfo", UserInfo.getInstance().mUserInfo);
                        }

                        if (UserInfo.getInstance().mAppUid != null) {
                            auth.putExtra("intent_appuid",UserInfo.getInstance().mAppUid);
                        }

                        auth.putExtra("intent_phonenum",phoneString);

                        // Launched for a result with request code 101.
                        mActivity.startActivityForResult(auth, 101);

                        // The scan file is deleted only after the auth screen has been started.
                        if (mView.getFile().exists()) {
                            mView.getFile().delete();
                        }
                    }
                }

                /**
                 * 用户名或头像从APP缺省，从Super见面获取
                 * @param jsonObject super-id用户信息json
                 */
                private void fillMissingInfo(JSONObject jsonObject) {
                    // The name is replaced only when it is "", the avatar only when it is null. An
                    // avatar of "" is therefore kept.
                    if (UserInfo.getInstance().mName.equals("")) {
                        UserInfo.getInstance().mName = jsonObject.optString("name");
                    }

                    if(UserInfo.getInstance().mAvatar == null){
                        UserInfo.getInstance().mAvatar = jsonObject.optString("avatar");
                    }
                }

                /**
                 * 用户名或头像从Super见面获取
                 * @param jsonObject super-id用户信息json
                 */
                private void applyInfo(JSONObject jsonObject){
                    // The name is always overwritten, with "" when the info has no name. The
                    // avatar changes only when the info's avatar is non-empty.
                    UserInfo.getInstance().mName = jsonObject.optString("name");
                    if (!jsonObject.optString("avatar").equals("")) {
                        // When the avatar URL contains that CDN host, "!avatar144" is appended.
                        // Other URLs are stored unchanged.
                        if (jsonObject
                                .optString("avatar").contains("qiniucdn.com")) {
                            UserInfo.getInstance().mAvatar = jsonObject.optString("avatar")+"!avatar144";
                        } else {
                            UserInfo.getInstance().mAvatar = jsonObject.optString("avatar");
                        }
                    }
                }
            }, new MsdkRequestToken.FailCallback() {
                @Override
                public void onFail(JSONObject json) {
                    // Logs the resource id when the failure reply has a data object.
                    if (json.optJSONObject("data")!=null&&json.optJSONObject("data").optString("resource_id")!= null) {
                        mEAnalytics.addResourceid(json.optJSONObject("data").optString("resource_id"));
                    }
                    int errorCode = json.optInt("error_code");

                    //人脸冲突 && 重绑仅限两次
                    if (faceRebundleTime == 2 && errorCode != SDKConfig.PHONECODE_ERROR && errorCode != SDKConfig.HACK_DETECT_ERROR) {
                        rebindPhone = phoneString;
                        faceRebundleTime = 0;
                        mView.hideLoading(false);
                        //跳转重绑流程
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                mView.showGuideRebind(rebindPhone);
                            }
                        }, 500);
                    } else {
                        switch (errorCode) {
                            case SDKConfig.COMPAREFACE_FAIL: //人脸无效
                                // Unlike login, the counter rises here without checking whether
                                // the phone changed.
                                faceRebundleTime++;
                                if(json.optJSONObject("data").optBoolean("need_change_user")){
                                    //原手机号被禁用 进行异常弹窗处理 至登录界面
                                    mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_loginfail")),mView.getLoadingView().mResAlertFailImg);
                                    mView.hideLoading(true);
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(!mActivity.isFinishing()){
                                                tempPhone = phoneString;
                                                mView.getLoginView().wigetEnable();
                                                mView.showGuideError(phoneString);
                                            }
                                        }
                                    }, 800);
                                }else{
                                    mEAnalytics.addEvent("407");
                                    // Qualified because the parameter phoneString hides the field
                                    // of the same name. This stores the field for later readers
                                    // such as hackDetect.
                                    SuperIDAccountManager.this.phoneString = phoneString;
                                    // Calls the callback's own helper below, not the one inside
                                    // oneKeySignup.
                                    showRescanDelayed();
                                }
                                break;
                            // Wrong verification code: the register view marks the error now and
                            // is shown again 800 ms later. The face counter is untouched.
                            case SDKConfig.PHONECODE_ERROR: //验证码错误
                                mEAnalytics.addEvent("408");
                                mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_codeerror")),mView.getLoadingView().mResAlertFailImg);
                                mView.hideLoading(true);
                                mView.getRegisterView().phoneCodeError();
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        if(!mActivity.isFinishing()){
                                            mView.showRegisterView();
                                        }
                                    }
                                }, 800);
                                break;
                            // On OK the token is refreshed. Success stores the new token and
                            // repeats signUp with the same two arguments.
                            case SDKConfig.APPTOKEN_EXPIRED: //app token过期
                                mEAnalytics.addEvent("406");
                                if (mActivity.isFinishing()) return;
                                mView.hideLoading(false);
                                showMessageDialog(new CallBack() {
                                    @Override
                                    public void onOK() {
                                        // Same reason as in login: the nested callbacks need this
                                        // dialog callback to reopen it after a failed refresh.
                                        final CallBack retry = this;
                                        SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {
                                            @Override
                                            public void onSuccess(String result) {
                                                UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                                                signUp(phoneString, superIDData);
                                            }
                                        }, new SuperID.FailCallback() {
                                            @Override
                                            public void onFail() {
                                                if (!mActivity.isFinishing()) showMessageDialog(retry);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                break;
                            // Missing user face: the counter goes up. The dialog's OK tells the
                            // register view the phone, reports action 7 to the listener and
                            // restarts detection.
                            case SDKConfig.MISSING_USERFACE: //缺少用户人脸
                                faceRebundleTime++;
                                mEAnalytics.addEvent("404");

                                if (!mActivity.isFinishing()) {
                                    mView.hideLoading(false);
                                    AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_missingface"), MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"), new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mEAnalytics.addEvent("306");
                                            mView.getViewContain().setVisibility(View.GONE);
                                            mView.getRegisterView().missUserFace(phoneString);
                                            setAction(7);
                                            mView.viewFaceDetection();
                                        }
                                    });
                                }
                                break;
                            // Missing active face: the counter goes up and the delayed rescan
                            // runs.
                            case SDKConfig.MISSING_ACTIVEFACE:
                                mEAnalytics.addEvent("404");
                                faceRebundleTime++;
                                showRescanDelayed();
                                break;
                            case SDKConfig.ONFREEZEACCOUNT:
                                mEAnalytics.addEvent("402");
                                mView.hideLoading(false);
                                mView.showGuideLock(phoneString);
                                break;
                            case SDKConfig.ONTHAWACCOUNT: //账号审核中
                                mEAnalytics.addEvent("403");
                                AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_auditing"), MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        mEAnalytics.addEvent("305");
                                        mView.setResultCode(SDKConfig.ONTHAW_ACCOUNT);
                                    }

                                });
                                break;
                            // Existing user: a dialog whose OK sets result code 117. The dialog is
                            // skipped when the activity is finishing.
                            case SDKConfig.SUPERIDUID_EXIST: //用户已存在
                                mEAnalytics.addEvent("411");
                                if (!mActivity.isFinishing()) {
                                    mView.hideLoading(false);
                                    AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_idexist"), MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mEAnalytics.addEvent("317");
                                            mView.setResultCode(117);
                                        }
                                    });
                                }
                                break;
                            case 1016:
                                mEAnalytics.addEvent("409");
                                mView.setResultCode(117);
                                break;
                            // Liveness error: the counter is untouched. After 500 ms the view gets
                            // both the phone and superIDData through reFaceDetectView.
                            case SDKConfig.HACK_DETECT_ERROR: //需要活体检测
                                mEAnalytics.addEvent("414");

                                mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_need_hack_detect")), mView.getLoadingView().mResAlertFailImg);
                                mView.hideLoading(true);
                                SuperIDAccountManager.this.phoneString = phoneString;
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        if(!mActivity.isFinishing()){
                                            mView.getViewContain().setVisibility(View.GONE);
                                            mView.reFaceDetectView(phoneString, superIDData);
                                        }
                                    }

                                }, 500);
                                break;
                            // Any other code: the retry dialog. signUp shows loading again itself,
                            // because superIDData is non-empty.
                            default:
                                mEAnalytics.addEvent("410");

                                if(!mActivity.isFinishing()){
                                    mView.hideLoading(false);
                                    showMessageDialog(new CallBack() {
                                        @Override
                                        public void onOK() {
                                            mEAnalytics.addEvent("303");
                                            signUp(phoneString, superIDData);
                                        }

                                        @Override
                                        public void onCancel() {
                                            mEAnalytics.addEvent("304");
                                        }
                                    });
                                }
                                break;
                        }
                    }
                }

                /**
                 * 扫脸绑定失败后,提示并延时500毫秒后重新扫脸
                 */
                private void showRescanDelayed(){
                    // Checked twice, before showing the message and again after the 500 ms delay.
                    // tempPhone gets signUp's phone parameter, which hides the field.
                    if(!mActivity.isFinishing()){
                        mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_tips_rescan")),mView.getLoadingView().mResAlertFailImg);
                        mView.hideLoading(true);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!mActivity.isFinishing()){
                                    mView.getViewContain().setVisibility(View.GONE);
                                    tempPhone = phoneString;
                                    mView.getLoginView().wigetEnable();
                                    mView.viewFaceDetection();
                                }
                            }
                        }, 500);
                    }
                }
            });
        }
    }

    /**
     * 执行用户解冻的操作
     * @param phone
     */
    @Override
    public void thawAccount(final String phone) {
        // Sends the scan file, app token, phone, "none" and the cached position as a thaw request.
        new MsdkThawAccount(mActivity, mView.getFile(), UserInfo.getInstance().mAppToken, phone, "none", Cache.getCached(mActivity, "position"), new MsdkThawAccount.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                mEAnalytics.addEvent("195");
                mView.showLoadingNext(mActivity.getResources().getString(MResource.getStringId(mActivity, "superid_tips_unfreezesubmit")), mView.getLoadingView().mResAlertSuccessImg);
                // The THAWSUBMIT_SUCCESS result code is set 300 ms after the submitted message is
                // shown.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        mView.setResultCode(SDKConfig.THAWSUBMIT_SUCCESS);
                    }
                }, 300);
            }
        }, new MsdkThawAccount.FailCallback() {
            @Override
            public void onFail(JSONObject json) {
                int errorCode = json.optInt("error_code");
                switch (errorCode) {
                    // Same refresh-and-repeat pattern as login. The retry is thawAccount with the
                    // same phone.
                    case SDKConfig.APPTOKEN_EXPIRED: //app token过期
                        mEAnalytics.addEvent("406");
                        mView.hideLoading(false);
                        if (mActivity.isFinishing()) return;

                        showMessageDialog(new CallBack() {
                            @Override
                            public void onOK() {
                                mView.showLoading("");
                                final CallBack retry = this;
                                SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                                        thawAccount(phone);
                                    }
                                }, new SuperID.FailCallback() {
                                    @Override
                                    public void onFail() {
                                        mView.hideLoading(false);
                                        if (!mActivity.isFinishing()) showMessageDialog(retry);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    // Here 1016 is passed on as the result code itself, while the other methods
                    // map it to 117.
                    case 1016:
                        mEAnalytics.addEvent("409");
                        mView.setResultCode(1016);
                        break;
                    // Missing face: unlike login, neither the counter nor the login widgets are
                    // touched. OK only restarts detection.
                    case SDKConfig.MISSING_USERFACE: //缺少用户人脸
                        mEAnalytics.addEvent("404");
                        mView.hideLoading(false);
                        AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_missingface"), MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"), new AlertDialogUtil.OnClickOKListener() {
                            @Override
                            public void onClickOK() {
                                mEAnalytics.addEvent("306");
                                mView.getViewContain().setVisibility(View.GONE);
                                mView.viewFaceDetection();
                            }
                        });
                        break;
                    // Liveness error: after 500 ms, normal face detection restarts rather than
                    // reDetect.
                    case SDKConfig.HACK_DETECT_ERROR: //需要活体检测
                        mEAnalytics.addEvent("414");

                        mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_need_hack_detect")), mView.getLoadingView().mResAlertFailImg);
                        mView.hideLoading(true);
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                if(!mActivity.isFinishing()){
                                    mView.getViewContain().setVisibility(View.GONE);
                                    mView.viewFaceDetection();
                                }
                            }

                        }, 500);
                        break;
                    // Any other code: the retry dialog. OK shows loading and sends thawAccount
                    // again.
                    default:
                        mEAnalytics.addEvent("410");

                        mView.hideLoading(false);
                        if (mActivity.isFinishing()) return;
                        showMessageDialog(new CallBack() {
                            @Override
                            public void onOK() {
                                mEAnalytics.addEvent("303");
                                mView.showLoading("");
                                thawAccount(phone);
                            }

                            @Override
                            public void onCancel() {
                                mEAnalytics.addEvent("304");
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 执行用户重绑的操作
     */
    @Override
    public void reBindAccount() {
        // Submits the rebindPhone field, not a parameter, so a failure branch must have set it
        // first.
        mView.showLoading("");
        new MsdkRebundleAccount(mActivity, mView.getFile(),
                UserInfo.getInstance().mAppToken,
                rebindPhone,
                "none",
                Cache.getCached(mActivity, "position"),
                new MsdkRebundleAccount.SuccessCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        mEAnalytics.addEvent("196");
                        // The resource id is read from the top-level reply here, not from a data
                        // object.
                        mEAnalytics.addResourceid(json.optString("resource_id"));
                        // The dialog is shown only when the activity is not finishing. OK sets
                        // REQUESTREBUNDLE_SUCCESS.
                        if (!mActivity.isFinishing()){
                            mView.hideLoading(false);
                            AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_rebundleapplication"), MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    mEAnalytics.addEvent("307");
                                    mView.setResultCode(SDKConfig.REQUESTREBUNDLE_SUCCESS);
                                }
                            });
                        }
                    }
                },
                new MsdkRebundleAccount.FailCallback() {
                    @Override
                    public void onFail(JSONObject json) {
                        if (json.optJSONObject("data") != null && json.optJSONObject("data").optString("resource_id") != null) {
                            mEAnalytics.addResourceid(json.optJSONObject("data").optString("resource_id"));
                        }
                        // For a finishing activity the handler stops before hiding loading, and no
                        // resource id event is lost because it was logged above.
                        if (mActivity.isFinishing()) return;
                        mView.hideLoading(false);
                        int errorCode = json.optInt("error_code");
                        switch (errorCode) {
                            case SDKConfig.MISSING_USERFACE: //缺少用户人脸
                                mEAnalytics.addEvent("404");
                                AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_missingface"), MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"), new AlertDialogUtil.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        mEAnalytics.addEvent("306");
                                        mView.getViewContain().setVisibility(View.GONE);
                                        mView.viewFaceDetection();
                                    }
                                });
                                break;
                            // Liveness error: the same delayed restart of detection as in
                            // thawAccount.
                            case SDKConfig.HACK_DETECT_ERROR: //需要活体检测
                                mEAnalytics.addEvent("414");

                                mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_need_hack_detect")), mView.getLoadingView().mResAlertFailImg);
                                mView.hideLoading(true);
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        if(!mActivity.isFinishing()){
                                            mView.getViewContain().setVisibility(View.GONE);
                                            mView.viewFaceDetection();
                                        }
                                    }

                                }, 500);
                                break;
                            // A rebind already requested ends with REQUESTREBUNDLE_FAIL after the
                            // dialog's OK.
                            case SDKConfig.HASREQUESTREBUNDLE: //已申请重绑
                                mEAnalytics.addEvent("412");
                                AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_rebundling"), MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        mEAnalytics.addEvent("308");
                                        mView.setResultCode(SDKConfig.REQUESTREBUNDLE_FAIL);
                                    }
                                });
                                break;
                            default:
                                mEAnalytics.addEvent("410");

                                showMessageDialog(new CallBack() {
                                    @Override
                                    public void onOK() {
                                        mEAnalytics.addEvent("303");
                                        // Retries with the same rebindPhone value.
                                        reBindAccount();
                                    }

                                    @Override
                                    public void onCancel() {
                                        mEAnalytics.addEvent("304");
                                    }
                                });
                                break;
                        }
                    }
                });
    }

    public String getPhoneString() {
        return phoneString;
    }

    public void setPhoneString(String phoneString) {
        this.phoneString = phoneString;
    }

    public String getmSEdTempPhone() {
        return tempPhone;
    }

    public void setmSEdTempPhone(String tempPhoneString) {
        this.tempPhone = tempPhoneString;
    }

    /**
     * Lets a caller restart the face-failure count, for example at 0 before a new attempt.
     */
    public void setmFaceRebundleTime(int faceRebundleTime) {
        this.faceRebundleTime = faceRebundleTime;
    }

    /**
     * Reports whether a signUp success has launched the auth screen.
     */
    public boolean ismIsJumpToAuth() {
        return jumpToAuth;
    }

    /**
     * 鉴定用户
     * @param mSEdPhoneString 输入的登录手机号
     * @param token super-id中获取的token
     */
    public void isUserAuth(final String mSEdPhoneString, final String token) {
        // Asks the server about the phone/token pair with the current app token. The success
        // callback receives an int result.
        new MsdkAuthorized(mActivity, UserInfo.getInstance().mAppToken, mSEdPhoneString, token, new MsdkAuthorized.SuccessCallback() {
            @Override
            public void onSuccess(int authResult) {
                // Nothing happens for a finishing activity, not even hiding the loading view.
                if (mActivity.isFinishing()) return;
                //通过super-id获取用户手机号
                if (token != null) {  //混合登录流程
                    // With a token, the phone comes from the cache key "phonefromtoken" and the
                    // passed phone is ignored. Analytics are told the phone came from the token.
                    phoneString = Cache.getCached(mActivity, "phonefromtoken");
                    mEAnalytics.addIsPhoneFromToken(1);
                } else {  //非混合登录（手动填写手机号）
                    phoneString = mSEdPhoneString;
                }

                // 1 sends login, 2 sends signUp with the app token as its data, and 3 goes to the
                // liveness check or registration. Any other value does nothing and leaves loading
                // shown.
                switch (authResult) {
                    case 1:
                        login(phoneString);
                        break;
                    case 2:
                        signUp(phoneString, UserInfo.getInstance().mAppToken);
                        break;
                    case 3:
                        // When the view's current action is 12, the liveness check runs on the
                        // scan. Otherwise the registration view opens after 800 ms.
                        if(mView.getCurrentAction() == 12){
                            hackDetect();
                        }else{
                            mView.hideLoading(false);
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    if (mActivity.isFinishing()) return;
                                    // An empty phone is turned into null before the registration
                                    // view gets it.
                                    if (phoneString.equals("")) phoneString = null;
                                    mView.showRegistView(phoneString);
                                }

                            }, 800);
                        }
                        break;
                }

            }
        }, new MsdkAuthorized.FailCallback() {
            @Override
            public void onFail(int errorCode) {
                // Unlike the success path, loading is hidden before the finishing check.
                mView.hideLoading(false);
                if (mActivity.isFinishing()) return;

                //通过super-id获取用户手机号
                if (token != null) {  //混合登录流程
                    phoneString = Cache.getCached(mActivity, "phonefromtoken");
                } else {  //非混合登录（手动填写手机号）
                    phoneString = mSEdPhoneString;
                }

                switch (errorCode) {
                    // The retry calls isUserAuth again after a refresh. Cancel does nothing.
                    case SDKConfig.APPTOKEN_EXPIRED: //app token过期
                        mEAnalytics.addEvent("406");
                        showMessageDialog(new CallBack() {
                            @Override
                            public void onOK() {
                                final CallBack retry = this;
                                SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // The token path retries with a null phone, so the phone
                                        // is taken from the cache again. Both paths re-read the
                                        // new app token into UserInfo first.
                                        UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                                        if (null != token) {
                                            isUserAuth(null, token);
                                        } else {
                                            isUserAuth(phoneString, null);
                                        }
                                    }
                                }, new SuperID.FailCallback() {
                                    @Override
                                    public void onFail() {
                                        if (!mActivity.isFinishing()) showMessageDialog(retry);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    // 1016 logs an event and sets result code 117.
                    case 1016:
                        mEAnalytics.addEvent("409");
                        mView.setResultCode(117);
                        break;
                    default:
                        mEAnalytics.addEvent("410");
                        if (mActivity.isFinishing()) return;
                        showMessageDialog(new CallBack() {
                            @Override
                            public void onOK() {
                                mEAnalytics.addEvent("303");
                                mView.showLoading("");
                                // A retry keeps the original mode: the token path passes a null
                                // phone, and the phone path passes the resolved phone with no
                                // token.
                                if (token != null) {
                                    isUserAuth(null, token);
                                } else {
                                    isUserAuth(phoneString, null);
                                }
                            }

                            @Override
                            public void onCancel() {
                                mEAnalytics.addEvent("304");
                            }
                        });
                        break;
                }

            }
        });
    }

    /**
     * 用户唯一标识登录
     * @param mSEdPhoneString 注册的手机号
     * @param oneKeySignupToken 用户唯一标识
     */
    @Override
    public void oneKeySignup(final String mSEdPhoneString, final String oneKeySignupToken) {
        // Must run first: the request below reads faceFiles as it is built.
        prepareFaceFiles();

        // 从APP用户信息中获取email账号
        String position = Cache.getCached(mActivity, "position");
        // email stays null unless the app user info parses as JSON and its email field passes
        // isEmail. A parse error is printed and leaves it null.
        String email = null;
        try {
            JSONObject userInfoJson = new JSONObject(UserInfo.getInstance().mUserInfo);
            email = userInfoJson.optString("email");
            if(!SuperIDUtils.isEmail(email)){
                email = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sends the face files, app token, one-key token, email, phone, position, app uid and app
        // user info in one request.
        new com.fendetia.facesdk.net.MsdkOneKeySignup(mActivity,faceFiles,UserInfo.getInstance().mAppToken,oneKeySignupToken,email,mSEdPhoneString,position,UserInfo.getInstance().mAppUid,UserInfo.getInstance().mUserInfo ,new com.fendetia.facesdk.net.MsdkOneKeySignup.SuccessCallback(){
            @Override
            public void onSuccess(JSONObject json) throws JSONException {
                mView.showLoadingNext("", mView.getLoadingView().mResAlertSuccessImg);
                // All server values are read from data. The cached phone and name come from
                // UserInfo, not from the reply.
                JSONObject data = json.optJSONObject("data");
                Cache.saveCached(mActivity,
                        "uid", data.optString("app_uid"),
                        "open_id", data.optString("open_id"),
                        "access_token", data.optString("access_token"),
                        "server_request_token", data.optString("server_request_token"),
                        "phone", UserInfo.getInstance().mAppPhone,
                        "name", UserInfo.getInstance().mName,
                        "info", data.optString("info"),
                        "face", data.optString("face")
                );
                // The expiry from data is cached as an int. It reads 0 when missing.
                Cache.saveIntCached(mActivity,
                        "access_token_expired", data.optInt("expired")
                );
                // The business flag is read from the SuperID singleton here, not from the view as
                // in login.
                String isBusiness = SuperID.getInstance().getIsbusiness();
                if(!isBusiness.equals("true")) {
                    SuperIDUtils.writeSth("a089ddpew3fd0m8hgv1.bin", data.optString("access_token"));
                }
                // The result intent has the same extras as login's, with the phone passed to this
                // method.
                Intent intent = new Intent();
                intent.putExtra("openid",Cache.getCached(mActivity,"open_id"));
                intent.putExtra("superiddata", data.optString("info"));
                intent.putExtra("phone", mSEdPhoneString);
                intent.putExtra("server_request_token",data.optString("server_request_token"));
                mView.setResultData(SDKConfig.LOGINSUCCESS, intent);

                // The activity is finished right after the result is set.
                mActivity.finish();
            }
        },new com.fendetia.facesdk.net.MsdkOneKeySignup.FailCallback(){
            @Override
            public void onFail(JSONObject json){
                int errorCode = json.optInt("error_code");
                // Same rebind threshold as signUp, excluding verification-code and liveness
                // errors.
                if (faceRebundleTime == 2 && errorCode != SDKConfig.PHONECODE_ERROR && errorCode != SDKConfig.HACK_DETECT_ERROR) {
                    rebindPhone = mSEdPhoneString;
                    faceRebundleTime = 0;
                    mView.hideLoading(false);

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mView.showGuideRebind(rebindPhone);
                        }
                    }, 500);
                } else {
                    switch (errorCode) {
                        case SDKConfig.COMPAREFACE_FAIL: //人脸无效
                            mEAnalytics.addEvent("407");
                            faceRebundleTime++;
                            // No parameter hides the field here, so this sets the shared
                            // phoneString field.
                            phoneString = mSEdPhoneString;
                            // Calls this callback's own helper, which does not set tempPhone or
                            // the login widgets.
                            showRescanDelayed();
                            break;

                        case SDKConfig.HACK_DETECT_ERROR: //需要活体检测
                            mEAnalytics.addEvent("414");

                            mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_need_hack_detect")), mView.getLoadingView().mResAlertFailImg);
                            mView.hideLoading(true);
                            // The phone is stored in the field before detection restarts after 500
                            // ms.
                            phoneString = mSEdPhoneString;
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    if(!mActivity.isFinishing()){
                                        mView.getViewContain().setVisibility(View.GONE);
                                        mView.viewFaceDetection();
                                    }
                                }

                            }, 500);
                            break;

                        // The counter goes up. The dialog's OK only restarts detection and logs no
                        // follow-up event.
                        case SDKConfig.MISSING_USERFACE: //缺少用户人脸
                            mEAnalytics.addEvent("404");
                            faceRebundleTime++;
                            if (!mActivity.isFinishing()) {
                                mView.hideLoading(false);
                                AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_missingface"), MResource.getStringId(mActivity, "superid_tips_bundlemissingfaceoperate"), new AlertDialogUtil.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        mView.getViewContain().setVisibility(View.GONE);
                                        mView.viewFaceDetection();
                                    }
                                });
                            }
                            break;

                        // Refresh and repeat. After a successful refresh, oneKeySignup runs again,
                        // which rebuilds faceFiles, and loading is shown after the request starts.
                        case SDKConfig.APPTOKEN_EXPIRED: //app token过期
                            mEAnalytics.addEvent("406");
                            if (mActivity.isFinishing()) return;
                            mView.hideLoading(false);
                            showMessageDialog(new CallBack() {
                                @Override
                                public void onOK() {
                                    final CallBack retry = this;
                                    SuperID.requestApptoken(mActivity, new SuperID.SuccessCallback() {
                                        @Override
                                        public void onSuccess(String result) {
                                            UserInfo.getInstance().mAppToken = Cache.getCached(mActivity, "app_token");
                                            oneKeySignup(mSEdPhoneString,oneKeySignupToken);
                                            mView.showLoading("");
                                        }
                                    }, new SuperID.FailCallback() {
                                        @Override
                                        public void onFail() {
                                            if (!mActivity.isFinishing()) showMessageDialog(retry);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            break;

                        // Permission denied falls back to isUserAuth with this phone and no token,
                        // with no event logged.
                        case SDKConfig.PERMISSION_DENIED:
                            isUserAuth(mSEdPhoneString, null);
                            break;

                        // Missing active face: the counter goes up and a rescan follows.
                        case SDKConfig.MISSING_ACTIVEFACE:
                            mEAnalytics.addEvent("404");
                            faceRebundleTime++;
                            showRescanDelayed();
                            break;

                        // Existing user: a dialog whose OK sets result code 117, skipped for a
                        // finishing activity.
                        case SDKConfig.SUPERIDUID_EXIST: //用户已存在
                            mEAnalytics.addEvent("411");
                            if (!mActivity.isFinishing()) {
                                mView.hideLoading(false);
                                AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_idexist"), MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                    @Override
                                    public void onClickOK() {
                                        mEAnalytics.addEvent("317");
                                        mView.setResultCode(117);
                                    }
                                });
                            }
                            break;

                        case 1016:
                            mEAnalytics.addEvent("409");
                            mView.setResultCode(117);
                            break;

                        // Frozen account: loading is hidden and the lock guide opens for this
                        // phone.
                        case SDKConfig.ONFREEZEACCOUNT:
                            mEAnalytics.addEvent("402");
                            mView.hideLoading(false);
                            mView.showGuideLock(mSEdPhoneString);
                            break;

                        case SDKConfig.ONTHAWACCOUNT: //账号审核中
                            mEAnalytics.addEvent("403");
                            AlertDialogUtil.showSigleButtonDialog(mActivity, MResource.getStringId(mActivity, "superid_tips_auditing"), MResource.getStringId(mActivity, "superid_action_sure"), new AlertDialogUtil.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    mEAnalytics.addEvent("305");
                                    mView.setResultCode(SDKConfig.ONTHAW_ACCOUNT);
                                }

                            });
                            break;

                        // Unlike the other methods' default case, no analytics event is logged
                        // here or on either button.
                        default:
                            if (mActivity.isFinishing()) return;
                            mView.hideLoading(false);
                            showMessageDialog(new CallBack() {
                                @Override
                                public void onOK() {
                                    // The request is sent first and loading is shown afterwards.
                                    oneKeySignup(mSEdPhoneString,oneKeySignupToken);
                                    mView.showLoading("");
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            break;
                    }
                }
            }
            // A lighter version of signUp's helper: after 500 ms it only hides the container and
            // restarts detection.
            private void showRescanDelayed(){
                if(!mActivity.isFinishing()){
                    mView.showLoadingNext(mActivity.getResources().getString(MResource.getStringId(mActivity, "superid_tips_rescan")), mView.getLoadingView().mResAlertFailImg);
                    mView.hideLoading(true);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!mActivity.isFinishing()){
                                mView.getViewContain().setVisibility(View.GONE);
                                mView.viewFaceDetection();
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * SDK快速登录
     * @param mSEdPhoneString 注册的手机号
     */
    @Override
    public void fastSignUp(final String mSEdPhoneString) {
        // Needed before the request is built, since faceFiles is passed directly.
        prepareFaceFiles();

        // Sends the face files, app token, phone, cached position, app uid and app user info.
        new MsdkFastSignup(mActivity,faceFiles,UserInfo.getInstance().mAppToken,mSEdPhoneString,Cache.getCached(mActivity,"position"),UserInfo.getInstance().mAppUid,UserInfo.getInstance().mUserInfo,new MsdkFastSignup.SuccessCallback(){
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Fields are read from the top level of the reply, not from a data object. Nothing
                // is cached or set for a finishing activity.
                if (!mActivity.isFinishing()) {
                    mView.showLoadingNext("", mView.getLoadingView().mResAlertSuccessImg);
                    Cache.saveCached(mActivity,
                            "uid", jsonObject.optString("app_uid"),
                            "open_id", jsonObject.optString("open_id"),
                            "access_token", jsonObject.optString("access_token"),
                            "name", UserInfo.getInstance().mName,
                            "info", jsonObject.optString("info")
                    );
                    Cache.saveIntCached(mActivity, "access_token_expired",jsonObject.optInt("expired"));
                    // FAKEID_SUCCESS is set as a plain result code with no intent.
                    mView.setResultCode(SDKConfig.FAKEID_SUCCESS);
                }
            }
        },new MsdkFastSignup.FailCallback(){

            @Override
            public void onFail(JSONObject jsonObject) {
                // The failure path has no finishing check. It always shows the fail image and
                // returns the error details under FAKEID_FAIL.
                mView.showLoadingNext("", mView.getLoadingView().mResAlertFailImg);
                Intent intent = new Intent();
                // error_code is passed as an int extra, so a missing code arrives as 0.
                intent.putExtra("error_code",jsonObject.optInt("error_code"));
                // The message text is passed on as a string.
                intent.putExtra("message", jsonObject.optString("message"));
                mView.setResultData(SDKConfig.FAKEID_FAIL, intent);
            }
        });
    }

    /**
     * 执行反破解检测
     */
    private void hackDetect() {
        // Sends only the scan file and the app token.
        new MsdkHackDetect(mActivity, mView.getFile(), UserInfo.getInstance().mAppToken, new MsdkHackDetect.SuccessCallback() {
            @Override
            public void onSuccess() {
                // The current action is checked again when the reply arrives. If it is no longer
                // 12, success does nothing.
                if(mView.getCurrentAction() == 12){
                    Intent intent = new Intent();
                    // Returns the phoneString field, which isUserAuth set before calling this
                    // method.
                    intent.putExtra("phone", phoneString);
                    mView.setResultData(SDKConfig.LETV_FACE_CALLBACK,intent);
                }
            }
        }, new MsdkHackDetect.FailCallback() {
            @Override
            public void onFail(JSONObject jsonObject) {
                int errorCode = jsonObject.optInt("error_code");
                switch (errorCode){
                    // Liveness error: after 500 ms the view runs reDetect.
                    case SDKConfig.HACK_DETECT_ERROR: //需要活体检测
                        mEAnalytics.addEvent("414");
                        mView.showLoadingNext(mActivity.getString(MResource.getStringId(mActivity, "superid_need_hack_detect")), mView.getLoadingView().mResAlertFailImg);
                        mView.hideLoading(true);
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                if(!mActivity.isFinishing()){
                                    mView.reDetect();
                                }
                            }

                        }, 500);
                        break;
                    // Other codes: the retry dialog. OK reruns hackDetect without showing loading
                    // or logging an event.
                    default:
                        mEAnalytics.addEvent("410");
                        if (!mActivity.isFinishing()){
                            showMessageDialog(new CallBack() {
                                @Override
                                public void onOK() {
                                    hackDetect();
                                }

                                @Override
                                public void onCancel() {
                                    mEAnalytics.addEvent("304");

                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    /**
     * 更换界面时回调
     */
    public interface ActionChangeCallBack{
        /**
         * Receives the raw action numbers this class passes to setAction, which are 2 and 7.
         */
        public void actionChange(int newAction);
    }

    /**
     * Replaces any earlier listener. Passing null turns notifications off.
     */
    public void setActionChangeCallBack(ActionChangeCallBack actionChangeCallBack){
        this.actionChangeCallBack=actionChangeCallBack;
    }

    /**
     * 当调用actionChange,表明界面处理逻辑更替
     * @param action
     */
    private void setAction(int action){
        // The null check makes the call a no-op when no listener is set.
        if(null!=actionChangeCallBack){
            actionChangeCallBack.actionChange(action);
        }
    }

    /**
     * 为Face识别做的准备工作
     * 组装Face请求需要的参数 将头像抠图保存为File
     */
    private void prepareFaceFiles() {
        // 人脸识别请求参数准备
        String path = SDKConfig.TEMP_PATH + "/face.bin";
        // Reads the scan saved as face.bin under the temp path.
        Bitmap faceBitmap = SuperIDUtils.getBitmapByPath(mActivity, path); //获取扫脸照片
        Bitmap clipFaceBitmap;

        // The clip method depends on the inherited orientation flag.
        if(isLand){
            clipFaceBitmap = SuperIDUtils.clipLandFaceAvatar(mActivity, faceBitmap); //自适应横屏时头像抠图
        }else{
            clipFaceBitmap = SuperIDUtils.clipFaceAvatar(mActivity, faceBitmap); //自适应竖屏时头像抠图
        }

        //将头像抠图保存
        SuperIDUtils.saveBitmap(clipFaceBitmap, "faceImg", 80);

        // The path where the code expects the save above, named "faceImg", to have produced the
        // JPEG.
        File faceFile = new File(SDKConfig.TEMP_PATH+"/faceImg.JPEG");
        // The full-frame bitmap is recycled after the clip is saved and is not used again here.
        faceBitmap.recycle();

        // A new map replaces any earlier one on every call. "face" is the view's scan file and
        // "avatar" is the clipped JPEG.
        faceFiles = new HashMap<String, File>();
        faceFiles.put("face", mView.getFile());
        faceFiles.put("avatar",faceFile);
    }

}
