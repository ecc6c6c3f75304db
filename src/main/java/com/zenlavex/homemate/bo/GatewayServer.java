/*
 * Holds one gateway's record as plain fields filled through setters, with the online and local
 * flags kept as strings and read as booleans by isOnline() and isLocal(). toString prints those
 * boolean forms instead of the raw strings, together with the uid inherited from BaseBo.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;

/**
 * Description: 网关服务器信息类
 */
public class GatewayServer extends BaseBo implements Serializable {
    private static final transient long serialVersionUID = -8903131675174942846L;
    private String familyId;
    /**
     * Kept as text; isOnline() reports true only for the exact, case-sensitive value "YES".
     */
    private String isOnline;
    private String isLocal;
    private String model;
    private int versionID;
    private String localIP;
    private int localPort;

    public String getFamilyId() {
        return familyId;
    }

    public String getIsLocal() {
        return isLocal;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public String getLocalIP() {
        return localIP;
    }

    public int getLocalPort() {
        return localPort;
    }

    public String getModel() {
        return model;
    }

    public int getVersionID() {
        return versionID;
    }

    /**
     * Returns true only for the exact string "YES". Because equals is called on the literal, null,
     * "yes" or "NO" all give false.
     */
    public boolean isLocal() {
        return "YES".equals(this.isLocal);
    }

    public boolean isOnline() {
        return "YES".equals(this.isOnline);
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setIsLocal(String isLocal) {
        this.isLocal = isLocal;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVersionID(int versionID) {
        this.versionID = versionID;
    }

    @Override
    public String toString() {
        // The flags appear here as true/false from isOnline() and isLocal(), so a null raw value
        // prints as false.
        return "GatewayServer{ uid=" + getUid() +
                ", familyId='" + familyId + '\'' +
                ", isOnline=" + isOnline() +
                ", isLocal=" + isLocal() +
                ", model='" + model + '\'' +
                ", versionID=" + versionID +
                ", localIP='" + localIP + '\'' +
                ", localPort=" + localPort +
                "} ";
    }
}
