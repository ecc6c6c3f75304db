/*
 * Serializable base for the business objects. It carries the delete flag, create and update times,
 * uid and user name, plus string key constants. The time getters accept three stored forms: empty,
 * a date string containing ':' or '-', or a plain number. They normalise an empty value to "0" by
 * writing back to the field. A non-zero updateTimeSec takes priority over updateTime.
 */
package com.zenlavex.homemate.bo;

import android.text.TextUtils;

import com.zenlavex.homemate.util.DateUtil;

import java.io.Serializable;

public class BaseBo implements Serializable {
    /**
     * String keys. Several of them (delFlag, updateTime, createTime, uid, userName) equal the
     * names of fields in this class.
     */
    public static final transient String DEL_FLAG = "delFlag";
    public static final transient String UPDATE_TIME = "updateTime";
    public static final transient String CREATE_TIME = "createTime";
    public static final transient String UID = "uid";
    public static final transient String FAMILY_ID = "familyId";
    public static final transient String DEVICE_ID = "deviceId";
    public static final transient String TYPE = "type";
    public static final transient String VALUE1 = "value1";
    public static final transient String VALUE2 = "value2";
    public static final transient String VALUE3 = "value3";
    public static final transient String VALUE4 = "value4";
    public static final transient String USER_NAME = "userName";
    public static final transient String USER_ID = "userId";
    public static final transient String STATUS = "status";

    public static final transient String DELAY = "delay";
    public static final transient String CHECKONLINE = "checkOnline";
    private int delFlag;
    private String updateTime;
    private String createTime;
    /**
     * 以秒为单位的更新时间，非0时优先于updateTime使用。
     */
    private long updateTimeSec;
    private String uid;
    private String userName;

    public BaseBo() {
    }

    /**
     * Sets only the identity fields and the delete flag; both times stay null until they are set
     * or read.
     */
    public BaseBo(String uid, String userName, int delFlag) {
        this.uid = uid;
        this.userName = userName;
        this.delFlag = delFlag;
    }

    /**
     * Resolves createTime to a long. A null or empty value is first replaced by "0" in the field
     * itself, so this getter changes state. Text containing ':' or '-' goes to
     * DateUtil.dateStrToMillisecond. Anything else goes to Long.parseLong, so "1500000000000"
     * gives 1500000000000, and other non-numeric text throws NumberFormatException. A negative
     * number string such as "-5" contains '-', so it takes the date path.
     */
    public long getCreateTime() {
        if (TextUtils.isEmpty(createTime)) {
            createTime = "0";
        }
        if (!TextUtils.isEmpty(createTime) && (createTime.contains(":") || createTime.contains("-"))) {
            return DateUtil.dateStrToMillisecond(createTime);
        }
        return Long.parseLong(createTime);
    }

    /**
     * Returns the raw stored string, which is "0" after getCreateTime has run on an empty value.
     */
    public String getCreateTimeString() {
        return createTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getUid() {
        return uid;
    }

    /**
     * A non-zero updateTimeSec is read as seconds and scaled to milliseconds: 1700000000 becomes
     * 1700000000000. Otherwise updateTime resolves the same way as createTime, including writing
     * "0" back when the field is empty.
     */
    public long getUpdateTime() {
        if (updateTimeSec != 0) {
            return updateTimeSec * 1000;
        }
        if (TextUtils.isEmpty(updateTime)) {
            updateTime = "0";
        }
        if (!TextUtils.isEmpty(updateTime) && (updateTime.contains(":") || updateTime.contains("-"))) {
            return DateUtil.dateStrToMillisecond(updateTime);
        }
        return Long.parseLong(updateTime);
    }

    public String getUpdateTimeString() {
        return updateTime;
    }

    public String getUserName() {
        return userName;
    }


    /**
     * Stores the number as its decimal string, so getCreateTime parses it back through the numeric
     * path.
     */
    public void setCreateTime(long createTime) {
        this.createTime = String.valueOf(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Stores the number as its decimal string. A value set here is still shadowed by any non-zero
     * updateTimeSec.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = String.valueOf(updateTime);
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "BaseBo{" +
                "delFlag=" + delFlag +
                ", updateTime='" + updateTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTimeSec=" + updateTimeSec +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
