// Stand-in for the Bluetooth door SDK's callbacks (a device: none on this machine).
package com.intelligoo.sdk;

import android.os.Bundle;

public class LibInterface {
    public interface ManagerCallback {
        void setResult(int result, Bundle bundle);
    }
}
