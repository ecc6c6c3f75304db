/*
 * View contract for a detection screen that offers a next-step loading display, a LoadingView, a
 * file, and an app token to read and set.
 */
package com.fendetia.facesdk.mvpview;

import com.fendetia.facesdk.view.LoadingView;

import java.io.File;

public interface NormalFaceDetectView{

    void showLoadingNext(String loadingText, int second);

    LoadingView getLoadingView();


    File getFile();

    String getAppToken();

    void setAppToken(String appToken);

}
