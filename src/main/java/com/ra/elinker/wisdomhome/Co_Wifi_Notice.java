/*
 * Walks the phone through setting up a device that offers its own Wi-Fi access point, then binds
 * that device to the current user. On resume it records the home network's SSID and network id if
 * the server link is up. It then scans for an access point whose SSID carries a fixed prefix and
 * joins it; joining shows the rl_hide panel and stores the device's IP. Confirming a password
 * fetches the device at that IP, scans the device's Wi-Fi list and sends it the home credentials.
 * The phone then rejoins home and, ten seconds later, unbinds and rebinds the device, broadcasting
 * success or fail.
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

public class Co_Wifi_Notice extends Activity implements View.OnClickListener {
    private static final int CONNECT = 0x02;

    private static final int COUNTDOWN = 0x01;

    private static final int WHAT_START_BIND = 6;
    RelativeLayout device_name_confirm, rl_hide, rl_show;
    TextView wifi_config;
    private EntityWifi entityWifi;
    EditText wifi_name;
    EditText device_psw;
    private ApConfig apConfig;
    private ApGetDevice apGetDevice;
    String wifiPass;
    /**
     * Action string of the result broadcast; its "message" extra is set to "success" or "fail" by
     * the bind and unbind callbacks.
     */
    public static String CONNECTIONG = "success";
    private ApScanAndConnect apScanAndConnect;
    /**
     * Only startScan sets this, and only to true: when the phone is already on a device access
     * point or the server link is up. Once set, every later resume starts the scanner.
     */
    private boolean canStart = false;
    /**
     * Network id of the home Wi-Fi, recorded by startScan. The value -1 means none was recorded,
     * so onSetWifi rejoins by SSID, password and security type instead.
     */
    private int oldNetworkId = -1;
    private DeviceBind deviceBind;
    private boolean isUnbindSuccess = false;
    private boolean isBindSuccess = false;
    /**
     * Seconds left for bind and unbind retries. Only the COUNTDOWN message lowers it; startBind
     * starts that countdown.
     */
    private int countdownTime = 60;
    private int connectTime = 20;
    public EntityDevice entityDevice;
    /**
     * SSID of the network the phone was on before switching to the device's access point. It is
     * the network sent to the device and the text pre-filled in wifi_name.
     */
    private String oldSSID;

    /**
     * Address reported by onConnected and later passed to apGetDevice.getDevice. It stays null
     * until an access point has been joined.
     */
    String ip1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.co_wifi_notice);
        rl_hide = (RelativeLayout) findViewById(R.id.rl_hide);
        rl_show = (RelativeLayout) findViewById(R.id.rl_show);
        device_name_confirm = (RelativeLayout) findViewById(R.id.device_name_confirm);
        wifi_config = (TextView) findViewById(R.id.wifi_config);
        wifi_name = (EditText) findViewById(R.id.wifi_name);
        device_psw = (EditText) findViewById(R.id.device_psw);
        device_name_confirm.setOnClickListener(this);
        wifi_config.setOnClickListener(this);
        //左上角的返回按钮
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //右上角叉叉的设置
        findViewById(R.id.btn_back2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_hide.setVisibility(View.INVISIBLE);
            }
        });
        findViewById(R.id.add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转WIFI列表
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * <pre>
         *     初始化apScanAndConnect（AP模式）
         * </pre>
         */
        initApScanAndConnect();
        /**
         * <pre>
         *     开始扫描
         * </pre>
         */
        startScan();
        // oldSSID is only assigned inside startScan, so the call order above matters. If the
        // server link was down or no Wi-Fi info was available, the field may still be null here.
        wifi_name.setText(oldSSID);
    }

    /**
     * <pre>
     *     初始化apScanAndConnect，传入要扫描的SSID参数
     * </pre>
     */
    private void initApScanAndConnect() {
        // The same prefix is tested in startScan to tell whether the phone is already on a
        // device's access point.
        String ssidPrefix = ApConstant.AP_OTHER_DEFAULT_SSID;
        apScanAndConnect = new ApScanAndConnect(App.getContext(), ssidPrefix) {

            @Override
            public void onStartScan() {//开始扫描
            }

            @Override
            public void onScanEmpty() {//扫描为空
            }

            @Override
            public void onStartConnect(String ssid) {//正在链接AP
            }

            /**
             * 连接AP成功(ssid,ip);
             * @param ssid ssid
             * @param ip   ip
             */
            @Override
            public void onConnected(String ssid, String ip) {//显示AP绑定界面
                // Showing rl_hide lets the user type the home password. ip1 keeps the address that
                // onClick later hands to apGetDevice.
                rl_hide.setVisibility(View.VISIBLE);
                MyLogger.jLog().d("ssid=" + ssid + "   ip=" + ip);
                ip1 = ip;

            }

            @Override
            public void onTimeout() {
            }
        };
    }

    private void initApGetDevice() {
        apGetDevice = new ApGetDevice() {
            @Override
            protected void onGetDevice(EntityDevice scannedDevice) {
                // The device record must be stored here because startBind unbinds by its MAC.
                // apConfig is built in onClick before apGetDevice, so it already exists when
                // scanWifi is called.
                entityDevice = scannedDevice;
                MyLogger.jLog().d(entityDevice);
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


    /**
     * <pre>
     *     开始扫描(apScanAndConnect.start())连接AP
     * </pre>
     */
    private void startScan() {
        ApWifiHelper apWifiHelper = new ApWifiHelper(App.getContext());
        WifiInfo wifiInfo = apWifiHelper.getWifiInfo();
        // Three outcomes. If the SSID has the device prefix, scanning may start. If it is another
        // network and the server is connected, that network is remembered and scanning may start.
        // If it is another network and the server is down, a forced reconnect is requested and
        // canStart keeps its previous value. With no Wi-Fi info or a null SSID, nothing changes.
        if (wifiInfo != null) {
            String ssid = apWifiHelper.getSSID();
            if (ssid != null) {
                if (ssid.contains(ApConstant.AP_OTHER_DEFAULT_SSID)) {
                    //已连接到设备的AP热点
                    canStart = true;
                } else {
                    boolean serverConnected = MinaSocket.isServerConnected();//获取服务器连接状态
                    if (serverConnected) {
                        oldSSID = ssid;//记录当前的WIFI网络ＳＳＩＤ
                        oldNetworkId = wifiInfo.getNetworkId();//和networkId
                        canStart = true;
                    } else {
                        Reconnect reconnect = Reconnect.getInstance();//重新连接
                        ReconnectAction reconnectAction = new ReconnectAction();
                        reconnectAction.setForceReconnect(true);
                        reconnectAction.setUid("server");
                        reconnectAction.setReconnectType(0);
                        RequestConfig config = new RequestConfig();
                        config.state = 2;
                        config.type = 0;
                        config.target = 1;
                        reconnectAction.setRequestConfig(config);
                        reconnect.reconnect(reconnectAction);
                    }
                }
            }
        }

        if (canStart) {
            // start runs only if canStart was set, on this resume or an earlier one.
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
            protected void onScanWifi(EntityWifi scannedWifi) {//现场扫描的WiFi列表
                MyLogger.jLog().d();
                String ssid = scannedWifi.getSsid();
                // Only the scanned entry whose SSID equals the remembered home network is used.
                // Its record is kept so onSetWifi can derive the security type, and the home SSID
                // and typed password are sent to the device.
                if (!TextUtils.isEmpty(ssid) && ssid.equals(oldSSID)) {
                    entityWifi = scannedWifi;

                    apConfig.setWifi(oldSSID, wifiPass);
                }
            }

            @Override
            protected void onSetWifi(EntitySetWifiResult entitySetWifiResult) {
                MyLogger.jLog().d(entitySetWifiResult.getResult());
                // A result of 0 leads to rejoining home: by the saved network id when startScan
                // recorded one, otherwise by SSID, password and the security type read from
                // entityWifi. Any other result only shows a toast.
                if (entitySetWifiResult.getResult() == 0) {
                    int networkId = oldNetworkId;
                    ApWifiHelper apWifiHelper = new ApWifiHelper(App.getContext());
                    if (networkId != -1) {
                        apWifiHelper.connectWifi(networkId);
                    } else {
                        entityWifi.getSsid();
                        String securityType = apWifiHelper.getSecurityType(entityWifi);
                        apWifiHelper.connectWifi(oldSSID, wifiPass, securityType);
                    }

                    // Binding runs from the handler on the main thread 10 s after the rejoin is
                    // requested, through WHAT_START_BIND.
                    handler.sendEmptyMessageDelayed(WHAT_START_BIND, 10 * 1000);
                } else {
                    Toast.makeText(getApplicationContext(), "connet internet wifi fail,please connet by yourself", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTimeout() {
                MyLogger.jLog().d();
            }
        };
    }

    /**
     * <pre>
     *     开始绑定设备
     * </pre>
     */
    private void startBind() {

        // Both flags are cleared so each callback acts on this round's first success only; results
        // that arrive after a success are ignored.
        isUnbindSuccess = false;
        isBindSuccess = false;
        // Removing any pending tick before resetting to 60 keeps a single countdown running. The
        // retry branches below stop once it has counted down to 0, about 60 s after this call.
        handler.removeMessages(COUNTDOWN);
        countdownTime = 60;
        handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);

        deviceBind = new DeviceBind() {
            @Override
            public void onBindResult(String uid, long serial, int result) {
                MyLogger.jLog().d("bind result=" + result);
                if (!isBindSuccess) {
                    // On success, the login status is updated and a success broadcast goes out. On
                    // failure, bind is retried 2 s later while countdownTime is above 0; otherwise
                    // a fail broadcast is sent.
                    if (result == 0) {
                        isBindSuccess = true;
                        UserCache.setLoginStatus(getApplicationContext(), UserCache.getCurrentUserName(getApplicationContext()), 0);
                        Intent intent = new Intent(CONNECTIONG);
                        intent.putExtra("message", "success");
                        sendBroadcast(intent);
                    } else {
                        if (countdownTime > 0) {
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
            }
        };

        //解绑结果的接收类
        DeviceUnbind deviceUnbind = new DeviceUnbind() {
            @Override
            public void onUnbindResult(String uid, long serial, int result) {
                MyLogger.jLog().d("unbind result=" + result);
                if (!isUnbindSuccess) {
                    // The device is unbound first, and the bind only starts after the unbind
                    // succeeds. Unbind failures retry every 2 s and send a fail broadcast when
                    // time runs out.
                    if (result == 0) {
                        isUnbindSuccess = true;
                        deviceBind.bind(App.getContext(), uid);
                        MyLogger.jLog().d("start bind");
                        // Login status is set twice: once for the uid from the result and once for
                        // the current user name.
                        UserCache.setLoginStatus(getApplicationContext(), uid, 0);
                        UserCache.setLoginStatus(getApplicationContext(), UserCache.getCurrentUserName(getApplicationContext()), 0);

                    } else {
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

        // The chain only starts when onGetDevice has supplied a device; unbinding is keyed by its
        // MAC. If entityDevice is null, no bind and no broadcast happen.
        if (entityDevice != null) {
            deviceUnbind.unBind(App.getContext(), entityDevice.getMac());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_name_confirm:
                // The home SSID is shown again and the typed password stored. An empty password
                // stops here with a prompt.
                wifi_name.setText(oldSSID);
                wifiPass = device_psw.getText().toString();
                if (!TextUtils.isEmpty(wifiPass)) {
                    // apConfig must exist before apGetDevice fetches, because onGetDevice calls
                    // apConfig.scanWifi. Co_Connect opens right away, without waiting for the
                    // lookup result.
                    initApConfig();
                    initApGetDevice();
                    apGetDevice.getDevice(ip1);
                    startActivity(new Intent(this, Co_Connect.class));
                } else {
                    Toast.makeText(this, "请输入WiFi密码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.wifi_config:
                // Shows the same panel that onConnected reveals.
                rl_hide.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Built on the main thread during construction, so every message here, including the posted
     * bind and unbind retries, runs on the main thread.
     */
    Handler handler = new Handler() {
        // cmd发送定时器
        @Override
        public void handleMessage(Message msg) {
            MyLogger.jLog().d("what=" + msg.what);
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNTDOWN: {
                    // Uses post-decrement. Starting from 60, each tick re-arms while the old value
                    // is above 0, so after 60 ticks the field reads 0 and retries stop; the 61st
                    // tick leaves -1 and does not re-arm.
                    if (countdownTime-- > 0) {
                        handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    }
                }
                break;

                case CONNECT: {
                    // Same post-decrement pattern, starting from connectTime's initial 20.
                    if (connectTime-- > 0) {
                        handler.sendEmptyMessageDelayed(CONNECT, 1000);
                    }
                }
                break;


                case WHAT_START_BIND: {//延时执行绑定动作
                    startBind();
                }
                break;

                default:
                    break;
            }
        }
    };

}
