/*
 * Tracks the paging progress of loading one table for one uid: its page and index totals, the
 * pages loaded so far, and the current load state.
 */
package com.zenlavex.homemate.core.load;

import java.util.ArrayList;

/**
 * 表加载统计数据
 *
 */

public class TableLoadStatistics {
    public String uid;
    public String tableName;
    public int totalPage;
    public int totalIndex;
    private ArrayList<Integer> loadedPages;
    /**
     * Guards loadedPages; the state fields are volatile instead, so other threads see their latest
     * values.
     */
    private final Object lock = new Object();
    public volatile LoadState loadState;
    public volatile int checkLoseWhat = -1;//当前预检的类型,-1表示没在预检
    public volatile int loadedIndex = -1;

    public TableLoadStatistics(String uid, String tableName, int totalPage, int totalIndex) {
        loadedPages = new ArrayList<Integer>();
        this.uid = uid;
        this.tableName = tableName;
        this.totalPage = totalPage;
        this.totalIndex = totalIndex;
        synchronized (lock) {
            loadedPages.clear();
        }

        // A new statistics object starts IDLE, with no pages recorded.
        loadState = LoadState.IDLE;
    }

    @Override
    public String toString() {
        return "TableLoadStatistics{" +
                "uid='" + uid + '\'' +
                ", tableName='" + tableName + '\'' +
                ", totalPage=" + totalPage +
                ", totalIndex=" + totalIndex +
                ", mLoadedPages=" + loadedPages +
                ", loadState=" + loadState +
                ", checkLoseWhat=" + checkLoseWhat +
                '}';
    }
}
