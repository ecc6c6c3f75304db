/*
 * Holds the identity and configuration of a smart gateway: its hardware, software, coordinator and
 * system versions, and its static and domain server addresses. It also keeps the local network
 * settings, home name, time zone, and the wireless network parameters (channel, PAN IDs, security
 * key and password). Paired accessors store and return values as given, and mode flags stay raw
 * ints. toString writes every field and then appends the inherited text.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * Description:智能网关实体类<br>
 */

public class Gateway extends BaseBo implements Serializable {

    /**
     * A fixed serial version ID keeps serialized gateways readable across builds, as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 6279864708365766742L;

    /**
     * Leaves every int at 0 and every string null, so, for example, dhcpMode reads 0 (static mode)
     * until it is set.
     */
    public Gateway() {
    }

    /**
     * 智能网关ID
     */
    private String gatewayId;
    /**
     * 硬件版本号
     */
    private String hardwareVersion;
    /**
     * 软件版本号
     */
    private String softwareVersion;
    /**
     * 静态服务器端口
     */
    private int staticServerPort;
    /**
     * 静态服务器地址
     */
    private String staticServerIP;
    /**
     * 域名服务器端口
     */
    private int domainServerPort;
    /**
     * 版本ID
     */
    private int versionID;
    /**
     * 域名
     */
    private String domainName;
    /**
     * 本地静态IP
     */
    private String localStaticIP;
    /**
     * 本地网关
     */
    private String localGateway;
    /**
     * 子网掩码
     */
    private String localNetMask;
    /**
     * dhcp模式 0：静态 1：DHCP
     */
    private int dhcpMode;
    /**
     * 型号
     */
    private String model;
    /**
     * 家居名称
     */
    private String homeName;
    /**
     * 时区
     */
    private String timeZone;
    /**
     * 夏时令，有效值为：0。 <br>
     * 1：支持
     */
    private int dst;
    /**
     * 频道号
     */
    private int channel;
    /**
     * PanID
     */
    private int panID;
    /**
     * 扩展的 PanID
     */
    private int externalPanID;
    /**
     * 安全密钥
     */
    private String securityKey;
    /**
     * PAN 密码
     */
    private String password;
    /**
     * 上报用户
     */
    private String uploadUser;
    /**
     * 激活状态
     */
    private int activatedState;
    /**
     * 设备工作模式 0：从设备 1：主设备
     */
    private int masterSlaveFlag;
    /**
     * 该设备ZIGBEE版本号
     */
    private String coordinatorVersion;
    /**
     * 该设备系统版本号
     */
    private String systemVersion;

    /**
     * Returns the raw int that was set; this class does not decode activation codes.
     */
    public int getActivatedState() {
        return activatedState;
    }

    public int getChannel() {
        return channel;
    }

    public String getCoordinatorVersion() {
        return coordinatorVersion;
    }

    /**
     * 0 means static addressing and 1 means DHCP; any other value passes through unchecked.
     */
    public int getDhcpMode() {
        return dhcpMode;
    }

    public String getDomainName() {
        return domainName;
    }

    /**
     * This is the port for the server named by domainName, and the two are set independently.
     */
    public int getDomainServerPort() {
        return domainServerPort;
    }

    /**
     * Daylight saving flag: 1 means supported, and a fresh gateway reads 0.
     */
    public int getDst() {
        return dst;
    }

    public int getExternalPanID() {
        return externalPanID;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getLocalGateway() {
        return localGateway;
    }

    public String getLocalNetMask() {
        return localNetMask;
    }

    public String getLocalStaticIP() {
        return localStaticIP;
    }

    /**
     * Returns any stored int unchanged, including values other than the documented 0 and 1.
     */
    public int getMasterSlaveFlag() {
        return masterSlaveFlag;
    }

    public String getModel() {
        return model;
    }

    public int getPanID() {
        return panID;
    }

    public String getPassword() {
        return password;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * The static server is described by a string IP and an int port held in separate fields, and
     * nothing here keeps the two in step.
     */
    public String getStaticServerIP() {
        return staticServerIP;
    }

    public int getStaticServerPort() {
        return staticServerPort;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    /**
     * The time zone is kept as a free-form string, with no parsing or validation.
     */
    public String getTimeZone() {
        return timeZone;
    }

    /**
     * uploadUser is a plain string, and nothing here links it to the inherited user fields.
     */
    public String getUploadUser() {
        return uploadUser;
    }

    public int getVersionID() {
        return versionID;
    }

    /**
     * Like every setter in this class, it stores the value as given, with no range or format
     * check.
     */
    public void setActivatedState(int activatedState) {
        this.activatedState = activatedState;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Version strings are free text, and coordinatorVersion and systemVersion are kept apart from
     * hardwareVersion and softwareVersion.
     */
    public void setCoordinatorVersion(String coordinatorVersion) {
        this.coordinatorVersion = coordinatorVersion;
    }

    /**
     * Only 0 and 1 have a documented meaning, but the setter accepts any int.
     */
    public void setDhcpMode(int dhcpMode) {
        this.dhcpMode = dhcpMode;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setDomainServerPort(int domainServerPort) {
        this.domainServerPort = domainServerPort;
    }

    public void setDst(int dst) {
        this.dst = dst;
    }

    public void setExternalPanID(int externalPanID) {
        this.externalPanID = externalPanID;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setLocalGateway(String localGateway) {
        this.localGateway = localGateway;
    }

    public void setLocalNetMask(String localNetMask) {
        this.localNetMask = localNetMask;
    }

    public void setLocalStaticIP(String localStaticIP) {
        this.localStaticIP = localStaticIP;
    }

    /**
     * Only 0 (slave) and 1 (master) are documented, but any int is accepted.
     */
    public void setMasterSlaveFlag(int masterSlaveFlag) {
        this.masterSlaveFlag = masterSlaveFlag;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Stores the PAN ID as an int. The extended PAN ID lives in its own field, set by
     * setExternalPanID, and neither setter changes the other.
     */
    public void setPanID(int panID) {
        this.panID = panID;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setStaticServerIP(String staticServerIP) {
        this.staticServerIP = staticServerIP;
    }

    public void setStaticServerPort(int staticServerPort) {
        this.staticServerPort = staticServerPort;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUploadUser(String uploadUser) {
        this.uploadUser = uploadUser;
    }

    /**
     * versionID is an int kept apart from the string version fields, so updating one never updates
     * the others.
     */
    public void setVersionID(int versionID) {
        this.versionID = versionID;
    }

    @Override
    public String toString() {
        // Prints every gateway field in declaration order, then adds the text of super.toString().
        return "Gateway{" +
                "gatewayId='" + gatewayId + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", softwareVersion='" + softwareVersion + '\'' +
                ", staticServerPort=" + staticServerPort +
                ", staticServerIP='" + staticServerIP + '\'' +
                ", domainServerPort=" + domainServerPort +
                ", versionID=" + versionID +
                ", domainName='" + domainName + '\'' +
                ", localStaticIP='" + localStaticIP + '\'' +
                ", localGateway='" + localGateway + '\'' +
                ", localNetMask='" + localNetMask + '\'' +
                ", dhcpMode=" + dhcpMode +
                ", model='" + model + '\'' +
                ", homeName='" + homeName + '\'' +
                ", timeZone='" + timeZone + '\'' +
                ", dst=" + dst +
                ", channel=" + channel +
                ", panID=" + panID +
                ", externalPanID=" + externalPanID +
                ", securityKey='" + securityKey + '\'' +
                ", password='" + password + '\'' +
                ", uploadUser='" + uploadUser + '\'' +
                ", activatedState=" + activatedState +
                ", masterSlaveFlag=" + masterSlaveFlag +
                ", coordinatorVersion='" + coordinatorVersion + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                "} " + super.toString();
    }
}
