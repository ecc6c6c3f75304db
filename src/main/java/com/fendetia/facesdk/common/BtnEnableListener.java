/*
 * Callback contract for switching a button's enabled state, other controls' clickability, and
 * reporting a finished click action.
 */
package com.fendetia.facesdk.common;

import android.view.View;

/**
 * btn changed listener
 */
public interface BtnEnableListener {

    void setEnable(boolean isEnable);

    /**
     * 设置一些控件是否可点击,true表示可点击
     */
    void onClickableListener(boolean isClick);

    void onClickActionDone(int eventType, View btnclick);

}
