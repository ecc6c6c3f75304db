/*
 * Estimates a video frame rate from a bounded list of millisecond timestamps. offer appends a
 * stamp only if it is later than the newest one stored, and stops accepting stamps once the list
 * holds cacheSize entries. getFrameRate averages the gaps between stored stamps, converts that to
 * frames per second, and memoizes the result once the list is full. clear empties the list and
 * sets size, channel and cached rate to -1. Every method that touches the list is synchronized on
 * the instance.
 */
package com.velravik.video.sdk.helper;

import java.util.LinkedList;

/**
 * 用来实现计算帧率的类
 */
public class FrameRateCalculateHelper {

    /**
     * Returned when fewer than two stamps are stored or the average gap is zero.
     */
    public static final int DEFAULT_FRAME_RATE = 10;

    /**
     * Capacity of the list; after clear it is -1, so offer accepts nothing.
     */
    private int mTotalSize;
    private LinkedList<Long> mCacheList;

    /* 实时缓存帧率 */
    private int mFrameRate = -1;

    /**
     * Only read back by getChannel; it plays no part in the rate.
     */
    private int mChannel = -1;

    /**
     * With a cacheSize of 0, offer stores nothing, and the first getFrameRate call caches
     * DEFAULT_FRAME_RATE because size 0 equals the capacity.
     */
    public FrameRateCalculateHelper(int channel, int cacheSize, int defaultFrameRate) {
        this.mTotalSize = cacheSize;
        mCacheList = new LinkedList<Long>();
        mChannel = channel;
    }

    public int getChannel() {
        return mChannel;
    }

    /**
     * 在数据流事件中，需要添加到缓存列表中的数据
     */
    public synchronized void offer(long timeStamp) {
        if (mCacheList == null || mTotalSize < 0) {
            return;
        }
        // A full list ignores new stamps rather than evicting old ones, so the rate reflects the
        // first cacheSize accepted frames.
        if (mCacheList.size() == mTotalSize) {
            return;
        }
        // Out-of-order and repeated stamps are dropped, which keeps every summed gap positive.
        if (!isUsefulTime(timeStamp)) {
            return;
        }
        if (mCacheList.size() < mTotalSize) {
            mCacheList.add(timeStamp);
        } else {
            mCacheList.removeFirst();
            mCacheList.addLast(timeStamp);
        }
    }


    /**
     * 清空缓存并重置所有状态
     */
    public synchronized void clear() {
        if (mCacheList != null) {
            mCacheList.clear();
        }
        mFrameRate = -1;
        mChannel = -1;
        mTotalSize = -1;
    }


    /**
     * 获取当前的视频帧率
     */
    public synchronized int getFrameRate() {
        // The rate is cached once the cache is full and returned until clear() resets it to -1.
        if (mFrameRate != -1) {
            return mFrameRate;
        } else {
            // Until the list fills, the rate is recomputed on each call, e.g. with 3 of 5 stamps
            // stored it averages only those two gaps.
            int frameRate = calculateFrameRate();
            if (mCacheList != null && mCacheList.size() == mTotalSize) {
                mFrameRate = frameRate;
            }
            return frameRate;
        }
    }

    private synchronized int calculateFrameRate() {
        if (mCacheList == null || mCacheList.size() <= 1) {
            return DEFAULT_FRAME_RATE;
        } else {
            long preTimeStamp = 0;
            int totalTime = 0;
            // Walks the stamps in insertion order and adds each consecutive difference.
            for (long timeStamp : mCacheList) {
                if (preTimeStamp == 0) {
                    preTimeStamp = timeStamp;
                } else {
                    totalTime = (int) (totalTime + (timeStamp - preTimeStamp));
                    preTimeStamp = timeStamp;
                }
            }
            // The sum of gaps is divided by the gap count: 5 stamps 100 ms
            // apart give 400 / 4 = 100 and 1000 / 100 = 10. An average gap under one millisecond
            // (a first stamp of 0 followed by one other) gives the default rate.
            int averageGap = totalTime / (mCacheList.size() - 1);
            return averageGap > 0 ? 1000 / averageGap : DEFAULT_FRAME_RATE;
        }
    }

    /**
     * Any stamp is accepted into an empty list; otherwise it must be strictly greater than the
     * last stored one, so an equal stamp is rejected.
     */
    private synchronized boolean isUsefulTime(long timeStamp) {
        if (mCacheList == null) {
            return false;
        }
        if (mCacheList.size() == 0) {
            return true;
        }
        long lastTimeStamp = mCacheList.getLast();
        if (lastTimeStamp < timeStamp) return true;

        return false;
    }


}
