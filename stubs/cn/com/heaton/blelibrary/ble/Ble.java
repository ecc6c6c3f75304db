// Stand-in for the BLE library (a device: there is no Bluetooth radio on this machine). A scan
// finds nothing; a connection attempt ends disconnected; writes fail.
package cn.com.heaton.blelibrary.ble;

import android.content.Context;

import cn.com.heaton.blelibrary.ble.callback.BleConnCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;

public class Ble<T extends BleDevice> {
    private boolean scanning;

    public static <T extends BleDevice> Ble<T> create(Context context) {
        return new Ble<>();
    }

    public void startScan(BleScanCallback<T> callback) {
        callback.onStop();
    }

    public boolean isScanning() {
        return scanning;
    }

    public void stopScan() {
        scanning = false;
    }

    public void connect(T device, BleConnCallback<T> callback) {
        device.connectionState = BleDevice.DISCONNECT;
        callback.onConnectionChanged(device);
    }

    public void disconnect(T device, BleConnCallback<T> callback) {
        device.connectionState = BleDevice.DISCONNECT;
        callback.onConnectionChanged(device);
    }

    public void startNotify(T device, BleNotiftCallback<T> callback) {
    }

    public boolean write(T device, byte[] data, BleWriteCallback<T> callback) {
        return false;
    }

    public void destory(Context context) {
        scanning = false;
    }

    public void turnOffBlueTooth() {
    }
}
