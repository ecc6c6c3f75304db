/*
 * Maps linkage conditions to and from the linkageCondition table and offers lookups and deletes by
 * linkageId, deviceId, uid and condition id. Each condition belongs to a linkage through
 * linkageId, and LinkageDao reads conditions here to find the device a linkage depends on. Most
 * finders return an empty list or null at once for an empty key. Otherwise they pass a
 * parameterised selection to the base DAO, ordered by linkageConditionId where an order is given.
 * The batch delete runs under DBHelper.LOCK inside one transaction.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.LinkageCondition;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LinkageConditionDao extends AbstractBaseDao<LinkageCondition> {

    /**
     * The constructor is public, so callers such as LinkageDao create their own instance. It only
     * sets the table name.
     */
    public LinkageConditionDao() {
        this.tableName = "linkageCondition";
    }

    @Override
    public ContentValues getContentValues(LinkageCondition linkageCondition) {
        // Base columns come first, then every condition field, including the authorization and key
        // fields. Each field is written whether or not it is set.
        ContentValues values = getBaseContentValues(linkageCondition);
        values.put("linkageConditionId", linkageCondition.getLinkageConditionId());
        values.put("linkageId", linkageCondition.getLinkageId());
        values.put("linkageType", linkageCondition.getLinkageType());
        values.put("deviceId", linkageCondition.getDeviceId());
        values.put("statusType", linkageCondition.getStatusType());
        values.put("value", linkageCondition.getValue());
        values.put("condition", linkageCondition.getCondition());

        values.put("authorizedId", linkageCondition.getAuthorizedId());
        values.put("keyNo", linkageCondition.getKeyNo());
        values.put("keyAction", linkageCondition.getKeyAction());
        return values;
    }

    @Override
    public LinkageCondition getSingleData(Cursor cursor) {
        LinkageCondition linkageCondition = new LinkageCondition();
        // Reads back each column put by getContentValues. condition, value, keyNo and keyAction
        // are read as ints, and the ids stay strings.
        setCommonEnd(cursor, linkageCondition);
        String linkageConId = cursor.getString(cursor.getColumnIndex("linkageConditionId"));
        String linkageId = cursor.getString(cursor.getColumnIndex("linkageId"));
        int linkageType = cursor.getInt(cursor.getColumnIndex("linkageType"));
        int condition = cursor.getInt(cursor.getColumnIndex("condition"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String authorizedId = cursor.getString(cursor.getColumnIndex("authorizedId"));
        int statusType = cursor.getInt(cursor.getColumnIndex("statusType"));
        int value = cursor.getInt(cursor.getColumnIndex("value"));
        int keyNo = cursor.getInt(cursor.getColumnIndex("keyNo"));
        int keyAction = cursor.getInt(cursor.getColumnIndex("keyAction"));
        linkageCondition.setLinkageConditionId(linkageConId);
        linkageCondition.setLinkageId(linkageId);
        linkageCondition.setLinkageType(linkageType);
        linkageCondition.setCondition(condition);
        linkageCondition.setDeviceId(deviceId);
        linkageCondition.setStatusType(statusType);
        linkageCondition.setValue(value);
        linkageCondition.setKeyNo(keyNo);
        linkageCondition.setKeyAction(keyAction);
        linkageCondition.setAuthorizedId(authorizedId);
        return linkageCondition;
    }

    @Override
    public void insertData(LinkageCondition object) {
        // Saving goes through replaceData rather than a plain insert.
        super.replaceData(object);
    }

    /**
     * 根据条件查询联动条件.
     * @param linkageCondition 查询条件
     * @return 联动条件
     */
    public LinkageCondition isLinkageConditionExist(LinkageCondition linkageCondition) {
        // A null query object yields null, the same result as no match.
        if (linkageCondition == null) {
            return null;
        }
        // Matches on linkageId, deviceId, condition and value together. The two ints are bound as
        // strings, so condition 1 and value 30 become "1" and "30". The ORDER BY fixes which row
        // comes first when several rows share all four fields.
        String selection = String.format("%s = ? AND %s = ? AND %s = ? AND %s = ? ORDER BY %s",
                "linkageId", "deviceId", "condition",
                "value", "linkageConditionId");
        String[] selectionArgs = {linkageCondition.getLinkageId(), linkageCondition.getDeviceId(),
                linkageCondition.getCondition() + "", linkageCondition.getValue() + ""};
        return super.getData(selection, selectionArgs);
    }

    /**
     * 根据deviceId查询该deviceId做为linkageCondition的deviceId的集合
     * @param deviceId deviceId
     * @return linkageCondition的deviceId的集合
     */
    public List<LinkageCondition> selLinkageConditionsByDeviceId(String deviceId) {
        List<LinkageCondition> linkageConditions = new ArrayList<>();
        // An empty deviceId returns a new empty list without querying, so callers on this path get
        // a list rather than null.
        if (StringUtil.isEmpty(deviceId)) {
            return linkageConditions;
        }
        String selection = String.format("%s = ? ORDER BY %s", "deviceId",
                "linkageConditionId");
        String[] selectionArgs = {deviceId};
        return super.getListData(selection, selectionArgs);
    }

    /**
     * 根据uid查询该linkageCondition的list
     * @param uid uid
     * @return 该linkageCondition的list
     */
    private List<LinkageCondition> selLinkageConditionsByUid(String uid) {
        // Only selLinkageIdsByUid calls this private finder. It filters on the uid column and
        // orders by linkageConditionId.
        List<LinkageCondition> linkageConditions = new ArrayList<>();
        if (StringUtil.isEmpty(uid)) {
            return linkageConditions;
        }
        String selection = String.format("%s = ? ORDER BY %s", "uid",
                "linkageConditionId");
        String[] selectionArgs = {uid};
        return super.getListData(selection, selectionArgs);
    }

    /**
     * 根据deviceId和linkageId查询linkageCondition.
     * @param deviceId deviceId
     * @param linkageId linkageId
     * @return linkageCondition
     */
    public LinkageCondition selLinkageConditionsByDeviceIdAndLinkageId(String deviceId, String linkageId) {
        // Both ids must be non-empty, otherwise null is returned. When several conditions share
        // the same linkage and device, the lowest linkageConditionId sorts first.
        if (StringUtil.isEmpty(linkageId) || StringUtil.isEmpty(deviceId)) {
            return null;
        }
        String selection = String.format("%s = ? AND %s = ? ORDER BY %s",
                "linkageId", "deviceId", "linkageConditionId");
        String[] selectionArgs = {linkageId, deviceId};
        return super.getData(selection, selectionArgs);
    }

    /**
     * 根据linkageId查询linkageCondition的List.
     * @param linkageId linkageId
     * @return linkageCondition的List
     */
    public List<LinkageCondition> selLinkageConditionsByLinkageId(String linkageId) {
        List<LinkageCondition> linkageConditions = new ArrayList<>();
        if (StringUtil.isEmpty(linkageId)) {
            return linkageConditions;
        }
        String selection = String.format("%s = ? order by %s", "linkageId",
                "linkageConditionId");
        String[] selectionArgs = {linkageId};
        return super.getListData(selection, selectionArgs);
    }

    /**
     * Collects the distinct linkageIds of the conditions with this uid, in first-seen order:
     * conditions pointing to A, B, A give [A, B]. The contains check scans the whole list each
     * time, so cost grows with the square of the number of distinct ids.
     */
    public List<String> selLinkageIdsByUid(String uid) {
        List<String> linkageIds = new ArrayList<>();
        if (StringUtil.isEmpty(uid)) {
            return linkageIds;
        }
        List<LinkageCondition> linkageConditions = selLinkageConditionsByUid(uid);
        if (!CollectionUtils.isEmpty(linkageConditions)) {
            for (LinkageCondition linkageCondition : linkageConditions) {
                if (!linkageIds.contains(linkageCondition.getLinkageId())) {
                    linkageIds.add(linkageCondition.getLinkageId());
                }
            }
        }
        return linkageIds;
    }

    /**
     * 根据linkageId删除linkageCondition.
     * @param linkageId linkageId
     */
    public void delLinkageConditionByLinkageId(String linkageId) {
        // An empty linkageId returns without touching the table. Otherwise every condition of that
        // linkage is deleted.
        if (StringUtil.isEmpty(linkageId)) {
            return;
        }
        String whereClause = String.format("%s = ?", "linkageId");
        String[] whereArgs = {linkageId};
        super.deleteData(whereClause, whereArgs);
    }

    /**
     * delete the linkageCondition by linkageId and deviceId.
     * @param linkageId linkageId
     * @param deviceId deviceId
     */
    public void delLinkageConditionByLinkageIdAndDeviceId(String linkageId, String deviceId) {
        // Both ids must be non-empty. Only rows matching the pair are removed, so other conditions
        // of the same linkage stay.
        if (StringUtil.isEmpty(linkageId) || StringUtil.isEmpty(deviceId)) {
            return;
        }
        String whereClause = String.format("%s = ? and %s = ?", "linkageId",
                "deviceId");
        String[] whereArgs = {linkageId, deviceId};
        super.deleteData(whereClause, whereArgs);
    }

    /**
     * Deletes each listed linkageConditionId one by one inside a single transaction. It holds
     * DBHelper.LOCK so other locked DAO work cannot interleave. An exception is printed and ends
     * the loop, but endTransaction still runs in finally, so the transaction is not left open.
     * What is kept after a failure depends on the base class's beginTransaction and
     * endTransaction.
     */
    public void delLinkageConditions(List<String> linkageConditions) {
        if (linkageConditions == null || linkageConditions.isEmpty()) {
            return;
        }
        String whereClause = String.format("%s = ?", "linkageConditionId");
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                for (String linkageConditionId : linkageConditions) {
                    String[] whereArgs = {linkageConditionId};
                    deleteData(whereClause, whereArgs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                endTransaction();
            }
        }
    }
}
