package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Device;

import java.util.Comparator;

/**
 * Orders devices by creation time, oldest first.
 */
public class DeviceCreateTimeSort implements Comparator<Device> {
    @Override
    public int compare(Device a, Device b) {
        long ta = a.getCreateTime();
        long tb = b.getCreateTime();
        return ta < tb ? -1 : (ta == tb ? 0 : 1);
    }
}
