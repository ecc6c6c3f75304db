/*
 * Identifies where a recording is stored by an integer code from 1 to 5; only S3 and ALIYUN carry
 * a host name.
 */
package com.velravik.video.comm.constant;

public enum RecordStoreSite {
	SDCARD(1,""), HUAWEI(2,""), S3(3,"s3.amazonaws.com"),GOOGLE(4,""),ALIYUN(5,"oss-cn-qingdao.aliyuncs.com");

	private final int num;
        private final String host;
	private RecordStoreSite(int num, String host) {
		this.num = num;
                this.host = host;
	}

	public int getNum() {
		return num;
	}

	public String getHost() {
		return host;
	}

	/**
	 * Returns null for codes outside 1 to 5, so callers must check the result before calling
	 * getHost.
	 */
	public static RecordStoreSite getRecordStoreSite(int num) {
		if (num == SDCARD.getNum()) {
			return SDCARD;
		}

		if (num == HUAWEI.getNum()) {
			return HUAWEI;
		}

		if (num == S3.getNum()) {
			return S3;
		}
		if (num == GOOGLE.getNum()) {
			return GOOGLE;
		}
		if (num == ALIYUN.getNum()) {
			return ALIYUN;
		}
		return null;
	}

}
