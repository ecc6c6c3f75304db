/*
 * Shows a TV remote screen whose buttons send learned keys through the device passed in by the
 * intent. onCreate registers a result receiver and requests the learned key list for that device.
 * OnResponse fills keyModelContor, and initKeys, which also runs on each resume, hands every
 * button's entry to setKeyIsUse. A press stores its key code in the inherited mKey and calls
 * workDevice, which broadcasts a send request only for learned keys, then starts a ten-second
 * timeout with a loading dialog. Either a result broadcast or the timeout ends the wait.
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
import com.ra.elinker.vo.RsSmartIRList;
import com.ra.elinker.vo.SmartControl;
import com.ra.elinker.vo.SmartIR;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;
import com.ra.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceKnowTVActivity extends BaseIRActivity {
    TextView titleName;
    SmartControl smartControl;
    /**
     * Action the receiver listens for; it reads a "type" string extra, where "1" is reported as
     * success and any other value as failure.
     */
    public static String UPDATE_STATE = "UPDATE_MAIN_DEVICEKNOWTVACTIVITY_STATE";
    /**
     * Learned keys from the server, keyed by the decimal string of the key code, such as "8203"
     * for the power button; a code missing here counts as not learned.
     */
    public Map<String, KeyModelDetail> keyModelContor = new HashMap<>();
    /**
     * Pending timeout for the current send; created by work and stopped by cancelTimer.
     */
    private Timer mTimer;
    @Override
    protected void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
    @Override
    protected void work() {
        // One-shot: after 10 * 1000 = 10,000 ms the task posts message 1 to handler, which reports
        // failure unless a result broadcast cancelled the timer first. The task runs on the
        // timer's own thread, so it only sends a message and leaves the UI work to handler.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 10 * 1000);
        // The dialog stays up until the receiver or the timeout handler dismisses it.
        Util.showLoadDialog(this, "操作中，请等待");
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            // A result arrived, so the timeout is stopped before it can report failure, and the
            // loading dialog is closed.
            cancelTimer();
            Util.dismissLoadDialog();
            if (type.equals("1")) {
                ToastUtil.showMessage(getApplicationContext(), "操作成功");
            }
            else {
                ToastUtil.showMessage(getApplicationContext(), "操作失败，请检测红外转发器");
            }
        }
    };

    /**
     * Receives the timeout message without checking its contents, so any message here counts as a
     * timeout. It is built during field setup on the main thread, so handleMessage runs there and
     * may touch the UI.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtil.showMessage(DeviceKnowTVActivity.this, "操作失败，请检查设备是否在线");
            cancelTimer();
            Util.dismissLoadDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_know_tv);
        typeIndex = 1;

        initViews();
        // Registered before the key list is requested and kept until onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_STATE);
        registerReceiver(receiver, filter);
        initDatas();
    }

    /*
    * 初始化键解码信息
    * */
    @Override
    protected void onResume() {
        super.onResume();
        // The first call after onCreate may find keyModelContor still empty because the reply has
        // not been handled yet; OnResponse calls initKeys again after filling it.
        initKeys();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate; cancelling keeps a pending
        // timeout from posting to a closed screen.
        unregisterReceiver(receiver);
        cancelTimer();
    }

    private void initViews() {
        titleName = (TextView) findViewById(R.id.top_tv_name);
        findViewById(R.id.regis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceKnowTVActivity.this.finish();
            }
        });
    }

    private void initDatas() {
        // smartControl must be in the launching intent; its cell id and UID select the device here
        // and are reused by workDevice for every send.
        smartControl = (SmartControl) getIntent().getSerializableExtra("smartControl");
        String INDOORUNITID = PrefrenceUtils.getStringUser("INDOORUNITID", this);
        long timeDate = System.currentTimeMillis();
        String timestamp = "" + timeDate;
        // The indoor unit id is signed together with this timestamp, and the same timestamp string
        // is sent with the key, so both must come from this one clock reading. Request id 1 is the
        // only one OnResponse handles.
        String key = c2BHttpRequest.getKey("" + INDOORUNITID, timestamp);
        c2BHttpRequest.getHttpResponse("http://www.community-service.example:8080/hxcloud/appIndoorUnit/getEtAndEtKey.do?INDOORUNITID=" + INDOORUNITID + "&CELLID=" + smartControl.getCELLID() + "&UID=" + smartControl.getUID() + "&FKEY=" + key + "&TIMESTAMP=" + timestamp, 1);
    }


    /**
     * Binds each remote button to this activity's onClick and gives setKeyIsUse the learned entry
     * for its key code, or null when that code is not in keyModelContor. Each code here must match
     * the one onClick assigns for the same view, or the entry checked here would differ from the
     * key the button sends.
     */
    private void initKeys() {
        TextView textViewPower = (TextView) findViewById(R.id.text_fragment_step_study_tv_power);
        textViewPower.setOnClickListener(this);
        // This local mKey shadows the inherited field, so these lookups leave the key chosen by
        // the last press untouched.
        int mKey = 8203;
        KeyModelDetail detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewPower, detail);

        TextView textView1 = (TextView) findViewById(R.id.text_fragment_step_study_tv_1);
        mKey = 8207;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textView1, detail);

        TextView textView2 = (TextView) findViewById(R.id.text_fragment_step_study_tv_2);
        mKey = 8209;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textView2, detail);

        TextView textView3 = (TextView) findViewById(R.id.text_fragment_step_study_tv_3);
        mKey = 8211;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textView3, detail);

        TextView textViewMute = (TextView) findViewById(R.id.text_fragment_step_study_tv_mute);
        mKey = 8205;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewMute, detail);

        TextView textView4 = (TextView) findViewById(R.id.text_fragment_step_study_tv_4);
        mKey = 8213;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textView4, detail);

        TextView textView5 = (TextView) findViewById(R.id.text_fragment_step_study_tv_5);
        mKey = 8215;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textView5, detail);

        TextView textView6 = (TextView) findViewById(R.id.text_fragment_step_study_tv_6);
        mKey = 8217;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textView6, detail);

        TextView textViewMenu = (TextView) findViewById(R.id.text_fragment_step_study_tv_menu);
        mKey = 8197;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewMenu, detail);

        TextView textView7 = (TextView) findViewById(R.id.text_fragment_step_study_tv_7);
        mKey = 8219;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textView7, detail);

        TextView textView8 = (TextView) findViewById(R.id.text_fragment_step_study_tv_8);
        mKey = 8221;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textView8, detail);

        TextView textView9 = (TextView) findViewById(R.id.text_fragment_step_study_tv_9);
        mKey = 8223;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textView9, detail);

        TextView textViewOk = (TextView) findViewById(R.id.text_fragment_step_study_tv_ok);
        mKey = 8233;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewOk, detail);

        TextView textViewSelect = (TextView) findViewById(R.id.text_fragment_step_study_tv_select);
        mKey = 8225;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewSelect, detail);

        TextView textView0 = (TextView) findViewById(R.id.text_fragment_step_study_tv_0);
        mKey = 8227;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textView0, detail);

        TextView textViewAV = (TextView) findViewById(R.id.text_fragment_step_study_tv_av);
        mKey = 8229;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewAV, detail);

        TextView textViewBack = (TextView) findViewById(R.id.text_fragment_step_study_tv_back);
        mKey = 8231;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewBack, detail);

        TextView textViewVolAdd = (TextView) findViewById(R.id.text_fragment_step_study_tv_vol_add);
        mKey = 8201;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewVolAdd, detail);

        TextView textViewChAdd = (TextView) findViewById(R.id.text_fragment_step_study_tv_ch_add);
        mKey = 8195;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewChAdd, detail);

        TextView textViewVolSub = (TextView) findViewById(R.id.text_fragment_step_study_tv_vol_sub);
        mKey = 8193;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewVolSub, detail);

        TextView textViewChSub = (TextView) findViewById(R.id.text_fragment_step_study_tv_ch_sub);
        mKey = 8199;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewChSub, detail);

        //上下左右
        TextView textViewTVUp = (TextView) findViewById(R.id.text_fragment_step_study_tv_up);
        mKey = 8235;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewTVUp, detail);

        TextView textViewTVLeft = (TextView) findViewById(R.id.text_fragment_step_study_tv_left);
        mKey = 8237;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewTVLeft, detail);

        TextView textViewTVRight = (TextView) findViewById(R.id.text_fragment_step_study_tv_right);
        mKey = 8239;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewTVRight, detail);

        TextView textViewTVDown = (TextView) findViewById(R.id.text_fragment_step_study_tv_down);
        mKey = 8241;
        detail = keyModelContor.get("" + mKey);
        setKeyIsUse(textViewTVDown, detail);

    }

    @Override
    public void onClick(View v) {
        // Each case stores the key code and its display name in the inherited mKey and mKeyName
        // before workDevice reads mKey; a view with no case does nothing.
        switch (v.getId()) {
            case R.id.text_fragment_step_study_tv_power:
                // Example: a power press sets mKey to 8203, and workDevice looks up "8203" and
                // sends only if the server returned a key with that ETKEY.
                mKey = 8203;
                mKeyName = getString(R.string.str_other_power);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_1:
                mKey = 8207;
                mKeyName = getString(R.string.str_num_1);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_2:
                mKey = 8209;
                mKeyName = getString(R.string.str_num_2);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_3:
                mKey = 8211;
                mKeyName = getString(R.string.str_num_3);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_mute:
                mKey = 8205;
                mKeyName = getString(R.string.str_other_mute);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_4:
                mKey = 8213;
                mKeyName = getString(R.string.str_num_4);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_5:
                mKey = 8215;
                mKeyName = getString(R.string.str_num_5);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_6:
                mKey = 8217;
                mKeyName = getString(R.string.str_num_6);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_menu:
                mKey = 8197;
                mKeyName = getString(R.string.str_other_menu);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_7:
                mKey = 8219;
                mKeyName = getString(R.string.str_num_7);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_8:
                mKey = 8221;
                mKeyName = getString(R.string.str_num_8);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_9:
                mKey = 8223;
                mKeyName = getString(R.string.str_num_9);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_ok:
                mKey = 8233;
                mKeyName = getString(R.string.str_other_ok);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_select:
                mKey = 8225;
                mKeyName = getString(R.string.str_other_select);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_0:
                mKey = 8227;
                mKeyName = getString(R.string.str_num_0);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_av:
                mKey = 8229;
                mKeyName = getString(R.string.str_other_av);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_back:
                mKey = 8231;
                mKeyName = getString(R.string.str_other_back);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_vol_add:
                mKey = 8201;
                mKeyName = getString(R.string.str_other_voladd);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_ch_add:
                mKey = 8195;
                mKeyName = getString(R.string.str_other_chadd);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_vol_sub:
                mKey = 8193;
                mKeyName = getString(R.string.str_other_volsub);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_ch_sub:
                mKey = 8199;
                mKeyName = getString(R.string.str_other_chsub);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_up:
                mKey = 8235;
                mKeyName = getString(R.string.str_dir_up);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_left:
                mKey = 8237;
                mKeyName = getString(R.string.str_dir_left);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_right:
                mKey = 8239;
                mKeyName = getString(R.string.str_dir_right);
                workDevice();
                break;
            case R.id.text_fragment_step_study_tv_down:
                mKey = 8241;
                mKeyName = getString(R.string.str_dir_down);
                workDevice();
                break;
            default:
                break;
        }
    }

    private void workDevice() {
        // Only keys the server returned can be sent; an unlearned key shows a toast and starts no
        // timeout or dialog.
        KeyModelDetail detail = keyModelContor.get("" + mKey);
        if (detail != null) {
            // The "smart.control" broadcast carries type 9, status 0, the device's uid and cell
            // id, and the key code as a string. The wait then ends either at the receiver
            // registered in onCreate or at the timeout.
            Intent intent = new Intent("smart.control");
            intent.putExtra("type", 9);
            intent.putExtra("uid", smartControl.getUID());
            intent.putExtra("status", 0);
            intent.putExtra("currentCellid", smartControl.getCELLID());
            intent.putExtra("mKey", "" + mKey);
            sendBroadcast(intent);
            // Called after sending, so the timeout and the loading dialog cover this press.
            work();
        } else {
            ToastUtil.showMessage(this, "当前按键没有学习");
        }
    }

    @Override
    public void OnResponse(String result, int reqId) {
        if (result != null) {
            // Only request 1, the key list, is handled; the reply counts as usable only when its
            // code is "101", and otherwise its message is shown as a toast.
            if (reqId == 1) {
                RsSmartIRList baseModel = DataPaser.json2Bean(result, RsSmartIRList.class);
                String code = baseModel.getCode();
                if ("101".equals(code)) {
                    // Only the first data element is used. Entries are keyed by ETKEY, so a
                    // repeated key code keeps the last one, and keys already in the map stay
                    // unless replaced. Example: details with ETKEY "8203" and "8207" enable the
                    // power and 1 buttons.
                    if (baseModel.getData().size() > 0 && baseModel.getData().get(0).getDetail() != null) {
                        for (KeyModelDetail detail : baseModel.getData().get(0).getDetail()) {
                            keyModelContor.put(detail.ETKEY, detail);
                        }
                        // Refreshes the buttons now that the map holds the learned keys, since
                        // onResume may have run before the reply arrived.
                        initKeys();
                    }
                } else {
                    ToastUtil.showMessage(this, baseModel.getMsg());
                }
            }
        }
    }


}
