/*
 * Keeps a climate-control state in instance fields (power, temperature, wind rate and direction,
 * mode) and turns key codes 0xC001–0xC007 into byte packets. search filters the key, and
 * searchKeyData lets setKey advance the state and then writes that state, followed by the command
 * bytes, into a checksummed packet. The fields persist between calls, so presses build on each
 * other: from mode 1, two mode presses give mode 3.
 */
package com.eltezo.ir.etclass;

public class AIR {

	public int mPower = 0; // 电源状态 0:关 1:开
	public int mTemperature = 25; // 温度 19-30
	public int mWindRate = 1; // 风速 1-4
	public int mWindDirection = 2; // 风向 1-3
	public int mAutomaticWindDirection = 1; // 自动风向 0:关 1:开
	public int mMode = 1; // 模式 1-5
	/**
	 * Low byte of the last key passed to setKey, so 0xC001 stores 1 and 0xC007 stores 7.
	 */
	public int mKey = 1;
	public int mState = 0; // 非0时电源键只开机

	public AIR() {

	}

	public void setKey(int _key) {
		mKey = (byte) (_key & 0xFF);
		if (_key == 0xC001) { // power
			if (mState == 0) {
				if (mPower == 0)
					mPower = 1;
				else
					mPower = 0;
			} else {
				mPower = 1;
			}
		}
		if (_key == 0xC002) { // mode
			if (mMode == 5)
				mMode = 1;
			else
				mMode += 1;
		}

		if (_key == 0xC006) { // temp up
			// Temperature keys act only in modes 2 and 5 and stay within 19–30; in other modes
			// they change only mKey.
			if (mMode == 2 || mMode == 5) {
				if (mTemperature < 30)
					mTemperature += 1;
				else
					mTemperature = 30;
			}
		}

		if (_key == 0xC007) { // temp down
			if (mMode == 2 || mMode == 5) {
				if (mTemperature > 19)
					mTemperature -= 1;
				else
					mTemperature = 19;
			}
		}

		if (_key == 0xC005)
			mAutomaticWindDirection = 1; // auto direction

		if (_key == 0xC003) { // Wind Rate
			if (mWindRate >= 4)
				mWindRate = 1;
			else
				mWindRate += 1;
		}
		if (_key == 0xC004) { // Wind Direction
			if (mWindDirection >= 3)
				mWindDirection = 1;
			else
				mWindDirection += 1;
			// Picking a fixed direction turns automatic direction off, and only key 0xC005 turns
			// it back on.
			mAutomaticWindDirection = 0;
		}
	}

	public byte[] search(int _codeIndex, String _cmd, int _key) throws Exception {
		if ((_key & 0xFF00) != 0xC000)
			return null;

		if (_key >= 0xC001 && _key <= 0xC007)
			return searchKeyData(_codeIndex, _cmd, _key);

		return null;
	}

	private byte[] searchKeyData(int _codeIndex, String _cmd, int _key) throws Exception {
		// The state is updated before it is written, so the packet carries the values after this
		// key.
		setKey(_key);

		int chkSum = 0x0;
		byte[] air_data = Tool.HexStringToBytes(_cmd);
		int len = air_data.length;
		// The packet is len + 13 bytes: 11 state bytes, the len command bytes, a 0xFF marker and
		// the checksum, so a 3-byte command gives 16 bytes. The command must decode to at least
		// one byte, or air_data[0] throws.
		byte[] _data = new byte[14 + (len - 1)];

		_data[0] = '0';
		chkSum += _data[0];

		_data[1] = 0x01;
		chkSum += _data[1];

		_data[2] = (byte) ((_codeIndex >> 8) & 0xFF);
		chkSum += _data[2];

		_data[3] = (byte) (_codeIndex & 0xFF);
		chkSum += _data[3];

		_data[4] = (byte) this.mTemperature;
		chkSum += _data[4];

		_data[5] = (byte) this.mWindRate;
		chkSum += _data[5];

		_data[6] = (byte) this.mWindDirection;
		chkSum += _data[6];

		_data[7] = (byte) this.mAutomaticWindDirection;
		chkSum += _data[7];

		_data[8] = (byte) this.mPower;
		chkSum += _data[8];

		_data[9] = (byte) this.mKey;
		chkSum += _data[9];

		_data[10] = (byte) this.mMode;
		chkSum += _data[10];

		_data[11] = (byte) (air_data[0] + 0x01);
		chkSum += _data[11];

		for (int i = 1; i < len; i++) {
			_data[i + 11] = air_data[i];
			chkSum += _data[i + 11];
		}

		_data[len + 11] = (byte) 0xFF;
		chkSum += _data[len + 11];
		// chkSum adds bytes 0 to len + 11 as signed values, and the mask keeps the low 8 bits,
		// which equal an unsigned sum mod 256.
		_data[len + 12] = (byte) (chkSum & 0xFF);
		return _data;
	}


	public byte getTemp() {
		return (byte) this.mTemperature;
	}

	public byte getWindRate() {
		return (byte) this.mWindRate;
	}

	public byte getWindDir() {
		return (byte) this.mWindDirection;
	}

	public byte getAutoWindDir() {
		return (byte) this.mAutomaticWindDirection;
	}

	public byte getMode() {
		return (byte) this.mMode;
	}

	public byte getPower() {
		return (byte) this.mPower;
	}

	public void setState(int _state) {
		mState = _state;
	}
	public byte getState() {
		return (byte) this.mState;
	}
}
