// Stand-in for the BLE library's notification callback (see Ble): the bytes a device sends.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleNotiftCallback<T> {
    public abstract void onChanged(T device, byte[] value);
}
