/*
 * Converts a boundary-crossing region between a 66-byte bit layout and its parts: indexes of set
 * bits in a 400-bit area map, plus vertex coordinates. toBytes builds a '0'/'1' string and packs
 * it eight bits per byte, and the BcInfo constructor unpacks device data the other way.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 越界报警配置信息
 */
public class BoundaryInfo {

	/**
	 * 不规则区域数组
	 */
	private int[] acrossArea;

	/**
	 * 设备的规则区域顶点坐标
	 */
	private int[][] vertexs;

	/**
	 * 不规则区域顶点ID
	 */
	public void setAcrossArea(int[] acrossArea) {
		this.acrossArea = acrossArea;
	}

	/**
	 * 获取不规则区域顶点ID
	 */
	public int[] getAcrossArea() {
		return acrossArea;
	}

	/**
	 * 获取不规则区域顶点ID个数
	 */
	public int getAcrossAreaSize() {
		// Throws if no area was set, since acrossArea starts null; getVertexSize behaves the same
		// with vertexs.
		return acrossArea.length;
	}

	/**
	 * 设置坐标信息
	 */
	public void setVertexs(int[][] vertexs) {
		this.vertexs = vertexs;
	}

	/**
	 * 获取坐标信息
	 * 
	 * @return:二维数组的坐标信息，未设置时为null
	 */
	public int[][] getVertexs() {
		return vertexs;
	}

	/**
	 * 获取规则区域顶点数
	 */
	public int getVertexSize() {
		return vertexs.length;
	}

	/**
	 * 获取的字节数组的长度为528位（66个byte）
	 * 
	 * @return:生成的字节数组
	 */
	public byte[] toBytes() {

		StringBuilder targetBinary = new StringBuilder();

		// Each acrossArea index flips one of these 400 characters, so indexes must be 0 to 399;
		// {0, 9} gives 0x80 in byte 0 and 0x40 in byte 1.
		for (int i = 0; i < 400; i++)
			targetBinary.append('0');

		// 标记区域位，再追加顶点坐标
		if (acrossArea != null)
			for (int i = 0; i < acrossArea.length; i++)
				targetBinary.setCharAt(acrossArea[i], '1');

		if (vertexs != null)
			for (int i = 0; i < vertexs.length; i++) {
				for (int j = 0; j < vertexs[i].length; j++) {
					// Left-padding makes 5 into 00000101; only coordinates 0 to 255 take exactly 8
					// characters.
					String s = Integer.toBinaryString(vertexs[i][j]);
					if (s.length() < 8)
						targetBinary
								.append(String.format("%0" + (8 - s.length())
										+ "d", 0) + s);
					else
						targetBinary.append(s);
				}
			}

		// Pads to 528 bits; characters beyond 528 are ignored by the 66-byte loop.
		while (targetBinary.length() < 528)
			targetBinary.append('0');

		// 转化成byte数组
		String sbn = targetBinary.toString();
		byte[] bt = new byte[66];
		for (int i = 0; i < 66; i++) {
			// The cast keeps the low byte, so 11111111 becomes -1.
			byte v = (byte) (Integer.parseInt(
					(String) sbn.subSequence(i * 8 + 0, (i + 1) * 8), 2) & 0xff);
			bt[i] = v;
		}

		DanaLog.d("bcinfo", "toBytes:" + Arrays.toString(bt));

		return bt;
	}

	/**
	 * 数据格式：前50个字节（400位）表示区域，之后8个字节为4个顶点坐标，每个坐标用两个字节表示
	 * 
	 * @param bcInfo
	 */
	private void fromBcInfo(DanaDevSession.BcInfo bcInfo) {
		// Parse bcInfo
		DanaLog.d("bcinfo", "bcinfo to string:" + bcInfo.toString());
		byte[] data = bcInfo.data;
		StringBuilder targetBinary = new StringBuilder();
		// Bytes 0 to 49 are area bits; data needs at least 58 bytes, because vertices come from
		// bytes 50 to 57.
		for (int i = 0; i < 50; i++) {
			String s = Integer.toBinaryString(data[i] & 0xff);
			if (s.length() < 8)
				targetBinary
						.append(String.format("%0" + (8 - s.length()) + "d", 0)
								+ s);
			else
				targetBinary.append(s);
		}

		List<Integer> t = new ArrayList<Integer>();
		String targetBinaryStr = targetBinary.toString();
		for (int i = 0; i < targetBinaryStr.length(); i++)
			if (targetBinaryStr.charAt(i) == '1')
				t.add(Integer.valueOf(i));

		acrossArea = new int[t.size()];
		for (int i = 0; i < t.size(); i++)
			acrossArea[i] = t.get(i);

		DanaLog.d("bcinfo", "acrossArea:" + Arrays.toString(acrossArea));

		vertexs = new int[4][2];

		int di = 50;
		int vi = 0;
		// Reads exactly four vertices as unsigned byte pairs: bytes 50 and 51 become vertexs[0].
		while (di < 58) {
			int a = data[di] & 0xff;
			int b = data[di + 1] & 0xff;
			vertexs[vi][0] = a;
			vertexs[vi][1] = b;
			DanaLog.d("bcinfo", "acrossArea:" + Arrays.toString(vertexs[vi]));
			di += 2;
			++vi;
		}
	}

	public BoundaryInfo() {
	}

	public BoundaryInfo(DanaDevSession.BcInfo bcInfo) {
		fromBcInfo(bcInfo);
	}
}
