/*
 * Tracks paging progress while one table is loaded for a uid and device: the page count, which
 * 1-based pages have arrived, the newest update time seen and a data-loss counter. The read-page
 * set and the counter are guarded by synchronizing on a string literal. Java interns literals, so
 * every instance shares that one lock. totalPage is -1 while unknown and 0 when there is nothing
 * to read.
 */
package com.zenlavex.homemate.core.load.loadtable;

import com.zenlavex.homemate.core.load.LoadTarget;
import com.zenlavex.homemate.util.MyLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 加载信息
 */
public class LoadTableStatistics {

    /**
     * note that the pageIndex is 1 based,when totalPage is 0 the loadComplete.
     */
    public int totalPage = -1;

    /**
     * Holds the 1-based indexes of pages already received. It is accessed under the shared literal
     * lock everywhere except toString.
     */
    private Set<Integer> readPages = new HashSet<>();
    public String uid;
    public String deviceId;
    public String tableName;
    public long updateTime;

    public long latestUpdateTime;
    public int checkedDataLoseCount;
    public int msgWhat;
    public int msgTimeoutWhat;
    public long requestTime;


    private boolean loadFinished;

    public LoadTableStatistics() {
    }

    /**
     * Copies the identity fields from the target and resets the page count and the data-loss
     * counter. latestUpdateTime keeps its default of 0.
     */
    public LoadTableStatistics(LoadTarget loadTarget, long updateTime) {
        this.uid = loadTarget.uid;
        this.deviceId = loadTarget.deviceId;
        this.tableName = loadTarget.tableName;
        this.updateTime = updateTime;
        this.totalPage = -1;
        this.checkedDataLoseCount = 0;
        synchronized ("LoadTableStateLOCK") {
            readPages.clear();
        }
    }

    /**
     * For example, with totalPage 3 and pages {1, 3} read, this returns [2]. When totalPage is 0
     * or -1 it returns an empty list.
     */
    public List<Integer> getUnreadPages() {
        List<Integer> unreadPages = new ArrayList<>();
        if (totalPage > 0) {
            synchronized ("LoadTableStateLOCK") {
                for (int i = 1; i < totalPage + 1; i++) {
                    if (!readPages.contains(i)) {
                        unreadPages.add(i);
                    }
                }
            }
        }
        return unreadPages;
    }

    public final void addReadPage(int pageIndex) {
        synchronized ("LoadTableStateLOCK") {
            readPages.add(pageIndex);
        }
    }

    /**
     * The value only ever grows. For example, if it holds 500, passing 300 keeps 500.
     */
    public void setLatestUpdateTime(long latestUpdateTime) {
        this.latestUpdateTime = Math.max(this.latestUpdateTime, latestUpdateTime);
    }

    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    /**
     * The load counts as complete when totalPage is 0, or when it is positive and no page is
     * unread. An unknown count (-1) gives false even though the unread list is empty.
     */
    public boolean isLoadComplete() {
        List<Integer> hasReadPages = getUnreadPages();
        MyLogger.kLog().d("totalPage:" + totalPage + ",hasReadPages:" + hasReadPages);
        return totalPage == 0
                || (totalPage > 0 && hasReadPages.isEmpty());
    }

    public boolean hasReadPage(int pageIndex) {
        synchronized ("LoadTableStateLOCK") {
            return readPages.contains(pageIndex);
        }
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    /**
     * 记录数据丢失发生的次数
     */
    public void increaseDataLoseCount() {
        synchronized ("LoadTableStateLOCK") {
            checkedDataLoseCount++;
        }
    }

    /**
     * 是否已达到数据丢失的次数
     */
    public boolean isDataLoseLimitReached() {
        synchronized ("LoadTableStateLOCK") {
            // The limit is reached on the fourth call to increaseDataLoseCount.
            return checkedDataLoseCount >= 4;
        }
    }

    /**
     * This is true while totalPage is unknown, or while no page inside the range has been read.
     * For example, with totalPage 3 and nothing read, 3 equals 3, so it returns true; once page 2
     * is read, it returns false.
     */
    public boolean isReadComplete() {
        return totalPage == -1 || totalPage == getUnreadPages().size();
    }

    @Override
    public String toString() {
        return "LoadTableStatistics{" +
                "uid='" + uid + '\'' +
                "deviceId='" + deviceId + '\'' +
                ", tableName='" + tableName + '\'' +
                ", totalPage=" + totalPage +
                ", updateTime=" + updateTime +
                ", latestUpdateTime=" + latestUpdateTime +
                ", checkedDataLoseCount=" + checkedDataLoseCount +
                ", msgWhat=" + msgWhat +
                ", msgTimeoutWhat=" + msgTimeoutWhat +
                ", readPages=" + readPages +
                '}';

    }
}
