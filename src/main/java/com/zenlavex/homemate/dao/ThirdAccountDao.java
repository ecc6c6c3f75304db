/*
 * Stores links between a user and outside accounts in the thirdAccount table: account id, user id,
 * third-party id and user name, token, file, user type and register type. Writes and reads mirror
 * each other, and insertData keys rows on thirdAccountId. The lookups by userId or thirdId and the
 * bind count consider only rows with delFlag 0, while the two delete methods pass plain id
 * selections to the base deleteData.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.ThirdAccount;

import java.util.List;

/**
 * @description***第三方账号表操作***
 */

public class ThirdAccountDao extends AbstractBaseDao<ThirdAccount> {
    public ThirdAccountDao() {
        tableName = "thirdAccount";
    }

    @Override
    public ContentValues getContentValues(ThirdAccount thirdAccount) {
        ContentValues values = getBaseContentValues(thirdAccount);
        values.put("thirdAccountId", thirdAccount.getThirdAccountId());
        values.put("userId", thirdAccount.getUserId());
        values.put("thirdId", thirdAccount.getThirdId());
        values.put("thirdUserName", thirdAccount.getThirdUserName());
        values.put("token", thirdAccount.getToken());
        values.put("file", thirdAccount.getFile());
        values.put("userType", thirdAccount.getUserType());
        values.put("registerType", thirdAccount.getRegisterType());
        return values;
    }

    @Override
    public ThirdAccount getSingleData(Cursor cursor) {
        ThirdAccount account = new ThirdAccount();
        // The base columns are copied first, then the eight account columns.
        setCommonEnd(cursor, account);
        account.setThirdAccountId(cursor.getString(cursor.getColumnIndex("thirdAccountId")));
        account.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        account.setThirdId(cursor.getString(cursor.getColumnIndex("thirdId")));
        account.setThirdUserName(cursor.getString(cursor.getColumnIndex("thirdUserName")));
        account.setToken(cursor.getString(cursor.getColumnIndex("token")));
        account.setFile(cursor.getString(cursor.getColumnIndex("file")));
        account.setUserType(cursor.getInt(cursor.getColumnIndex("userType")));
        account.setRegisterType(cursor.getInt(cursor.getColumnIndex("registerType")));
        return account;
    }

    @Override
    public void insertData(ThirdAccount thirdAccount) {
        // A row is matched on thirdAccountId only.
        insertData(thirdAccount, String.format("%s=? ", "thirdAccountId"), new String[]{thirdAccount.getThirdAccountId()});
    }

    public List<ThirdAccount> getThirdAccountByUserId(String userId) {
        List<ThirdAccount> accountList = null;
        // Only live rows are returned, with the args bound as userId, then "0"; getListData's
        // result is passed back unchanged.
        String selection = String.format("%s=? and %s=?", "userId", "delFlag");
        String[] args = new String[]{userId, "0"};
        accountList = getListData(selection, args);
        return accountList;
    }

    public ThirdAccount getThirdAccount(String thirdId) {
        ThirdAccount thirdAccount = null;
        String selection = String.format("%s=? and %s=?", "thirdId", "delFlag");
        String[] args = new String[]{thirdId, "0"};
        // No order by is given, so when several live rows share a thirdId, which one comes back is
        // left to the base getData.
        thirdAccount = getData(selection, args);
        return thirdAccount;
    }

    public void delAccount(String thirdAccountId) {
        // There is no delFlag condition here, so rows match on the id whatever their delFlag.
        String selection = String.format("%s=?", "thirdAccountId");
        String[] args = new String[]{thirdAccountId};
        deleteData(selection, args);
    }

    public void delAccountByThirdId(String thirdId) {
        // This selects every row with the given thirdId, so all accounts linked to that outside id
        // go at once.
        String selection = String.format("%s=?", "thirdId");
        String[] args = new String[]{thirdId};
        deleteData(selection, args);
    }

    public int getBindCount(String userId) {
        // Counts the user's live rows through getDataCount; two linked accounts plus one with
        // delFlag 1 give 2.
        String selection = String.format("%s=? and %s=? ", "userId", "delFlag");
        int count = getDataCount(selection, new String[]{userId, String.valueOf(0)});
        return count;
    }
}
