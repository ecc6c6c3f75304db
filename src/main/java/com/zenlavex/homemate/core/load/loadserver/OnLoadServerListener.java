package com.zenlavex.homemate.core.load.loadserver;

import java.util.List;

/**
 * 读表监听
 */
public interface OnLoadServerListener {

    /**
     * 读表完成回调
     *
     * @param tableNames 读的表
     * @param result     读表结果
     */
    void onLoadServerFinish(List<String> tableNames, int result);
}
