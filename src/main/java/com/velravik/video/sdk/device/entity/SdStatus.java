package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.SdStatusType;

/**
 * 存储卡状态信息
 * 
 */
public class SdStatus {

	/**
	 * type starts null until set.
	 */
	private SdStatusType type;
	/**
	 * Each size has a flag saying whether the device supplied it. An unset value stays at the int
	 * default 0, which cannot be told apart from a real zero without the flag.
	 */
	private boolean hasSdSize;
	private int sdSize;
	private boolean hasSdFree;
	private int sdFree;
	/**
	 * isFormatProgress plays the same role for formatProgress.
	 */
	private boolean isFormatProgress;
	private int formatProgress;

	public SdStatus() {
		
	}
	
	public SdStatusType getType() {
		return type;
	}

	public void setType(SdStatusType type) {
		this.type = type;
	}

	public boolean isFormatProgress() {
		return isFormatProgress;
	}

	public void setIsFormatProgress(boolean isFormatProgress) {
		this.isFormatProgress = isFormatProgress;
	}

	public int getFormatProgress() {
		return formatProgress;
	}

	public void setFormatProgress(int formatProgress) {
		this.formatProgress = formatProgress;
	}

	/**
	 * @return 是否拥有 SD 卡大小的属性
	 */
	public boolean isHasSdSize() {
		return hasSdSize;
	}

	/**
	 * 设置是否拥有 SD 卡大小的属性
	 * 
	 * @param hasSdSize
	 */
	public void setHasSdSize(boolean hasSdSize) {
		this.hasSdSize = hasSdSize;
	}

	/**
	 * @return SD 卡大小单位是 M
	 */
	public int getSdSize() {
		return sdSize;
	}

	/**
	 * @param sdSize
	 *            SD卡大小，单位是 M
	 */
	public void setSdSize(int sdSize) {
		this.sdSize = sdSize;
	}

	/**
	 * @return 是否有 SD 卡剩余容量的属性
	 */
	public boolean isHasSdFree() {
		return hasSdFree;
	}

	/**
	 * @param hasSdFree
	 *            是否有 SD 卡剩余容量的属性
	 */
	public void setHasSdFree(boolean hasSdFree) {
		this.hasSdFree = hasSdFree;
	}

	/**
	 * @return SD 剩余容量，单位是 M
	 */
	public int getSdFreeSize() {
		return sdFree;
	}

	/**
	 * @param sdFree
	 *            SD卡剩余容量，单位是 M
	 */
	public void setSdFreeSize(int sdFree) {
		this.sdFree = sdFree;
	}

}
