// Stand-in for the BLE library's connection callback (see Ble).
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleConnCallback<T> {
    public abstract void onConnectionChanged(T device);
}
