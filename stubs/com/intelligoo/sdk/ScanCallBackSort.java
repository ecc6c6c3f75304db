// Stand-in for the Bluetooth door SDK's scan callback (a device: none on this machine).
package com.intelligoo.sdk;

import java.util.ArrayList;
import java.util.Map;

public interface ScanCallBackSort {
    void onScanResultAtOnce(String sn, int rssi);

    void onScanResult(ArrayList<Map<String, Integer>> foundDev);
}
