/*
 * Sends Wi-Fi credentials to a device over its access-point link and then rebinds the device. The
 * ApConfig callbacks built in initApConfig wait for a scan result whose SSID equals oldSSID and
 * send that SSID with wifiPass to the device. On a zero result they switch the phone back to its
 * own network and post message 6 after 10 s. Message 6 restarts a 60-second countdown and calls
 * startBind. startBind unbinds the device by MAC, binds it once the unbind succeeds, retries
 * either step every 2 s while the countdown is above zero, and broadcasts the outcome.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavex.homemate.ap.ApConfig;
import com.zenlavex.homemate.ap.ApGetDevice;
import com.zenlavex.homemate.ap.ApScanAndConnect;
import com.zenlavex.homemate.ap.ApWifiHelper;
import com.zenlavex.homemate.ap.EntityDevice;
import com.zenlavex.homemate.ap.EntitySetWifiResult;
import com.zenlavex.homemate.ap.EntityWifi;
import com.zenlavex.homemate.model.DeviceBind;
import com.zenlavex.homemate.model.DeviceUnbind;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;
import com.ra.app.App;
import com.ra.elinker.R;

public class FormalinWifi extends Activity {
    RelativeLayout rl_show, rl_hide;
    RelativeLayout device_name_confirm;
    TextView wifi_config;
    EditText wifi_name;
    EditText device_psw;
    String wifiPass;

    private EntityWifi entityWifi;
    private ApConfig apConfig;
    private ApGetDevice apGetDevice;
    private ApScanAndConnect apScanAndConnect;
    public EntityDevice entityDevice;
    private String oldSSID;
    private boolean canStart = false;
    private DeviceBind deviceBind;

    private Button btn;
    private static final int COUNTDOWN = 1;
    private static final int CONNECT = 2;
    /**
     * Both outcomes use this one broadcast action. Receivers must read the "message" extra, which
     * is "success" or "fail".
     */
    public static String CONNECTIONG = "success";
    /**
     * -1 means no saved network id, which makes onSetWifi reconnect by SSID and password instead.
     */
    private int oldNetworkId = -1;
    private boolean isUnbindSuccess = false;
    private boolean isBindSuccess = false;

    /**
     * Seconds left for the unbind and bind retries. Message 6 resets it to 60 and the COUNTDOWN
     * messages decrement it.
     */
    private int countdownTime = 60;
    private int connectTime = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formalin_wifi);
    }

    /**
     * 初始化ApConfig的回调
     */
    private void initApConfig() {

        apConfig = new ApConfig() {

            @Override
            public void onConnectFail() {
                MyLogger.jLog().d();
            }

            @Override
            public void onSendFail() {
                MyLogger.jLog().d();
            }

            @Override
            protected void onScanWifi(EntityWifi entityWifi) {
                MyLogger.jLog().d();
                // 判断该wifi ssid是否为给定的
                String ssid = entityWifi.getSsid();
                // Only the scan entry for oldSSID triggers setWifi and all others are ignored; an
                // empty SSID never matches.
                if (!TextUtils.isEmpty(ssid) && ssid.equals(oldSSID)) {
                    FormalinWifi.this.entityWifi = entityWifi;
                    apConfig.setWifi(oldSSID, wifiPass);
                }
            }

            @Override
            protected void onSetWifi(EntitySetWifiResult entitySetWifiResult) {
                int result = entitySetWifiResult.getResult();
                MyLogger.jLog().d(result);
                if (result == 0) {// 设备连接上路由器成功
                    // 切换网络
                    ApWifiHelper apWifiHelper = new ApWifiHelper(App.getContext());
                    // The SSID fallback takes its security type from the scanned entityWifi, so
                    // that path relies on onScanWifi having found a match first.
                    if (oldNetworkId != -1) {
                        apWifiHelper.connectWifi(oldNetworkId);
                    } else {

                        String macSSID = entityWifi.getSsid();
                        String securityType = apWifiHelper.getSecurityType(entityWifi);
                        apWifiHelper.connectWifi(oldSSID, wifiPass, securityType);
                    }
                    // Binding starts 10 s later, after the switch back to the phone's own network
                    // has been requested.
                    handler.sendEmptyMessageDelayed(6, 10000);

                } else {// 设备连接路由器失败，请用户自行连接设备到路由器
                    Toast.makeText(getApplicationContext(), "connet internet wifi fail,please connet by yourself", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTimeout() {
                MyLogger.jLog().d();
            }
        };
    }

    private void startBind() {
        // 切换当前主机状态
        isUnbindSuccess = false;
        // Both flags are reset so a new round accepts results again. Once a flag is set, later
        // callbacks of that kind are ignored.
        isBindSuccess = false;
        deviceBind = new DeviceBind() {

            @Override
            public void onBindResult(String uid, long serial, int result) {
                MyLogger.jLog().d("bind result=" + result);
                if (!isBindSuccess) {
                    // Only the first successful bind sets the login status and broadcasts
                    // "success".
                    if (result == 0) {
                        isBindSuccess = true;
                        UserCache.setLoginStatus(getApplicationContext(), UserCache.getCurrentUserName(getApplicationContext()), 0);
                        Intent intent = new Intent(CONNECTIONG);
                        intent.putExtra("message", "success");
                        sendBroadcast(intent);
                    } else if (countdownTime > 0) {
                        // Inside this anonymous class, bind resolves to this DeviceBind's own
                        // method, so the retry runs on the same object and passes the same
                        // isBindSuccess check.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                bind(App.getContext(), uid);
                            }
                        }, 2000);
                    } else {
                        Intent intent = new Intent(CONNECTIONG);
                        intent.putExtra("message", "fail");
                        sendBroadcast(intent);
                    }
                }
            }
        };

        DeviceUnbind deviceUnbind = new DeviceUnbind() {

            @Override
            public void onUnbindResult(String uid, long serial, int result) {
                MyLogger.jLog().d("unbind result=" + result);
                // A failed unbind is retried every 2 s while the countdown lasts. After that a
                // fail broadcast is sent and bind never starts.
                if (!isUnbindSuccess) {
                    if (result == 0) {
                        isUnbindSuccess = true;
                        // Binding is started only from here, so it never runs before a successful
                        // unbind.
                        deviceBind.bind(App.getContext(), uid);
                        MyLogger.jLog().d("start bind");
                        UserCache.setLoginStatus(getApplicationContext(), uid, 0);
                        UserCache.setLoginStatus(getApplicationContext(), UserCache.getCurrentUserName(getApplicationContext()), 0);
                    } else if (countdownTime > 0) {
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                unBind(App.getContext(), uid);
                            }
                        }, 2000);
                    } else {
                        Intent intent = new Intent(CONNECTIONG);
                        intent.putExtra("message", "fail");
                        sendBroadcast(intent);
                    }
                }
            }
        };
        // With no entityDevice nothing is sent and no broadcast follows; the countdown simply runs
        // out.
        if (null != entityDevice) {
            deviceUnbind.unBind(App.getContext(), entityDevice.getMac());
        }

    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            MyLogger.jLog().d("what=" + msg.what);
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNTDOWN:// 当60s倒计时结束没有连接成功则认为失败
                    // Post-decrement: starting from 60, the message reschedules itself 60 times at
                    // one-second intervals and stops with countdownTime at -1. The retry checks
                    // see it drop to 0 after about 60 s.
                    if (countdownTime-- > 0) {
                        handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    }
                    break;
                case CONNECT:// 连接wifi
                    // Same self-rescheduling count for connectTime, starting from 20.
                    if (connectTime-- > 0) {
                        handler.sendEmptyMessageDelayed(CONNECT, 1000);
                    }

                    break;

                case 6:
                    // Pending COUNTDOWN messages are removed first so that two tick chains never
                    // run at once and drain the counter twice as fast.
                    handler.removeMessages(COUNTDOWN);
                    countdownTime = 60;
                    handler.sendEmptyMessage(COUNTDOWN);
                    startBind();
                    break;

            }
        }
    };
}
