/*
 * Lets the user test a just-learned key or accept it and move on, sending smart.control broadcasts
 * and waiting for a reply on UPDATE_STATE. Each button that sends a broadcast then calls work(),
 * which starts a 10-second Timer and shows a loading dialog. A reply cancels the timer and closes
 * the dialog, while expiry posts to handler, which shows a failure toast instead. A type 2 reply
 * records the key in the static BaseIRActivity.keyModelDetails map and finishes, returning to the
 * previous screen.
 */
package com.ra.elinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.model.KeyModelDetail;
import com.ra.util.Util;

import java.util.Timer;
import java.util.TimerTask;

public class StepStudyTestActivity extends BaseActivity implements View.OnClickListener {

    public static String UPDATE_STATE = "UPDATE_MAIN_STEPSTUDYTESTACTIVITY_STATE";
    private int mType = 0;
    private String mKey;
    private String mKeyName;
    private long mId = 0;
    private Timer mTimer;

    /**
     * Stops the pending timeout; mTimer is not cleared, and calling cancel again on the same Timer
     * has no further effect.
     */
    protected void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Starts the reply timeout: after 10000 ms the TimerTask, on the Timer's own thread, posts
     * message 1 to handler so the toast and dialog work happen on the UI thread. Callers send
     * their broadcast first and then call this.
     */
    protected void work() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 10000);

        Util.showLoadDialog(this, "操作中，请等待");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_study_test);
        initViews();
        initDatas();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private void initViews() {

        findViewById(R.id.text_fragment_step_study_test_test).setOnClickListener(this);
        findViewById(R.id.text_fragment_step_study_test_repeat).setOnClickListener(this);
        findViewById(R.id.text_fragment_step_study_test_next).setOnClickListener(this);

        TextView titleName = (TextView) findViewById(R.id.top_tv_name);
        titleName.setText(getString(R.string.str_fragment_step_study_test));
    }

    /**
     * mKey and mKeyName come from the bundle StepStudyTVActivity builds in its receiver and are
     * null if those extras are absent.
     */
    private void initDatas() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_STATE);
        registerReceiver(receiver, filter);
        mType = getIntent().getIntExtra("type", 0);
        mKey = getIntent().getStringExtra("mKey");
        mKeyName = getIntent().getStringExtra("mKeyName");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_fragment_step_study_test_test:
                // Type 3 broadcast carrying the learned key code and the static current cell id
                // from SmartHomeHongwaiChildActivity; a reply or the timeout ends the wait started
                // by work().
                Intent intent = new Intent("smart.control");
                //测试学习的按键
                intent.putExtra("type", 3);
                intent.putExtra("uid", 0);
                intent.putExtra("status", 0);
                intent.putExtra("currentCellid", SmartHomeHongwaiChildActivity.currentCellid);
                intent.putExtra("mKey", mKey);
                sendBroadcast(intent);
                work();
                break;
            case R.id.text_fragment_step_study_test_next:
                // Type 7 carries the key code but no cell id; a later type 2 reply is what stores
                // the key and closes this screen.
                Intent i = new Intent("smart.control");
                i.putExtra("type", 7);
                i.putExtra("uid", 0);
                i.putExtra("status", 0);
                i.putExtra("mKey", mKey);
                sendBroadcast(i);
                work();
                break;
            case R.id.text_fragment_step_study_test_repeat:
                //重复学习
                finish();
                break;
            default:
                break;
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any reply, even of an unknown type, cancels the timeout and closes the dialog; a
            // missing type reads as 0 and falls to default.
            int type = intent.getIntExtra("type", 0);
            cancelTimer();
            Util.dismissLoadDialog();
            switch (type) {
                case 1:
                    ToastUtil.showMessage(getApplicationContext(), "测试成功");
                    break;
                case 2:
                    ToastUtil.showMessage(getApplicationContext(), "上一个保存完毕，请学习下一个");
                    //保存完毕回到初始界面
                    KeyModelDetail detail = new KeyModelDetail(mKey, mKeyName, "", "T");
                    BaseIRActivity.keyModelDetails.put(mKey, detail);
                    finish();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Created during construction on the main thread, so messages posted from the Timer thread are
     * handled on the UI thread; any message is treated as a timeout.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.showMessage(StepStudyTestActivity.this, "操作失败，请检查设备是否在线");
            cancelTimer();
            Util.dismissLoadDialog();
        }
    };
}
