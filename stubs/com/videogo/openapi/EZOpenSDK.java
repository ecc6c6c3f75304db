// Stand-in for the camera vendor's open SDK (not served here): the sign-out the app calls; there
// is no vendor account on this machine, so there is nothing to sign out of.
package com.videogo.openapi;

public final class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private EZOpenSDK() {
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void logout() {
    }
}
