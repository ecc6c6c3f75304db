// Stand-in for the BLE library's write callback (see Ble).
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleWriteCallback<T> {
    public abstract void onWriteSuccess(T device);
}
