// Stand-in for the BLE library's device (no Bluetooth device on this machine): an address and
// its connection state.
package cn.com.heaton.blelibrary.ble;

import java.io.Serializable;

public class BleDevice implements Serializable {
    public static final int DISCONNECT = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    private final String bleAddress;
    private final String bleName;
    int connectionState = DISCONNECT;

    public BleDevice(String bleAddress, String bleName) {
        this.bleAddress = bleAddress;
        this.bleName = bleName;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public boolean isConnected() {
        return connectionState == CONNECTED;
    }

    public boolean isConnectting() {
        return connectionState == CONNECTING;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BleDevice && ((BleDevice) o).bleAddress.equals(bleAddress);
    }

    @Override
    public int hashCode() {
        return bleAddress.hashCode();
    }
}
