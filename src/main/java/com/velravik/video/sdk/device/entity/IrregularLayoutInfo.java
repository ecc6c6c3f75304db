/*
 * Layout grid with row and column counts and a flat cell array, which getIrregularLayoutInfo
 * reshapes into two dimensions.
 */
package com.velravik.video.sdk.device.entity;

public class IrregularLayoutInfo {

	private int rowNum;

	private int columnNum;

	private int[] layoutInofs;

	private boolean supportLayoutChange;

	private boolean supportChannelChange;

	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public int getColumnNum() {
		return columnNum;
	}

	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}

	public void setLayoutInofs(int[] layoutInofs) {
		this.layoutInofs = layoutInofs;
	}

	public boolean isSupportLayoutChange() {
		return supportLayoutChange;
	}

	public void setSupportLayoutChange(boolean supportLayoutChange) {
		this.supportLayoutChange = supportLayoutChange;
	}

	public boolean isSupportChannelChange() {
		return supportChannelChange;
	}

	public void setSupportChannelChange(boolean supportChannelChange) {
		this.supportChannelChange = supportChannelChange;
	}

	public int[][] getIrregularLayoutInfo() {

		// The outer index is the column, and each column takes rowNum consecutive entries. With
		// rowNum 2 and columnNum 3, {a,b,c,d,e,f} gives [[a,b],[c,d],[e,f]]. layoutInofs needs at
		// least rowNum*columnNum entries.
		int[][] resultLayoutInofs = new int[columnNum][rowNum];
		for (int i = 0; i < columnNum; i++) {
			for (int j = 0; j < rowNum; j++) {
				resultLayoutInofs[i][j] = layoutInofs[i * rowNum + j];
			}
		}
		return resultLayoutInofs;
	}

}
