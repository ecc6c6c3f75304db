/*
 * Keeps security (arming) records in the "security" table through one lazily created shared
 * instance. Writes go through the base class's insertData and updateListData, keyed by securityId.
 * updSecuritys also keeps the family's two secType records consistent: after a single-record
 * update, the record of the other type may be forced to isArm 1. The select methods look up one
 * record by family plus securityId, secType or isArm, or list the securityIds of a family.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Security;

import java.util.ArrayList;
import java.util.List;

public class SecurityDao extends AbstractBaseDao<Security> {
    private final static String TAG = SecurityDao.class.getSimpleName();
    private static final String LOCK = "lock";

    private static SecurityDao ourInstance;

    /**
     * Double-checked creation under the static LOCK string. The constructor is private, so this is
     * the only way to get an instance.
     */
    public static SecurityDao getInstance() {
        if (ourInstance == null) {
            synchronized (LOCK) {
                if (ourInstance == null) {
                    ourInstance = new SecurityDao();
                }
            }
        }
        return ourInstance;
    }

    private SecurityDao() {
        tableName = "security";
    }

    @Override
    public void insertData(Security bo) {
        // securityId is the match key handed to the base insert.
        String whereClause = String.format("%s=?", "securityId");
        String[] whereArgs = new String[]{bo.getSecurityId()};
        super.insertData(bo, whereClause, whereArgs);
    }

    @Override
    public Security getSingleData(Cursor cursor) {
        Security security = new Security();
        setCommonEnd(cursor, security);

        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String securityId = cursor.getString(cursor.getColumnIndex("securityId"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        int isArm = cursor.getInt(cursor.getColumnIndex("isArm"));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        int sec_type = cursor.getInt(cursor.getColumnIndex("secType"));
        int isOccurred = cursor.getInt(cursor.getColumnIndex("isOccurred"));

        security.setUid(uid);
        security.setFamilyId(familyId);
        security.setSecurityId(securityId);
        security.setSecurityName(name);
        security.setIsArm(isArm);
        security.setType(type);
        security.setSecType(sec_type);
        security.setIsOccurred(isOccurred);

        return security;
    }

    @Override
    public ContentValues getContentValues(Security bo) {
        ContentValues values = getBaseContentValues(bo);
        values.put("uid", bo.getUid());

        // An empty familyId is left out of the values instead of being written as empty.
        if (!TextUtils.isEmpty(bo.getFamilyId())) {
            values.put("familyId", bo.getFamilyId());
        }

        values.put("securityId", bo.getSecurityId());
        values.put("name", bo.getSecurityName());
        values.put("isArm", bo.getIsArm());
        values.put("type", bo.getType());
        values.put("secType", bo.getSecType());
        values.put("isOccurred", bo.getIsOccurred());
        values.put("updateTime", bo.getUpdateTime());

        return values;
    }

    //===========================================数据库增删改查===========================================
    public long updSecuritys(List<Security> securities) {
        // With exactly two records, every row for the first record's family is deleted before both
        // are written, so the family ends up with just these two.
        if (securities != null && securities.size() == 2) {
            //有两条安防数据时，先删除该家庭的安防数据
            String whereArgs = String.format("%s=?", "familyId");
            super.deleteData(whereArgs, new String[]{securities.get(0).getFamilyId()});
        }

        // The maximum update time comes from the base updateListData.
        long lastUpdateTime = super.updateListData(securities);

        if (securities != null && securities.size() == 1) {
            Security security = securities.get(0);
            int secType = security.getSecType();
            int isArm = security.getIsArm();
            // After a single-record update: if it is secType 1 with isArm 0 or 2, the family's
            // secType 0 records get isArm 1. If it is secType 0 with isArm 0, the secType 1
            // records get isArm 1. Any other combination changes nothing else.
            if (secType == 1 && (isArm == 0 || isArm == 2)) {
                setOtherSecurityDisarm(security.getFamilyId(), 0);
            } else if (secType == 0 && isArm == 0) {
                setOtherSecurityDisarm(security.getFamilyId(), 1);
            }
        }
        return lastUpdateTime;
    }

    public long updSecurity(Security security) {
        long lastUpdateTime = 0;
        if (security != null) {
            // Stamps the current time before writing, which is also what the returned time
            // reflects.
            security.setUpdateTime(System.currentTimeMillis());
            List<Security> securities = new ArrayList<>();
            securities.add(security);
            lastUpdateTime = super.updateListData(securities);
        }
        return lastUpdateTime;
    }

    public Security selSecurityBySecurityId(String familyId, String securityId) {
        String whereClause = String.format("%s=? and %s=? ", "familyId", "securityId");
        String whereArgs[] = new String[]{familyId, securityId};
        return super.getData(whereClause, whereArgs);
    }

    public Security selSecurity(String familyId, int secType) {
        String whereClause = String.format("%s=? and %s=?  ", "familyId", "secType");
        // secType is passed as its decimal text to match the bound argument.
        String whereArgs[] = new String[]{familyId, secType + ""};
        return super.getData(whereClause, whereArgs);
    }

    public Security selSecurityByArmType(String familyId, int armType) {
        String whereClause = String.format("%s=? and %s=? ", "familyId", "isArm");
        String whereArgs[] = new String[]{familyId, armType + ""};
        return super.getData(whereClause, whereArgs);
    }

    /**
     * 根据家庭Id获取所有安防设备的安防Id
     */
    public List<String> selSecurityIdByFamilyId(String familyId) {
        String where = String.format("%s= ? ", "familyId");
        String[] whereArgs = new String[]{familyId};
        // Returns only the securityId column for each row of the family.
        List<String> securityIdList = super.getArrayListData("securityId", where, whereArgs);
        return securityIdList;
    }

    /**
     * 将该家庭中指定secType且未删除的安防设为撤防（isArm=1）
     */
    public void setOtherSecurityDisarm(String familyId, int otherSecType) {
        ContentValues values = new ContentValues();
        values.put("isArm", 1);
        String whereClause = "familyId=? and secType=? and delFlag=?";
        // Rows with delFlag other than 0 are skipped. The update goes through the base
        // updateColumn.
        String[] whereArgs = new String[]{familyId, otherSecType + "", "0"};
        updateColumn(values, whereClause, whereArgs);
    }
}
