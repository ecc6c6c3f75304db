/*
 * Extends a LAN device record with account, ownership, status and capability data, and keeps one
 * cached Connection per device. One constructor copies another Device; the other builds from a
 * bare LanDevice and fills in defaults. Location text and IP are mirrored into a LocationBaseInfo
 * object by both constructors, setLocation and setIp, so the object stays in step with the plain
 * fields. Credentials from setAccessAuth go into the cached connection if it exists, and into
 * every connection that createConnection builds later.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.ShareType;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * @hide
 * 这个类注意：如果增加字段，则需要在 clone 时增加处理。
 */
public class Device extends LanDevice implements Serializable {
	private static final long serialVersionUID = -4484270148821816959L;
	protected String alias;         // 设备名
	protected String location;      // 定位信息
	protected LocationBaseInfo locationBaseInfo;
	// 设备主人信息
	protected String ownerAccount;      // 设备主人帐号
	protected String ownerAlias;      // 设备主人LikeName，为空则表示自己为主人
	// 设备当前状态
	protected GetType getType;     // 设备帐号类型
	protected OnlineType onlineType;    // 设备帐号的在线状态
	protected CollectionType collectionType;    // 设备的收藏状态
	protected ShareType shareType;  // 设备的分享帐号的状态
	// 设备类别信息
	protected ProductType productType;    //设备的产品类别
	protected List<NetworkConfigureMethod> networkConfigureMethods;    //设备支持的联网方式
	protected Set<Feature> features;    //设备功能列表
	/** 是否已经寻卡确认 */
	protected boolean isConfirm;

    public Device() {
    }


    /**
     * 复制另一个设备对象的全部字段。
     *
     * @param device
     */
    public Device(Device device) {
        super();

        this.deviceId = device.getDeviceId();
        this.alias = device.getAlias();
        this.sn = device.getSn();
        this.deviceType = device.getDeviceType();
        this.channelNum = device.getChannelNum();
        this.location = device.getLocation();
        this.ip=device.getIp();
        // Location and ip are copied before this point because the location object is built from
        // them; if the object already exists, only its two values are updated.
        if (this.locationBaseInfo == null) {
            this.locationBaseInfo = new LocationBaseInfo(this.location, this.ip);
        } else {
            this.locationBaseInfo.setLocation(this.location);
            this.locationBaseInfo.setIpAddress(this.ip);
        }
        this.ownerAlias = device.getOwnerAlias();
        this.ownerAccount = device.getOwnerAccount();
        this.getType = device.getGetType();
        this.onlineType = device.getOnlineType();
        this.collectionType = device.getCollectionType();
        this.shareType = device.getShareType();
        this.productType = device.getProductType();
        // The getters return the source's own list and set, so both devices share them and a
        // change to their contents shows in each.
        this.networkConfigureMethods = device.getSupportNetworkConfigureMethods();
        this.features = device.getFeatures();
        this.isConfirm= device.isConfirm();
        this.apiVersion = device.getApiVersion();
        this.netmask = device.getNetmask();
        this.p2pPort = device.getP2pPort();
        this.isMyDevice = device.isMyDevice();
        this.username = device.username;
        this.password = device.password;
        // On a Device source, getConnection creates and caches a connection if there is none, so
        // the copy and the source end up holding the same Connection object.
        this.connection = device.getConnection();
    }

	/**
	 * Builds a device from LAN data. The alias starts as the device id, and the device is marked
	 * online, not collected and not shared. Owner, product, feature and location text fields stay
	 * null.
	 */
	public Device(LanDevice device) {
		super();
		this.deviceId = device.getDeviceId();
		this.sn = device.getSn();
		this.deviceType = device.getDeviceType();
		this.channelNum = device.getChannelNum();
		this.ip = device.getIp();
		if (this.locationBaseInfo == null) {
			this.locationBaseInfo = new LocationBaseInfo();
			this.locationBaseInfo.setIpAddress(this.ip);
		} else {
			this.locationBaseInfo.setIpAddress(this.ip);
		}

		this.apiVersion = device.getApiVersion();
		this.netmask = device.getNetmask();
		this.p2pPort = device.getP2pPort();
		this.alias = this.deviceId;
		onlineType = OnlineType.ONLINE;
		collectionType = CollectionType.NOT_COLLECT;
		shareType = ShareType.NONE;
        this.isMyDevice = device.isMyDevice();
        this.connection = device.getConnection();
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
	 * The location object is created on first use, so getLocationBaseInfo returns null on a device
	 * from the no-argument constructor until setLocation or setIp runs.
	 */
	public void setLocation(String location) {
		this.location = location;
		if (this.locationBaseInfo == null) {
			this.locationBaseInfo = new LocationBaseInfo();
			this.locationBaseInfo.setLocation(location);
		} else {
			this.locationBaseInfo.setLocation(location);
		}

	}

    /**
     * The parent setter runs first so the stored ip is updated, then the same value is mirrored
     * into the location object.
     */
    @Override
    public void setIp(String ip) {
        super.setIp(ip);
        if (this.locationBaseInfo == null) {
            this.locationBaseInfo = new LocationBaseInfo();
            this.locationBaseInfo.setIpAddress(ip);
        } else {
            this.locationBaseInfo.setIpAddress(ip);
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

	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
		return networkConfigureMethods;
	}

	public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
		this.networkConfigureMethods = networkConfigureMethods;
	}

	public Set<Feature> getFeatures() {
		return features;
	}

	public void setFeatures(Set<Feature> features) {
		this.features = features;
	}

	/**
	 * Updates the stored credentials, and also pushes them into the cached connection if it
	 * exists; without one, createConnection picks up the stored values later.
	 */
	@Override
	public void setAccessAuth(String user, String password) {
		this.username = user;
		this.password = password;
		if (connection != null) {
			connection.setOnlineAccessAuth(user, password);
		}
	}

	/**
	 * Synchronized so that concurrent callers on one device get a single lazily created connection
	 * instead of each making their own.
	 */
	@Override
	public synchronized Connection getConnection() {
		if (connection == null) {
			connection = createConnection();
		}
		return connection;
	}
	
	/**
	 * Makes a fresh connection on every call and does not cache it, so the connection returned by
	 * getConnection is left in place.
	 */
	@Override
	public Connection getNewConnection() {
		return createConnection();
	}

	/**
	 * The local variable shadows the field: this method only builds a connection from the current
	 * device id and credentials, and storing it is left to getConnection.
	 */
	@Override
	protected Connection createConnection() {
        Connection connection = new Connection(deviceId);
		connection.setOnlineAccessAuth(username, password);
		return connection;
	}
	/**
	 * @return {@value true} 已经确认，可以正常连接； 
	 * {@value false} 未确认，需要先进行寻卡操作以后才能正常连接。
	 */
	public boolean isConfirm() {
		return isConfirm;
	}
	/**
	 * 更新设备的确认状态。
	 * @param isConfirm
	 */
	public void setConfirm(boolean isConfirm) {
		this.isConfirm = isConfirm;
	}
}
