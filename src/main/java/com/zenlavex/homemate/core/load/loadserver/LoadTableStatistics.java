/*
 * Tracks one paged read: which 1-based pages have arrived, the page total, the newest update time
 * and the table names seen. totalPage starts at -1 for unknown, and LoadServer sets it from each
 * successful reply. LoadServer then calls isLoadFinished, getUnreadPages and shouldReloadAll to
 * decide whether to finish, re-request some pages, or start again from page 0. The page set and
 * the name list are guarded by a static lock shared by every instance.
 */
package com.zenlavex.homemate.core.load.loadserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoadTableStatistics {

    private static final String LOAD_TABLE_STATE_LOCK = "LoadTableStateLOCK";

    public long updateTime;

    public long latestUpdateTime;

    /**
     * -1 means the total is unknown, 0 means there are no pages, and a positive value is the page
     * count.
     */
    public int totalPage = -1;

    public int checkedDataLoseCount;

    public String familyId;

    private List<String> tableNames = new ArrayList<String>();

    private Set<Integer> readPages = new HashSet<Integer>();

    public int msgWhat;

    public int msgTimeoutWhat;

    public long startTime;

    public LoadTableStatistics() {
    }

    /**
     * Sets the starting update time and resets the counters, giving each run an empty page set and
     * name list.
     */
    public LoadTableStatistics(long updateTime) {
        this.updateTime = updateTime;
        totalPage = -1;
        checkedDataLoseCount = 0;
        synchronized (LOAD_TABLE_STATE_LOCK) {
            readPages.clear();
            tableNames.clear();
        }
    }

    /**
     * Pages are numbered 1 to totalPage; for example, totalPage 4 with pages {1, 3} read gives [2,
     * 4], and an unknown or zero total gives an empty list.
     */
    public List<Integer> getUnreadPages() {
        List<Integer> unreadPages = new ArrayList<Integer>();
        if (totalPage > 0) {
            synchronized (LOAD_TABLE_STATE_LOCK) {
                for (int i = 1; i < totalPage + 1; i++) {
                    if (!readPages.contains(i)) {
                        unreadPages.add(i);
                    }
                }
            }
        }
        return unreadPages;
    }

    public final void markPageRead(int page) {
        synchronized (LOAD_TABLE_STATE_LOCK) {
            readPages.add(page);
        }
    }

    public void setLatestUpdateTime(long updateTime) {
        // Keeping the maximum means replies arriving out of order cannot move the saved time
        // backwards.
        latestUpdateTime = Math.max(latestUpdateTime, updateTime);
    }

    /**
     * Keeps first-seen order and skips names already present, so names repeated across pages are
     * listed once.
     */
    public void addTableNames(List<String> tableNames) {
        if (tableNames != null) {
            synchronized (LOAD_TABLE_STATE_LOCK) {
                for (String tableName : tableNames) {
                    if (!this.tableNames.contains(tableName)) {
                        this.tableNames.add(tableName);
                    }
                }
            }
        }
    }

    public boolean isLoadFinished() {
        // A total of 0 counts as finished; otherwise every page from 1 to the total must be read,
        // and an unknown total of -1 is never finished.
        return totalPage == 0 || (totalPage > 0 && getUnreadPages().isEmpty());
    }

    public boolean isPageRead(int pageIndex) {
        synchronized (LOAD_TABLE_STATE_LOCK) {
            return readPages.contains(pageIndex);
        }
    }

    public void increaseCheckCount() {
        synchronized (LOAD_TABLE_STATE_LOCK) {
            checkedDataLoseCount++;
        }
    }

    public boolean shouldReloadAll() {
        // True when the total is unknown or no page has been read yet; for example, total 3 with
        // nothing read gives 3 unread, which equals the total.
        return totalPage == -1 || totalPage == getUnreadPages().size();
    }

    public List<String> getTableNames() {
        synchronized (LOAD_TABLE_STATE_LOCK) {
            // Returns the live list rather than a copy, so later additions show through to holders
            // of it.
            return tableNames;
        }
    }

    @Override
    public String toString() {
        return "LoadTableStatistics{" +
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
