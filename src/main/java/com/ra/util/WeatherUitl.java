/*
 * Maps Chinese weather descriptions to drawable icons, and dates to Chinese weekday names.
 */
package com.ra.util;

import com.ra.elinker.R;

import java.util.Calendar;
import java.util.Date;

public class WeatherUitl {
	/**
	 * Index-aligned with weather: icons[i] is the picture for weather[i], so both arrays must keep
	 * the same order and length.
	 */
	private static int[] icons = new int[] { R.drawable.weathe_qing,
			R.drawable.weathe_baoxue, R.drawable.weathe_baoyu,
			R.drawable.weathe_bingbao, R.drawable.weathe_duoyun,
			R.drawable.weathe_feng, R.drawable.weathe_leidian,
			R.drawable.weathe_wu, R.drawable.weathe_xiaoxue,
			R.drawable.weathe_xiaoyu, R.drawable.weathe_yin,
			R.drawable.weathe_yuxue, R.drawable.weathe_zhenxue,
			R.drawable.weathe_zhenyu, R.drawable.weathe_zhongxue,
			R.drawable.weathe_zhongyu };

	private static String[] weather = { "晴", "暴雪", "暴雨", "冰雹", "多云", "风",
			"雷电", "雾", "小雪", "小雨", "阴", "雨雪", "阵雪", "阵雨", "中雪", "中雨" };

	public static int getWeatherIcon(String w) {
		int icon = R.drawable.weathe_qing;
		// Exact-match linear search; 多云 matches index 4 and gives weathe_duoyun, unknown text
		// keeps the weathe_qing default, and a null w throws NullPointerException.
		for (int i = 0; i < weather.length; ++i) {
			if (w.equals(weather[i])) {
				icon = icons[i];
				break;
			}
		}
		return icon;
	}

	/**
	 * 获取指定日期是星期几
	 */
	public static String getWeekOfDate(Date date) {
		String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
		// directly; Monday gives 2 - 1 = 1, 星期一.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (w < 0)
			w = 0;
		return weekDays[w];
	}
}
