/*
 * Shows a splash screen with a five-second skip countdown that leads to the login screen, and
 * meanwhile fetches an advert picture to display. onCreate binds the views and sends one HTTP
 * request tagged 4, whose reply arrives in OnResponse, which loads the first advert image into the
 * image view. The timer starts in onResume and is cancelled in onStop. Both a tap on the countdown
 * label and the timer's onFinish go through jumpLogin, which opens the login screen, cancels the
 * timer and closes this screen.
 */
package com.ra.elinker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.vo.BaseModel;
import com.ra.elinker.vo.ReAdVO;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

/**
 * 欢迎页
 */
public class WelcomeActivity extends BaseActivity implements HttpListener {
    private static final long TOTAL_TIME = 5000;
    private static final long ONECE_TIME = 1000;
    private RelativeLayout rel_layout;
    protected static final String tag = "MainActivity";
    private PackageManager packageManager;
    private String mClientVersionName;
    private Context mContext;
    private ImageView mImgAd;
    private TextView mTvDown;
    private C2BHttpRequest c2BHttpRequest = null;

    private CountDownTimer countDownTimer = new CountDownTimer(TOTAL_TIME, ONECE_TIME) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4999 ms left shows "4s跳过", not 5.
            String s = String.valueOf((int) (millisUntilFinished / 1000)) + "s跳过";
            mTvDown.setText(s);
        }

        @Override
        public void onFinish() {
            jumpLogin();
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Starting here rather than in onCreate means that coming back after onStop cancelled the
        // timer runs the countdown again.
        countDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.welcome_activity_layout);
        initView();
        initData();
    }

    private void initData() {
        c2BHttpRequest = new C2BHttpRequest(this, this);
        String OPERID = PrefrenceUtils.getStringUser("OPERID", mContext);
        // The timestamp is the current milliseconds with OPERID appended as text, e.g. 12345 and
        // "A1" give "12345A1"; getKey derives FKEY from the same two values.
        String timestamp = System.currentTimeMillis() + OPERID;
        String key = c2BHttpRequest.getKey(OPERID, timestamp);
        String url = "http://portal.example:8080/hxcloud/appcity/getAdByPosition.do?OPERID=" + OPERID + "&FKEY=" + key + "&TIMESTAMP=" + timestamp + "&COVERS=D";
        Log.d("TAg", "url:" + url);
        // The id 4 is what OnResponse switches on to recognise this reply.
        c2BHttpRequest.getHttpResponse(url, 4);
    }

    private void initView() {
        mImgAd = findView(R.id.welcome_img_ad);
        mTvDown = findView(R.id.welcome_tv_txt);
        mTvDown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                jumpLogin();
            }
        });
    }

    private void jumpLogin() {
        startActivity(new Intent(getBaseContext(), Login_Activity.class));// 每次跳转登陆页面
        // Cancelling here stops a tap-triggered jump from being followed by onFinish opening the
        // login screen a second time.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Prevents the countdown from navigating while this screen is not visible.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void OnResponse(String result, int reqId) {
        Log.d("TAg", "result:" + result);
       switch (reqId) {
           case 4:
               Log.d("TAg", "banner: " + result);
               // The reply is parsed twice: first as BaseModel to check that its code is "101",
               // then as ReAdVO to read the advert list.
               BaseModel baseModel = DataPaser.json2Bean(result, BaseModel.class);
               if (baseModel != null &&
                       baseModel.getCode().equals("101")) {
                   ReAdVO adVO = DataPaser.json2Bean(result, ReAdVO.class);
                   // Only the first advert is shown; isDestroyed guards against Glide rejecting a
                   // destroyed activity when the reply arrives after finish().
                   if (adVO != null && adVO.getData() != null && adVO.getData().size() > 0 && !isDestroyed()) {
                       String adurl = "http://portal.example:8080/images/" + adVO.getData().get(0).getPICURL();
                       // The w_bg drawable is shown while loading, when loading fails and when the
                       // URL is null.
                       Glide.with(this)
                               .load(adurl)
                               .placeholder(R.drawable.w_bg)
                               .error(R.drawable.w_bg)
                               .fallback(R.drawable.w_bg)
                               .into(mImgAd);
                   }
               }
               break;
       }
    }
}
