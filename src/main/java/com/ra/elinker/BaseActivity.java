package com.ra.elinker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.ra.util.Util;

/**
 * What the app's screens share: typed view look-up, opening other screens, toasts and the
 * waiting dialog. A FragmentActivity, so the screens that hold fragments get their manager.
 */
public class BaseActivity extends FragmentActivity {

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    protected void setClass(Context ctx, Class<?> cls) {
        startActivity(new Intent(ctx, cls));
    }

    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void DisplayToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /** The waiting dialog; the answer's handler closes it with Util.dismissLoadDialog(). */
    public void showProgressDialog(Context context, String msg) {
        Util.showLoadDialog(context, msg);
    }
}
