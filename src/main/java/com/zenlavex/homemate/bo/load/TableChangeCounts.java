package com.zenlavex.homemate.bo.load;

/**
 * How many rows (and pages of rows) of one table were added, modified, deleted, and are there in
 * all, as the statistics reply (cmd 3) gives them.
 */
public class TableChangeCounts {
    public final int addNum;
    public final int addPageNum;
    public final int modifyNum;
    public final int modifyPageNum;
    public final int deleteNum;
    public final int deletePageNum;
    public final int allNum;
    public final int allPageNum;

    public TableChangeCounts(int addNum, int addPageNum, int modifyNum, int modifyPageNum, int deleteNum,
                             int deletePageNum, int allNum, int allPageNum) {
        this.addNum = addNum;
        this.addPageNum = addPageNum;
        this.modifyNum = modifyNum;
        this.modifyPageNum = modifyPageNum;
        this.deleteNum = deleteNum;
        this.deletePageNum = deletePageNum;
        this.allNum = allNum;
        this.allPageNum = allPageNum;
    }

    @Override
    public String toString() {
        return "TableChangeCounts{add=" + addNum + "/" + addPageNum + ", modify=" + modifyNum + "/" + modifyPageNum
                + ", delete=" + deleteNum + "/" + deletePageNum + ", all=" + allNum + "/" + allPageNum + "}";
    }
}
