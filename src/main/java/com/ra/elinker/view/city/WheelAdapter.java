package com.ra.elinker.view.city;

/**
 * 提供Wheel控件的adapter接口
 */
public interface WheelAdapter {

    /**
     * 返回条目数。
     */
    int getItemsCount();

    /**
     * 返回指定索引的item的文本
     */
    String getItem(int index);

    /**
     * 返回最长item的长度。
     * @return 最长item的长度
     */
    int getMaximumLength();
}
