// Stand-in for the map vendor's location fix (location service, not served here).
package com.baidu.location;

public class BDLocation {
    private final String addrStr;
    private final String locationDescribe;

    public BDLocation(String addrStr, String locationDescribe) {
        this.addrStr = addrStr;
        this.locationDescribe = locationDescribe;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
