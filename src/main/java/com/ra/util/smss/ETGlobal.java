/*
 * Holds shared constants: type codes for groups and devices, the list of device types, frame sizes
 * for the learning protocol, light key codes and learning timings.
 */
package com.ra.util.smss;

public final class ETGlobal {
	/**
	 * Group and device codes differ in the top byte (0x01 against 0x02), so the two kinds cannot
	 * collide.
	 */
	public final static int ETGROUP_TYPE = 0x01000000;
	public final static int ETDEVICE_TYPE = 0x02000000;
	/**
	 * Each device type adds a small offset to ETDEVICE_TYPE; AIR is 0x02000001 and LIGHT is
	 * 0x02000008.
	 */
	public final static int ETDEVICE_TYPE_AIR = ETDEVICE_TYPE + 0x01;
	public final static int ETDEVICE_TYPE_DVD = ETDEVICE_TYPE + 0x02;
	public final static int ETDEVICE_TYPE_FAN = ETDEVICE_TYPE + 0x03;
	public final static int ETDEVICE_TYPE_WSTB = ETDEVICE_TYPE + 0x04;
	public final static int ETDEVICE_TYPE_PJT = ETDEVICE_TYPE + 0x05;
	public final static int ETDEVICE_TYPE_STB = ETDEVICE_TYPE + 0x06;
	public final static int ETDEVICE_TYPE_TV = ETDEVICE_TYPE + 0x07;
	public final static int ETDEVICE_TYPE_LIGHT = ETDEVICE_TYPE + 0x08;
	/**
	 * Custom devices sit at offset 0xFF00, which gives 0x0200FF00, well clear of the built-in
	 * offsets 0x01 to 0x08.
	 */
	public final static int ETDEVICE_TYPE_CUSTOM = ETDEVICE_TYPE + 0xFF00;
	public static String mMatchCompanyName;

	/**
	 * 设备所有类型列表
	 */
	public static int[] mDeviceTypes = new int[] { ETDEVICE_TYPE_AIR,
			ETDEVICE_TYPE_DVD, ETDEVICE_TYPE_FAN, ETDEVICE_TYPE_WSTB,
			ETDEVICE_TYPE_PJT, ETDEVICE_TYPE_STB, ETDEVICE_TYPE_TV,
			ETDEVICE_TYPE_LIGHT, ETDEVICE_TYPE_CUSTOM };

	// 开始学习协议里面的帧size
	public static final int KET_STUDY_DATA_PACKAGE_LENGTH_FIRST = 64;
	public static final int KET_STUDY_DATA_PACKAGE_LENGTH_SECOND = 48;
	/**
	 * A full learning record is the two frames together: 64 + 48 = 112.
	 */
	public static final int KET_STUDY_DATA_LENGTH = KET_STUDY_DATA_PACKAGE_LENGTH_FIRST
			+ KET_STUDY_DATA_PACKAGE_LENGTH_SECOND;

	/**
	 * Base value for the light keys and not itself a key; the keys run from 0xe001 to 0xe017.
	 */
	public final static int LIGHTValue = 0xe000;
	public final static int KEY_LIGHT_POWERALLON = 0xe001;
	public final static int KEY_LIGHT_POWERALLOFF = 0xe002;
	public final static int KEY_LIGHT_POWERON = 0xe003;
	public final static int KEY_LIGHT_POWEROFF = 0xe004;
	public final static int KEY_LIGHT_LIGHT = 0xe005;
	public final static int KEY_LIGHT_DARK = 0xe006;
	public final static int KEY_LIGHT_LOST = 0xe007;
	public final static int KEY_LIGHT_KEY1 = 0xe008;
	public final static int KEY_LIGHT_KEY2 = 0xe009;
	public final static int KEY_LIGHT_KEY3 = 0xe00a;
	public final static int KEY_LIGHT_KEY4 = 0xe00b;
	public final static int KEY_LIGHT_KEY5 = 0xe00c;
	public final static int KEY_LIGHT_KEY6 = 0xe00d;
	public final static int KEY_LIGHT_KEYA = 0xe00e;
	public final static int KEY_LIGHT_KEYB = 0xe00f;
	public final static int KEY_LIGHT_KEYC = 0xe010;
	public final static int KEY_LIGHT_KEYD = 0xe011;
	public final static int KEY_LIGHT_SETTING = 0xe012;
	public final static int KEY_LIGHT_STUDY = 0xe013;
	public final static int KEY_LIGHT_TIMER1 = 0xe014;
	public final static int KEY_LIGHT_TIMER2 = 0xe015;
	public final static int KEY_LIGHT_TIMER3 = 0xe016;
	public final static int KEY_LIGHT_TIMER4 = 0xe017;
	/**
	 * 0xe017 - 0xe000 = 0x17, which is 23, the number of light keys defined above.
	 */
	public final static int LIGHT_KEY_COUNT = KEY_LIGHT_TIMER4 - LIGHTValue;

	public final static int StudyIntervalTime = 1000;
	public final static int StudyShowTimeOut = 30000;
}
