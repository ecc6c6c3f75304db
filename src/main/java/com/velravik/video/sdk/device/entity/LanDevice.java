/*
 * Describes a device found on the local network and builds Connection objects for it from its
 * address, port, type and optional credentials. getConnection creates one shared Connection on
 * first use and caches it, while getNewConnection builds a new uncached one per call.
 * setAccessAuth stores credentials and also pushes them into the cached connection if one exists.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.platform.constant.DeviceType;

import java.io.Serializable;

public class LanDevice implements Serializable {

	protected static final long serialVersionUID = -6022464969531921532L;

	protected String deviceId;

	protected String sn;

	protected String apiVersion;

	protected DeviceType deviceType;

	protected int channelNum;

	protected String ip;

	protected String netmask;

	protected int p2pPort;

	protected Connection connection;

	protected String username;

	protected String password;

	protected boolean isMyDevice;

	public LanDevice() {

	}

	/**
	 * Copies by getter. getConnection creates a connection on the source if it has none.
	 */
	public LanDevice(LanDevice device) {
		deviceId = device.getDeviceId();
		sn = device.getSn();
		apiVersion = device.getApiVersion();
		deviceType = device.getDeviceType();
		channelNum = device.getChannelNum();
		ip = device.getIp();
		netmask = device.getNetmask();
		p2pPort = device.getP2pPort();
		connection = device.getConnection();
		isMyDevice = device.isMyDevice();
		// Credentials are copied too, so connections the copy creates later carry the same auth as
		// the source.
		username = device.username;
		password = device.password;
	}

	@Override
	public boolean equals(Object o) {
		// Equality uses deviceId alone and throws if this deviceId is null. hashCode follows
		// deviceId to match.
		if (o != null && o instanceof LanDevice) {
			LanDevice another = (LanDevice) o;
			if (this.deviceId.equals(another.deviceId)) {
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return deviceId == null ? 0 : deviceId.hashCode();
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public int getChannelNum() {
		return channelNum;
	}

	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getNetmask() {
		return netmask;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public int getP2pPort() {
		return p2pPort;
	}

	public void setP2pPort(int p2pPort) {
		this.p2pPort = p2pPort;
	}

	/**
	 * 设置设备接入验证的用户名和密码
	 * 
	 * @param name
	 *            用户名
	 * @param pswd
	 *            密码
	 */
	public void setAccessAuth(String name, String pswd) {
		username = name;
		password = pswd;

		// Only an already created cached connection is updated here; if none exists yet,
		// createConnection applies these credentials on the first getConnection. Connections
		// returned earlier by getNewConnection keep their old auth.
		if (connection != null) {
			connection.setLocalAccessAuth(username, password);
		}
	}

	/**
	 * 获取一个具体连接信息
	 * 
	 * @return
	 */
	public synchronized Connection getConnection() {
		// Synchronized so concurrent first calls create only one cached Connection; the copy
		// constructor therefore shares this instance with its source.
		if (connection == null) {
			connection = createConnection();
		}

		return connection;
	}

	public Connection getNewConnection() {
		return createConnection();
	}

	/**
	 * Auth is applied only when username and password are both non-null. The ip, port and type are
	 * taken as they stand at this call, so later setter changes do not reach a connection already
	 * built.
	 */
	protected Connection createConnection() {
		Connection conn = new Connection(deviceId);
		conn.setLocalAccessAddress(ip, p2pPort);
		conn.setLocalDeviceType(deviceType);
		if (username != null && password != null) {
			conn.setLocalAccessAuth(username, password);
		}

		return conn;
	}

	public boolean isMyDevice() {
		return isMyDevice;
	}

	public void setIsMyDevice(boolean isMyDevice) {
		this.isMyDevice = isMyDevice;
	}

	@Override
	public String toString() {
		return "LanDevice [deviceId=" + deviceId + ", sn=" + sn + ", apiVersion=" + apiVersion
				+ ", deviceType=" + deviceType + ", channelNum=" + channelNum + ", ip=" + ip
				+ ", netmask=" + netmask + ", p2pPort=" + p2pPort + ", connection=" + connection
				+ ", username=" + username + ", password=" + password + "]";
	}

}
