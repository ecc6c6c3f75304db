/*
 * Runs the face-detection screen for viewing platform attributes. The network request is handed to
 * NormalFaceDetectPresenter, which gets the face file, loading view and app token through the
 * NormalFaceDetectView methods. Only intent action 5 is supported; any other action, or an empty
 * cached app token, closes the screen during setup.
 */
package com.fendetia.facesdk.aty;

import android.view.View;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.mvpview.NormalFaceDetectView;
import com.fendetia.facesdk.presenter.NormalFaceDetectPresenter;
import com.fendetia.facesdk.view.LoadingView;

import java.io.File;

public class Aty_NormalFaceDetect extends BaseFaceDetectActivity implements NormalFaceDetectView {
    private int action;

    protected String mAppToken;

    NormalFaceDetectPresenter normalFaceDetectPresenter;

    public void btnBack(View v) {
        mFaceRegistView.onStop();
        mFaceRegistView.stopFaceDetect();
        finish();
    }

    @Override
    protected void initData() {
        mAppToken = Cache.getCached(mContext, "app_token");
        // A missing intent_action defaults to 0, which checkActionAndSetTitle then rejects.
        action = getIntent().getExtras().getInt("intent_action", 0);
        if (mAppToken.equals("")) {
            DebugMode.error(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "superid_tips_apptokennull")));
            // finish only schedules the close; BaseActivity.onCreate still goes on to run initView
            // and initActions.
            finish();
        }
    }

    @Override
    protected void initView() {

        initFaceDetect();
        checkActionAndSetTitle();

        normalFaceDetectPresenter = new NormalFaceDetectPresenter(this, this);

        normalFaceDetectPresenter.setIsLand(isLandscape);

    }

    private void checkActionAndSetTitle() {

        // 查看平台属性
        if (action == 5) {
            mTvBarTitle.setText(MResource.getIdByName(getApplication(), "string", "superid_title_faceinfo"));
        } else {
            DebugMode.error(mContext.getResources().getString(MResource.getIdByName(mContext, "string", "superid_tips_actionnull")));
            finish();
        }

    }

    @Override
    protected void initActions() {

        faceDetection();
    }

    @Override
    protected void mFaceCallback() {
        super.mFaceCallback();

        // 显示提示语
        mViewContain.setVisibility(View.VISIBLE);

        // 显示加载进度
        mLoadingView.showLoading("");

        // After a face is reported, the attribute request starts 500 ms later here plus 800 ms in
        // getCommonEmotion, about 1300 ms in all; each delayed step returns early if the activity
        // is finishing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                // 查看平台属性
                if (action == 5) {
                    getCommonEmotion();
                }

            }
        }, 500);

    }

    @Override
    public File getFile() {
        return mFile;
    }

    @Override
    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    @Override
    public String getAppToken() {
        return mAppToken;
    }

    @Override
    public void setAppToken(String mAppToken) {
        // Replaces the token that later getAppToken calls return.
        this.mAppToken = mAppToken;
    }


    //查看平台属性
    protected void getCommonEmotion() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                normalFaceDetectPresenter.getCommonEmotion();

            }
        }, 800);

    }

    @Override
    protected boolean isDeleteFile() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return MResource.getLayoutId(this, "superid_activity_facedete");
    }

    @Override
    public void showLoadingNext(String message, int times) {
        mLoadingView.showLoadingNext(message, times);
    }

}
