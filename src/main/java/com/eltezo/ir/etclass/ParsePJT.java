/*
 * Builds a fixed 10-byte packet for keys 0xA001–0xA02B. search filters the key, and searchCode
 * wraps a key-specific byte pair from getKeyCode with the command's first byte and its last four
 * bytes, then ends with a byte sum.
 */
package com.eltezo.ir.etclass;

public class ParsePJT {
	public static byte[] search(int _codeIndex, String _cmd, int _key) throws Exception {
		if ((_key & 0xFF00) != 0xA000) {
			return null;
		}
		if (_key >= 0xA001 && _key <= 0xA02B) {
			return searchCode(_codeIndex, _cmd, _key);
		}
		return null;
	}

	private static byte[] searchCode(int _codeIndex, String _cmd, int _key) throws Exception {
		byte crc = 0;
		byte[] _data = new byte[10];
		byte[] cmd = Tool.HexStringToBytes(_cmd);
		int codeLen = cmd.length;

		_data[0] = '0';
		crc = (byte) (crc + _data[0]);

		_data[1] = 0x00;
		crc = (byte) (crc + _data[1]);

		_data[2] = cmd[0];
		crc = (byte) (crc + _data[2]);

		byte[] temp = getKeyCode(cmd, _key);
		_data[3] = temp[0];
		crc = (byte) (crc + _data[3]);

		_data[4] = temp[1];
		crc = (byte) (crc + _data[4]);

		_data[5] = cmd[codeLen - 4];
		crc = (byte) (crc + _data[5]);

		_data[6] = cmd[codeLen - 3];
		crc = (byte) (crc + _data[6]);

		_data[7] = cmd[codeLen - 2];
		crc = (byte) (crc + _data[7]);

		_data[8] = cmd[codeLen - 1];
		// The last byte is bytes 0–8 added with byte wraparound, which is their sum mod 256.
		_data[9] = (byte) ((byte) (crc + _data[8]) & 0xFF);

		return _data;
	}

	/**
	 * Odd keys map to offset key - 0xA000, so 0xA02B reads bytes 43 and 44 and needs 45 command
	 * bytes. Even keys fall back to offset 1, and when n + 1 is not below the length both bytes
	 * stay zero.
	 */
	private static byte[] getKeyCode(byte[] cmd, int _key) {
		byte[] keyCode = new byte[2];
		int n = 1;
		switch (_key){
			case 0xA001: n = 1; break;
			case 0xA003: n = 3; break;
			case 0xA005: n = 5; break;
			case 0xA007: n = 7; break;
			case 0xA009: n = 9; break;
			case 0xA00B: n = 11; break;
			case 0xA00D: n = 13; break;
			case 0xA00F: n = 15; break;
			case 0xA011: n = 17; break;
			case 0xA013: n = 19; break;
			case 0xA015: n = 21; break;
			case 0xA017: n = 23; break;
			case 0xA019: n = 25; break;
			case 0xA01B: n = 27; break;
			case 0xA01D: n = 29; break;
			case 0xA01F: n = 31; break;
			case 0xA021: n = 33; break;
			case 0xA023: n = 35; break;
			case 0xA025: n = 37; break;
			case 0xA027: n = 39; break;
			case 0xA029: n = 41; break;
			case 0xA02B: n = 43; break;
		}
		if(n + 1 < cmd.length){
			keyCode[0] = cmd[n];
			keyCode[1] = cmd[n + 1];
		}
		return keyCode;
	}
}
