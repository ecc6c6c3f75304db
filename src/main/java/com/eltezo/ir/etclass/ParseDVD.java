package com.eltezo.ir.etclass;

public class ParseDVD {
	/**
	 * Returns a frame only for keys 0x6001 to 0x6025; any other key returns null.
	 */
	public static byte[] search(int codeIndex, String cmd, int key) throws Exception {
		if ((key & 0xFF00) != 0x6000) {
			return null;
		}
		if (key >= 0x6001 && key <= 0x6025) {
			return searchCode(codeIndex, cmd, key);
		}
		return null;
	}

	/**
	 * Builds a 10-byte frame. The command must be at least 4 bytes, because its last four bytes go
	 * into indexes 5 to 8. The byte crc wraps, so it ends as the sum of bytes 0 to 8 modulo 256.
	 */
	private static byte[] searchCode(int _codeIndex, String _cmd, int _key) throws Exception {
		byte _data[] = new byte[10];
		byte crc = 0;
		byte[] cmd = Tool.HexStringToBytes(_cmd);
		int codeLen = cmd.length;
		
		_data[0] = '0';
		crc += _data[0];

		_data[1] = 0x00;
		crc += _data[1];

		_data[2] = cmd[0];
		crc += _data[2];

		byte[] temp = getKeyCode(cmd,_key);
		_data[3] = temp[0];
		crc += _data[3];

		_data[4] = temp[1];
		crc += _data[4];

		_data[5] = cmd[codeLen - 4];
		crc += _data[5];

		_data[6] = cmd[codeLen - 3];
		crc += _data[6];

		_data[7] = cmd[codeLen - 2];
		crc += _data[7];

		_data[8] = cmd[codeLen - 1];
		crc += _data[8];

		_data[9] = crc;

		return _data;
	}
	
	/**
	 * Odd keys from 0x6005 pick the byte pair at offset key - 0x6002, so 0x6025 gives offset 35. Every other key, including
	 * even ones, uses offset 1. If the command is too short for the pair, both key bytes stay
	 * zero.
	 */
	private static byte[] getKeyCode(byte[] cmd, int key) {
		byte[] keyCode = new byte[2];
		int n = 1;
		switch(key) {
			case 0x6005: n = 3; break;
			case 0x6007: n = 5; break;
			case 0x6009: n = 7; break;
			case 0x600B: n = 9; break;
			case 0x600D: n = 11; break;
			case 0x600F: n = 13; break;
			case 0x6011: n = 15; break;
			case 0x6013: n = 17; break;
			case 0x6015: n = 19; break;
			case 0x6017: n = 21; break;
			case 0x6019: n = 23; break;
			case 0x601B: n = 25; break;
			case 0x601D: n = 27; break;
			case 0x601F: n = 29; break;
			case 0x6021: n = 31; break;
			case 0x6023: n = 33; break;
			case 0x6025: n = 35; break;
		}
		if(n + 1 < cmd.length) {
			keyCode[0] = cmd[n];
			keyCode[1] = cmd[n + 1];
		}
		return keyCode;
	}
}
