/*
 * Creates and maintains a local SQLite database of device descriptions, per-language device texts
 * and QR code records, seeded from an SQL script bundled in assets. Both onCreate and onUpgrade
 * build three CREATE TABLE statements in one shared StringBuffer, then run copyLocalDatabase,
 * which reads the script, splits it on ';' and executes the pieces inside one transaction.
 * onUpgrade drops the tables first, so any version change discards every local row and reseeds.
 * Callers share one instance from getInstance, open it through the retrying getWriteDb and release
 * handles with close or closeCursor, which swallow exceptions.
 */
package com.zenlavex.homemate.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlavex.homemate.util.MyLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 设备描述数据库。
 */
public class DeviceDescDBHelper extends SQLiteOpenHelper {
    public static final String LOCK = "lock";
    public static final String DB_NAME = "device_desc.db";
    /**
     * 设备描述数据库版本
     */
    private static final int DB_VERSION = 14;
    /**
     * Asset read by copyLocalDatabase; its statements must be separated by ';', the only split the
     * loader performs.
     */
    private static final String ASSETS_NAME = "device_desc.sql";
    /**
     * Set on the first getInstance call and returned by every later call, whatever context those
     * calls pass.
     */
    private static DeviceDescDBHelper deviceDescDBHelper;

    private final Context context;

    /**
     * 获取DeviceDescDBHelper单例.
     *
     * @param context Context
     * @return DeviceDescDBHelper单例
     */
    public static DeviceDescDBHelper getInstance(Context context) {
        if (deviceDescDBHelper == null) {
            deviceDescDBHelper = new DeviceDescDBHelper(context);
        }
        return deviceDescDBHelper;
    }

    /**
     * SQLiteOpenHelper compares DB_VERSION with the version stored in the file on first open,
     * which selects onCreate for a new file or onUpgrade for an older one.
     */
    public DeviceDescDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    private StringBuffer addHead(StringBuffer sb, String tableName) {
        sb.append("create table IF NOT EXISTS ").append(tableName).append(" (");
        return sb;

    }

    /**
     * Clears the shared buffer first so it holds only this statement; deviceDescId is the primary
     * key, so a seed row repeating an id fails and is skipped by copyLocalDatabase.
     */
    private String deviceDescSQL(StringBuffer sb) {
        setEmpty(sb);
        addHead(sb, "deviceDesc")
                .append("deviceDescId text PRIMARY KEY,")
                .append("source text,")
                .append("model text ,")
                .append("productModel text,")
                .append("endpointSet text,")
                .append("picUrl text,")
                .append("createTime text,")
                .append("updateTime text,")
                .append("delFlag integer,")
                .append("hostFlag integer,")
                .append("wifiFlag integer")
                .append(");");
        return sb.toString();
    }

    private String deviceLanguageSQL(StringBuffer sb) {
        setEmpty(sb);
        addHead(sb, "deviceLanguage")
                .append("deviceLanguageId text PRIMARY KEY,")
                .append("dataId text,")
                .append("language text ,")
                .append("productName text,")
                .append("defaultName text,")
                .append("manufacturer text,")
                .append("stepInfo text,")
                .append("createTime text,")
                .append("updateTime text,")
                .append("delFlag integer")
                .append(");");
        return sb.toString();
    }



    private String qrCodeSQL(StringBuffer sb) {
        setEmpty(sb);
        addHead(sb, "qrCode")
                .append("qrCodeId text PRIMARY KEY,")
                .append("qrCodeNo text,")
                .append("type text ,")
                .append("picUrl text,")
                .append("createTime text,")
                .append("updateTime text,")
                .append("delFlag integer")
                .append(");");
        return sb.toString();
    }


    /**
     * Empties the buffer in place; each builder calls it first because one buffer is reused for
     * all three statements.
     */
    private void setEmpty(StringBuffer sb) {
        sb.setLength(0);
    }

    /**
     * IF EXISTS keeps onUpgrade from failing when a table was never created.
     */
    private void dropTable(SQLiteDatabase db, String tableName) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

    /**
     * 	复制Assets下的sql文件到数据库，相当于复制已经默认的设备信息到数据库
     * @param db
     */
    private void copyLocalDatabase(SQLiteDatabase db) {
        try {
            // 获取assets下sql文件的输入流
            InputStream inputStream = context.getAssets().open(ASSETS_NAME);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks until -1; a 2500-byte script arrives as 1024, 1024 and 452
            // bytes.
            byte[] bytes = new byte[1024];
            int len;
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }
            String sqlString = outputStream.toString();
            // A script with no ';' at all is not executed, even if it holds one statement.
            if (sqlString.contains(";")) {
                // Each piece, including any text after the last ';', runs as its own statement; a
                // ';' inside a quoted value would split that statement in two.
                String[] sqls = sqlString.split(";");
                MyLogger.hlog().d("begin transaction>>>>>>>>>>>>>>>>>>>>");
                db.beginTransaction();
                for (String sql : sqls) {
                    // A failing statement is logged and skipped while the transaction is still
                    // marked successful, so every statement that succeeded is committed.
                    try {
                        //执行sql
                        db.execSQL(sql);
                    } catch (SQLException e) {
                        MyLogger.commLog().i("execSQL transaction exception");
                    }
                }
                db.setTransactionSuccessful();
                db.endTransaction();
                MyLogger.hlog().d("end transaction>>>>>>>>>>>>>>>>>>>>");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer sb = new StringBuffer();
        db.execSQL(deviceDescSQL(sb));
        db.execSQL(deviceLanguageSQL(sb));
        db.execSQL(qrCodeSQL(sb));
        copyLocalDatabase(db);
    }





    /**
     * Runs when the stored version is lower than DB_VERSION; rows written at runtime are lost
     * along with the seed data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //版本不一样的，直接删除各表重新创建
        dropTable(db, "deviceDesc");
        dropTable(db, "deviceLanguage");
        dropTable(db, "qrCode");

        StringBuffer sb = new StringBuffer();
        db.execSQL(deviceDescSQL(sb));
        db.execSQL(deviceLanguageSQL(sb));
        db.execSQL(qrCodeSQL(sb));
        copyLocalDatabase(db);
    }


    /**
     * 返回可写数据库，最多尝试3次，失败返回null。
     *
     * @return 可写数据库
     */
    public SQLiteDatabase getWriteDb() {
        SQLiteDatabase db = null;
        // Up to three attempts with a 200 ms pause after each failure, including the last; db
        // stays null if all fail, so callers must check for null.
        for (int i = 0; i < 3; i++) {
            try {
                db = getWritableDatabase();
                break;
            } catch (Exception e) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ex) {
                }
                e.printStackTrace();
            }
        }
        return db;
    }

    /**
     * Either argument may be null; the database is closed before the cursor, and each close has
     * its own try so a failure in one still lets the other run.
     */
    public static void close(SQLiteDatabase db, Cursor cursor) {
        try {
            if (db != null) {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
