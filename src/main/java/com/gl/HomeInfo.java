package com.gl;

/**
 * One home of the signed-in user, as the native library lists it.
 */
public final class HomeInfo {

    public String mHomeId;

    public HomeInfo(String homeId) {
        this.mHomeId = homeId;
    }

    public String getHomeId() {
        return mHomeId;
    }

    @Override
    public String toString() {
        return "HomeInfo{" +
                "mHomeId=" + mHomeId +
                "}";
    }
}
