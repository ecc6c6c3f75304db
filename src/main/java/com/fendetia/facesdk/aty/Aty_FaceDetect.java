/*
 * Runs the SDK's face-verification screen. It copies the caller's phone, app uid, action code,
 * user info, app name and retry count from the launching intent, plus a cached app token, into the
 * shared UserInfo singleton. It then shows guide overlays, a phone login popup and a registration
 * popup over the camera view inherited from BaseFaceDetectActivity. What happens after a face
 * capture or a phone entry is decided by FaceDetectPresenter, which calls back through the
 * FaceDetectMvpView methods lower down to show overlays or loading states, restart detection, or
 * finish with a result code. Most button handlers fade an overlay out over 500 ms, then after 800
 * ms hide mViewContain and call faceDetection() again.
 */
package com.fendetia.facesdk.aty;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.BtnEnableListener;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SAnimation;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.common.SuperIdFace;
import com.fendetia.facesdk.common.UserInfo;
import com.fendetia.facesdk.mvpview.FaceDetectMvpView;
import com.fendetia.facesdk.presenter.FaceDetectPresenter;
import com.fendetia.facesdk.view.FaceDetectView;
import com.fendetia.facesdk.view.LoadingView;
import com.fendetia.facesdk.view.PopLoginView;
import com.fendetia.facesdk.view.PopRegistView;
import com.fendetia.facesdk.view.iml.NightModeChangeListener;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 人脸验证界面，负责各个界面交互及一些事件处理
 *
 */
public class Aty_FaceDetect extends BaseFaceDetectActivity implements BtnEnableListener,
        FaceDetectMvpView {


    /**
     * Phone the registration popup was opened with; set by showRegistView when a phone is passed
     * and used by btnRReg and btnRecode when no phone field is being edited.
     */
    private String registPhone;
    /**
     * Phone shown on the frozen-account overlay, stored by showGuideLock and handed back to the
     * presenter through getUnfreezePhone.
     */
    private String unfreezePhone;

    /**
     * Created in initView with this activity as both context and view, so every presenter callback
     * lands in the FaceDetectMvpView methods below.
     */
    private FaceDetectPresenter presenter;

    /***
     * 计时器
     */
    private int countdownSeconds = 120;
    /**
     * Task of the current verification-code countdown; it cancels itself once the remaining
     * seconds reach zero.
     */
    private TimerTask countdownTask;
    /**
     * One Timer for the whole activity; onDestroy cancels it and sets it to null, so no countdown
     * can run afterwards.
     */
    private Timer countdownTimer = new Timer();
    /***
     * 业务类型
     */
    private String businessFlag = "";

    /**
     * Checked first by btnRecode; while true, the code is requested for registPhone instead of any
     * typed number.
     */
    private boolean isPhoneKnown = false;

    private TextView errorPhoneText;
    private TextView lockPhoneText;
    private TextView rebindPhoneText;
    private String guideType;

    private PopLoginView loginView;
    private PopRegistView registView;

    private RelativeLayout guideStartLayout;

    private RelativeLayout guideErrorLayout;

    private RelativeLayout guideThreeLayout;

    private RelativeLayout guideLockLayout;

    private RelativeLayout guideRebundleLayout;

    private RelativeLayout guideFakeIdLayout;

    private Button saveButton;
    private Button fakeIdStartButton;
    private Button startButton;
    /**
     * Count passed in under intent_count (default 0) and exposed to the presenter through
     * getmVerifyCount.
     */
    private int verifyCount;
    //功能列表点进来，进入重绑定/解冻账号/修改密码/验证密码的action
    //0正常流程
    //10修改密码
    //8脸换手机
    //12验证密码
    //4人脸解冻账号
    private int currentAction;
    /**
     * True when the intent's phone extra is missing or empty; passed to the registration popup and
     * reported by isPhoneNull.
     */
    public boolean sIsPhoneNull;
    /**
     * Read once in initData; the save button is shown, enabled and recoloured only when this is
     * true.
     */
    boolean isLandscape;
    /**
     * Set only by btnGrChange, when the user switches to a different phone after a failed
     * face-to-phone comparison.
     */
    private boolean isChangingPhone;

    /**
     * 初始化界面控件
     */
    @Override
    protected void initView() {
        // The base activity's face detection is set up before the presenter and views are looked
        // up.
        initFaceDetect();
        presenter = new FaceDetectPresenter(this, this);
        errorPhoneText = (TextView) findViewById("gr_tv1");
        lockPhoneText = (TextView) findViewById("gl_tv1");
        rebindPhoneText = (TextView) findViewById("grb_tv1");
        loginView = (PopLoginView) findViewById("pop_loginview");
        registView = (PopRegistView) findViewById("pop_registview");
        guideStartLayout = (RelativeLayout) findViewById("rl_guidestart");
        guideErrorLayout = (RelativeLayout) findViewById("rl_guideerror");
        guideThreeLayout = (RelativeLayout) findViewById("rl_guideerthree");
        guideLockLayout = (RelativeLayout) findViewById("rl_guidelock");
        guideRebundleLayout = (RelativeLayout) findViewById("rl_guiderebundle");
        guideFakeIdLayout = (RelativeLayout) findViewById("rl_guidefakeid");
        saveButton = (Button) findViewById("btn_save");
        // In this layout the save button submits whichever popup is open, so it is labelled with
        // the confirm string.
        saveButton.setText(MResource.getStringId(this, "superid_action_sure"));
        fakeIdStartButton = (Button) findViewById("btn_gfakeidstart");
        startButton = (Button) findViewById("btn_gstart");
        // The title depends on currentAction, which initData fills from the intent_action extra.
        presenter.initTitle(currentAction);
        registView.setsIsPhoneNull(sIsPhoneNull);
        registView.setListener(this);
        loginView.setListener(this);
        // This listener only logs the number of detected faces; capture results reach the screen
        // through mFaceCallback.
        mFaceRegistView.setFaceDetectResultListener(new FaceDetectView.FaceDetectResultListener() {
            @Override
            public void onResult(List<SuperIdFace> faces) {
                DebugMode.debug("============>>" + faces.size());
            }
        });
    }



    @Override
    protected void initActions() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnSave(v);
            }
        });
        mFaceRegistView.setNightModeChangeListener(new NightModeChangeListener() {
            @Override
            public void onChange(boolean isDark) {
                // The flag makes the mode change only on a transition: repeated dark reports while
                // already in night mode do nothing, and the same holds for light reports.
                if (isDark && !mIsOnNightMode) {
                    onNightMode();
                    mIsOnNightMode = true;
                } else if (!isDark && mIsOnNightMode) {
                    offNightMode(true);
                    mIsOnNightMode = false;
                }
            }
        });
    }

    /**
     * 初始化函数
     */
    @Override
    protected void initData() {
        // businessFlag comes from the SuperID singleton and is returned unchanged by
        // getIsBusiness.
        mAddData=true;
        businessFlag=SuperID.getInstance().getIsbusiness();
        UserInfo.getInstance().mAppToken = Cache.getCached(mContext, "app_token");
        // A missing extra leaves mAppPhone null, which makes sIsPhoneNull true below.
        UserInfo.getInstance().mAppPhone = getIntent().getExtras().getString("intent_phonenum", null);
        UserInfo.getInstance().mAppUid = getIntent().getExtras().getString("intent_appuid", null);
        // Defaults to 0, the normal flow; other values select the flows listed in the comment on
        // currentAction.
        currentAction = getIntent().getExtras().getInt("intent_action", 0);
        UserInfo.getInstance().mUserInfo = getIntent().getExtras().getString("intent_userinfo", "");
        UserInfo.getInstance().mName = getIntent().getExtras().getString("intent_appname", "");
        verifyCount=getIntent().getExtras().getInt("intent_count", 0);
        sIsPhoneNull = TextUtils.isEmpty(UserInfo.getInstance().mAppPhone);
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

    }

    /**
     * 手机号码左侧布局跳转至国家列表界面
     * @param v
     */
    public void btnLSelectCountry(View v) {
        mEAnalytics.addEvent("004");
        registView.hideRbedKeyBoard();
        Intent intent = new Intent(mContext, Aty_CountryPage.class);
        // Login and registration use different request codes (and extras 80 and 81), so
        // onActivityResult can send the chosen country back to the right popup.
        intent.putExtra("requestcode", 80);
        startActivityForResult(intent, SDKConfig.REQUESTCODE_LCOUNTRYSELE);
    }
    /**
     * 手机号码右侧布局跳转至国家列表界面
     * @param v
     */
    public void btnRSelectCountry(View v) {
        mEAnalytics.addEvent("004");
        registView.hideRbedKeyBoard();
        Intent intent = new Intent(mContext, Aty_CountryPage.class);
        intent.putExtra("requestcode", 81);
        startActivityForResult(intent, SDKConfig.REQUESTCODE_RCOUNTRYSELE);
    }

    /**
     * 登录界面清楚编辑框文本
     * @param v
     */
    public void btnLEdClear(View v) {
        loginView.edphoneSetText("");
        mEAnalytics.addLoginPhoneClear(1);
    }

    /**
     * 注册界面清除编辑框文本
     * @param v
     */
    public void btnRbEdClear(View v) {
        registView.edphoneSetText("");
        mEAnalytics.addRegistPhoneClear(1);
    }

    /**
     * 登录界面点击返回按钮（右上角关闭按钮）
     * @param v
     */
    public void btnBack(View v) {
        mEAnalytics.addEvent("000");
        // Camera and detection are stopped before the result is set, so nothing keeps running
        // while the activity finishes with LOGINBACK.
        mFaceRegistView.onStop();
        mFaceRegistView.stopFaceDetect();
        loginView.hideKeyBoard();
        setResult(SDKConfig.LOGINBACK); // 返回事件结果：cancel关闭界面
        this.finish();
    }

    /**
     * 脸换手机中左上角关闭按钮
     * @param v
     */
    public void btnGrbExit(View v) {
        mEAnalytics.addEvent("212");
        setResult(SDKConfig.LOGINFAIL);
        this.finish();
    }

    /**
     * 脸换手机比对失败，点击重新尝试按钮
     * @param view
     */
    public void btnGrRescan(View view) {
        mEAnalytics.addEvent("201");
        hideGuideError();
        // The 800 ms wait is longer than the 500 ms fade-out started by hideGuideError, so
        // detection restarts only after the overlay has gone.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContain.setVisibility(View.GONE);
                faceDetection();
            }
        }, 800);

    }

    /**
     * 冻结账号提示框中的退出按钮
     * @param view
     */
    public void btnGlExit(View view) {
        mEAnalytics.addEvent("213");
        setResult(SDKConfig.LOGINFAIL);
        finish();
    }

    /**
     * 脸换手机中点击切换手机号码
     * @param view
     */
    public void btnGrChange(View view) {
        mEAnalytics.addEvent("202");
        hideGuideError();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resets the presenter's rebind counter to zero before the login popup opens with
                // an empty phone field.
                presenter.setmFaceRebundleTime(0);
                isChangingPhone = true;
                showLoginView();
                loginView.edphoneSetText("");
            }
        }, 800);
    }

    /**
     * 重新绑定页面点击重新绑定
     * @param view
     */
    public void btnGrbRebundle(View view) {
        mEAnalytics.addEvent("211");
        // Action 8 is face-for-phone rebinding; the presenter has to learn the new action before
        // the next scan so it handles the capture under that flow.
        currentAction = 8;
        presenter.update(currentAction);
        hideGuideRebind();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContain.setVisibility(View.GONE);
                faceDetection();
            }
        }, 800);
    }

    /**
     * 页面点击继续
     * @param view
     */
    public void btnGuideStart(View view) {
        mEAnalytics.addEvent("200");
        // Disabled at once so a second tap cannot hide the guide again and queue another detection
        // run.
        startButton.setEnabled(false);
        hideGuideStart();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContain.setVisibility(View.GONE);
                faceDetection();
                // Recorded only after detection has restarted, once the user has got past the
                // first guide.
                Cache.saveCached(mContext, "isfirststep", "no"); // 标记已完成首次引导
            }
        }, 800);
    }

    /**
     * 防伪提示页面点击开始扫描
     * @param view
     */
    public void btnGuideFakeid(View view) {
        hideGuideFakeId();
        // Unlike the automatic start in showFakeIdTimer, a manual start first calls
        // presenter.removeMessage().
        presenter.removeMessage();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContain.setVisibility(View.GONE);
                faceDetection();
            }
        }, 800);
    }

    /**
     * 冻结账号页面的解冻
     * @param view
     */
    public void btnGlUnfreeze(View view) {
        mEAnalytics.addEvent("214");
        hideGuideLock();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContain.setVisibility(View.GONE);
                // Action 4 is face unfreeze; the action and title are switched inside the delayed
                // task, just before detection restarts.
                currentAction = 4;
                presenter.update(currentAction);
                mTvBarTitle.setText(MResource.getIdByName(mContext, "string", "superid_title_unfreeze"));
                faceDetection();
            }
        }, 800);
    }

    /**
     * 跳转到同意协议页面
     * @param view
     */
    public void btnAgree(View view) {
        mEAnalytics.addEvent("007");
        startActivity(new Intent(mContext, Aty_AgreeItem.class));
        loginView.hideKeyBoard();
    }

    /**
     * 登录界面点击完成按钮
     * @param v
     */
    public void btnLLogin(View v) {
        mEAnalytics.addEvent("003");
        // The phone is read before the popup is disabled and hidden, and the final variable
        // carries it into the delayed task.
        final String phone = loginView.formatPhone();
        loginView.wigetUnable();
        loginView.hideKeyBoard();
        loginView.setAnimation(SAnimation.animHide(mContext, 500));
        loginView.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        // Both branches do the same thing: after 500 ms, if the activity is not finishing, they
        // show the loading view and ask the presenter to authenticate the phone.
        if (!isChangingPhone) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        mLoadingView.showLoading("");
                        presenter.isUserAuth(phone, null);
                    }
                }
            }, 500);
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        mLoadingView.showLoading("");
                        presenter.isUserAuth(phone, null);
                    }
                }
            }, 500);
        }
    }

    /**
     *  注册界面点击完成按钮
     * @param v
     */
    public void btnRReg(View v) {
        mEAnalytics.addEvent("006");
        final String phoneNumber;
        // A visible phone field means the user typed the number; otherwise the phone that
        // showRegistView stored in registPhone is used.
        if (registView.rbedphoneVisible()) {
            phoneNumber = registView.subPhone();
        } else {
            phoneNumber = registPhone;
        }
        registView.setAnimation(SAnimation.animHide(mContext, 500));
        registView.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        // The code is read before btnRegShow resets the popup, and is sent with the phone after
        // the 500 ms hide animation.
        final String code = registView.edCode();
        registView.btnRegShow();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    presenter.signUp(phoneNumber, code);
                }
            }
        }, 500);
    }

    /**
     * 注册界面点击获取验证码
     * @param v
     */
    public void btnRecode(View v) {
        mEAnalytics.addEvent("005");
        final String phone;
        // Phone source priority: a known phone, then the split input when the country code view is
        // visible, then the raw text kept on the popup.
        if (isPhoneKnown) {
            phone=registPhone;
        } else if (registView.rcountrycodeVisible()) {
            phone = registView.subPhone();
        } else {
            phone = registView.mTvREdPhonetexting;
        }
        presenter.getAuthCode(phone);
    }

    /**
     * Landscape submit button: the login popup is checked first, then registration; if neither is
     * visible a tap does nothing.
     */
    public void btnSave(View v) {
        if (loginView.getVisibility() == View.VISIBLE) {
            btnLLogin(v);
        } else if (registView.getVisibility() == View.VISIBLE) {
            btnRReg(v);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return MResource.getLayoutId(this, "superid_activity_facedete");
    }

    private void hideGuideError() {
        guideErrorLayout.setAnimation(SAnimation.animHide(mContext, 500));
        guideErrorLayout.setVisibility(View.GONE);
        // Undoes the root click-catching that showGuideError turns on.
        mRlroot.setClickable(false);
    }

    private void hideGuideLock() {
        guideLockLayout.setAnimation(SAnimation.animHide(mContext, 500));
        guideLockLayout.setVisibility(View.GONE);
    }

    private void hideGuideFakeId() {
        guideFakeIdLayout.setAnimation(SAnimation.animHide(mContext, 500));
        guideFakeIdLayout.setVisibility(View.GONE);
    }

    private void hideGuideThree() {
        guideThreeLayout.setAnimation(SAnimation.animHide(mContext, 500));
        guideThreeLayout.setVisibility(View.GONE);
    }

    private void hideGuideRebind() {
        guideRebundleLayout.setAnimation(SAnimation.animHide(mContext, 500));
        guideRebundleLayout.setVisibility(View.GONE);
    }

    private void hideGuideStart() {
        guideStartLayout.setAnimation(SAnimation.animHide(mContext, 500));
        guideStartLayout.setVisibility(View.GONE);
    }

    /**
     * Returns false only for action 12 (verify password) and true for every other action.
     */
    @Override
    protected boolean isDeleteFile() {
        return currentAction != 12;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Country results are applied only when the picker returns the same code as the request;
        // any other result code leaves the popup unchanged.
        if (requestCode == SDKConfig.REQUESTCODE_LCOUNTRYSELE) {
            if (resultCode == SDKConfig.REQUESTCODE_LCOUNTRYSELE) {
                loginView.setCountryCode(data.getStringExtra("countryname"), data.getStringExtra("countrycode"));
            }
        } else if (requestCode == SDKConfig.REQUESTCODE_RCOUNTRYSELE) {
            if (resultCode == SDKConfig.REQUESTCODE_RCOUNTRYSELE) {
                registView.countryCodeSetText(data.getStringExtra("countryname"), data.getStringExtra("countrycode"));
            }
        } else if (resultCode == SDKConfig.NETWORKFAIL) {
            setResultCode(SDKConfig.NETWORKFAIL);
        } else if (resultCode == SDKConfig.AUTH_SUCCESS) {
            // On success the uid, phone, request token and user data are read back from the cache
            // and returned with LOGINSUCCESS.
            Intent it = new Intent();
            it.putExtra("uid", Cache.getCached(mContext, "uid"));
            it.putExtra("phone", Cache.getCached(mContext, "phone"));
            it.putExtra("server_request_token", Cache.getCached(this, "server_request_token"));
            it.putExtra("superiddata", Cache.getCached(this, "info"));
            setResultData(SDKConfig.LOGINSUCCESS, it);
        } else if (resultCode == SDKConfig.AUTH_BACK) {
            setResultCode(SDKConfig.LOGINBACK);
        }

    }

    @Override
    public void onBackPressed() {
        mEAnalytics.addEvent("000");
        super.onBackPressed();
    }

    @Override
    protected void hidePopView() {
        // Closing the pop view counts as the same retry event as btnGrRescan and also dismisses
        // the error overlay.
        mEAnalytics.addEvent("201");
        hideGuideError();
        super.hidePopView();
    }

    @Override
    protected void onDestroy() {
        // Analytics are uploaded here only when the presenter reports no jump to the auth screen.
        if (!presenter.ismIsJumpToAuth()) {
            mEAnalytics.uploadAnalytics();
        }
        // UserInfo is the singleton filled in initData, so it is cleared before the next launch
        // fills it again.
        UserInfo.getInstance().clean();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Clearing the flag while the error overlay or registration popup is open means the next
        // dark report after resuming turns night mode on again.
        if (guideErrorLayout.getVisibility() == View.VISIBLE || registView.getVisibility() == View.VISIBLE) {
            mIsOnNightMode = false;
        }
        super.onPause();
    }

    @Override
    protected void mFaceCallback() {
        super.mFaceCallback();
        // After the base handling, the container and loading view are shown, and the presenter
        // takes over the captured face.
        mViewContain.setVisibility(View.VISIBLE);
        mLoadingView.showLoading("");
        presenter.faceCallBack();
    }

    /**
     * 俩次验证码间隔60秒可以再次点击
     */
    @Override
    public void identifyCode() {
        // The button stays disabled until the countdown ends; timeLessThan0 is what releases it.
        registView.identifyCodeSetUnable();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on a background thread, so the popup is updated on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a start of 60, ticks at 0 s to 59 s show 60 down to 1; the tick at
                        // 60 s sees 0, resets the popup and cancels the task, leaving the counter
                        // at -1.
                        if (countdownSeconds <= 0) {
                            registView.timeLessThan0();
                            countdownTask.cancel();
                        } else {
                            registView.timeMoreThan0(countdownSeconds);
                        }
                        countdownSeconds--;
                    }
                });
            }
        };
        // Set just before scheduling, so every countdown starts from 60 whatever the field held
        // before.
        countdownSeconds = 60;
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    @Override
    public void onClickableListener(boolean enabled) {
        // Only landscape shows the save button, so the popups' enable state is mirrored onto it
        // only there.
        if (isLandscape) {
            saveButton.setClickable(enabled);
            saveButton.setEnabled(enabled);
            saveButton.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color",
                    enabled ? "s_color_font_hightlight" : "s_color_font_white_disable")));
        }
    }

    @Override
    public void onClickActionDone(int id, View view) {
        // Id 0 comes from the login popup and 1 from registration; other ids are ignored.
        if (id == 0) {
            btnLLogin(view);
        } else if (id == 1) {
            btnRReg(view);
        }
    }

    @Override
    public void viewFaceDetection() {
        faceDetection();
    }

    @Override
    public PopLoginView getLoginView() {
        return loginView;
    }

    @Override
    public PopRegistView getRegisterView() {
        return registView;
    }


    @Override
    public String getIsBusiness() {
        return businessFlag;
    }

    @Override
    public void showRegisterView() {
        registView.setAnimation(SAnimation.animShow(this, 500));
        registView.setVisibility(View.VISIBLE);
        if (isLandscape) {
            saveButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading(String message) {
        mLoadingView.showLoading(message);
    }

    @Override
    public void showLoadingNext(String message, int delayTime) {
        mLoadingView.showLoadingNext(message, delayTime);
    }

    @Override
    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    @Override
    public void setEnable(boolean enabled) {
        if (isLandscape){
            saveButton.setEnabled(enabled);
        }
    }

    @Override
    public void reDetect() {
        // Hides the loading view without moving to a next message, then restarts detection after
        // the same 800 ms delay as the guide buttons.
        hideLoading(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewContain.setVisibility(View.GONE);
                faceDetection();
            }
        }, 800);
    }

    @Override
    public File getFile() {
        return mFile;
    }

    @Override
    public View getViewContain() {
        return mViewContain;
    }

    @Override
    public void hideLoading(boolean isNext) {
        mLoadingView.hideLoading(this, isNext);
    }

    @Override
    public void setTitleText(int id) {
        mTvBarTitle.setText(id);
    }

    @Override
    public String getUnfreezePhone() {
        return unfreezePhone;
    }

    @Override
    public int getCurrentAction() {
        return currentAction;
    }

    @Override
    public void setResultCode(int code) {
        // Every result path finishes the activity right after setting the result.
        setResult(code);
        finish();
    }

    @Override
    public void setResultData(int code, Intent intent) {
        setResult(code, intent);
        finish();
    }

    @Override
    public boolean isPhoneNull() {
        return sIsPhoneNull;
    }

    @Override
    public int getmVerifyCount() {
        return verifyCount;

    }

    @Override
    public void showGuideRebind(String phone) {
        // Shows a plus sign followed by the first and second elements returned by
        // SuperIDUtils.resolveStringPhone for the phone.
        rebindPhoneText.setText(
                "+" + SuperIDUtils.resolveStringPhone(phone)[0] +
                        SuperIDUtils.resolveStringPhone(phone)[1]);
        mViewContain.setVisibility(View.VISIBLE);
        guideRebundleLayout.setVisibility(View.VISIBLE);
        guideRebundleLayout.setAnimation(
                SAnimation.animShow(mContext, 500));
    }

    @Override
    public void showFakeIdTimer(int time) {
        // Called with the remaining seconds; the label shows the scan string followed by the count
        // in brackets.
        fakeIdStartButton.setText(getResources().getString(
                MResource.getStringId(this, "superid_action_startscan")) + "(" + time + ")");
        // At zero the button is disabled and the guide dismissed, and detection starts without a
        // tap.
        if (time == 0) {
            fakeIdStartButton.setEnabled(false);
            fakeIdStartButton.setClickable(false);
            hideGuideFakeId();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewContain.setVisibility(View.GONE);
                    faceDetection();
                }
            }, 800);
        }

    }

    @Override
    public void showGuideError(String phone) {
        errorPhoneText.setText(
                "+" + SuperIDUtils.resolveStringPhone(phone)[0] +
                        SuperIDUtils.resolveStringPhone(phone)[1]);
        mViewContain.setVisibility(View.VISIBLE);
        guideErrorLayout.setVisibility(View.VISIBLE);
        guideErrorLayout.setAnimation(
                SAnimation.animShow(mContext, 500));
        // The root becomes clickable while the error overlay is up; hideGuideError turns this off
        // again.
        mRlroot.setClickable(true);
        guideType = "GuideError";
    }

    @Override
    public void showGuideLock(String phone) {
        lockPhoneText.setText(
                "+" + SuperIDUtils.resolveStringPhone(phone)[0] +
                        SuperIDUtils.resolveStringPhone(phone)[1]);
        // Kept so the presenter can fetch the locked phone through getUnfreezePhone when the user
        // picks unfreeze.
        unfreezePhone = phone;
        mViewContain.setVisibility(View.VISIBLE);
        guideLockLayout.setVisibility(View.VISIBLE);
        guideLockLayout.setAnimation(
                SAnimation.animShow(mContext, 500));
    }

    @Override
    public void showGuideFakeId() {
        mViewContain.setVisibility(View.VISIBLE);
        guideFakeIdLayout.setVisibility(View.VISIBLE);
        guideFakeIdLayout.setAnimation(
                SAnimation.animShow(mContext, 500));
    }


    @Override
    public void showGuideStart() {
        mViewContain.setVisibility(View.VISIBLE);
        guideStartLayout.setVisibility(View.VISIBLE);
        guideStartLayout.setAnimation(
                SAnimation.animShow(mContext, 500));
    }

    @Override
    public void reFaceDetectView(String appToken, String userInfo) {
        // Action 10 is modify password; the new token and user info are saved through the
        // presenter, and detection restarts at once with no delay.
        currentAction = 10;
        presenter.update(currentAction);
        presenter.saveInfo(appToken, userInfo);
        faceDetection();
    }

    @Override
    public void showLoginView() {
        // The country code and initial state are set before the popup becomes visible, then it
        // fades in and the keyboard opens.
        loginView.countryCode();
        loginView.initShow();
        loginView.setVisibility(View.VISIBLE);
        if (isLandscape) {
            saveButton.setVisibility(View.VISIBLE);
        }
        loginView.startAnimation(SAnimation.animShow(mContext, 500));
        loginView.showKeyBoard();
    }

    @Override
    public void showRegistView(final String phone) {
        registView.initIdentifyCode(this);
        // With a known phone the popup is prefilled and a verification code is requested
        // immediately; with null the user types the number.
        if (phone != null) {
            registPhone= phone;
            registView.hasPhoneShow(phone);
            presenter.getAuthCode(phone);
        } else {
            registView.noPhoneShow();
        }
        // Set even when phone is null; btnRecode falls back to this field when no country code
        // view is visible.
        registView.mTvREdPhonetexting = phone;
        registView.setVisibility(View.VISIBLE);
        if (isLandscape) {
            saveButton.setVisibility(View.VISIBLE);
        }
        registView.startAnimation(SAnimation.animShow(mContext, 500));
     }
}
