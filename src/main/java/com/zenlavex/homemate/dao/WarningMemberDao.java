package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.WarningMember;

import java.util.List;

/**
 * 安防告警联系人 (table warningMember)
 */
public class WarningMemberDao extends AbstractBaseDao<WarningMember> {
    public WarningMemberDao() {
        tableName = "warningMember";
    }

    @Override
    public ContentValues getContentValues(WarningMember o) {
        ContentValues values = getBaseContentValues(o);
        values.put("warningMemberId", o.getWarningMemberId());
        values.put("secWarningId", o.getSecWarningId());
        values.put("memberSortNum", o.getMemberSortNum());
        values.put("memberName", o.getMemberName());
        values.put("memberPhone", o.getMemberPhone());
        return values;
    }

    @Override
    public WarningMember getSingleData(Cursor cursor) {
        WarningMember o = new WarningMember();
        setCommonEnd(cursor, o);
        o.setWarningMemberId(cursor.getString(cursor.getColumnIndex("warningMemberId")));
        o.setSecWarningId(cursor.getString(cursor.getColumnIndex("secWarningId")));
        o.setMemberSortNum(cursor.getInt(cursor.getColumnIndex("memberSortNum")));
        o.setMemberName(cursor.getString(cursor.getColumnIndex("memberName")));
        o.setMemberPhone(cursor.getString(cursor.getColumnIndex("memberPhone")));
        return o;
    }

    @Override
    public void insertData(WarningMember o) {
        super.insertData(o, "warningMemberId = ?", new String[]{o.getWarningMemberId()});
    }

    public List<WarningMember> selWarningMembers(String secWarningId) {
        return getListData("secWarningId = ? order by memberSortNum", new String[]{secWarningId});
    }

    public void deleteWarningMembers(List<WarningMember> members) {
        if (members == null) {
            return;
        }
        for (WarningMember member : members) {
            deleteData("warningMemberId = ?", new String[]{member.getWarningMemberId()});
        }
    }
}
