package com.zenlavex.homemate.util;

import com.zenlavex.homemate.data.DeviceOrder;

/**
 * Kinds of device orders.
 */
public class OrderUtil {

    /**
     * Infrared and RF remote orders.
     */
    public static boolean isIrOrder(String order) {
        return DeviceOrder.IR_CONTROL.equals(order) || DeviceOrder.RF_CONTROL.equals(order);
    }

    public static boolean isSceneOrder(String order) {
        return DeviceOrder.SCENE_CONTROL.equals(order);
    }
}
