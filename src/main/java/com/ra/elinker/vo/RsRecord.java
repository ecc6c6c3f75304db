package com.ra.elinker.vo;

import java.util.List;

/**
 * Answer of getIndoorUnitCellAlarm: the alarm records of the indoor unit's cells.
 */
public class RsRecord extends BaseModel {
	private List<SmartControl> data;

	public List<SmartControl> getData() {
		return data;
	}
}
