/*
 * Runs a face-detection screen by turning an integer action code into account operations.
 * initTitle stores the action, sets the title and analytics event, and may switch action 1 to 11;
 * it then starts the screen through initStart, first fetching an app token if UserInfo has none.
 * After a face is captured, faceCallBack waits 500 ms and dispatches on whatever action holds at
 * that moment, delegating to SuperIDAccountManager or FaceDetectVerifyInteractor. The action field
 * is shared: initTitle, update, case 2's fallback and the account manager's actionChange callback
 * all rewrite it. Network failures open a retry/back dialog whose retry choice reissues the
 * request.
 */
package com.fendetia.facesdk.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.AlertDialogUtil;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectMvpView;
import com.fendetia.facesdk.net.MsdkGetAuthCode;
import com.fendetia.facesdk.presenter.facedetect.FaceDetectVerifyInteractor;
import com.fendetia.facesdk.presenter.facedetect.SuperIDAccountManager;

/**
 * Implements ActionChangeCallBack so the account manager can replace the current action, which
 * changes the branch the next faceCallBack takes.
 */
public class FaceDetectPresenter implements SuperIDAccountManager.ActionChangeCallBack{

    private FaceDetectMvpView mvpView;
    private Activity activity;
    /**
     * Both collaborators are built in the constructor with the same view, activity and analytics
     * instance, so their UI and event calls go to the same targets as this presenter's.
     */
    SuperIDAccountManager accountManager;
    FaceDetectVerifyInteractor verifyInteractor;

    /**
     * Action code read by faceCallBack and initStart; written by initTitle, update, actionChange
     * and the case 2 fallback.
     */
    private int action;
    /**
     * Filled only by saveInfo and read only by action 10, so saveInfo must run before that branch
     * or signUp receives nulls.
     */
    private String savedPhone;
    private String savedToken;
    public ExperientialAnalytics mEAnalytics;

    /**
     * The two outcomes of showNetErrorDialog: onOK is used by callers to retry, onCancel to record
     * the give-up event.
     */
    public interface CallBack{
        void onOK();
        void onCancel();
    }

    /**
     * Does nothing when the activity is finishing, so the dialog is not shown on a closing window
     * and neither callback runs.
     */
    private void showNetErrorDialog(final CallBack callBack){
        if(activity.isFinishing()){

        }else{
            AlertDialogUtil.showMessageDialog(activity,
                    MResource.getStringId(activity,"superid_tips_neterror"),MResource.getStringId(activity,"superid_action_retry"),MResource.getStringId(activity,"superid_action_back"),
                    new AlertDialogUtil.OnClickOKListener() {
                        @Override
                        public void onClickOK() {
                            callBack.onOK();
                        }
                    },
                    new AlertDialogUtil.OnClickCancelListener() {
                        @Override
                        public void onClickCancel() {
                            // The NETWORKFAIL result code is set before the caller's onCancel, so
                            // the view already holds the failure code when the caller's cancel
                            // logic runs.
                            mvpView.setResultCode(SDKConfig.NETWORKFAIL);
                            callBack.onCancel();
                        }
                    });

        }

    }

    /**
     * Called by the account manager; it only stores the code and triggers nothing.
     */
    @Override
    public void actionChange(int action) {
        this.action = action;
    }

    public FaceDetectPresenter(FaceDetectMvpView mvpView,Activity context){
        this.mvpView = mvpView;
        this.activity = context;
        // Analytics is obtained with the application context rather than the activity.
        mEAnalytics = ExperientialAnalytics.getAnalyticsInstance(context.getApplicationContext());

        accountManager = new SuperIDAccountManager(mvpView,context,mEAnalytics);
        // Registering this presenter here means every action change made inside the account
        // manager is visible to later faceCallBack dispatches.
        accountManager.setActionChangeCallBack(this);
        verifyInteractor = new FaceDetectVerifyInteractor(mvpView,context,mEAnalytics);
    }

    /**
     * Countdown tick: each message 0 while fakeIdCountdown > 0 decrements it, shows it and
     * schedules the next tick one second later. Starting from 3 (initTitle case 9), the ticks show
     * 2, 1 and 0; after that the condition fails and no further message is sent.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 0 && fakeIdCountdown > 0) {
                fakeIdCountdown--;
                mvpView.showFakeIdTimer(fakeIdCountdown);
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }

            return false;
        }
    });

    /**
     * Cancels pending message-0 ticks and so stops the countdown.
     */
    public void removeMessage() {
        mHandler.removeMessages(0);
    }

    public void faceCallBack() {
        // The 500 ms delay means action is read when the runnable runs, not when faceCallBack is
        // called, so any change made in between is honoured.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(activity.isFinishing()){

                }else{
                    switch (action) {
                        case 1:
                            // Picks a phone in priority order: the app-supplied phone when the
                            // view reports one; then the account manager's temporary phone; then
                            // the cached phone; then the value read from the fixed name with a
                            // null phone. The last two are skipped when the view's business flag
                            // is "true". If none applies, the login form is shown.
                            if (!mvpView.isPhoneNull()) {
                                isUserAuth(UserInfo.getInstance().mAppPhone, null);
                            } else if (!accountManager.getmSEdTempPhone().equals("")) {
                                isUserAuth(accountManager.getmSEdTempPhone(), null);
                                // The temporary phone is cleared after use, so a later callback
                                // falls through to the cached sources instead of reusing it.
                                accountManager.setmSEdTempPhone("");
                            } else if (!Cache.getCached(activity, "phone").equals("") && !mvpView.getIsBusiness().equals("true")) {
                                isUserAuth(Cache.getCached(activity, "phone"), null);
                            } else if (!SuperIDUtils.readSth("a089ddpew3fd0m8hgv1.bin").equals("") && !mvpView.getIsBusiness().equals("true")) {
                                isUserAuth(null, SuperIDUtils.readSth("a089ddpew3fd0m8hgv1.bin"));
                            } else {
                                // Loading is hidden at once, but the login view appears 800 ms
                                // later and is prefilled with the cached phone, which may be
                                // empty.
                                mvpView.hideLoading(false);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(activity.isFinishing()){

                                        }else{
                                            mvpView.getLoginView().edphoneSetText(Cache.getCached(activity, "phone"));
                                            mvpView.showLoginView();
                                        }
                                    }
                                }, 800);
                            }
                            break;
                        case 2:
                            // Only the app-supplied phone is tried here. Otherwise the login view
                            // is shown and action becomes 1, so the next callback uses the full
                            // fallback chain of case 1.
                            if (!mvpView.isPhoneNull()) {
                                isUserAuth(UserInfo.getInstance().mAppPhone, null);
                            } else {
                                mvpView.hideLoading(false);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(activity.isFinishing()){

                                        }else{
                                            mvpView.getLoginView().edphoneSetText(Cache.getCached(activity, "phone"));
                                            action = 1;
                                            mvpView.showLoginView();
                                        }
                                    }
                                }, 800);
                            }
                            break;
                        case 3:
                            // Verification needs a cached access_token; without one only the
                            // USERNOTLOGIN result code is set and nothing is requested.
                            if (!Cache.getCached(activity, "access_token").equals("")) {
                                verify();
                            } else {
                                mvpView.setResultCode(SDKConfig.USERNOTLOGIN);
                            }
                            break;
                        case 4:
                            thawAccount(mvpView.getUnfreezePhone());
                            break;
                        case 8:
                            requestRebundleAccount();
                            break;
                        case 7:

                            // Uses the phone held by the account manager together with the app
                            // token, unlike action 10, which uses the values from saveInfo.
                            signUp(accountManager.getPhoneString(), UserInfo.getInstance().mAppToken);
                            break;
                        case 10:
                            signUp(savedPhone, savedToken);
                            break;
                        case 9:

                            // Fast sign-up uses only the app-supplied phone.
                            fastSignUp(UserInfo.getInstance().mAppPhone);
                            break;
                        case 11:
                            // Reached when initTitle switched action 1 to 11 after confirming the
                            // onekeySignup right and a non-empty phone and name.
                            oneKeySignup(UserInfo.getInstance().mAppPhone, UserInfo.getInstance().mName);
                            break;
                        // Runs the same phone-selection chain as action 1. Any action code without
                        // a case here makes faceCallBack do nothing.
                        case 12:

                            if (!mvpView.isPhoneNull()) {
                                isUserAuth(UserInfo.getInstance().mAppPhone, null);
                            } else if (!accountManager.getmSEdTempPhone().equals("")) {
                                isUserAuth(accountManager.getmSEdTempPhone(), null);
                                accountManager.setmSEdTempPhone("");
                            } else if (!Cache.getCached(activity, "phone").equals("") && !mvpView.getIsBusiness().equals("true")) {
                                isUserAuth(Cache.getCached(activity, "phone"), null);
                            } else if (!SuperIDUtils.readSth("a089ddpew3fd0m8hgv1.bin").equals("") && !mvpView.getIsBusiness().equals("true")) {
                                isUserAuth(null, SuperIDUtils.readSth("a089ddpew3fd0m8hgv1.bin"));
                            } else {
                                mvpView.hideLoading(false);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(activity.isFinishing()){

                                        }else{
                                            mvpView.getLoginView().edphoneSetText(Cache.getCached(activity, "phone"));
                                            mvpView.showLoginView();
                                        }
                                    }
                                }, 800);
                            }
                            break;
                    }
                }

            }
        },500);

    }

    /**
     * Changes the action without the title, analytics or token handling that initTitle performs.
     */
    public void update(int action) {
        this.action = action;
    }


    /**
     * Action 9 always opens the fake-id guide. For other actions, detection starts directly only
     * when the cache already holds "no" under "isfirststep". Otherwise the start guide is shown
     * and "yes" is stored, which still does not satisfy the "no" check on a later call.
     */
    public void initStart() {
        if (action == 9) {
            mvpView.showGuideFakeId();
        } else {
            if (Cache.getCached(activity, "isfirststep").equals("no")) {
                mvpView.viewFaceDetection();
            } else {
                mvpView.showGuideStart();
                Cache.saveCached(activity, "isfirststep", "yes");
            }
        }
    }


    /**
     * The action is stored before the switch, so initStart and faceCallBack see it. An unknown
     * code logs an error and finishes the view, yet the token check below still runs.
     */
    public void initTitle(int action) {
        this.action = action;
        switch (action) {
            case 1:
                mEAnalytics.addEvent("193");
                mvpView.setTitleText(MResource.getStringId(activity, "superid_title_login"));
                //判断是否支持一键注册
                if (SuperIDUtils.appActionRight(activity, "onekeySignup") && !TextUtils.isEmpty(UserInfo.getInstance().mAppPhone)
                        && !TextUtils.isEmpty(UserInfo.getInstance().mName)) {
                    this.action = 11;
                }
                break;
            case 9:
                mvpView.setTitleText(MResource.getStringId(activity, "superid_title_fakeid"));
                // Shows 3 immediately and schedules the first tick; the displayed 3 matches the
                // field's starting value.
                mvpView.showFakeIdTimer(3);
                mHandler.sendEmptyMessageDelayed(0, 1000);
                break;

            case 2:
                mEAnalytics.addEvent("192");
                mvpView.setTitleText(MResource.getStringId(activity, "superid_title_bundle"));
                break;

            case 3:
                mEAnalytics.addEvent("191");
                mvpView.setTitleText(MResource.getStringId(activity, "superid_title_verify"));
                break;
            case 12:
                mEAnalytics.addEvent("193");
                mvpView.setTitleText(MResource.getStringId(activity, "superid_title_login"));
                break;
            default:
                DebugMode.error(activity.getResources().getString(MResource.getStringId(activity, "superid_tips_actionnull")));
                mvpView.finish();
                break;
        }

        // Calls equals on mAppToken, so the token must be non-null. An empty token defers
        // initStart until requestAppToken succeeds.
        if (UserInfo.getInstance().mAppToken.equals("")) {
            requestAppToken();
        } else {
            initStart();
        }
    }

    /**
     * On success the token is read from the "app_token" cache entry, not from the callback
     * argument, and initStart follows 800 ms after loading is hidden. On failure, each retry
     * choice calls this method again, with no limit on attempts.
     */
    public void  requestAppToken(){
        mvpView.showLoading(activity.getResources().getString(MResource.getStringId(activity, "superid_tips_init")));
        SuperID.requestApptoken(activity, new SuperID.SuccessCallback() {
            @Override
            public void onSuccess(String appToken) {
                mvpView.hideLoading(false);
                UserInfo.getInstance().mAppToken = Cache.getCached(activity, "app_token");

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initStart();
                    }
                }, 800);
            }
        }, new SuperID.FailCallback() {
            @Override
            public void onFail() {
                mEAnalytics.addEvent("410");
                mvpView.hideLoading(false);
                showNetErrorDialog(new CallBack() {
                    @Override
                    public void onOK() {
                        requestAppToken();

                    }

                    @Override
                    public void onCancel() {
                        mEAnalytics.addEvent("304");
                    }
                });
            }
        });
    }


    /**
     * Exactly one of phone or type is non-null in the calls made by faceCallBack; the account
     * manager receives both unchanged.
     */
    public void isUserAuth(String phone, String type) {
        accountManager.isUserAuth(phone,type);
    }

    /**
     * Must be called before faceCallBack runs with action 10.
     */
    public void saveInfo(String phone, String token) {
        savedPhone = phone;
        savedToken = token;
    }

    /**
     * The register view's request state and SMS timer start before the network call, so they run
     * even if the request later fails. On success a second timer starts and the view moves to code
     * entry.
     */
    public void getAuthCode(final String phone) {
        mvpView.getRegisterView().requestCode();
        mvpView.getRegisterView().setSMSBtnStarTime();
        new MsdkGetAuthCode(activity, UserInfo.getInstance().mAppToken, phone, new MsdkGetAuthCode.SuccessCallback() {
            @Override
            public void onSuccess(int status) {
                mvpView.getRegisterView().setSMSNetStarTime();
                mEAnalytics.addEvent("106");
                mvpView.identifyCode();
            }
        }, new MsdkGetAuthCode.FailCallback() {
            @Override
            public void onFail(int error) {
                if(activity.isFinishing()){

                }else{
                    switch (error) {
                        // An expired app token is refreshed and getAuthCode is called again with
                        // the same phone. If the refresh fails, nothing is shown and the flow
                        // stops.
                        case SDKConfig.APPTOKEN_EXPIRED:
                            mEAnalytics.addEvent("406");
                            SuperID.requestApptoken(activity, new SuperID.SuccessCallback() {
                                @Override
                                public void onSuccess(String appToken) {
                                    // As in requestAppToken, the new token is taken from the cache
                                    // rather than from the appToken argument.
                                    UserInfo.getInstance().mAppToken = Cache.getCached(activity, "app_token");
                                    getAuthCode(phone);
                                }
                            }, new SuperID.FailCallback() {
                                @Override
                                public void onFail() {

                                }
                            });
                            break;
                        case SDKConfig.CODE_OVERLIMIT:

                            // The PHONECODEOVERLIMIT result code is set only when the user
                            // confirms the dialog.
                            AlertDialogUtil.showSigleButtonDialog(activity,
                                    MResource.getStringId(activity, "superid_tips_codeoverlimit"),
                                    MResource.getStringId(activity, "superid_action_sure"),
                                    new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mEAnalytics.addEvent("311");
                                            mvpView.setResultCode(SDKConfig.PHONECODEOVERLIMIT);

                                        }
                                    });
                            break;
                        case SDKConfig.ONFREEZEACCOUNT:
                            mEAnalytics.addEvent("402");
                            // A frozen account leaves the code flow and opens the lock guide for
                            // the same phone.
                            mvpView.hideLoading(false);
                            mvpView.showGuideLock(phone);
                            break;

                        // This error code maps straight to result code 117 and shows no dialog.
                        case 1016:
                            mEAnalytics.addEvent("409");
                            mvpView.setResultCode(117);
                            break;

                        case SDKConfig.ONTHAWACCOUNT:
                            mEAnalytics.addEvent("403");
                            AlertDialogUtil.showSigleButtonDialog(activity,
                                    MResource.getStringId(activity, "superid_tips_auditing"),
                                    MResource.getStringId(activity, "superid_action_sure"),
                                    new AlertDialogUtil.OnClickOKListener() {
                                        @Override
                                        public void onClickOK() {
                                            mEAnalytics.addEvent("305");
                                        }
                                    });
                            break;
                        default:
                            mEAnalytics.addEvent("410");
                            // Any other error offers a retry; confirming re-enters getAuthCode
                            // with the same phone, so the timers restart as well.
                            showNetErrorDialog(new CallBack() {
                                @Override
                                public void onOK() {
                                    mEAnalytics.addEvent("303");
                                    getAuthCode(phone);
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
     * Reached from faceCallBack action 3 only after the access_token check there passes.
     */
    public void verify() {
        verifyInteractor.verify();
    }


    /**
     * Called from faceCallBack action 8.
     */
    public void requestRebundleAccount() {
        accountManager.reBindAccount();
    }

    /**
     * Only forwards the value to the account manager; this class never reads it.
     */
    public void setmFaceRebundleTime(int mFaceRebundleTime) {
        accountManager.setmFaceRebundleTime(mFaceRebundleTime);
    }

    //登陆
    public void login(String phone) {
        accountManager.login(phone);
    }

    /**
     * Called from faceCallBack action 4 with the phone the view reports for unfreezing.
     */
    public void thawAccount(final String phone) {
        accountManager.thawAccount(phone);
    }

    public void signUp(String phone, String token) {
        accountManager.signUp(phone,token);
    }

    public void fastSignUp(String phone) {
        accountManager.fastSignUp(phone);
    }

    public void oneKeySignup(String phone, String realName) {
        accountManager.oneKeySignup(phone,realName);
    }


    /**
     * Starts at 3 and is only decreased by the handler. Nothing in this class restores it, so
     * after one full countdown a new tick chain stops at once.
     */
    int fakeIdCountdown = 3;


    /**
     * Forwards the account manager's flag unchanged.
     */
    public boolean ismIsJumpToAuth() {
        return accountManager.ismIsJumpToAuth();
    }


}
