/*
 * Shared paging state for scene-bind tasks: a list is sent mGoodCount items per request, each
 * page's result code is stored in mResults under its page index, and getResult folds those codes
 * into one code once the last page has answered.
 */
package com.zenlavex.homemate.model.bind.scene;

import android.content.Context;

import com.zenlavex.homemate.model.BaseRequestController;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:分页删除，添加，修改 父类
 */

public abstract class BaseSceneBindTask extends BaseRequestController {
    protected Context mContext;

    /**
     * 分页操作时，每页最大包含的数量
     */
    protected int mGoodCount;

    protected String mUserName;
    protected String mSceneNo;
    /**
     * 当前操作的页码
     */
    protected volatile int mCurrentIndex;

    /**
     * 是否取消
     */
    protected volatile boolean mIsCanceled = false;

    /**
     * 当前的分页所需要展示的总页数
     */
    protected int mTotalPage;

    //页码 -> 结果
    protected HashMap<Integer, Integer> mResults;

    public BaseSceneBindTask(Context context) {
        mContext = context;
        // Page size. For example, 95 items make 3 pages of 40, 40 and 15.
        mGoodCount = 40;
    }

    protected int getResult() {
        // Returns the first stored code equal to 0, 71 or 26, in map iteration order, and
        // otherwise returns 1. For example, {0:5, 1:0} gives 0 and {0:3, 1:4} gives 1.
        for (Map.Entry<Integer, Integer> entry : mResults.entrySet()) {
            int result = entry.getValue();
            if (result == 0 || result == 71
                    || result == 26) {
                return result;
            }
        }
        return 1;
    }

    protected boolean isCallbackNow(int cmd) {
        return cmd == 319 ||
                cmd == 258 ||
                cmd == 316 ||
                cmd== 349 ||
                cmd==12 ||
                cmd==25 ||
                cmd==321;
    }

    protected void reset() {
        stopRequest();
        // mResults stays null until a subclass starts its first run.
        if (mResults != null) {
            mResults.clear();
        }
    }
}
