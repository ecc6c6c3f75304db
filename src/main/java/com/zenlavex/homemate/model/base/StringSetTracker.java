/*
 * Keeps a set of non-empty strings shared across threads, so callers can claim a value once and
 * later release it. Every method is synchronized on the tracker, so the contains-then-add sequence
 * in add cannot interleave with another add of the same value.
 */
package com.zenlavex.homemate.model.base;

import android.text.TextUtils;

import com.zenlavex.homemate.util.CollectionUtils;

import org.apache.mina.util.ConcurrentHashSet;

/**
 * Description:一些可能出现重复的String 对象.如:serial,puckId
 */

public class StringSetTracker {

    private ConcurrentHashSet<String> serials = new ConcurrentHashSet<>();

    /**
     * 去重添加,不存在才添加.不然添加失败
     *
     * @param serial
     * @return 是否添加成功 false:重复,未添加成功
     */
    public synchronized boolean add(String serial) {
        if (TextUtils.isEmpty(serial)) {
            return false;
        }
        // Checked before adding so that a duplicate reports false instead of silently succeeding.
        if (contains(serial)) {
            return false;
        }
        serials.add(serial);
        return true;
    }

    public synchronized boolean contains(String serial) {
        return serials != null && serials.contains(serial);
    }

    public synchronized boolean notContains(String serial) {
        return !contains(serial);
    }

    public synchronized void remove(String serial) {
        if (CollectionUtils.isNotEmpty(serials) && !TextUtils.isEmpty(serial)) {
            serials.remove(serial);
        }
    }
}
