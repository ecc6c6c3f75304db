/*
 * Base screen for infrared remote learning, which talks to a background component through
 * "smart.control" broadcasts and waits for the result on the UPDATE_STATE broadcast. A
 * key-learning request comes from work(), which shows a countdown prompt closed by a 30-second
 * timer. Saving a remote goes through save(), which asks for a name, broadcasts the save request
 * and starts work1(), whose 10-second timer reports failure unless the receiver cancels it first.
 * Subclasses set typeIndex, mKey and mKeyName before calling work().
 */
package com.ra.elinker;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.base.MyActivityManager;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.model.KeyModelDetail;
import com.ra.elinker.popuwindow.CountDownTimerDialog1;
import com.ra.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint({"UseSparseArrays", "HandlerLeak", "ResourceType"})
public class BaseIRActivity extends BaseActivity
        implements View.OnClickListener, HttpListener {
    private SharedPreferences sp;
    private CountDownTimerDialog1 mAlertDialog;
    private Timer mTimer;
    private Timer mTimer1;

    protected int typeIndex;//红外设备种类
    protected int mKey;//绑定的红外的第几个按键
    protected String mKeyName;//红外的按键名字
    public C2BHttpRequest c2BHttpRequest;

    // Static, so it is shared by every screen built on this class; onDestroy of any one of them
    // empties it.
    public static Map<String, KeyModelDetail> keyModelDetails = new HashMap<>();

    public static String UPDATE_STATE = "UPDATE_MAIN_BASEIRACTIVITY_STATE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c2BHttpRequest = new C2BHttpRequest(this, this);

        MyActivityManager.getInstance().addActivity(this);
        // The prompt counts down 30000 ms in 1000 ms ticks, matching the 30-second timer that
        // workTime() uses to close it.
        mAlertDialog = new CountDownTimerDialog1();
        mAlertDialog.createAlertDialog(this, "请将被学遥控器发射头贴近对准接收器发射头，距离约3CM，并长按被学习的按键1到2S",
                30000, 1000);

        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_STATE);
        // Registered here and unregistered in onDestroy, so results are only handled while this
        // screen exists.
        registerReceiver(receiver, filter);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }


    @Override
    public void OnResponse(String result, int reqId) {

    }

    // Handles the reply to a save request. Cancelling mTimer1 first stops the 10-second timeout
    // from also showing its failure toast. A "type" extra of "1" means success and closes the
    // screen; any other value shows a failure message and leaves the screen open.
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");

            cancelTimer1();
            Util.dismissLoadDialog();
            if (type.equals("1")) {
                ToastUtil.showMessage(getApplicationContext(), "保存成功");
                finish();
            } else {
                ToastUtil.showMessage(getApplicationContext(), "操作失败，请检测红外转发器");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        keyModelDetails.clear();
    }

    protected void dismissDialog() {
        mAlertDialog.dismiss();
    }

    // Timer.cancel drops any task not yet run, so calling this before 30 seconds stops the
    // automatic prompt close.
    protected void cancelTimer() {
        if (mTimer != null)
            mTimer.cancel();
    }

    protected void cancelTimer1() {
        if (mTimer1 != null)
            mTimer1.cancel();
    }

    // Created on the main thread, so the timeout posted from the Timer thread in work1() is shown
    // on the UI thread. Any message counts as a timeout.
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.showMessage(BaseIRActivity.this, "操作失败，请检查设备是否在线");
            cancelTimer1();
            Util.dismissLoadDialog();
        }
    };

    // Shows a loading dialog and, if no UPDATE_STATE reply cancels it within 10 seconds, reports
    // that the device may be offline.
    protected void work1() {
        mTimer1 = new Timer();
        mTimer1.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 10 * 1000);
        Util.showLoadDialog(this, "操作中，请等待");
    }

    // Sends command type 6 with the IR type and key index as strings and the cell id taken from
    // SmartHomeHongwaiChildActivity.
    protected void work() {
        Intent intent = new Intent("smart.control");
        intent.putExtra("type", 6);
        intent.putExtra("irType", typeIndex + "");// 红外类型
        intent.putExtra("currentCellid", SmartHomeHongwaiChildActivity.currentCellid);
        intent.putExtra("mKey", mKey + "");//键
        intent.putExtra("mKeyName", mKeyName);
        sendBroadcast(intent);
        workTime();
    }

    private void workTime() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                dismissDialog();
            }
        }, 30 * 1000);
        mAlertDialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    // Only keys that already have a saved KeyModelDetail get the saved background, but every key
    // gets this screen as its click listener.
    protected void setKeyIsUse(TextView view, KeyModelDetail keyModelDetail) {
        //已设置的按键使用保存后的背景
        if (keyModelDetail != null) {
            view.setBackgroundResource(R.drawable.button_style);
        }
        view.setOnClickListener(this);
    }

    protected void save(final String type) {

        final EditText et=new EditText(this);
        et.setHint("请输入遥控器名称");
        new AlertDialog.Builder(this).setTitle("遥控器名称")
            .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String user=et.getText().toString();
                // An empty name only shows a toast; the dialog closes and nothing is sent.
                if (user.equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "遥控器名称不能为空！" + user, Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent("smart.control");
                    // Command type 11 saves the remote under the entered name and the remoteType
                    // passed in by the caller.
                    intent.putExtra("type", 11);
                    intent.putExtra("uid", "");
                    intent.putExtra("status", 0);
                    intent.putExtra("currentCellid", SmartHomeHongwaiChildActivity.currentCellid);
                    intent.putExtra("remoteName", "" + user);//遥控器名称
                    intent.putExtra("remoteType", "" + type);//遥控器类型
                    sendBroadcast(intent);
                    work1();
                }
            }
        })
            .setNegativeButton("取消", null)
          .show();
    }

}
