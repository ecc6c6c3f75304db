/*
 * Provides one eagerly created shared instance, reached through getInstance, that takes
 * DevicePower update calls.
 */
package com.zenlavex.homemate.dao;

import com.zenlavex.homemate.model.power.DevicePower;

public class DevicePowerDao {

    private static DevicePowerDao ourInstance = new DevicePowerDao();

    public static DevicePowerDao getInstance() {
        return ourInstance;
    }

    private DevicePowerDao() {
    }

    public void updDevicePower(DevicePower devicePower) {
    }

}
