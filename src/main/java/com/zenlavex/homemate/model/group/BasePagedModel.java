/*
 * Shared state for requests split into pages. Subclasses record one result per page index in
 * mResults, track the page being sent in mCurrentIndex out of mTotalPage, and use mGoodCount, 40
 * unless changed, as the page size. getResult folds the page results into one code, and reset
 * stops pending requests and empties the results.
 */
package com.zenlavex.homemate.model.group;

import android.content.Context;

import com.zenlavex.homemate.model.BaseRequestController;

import java.util.HashMap;
import java.util.Map;

/**
 * 分页Model
 */
public abstract class BasePagedModel extends BaseRequestController {
    /**
     * 当前执行的页
     */
    protected volatile int mCurrentIndex;
    /**
     * 总页数
     */
    protected int mTotalPage;
    protected String mUid;
    protected String mUserName;
    protected String mGroupId;
    /**
     * 是否已经取消了
     */
    protected volatile boolean mIsCanceled = false;
    protected Context mContext;
    /**
     * 每页的数量
     */
    protected int mGoodCount;

    /**
     * 结果
     */
    protected HashMap<Integer, Integer> mResults;

    public BasePagedModel(Context context) {
        this.mContext = context;
        this.mGoodCount = 40;
    }

    /**
     * 只要有一页成功就返回0，否则返回1
     */
    protected int getResult() {
        int result;
        // Returns 0 at the first page that reported 0. For example, {0:1, 1:0} gives 0, while
        // {0:1} or an empty map gives 1. mResults must already be assigned, or this throws
        // NullPointerException.
        for (Map.Entry<Integer, Integer> entry : mResults.entrySet()) {
            result = entry.getValue();
            if (result == 0) {
                return result;
            }
        }
        return 1;
    }


    /**
     * 这些命令需要立即回调
     */
    protected boolean isCallbackNow(int cmd) {
        return cmd == 319 || cmd == 258
                || cmd == 316 || cmd == 349
                || cmd == 12 || cmd == 25
                || cmd == 321;
    }

    protected void reset() {
        stopRequest();
        if (mResults != null) {
            mResults.clear();
        }
    }

}
