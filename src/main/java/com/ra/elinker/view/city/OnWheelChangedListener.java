package com.ra.elinker.view.city;

/**
 * 监听滚轮变化事件
 */
public interface OnWheelChangedListener {

    /**
     * 回调函数，当滚轮的值变化时将会被调用
     * @param wheel 正在滚动的滚轮
     * @param oldValue 旧的值
     * @param newValue 新的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
