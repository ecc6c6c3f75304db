/*
 * Contract a face detection screen implements so presenter code can drive it. It covers loading
 * indicators, login and register popups, and guide screens for start, error, fake ID, rebind and
 * lock states. It also sets result codes and data for the caller, and exposes values the flow
 * reads back, such as the unfreeze phone, verify count, current action and a file.
 */
package com.fendetia.facesdk.mvpview;

import android.content.Intent;
import android.view.View;

import com.fendetia.facesdk.view.LoadingView;
import com.fendetia.facesdk.view.PopLoginView;
import com.fendetia.facesdk.view.PopRegistView;

import java.io.File;

public interface FaceDetectMvpView {
    View getViewContain();

    void showLoading(String text);

    void hideLoading(boolean changeOrientation);

    void finish();

    void setTitleText(int id);

    PopLoginView getLoginView();

    void setResultCode(int protocalResultFail);

    String getUnfreezePhone();

    int getmVerifyCount();

    String getIsBusiness();

    void reFaceDetectView(String appid,String code);

    boolean isPhoneNull();

    PopRegistView getRegisterView();

    void showLoginView();

    void showRegistView(String appid);

    void showRegisterView();

    void setResultData(int resultOk, Intent intent);

    void showGuideStart();

    int getCurrentAction();

    void showGuideError(String params);

    void showGuideFakeId();

    void showGuideRebind(String params);

    void showGuideLock(String params);

    void viewFaceDetection();

    LoadingView getLoadingView();

    void showFakeIdTimer(int second);

    void showLoadingNext(String loadingText, int second);

    File getFile();

    void reDetect();

    void identifyCode();

}
