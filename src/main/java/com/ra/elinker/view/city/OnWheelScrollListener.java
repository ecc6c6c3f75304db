package com.ra.elinker.view.city;

/**
 * 卷轴监听器接口
 */
public interface OnWheelScrollListener {

    /**
     * 当开始滚轮滚动时回调方法
     * @param wheel 滚轮视图
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 当结束滚轮滚动时回调方法
     * @param wheel 滚轮视图
     */
    void onScrollingFinished(WheelView wheel);
}
