/*
 * Activity base that shows its layout as a full-width panel anchored to the bottom of the screen.
 * onCreate runs the parent setup, sets the content to getLayoutId(), resizes the window to match
 * width and wrap content, and only then calls initView, so subclasses find their views after the
 * layout exists; finish plays the bottom slide animation.
 */
package com.sylarex.openSystemSdk.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import com.sylarex.openSystemSdk.R;

/**
 * Dialog样式界面
 */
public abstract class SylarexBaseDialogActivity extends SylarexBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        WindowManager m = getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;//设置窗口显示位置
        window.setAttributes(params);
        // setLayout applies the same width and height directly to the window after the attributes
        // have been set.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    @Override
    public void finish() {
        // overridePendingTransition called right after finish sets the animations for this exit.
        super.finish();
        //从底部滑出的退出动画
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }

    @LayoutRes
    protected abstract int getLayoutId();
}
