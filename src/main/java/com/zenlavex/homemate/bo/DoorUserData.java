/*
 * Represents one entry in a door lock's user list. It holds the lock's device ID, a
 * user-management ID, a display name, an authorization type code with its authorization ID, and an
 * extra integer list used to combine data. The accessors store and return values as given, and no
 * check ties type to the codes listed on its field.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;
import java.util.List;

/**
 * description: ("门锁用户列表对应实体类")
 */
public class DoorUserData extends BaseBo implements Serializable {
    /**
     * 门锁Id
     */
    private String deviceId; //门锁id
    /**
     * 用户管理Id
     */
    private String doorUserId;//用户管理Id
    /**
     * 授权类型：
     * 0：URL_MONITOR_FISH_BACK（远程监控留影）
     * 1：URL_OPEN_FISH_BACK（开门留影）
     * 2：URL_CONTROL_LOCK_BACK（图像锁控制）
     * 3：URL_DURESS_FISH_BACK（胁迫开门）
     * 4：URL_REMOTE_CONTROL_LOCK_BACK（远程开门）
     * 5：URL_INPUT_SENSITIVE_BACK（输入敏感）
     */
    private int type;

    /**
     * 名称
     */
    private String name;
    /**
     * 业务组合用的数据
     */
    private List<Integer> types;

    /**
     * 授权Id
     */
    private int authorizedId;

    /**
     * A new instance reads 0 until setAuthorizedId runs.
     */
    public int getAuthorizedId() {
        return authorizedId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDoorUserId() {
        return doorUserId;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public List<Integer> getTypes() {
        return types;
    }

    public void setAuthorizedId(int authorizedId) {
        this.authorizedId = authorizedId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDoorUserId(String doorUserId) {
        this.doorUserId = doorUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the very list reference the caller passes in, so later changes the caller makes to
     * that list show through getTypes.
     */
    public void setTypes(List<Integer> types) {
        this.types = types;
    }
}
