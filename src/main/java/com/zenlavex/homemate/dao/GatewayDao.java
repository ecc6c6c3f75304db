/*
 * Stores and reads gateway records in the "gateway" table through a single shared instance built
 * on AbstractBaseDao. Every write, including updGateway, goes through insertData, which stamps the
 * current user's name and passes the record to the base class's replaceData. getContentValues and
 * getSingleData are mirror-image column mappings, so a column added or renamed in one must be
 * changed in the other. The lookup methods filter on the uid column and either return a whole
 * Gateway or a single column value. delGateway resets the stored update time for the uid before it
 * deletes the row.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.sharedPreferences.UpdateTimePrefs;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

/**
 * 网关信息数据库操作类.
 */
public class GatewayDao extends AbstractBaseDao<Gateway> {

    /**
     * Created eagerly when the class loads; the constructor is private, so every caller shares
     * this one instance.
     */
    private static GatewayDao ourInstance = new GatewayDao();

    public static GatewayDao getInstance() {
        return ourInstance;
    }

    private GatewayDao() {
        // The base class uses this table name for its generic queries, updates and delete SQL.
        tableName = "gateway";
    }


    @Override
    public void insertData(Gateway gateway) {
        // Any userName the caller set is replaced by the cached current user's name, read through
        // the inherited context field.
        gateway.setUserName(UserCache.getCurrentUserName(context));
        MyLogger.kLog().d(gateway);
        super.replaceData( gateway);
    }

    @Override
    public ContentValues getContentValues(Gateway gateway) {
        // Starts from the base class's common columns, then adds the gateway-specific ones.
        ContentValues values = getBaseContentValues(gateway);
        values.put("gatewayId", gateway.getGatewayId());
        values.put("versionID", gateway.getVersionID());
        values.put("hardwareVersion", gateway.getHardwareVersion());
        values.put("softwareVersion", gateway.getSoftwareVersion());
        values.put("systemVersion", gateway.getSystemVersion());
        values.put("staticServerPort", gateway.getStaticServerPort());
        values.put("staticServerIP", gateway.getStaticServerIP());
        values.put("domainServerPort", gateway.getDomainServerPort());
        values.put("domainName", gateway.getDomainName());
        values.put("localStaticIP", gateway.getLocalStaticIP());
        values.put("localGateway", gateway.getLocalGateway());
        values.put("localNetMask", gateway.getLocalNetMask());
        values.put("dhcpMode", gateway.getDhcpMode());
        values.put("model", gateway.getModel());
        values.put("homeName", gateway.getHomeName());
        values.put("password", gateway.getPassword());
        values.put("timeZone", gateway.getTimeZone());
        values.put("dst", gateway.getDst());
        values.put("channel", gateway.getChannel());
        values.put("panID", gateway.getPanID());
        values.put("externalPanID", gateway.getExternalPanID());
        // The security key is written to the column "externalPasecurityKeyID", and getSingleData
        // reads it back from the same column. Both names must stay identical.
        values.put("externalPasecurityKeyID", gateway.getSecurityKey());
        values.put("coordinatorVersion", gateway.getCoordinatorVersion());
        values.put("masterSlaveFlag", gateway.getMasterSlaveFlag());
        return values;
    }

    @Override
    public Gateway getSingleData(Cursor cursor) {
        Gateway gateway = new Gateway();
        // Fills the common base columns first, then the gateway-specific fields follow.
        setCommonEnd(cursor, gateway);
        gateway.setGatewayId(cursor.getString(cursor.getColumnIndex("gatewayId")));
        gateway.setVersionID(cursor.getInt(cursor.getColumnIndex("versionID")));
        gateway.setHardwareVersion(cursor.getString(cursor.getColumnIndex("hardwareVersion")));
        gateway.setSoftwareVersion(cursor.getString(cursor.getColumnIndex("softwareVersion")));
        gateway.setCoordinatorVersion(cursor.getString(cursor.getColumnIndex("coordinatorVersion")));
        gateway.setSystemVersion(cursor.getString(cursor.getColumnIndex("systemVersion")));
        gateway.setStaticServerPort(cursor.getInt(cursor.getColumnIndex("staticServerPort")));
        gateway.setStaticServerIP(cursor.getString(cursor.getColumnIndex("staticServerIP")));
        gateway.setDomainServerPort(cursor.getInt(cursor.getColumnIndex("domainServerPort")));
        gateway.setDomainName(cursor.getString(cursor.getColumnIndex("domainName")));
        gateway.setLocalStaticIP(cursor.getString(cursor.getColumnIndex("localStaticIP")));
        gateway.setLocalGateway(cursor.getString(cursor.getColumnIndex("localGateway")));
        gateway.setLocalNetMask(cursor.getString(cursor.getColumnIndex("localNetMask")));
        gateway.setDhcpMode(cursor.getInt(cursor.getColumnIndex("dhcpMode")));
        gateway.setModel(cursor.getString(cursor.getColumnIndex("model")));
        gateway.setHomeName(cursor.getString(cursor.getColumnIndex("homeName")));
        gateway.setPassword(cursor.getString(cursor.getColumnIndex("password")));
        gateway.setTimeZone(cursor.getString(cursor.getColumnIndex("timeZone")));
        gateway.setDst(cursor.getInt(cursor.getColumnIndex("dst")));
        gateway.setChannel(cursor.getInt(cursor.getColumnIndex("channel")));
        gateway.setPanID(cursor.getInt(cursor.getColumnIndex("panID")));
        gateway.setExternalPanID(cursor.getInt(cursor.getColumnIndex("externalPanID")));
        gateway.setSecurityKey(cursor.getString(cursor.getColumnIndex("externalPasecurityKeyID")));
        gateway.setMasterSlaveFlag(cursor.getInt(cursor.getColumnIndex("masterSlaveFlag")));
        return gateway;
    }


    /**
     * An empty value returns null without running a query. isId picks the column to match: true
     * gives "uid= ? " and false gives "userName= ? ". The value is bound as a selection argument
     * rather than placed in the SQL text.
     */
    private Gateway selGatewayBuUidOrUserName(String value, boolean isId) {
        if (StringUtil.isEmpty(value)) {
            return null;
        }
        String column;
        if (isId) {
            column = "uid";
        } else {
            column = "userName";
        }
        String whereClause = String.format("%s= ? ", column);
        String[] selectionArgs =
                new String[]{value};
        return getData(whereClause, selectionArgs);
    }

    /**
     * Updating is the same as inserting, so an update also overwrites userName with the current
     * user.
     */
    public void updGateway(Gateway gateway) {
        insertData(gateway);
    }

    public Gateway selGatewayByUid(String uid) {
        return selGatewayBuUidOrUserName(uid, true);
    }

    /**
     * An empty uid is logged and -1 is returned without a query. Otherwise versionID is read from
     * the row whose uid matches.
     */
    public int selVersionId(String uid) {
        if (StringUtil.isEmpty(uid)) {
            MyLogger.commLog().e("selVersionId()-uid is null.");
            return -1;
        }
        String selection = String.format("%s= ? ", "uid");
        return getArraySingleIntData("versionID", selection, new String[]{uid});
    }

    /**
     * An empty uid returns null. Otherwise the homeName column of the matching uid row is
     * returned.
     */
    public String selHubName(String uid) {
        if (StringUtil.isEmpty(uid)) {
            MyLogger.commLog().e("uid is null.");
            return null;
        }
        String selection = String.format("%s= ? ", "uid");
        return getArraySingleData("homeName", selection, new String[]{uid});
    }

    /**
     * Same pattern as selHubName, but it reads the model column.
     */
    public String selModel(String uid) {
        if (StringUtil.isEmpty(uid)) {
            MyLogger.commLog().e("uid is null.");
            return null;
        }
        String selection = String.format("%s= ? ", "uid");
        return getArraySingleData("model", selection, new String[]{uid});
    }


    /**
     * Same pattern as selHubName, but it reads the softwareVersion column.
     */
    public String selSoftwareVersion(String uid) {
        if (StringUtil.isEmpty(uid)) {
            MyLogger.commLog().e("uid is null.");
            return null;
        }
        String selection = String.format("%s= ? ", "uid");
        return getArraySingleData("softwareVersion", selection, new String[]{uid});
    }

    /**
     * Writes only the localStaticIP column. The gatewayId argument is matched against the uid
     * column, and the method does nothing if either argument is empty.
     */
    public void updGatewayLocalIp(String gatewayId, String localIp) {
        if (StringUtil.isEmpty(gatewayId)) {
            return;
        }
        if (StringUtil.isEmpty(localIp)) {
            return;
        }
        String where = String.format("%s= ? ", "uid");
        String[] whereArgs =
                new String[]{gatewayId};
        String sqlArgs[] =
                new String[]{localIp};
        ContentValues values = new ContentValues();
        values.put("localStaticIP", localIp);
        // Only the columns in values are changed; the other columns of the matched rows keep their
        // values.
        updateColumn(values, where, whereArgs);
    }

    /**
     * An empty uid returns before anything is touched, so neither the preferences nor the table
     * are changed.
     */
    public void delGateway(Context context, String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // The stored update time for this uid is reset before the row is removed.
        UpdateTimePrefs.resetUpdateTime(context, uid);
        String where = String.format("%s = ? ",
                "uid");
        String[] whereArgs =
                new String[]{uid};
        // The delete statement is built by the base class from this table name and the uid
        // condition, then run with uid bound.
        String sql = getDeleteSql(where);
        executeSql(sql, whereArgs);
    }

}
