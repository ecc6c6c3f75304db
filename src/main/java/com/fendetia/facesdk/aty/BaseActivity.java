/*
 * Base for the SDK's activities. onCreate first fixes the orientation, then calls the subclass
 * hooks in a set order: initData, then the layout from getContentLayoutId, then initView and
 * initActions. The context, analytics and crash handler are assigned between the layout and
 * initView, so views can only be looked up from initView on. finish switches crash capture off,
 * and onPause uploads collected data.
 */
package com.fendetia.facesdk.aty;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.analytics.CrashHandler;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.MResource;

public abstract class BaseActivity extends Activity {
    public ExperientialAnalytics mEAnalytics;
    /**
     * When true, onCreate may force the orientation to match SuperID's setting.
     */
    public boolean isSet = true;
    public Context mContext;
    protected CrashHandler mCrashHandler;
    protected Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.savedInstanceState = savedInstanceState;


        if (isSet) {
            // Orientation value 1 forces portrait when the screen is landscape, and 2 forces
            // landscape when it is portrait; any other value leaves the orientation alone.
            if (isLand() && SuperID.getInstance().getOrientation() == 1) {
                BaseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (!isLand() && SuperID.getInstance().getOrientation() == 2) {
                BaseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        initData();
        // A layout id of 0 aborts onCreate with an exception before any view exists.
        if (getContentLayoutId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        } else {
            setContentView(getContentLayoutId());
        }
        mContext = getApplicationContext();
        mEAnalytics = ExperientialAnalytics.getAnalyticsInstance(getApplicationContext());
        // 非测试版本时注册异常捕获
        if (!"v1".equals("test")) {
            mCrashHandler = CrashHandler.getInstance();
            // 注册crashHandler
            mCrashHandler.init(getApplicationContext());
            mCrashHandler.mIsCatch = true;
        }

        initView();
        initActions();
    }

    @Override
    protected void onPause() {
        SuperID.requestUploadData(this);
        super.onPause();
    }

    /**
     * 获取布局文件id
     *
     * @return 布局文件id
     */
    protected abstract int getContentLayoutId();

    /**
     * 初始化传递的参数
     */
    protected abstract void initData();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化各种事件
     */
    protected abstract void initActions();


    protected View findViewById(String viewName) {
        // Resolves the id from its resource name through MResource before the usual lookup.
        return this.findViewById(MResource.getId(this, viewName));
    }

    @Override
    public void finish() {

        // activity关闭时对异常捕获置为false
        CrashHandler.getInstance().mIsCatch = false;
        super.finish();
    }

    protected boolean isLand() {
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

}
