/*
 * Manages a family's floors in the "floor" table: ordered queries, deletes by floor or family,
 * sequence assignment and the default-floor flag. Each method builds a parameterized selection and
 * calls the AbstractBaseDao helpers. getContentValues and getSingleData convert between Floor and
 * its row. insFloor gives a new floor the next sequence, but insertData keeps the stored sequence
 * of a floor that already exists with delFlag 0. The default flag lives in is_default_floor, and
 * updateDefaultFloor clears the old default before setting the new one.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层数据表
 *
 */
public class FloorDao extends AbstractBaseDao<Floor> {

    /**
     * Built at class load and shared through getInstance.
     */
    private static FloorDao ourInstance = new FloorDao();

    public static FloorDao getInstance() {
        return ourInstance;
    }

    private FloorDao() {
        tableName = "floor";
    }

    public List<Floor> selFloorsHasDevices(String familyId) {
        // Returns the family's floors with delFlag 0 that hold at least one room with delFlag 0 in
        // this family, where that room holds a device with delFlag 0. Results are sorted by
        // sequence, ascending. familyId is bound twice, once for the floor and once for the room
        // subquery.
        String originalSql = "select * from floor where familyId = ?  and floorId in (select floorId from room"
                + " where familyId = ? and delFlag = 0 and roomId in(select roomId from device where delFlag"
                + " = 0)) and delFlag = 0 order by sequence asc ";
        return getListDataByOriginalSql(originalSql, new String[]{familyId, familyId});
    }


    //获取所有楼层
    public List<Floor> selAllFloors(String familyId) {
        // A null or empty id returns an empty list without querying. Floors with equal sequence
        // are ordered by createTime.
        if (TextUtils.isEmpty(familyId)) {
            return new ArrayList<>();
        }
        final String selection = String.format("%s=? order by sequence,createTime asc", "familyId");
        final String[] selectionArgs = {familyId};
        return super.getListData(selection, selectionArgs);
    }

    //获取所有楼层 以及 楼层id等于家庭id的默认楼层的数据
    public List<Floor> selAllFloorsAndDefault(String familyId) {
        if (TextUtils.isEmpty(familyId)) {
            return new ArrayList<>();
        }
        // The extra floorId condition also returns a floor whose id equals the familyId. For
        // example, familyId "f1" matches floors whose familyId is "f1" plus a floor whose floorId
        // is "f1".
        final String selection = String.format("%s=? or %s=? order by sequence,createTime asc", "familyId", "floorId");
        final String[] selectionArgs = new String[]{familyId, familyId};
        return super.getListData(selection, selectionArgs);
    }

    public void delFloorByFloorId(String floorId) {
        // An empty floorId returns before any delete is issued.
        if (StringUtil.isEmpty(floorId)) {
            return;
        }
        final String selection = String.format("%s=? ", "floorId");
        final String[] selectionArgs = new String[]{floorId};

        super.deleteData(selection, selectionArgs);
    }

    public void delAllFloorByFamilyId(String familyId) {
        // An empty familyId returns before any delete is issued. Otherwise every floor row of the
        // family is removed, whatever its delFlag.
        if (StringUtil.isEmpty(familyId)) {
            return;
        }
        final String selection = String.format("%s=? ", "familyId");
        final String[] selectionArgs = new String[]{familyId};
        super.deleteData(selection, selectionArgs);
    }


    /**
     * 查询楼层数目
     *
     * @param familyId 家庭id
     * @return count
     */
    public int selFamilyFloorCount(String familyId) {
        // Counts rows without a delFlag condition.
        final String selection = String.format("%s=? ", "familyId");
        final String[] selectionArgs = new String[]{familyId};
        return super.getDataCount(selection, selectionArgs);
    }

    /**
     * cursor 转 floor
     */
    @Override
    public Floor getSingleData(Cursor cursor) {
        // Base columns are filled through setCommonEnd. is_default_floor is read as an int into
        // isDefaultFloor.
        Floor floor = new Floor();
        setCommonEnd(cursor, floor);
        floor.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        floor.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        floor.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        floor.setFloorId(cursor.getString(cursor.getColumnIndex("floorId")));
        floor.setFloorName(cursor.getString(cursor.getColumnIndex("floorName")));
        floor.setIsDefaultFloor(cursor.getInt(cursor.getColumnIndex("is_default_floor")));
        return floor;
    }


    @Override
    public ContentValues getContentValues(Floor floor) {
        ContentValues values = getBaseContentValues(floor);
        // userId and familyId are put only when non-empty, so a Floor lacking them leaves those
        // columns out of the values written.
        if (!TextUtils.isEmpty(floor.getUserId())) {
            values.put("userId", floor.getUserId());
        }
        if (!TextUtils.isEmpty(floor.getFamilyId())) {
            values.put("familyId", floor.getFamilyId());
        }
        values.put("floorId", floor.getFloorId());
        values.put("floorName", floor.getFloorName());
        values.put("is_default_floor", floor.getIsDefaultFloor());
        values.put("sequence", floor.getSequence());
        return values;
    }

    /**
     * 添加楼层
     *
     * @param floor 楼层
     */
    @Override
    public void insertData(Floor floor) {
        // A null floor is logged and ignored.
        if (floor == null) {
            MyLogger.llog().e("FloorDao floor is null ~");
            return;
        }

        // Looks up the stored sequence of a row with this floorId and delFlag 0. The code treats
        // -1 as the no-match result.
        String Selection = String.format("%s=? and %s=? ", "floorId", "delFlag");
        String[] SelectionArgs = {floor.getFloorId(), String.valueOf(0)};

        // For example, if a matching row has sequence 3, the incoming floor is written with 3
        // whatever it carried. On -1, the floor keeps its own sequence.
        int tempSequence = super.getArraySingleIntData("sequence", Selection, SelectionArgs);

        // 已存在的楼层保留原有排序
        if (tempSequence != -1) {
            floor.setSequence(tempSequence);
        }

        // The floor is written through the base replaceData, not the selection-based insert used
        // by the other DAOs here.
        super.replaceData(floor);

    }

    //获取当前默认楼层
    public Floor getDefaultFloor(String familyId) {
        // A null or empty id returns null. Otherwise the row with is_default_floor 1 is matched,
        // with no delFlag condition.
        if (TextUtils.isEmpty(familyId)) {
            return null;
        }

        String Selection = String.format("%s=? and %s=? ", "familyId", "is_default_floor");
        String[] SelectionArgs = {familyId, String.valueOf(1)};
        return super.getData(Selection, SelectionArgs);
    }

    //查询指定楼层的信息
    public Floor selFloor(String floorId) {
        String Selection = String.format("%s=?", "floorId");
        String[] SelectionArgs = {floorId};
        return super.getData(Selection, SelectionArgs);

    }

    public String selFloorNameBy(String floorId) {
        // Returns only the floorName value of the row matched by floorId, as provided by
        // getArraySingleData.
        String Selection = String.format("%s=? ", "floorId");
        String[] SelectionArgs = {floorId};
        return super.getArraySingleData("floorName", Selection, SelectionArgs);
    }


    public long updateFloors(List<Floor> floorList) {
        long result = 0L;
        // A null or empty list returns 0 without calling the base updateListData.
        if (floorList != null && !floorList.isEmpty()) {
            result = super.updateListData(floorList);
        }
        return result;
    }

    //获取默认楼层
    public Floor getBuildDefaultFloor(String floorId) {
        String Selection = String.format("%s=? ", "floorId");
        String[] SelectionArgs = {floorId};
        return super.getData(Selection, SelectionArgs);
    }

    public void updateFloorNickName(String floorName, String floorId) {
        String selection = String.format("%s= ?", "floorId");
        String[] selectionArgs = {floorId};
        ContentValues values = new ContentValues();
        values.put("floorName", floorName);
        super.updateColumn(values, selection, selectionArgs);
    }

    /**
     * Writes 1 for true and 0 for false into is_default_floor on every row with this floorId.
     */
    private void updateDefaultFloor(String floorId, boolean defaut) {
        String selection = String.format("%s= ?", "floorId");
        String[] selectionArgs = {floorId};
        ContentValues values = new ContentValues();
        values.put("is_default_floor", (defaut ? 1 : 0));
        super.updateColumn(values, selection, selectionArgs);
    }

    /**
     * The sequence arrives as a String and is put as a string value.
     */
    public void updateFloorSequence(String sequence, String floorId) {
        String selection = String.format("%s= ?", "floorId");
        String[] selectionArgs = {floorId};
        ContentValues values = new ContentValues();
        values.put("sequence", sequence);
        super.updateColumn(values, selection, selectionArgs);
    }


    /**
     * 添加楼层
     *
     * @param familyId
     * @param floor
     */
    public void insFloor(String familyId, Floor floor) {

        // Takes the highest sequence among the family's floors with delFlag 0, then adds one. For
        // example, floors at 0, 1 and 4 give the new floor 5.
        int maxSequence = getMaxFieldValue("sequence",
                String.format("%s=? and %s=? ", "familyId", "delFlag"),
                new String[]{familyId, String.valueOf(0)});

        // At Integer.MAX_VALUE the value is kept as is, because adding one would wrap it to
        // Integer.MIN_VALUE.
        maxSequence = (maxSequence == Integer.MAX_VALUE) ? maxSequence : maxSequence + 1;//防止数据越界
        floor.setSequence(maxSequence);
        // insertData may still replace this sequence if a row with delFlag 0 and the same floorId
        // already exists.
        insertData(floor);
    }

    /**
     * 将指定楼层设为该家庭的默认楼层
     *
     * @param floorId
     * @param familyId
     */
    public void updateDefaultFloor(String floorId, String familyId) {
        //如果原来有前默认楼层则取消默认楼层，设为普通楼层
        Floor defaultFloor = getDefaultFloor(familyId);
        // The old default is cleared before the new one is set. If floorId is already the default,
        // it is cleared and then set again, so it ends as the default.
        if (defaultFloor != null) {
            updateDefaultFloor(defaultFloor.getFloorId(), false);
        }
        updateDefaultFloor(floorId, true);
    }
}
