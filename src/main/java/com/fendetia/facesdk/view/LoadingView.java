/*
 * A loading panel: a ViewSwitcher holds a spinner page with an optional title and a result page
 * with an icon and an optional message. showLoading shows the spinner, showLoadingNext flips to
 * the result page, and hideLoading hides the panel after a delay. All layout and drawable ids are
 * looked up by name through MResource.
 */
package com.fendetia.facesdk.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.fendetia.facesdk.common.MResource;

public class LoadingView extends RelativeLayout {
    protected ProgressBar mPdloading;
    protected TextView mLoadingResult, mTvLoadingText;
    protected ImageView mIvDialogIcon;
    protected ViewSwitcher mSwitcher;
    public int mResAlertSuccessImg, mResAlertFailImg;


    public LoadingView(Context context) {
        this(context, null);

    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated in this constructor. The one-argument constructor delegates
        // here, so this view can be created from XML or in code.
        LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "superid_wiget_loading"), this, true);
        mPdloading = (ProgressBar) findViewById(MResource.getIdByName(context, "id", "progress"));
        mLoadingResult = (TextView) findViewById(MResource.getIdByName(context, "id", "loadingresult"));
        mTvLoadingText = (TextView) findViewById(MResource.getIdByName(context, "id", "loadingtitle"));
        mIvDialogIcon = (ImageView) findViewById(MResource.getIdByName(context, "id", "dialog_icon"));
        mSwitcher = (ViewSwitcher) findViewById(MResource.getIdByName(context, "id", "logindialog_view_switcher"));
        mResAlertSuccessImg = MResource.getIdByName(context, "drawable", "superid_common_alert_success_img");
        mResAlertFailImg = MResource.getIdByName(context, "drawable", "superid_common_alert_fail_img");

    }

    /**
     * 显示菊花
     */
    public void showLoading(String msg) {
        // msg must not be null; an empty string hides the title instead of showing blank text.
        if (msg.equals("")) {
            mTvLoadingText.setVisibility(GONE);
        } else {
            mTvLoadingText.setVisibility(VISIBLE);
            mTvLoadingText.setText(msg);
        }

        mPdloading.setVisibility(VISIBLE);
        mSwitcher.setVisibility(VISIBLE);

    }

    /**
     * 显示下一个界面
     */
    public void showLoadingNext(String msg, int imageId) {
        // imageId is a drawable resource id such as mResAlertSuccessImg or mResAlertFailImg;
        // showNext flips the switcher from the spinner page to this result page.
        if (msg.equals("")) {
            mLoadingResult.setVisibility(GONE);
        } else {
            mLoadingResult.setText(msg);
            mLoadingResult.setVisibility(VISIBLE);

        }
        mIvDialogIcon.setImageDrawable(getResources().getDrawable(imageId));
        mSwitcher.showNext();
    }


    /**
     * 隐藏菊花界面，
     *
     * @param isSuccess 是否支持界面切换true 切换，false 直接隐藏
     */
    public void hideLoading(final Activity act, final boolean isSuccess) {
        // The Handler uses the caller's Looper, so this must be called on a thread that has one.
        // The hide runs 800 ms later and is skipped if the activity is finishing by then.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (act.isFinishing()) {
                    return;
                }
                // Flipping back to the spinner page means the next showLoading starts on the
                // spinner rather than the old result.
                if (isSuccess) {
                    mSwitcher.showPrevious();
                }

                mPdloading.setVisibility(GONE);
                mSwitcher.setVisibility(GONE);
            }

        }, 800L);
    }


}
