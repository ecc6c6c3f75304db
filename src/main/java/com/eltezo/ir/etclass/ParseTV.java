package com.eltezo.ir.etclass;

public class ParseTV {
	public static byte[] search(int codeIndex, String tv, int key) throws Exception{
		// keep the high byte to determine the category
		if((0xFF00 & key) != 0x2000){
			// if key in another category, return null
			return null;
		}
		
		// Keys 8193 to 8241 are 0x2001 to 0x2031, the only range getKeyCode maps; anything else
		// yields null rather than a frame.
		if(key<8193 || key>8241){
			return null;
		}
		
		return searchCode(codeIndex, tv, key);
	}
	
	/**
	 * Builds a 10-byte frame: two fixed bytes, the first code byte, two key bytes, the last four
	 * code bytes, then a checksum. Needs at least 4 code bytes, or the tail reads throw.
	 */
	private static byte[] searchCode(int codeIndex, String tv, int key) throws Exception{
		byte checksum = 0;
		byte[] data = new byte[10];
		
		byte[] tv_code = Tool.HexStringToBytes(tv);
		int len = tv_code.length;
		
		// The checksum is the byte sum of data[0..8] and wraps modulo 256, e.g. 0x30+0x00+0xF0
		// gives 0x20.
		data[0] = 0x30; checksum += data[0];
		data[1] = 0x00; checksum += data[1];
		data[2] = tv_code[0]; checksum += data[2];
		byte[] d = getKeyCode(tv_code, key);
		
		data[3] = d[0]; checksum += data[3];
		data[4] = d[1]; checksum += data[4];
		// last four bytes of the code data
		data[5] = tv_code[len-4]; checksum += data[5];
		data[6] = tv_code[len-3]; checksum += data[6];
		data[7] = tv_code[len-2]; checksum += data[7];
		data[8] = tv_code[len-1]; checksum += data[8];
		// checksum
		data[9] = checksum;
		return data;		
	}
	
	/**
	 * Odd keys from 8195 map to offset key-8192, e.g. 8201 gives 9. If the code is too short, both
	 * bytes stay 0 and no exception is thrown.
	 */
	private static byte[] getKeyCode(byte[] tv, int key){
		byte[] code = new byte[2];
		// offset of the key's two code bytes; keys without a case use offset 1
		int offset_base = 1;

		switch (key) {	
		case 8195	:	offset_base=3	; break;  
		case 8197	:	offset_base=5	; break;  
		case 8199	:	offset_base=7	; break;  
		case 8201	:	offset_base=9	; break;  
		case 8203	:	offset_base=11	; break;  
		case 8205	:	offset_base=13	; break;  
		case 8207	:	offset_base=15	; break;  
		case 8209	:	offset_base=17	; break;  
		case 8211	:	offset_base=19	; break;  
		case 8213	:	offset_base=21	; break;  
		case 8215	:	offset_base=23	; break;  
		case 8217	:	offset_base=25	; break;  
		case 8219	:	offset_base=27	; break;  
		case 8221	:	offset_base=29	; break;  
		case 8223	:	offset_base=31	; break;  
		case 8225	:	offset_base=33	; break;  
		case 8227	:	offset_base=35	; break;  
		case 8229	:	offset_base=37	; break;  
		case 8231	:	offset_base=39	; break;  
		case 8233	:	offset_base=41	; break;  
		case 8235	:	offset_base=43	; break;  
		case 8237	:	offset_base=45	; break; 
		case 8239	:	offset_base=47	;  break;
		case 8241	:	offset_base=49	; break;           
		default: break;
		}

		if (offset_base + 1 < tv.length) {
			code[0]=tv[offset_base];
			code[1]=tv[offset_base+1];
		}
		return code;
	}
	
		
}
