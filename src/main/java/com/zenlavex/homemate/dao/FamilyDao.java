/*
 * Maps Family objects to rows of the "family" table and back, and offers lookups, deletes and
 * single-column updates keyed by familyId or userId. Each method builds a parameterized selection
 * string and passes it, with its argument array, to the shared AbstractBaseDao helpers.
 * getContentValues and getSingleData are the two conversions those helpers rely on when writing
 * and reading rows. One instance is created eagerly and returned by getInstance. delFamilyAllData
 * reaches past this table, clearing a family's rows from six related tables inside one transaction
 * held under DBHelper.LOCK.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.zenlavex.homemate.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭数据表
 *
 */
public class FamilyDao extends AbstractBaseDao<Family> {

    /**
     * Built when the class loads, so getInstance needs no locking and every caller shares this one
     * DAO.
     */
    private static FamilyDao ourInstance = new FamilyDao();

    private FamilyDao() {
        // The table name is set before any base-class helper can run, since those helpers use it
        // to address the family table.
        tableName = "family";
    }

    public static FamilyDao getInstance() {
        return ourInstance;
    }

    /**
     * Deletes one family's rows from scene, linkage, floor, userGatewayBind, security and
     * gatewayServer, in that order, each matched on familyId. The family row itself is left in
     * place. Holding DBHelper.LOCK keeps other code that takes the same lock from running between
     * these deletes.
     */
    public void delFamilyAllData(String familyId) {
        String[] args = {familyId};
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                // One template serves all six statements. The table and column names are filled in
                // by String.format, while the familyId is bound through "?". For example, "delete
                // from scene where familyId = ? " runs with args {familyId}.
                String style1 = "delete from %s where %s = ? ";
                String deleteScene = String.format(style1, "scene", "familyId");
                getDB().execSQL(deleteScene, args);
                String deleteLinkage = String.format(style1, "linkage", "familyId");
                getDB().execSQL(deleteLinkage, args);
                //删除楼层
                String delegateFloor = String.format(style1, "floor", "familyId");
                getDB().execSQL(delegateFloor, args);
                //删除网关绑定表
                String deleteBind = String.format(style1, "userGatewayBind", "familyId");
                getDB().execSQL(deleteBind, args);

                //删除安防记录表数据
                String deleteSecurity = String.format(style1, "security", "familyId");
                getDB().execSQL(deleteSecurity, args);
                //删除网关地址表的数据
                String delGetway = String.format(style1, "gatewayServer", "familyId");
                getDB().execSQL(delGetway, args);

            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not a statement threw, so the transaction begun above is ended
                // before the lock is released.
                endTransaction();
            }
        }

    }


    @Override
    public void insertData(Family family) {
        String selection = String.format("%s=?", "familyId");
        String[] selectionArgs = {family.getFamilyId()};
        super.insertData(family, selection, selectionArgs);
    }


    /**
     * Returns this user's families sorted by sequence, ascending. The "order by" clause rides
     * inside the selection string, so it follows the userId condition. A null or empty userId
     * returns a new empty list without querying.
     */
    public List<Family> getFamilies(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return new ArrayList<Family>();
        }
        final String selection = String.format("%s=? order by %s asc", "userId", "sequence");
        final String[] selectionArgs = {userId};
        return super.getListData(selection, selectionArgs);
    }

    /**
     * 根据familyId查找家庭,返回Family的列表（本地可能有多个相同的familyId的数据）
     *
     * @param familyId
     * @return
     */
    public List<Family> getFamiliesByFamilyId(String familyId) {
        List<Family> families = new ArrayList<>();
        // An empty id returns the fresh empty list. Otherwise the query result is returned, which
        // may hold more than one row for the same familyId.
        if (TextUtils.isEmpty(familyId)) {
            return families;
        }
        final String selection = String.format("%s=?", "familyId");
        final String[] selectionArgs = {familyId};
        return super.getListData(selection, selectionArgs);
    }

    public Family getFamily(String familyId) {
        // A null or empty id returns null without querying. When several rows share the familyId,
        // getData decides which one comes back.
        if (TextUtils.isEmpty(familyId)) {
            return null;
        }
        final String selection = String.format("%s=?", "familyId");
        final String[] selectionArgs = {familyId};
        return super.getData(selection, selectionArgs);
    }


    public List<Family> getAllFamilies() {
        // Passes an empty selection and no arguments, so no familyId or userId condition is
        // applied.
        return super.getListData("", null);
    }

    @Override
    public ContentValues getContentValues(Family o) {
        // Column names written here must match those read in getSingleData. For example, the
        // bean's nickname_in_family is stored as nicknameInFamily, and its userid is stored as
        // userId.
        ContentValues values = getBaseContentValues(o);
        values.put("familyId", o.getFamilyId());
        values.put("pic", o.getPic());
        values.put("creator", o.getCreator());
        values.put("showIndex", o.getShowIndex());
        values.put("familyName", o.getFamilyName());
        values.put("email", o.getEmail());
        values.put("phone", o.getPhone());
        values.put("userId", o.getUserid());
        values.put("sequence", o.getSequence());
        values.put("isAdmin", o.getIsAdmin());
        values.put("nicknameInFamily", o.getNickname_in_family());
        values.put("userType", o.getUserType());
        return values;
    }

    @Override
    public Family getSingleData(Cursor cursor) {
        // Base columns are filled through setCommonEnd. Each family column is then looked up by
        // name for every row.
        Family family = new Family();
        setCommonEnd(cursor, family);
        family.setCreator(cursor.getString(cursor.getColumnIndex("creator")));
        family.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        family.setFamilyName(cursor.getString(cursor.getColumnIndex("familyName")));
        family.setPic(cursor.getString(cursor.getColumnIndex("pic")));
        family.setShowIndex(cursor.getInt(cursor.getColumnIndex("showIndex")));
        family.setIsAdmin(cursor.getInt(cursor.getColumnIndex("isAdmin")));
        family.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        family.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        family.setUserid(cursor.getString(cursor.getColumnIndex("userId")));
        family.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        family.setNickname_in_family(cursor.getString(cursor.getColumnIndex("nicknameInFamily")));
        family.setUserType(cursor.getInt(cursor.getColumnIndex("userType")));

        return family;
    }


    public void deleteFamily(String familyId) {
        // Removes every row with this familyId, whatever its userId or delFlag.
        String selection = String.format("%s=?", "familyId");
        String[] selectionArgs = {familyId};
        super.deleteData(selection, selectionArgs);
    }

    public void deleteFamily(String userId, String familyId) {
        // Narrower than the one-argument form: only this user's row for the family with delFlag 0
        // is deleted. If either id is empty, both values are logged and nothing is deleted.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(familyId)) {
            MyLogger.kLog().e("userId:" + userId + ",userFamilyId:" + familyId);
            return;
        }
        String selection = String.format("%s=? and %s=? and %s=?", "userId", "familyId", "delFlag");
        String[] selectionArgs = {userId, familyId, String.valueOf(0)};
        super.deleteData(selection, selectionArgs);
    }

    /**
     * Deletes all of one user's family rows. updateListData calls this to clear them before
     * writing the new list.
     */
    public void deleteAllFamily(String userId) {
        String selection = String.format("%s=?", "userId");
        String[] selectionArgs = {userId};
        super.deleteData(selection, selectionArgs);
    }

    public void updateFamilyName(String familyName, String familyId) {
        // Matches on familyId alone, so every user's row for the family gets the new name.
        String selection = String.format("%s= ?", "familyId");
        String[] selectionArgs = {familyId};
        ContentValues values = new ContentValues();
        values.put("familyName", familyName);
        super.updateColumn(values, selection, selectionArgs);
    }

    /**
     * Stores the new picture URL, then posts HomeViewRefreshEvent(2) on the default EventBus. The
     * other update methods here post no event.
     */
    public void updateFamilyUrl(String familyUrl, String familyId) {
        String selection = String.format("%s= ?", "familyId");
        String[] selectionArgs = {familyId};
        ContentValues values = new ContentValues();
        values.put("pic", familyUrl);
        super.updateColumn(values, selection, selectionArgs);
        //通知APP首页刷新UI
        EventBus.getDefault().post(new HomeViewRefreshEvent(2));
    }

    public void updateFamilyUserType(String familyId, int userType) {
        // Sets userType on every row sharing the familyId, across all users.
        String selection = String.format("%s= ?", "familyId");
        String[] selectionArgs = {familyId};
        ContentValues values = new ContentValues();
        values.put("userType", userType);
        super.updateColumn(values, selection, selectionArgs);
    }

    public long updateListData(String userId, List<Family> familyList) {
        // The delete runs first, so the user's families that are absent from familyList are gone
        // afterwards. The result is whatever the base updateListData returns.
        deleteAllFamily(userId);
        return super.updateListData(familyList);
    }

    public void insFamilyIfNoExist(Family family) {
        // Inserts only when getFamily finds no row. An empty familyId also makes getFamily return
        // null, so insertData is still reached in that case.
        Family exitFamily = getFamily(family.getFamilyId());
        if (exitFamily == null) {
            insertData(family);
        }
    }

}
