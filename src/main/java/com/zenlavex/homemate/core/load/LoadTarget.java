/*
 * Identifies what a server load covers and turns that into the key under which its last update
 * time is stored. Static factories fill familyId, uid, deviceId and tableName for one of four
 * scopes and tag each with a loadType. getUpdateTimeKey joins the filled fields with underscores
 * in a fixed order.
 */
package com.zenlavex.homemate.core.load;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 加载关键字
 *
 */
public class LoadTarget implements Serializable {
    public String familyId;//必须有
    public String uid;//非必须
    public String deviceId;//非必须 加载一个一个表和值的时候才会
    public String tableName;//非必须.
    public int loadType;//0的时候是总的,不是区分表的

    private LoadTarget() {
    }


    /**
     * Empty or null parts are skipped, so missing fields never leave doubled separators.
     */
    private StringBuffer addKey(StringBuffer sb, String key) {
        if (!TextUtils.isEmpty(key)) {
            addSplit(sb);
            sb.append(key);
        }
        return sb;
    }

    private StringBuffer addSplit(StringBuffer sb) {
        // The separator goes in only after something is already written, so a key never starts
        // with "_".
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.append("_");
        }
        return sb;
    }

    /**
     * 从服务器获取单个设备数据的参数
     *
     * @param uids      uid可以不传,也可以传其中一个
     */
    public static LoadTarget getDeviceSingleTableTarget(String familyId, String deviceId, String tableName, String... uids) {
        LoadTarget target = new LoadTarget();
        target.uid = "";
        target.familyId = familyId;
        target.deviceId = deviceId;
        // A uid is used only when exactly one is passed; none or several leave uid empty.
        if (uids.length == 1) {
            target.uid = uids[0];
        }
        target.tableName = tableName;
        target.loadType = 2;
        return target;
    }

    /**
     * 获取从服务器获取数据的参数byTable
     */
    public static LoadTarget getFamilySingleTableTarget(String familyId, String tableName) {
        LoadTarget target = new LoadTarget();
        target.familyId = familyId;
        target.uid = "";
        target.deviceId = null;//表示不区分设备
        target.tableName = tableName;
        target.loadType = 3;
        return target;
    }

    /**
     * 从服务器获取单个主机数据的参数
     */
    public static LoadTarget getHubSingleTableTarget(String familyId, String uid, String tableName) {
        LoadTarget target = new LoadTarget();
        target.familyId = familyId;
        target.uid = uid;
        target.tableName = tableName;
        target.loadType = 4;
        return target;
    }

    /**
     * 从服务器获取所有表的数据的参数
     */
    public static LoadTarget getServerTarget(String familyId) {
        LoadTarget target = new LoadTarget();
        target.familyId = familyId;
        target.uid = "";
        target.deviceId = null;
        target.tableName = null;
        target.loadType = 0;
        return target;
    }

    public static String getServerUpdateTimeKey(String familyId) {
        LoadTarget beloadKey = getServerTarget(familyId);
        return beloadKey.getUpdateTimeKey();
    }

    /**
     * The order is familyId, uid, deviceId, tableName, and loadType is not part of the key: a
     * server target for "f1" gives "f1", and a family table target for "f1" and "t" gives "f1_t",
     * the same as a device target with no uid and a null deviceId.
     */
    public String getUpdateTimeKey() {
        StringBuffer sb = new StringBuffer();
        addKey(sb, familyId);
        addKey(sb, uid);
        addKey(sb, deviceId);
        addKey(sb, tableName);
        String key = sb.toString();
        return key;
    }

    @Override
    public String toString() {
        return "LoadTarget{"
                + ", familyId='" + familyId + '\''
                + ", uid='" + uid + '\''
                + ", deviceId='" + deviceId + '\''
                + ", tableName='" + tableName + '\''
                + '}';
    }
}
