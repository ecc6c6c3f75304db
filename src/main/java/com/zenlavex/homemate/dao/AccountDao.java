/*
 * Stores and queries account rows in the "account" table through one eagerly created instance,
 * building where clauses with "?" placeholders and passing them to the inherited delete, query,
 * insert and update helpers. getContentValues and getSingleData map an Account to a row and back,
 * and the base helpers use them when writing and reading. Lookups by user name match one value
 * against phone, email or userId. updLoginAccounts rewrites several accounts inside one
 * transaction while it holds the shared DBHelper lock.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Account;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.List;

/**
 * 用户表
 */
public class AccountDao extends AbstractBaseDao<Account> {

    /**
     * Created when the class loads; with the private constructor, getInstance always returns this
     * one object.
     */
    private static AccountDao ourInstance = new AccountDao();

    public static AccountDao getInstance() {
        return ourInstance;
    }

    private AccountDao() {
        // tableName is the inherited field that the base helpers use to pick the table.
        tableName = "account";
    }

    public void delAccount(String userId) {
        String whereClause = String.format("%s=?", "userId");
        String[] whereArgs = {userId};
        deleteData(whereClause, whereArgs);
    }

    /**
     * Deletes rows whose uid column equals uid and whose userId column equals token. An empty uid
     * deletes nothing, and a null token becomes the text "null" through the string concatenation.
     */
    public void delAccount(String uid, String token) {
        if (StringUtil.isEmpty(uid)) {
            return;
        }
        String whereClause = String.format("%s=? and %s=?", "uid", "userId");
        String[] whereArgs = {uid, token + ""};
        deleteData(whereClause, whereArgs);
    }

    public void delAccountByUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        String whereClause = String.format("%s=? or %s=? or %s=?", "phone", "email", "userId");
        String[] whereArgs = {userName, userName, userName};
        deleteData(whereClause, whereArgs);
    }

    public void deleteFamily(String userId, String familyId) {
        // Both keys are required; if either is empty the method returns without touching the
        // table.
        if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(familyId)) {
            return;
        }
        String whereClause = String.format("%s=? and %s=?", "userId", "familyId");
        String[] whereArgs = {userId, familyId};
        deleteData(whereClause, whereArgs);
    }

    @Override
    public ContentValues getContentValues(Account account) {
        // Starts from the shared base columns and then adds the account fields. Empty password,
        // phone, email, country, state and city are left out of the map, so a write built from it
        // does not set those columns.
        ContentValues values = getBaseContentValues(account);
        values.put("userId", account.getUserId());
        if (!StringUtil.isEmpty(account.getPassword())) {
            values.put("password", account.getPassword());
        }
        if (!StringUtil.isEmpty(account.getPhone())) {
            values.put("phone", account.getPhone());
        }
        if (!StringUtil.isEmpty(account.getEmail())) {
            values.put("email", account.getEmail());
        }
        values.put("familyId", account.getFamilyId());
        values.put("userType", account.getUserType());
        values.put("registerType", account.getRegisterType());
        values.put("idc", account.getIdc());

        if (!StringUtil.isEmpty(account.getCountry())) {
            values.put("country", account.getCountry());
        }
        if (!StringUtil.isEmpty(account.getState())) {
            values.put("state", account.getState());
        }
        if (!StringUtil.isEmpty(account.getCity())) {
            values.put("city", account.getCity());
        }
        return values;
    }

    @Override
    public Account getSingleData(Cursor cursor) {
        Account account = new Account();
        // The base helper reads the common columns first; the rest are looked up by name, so the
        // cursor must include every column read here.
        setCommonEnd(cursor, account);
        account.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        account.setPassword(cursor.getString(cursor.getColumnIndex("password")));
        account.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        account.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        account.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        account.setUserType(cursor.getInt(cursor.getColumnIndex("userType")));
        account.setRegisterType(cursor.getInt(cursor.getColumnIndex("registerType")));
        account.setIdc(cursor.getInt(cursor.getColumnIndex("idc")));
        account.setCountry(cursor.getString(cursor.getColumnIndex("country")));
        account.setState(cursor.getString(cursor.getColumnIndex("state")));
        account.setCity(cursor.getString(cursor.getColumnIndex("city")));
        return account;
    }

    @Override
    public void insertData(Account account) {
        if (account == null) {
            MyLogger.llog().e("AccountDao account is null ~");
            return;
        }
        // The clause names the existing row by userId and is handed to the base insertData
        // together with the account.
        String whereClause = String.format("%s=? ", "userId");
        String[] whereArgs = {account.getUserId()};
        super.insertData(account, whereClause, whereArgs);
    }

    public Account selAccountByUserId(String userId) {
        if (StringUtil.isEmpty(userId)) {
            return null;
        }
        String whereClause = String.format("%s=?", "userId");
        String[] whereArgs = {userId};
        return getData(whereClause, whereArgs);
    }

    public Account selAccountByUserName(String userName) {
        // An empty name returns null without running a query.
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        // Same three-way match as delAccountByUserName: one value is compared against phone, email
        // and userId.
        String whereClause = String.format("(%s=? or %s=? or %s=?) ", "phone", "email", "userId");
        String[] whereArgs = {userName, userName, userName};
        return getData(whereClause, whereArgs);
    }

    public void updAccountName(String userId, String name) {
        // Skips the update when either value is empty, so this method never writes a blank name.
        if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(name)) {
            return;
        }
        // Only userName is put, so updateColumn changes just this column on the row with the
        // matching userId.
        ContentValues values = new ContentValues();
        values.put("userName", name);
        String whereClause = String.format("%s=? ", "userId");
        String[] whereArgs = {userId};
        super.updateColumn(values, whereClause, whereArgs);
    }

    public void updEmailByUserId(String userId, String email) {
        ContentValues values = new ContentValues();
        values.put("email", email);
        String whereClause = String.format("%s=? ", "userId");
        String[] whereArgs = {userId};
        super.updateColumn(values, whereClause, whereArgs);
    }

    public void updLoginAccounts(List<Account> accounts) {
        // A null or empty list only logs a warning and writes nothing.
        if (CollectionUtils.isEmpty(accounts)) {
            MyLogger.commLog().w("accounts is empty.");
            return;
        }

        String whereClause = String.format("%s=?", "userId");
        String[] whereArgs;

        // 批量操作，需要加锁
        synchronized (DBHelper.LOCK) {
            // The lock is taken before the transaction begins, and endTransaction sits in finally,
            // so the transaction is closed even if an update throws.
            try {
                beginTransaction();

                for (Account account : accounts) {
                    // whereArgs is rebuilt on each pass, so every account is matched by its own
                    // userId.
                    whereArgs = new String[]{account.getUserId()};
                    ContentValues values = new ContentValues();
                    // 不需要更新密码
                    values.put("userName", account.getUserName());
                    // No password is put, so stored passwords are left unchanged; phone, email and
                    // userName are written even when null.
                    values.put("phone", account.getPhone());
                    values.put("email", account.getEmail());
                    values.put("userId", account.getUserId());
                    values.put("delFlag", account.getDelFlag());
                    super.updateData(account, values, whereClause, whereArgs);
                }
            } finally {
                endTransaction();
            }
        }
    }

    public void updPassword(String userName, String password) {
        if (StringUtil.isEmpty(userName)) {
            MyLogger.commLog().w("updPassword()-userName is empty.");
            return;
        }
        userName = userName.toLowerCase();
        String whereClause = String.format("%s=? or %s=? or %s=?", "phone", "email", "userId");
        String[] whereArgs = {userName, userName, userName};
        ContentValues values = new ContentValues();
        // The password is written as given, with no emptiness check, to every row that matches.
        values.put("password", password);
        super.updateColumn(values, whereClause, whereArgs);
    }

    public void updPhoneByUserId(String userId, String phone) {
        ContentValues values = new ContentValues();
        values.put("phone", phone);
        String whereClause = String.format("%s=? ", "userId");
        String[] whereArgs = {userId};
        super.updateColumn(values, whereClause, whereArgs);
    }
}
