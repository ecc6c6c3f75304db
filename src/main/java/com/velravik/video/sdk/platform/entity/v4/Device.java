/*
 * Holds a platform-side device record on top of the LAN device fields it inherits. It adds
 * ownership, sharing, product, capability and house/area placement data. One constructor builds it
 * from another Device, copying every field including credentials; the other builds it from a bare
 * LanDevice and gives the platform fields fixed defaults. The location string and the inherited IP
 * are mirrored into a LocationBaseInfo object, which setLocation and setIp create on first use and
 * keep in step. Connections are built from deviceId plus the stored username and password, cached
 * lazily by getConnection and given new credentials by setAccessAuth.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.platform.constant.v4.CollectionType;
import com.velravik.video.sdk.platform.constant.v4.DependType;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.constant.v4.Feature;
import com.velravik.video.sdk.platform.constant.v4.GetType;
import com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.OnlineType;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.constant.v4.ShareType;
import com.velravik.video.sdk.platform.entity.LocationBaseInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class Device extends LanDevice implements Serializable {

	/**
	 * Keeping this value fixed lets serialized Device objects be read back as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 3988263600081640155L;

	/** 设备昵称 */
	private String alias;
	/** 设备地址对象 */
	private LocationBaseInfo locationBaseInfo;
	/** 设备地址：如广州市天河区 */
	private String location;
	/** 设备拥有者的账号 */
	private String ownerAccount;
	/** 设备拥有者的昵称 */
	private String ownerAlias;
	/** 获取方式 */
	private GetType getType;
	/** 在线类型 */
	private OnlineType onlineType;
	/** 收藏类型 */
	private CollectionType collectionType;
	/** 分享类型 */
	private ShareType shareType;
	/** 产品列表 */
	private List<ProductType> productType;
	/** 配网方式列表 */
	private List<NetworkConfigureMethod> netWorkConfigureList;
	/** 该设备拥有的特性的集合 */
	private Set<Feature> deviceFeatureSet;
	/** 支持设备指令的列表 */
	private List<DeviceSupportCmd> deviceSupportCmdList;
	/** 依赖关系 */
	private DependType dependType;
	/** house id */
	private String houseGuid;
	/** area id */
	private String areaGuid;
	/** mother_id，hub device id */
	private String hubId;
	/** 是否为hub设备，HUB设备为true，非HUB设备为false，默认为false */
	private boolean isHubDevice;

	/**
	 * Leaves every platform field null, isHubDevice false and locationBaseInfo null until
	 * setLocation or setIp creates it.
	 */
	public Device() {
	}

	/**
	 * Scalar fields are copied, but the product, network-configure and command lists and the
	 * feature set are not copied here; with this class's getters, both devices hold the same
	 * collection objects, so a change made through one shows in the other.
	 */
	public Device(Device other) {
		deviceId = other.getDeviceId();
		alias = other.getAlias();
		sn = other.getSn();
		deviceType = other.getDeviceType();
		channelNum = other.getChannelNum();
		location = other.getLocation();
		ip = other.getIp();
		// On an object under construction locationBaseInfo is still null at this point, so a new
		// LocationBaseInfo is built from the copied location and ip instead of reusing the
		// source's instance.
		if (locationBaseInfo == null) {
			locationBaseInfo = new LocationBaseInfo(location, ip);
		} else {
			locationBaseInfo.setLocation(location);
			locationBaseInfo.setIpAddress(ip);
		}
		ownerAccount = other.getOwnerAccount();
		ownerAlias = other.getOwnerAlias();
		getType = other.getGetType();
		onlineType = other.getOnlineType();
		collectionType = other.getCollectionType();
		shareType = other.getShareType();
		productType = other.getProductTypes();
		netWorkConfigureList = other.getSupportNetworkConfigureMethods();
		deviceFeatureSet = other.getFeatures();
		deviceSupportCmdList = other.getSupportCmds();
		dependType = other.getDependType();
		houseGuid = other.getHouseId();
		areaGuid = other.getAreaId();
		hubId = other.getHubDeviceId();
		isHubDevice = other.isHubDevice();

		// The inherited LAN fields follow; username and password are read as fields, so the copy
		// holds the same credentials that createConnection will later apply.
		apiVersion = other.getApiVersion();
		netmask = other.getNetmask();
		p2pPort = other.getP2pPort();
		isMyDevice = other.isMyDevice();
		username = other.username;
		password = other.password;
		// Taking the source's connection means both devices drive the same connection object.
		connection = other.getConnection();
	}

	/**
	 * Only identity and network fields come from the LAN device; owner, product and capability
	 * fields stay null, and no username or password is copied.
	 */
	public Device(LanDevice device) {
		deviceId = device.getDeviceId();
		sn = device.getSn();
		deviceType = device.getDeviceType();
		channelNum = device.getChannelNum();
		ip = device.getIp();
		// Here too locationBaseInfo starts null, so an empty LocationBaseInfo is created holding
		// only the IP, and location stays null.
		if (locationBaseInfo == null) {
			locationBaseInfo = new LocationBaseInfo();
			locationBaseInfo.setIpAddress(ip);
		} else {
			locationBaseInfo.setIpAddress(ip);
		}
		apiVersion = device.getApiVersion();
		netmask = device.getNetmask();
		p2pPort = device.getP2pPort();

		// With no platform nickname yet, the device id doubles as the alias: a device with id "X1"
		// shows alias "X1". It is then marked online, not collected and not shared.
		alias = deviceId;
		onlineType = OnlineType.ONLINE;
		collectionType = CollectionType.NOT_COLLECT;
		shareType = ShareType.NONE;
		// Reuses whatever connection the source returns; since this constructor copies no
		// credentials, that connection keeps whatever the source set on it.
		connection = device.getConnection();
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * Updates both the plain string and locationBaseInfo, creating the latter on first call, so
	 * getLocationBaseInfo stays in step with getLocation.
	 */
	public void setLocation(String location) {
		this.location = location;
		if (locationBaseInfo == null) {
			locationBaseInfo = new LocationBaseInfo();
			locationBaseInfo.setLocation(location);
		} else {
			locationBaseInfo.setLocation(location);
		}
	}

	@Override
	public void setIp(String ip) {
		// The inherited ip field is set first through super, then the same value is mirrored into
		// locationBaseInfo, which is created on demand.
		super.setIp(ip);
		if (locationBaseInfo == null) {
			locationBaseInfo = new LocationBaseInfo();
			locationBaseInfo.setIpAddress(ip);
		} else {
			locationBaseInfo.setIpAddress(ip);
		}
	}

	public LocationBaseInfo getLocationBaseInfo() {
		return locationBaseInfo;
	}

	public String getOwnerAccount() {
		return ownerAccount;
	}

	public void setOwnerAccount(String ownerAccount) {
		this.ownerAccount = ownerAccount;
	}

	public String getOwnerAlias() {
		return ownerAlias;
	}

	public void setOwnerAlias(String ownerAlias) {
		this.ownerAlias = ownerAlias;
	}

	public GetType getGetType() {
		return getType;
	}

	public void setGetType(GetType getType) {
		this.getType = getType;
	}

	public OnlineType getOnlineType() {
		return onlineType;
	}

	public void setOnlineType(OnlineType online) {
		this.onlineType = online;
	}

	public CollectionType getCollectionType() {
		return collectionType;
	}

	public void setCollectionType(CollectionType collectionType) {
		this.collectionType = collectionType;
	}

	public ShareType getShareType() {
		return shareType;
	}

	public void setShareType(ShareType shareType) {
		this.shareType = shareType;
	}

	public List<ProductType> getProductTypes() {
		return productType;
	}

	public void setProductTypes(List<ProductType> productType) {
		this.productType = productType;
	}

	public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
		return netWorkConfigureList;
	}

	public void setSupportNetworkConfigureMethods(
			List<NetworkConfigureMethod> networkConfigureMethods) {
		this.netWorkConfigureList = networkConfigureMethods;
	}

	public Set<Feature> getFeatures() {
		return deviceFeatureSet;
	}

	public void setFeatures(Set<Feature> features) {
		this.deviceFeatureSet = features;
	}

	public List<DeviceSupportCmd> getSupportCmds() {
		return deviceSupportCmdList;
	}

	public void setSupportCmds(List<DeviceSupportCmd> supportCmds) {
		this.deviceSupportCmdList = supportCmds;
	}

	public String getHouseId() {
		return houseGuid;
	}

	public void setHouseId(String houseGuid) {
		this.houseGuid = houseGuid;
	}

	public String getAreaId() {
		return areaGuid;
	}

	public void setAreaId(String areaGuid) {
		this.areaGuid = areaGuid;
	}

	/**
	 * 返回设备所依赖的HUB设备ID
	 */
	public String getHubDeviceId() {
		return hubId;
	}

	public void setHubDeviceId(String hubId) {
		this.hubId = hubId;
	}

	/**
	 * 设置是否为hub设备
	 * 
	 * @param isHubDevice 是则填写true，否则false
	 */
	public void setIsHubDevice(boolean isHubDevice) {
		this.isHubDevice = isHubDevice;
	}

	/**
	 * 是否为hub设备
	 */
	public boolean isHubDevice() {
		return isHubDevice;
	}

	/**
	 * 获取依赖信息
	 */
	public DependType getDependType() {
		return dependType;
	}

	/**
	 * 设置依赖信息
	 */
	public void setDependType(DependType dependType) {
		this.dependType = dependType;
	}

	@Override
	public void setAccessAuth(String username, String password) {
		// Credentials are stored on the device so createConnection applies them to every later
		// connection. The cached connection, if one exists, is updated at once, but connections
		// already returned by getNewConnection are not touched.
		this.username = username;
		this.password = password;
		if (connection != null) {
			connection.setOnlineAccessAuth(username, password);
		}
	}

	@Override
	public synchronized Connection getConnection() {
		if (connection == null) {
			connection = createConnection();
		}
		return connection;
	}

	@Override
	public Connection getNewConnection() {
		// Returns a fresh connection on every call without caching it, so it is separate from
		// getConnection's shared instance and is not updated by later setAccessAuth calls.
		return createConnection();
	}

	@Override
	protected Connection createConnection() {
		// Uses the current deviceId, username and password, which may still be null if neither
		// setAccessAuth nor the copy constructor has stored credentials.
		Connection connection = new Connection(deviceId);
		connection.setOnlineAccessAuth(username, password);
		return connection;
	}

	@Override
	public String toString() {
		// Reads the connection field directly rather than calling getConnection, so printing a
		// device never creates a connection.
		return "Device [alias=" + alias + ", location=" + location
				+ ", ownerAccount=" + ownerAccount + ", ownerAlias="
				+ ownerAlias + ", getType=" + getType + ", onlineType="
				+ onlineType + ", collectionType=" + collectionType
				+ ", shareType=" + shareType + ", productType=" + productType
				+ ", netWorkConfigureList=" + netWorkConfigureList
				+ ", deviceFeatureSet=" + deviceFeatureSet
				+ ", deviceSupportCmdList=" + deviceSupportCmdList
				+ ", locationBaseInfo=" + locationBaseInfo + ", houseGuid="
				+ houseGuid + ", areaGuid=" + areaGuid + ", hubId=" + hubId
				+ ", dependType=" + dependType + ", deviceId=" + deviceId
				+ ", sn=" + sn + ", apiVersion=" + apiVersion + ", deviceType="
				+ deviceType + ", channelNum=" + channelNum + ", ip=" + ip
				+ ", netmask=" + netmask + ", p2pPort=" + p2pPort
				+ ", connection=" + connection + ", username=" + username
				+ ", password=" + password + "]";
	}

}
