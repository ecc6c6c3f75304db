package com.ra.elinker.view.city;

/**
 * 用户点击滚轮上的可见项的侦听器
 */
public interface OnWheelClickedListener {

    /**
     * 回调方法，当用户点击滚轮上的可见项时调用项。
     * @param wheel 滚轮视图
     * @param itemIndex 项目索引
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
