/*
 * Serializable connection statistics plus a connection type, which getDefaultVideoQuality turns
 * into a suggested quality, lowered on devices with little memory or few CPU cores.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.utils.SystemUtil;

import java.io.Serializable;

public class ConnectionInfo implements Serializable {

	protected static final long serialVersionUID = -4362110871009730013L;

	/** 是否连接上 */
	protected boolean isConnected;

	/** 平均生命周期 */
	protected int ttl;

	/** 总流量大小 */
	protected long totalSize;

	/** 平均流量 */
	protected int avgFlowSize;

	/** 连接开始的时间戳 */
	protected int startTime;

	/** 当前Connection类型 */
	private int type;

	public boolean isConnected() {
		return isConnected;
	}

	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}

	public int getTtl() {
		return ttl;
	}

	public void setTtl(int ttl) {
		this.ttl = ttl;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public int getAvgFlowSize() {
		return avgFlowSize;
	}

	public void setAvgFlowSize(int avgFlowSize) {
		this.avgFlowSize = avgFlowSize;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	/**
	 * 内部使用，设置连接类型
	 * 
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 根据不同连接类型返回默认推荐清晰度
	 * @return
	 */
	public int getDefaultVideoQuality() {

		// Type 0 or 4 gives 55, type 1 or 3 gives 50 and type 2 gives 45; any other type keeps 35.
		int quality = 35;
		switch (type) {
		case 3:
			quality = 50;
			break;
		case 1:
			quality = 50;
			break;
		case 4:
			quality = 55;
			break;
		case 0:
			quality = 55;
			break;
		case 2:
			quality = 45;
			break;
		}
		//	如果总内存小于1500MB,或手机核数小于4
		 if(SystemUtil.getTotalMemory()/1024/1024<1500||SystemUtil.getCpuCoresNum()<4){
			//降低25
			quality-=25;
		}
		// After the device check, type 2 with fewer than 4 cores gives 45 - 25 = 20, and an
		// unknown type gives 10.
		return quality;
	}
}
