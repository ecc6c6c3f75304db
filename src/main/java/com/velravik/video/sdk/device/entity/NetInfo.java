/*
 * Carries a device's network settings: IP and DNS mode as DhcpType plus string address fields,
 * with defaults for both DNS servers and the port. The DNS and port setters fall back to those
 * defaults instead of storing null or out-of-range input.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.DhcpType;

import java.io.Serializable;

/**
 * 网络配置信息
 * 
 */
public class NetInfo implements Serializable {

	/**
	 * Both DhcpType fields stay null until set, as no default is assigned.
	 */
	protected DhcpType ipType;
	protected String ip = "";
	protected String netmask = "";
	protected String gateway = "";
	protected DhcpType dnsType;
	protected String dns1 = "8.8.8.8";
	protected String dns2 = "8.8.4.4";
	protected int port = 80;

	public NetInfo() {

	}
	public DhcpType getIpType() {
		return ipType;
	}
	public void setIpType(DhcpType ipType) {
		this.ipType = ipType;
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
	public String getGateway() {
		return gateway;
	}
	public void setGateway(String gateway) {
		this.gateway = gateway;
	}
	public DhcpType getDnsType() {
		return dnsType;
	}
	public void setDnsType(DhcpType dnsType) {
		this.dnsType = dnsType;
	}
	public String getDns1() {
		return dns1;
	}
	public void setDns1(String dns1) {
		this.dns1 = dns1 == null ? "8.8.8.8" : dns1;
	}
	public String getDns2() {
		return dns2;
	}
	public void setDns2(String dns2) {
		this.dns2 = dns2 == null ? "8.8.4.4" : dns2;
	}
	public int getPort() {
		return port;
	}
	public void setPort(int port) {
		// Only 1 to 65534 are kept; for example 0, -5 or 65535 all become 80.
		this.port = (port > 0 && port < 65535) ? port : 80;
	}

}
