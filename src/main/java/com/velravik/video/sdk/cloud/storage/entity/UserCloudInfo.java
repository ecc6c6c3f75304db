package com.velravik.video.sdk.cloud.storage.entity;

import com.velravik.video.sdk.cloud.storage.constant.Country;
import com.velravik.video.sdk.cloud.storage.constant.SaveSite;
import com.velravik.video.sdk.cloud.storage.constant.ServiceRecordType;
import com.velravik.video.sdk.cloud.storage.constant.ServiceType;
import com.velravik.video.sdk.cloud.storage.constant.UseType;

public class UserCloudInfo {
	private String id;
	private String cloudId;
	private String orderId;
	private int serviceId;
	private ServiceType serviceType;
	private ServiceRecordType serviceRecordType;
	private String serviceName;
	private String desc;
	private float spaceSize;
	private float usedSpaceSize;
	private int timeLen;
	private String deviceId;
	private int channel;
	private UseType useType;
	private Country country;
	private long createTime;
	private long expireTime;
	private String sitePath;
	private SaveSite saveSite;
	private String cloudUrl;
	private String cloudBucket;
	private String photoParam;
	private String photoUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCloudId() {
		return cloudId;
	}

	public void setCloudId(String cloudId) {
		this.cloudId = cloudId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	public ServiceRecordType getServiceRecordType() {
		return serviceRecordType;
	}

	public void setServiceRecordType(ServiceRecordType serviceRecordType) {
		this.serviceRecordType = serviceRecordType;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public float getSpaceSize() {
		return spaceSize;
	}

	public void setSpaceSize(float spaceSize) {
		this.spaceSize = spaceSize;
	}

	public float getUsedSpaceSize() {
		return usedSpaceSize;
	}

	public void setUsedSpaceSize(float usedSpaceSize) {
		this.usedSpaceSize = usedSpaceSize;
	}

	public int getTimeLen() {
		return timeLen;
	}

	public void setTimeLen(int timeLen) {
		this.timeLen = timeLen;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public UseType getUseType() {
		return useType;
	}

	public void setUseType(UseType useType) {
		this.useType = useType;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public String getSitePath() {
		return sitePath;
	}

	public void setSitePath(String sitePath) {
		this.sitePath = sitePath;
	}

	public SaveSite getSaveSite() {
		return saveSite;
	}

	public void setSaveSite(SaveSite saveSite) {
		this.saveSite = saveSite;
	}

	public String getCloudUrl() {
		return cloudUrl;
	}

	public void setCloudUrl(String cloudUrl) {
		this.cloudUrl = cloudUrl;
	}

	public String getCloudBucket() {
		return cloudBucket;
	}

	public void setCloudBucket(String cloudBucket) {
		this.cloudBucket = cloudBucket;
	}

	public String getPhotoParam() {
		return photoParam;
	}

	public void setPhotoParam(String photoParam) {
		this.photoParam = photoParam;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
}
