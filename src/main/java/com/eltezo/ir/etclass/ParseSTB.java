/*
 * Builds a fixed 10-byte packet for keys 0x4001–0x402D. search filters the key, and searchCode
 * wraps a key-specific byte pair from getKeyCode with the command's first byte and its last four
 * bytes, then ends with a wrapping byte sum.
 */
package com.eltezo.ir.etclass;

public class ParseSTB {
	public static byte[] search(int _codeIndex, String _cmd, int _key) throws Exception {
		if ((_key & 0xFF00) != 0x4000) {
			return null;
		}
		if (_key >= 0x4001 && _key <= 0x402D) {
			return searchCode(_codeIndex, _cmd, _key);
		}
		return null;
	}

	/**
	 * The command must decode to at least four bytes, or the index codeLen - 4 goes negative and
	 * throws.
	 */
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
		_data[9] = (byte) ((byte) (crc + _data[8]) & 0xFF);

		return _data;
	}

	/**
	 * Odd keys from 0x4003 map to offset key - 0x4000, so 0x402D reads bytes 45 and 46 and needs
	 * 47 command bytes. Other keys use offset 1, and a command too short for the pair leaves both
	 * bytes zero.
	 */
	private static byte[] getKeyCode(byte[] cmd, int _key) {
		byte[] keyCode = new byte[2];
		int n = 1;
		switch (_key){
			case 0x4003: n = 3; break;
			case 0x4005: n = 5; break;
			case 0x4007: n = 7; break;
			case 0x4009: n = 9; break;
			case 0x400B: n = 11; break;
			case 0x400D: n = 13; break;
			case 0x400F: n = 15; break;
			case 0x4011: n = 17; break;
			case 0x4013: n = 19; break;
			case 0x4015: n = 21; break;
			case 0x4017: n = 23; break;
			case 0x4019: n = 25; break;
			case 0x401B: n = 27; break;
			case 0x401D: n = 29; break;
			case 0x401F: n = 31; break;
			case 0x4021: n = 33; break;
			case 0x4023: n = 35; break;
			case 0x4025: n = 37; break;
			case 0x4027: n = 39; break;
			case 0x4029: n = 41; break;
			case 0x402B: n = 43; break;
			case 0x402D: n = 45; break;
		}
		if(n + 1 < cmd.length){
			keyCode[0] = cmd[n];
			keyCode[1] = cmd[n + 1];
		}
		return keyCode;
	}
}
