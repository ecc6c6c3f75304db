package com.velravik.video.sdk.platform.device.smartswitch;

/**
 * One switch of a smart switch: its number (from 1) and whether it is on.
 */
public class SmartSwitchState {
	private int num;
	private SwitchState state;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public SwitchState getState() {
		return state;
	}

	public void setState(SwitchState state) {
		this.state = state;
	}

	public enum SwitchState {
		OFF(0), ON(1);

		private final int value;

		SwitchState(int value) {
			this.value = value;
		}

		public int getInt() {
			return value;
		}

		/** 1 is on, anything else off. */
		public static SwitchState getSwitchState(int value) {
			return value == 1 ? ON : OFF;
		}
	}
}
