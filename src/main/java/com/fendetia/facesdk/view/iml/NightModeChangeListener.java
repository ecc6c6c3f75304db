/*
 * A single callback that is told whether night mode is on after a change.
 */
package com.fendetia.facesdk.view.iml;

/**
 * 这个接口是为了监测夜间模式有没有改变，如果改变就执行onChange(boolean isNightMode)方法
 */

public interface NightModeChangeListener {
	void onChange(boolean isNightMode);
}
