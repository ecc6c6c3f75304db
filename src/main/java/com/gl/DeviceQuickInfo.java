/*
 * Carries three int values, a quick id, an order and a key, which the constructor sets into public
 * mutable fields and the getters read back unchanged; toString lists all three in the same order.
 */
package com.gl;

public final class DeviceQuickInfo {
    
    public DeviceQuickInfo(
            int quickId,
            int order,
            int key) {
        this.mQuickId = quickId;
        this.mOrder = order;
        this.mKey = key;
    }

    public int mQuickId;

    public int mOrder;

    public int mKey;

    public int getQuickId() {
        return mQuickId;
    }
    public int getOrder() {
        return mOrder;
    }
    public int getKey() {
        return mKey;
    }


    @Override
    public String toString() {
        return "DeviceQuickInfo{" +
                "mQuickId=" + mQuickId +
                ",mOrder=" + mOrder +
                ",mKey=" + mKey +
        "}";
    }
}
