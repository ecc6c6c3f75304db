package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.OsdDateFormat;
import com.velravik.video.sdk.device.constant.OsdDateTimeAttr;
import com.velravik.video.sdk.device.constant.OsdTimeFormat;

/**
 * OSD 显示信息
 * 
 */
public class OsdInfo {

	// 通道名称
	protected boolean isShowChannelName;
	/**
	 * Coordinates are stored as given, with no bound or sign check. Any range limit is up to
	 * whatever reads this object. The fields are protected, so subclasses can write them without
	 * going through the setters.
	 */
	protected int channelNameX;
	protected int channelNameY;

	// 日期时间
	protected boolean isShowDateTime;
	/**
	 * Each show flag is separate from its coordinates. Turning isShowDateTime off and back on
	 * keeps the earlier position.
	 */
	protected int dateTimeX;
	protected int dateTimeY;
	/**
	 * The three format fields start null until set, so readers must handle null.
	 */
	protected OsdDateFormat dateFormat;
	protected OsdTimeFormat timeFormat;
	protected OsdDateTimeAttr dateTimeAttr;
	/**
	 * The week flag is kept apart from the date-time flag, and nothing here links the two.
	 */
	protected boolean isShowWeek;

	// 自定义字符串
	protected boolean isShowCustomText1;
	/**
	 * customText1 starts null, and its setter stores null or empty text as given. The show flag is
	 * separate, so an item can be shown with no text.
	 */
	protected String customText1;
	protected int customText1X;
	protected int customText1Y;
	/**
	 * The second custom text follows the same rules as the first: its own flag, text and unchecked
	 * coordinates.
	 */
	protected boolean isShowCustomText2;
	protected String customText2;
	protected int customText2X;
	protected int customText2Y;

	/**
	 * @return 是否显示通道名称
	 */
	public boolean isShowChannelName() {
		return isShowChannelName;
	}

	/**
	 * @param isShowChannelName
	 *            是否显示通道名称
	 */
	public void setShowChannelName(boolean isShowChannelName) {
		this.isShowChannelName = isShowChannelName;
	}

	/**
	 * @return 通道名称的 X 坐标
	 */
	public int getChannelNameX() {
		return channelNameX;
	}

	/**
	 * @param channelNameX
	 *            通道名称的 X 坐标
	 */
	public void setChannelNameX(int channelNameX) {
		this.channelNameX = channelNameX;
	}

	/**
	 * @return 通道名称的 Y 坐标
	 */
	public int getChannelNameY() {
		return channelNameY;
	}

	/**
	 * @param channelNameY
	 *            通道名称的 Y 坐标
	 */
	public void setChannelNameY(int channelNameY) {
		this.channelNameY = channelNameY;
	}

	/**
	 * @return 是否显示日期时间
	 */
	public boolean isShowDateTime() {
		return isShowDateTime;
	}

	/**
	 * @param isShowDateTime
	 *            是否显示日期时间
	 */
	public void setShowDateTime(boolean isShowDateTime) {
		this.isShowDateTime = isShowDateTime;
	}

	/**
	 * @return 日期时间的 X 坐标
	 */
	public int getDateTimeX() {
		return dateTimeX;
	}

	/**
	 * @param dateTimeX
	 *            日期时间的 X 坐标
	 */
	public void setDateTimeX(int dateTimeX) {
		this.dateTimeX = dateTimeX;
	}

	/**
	 * @return 日期时间的 Y 坐标
	 */
	public int getDateTimeY() {
		return dateTimeY;
	}

	/**
	 * @param dateTimeY
	 *            日期时间的 Y 坐标
	 */
	public void setDateTimeY(int dateTimeY) {
		this.dateTimeY = dateTimeY;
	}

	/**
	 * @return 日期的显示格式
	 */
	public OsdDateFormat getDateFormat() {
		return dateFormat;
	}

	/**
	 * @param dateFormat
	 *            日期的显示格式
	 */
	public void setDateFormat(OsdDateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * @return 时间的显示格式
	 */
	public OsdTimeFormat getTimeFormat() {
		return timeFormat;
	}

	/**
	 * @param timeFormat
	 *            时间的显示格式
	 */
	public void setTimeFormat(OsdTimeFormat timeFormat) {
		this.timeFormat = timeFormat;
	}

	/**
	 * @return 日期时间的显示格式
	 */
	public OsdDateTimeAttr getDateTimeAttr() {
		return dateTimeAttr;
	}

	/**
	 * @param dateTimeAttr
	 *            日期时间的显示格式
	 */
	public void setDateTimeAttr(OsdDateTimeAttr dateTimeAttr) {
		this.dateTimeAttr = dateTimeAttr;
	}

	/**
	 * @return 是否显示星期
	 */
	public boolean isShowWeek() {
		return isShowWeek;
	}

	/**
	 * @param isShowWeek
	 *            是否显示星期
	 */
	public void setShowWeek(boolean isShowWeek) {
		this.isShowWeek = isShowWeek;
	}

	/**
	 * @return 是否显示自定义字符串1
	 */
	public boolean isShowCustomText1() {
		return isShowCustomText1;
	}

	/**
	 * @param isShowCustomText1
	 *            是否显示自定义字符串1
	 */
	public void setShowCustomText1(boolean isShowCustomText1) {
		this.isShowCustomText1 = isShowCustomText1;
	}

	/**
	 * @return 自定义字符串1
	 */
	public String getCustomText1() {
		return customText1;
	}

	/**
	 * @param customText1
	 *            自定义字符串1
	 */
	public void setCustomText1(String customText1) {
		this.customText1 = customText1;
	}

	/**
	 * @return 自定义字符串1的 X 坐标
	 */
	public int getCustomText1X() {
		return customText1X;
	}

	/**
	 * @param customText1X
	 *            自定义字符串1的 X 坐标
	 */
	public void setCustomText1X(int customText1X) {
		this.customText1X = customText1X;
	}

	/**
	 * @return 自定义字符串1的 Y坐标
	 */
	public int getCustomText1Y() {
		return customText1Y;
	}

	/**
	 * @param customText1Y
	 *            自定义字符串1的 Y 坐标
	 */
	public void setCustomText1Y(int customText1Y) {
		this.customText1Y = customText1Y;
	}

	/**
	 * @return 是否显示自定义字符串2
	 */
	public boolean isShowCustomText2() {
		return isShowCustomText2;
	}

	/**
	 * @param isShowCustomText2
	 *            是否显示自定义字符串2
	 */
	public void setShowCustomText2(boolean isShowCustomText2) {
		this.isShowCustomText2 = isShowCustomText2;
	}

	/**
	 * @return 自定义字符串2
	 */
	public String getCustomText2() {
		return customText2;
	}

	/**
	 * @param customText2
	 *            自定义字符串2
	 */
	public void setCustomText2(String customText2) {
		this.customText2 = customText2;
	}

	/**
	 * @return 自定义字符串2的 X 坐标
	 */
	public int getCustomText2X() {
		return customText2X;
	}

	/**
	 * @param customText2X
	 *            自定义字符串2的 X 坐标
	 */
	public void setCustomText2X(int customText2X) {
		this.customText2X = customText2X;
	}

	/**
	 * @return 自定义字符串2的 Y 坐标
	 */
	public int getCustomText2Y() {
		return customText2Y;
	}

	/**
	 * @param customText2Y
	 *            自定义字符串2的 Y 坐标
	 */
	public void setCustomText2Y(int customText2Y) {
		this.customText2Y = customText2Y;
	}
}
