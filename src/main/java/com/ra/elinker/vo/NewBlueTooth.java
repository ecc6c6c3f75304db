/*
 * Holds a response made of a code string, a message string and a list of DataBean records, each
 * describing one lock through plain fields. None of the methods validate or convert anything: each
 * setter stores the value it is given and each getter returns it unchanged, so the list passed to
 * setData is the same list getData later returns. DataBean is a static nested class, so records
 * can be created on their own without an enclosing NewBlueTooth instance.
 */
package com.ra.elinker.vo;

import java.util.List;

public class NewBlueTooth {
    /**
     * code and msg are kept as the strings they were set to; the class attaches no meaning to
     * their values and performs no success check of its own.
     */
    private String code;
    private String msg;
    /**
     * Null until setData is called; getData returns that same reference, so changes made through
     * the returned list are seen by every holder of this object.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The fields typed Object (adSqyId, appVersion, districtId, isPlay, lockKey, lockState,
         * operId, resetFlag) accept a value of any type, null included, so a reader must check the
         * runtime type before casting it.
         */
        private Object adSqyId;
        private Object appVersion;
        /**
         * The int fields (blockId, cellId, communityId, isCall, rid) default to 0 when never set,
         * so an unset id and an id of 0 read the same through their getters.
         */
        private int blockId;
        private String blueAddress;
        private String blueSecretKey;
        private String blueSertialNumber;
        private int cellId;
        private int communityId;
        /**
         * creDate and lastConnectTime are long rather than int, so they hold values beyond
         * Integer.MAX_VALUE (2147483647) that an int field would not fit; unset, they read 0.
         */
        private long creDate;
        private Object districtId;
        private int isCall;
        private Object isPlay;
        private long lastConnectTime;
        private String lockCom;
        private Object lockKey;
        private String lockMac;
        private String lockName;
        private String lockPosition;
        private String lockSN;
        private Object lockState;
        private String lockType;
        private Object operId;
        private Object resetFlag;
        private int rid;
        private String sendState;

        /**
         * The accessors below follow no field order; each one stores or returns a single DataBean
         * field with no null, range or format check.
         */
        public String getBlueSecretKey() {
            return blueSecretKey;
        }

        public void setBlueSecretKey(String blueSecretKey) {
            this.blueSecretKey = blueSecretKey;
        }

        public String getBlueSertialNumber() {
            return blueSertialNumber;
        }

        public void setBlueSertialNumber(String blueSertialNumber) {
            this.blueSertialNumber = blueSertialNumber;
        }

        public long getLastConnectTime() {
            return lastConnectTime;
        }

        public void setLastConnectTime(long lastConnectTime) {
            this.lastConnectTime = lastConnectTime;
        }

        public Object getResetFlag() {
            return resetFlag;
        }

        public void setResetFlag(Object resetFlag) {
            this.resetFlag = resetFlag;
        }

        public Object getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(Object appVersion) {
            this.appVersion = appVersion;
        }

        public long getCreDate() {
            return creDate;
        }

        public void setCreDate(long creDate) {
            this.creDate = creDate;
        }

        public String getSendState() {
            return sendState;
        }

        public void setSendState(String sendState) {
            this.sendState = sendState;
        }

        /**
         * isCall is an int while isPlay is an Object, so the two flags cannot be read the same
         * way: isCall defaults to 0, isPlay to null.
         */
        public int getIsCall() {
            return isCall;
        }

        public void setIsCall(int isCall) {
            this.isCall = isCall;
        }

        public Object getOperId() {
            return operId;
        }

        public void setOperId(Object operId) {
            this.operId = operId;
        }

        public String getLockMac() {
            return lockMac;
        }

        public void setLockMac(String lockMac) {
            this.lockMac = lockMac;
        }

        public String getLockType() {
            return lockType;
        }

        public void setLockType(String lockType) {
            this.lockType = lockType;
        }

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public int getCellId() {
            return cellId;
        }

        public void setCellId(int cellId) {
            this.cellId = cellId;
        }

        public Object getLockState() {
            return lockState;
        }

        public void setLockState(Object lockState) {
            this.lockState = lockState;
        }

        public String getBlueAddress() {
            return blueAddress;
        }

        public void setBlueAddress(String blueAddress) {
            this.blueAddress = blueAddress;
        }

        public int getBlockId() {
            return blockId;
        }

        public void setBlockId(int blockId) {
            this.blockId = blockId;
        }

        public String getLockSN() {
            return lockSN;
        }

        public void setLockSN(String lockSN) {
            this.lockSN = lockSN;
        }

        public Object getDistrictId() {
            return districtId;
        }

        public void setDistrictId(Object districtId) {
            this.districtId = districtId;
        }

        public Object getAdSqyId() {
            return adSqyId;
        }

        public void setAdSqyId(Object adSqyId) {
            this.adSqyId = adSqyId;
        }

        public String getLockCom() {
            return lockCom;
        }

        public void setLockCom(String lockCom) {
            this.lockCom = lockCom;
        }

        public Object getIsPlay() {
            return isPlay;
        }

        public void setIsPlay(Object isPlay) {
            this.isPlay = isPlay;
        }

        /**
         * getLockKey returns an Object, unlike the String-typed blueSecretKey, so code handling
         * both needs a cast or type check for this one.
         */
        public Object getLockKey() {
            return lockKey;
        }

        public void setLockKey(Object lockKey) {
            this.lockKey = lockKey;
        }

        public int getCommunityId() {
            return communityId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public String getLockName() {
            return lockName;
        }

        public void setLockName(String lockName) {
            this.lockName = lockName;
        }

        public String getLockPosition() {
            return lockPosition;
        }

        public void setLockPosition(String lockPosition) {
            this.lockPosition = lockPosition;
        }
    }
}
