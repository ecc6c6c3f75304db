/*
 * Lists device capability identifiers with their numeric codes and looks a constant up by code.
 * The Javadoc of several constants describes the value a device reports for that capability, such
 * as 0 for unsupported. That reported value is separate from the identifier stored here.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 表示设备可能具备的功能
 */
public enum Feature {
	/**中控中心*/
	CENTRE_CONTROL(8195),
	
	/**<pre>
	 * 是否支持画外音
	 * 
	 * 当选择与之对应的值为1 或者 2 ，表示支持画外音 ；
	 * 选择0，则不支持
	 * </pre>
	 */
	SUPPORT_PORTRAIT(4135),
	
	/**是否支持挂起*/
	SUPPORT_SUSPEND(8197),
	
	/**鱼眼展开：0：不支持；1：矩形；2：圆形；3：竖长型*/
	FISH_EYE(4139),
	
	/**电子放大 0：不支持；1：支持*/
	ZOOM(4110),
	
	/**中文语音报警：0：不支持；1：支持*/
	ENLARGE(4111),
	
	/**
	 * PTS预置点设置和跳转: 0：不支持；1：支持
	 */
	PSP(4138),
	
	/**
	 * 实时对讲 0：不支持；1：支持
	 * */
	REAL_TIME_TALK(4146);
	
	private int num;
	
	private Feature(int num){
		this.num=num;
	}
	
	public int getNum(){
		return this.num;
	}
	
	/**
	 * Compares the argument against each constant's code in turn and returns null when none
	 * matches. The order of the checks has no effect because every code is distinct.
	 */
	public static Feature getFeature(int num){
		if(num == CENTRE_CONTROL.num){
			return CENTRE_CONTROL;
		}else if(num == SUPPORT_PORTRAIT.num){
			return SUPPORT_PORTRAIT;
		}else if(num == SUPPORT_SUSPEND.num){
			return SUPPORT_SUSPEND;
		}else if(num == ZOOM.num){
			return ZOOM;
		}else if(num == ENLARGE.num){
			return ENLARGE;
		} else if(num == PSP.num){
			return PSP;
		} else if(num == REAL_TIME_TALK.num) {
			return REAL_TIME_TALK;
		}else if(num == FISH_EYE.num) {
			return FISH_EYE;
		}else
			return null;
	}
}
