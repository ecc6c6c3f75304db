/*
 * Lists the kinds of push message with their integer codes, and getMsgType turns a received code
 * back into a constant. The codes are not contiguous: they jump from 4 to 10, skip 14, 16 and 24
 * to 30, and end at 99 and 100. The lookup never returns null, so callers can switch on its result
 * without a null check.
 */
package com.velravik.video.comm.constant;

/**
 * 推送消息类型
 */
public enum PushMsgType {
	MOTION(1), SOUND(2), INFRARED(3), OTHER(4), 
	HUMAM_INDUCTION(10),
	SMOKE_DETECTOR(11),
	DOOR_MAGNETIC_OPEN(12),
	GLASS_BROKEN(13),
	VISITOR(15),
	LOW_BATTERY(17),
	PASSWD_INCORRECT(18),
	SOS(19),
	WATERLOGGING(20),
	DEV_OFFLINE(21),
	DEV_ONLINE(22),
	BATTERY_POWERED(23),
	SENSOR_DETECT(31),
	VLOST(32),
	VMASK(33),
	DISKFULL(34),
	DISKERR(35),
	DISK_NO_FORMAT(36),
	GARAGE_DOOR_TOGGLE(41),
	GARAGE_DOOR_CLOSE(42),
	GARAGE_DOOR_OPEN(43),
	DOOR_BELL_PUSH(51),//门铃按键推送

	SYSTEM(99),
	DOOR_MAGNETIC_CLOSE(100),
	ALL(0),;
	private int num;

	private PushMsgType(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	// Types without a match map to OTHER (GLASS_BROKEN included)
	public static PushMsgType getMsgType(int num) {
		// Each code is compared in turn, so a constant added to the enum needs its own branch
		// here; otherwise its code resolves to the fallback. For example, 0 returns ALL, while 13
		// and 4 both fall through to the end.
		if (num == MOTION.num) {
			return MOTION;
		}

		if (num == SOUND.num) {
			return SOUND;
		}

		if (num == INFRARED.num) {
			return INFRARED;
		}

		if (num == SYSTEM.num) {
			return SYSTEM;
		}

		// -------------public ------------------
		if (num == VISITOR.num) {
			return VISITOR;
		}

		if (num == LOW_BATTERY.num) {
			return LOW_BATTERY;
		}

		if (num == PASSWD_INCORRECT.num) {
			return PASSWD_INCORRECT;
		}

		if (num == SOS.num) {
			return SOS;
		}
		
		if (num == WATERLOGGING.num) {
			return WATERLOGGING;
		}

		if (num == DEV_OFFLINE.num) {
			return DEV_OFFLINE;
		}

		if (num == DEV_ONLINE.num) {
			return DEV_ONLINE;
		}
			
		if (num == BATTERY_POWERED.num) {
			return BATTERY_POWERED;
		}
			
		if (num == SENSOR_DETECT.num) {
			return SENSOR_DETECT;
		}
		
		if (num == VLOST.num) {
			return VLOST;
		}
		
		if (num == VMASK.num) {
			return VMASK;
		}
		
		if (num == DISKFULL.num) {
			return DISKFULL;
		}
		
		if (num == DISKERR.num) {
			return DISKERR;
		}
		
		if (num == DISK_NO_FORMAT.num) {
			return DISK_NO_FORMAT;
		}

		if (num == GARAGE_DOOR_TOGGLE.num) {
			return GARAGE_DOOR_TOGGLE;
		}
		
		if (num == GARAGE_DOOR_OPEN.num) {
			return GARAGE_DOOR_OPEN;
		}
		
		if (num == GARAGE_DOOR_CLOSE.num) {
			return GARAGE_DOOR_CLOSE;
		}
		
		if (num == DOOR_BELL_PUSH.num) {
			return DOOR_BELL_PUSH;
		}
		
		
		/////////智能家居/////////////
		if(num == HUMAM_INDUCTION.num){
			return HUMAM_INDUCTION;
		}

		
		// Code 0 yields ALL rather than the fallback, so 0 is a recognised code here.
		if(num == ALL.num){
			return ALL;
		}

		if (num == DOOR_MAGNETIC_CLOSE.num) {
			return DOOR_MAGNETIC_CLOSE;
		}
			
		if (num == DOOR_MAGNETIC_OPEN.num) {
			return DOOR_MAGNETIC_OPEN;
		}
		
		if (num == SMOKE_DETECTOR.num) {
			return SMOKE_DETECTOR;
		}
		
		// Reached for any unlisted code, such as 14 or -1. It gives OTHER where the other lookups
		// in this package give null.
		return OTHER;
	}
}
