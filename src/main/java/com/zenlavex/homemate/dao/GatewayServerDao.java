/*
 * Keeps the list of gateways per family in the "gatewayServer" table through a single shared
 * instance. A row is identified by the pair familyId and uid, and single writes are conditional on
 * that pair. insGatewayServers replaces every row of each given family inside one transaction
 * while holding DBHelper.LOCK. Reads return every row of a family, one row for a family and uid
 * pair, or just the uids of a family.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.GatewayServer;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GatewayServerDao extends AbstractBaseDao<GatewayServer> {

    /**
     * Created eagerly; the private constructor means all callers share this instance.
     */
    private static GatewayServerDao ourInstance = new GatewayServerDao();

    public static GatewayServerDao getInstance() {
        return ourInstance;
    }

    private GatewayServerDao() {
        tableName = "gatewayServer";
    }

    /**
     * Conditional write keyed on familyId and uid, so entries for the same uid under different
     * families are kept apart.
     */
    @Override
    public void insertData(GatewayServer gatewayServer) {
        String whereClause = String.format("%s=? AND %s=?",
                "familyId", "uid");
        String[] selectionArgs = {gatewayServer.getFamilyId(), gatewayServer.getUid()};
        super.insertData(gatewayServer, whereClause, selectionArgs);
    }

    @Override
    public ContentValues getContentValues(GatewayServer gatewayServer) {
        // Builds a fresh ContentValues instead of the base common values, so only the columns
        // listed here are written.
        ContentValues contentValues = new ContentValues();
        contentValues.put("familyId", gatewayServer.getFamilyId());
        contentValues.put("uid", gatewayServer.getUid());
        // Every write stores delFlag as 0.
        contentValues.put("delFlag", 0);
        contentValues.put("model", gatewayServer.getModel());
        contentValues.put("isOnline", gatewayServer.getIsOnline());
        contentValues.put("isLocal", gatewayServer.getIsLocal());
        contentValues.put("localIP", gatewayServer.getLocalIP());
        contentValues.put("localPort", gatewayServer.getLocalPort());
        contentValues.put("versionID", gatewayServer.getVersionID());
        return contentValues;
    }

    @Override
    public GatewayServer getSingleData(Cursor cursor) {
        GatewayServer gatewayServer = new GatewayServer();
        // Reads by column name through the base helpers getString and getInt.
        gatewayServer.setFamilyId(getString(cursor, "familyId"));
        gatewayServer.setUid(getString(cursor, "uid"));
        gatewayServer.setModel(getString(cursor, "model"));
        gatewayServer.setIsOnline(getString(cursor, "isOnline"));
        gatewayServer.setIsLocal(getString(cursor, "isLocal"));
        gatewayServer.setLocalIP(getString(cursor, "localIP"));
        gatewayServer.setLocalPort(getInt(cursor, "localPort"));
        gatewayServer.setVersionID(getInt(cursor, "versionID"));
        return gatewayServer;
    }

    public void delGatewayServer(String familyId, String uid) {
        // Both keys are required. If either is empty, the call is logged and nothing is deleted.
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(uid)) {
            MyLogger.kLog().e("familyId:" + familyId + ",uid:" + uid);
            return;
        }
        String sql = "DELETE FROM %s WHERE %s = ? AND %s = ?";
        sql = String.format(sql, tableName, "familyId", "uid");
        executeSql(sql, new String[]{familyId, uid});
    }

    /**
     * Insert all gatewayServers info to database.
     *
     * @param gatewayServerMap familyId对应的gatewayServer列表
     */
    public void insGatewayServers(HashMap<String, List<GatewayServer>> gatewayServerMap) {
        if (CollectionUtils.isEmpty(gatewayServerMap)) {
            MyLogger.kLog().e("gatewayServerMap:" + gatewayServerMap);
            return;
        }
        // The statement is formatted once and reused for every family in the map.
        String sql = "DELETE FROM %s WHERE %s = ?";
        sql = String.format(sql, tableName, "familyId");
        // Holding DBHelper.LOCK for the whole transaction stops other code that takes the same
        // lock from interleaving its writes.
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                Set<Map.Entry<String, List<GatewayServer>>> entrySet = gatewayServerMap.entrySet();
                for (Map.Entry<String, List<GatewayServer>> entry : entrySet) {
                    String familyId = entry.getKey();
                    List<GatewayServer> gatewayServerList = entry.getValue();
                    // Existing rows for the family are removed before the new list is inserted.
                    // For example, {A:[u1,u2]} leaves exactly the rows A/u1 and A/u2, and a family
                    // mapped to an empty list ends up with no rows.
                    executeSql(sql, new String[]{familyId});
                    for (GatewayServer gatewayServer : gatewayServerList) {
                        insertData(gatewayServer);
                    }
                }
            } finally {
                // Runs in finally, so the transaction is ended even when a delete or insert
                // throws.
                endTransaction();
            }
        }
    }

    /**
     * There is no empty check, so familyId is bound exactly as given.
     */
    public List<GatewayServer> selGatewayServersByFamilyId(String familyId) {
        String whereClause = String.format("%s=? ",
                "familyId");
        String[] selectionArgs = {familyId};
        return super.getListData(whereClause, selectionArgs);
    }

    /**
     * Returns null, with a log entry, when either key is empty. Otherwise it returns the single
     * row matching both keys.
     */
    public GatewayServer selGatewayServer(String familyId, String uid) {
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(uid)) {
            MyLogger.kLog().e("familyId:" + familyId + ",uid:" + uid);
            return null;
        }
        String whereClause = String.format("%s=? AND %s=?",
                "familyId", "uid");
        String[] selectionArgs = {familyId, uid};
        return getData(whereClause, selectionArgs);
    }

    /**
     * 根据familyId，获取对应的uid列表。
     *
     * @param familyId familyId
     * @return uids
     */
    public List<String> selUids(String familyId) {
        // An empty familyId returns this empty list rather than null. Otherwise the list built by
        // getArrayListData from the uid column is returned.
        List<String> uids = new ArrayList<>();
        if (TextUtils.isEmpty(familyId)) {
            MyLogger.kLog().e("familyId:" + familyId);
            return uids;
        }
        String whereClause = String.format("%s=?", "familyId");
        String[] selectionArgs = {familyId};
        return getArrayListData("uid", whereClause, selectionArgs);
    }

}
