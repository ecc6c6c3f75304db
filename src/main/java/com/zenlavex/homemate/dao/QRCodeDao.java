/*
 * Caches QR code records in the qrCode table. insQRCodes upserts a batch by qrCodeId inside one
 * transaction, and selQRCode reads one non-deleted record by qrCodeNo. Both synchronize on the
 * string literal "lock". Because Java interns literals, any code that locks on "lock" shares this
 * monitor.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.QRCode;

import java.util.List;

public class QRCodeDao extends DeviceDescBaseDao {

    public QRCodeDao() {
        tableName = "qrCode";
    }

    /**
     * Reuses and clears a passed-in ContentValues, or creates one when given null; both callers
     * here pass null.
     */
    private ContentValues getContentValues(ContentValues values, QRCode qrCode) {
        if (values == null) {
            values = new ContentValues();
        } else {
            values.clear();
        }
        // addEnd adds the delFlag, createTime and updateTime columns before the QR-specific ones.
        addEnd(values, qrCode.getDelFlag(), qrCode.getCreateTime(), qrCode.getUpdateTime());
        values.put("qrCodeId", qrCode.getQrCodeId());
        values.put("qrCodeNo", qrCode.getQrCodeNo());
        values.put("type", qrCode.getType());
        values.put("picUrl", qrCode.getPicUrl());
        return values;
    }

    private QRCode getQRCode(Cursor cursor) {
        QRCode qrCode = new QRCode();
        String qrCodeId = cursor.getString(cursor.getColumnIndex("qrCodeId"));
        String qrCodeNo = cursor.getString(cursor.getColumnIndex("qrCodeNo"));
        String type = cursor.getString(cursor.getColumnIndex("type"));
        String picUrl = cursor.getString(cursor.getColumnIndex("picUrl"));
        qrCode.setQrCodeId(qrCodeId);
        qrCode.setQrCodeNo(qrCodeNo);
        qrCode.setType(type);
        qrCode.setPicUrl(picUrl);
        setCommonEnd(cursor, qrCode);
        return qrCode;
    }

    /**
     * A null or empty list does nothing. For each entry, a row found by qrCodeId is updated, and
     * otherwise a new row is inserted.
     */
    public void insQRCodes(List<QRCode> qrCodeList) {
        if (qrCodeList != null && !qrCodeList.isEmpty()) {
            int qrCodeListSize = qrCodeList.size();
            synchronized ("lock") {
                try {

                    // endTransaction sits in the finally block, so the transaction is closed even
                    // when a query throws.
                    beginTransaction();
                    QRCode qrCode;
                    for (int i = 0; i < qrCodeListSize; i++) {
                        qrCode = qrCodeList.get(i);
                        Cursor cursor = getDB().rawQuery(
                                "select * from " + tableName + " where qrCodeId = ?",
                                new String[]{qrCode.getQrCodeId()});

                        if (cursor.moveToFirst()) {
                            getDB().update(tableName, getContentValues(null, qrCode),
                                    "qrCodeId = ?", new String[]{qrCode.getQrCodeId()});

                        } else {
                            ContentValues values = getContentValues(null, qrCodeList.get(i));
                            getDB().insert(tableName, null, values);

                        }
                        closeCursor(cursor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    endTransaction();
                }
            }
        }
    }

    /**
     * qrCodeNo is turned into a string for binding. The method returns null when no non-deleted
     * row matches or the query throws.
     */
    public QRCode selQRCode(int qrCodeNo) {
        synchronized ("lock") {
            QRCode qrCode = null;
            Cursor cursor = null;
            try {
                cursor = getDB().rawQuery("select * from " + tableName + " where qrCodeNo = ? and delFlag = 0",
                        new String[]{qrCodeNo + ""});
                if (cursor.moveToFirst()) {
                    qrCode = getQRCode(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeCursor(cursor);
            }
            return qrCode;
        }
    }
}
