package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.UserGatewayBind;

import java.util.List;

/**
 * 用户与网关的绑定 (table userGatewayBind)
 */
public class UserGatewayBindDao extends AbstractBaseDao<UserGatewayBind> {
    private static final UserGatewayBindDao ourInstance = new UserGatewayBindDao();

    public static UserGatewayBindDao getInstance() {
        return ourInstance;
    }

    public UserGatewayBindDao() {
        tableName = "userGatewayBind";
    }

    @Override
    public ContentValues getContentValues(UserGatewayBind o) {
        ContentValues values = getBaseContentValues(o);
        values.put("bindId", o.getBindId());
        values.put("userId", o.getUserId());
        values.put("longitude", o.getLongitude());
        values.put("latotide", o.getLatotide());
        values.put("country", o.getCountry());
        values.put("city", o.getCity());
        values.put("state", o.getState());
        values.put("userType", o.getUserType());
        values.put("familyId", o.getFamilyId());
        return values;
    }

    @Override
    public UserGatewayBind getSingleData(Cursor cursor) {
        UserGatewayBind o = new UserGatewayBind();
        setCommonEnd(cursor, o);
        o.setBindId(cursor.getString(cursor.getColumnIndex("bindId")));
        o.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        o.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
        o.setLatotide(cursor.getString(cursor.getColumnIndex("latotide")));
        o.setCountry(cursor.getString(cursor.getColumnIndex("country")));
        o.setCity(cursor.getString(cursor.getColumnIndex("city")));
        o.setState(cursor.getString(cursor.getColumnIndex("state")));
        o.setUserType(cursor.getInt(cursor.getColumnIndex("userType")));
        o.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        return o;
    }

    @Override
    public void insertData(UserGatewayBind o) {
        super.insertData(o, "bindId = ?", new String[]{o.getBindId()});
    }

    /**
     * The families a gateway is bound in.
     */
    public List<String> selFamilyIdsByUid(String uid) {
        return getArrayListData("familyId", "uid = ?", new String[]{uid});
    }

    public List<String> selUidsByFamilyId(String familyId) {
        return getArrayListData("uid", "familyId = ?", new String[]{familyId});
    }

    public List<String> selBindIdsByUid(String uid) {
        return getArrayListData("bindId", "uid = ?", new String[]{uid});
    }

    public void deleteDeviceBind(String userName, String uid) {
        deleteData("userName = ? and uid = ?", new String[]{userName, uid});
    }

    public UserGatewayBind selUserGatewayBind(String familyId, String uid) {
        return getData("familyId = ? and uid = ?", new String[]{familyId, uid});
    }

    public List<UserGatewayBind> selUserGatewayBindsByFamilyId(String familyId) {
        return getListData("familyId = ?", new String[]{familyId});
    }
}
