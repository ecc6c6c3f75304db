package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Device;

import java.util.Comparator;

/**
 * Orders devices by their sequence, then by creation time.
 */
public class DeviceSequenceSort implements Comparator<Device> {
    @Override
    public int compare(Device a, Device b) {
        if (a.getSequence() != b.getSequence()) {
            return a.getSequence() < b.getSequence() ? -1 : 1;
        }
        return new DeviceCreateTimeSort().compare(a, b);
    }
}
