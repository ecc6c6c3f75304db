package com.ra.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.velravik.video.sdk.Velravik;
import com.videogo.openapi.EZOpenSDK;
import com.zenlavex.homemate.api.ZenlavexApi;
import com.yzxIM.IMManager;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleDevice;
import cn.com.heaton.blelibrary.ble.callback.BleConnCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;

/**
 * The application: starts the smart-home SDK; holds the context, the signed-in account and screen
 * size the screens share, and the Bluetooth door, whose finds, connections and received bytes go
 * out as broadcasts.
 */
public class App extends Application {
    /** Broadcast: a Bluetooth device was found (extra "BleDevice"). */
    public static final String BLEFIND = "com.ra.elinker.BLEFIND";
    /** Broadcast: the Bluetooth device connected. */
    public static final String BLECONNET = "com.ra.elinker.BLECONNET";
    /** Broadcast: bytes came from the Bluetooth device (extra ""). */
    public static final String BYTERECEVER = "com.ra.elinker.BYTERECEVER";

    public static Context applicationContext;
    public static String userName;
    public static String password;
    public static int screenWidth;
    public static int screenHeight;
    private static App instance;
    private static boolean homemateStarted;

    public Ble<BleDevice> mBle;
    public BleConnCallback<BleDevice> connectCallback;
    public BleWriteCallback<BleDevice> bleWriteCallback;
    public BleNotiftCallback<BleDevice> mbleNoti;
    public BleScanCallback<BleDevice> scanCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
        // The SDK keeps the first Application for the life of the process, as a phone's one
        // Application; a second one made in the same process (tests) uses the SDK as it stands.
        if (!homemateStarted) {
            homemateStarted = true;
            ZenlavexApi.initHomeMateSDK(this);
            // the camera SDK the smart-home screens call (no manufacturer code is given)
            Velravik.initialize(this, "");
        }
    }

    public static Context getContext() {
        return instance;
    }

    public static IMManager getImManager() {
        return IMManager.getInstance(applicationContext);
    }

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    public void initBle() {
        mBle = Ble.create(this);
        scanCallback = new BleScanCallback<BleDevice>() {
            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
                sendBroadcast(new Intent(BLEFIND).putExtra("BleDevice", device));
            }
        };
        connectCallback = new BleConnCallback<BleDevice>() {
            @Override
            public void onConnectionChanged(BleDevice device) {
                if (device.isConnected()) {
                    sendBroadcast(new Intent(BLECONNET));
                }
            }
        };
        mbleNoti = new BleNotiftCallback<BleDevice>() {
            @Override
            public void onChanged(BleDevice device, byte[] value) {
                sendBroadcast(new Intent(BYTERECEVER).putExtra("", value));
            }
        };
        bleWriteCallback = new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device) {
            }
        };
    }
}
