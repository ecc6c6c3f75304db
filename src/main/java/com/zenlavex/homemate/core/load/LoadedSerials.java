/*
 * Shared per-process bookkeeping for load requests by serial: which serials are waiting for a load
 * to finish, and how many times each has been loaded. getInstance hands out one lazily built
 * instance. LoadBroadcaster adds and reads pending serials through it, and the count methods
 * report against a limit of three loads per serial.
 */
package com.zenlavex.homemate.core.load;

import com.zenlavex.homemate.util.MyLogger;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * 加载过的serial
 *
 */
public class LoadedSerials {
    private ConcurrentHashMap<Long, Integer> loadedCounts;
    private ConcurrentHashSet<Long> pendingSerials;
    private ConcurrentHashSet<String> loadedStrings;

    public LoadedSerials() {
        loadedCounts = new ConcurrentHashMap<Long, Integer>();
        pendingSerials = new ConcurrentHashSet<Long>();
        loadedStrings = new ConcurrentHashSet<String>();
    }

    public static LoadedSerials getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public int getLoadedCount(long serial) {
        // The null check covers an entry removed between containsKey and get.
        if (loadedCounts.containsKey(serial)) {
            Integer count = loadedCounts.get(serial);
            return count != null ? count.intValue() : 0;
        } else {
            return 0;
        }
    }

    public void setLoadedCount(long serial, int loadCount) {
        loadedCounts.put(serial, loadCount);
    }

    /**
     * Returns the live set, not a copy, so callers see and iterate over concurrent additions.
     */
    public ConcurrentHashSet<Long> getPendingSerials() {
        return pendingSerials;
    }

    /**
     * 查看serial加载过的次数是否超过了设定的次数, 3次以上的抛弃
     */
    public boolean isOverLoaded(long serial) {
        int loadedCount = getLoadedCount(serial);
        boolean overLoaded = loadedCount >= 3;
        if (overLoaded) {
            MyLogger.commLog().e(serial + " has been loaded " + loadedCount + " counts");
        }
        return overLoaded;
    }

    /**
     * 如果这次加载还是失败那么不会再去加载了
     */
    public boolean willReachLimit(long serial) {
        int loadedCount = getLoadedCount(serial);
        MyLogger.kLog().d("loadedCount:" + loadedCount + ",serial:" + serial);
        // True only when exactly two loads are recorded, so the coming load is the third; at three
        // or more this is false and isOverLoaded applies instead.
        return loadedCount + 1 == 3;
    }

    public void removeLoadedCount(long serial) {
        loadedCounts.remove(serial);
    }

    public void addPendingSerial(long serial) {
        pendingSerials.add(serial);
    }

    public void removePendingSerial(long serial) {
        pendingSerials.remove(serial);
    }

    private static class InstanceHolder {
        static LoadedSerials INSTANCE = new LoadedSerials();
    }
}
