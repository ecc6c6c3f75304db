/*
 * Walks a device through Wi-Fi setup over its access point, then binds it. On each resume it
 * checks the phone's current Wi-Fi and, if allowed, scans for and joins the device AP. Joining
 * shows the setup panel and stores the phone's local IP. Confirming a password queries the device
 * at that IP, has it scan for the remembered home SSID, and sends that SSID and password. Once the
 * device accepts, the phone rejoins the home network, and 10 s later handler message 6 runs
 * startBind. startBind unbinds the device by MAC, then binds it, retrying every 2 s within a
 * 60-tick countdown, and reports the outcome as a broadcast.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlavex.homemate.ap.ApConfig;
import com.zenlavex.homemate.ap.ApConstant;
import com.zenlavex.homemate.ap.ApGetDevice;
import com.zenlavex.homemate.ap.ApScanAndConnect;
import com.zenlavex.homemate.ap.ApWifiHelper;
import com.zenlavex.homemate.ap.EntityDevice;
import com.zenlavex.homemate.ap.EntitySetWifiResult;
import com.zenlavex.homemate.ap.EntityWifi;
import com.zenlavex.homemate.core.reconnect.Reconnect;
import com.zenlavex.homemate.core.reconnect.ReconnectAction;
import com.zenlavex.homemate.model.DeviceBind;
import com.zenlavex.homemate.model.DeviceUnbind;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.socket.MinaSocket;
import com.zenlavex.homemate.util.MyLogger;
import com.ra.app.App;
import com.ra.elinker.R;

public class FormalinNetNotice extends Activity implements View.OnClickListener {
    RelativeLayout rl_show;
    RelativeLayout device_name_confirm;
    RelativeLayout rl_hide;
    TextView wifi_config;
    EditText wifi_name;
    EditText device_psw;
    /**
     * canStart gates scanning in startScan. Nothing resets it to false, so once set it stays true
     * for later resumes.
     */
    private boolean canStart = false;
    private ApScanAndConnect apScanAndConnect;
    String ip1;
    /**
     * entityDevice is filled by the ApGetDevice callback; startBind reads its MAC and sends
     * nothing while it is null.
     */
    public EntityDevice entityDevice;
    String wifiPass;
    private EntityWifi entityWifi;
    /**
     * oldSSID and oldNetworkId record the network the phone was on when startScan found the server
     * connected; -1 means no network id was recorded.
     */
    private String oldSSID;
    private int oldNetworkId = -1;
    /**
     * 是否取消绑定
     */
    private boolean isUnbindSuccess = false;
    /**
     * 是否绑定成功
     */
    private boolean isBindSuccess = false;
    private ApConfig apConfig;
    private ApGetDevice apGetDevice;
    private DeviceBind deviceBind;
    /**
     * 倒计时次数
     */
    private int countdownTime = 60;
    /**
     * 最大连接时间
     */
    private int connectTime = 20;

    /**
     * COUNTDOWN is posted by startBind and bounds its retries. Nothing shown posts CONNECT.
     */
    private static final int COUNTDOWN = 1;

    private static final int CONNECT = 2;

    /**
     * This value is the broadcast action; the "message" extra carries "success" or "fail".
     */
    public static String CONNECTIONG = "success";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.formalin_net_notice);

        rl_hide = (RelativeLayout) findViewById(R.id.rl_hide);
        rl_show = (RelativeLayout) findViewById(R.id.rl_show);
        device_name_confirm = (RelativeLayout) findViewById(R.id.device_name_confirm);
        wifi_config = (TextView) findViewById(R.id.wifi_config);
        wifi_name = (EditText) findViewById(R.id.wifi_name);
        device_psw = (EditText) findViewById(R.id.device_psw);
        device_name_confirm.setOnClickListener(this);
        wifi_config.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_back2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second back button only hides the setup panel with INVISIBLE, which keeps
                // its layout space, and stays on this screen.
                rl_hide.setVisibility(View.INVISIBLE);
            }
        });

        findViewById(R.id.add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens the system Wi-Fi settings; when the user returns, onResume runs again and
               // repeats the scan.
               startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new ApScanAndConnect is built on every resume before startScan uses it.
        initApScanAndConnect();
        startScan();
        // Shows the remembered home SSID, if one was recorded.
        wifi_name.setText(oldSSID);
    }

    private void initApScanAndConnect() {
        // The scanner looks for ApConstant.AP_OTHER_DEFAULT_SSID. Only onConnected acts; the other
        // callbacks are empty.
        apScanAndConnect = new ApScanAndConnect(App.getContext(), ApConstant.AP_OTHER_DEFAULT_SSID) {

            @Override
            public void onStartScan() {

            }

            @Override
            public void onScanEmpty() {

            }

            @Override
            public void onStartConnect(String ssid) {

            }

            @Override
            public void onConnected(String ssid, String localIP) {
                // Joining the device AP shows the password panel, and localIP is kept in ip1 for
                // the device query on confirm.
                rl_hide.setVisibility(View.VISIBLE);
                MyLogger.jLog().d("ssid=" + ssid + "   ip=" + localIP);
                ip1=localIP;
            }

            @Override
            public void onTimeout() {

            }
        };

    }

    private void initApGetDevice() {
        apGetDevice = new ApGetDevice() {

            @Override
            protected void onGetDevice(EntityDevice device) {
                entityDevice = device;
                MyLogger.jLog().d(entityDevice);
                // The device's Wi-Fi scan starts only after the device answers. It needs apConfig,
                // which onClick creates before calling getDevice.
                apConfig.scanWifi();
            }

            @Override
            public void onConnectFail() {
                MyLogger.jLog().d();
            }

            @Override
            public void onSendFail() {
                MyLogger.jLog().d();
            }

            @Override
            public void onTimeout() {
                MyLogger.jLog().d();
            }
        };
    }

    private void startScan() {
        ApWifiHelper apWifiHelper = new ApWifiHelper(App.getContext());
        WifiInfo wifiInfo = apWifiHelper.getWifiInfo();
        if (wifiInfo != null) {
            String ssid = apWifiHelper.getSSID();
            if (ssid != null) {
                // An SSID containing the device AP name means the phone is already on it, so
                // scanning may start without recording a home network.
                if (ssid.contains(ApConstant.AP_OTHER_DEFAULT_SSID)) {
                    canStart = true;
                } else {
                    // On another network with the server socket connected, that network becomes
                    // the one to restore after setup.
                    if (MinaSocket.isServerConnected()) {
                        oldNetworkId = wifiInfo.getNetworkId();
                        this.oldSSID = ssid;
                        canStart = true;
                    } else {
                        // When the server is not connected, a forced server reconnect is requested
                        // and canStart is left as it was, so this resume starts no scan unless an
                        // earlier check set it.
                        Reconnect reconnect = Reconnect.getInstance();
                        ReconnectAction reconnectAction = new ReconnectAction();
                        reconnectAction.setForceReconnect(true);
                        reconnectAction.setUid("server");
                        reconnectAction.setReconnectType(0);
                        RequestConfig requestConfig = new RequestConfig();
                        requestConfig.state = 2;
                        requestConfig.type = 0;
                        requestConfig.target = 1;
                        reconnectAction.setRequestConfig(requestConfig);
                        reconnect.reconnect(reconnectAction);
                    }
                }
            }
        }
        if (canStart) {
            apScanAndConnect.start();
        }
    }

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
            protected void onScanWifi(EntityWifi wifi) {
                MyLogger.jLog().d();
                String ssid = wifi.getSsid();
                // Only a scanned network whose SSID equals oldSSID is sent to the device. With
                // oldSSID null nothing matches and setWifi is never called.
                if (!TextUtils.isEmpty(ssid) && ssid.equals(oldSSID)) {
                    entityWifi = wifi;
                    apConfig.setWifi(oldSSID, wifiPass);
                }
            }

            @Override
            protected void onSetWifi(EntitySetWifiResult entitySetWifiResult) {
                MyLogger.jLog().d(entitySetWifiResult.getResult());
                // Result 0 counts as accepted. The phone rejoins the saved network by its id if
                // one was recorded; otherwise it uses the SSID, the password and the security type
                // read from the matched scan result.
                if (entitySetWifiResult.getResult() == 0) {
                    ApWifiHelper apWifiHelper = new ApWifiHelper(App.getContext());
                    String securityType;
                    if (oldNetworkId != -1) {
                        apWifiHelper.connectWifi(oldNetworkId);
                    } else {
                        entityWifi.getSsid();
                        securityType = apWifiHelper.getSecurityType(entityWifi);
                        apWifiHelper.connectWifi(oldSSID, wifiPass, securityType);
                    }
                    // Binding starts through message 6 ten seconds later. Any other result only
                    // shows a toast asking the user to connect by hand.
                    handler.sendEmptyMessageDelayed(6, 10000);
                } else
                    Toast.makeText(getApplicationContext(), "connet internet wifi fail,please connet by yourself", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTimeout() {
                MyLogger.jLog().d();
            }
        };
    }

    /**
     * Because it is built as a field, the handler uses the looper of the thread that creates the
     * activity, and each message logs its what value before dispatch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyLogger.jLog().d("what=" + msg.what);
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNTDOWN:
                    // The post-decrement compares the old value. Starting at 60, ticks continue
                    // one second apart until 0 is checked, which leaves countdownTime at -1 after
                    // about 61 ticks. Retries test countdownTime > 0, so they stop after about 60
                    // s.
                    if (countdownTime-- > 0) {
                        handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    }
                    break;
                case CONNECT:
                    if (connectTime-- > 0) {
                        handler.sendEmptyMessageDelayed(CONNECT, 1000);
                    }
                    break;
                case 6:
                    startBind();
                    break;
            }
        }

    };

    private void startBind() {
        // Both success flags and the countdown are reset for a new run. removeMessages runs first
        // so that two countdown chains never tick together.
        isUnbindSuccess = false;
        isBindSuccess = false;
        handler.removeMessages(COUNTDOWN);
        countdownTime = 60;
        handler.sendEmptyMessage(COUNTDOWN);
        deviceBind = new DeviceBind() {

            @Override
            public void onBindResult(String uid, long serial, int result) {
                MyLogger.jLog().d("bind result=" + result);
                // isBindSuccess lets only the first success count; later results, including
                // retries still pending, are ignored.
                if (!isBindSuccess) {
                    if (result == 0) {
                        isBindSuccess = true;
                        // On success, status 0 is stored for the current user name and the
                        // "success" broadcast is sent.
                        UserCache.setLoginStatus(getApplicationContext(), UserCache.getCurrentUserName(getApplicationContext()), 0);
                        Intent intent = new Intent(CONNECTIONG);
                        intent.putExtra("message", "success");
                        sendBroadcast(intent);
                    } else {
                        // countdownTime is lowered by COUNTDOWN messages started in startBind, so
                        // retries continue as long as it stays above 0.
                        if (countdownTime > 0) {
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // This bind is the DeviceBind instance's own method, called
                                    // again with the uid from the failed result.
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
            }

        };
        // Unbinding runs first, and only its first success starts the bind, using the uid reported
        // in the unbind result.
        DeviceUnbind deviceUnbind = new DeviceUnbind() {

            @Override
            public void onUnbindResult(String uid, long serial, int result) {
                MyLogger.jLog().d("unbind result=" + result);
                if (!isUnbindSuccess) {
                    if (result == 0) {
                        isUnbindSuccess = true;
                        deviceBind.bind(App.getContext(), uid);
                        MyLogger.jLog().d("start bind");
                        // Status 0 is stored under both that uid and the current user name.
                        UserCache.setLoginStatus(getApplicationContext(), uid, 0);
                        UserCache.setLoginStatus(getApplicationContext(), UserCache.getCurrentUserName(getApplicationContext()), 0);
                    } else {
                        // A failed unbind retries every 2 s under the same countdown as bind, and
                        // sends the "fail" broadcast once the countdown runs out.
                        if (countdownTime > 0) {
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
            }
        };
        // The device is identified by its MAC. Without a device reply nothing is sent and no
        // broadcast follows, though the countdown still ticks.
        if (entityDevice != null) {
            deviceUnbind.unBind(App.getContext(), entityDevice.getMac());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi_config:
                rl_hide.setVisibility(View.VISIBLE);
                break;
            case R.id.device_name_confirm:
                wifi_name.setText(oldSSID);
                // The password read here is used later by onScanWifi and onSetWifi; an empty one
                // shows a toast and starts nothing.
                wifiPass = device_psw.getText().toString();
                if (!TextUtils.isEmpty(wifiPass)) {
                    // apConfig must exist before getDevice, because onGetDevice calls
                    // apConfig.scanWifi. FormalinConnect opens right away, before the device has
                    // answered.
                    initApConfig();
                    initApGetDevice();
                    apGetDevice.getDevice(ip1);
                    startActivity(new Intent(this, FormalinConnect.class));
                } else
                    Toast.makeText(this, "请输入WiFi密码", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
