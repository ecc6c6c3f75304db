package com.ra.elinker.view.city.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter 接口
 */
public interface WheelViewAdapter {

    /**
     * 获取item里的可见单元格数
     * @return 单元格数
     */
    int getItemsCount();

    /**
     * 获取一个特定的单元格视图
     * @param index 单元格下标从0开始
     * @param convertView 可重复使用的视图，可能为null
     * @param parent 父视图，创建视图时使用
     * @return 期望项目下标的视图
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 获取一个空项目单元格视图
     * @param convertView 可重复使用的视图，可能为null
     * @param parent 父视图，创建视图时使用
     * @return 空项目的视图
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册数据变化的observer
     * @param observer 要注册的观察者
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 取消注册observer
     * @param observer 要取消注册的观察者
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
