/*
 * Describes a floor with its ID, name, sort order, default-floor flag, family ID and user ID. The
 * full constructor fills the identity fields plus the inherited uid, delete flag and update time.
 * equals treats two floors as equal by ID and name.
 */
package com.zenlavex.homemate.bo;

/**
 * Description: 楼层实体类<br>
 *
 */
public class Floor extends BaseBo {
    /**
     * 楼层ID
     */
    private String floorId;
    /**
     * 楼层名称
     */
    private String floorName;
    /**
     * 排序
     */
    private int sequence = Integer.MAX_VALUE;

    /**
     * Starts at 0; this class only stores other values and never interprets them.
     */
    private int isDefaultFloor = 0;

    private String familyId;

    private String userId;

    public Floor() {
    }

    /**
     * familyId stays null and sequence keeps its Integer.MAX_VALUE default, which places this
     * floor after any floor with a real sequence when sorting in ascending order. updateTime must
     * be non-null because it is unboxed with longValue.
     */
    public Floor(String uid, String userId, String floorId, String floorName, int delFlag, Long updateTime) {
        this.floorId = floorId;
        this.floorName = floorName;
        this.userId = userId;
        setUid(uid);
        setDelFlag(delFlag);
        setUpdateTime(updateTime.longValue());
    }

    @Override
    public boolean equals(Object object) {
        // The argument must be a Floor or null, and this floor's floorId and floorName must be
        // non-null. For example, two floors with ID "f1" and name "A" are equal even when their
        // sequence or family differ.
        Floor floor = (Floor) object;
        return floor != null && floorId.equals(floor.getFloorId())
                && floorName.equals(floor.getFloorName());
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public int getIsDefaultFloor() {
        return isDefaultFloor;
    }

    public int getSequence() {
        return sequence;
    }

    public String getUserId() {
        return userId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setIsDefaultFloor(int isDefaultFloor) {
        this.isDefaultFloor = isDefaultFloor;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "Floor{" +
                "floorId='" + floorId + '\'' +
                ", floorName='" + floorName + '\'' +
                ", sequence=" + sequence +
                "} " + super.toString();
    }
}
