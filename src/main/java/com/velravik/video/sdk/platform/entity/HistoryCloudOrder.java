package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.PaymentMethod;
import com.velravik.video.sdk.platform.constant.PaymentState;

/**
 * An order of a cloud service for one device channel.
 */
public class HistoryCloudOrder {
	public String orderId;
	public String deviceId;
	public int channel;
	public CloudService cloudService;
	public int serviceTime;
	public Price price;
	public PaymentMethod payment;
	public PaymentState paymentState;
	public long startTime;
	public long expireTime;

	public String getOrderId() {
		return orderId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public int getChannel() {
		return channel;
	}

	public CloudService getCloudService() {
		return cloudService;
	}
}
