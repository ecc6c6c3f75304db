package com.zenlavex.homemate.core.load;

import java.util.List;

/**
 * One page of a table read (cmd 4): which table and page, the rows, and the newest update time
 * among them.
 */
public class ReadDataResult {
    public String uid;
    public int cmd;
    public long serial;
    public int result;
    public String tableName;
    /**
     * all, add, modify or delete.
     */
    public String dataType;
    public int pageIndex;
    /**
     * The number of pages; -1 when unknown.
     */
    public int tPage;
    public long latestTableUpdateTime;
    public List<?> datas;

    @Override
    public String toString() {
        return "ReadDataResult{uid=" + uid + ", cmd=" + cmd + ", serial=" + serial + ", result=" + result
                + ", tableName=" + tableName + ", dataType=" + dataType + ", pageIndex=" + pageIndex
                + ", tPage=" + tPage + ", latestTableUpdateTime=" + latestTableUpdateTime + "}";
    }
}
