/*
 * Builds and maintains the app's local SQLite database through a single shared helper. onCreate
 * runs dozens of CREATE TABLE statements, seeds the settings tables from an asset script, and then
 * installs triggers that cascade deletes between related tables. Most tables get their statement
 * from getCreateTableSql, which puts five shared bookkeeping columns in front of each table's own
 * columns; the app* settings tables use addHead and list all their columns themselves. onUpgrade
 * either drops every table and reruns onCreate, or adds columns and triggers in version-keyed
 * steps. Static helpers wrap transaction begin/end in one shared lock and close databases and
 * cursors while swallowing their exceptions.
 */
package com.zenlavex.homemate.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenlavex.homemate.core.load.loadtable.LoadTableCache;
import com.zenlavex.homemate.data.db.DbTrigger;
import com.zenlavex.homemate.sharedPreferences.UpdateTimePrefs;
import com.zenlavex.homemate.util.MyLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 向外部开放的数据库操作DBHelper。
 * <p>集中创建数据表
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Holds the context passed on the first getInstance call. copyLocalDatabase uses it to open
     * the asset script, and onUpgrade uses it to clear saved update times and the table-load
     * cache.
     */
    private Context mContext;
    /**
     * The one shared helper. Only the context from the call that creates it is kept, so contexts
     * passed on later getInstance calls are ignored.
     */
    private static DBHelper sHelper = null;
    public static final String DATABASE_NAME = "vicenter.db"; // the name of the database stored in /data/data/<package_name>/databases/
    /**
     * Raising this makes Android call onUpgrade with the stored old value. onUpgrade only has
     * steps keyed to 33, 34 and 35, so a schema change under a new version needs its own
     * `oldVersion <` block, or existing installs never receive it.
     */
    private static final int DATABASE_VERSION = 35;
    /**
     * Asset read once by copyLocalDatabase while onCreate runs.
     */
    private static final String APP_SETTING_ASSETS_NAME = "app_setting.sql";
    /**
     * Monitor used only by the static beginTransaction and endTransaction helpers. It serializes
     * those calls across threads but is separate from the instance lock that getWriteDb holds.
     */
    public static final Object LOCK = new Object();

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Checks for an instance without locking first, and takes the class lock in init only when
     * none exists yet. Once the helper exists, calls return it without synchronizing.
     */
    public static DBHelper getInstance(Context context) {
        if (sHelper == null) {
            init(context);
        }
        return sHelper;
    }

    /**
     * Re-checks under the class lock, so two callers that both saw null still construct only one
     * helper.
     */
    private static synchronized void init(Context context) {
        if (sHelper == null) {
            sHelper = new DBHelper(context);
        }
    }

    /**
     * 获取可写数据库，失败时每隔200毫秒重试，最多尝试3次。
     *
     * @return SQLiteDatabase读写数据库对象，全部失败时返回null
     */
    public synchronized SQLiteDatabase getWriteDb() {
        // Stays null if all three attempts throw, and callers receive that null.
        SQLiteDatabase db = null;
        // Makes up to three attempts. The 200 ms sleep follows every failure, including the third,
        // so a full failure blocks for about 600 ms plus the time of the calls. Because the method
        // is synchronized on the helper, other threads calling it wait for that whole period.
        for (int i = 0; i < 3; i++) {
            try {
                db = this.getWritableDatabase();
                break;
            } catch (Exception e) {
                try {
                    // An interrupt during the pause is ignored, and the loop goes on to its next
                    // attempt.
                    Thread.sleep(200);
                } catch (InterruptedException e1) {
                }
                e.printStackTrace();
            }
        }
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        MyLogger.kLog().i("db version is " + DATABASE_VERSION);
        // Every statement built here uses IF NOT EXISTS. No statement declares foreign keys, so
        // the tables can be created in any order. Only the placement of the seeding and trigger
        // steps below matters.
        db.execSQL(accountSQL());
        db.execSQL(authoritySQL());
        db.execSQL(deviceStatusSQL());
        db.execSQL(deviceJoinInSQL());
        db.execSQL(deviceSQL());
        db.execSQL(floorSQL());
        db.execSQL(roomSQL());
        db.execSQL(sceneSQL());
        db.execSQL(sceneBindSQL());
        db.execSQL(remoteBindSQL());
        db.execSQL(standardIrDeviceSQL());
        db.execSQL(standardIrSQL());
        db.execSQL(deviceIrSQL());
        db.execSQL(timingSQL());
        db.execSQL(cameraInfoSQL());
        db.execSQL(alarmMessageSQL());
        db.execSQL(gatewaySQL());
        db.execSQL(gatewayServerSQL());
        db.execSQL(userGatewayBind());
        db.execSQL(message());
        db.execSQL(messageCommon());
        db.execSQL(messagePush());
        db.execSQL(linkageSQL());
        db.execSQL(linkageConditionSQL());
        db.execSQL(linkageOutputSQL());
        db.execSQL(clotheShorseStatus());
        db.execSQL(clotheShorseCountdown());
        db.execSQL(authorizedUnlockSQL());
        db.execSQL(doorUserSQL());
        db.execSQL(frequentlyModeSQL());
        db.execSQL(countdownSQL());
        db.execSQL(securitySQL());
        db.execSQL(kkIrSQL());
        db.execSQL(kkDeviceSQL());
        db.execSQL(thirdAccountSQL());
        db.execSQL(statusRecordSQL());
        db.execSQL(deviceSettingSQL());
        db.execSQL(securityWarningSQL());
        db.execSQL(warningMemberSQL());
        db.execSQL(secLeftCallCountSQL());
        db.execSQL(energyUploadSQL());
        db.execSQL(energyUploadDaySQL());
        db.execSQL(energyUploadWeekSQL());
        db.execSQL(energyUploadMonthSQL());
        db.execSQL(timingGroupSQL());
        db.execSQL(channelCollectionSQL());
        db.execSQL(sensorDataDaySQL());
        db.execSQL(sensorDataMonthSQL());
        db.execSQL(sensorDataWeekSQL());
        db.execSQL(sensorEventSQL());
        db.execSQL(sensorDataLastSQL());
        db.execSQL(messageLastSQL());
        db.execSQL(messageSecuritySQL());
        db.execSQL(roomCommonSceneSQL());
        db.execSQL(familySQL());
        db.execSQL(familyUsersSQL());
        db.execSQL(familyInviteSQL());
        db.execSQL(sensorAverageData());
        db.execSQL(deviceBrandSQL());
        db.execSQL(distributionBoxDataSql());
        db.execSQL(widgetSQL());
        db.execSQL(authorityNewSQL());
        // From here to appMyCenterLanguage, the tables are built with addHead instead of
        // getCreateTableSql. They therefore lack uid and userName, and they keep createTime and
        // updateTime as text columns.
        db.execSQL(appSettingSQL());
        db.execSQL(appSettingLanguageSQL());
        db.execSQL(appNaviTabSQL());
        db.execSQL(appNaviTabLanguageSQL());
        db.execSQL(appProductTypeSQL());
        db.execSQL(appProductTypeLanguageSQL());
        db.execSQL(appMyCenterSQL());
        db.execSQL(appMyCenterLanguageSQL());
        // Runs after the app* tables exist, so statements in the asset script can write into them.
        // A missing or unreadable asset is only logged, and onCreate carries on creating the
        // remaining tables.
        copyLocalDatabase(db);
        db.execSQL(groupSQL());
        db.execSQL(groupMemberSQL());
        // DbTrigger's triggers are installed before this class's own. As a result, the drop at the
        // end of createTrigger also runs after them.
        DbTrigger.createTrigger(db);
        // Triggers are created only after every table exists. createTrigger uses plain CREATE
        // TRIGGER, which throws if a trigger with the same name is already present.
        createTrigger(db);
    }

    /**
     * 数据库升级。
     * 低于33的版本删除数据库并清除缓存，其余版本为数据库添加字段。
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MyLogger.kLog().d("DB from " + oldVersion + " update to " + newVersion);
        // Each block tests only oldVersion, so the blocks are cumulative: an upgrade from 33 runs
        // the last two, and one from 34 runs only the last. Below 33 every table is dropped and
        // rebuilt by onCreate, and the method returns. The old-data removal here also resets
        // the saved update times and the table-load cache, so the next sync starts from scratch
        // instead of trusting timestamps that belong to data that is gone.
        if (oldVersion < 33) {
            // Collects every name before dropping any table, so the cursor over sqlite_master is
            // closed before the schema changes.
            List<String> tables = new ArrayList<String>();
            // The filter skips SQLite's internal tables, such as sqlite_sequence created by
            // widget's AUTOINCREMENT column, and Android's android_metadata locale table. Neither
            // of these may be dropped by the app.
            Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
                    + " AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
            try {
                while (cursor.moveToNext()) {
                    tables.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
            for (String table : tables) {
                // In SQLite, dropping a table also drops its triggers. That removal is what lets
                // onCreate's plain CREATE TRIGGER statements succeed on the rebuilt schema.
                dropTable(db, table);
            }
            // Recreates every table and trigger and runs the asset seeding again, so the settings
            // tables start from the bundled data.
            onCreate(db);
            UpdateTimePrefs.clearUpdateTimes(mContext);
            LoadTableCache.clearCache(mContext);
            return;
        }
        // Control only reaches this block when oldVersion is exactly 33, because anything lower
        // has already returned. These ALTERs are unguarded, and the `< 35` block that follows
        // checks each column again and skips the ones added here.
        if (oldVersion < 34) {
            db.execSQL("ALTER TABLE appProductType ADD column customName text");//自定义名称
            db.execSQL("ALTER TABLE appProductTypeLanguage ADD column productType text");//产品类型
            db.execSQL("ALTER TABLE appProductTypeLanguage ADD column preProductType text");//父产品类型
            db.execSQL("ALTER TABLE appProductTypeLanguage ADD column level integer");//级别列表
            db.execSQL("ALTER TABLE appProductTypeLanguage ADD column deviceType text");//设备类型
            db.execSQL("ALTER TABLE family ADD column userType integer");
            // authorityNewSQL uses IF NOT EXISTS, so running it again in the next block leaves an
            // existing authorityNew table untouched.
            db.execSQL(authorityNewSQL());
        }
        if (oldVersion < 35) {
            // The drop has to come first, because deleteGatewayTrigger uses plain CREATE TRIGGER
            // and would throw while the old delete_gateway still exists. Recreating it installs
            // the current body, which cascades by uid into fourteen tables.
            db.execSQL("DROP TRIGGER IF EXISTS delete_gateway");
            deleteGatewayTrigger(db);
            // The checks make this step repeatable. A database created at version 34 by onCreate
            // already has customName, the four language columns and family.userType from the
            // create helpers. An unguarded ADD column would fail there with a duplicate-column
            // error.
            if (!checkColumnExist(db, "appProductType", "customName")) {
                db.execSQL("ALTER TABLE appProductType ADD column customName text");//自定义名称
            }
            if (!checkColumnExist(db, "appProductTypeLanguage", "productType")) {
                db.execSQL("ALTER TABLE appProductTypeLanguage ADD column productType text");//产品类型
            }
            if (!checkColumnExist(db, "appProductTypeLanguage", "preProductType")) {
                db.execSQL("ALTER TABLE appProductTypeLanguage ADD column preProductType text");//父产品类型
            }
            if (!checkColumnExist(db, "appProductTypeLanguage", "level")) {
                db.execSQL("ALTER TABLE appProductTypeLanguage ADD column level integer");//级别列表
            }
            if (!checkColumnExist(db, "appProductTypeLanguage", "deviceType")) {
                db.execSQL("ALTER TABLE appProductTypeLanguage ADD column deviceType text");//设备类型
            }
            if (!checkColumnExist(db, "family", "userType")) {
                db.execSQL("ALTER TABLE family ADD column userType integer");
            }
            // A no-op when authorityNew already exists.
            db.execSQL(authorityNewSQL());
        }
    }

    /**
     * Selects with LIMIT 0 so that no rows are read, while the cursor still reports the table's
     * column names. getColumnIndex returns -1 for a name that is absent. If the query throws, for
     * instance because the table does not exist, the exception is dropped and false is returned.
     */
    private boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            // The table name is concatenated into the SQL. Callers pass only literal names.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
            if (cursor != null) {
                result = cursor.getColumnIndex(
                        columnName) != -1;
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Writes the opening "create table IF NOT EXISTS name (" into the caller's buffer and returns
     * that same buffer for chaining. The caller must append the column list and the closing ");"
     * itself.
     */
    private StringBuffer addHead(StringBuffer sqlb, String tableName) {
        sqlb.append("create table IF NOT EXISTS ");
        sqlb.append(tableName);
        sqlb.append(" (");
        return sqlb;
    }

    /**
     * Puts uid, userName, delFlag, createTime and updateTime in front of the caller's columns. For
     * example, standardIrDevice yields "create table IF NOT EXISTS standardIrDevice (uid
     * text,userName text,delFlag integer,createTime long,updateTime long,irDeviceId text PRIMARY
     * KEY,company text,model text);". otherFild must be non-empty and must not end in a comma, or
     * the statement is invalid SQL.
     */
    private String getCreateTableSql(String tableName, String otherFild) {
        StringBuffer sqlb = new StringBuffer();
        sqlb.append("create table IF NOT EXISTS ")
                .append(tableName)
                .append(" (")
                .append("uid text,")
                .append("userName text,")
                .append("delFlag integer,")
                .append("createTime long,")
                .append("updateTime long,")
                .append(otherFild)
                .append(");");
        return sqlb.toString();
    }

    /**
     * userId alone is the primary key, so uid takes no part in uniqueness here. Deleting an
     * account row fires delete_account_v8.
     */
    private String accountSQL() {
        StringBuffer sb = new StringBuffer();
        sb.append("userId text PRIMARY KEY,")
                .append("password text,")
                .append("familyId text ,")
                .append("phone text,")
                .append("email text,")
                .append("userType integer, ")
                .append("registerType integer ,")
                .append("idc integer,")
                .append("country text,")
                .append("state text,")
                .append("city text");
        return getCreateTableSql("account", sb.toString());
    }

    /**
     * The delete_account_v8 trigger clears rows here by userId.
     */
    private String authoritySQL() {
        StringBuffer sb = new StringBuffer();
        sb.append("authorityId text PRIMARY KEY,")
                .append("userId text,")
                .append("authorityLever integer,")
                .append("authorityType integer,")
                .append("roomNo text");
        return getCreateTableSql("authority", sb.toString());
    }

    /**
     * Also run from onUpgrade for databases older than 35, which is how existing installs get this
     * table.
     */
    private String authorityNewSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("authorityId text PRIMARY KEY,")
                .append("familyId text,")
                .append("userId text,")
                .append("objId text,")
                .append("authorityType integer");
        return getCreateTableSql("authorityNew", sb.toString());
    }

    /**
     * The update_status trigger deletes any row with the same uid and statusId before each insert,
     * so inserting a status replaces the previous one for that pair.
     */
    private String deviceStatusSQL() {
        StringBuffer sb = new StringBuffer();
        sb.append("statusId text PRIMARY KEY,")
                .append("deviceId text,")
                .append("value1 integer, ")
                .append("value2 integer ,")
                .append("value3 integer, ")
                .append("value4 integer, ")
                .append("online integer,")
                .append("alarmType integer");
        return getCreateTableSql("deviceStatus", sb.toString());
    }

    /**
     * Its rows are removed by uid when a gateway row is deleted.
     */
    private String deviceJoinInSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("joinInId text PRIMARY KEY,")
                .append("extAddr text,")
                .append("capabilities integer,")
                .append("activeType integer, ")
                .append("endpointNum integer ,")
                .append("actualNum integer");
        return getCreateTableSql("deviceJoinIn", sb.toString());
    }

    /**
     * Deleting a device row fires four triggers. delete_deviceIr, delete_group_member and
     * delete_device_message run before the delete, and delete_device runs after it. Deleting a
     * room blanks roomId here.
     */
    private String deviceSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId text PRIMARY KEY,")
                .append("extAddr text,")
                .append("endpoint integer, ")
                .append("profileID integer ,")
                .append("deviceName text,")
                .append("appDeviceId integer ,")
                .append("deviceType integer ,")
                .append("zoneId integer ,")
                .append("roomId text ,")
                .append("irDeviceId text ,")
                .append("company text,")
                .append("model text,")
                .append("subDeviceType integer,")
                .append("version text,")
                .append("sequence integer");
        return getCreateTableSql("device", sb.toString());
    }

    /**
     * Deleting a floor cascades twice. For example, deleting floor F1 with rooms R1 and R2 makes
     * delete_room delete both rooms, and each of those deletes fires reset_roomId, setting roomId
     * to '' on every device that was in R1 or R2.
     */
    private String floorSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("floorId text PRIMARY KEY,")
                .append("userId TEXT ,")
                .append("is_default_floor integer ,")
                .append("sequence integer ,")
                .append("familyId text ,")
                .append("floorName text");
        return getCreateTableSql("floor", sb.toString());
    }

    /**
     * Rows are removed by floorId when their floor is deleted. Removing a room itself resets
     * roomId on its devices rather than deleting them.
     */
    private String roomSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("roomId text PRIMARY KEY,")
                .append("roomName text ,")
                .append("floorId text ,")
                .append("imgUrl text ,")
                .append("sequence integer ,")
                .append("roomType integer");
        return getCreateTableSql("room", sb.toString());
    }

    /**
     * sceneNo is the key that the delete_scene_bind trigger matches in sceneBind and remoteBind.
     */
    private String sceneSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("familyId text ,")
                .append("userId text ,")
                .append("sceneNo text PRIMARY KEY ,")
                .append("sceneName text ,")
                .append("roomId text ,")
                .append("onOffFlag integer ,")
                .append("pic integer ,")
                .append("sceneId integer ,")
                .append("sceneSequence integer ,")
                .append("groupId integer");
        return getCreateTableSql("scene", sb.toString());
    }

    /**
     * Rows are removed by sceneNo when their scene is deleted, and by uid when a gateway is
     * deleted.
     */
    private String sceneBindSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("sceneBindId text PRIMARY KEY ,")
                .append("sceneNo text ,")
                .append("deviceId text ,")
                .append("actionName text ,")
                .append("command text ,")
                .append("value1 integer, ")
                .append("value2 integer ,")
                .append("value3 integer, ")
                .append("value4 integer, ")
                .append("freq integer ,")
                .append("pluseNum integer ,")
                .append("pluseData text ,")
                .append("delayTime integer");
        return getCreateTableSql("sceneBind", sb.toString());
    }

    /**
     * When a scene is deleted, rows whose bindedDeviceId equals its sceneNo and whose command is
     * exactly 'scene control' are deleted. Rows with any other command stay.
     */
    private String remoteBindSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("remoteBindId text PRIMARY KEY,")
                .append("familyId text,")
                .append("deviceId text,");
        sb.append("keyNo integer,");
        sb.append("deviceIdType integer ,")
                .append("keyAction integer,")
                .append("bindedDeviceId text,")
                .append("command text,")
                .append("value1 integer,")
                .append("value2 integer,")
                .append("value3 integer,")
                .append("value4 integer,")
                .append("freq integer,")
                .append("pluseNum integer,")
                .append("actionName text,")
                .append("pluseData text");

        return getCreateTableSql("remoteBind", sb.toString());
    }

    private String standardIrDeviceSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("irDeviceId text PRIMARY KEY,")
                .append("company text,")
                .append("model text");
        return getCreateTableSql("standardIrDevice", sb.toString());
    }

    /**
     * ir is a blob column. Text and integer columns elsewhere hold the remaining fields.
     */
    private String standardIrSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("standardIrId text PRIMARY KEY,")
                .append("irDeviceId text ,")
                .append("command text,")
                .append("ir blob");
        return getCreateTableSql("standardIr", sb.toString());
    }

    /**
     * The delete_deviceIr trigger matches both deviceId and uid, so a device row only clears IR
     * rows stored under the same uid.
     */
    private String deviceIrSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceIrId text PRIMARY KEY,")
                .append("deviceId text,")
                .append("command text, ")
                .append("keyName text ,")
                .append("deviceAddress text, ")
                .append("length integer ,")
                .append("ir blob");
        return getCreateTableSql("deviceIr", sb.toString());
    }

    /**
     * Rows are removed by uid when a gateway is deleted. Device deletion has no trigger for this
     * table.
     */
    private String timingSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("timingId text PRIMARY KEY,")
                .append("timingGroupId text,")
                .append("showIndex integer,")
                .append("name text,")
                .append("deviceId text,")
                .append("command text,")
                .append("value1 integer, ")
                .append("value2 integer, ")
                .append("value3 integer, ")
                .append("value4 integer, ")
                .append("hour integer ,")
                .append("minute integer ,")
                .append("second integer ,")
                .append("week integer ,")
                .append("isPause integer ,")
                .append("freq integer ,")
                .append("pluseNum integer ,")
                .append("pluseData text ,")
                .append("timingType integer,")
                .append("resourceId text ,")
                .append("typeId integer ,")
                .append("isHD integer");
        return getCreateTableSql("timing", sb.toString());
    }

    private String cameraInfoSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("cameraInfoId text PRIMARY KEY,")
                .append("deviceId text,")
                .append("url text, ")
                .append("port integer,")
                .append("type integer,")
                .append("cameraUid text, ")
                .append("user text, ")
                .append("password text");
        return getCreateTableSql("cameraInfo", sb.toString());
    }

    /**
     * There is no primary key, so repeated messageId values are accepted.
     */
    private String alarmMessageSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("messageId text,")
                .append("deviceId text,")
                .append("type integer, ")
                .append("time integer, ")
                .append("message text,")
                .append("readType integer, ")
                .append("disarmFlag integer");
        return getCreateTableSql("alarmMessage", sb.toString());
    }

    /**
     * Deleting a gateway row fires delete_gateway, which removes rows with the same uid from
     * fourteen tables. Its delete on device in turn fires that table's own triggers.
     */
    private String gatewaySQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("gatewayId text PRIMARY KEY,")
                .append("versionID integer,")
                .append("hardwareVersion text,")
                .append("softwareVersion text,")
                .append("coordinatorVersion text,")
                .append("systemVersion text,")
                .append("staticServerPort integer, ")
                .append("staticServerIP text ,")
                .append("domainServerPort integer, ")
                .append("domainName text ,")
                .append("localStaticIP text ,")
                .append("localGateway text ,")
                .append("localNetMask text ,")
                .append("dhcpMode integer, ")
                .append("model text ,")
                .append("homeName text ,")
                .append("password text ,")
                .append("timeZone text ,")
                .append("dst integer, ")
                .append("channel integer, ")
                .append("panID integer, ")
                .append("externalPanID long, ")
                .append("externalPasecurityKeyID text ,")
                .append("masterSlaveFlag integer");
        return getCreateTableSql("gateway", sb.toString());
    }

    /**
     * There is no primary key, and isOnline and isLocal are stored as text rather than integers.
     */
    private String gatewayServerSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("userId text ,")
                .append("familyId text,")
                .append("model text ,")
                .append("isOnline text ,")
                .append("isLocal text ,")
                .append("localIP text ,")
                .append("versionID integer ,")
                .append("localPort integer");
        return getCreateTableSql("gatewayServer", sb.toString());
    }

    /**
     * Cleared by uid when a gateway is deleted, and by userId with userType = 2 when an account is
     * deleted.
     */
    private String userGatewayBind() {
        StringBuilder sb = new StringBuilder();
        sb.append("bindId text PRIMARY KEY ,")
                .append("userId text ,")
                .append("longitude text ,")
                .append("latotide text ,")
                .append("country text ,")
                .append("city text ,")
                .append("state text ,")
                .append("userType integer ,")
                .append("familyId text");
        return getCreateTableSql("userGatewayBind", sb.toString());
    }

    /**
     * There is no primary key. The delete_device_message trigger removes rows by deviceId only,
     * regardless of uid.
     */
    private String message() {
        StringBuilder sb = new StringBuilder();
        sb.append("messageId text,")
                .append("userId text ,")
                .append("deviceId text ,")
                .append("text text ,")
                .append("readType integer ,")
                .append("time integer ,")
                .append("deviceType integer,")
                .append("value1 integer ,")
                .append("value2 integer ,")
                .append("value3 integer ,")
                .append("value4 integer");
        return getCreateTableSql("message", sb.toString());
    }

    /**
     * The composite key lets the same message id exist once for each user.
     */
    private String messageCommon() {
        StringBuilder sb = new StringBuilder();
        sb.append("messageCommonId text ,")
                .append("userId text ,")
                .append("familyId text ,")
                .append("deviceId text ,")
                .append("text text ,")
                .append("params text ,")
                .append("readType integer ,")
                .append("time integer ,")
                .append("deviceType integer,")
                .append("value1 integer ,")
                .append("value2 integer ,")
                .append("value3 integer ,")
                .append("value4 integer ,")
                .append("sequence integer ,")
                .append("isPush integer ,")
                .append("PRIMARY KEY (messageCommonId, userId)");
        return getCreateTableSql("messageCommon", sb.toString());
    }

    /**
     * The push column is spelled ispush here. SQLite compares column names without regard to case,
     * so queries naming isPush still match it.
     */
    private String messageSecuritySQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("messageSecurityId text PRIMARY KEY,")
                .append("userId text ,")
                .append("familyId text ,")
                .append("deviceId text ,")
                .append("params text ,")
                .append("text text ,")
                .append("readType integer ,")
                .append("time integer ,")
                .append("deviceType integer,")
                .append("value1 integer ,")
                .append("value2 integer ,")
                .append("value3 integer ,")
                .append("value4 integer ,")
                .append("sequence integer ,")
                .append("ispush integer");
        return getCreateTableSql("messageSecurity", sb.toString());
    }

    /**
     * The key is the pair (pushId, userId), as in messageCommon.
     */
    private String messagePush() {
        StringBuilder sb = new StringBuilder();

        sb.append("pushId text,")
                .append("userId text,")
                .append("type integer,")
                .append("familyId text,")
                .append("taskId text,")
                .append("authorizedId integer,")
                .append("isPush integer,")
                .append("startTime text,")
                .append("endTime text,")
                .append("week integer,")
                .append("PRIMARY KEY (pushId, userId)");

        return getCreateTableSql("messagePush", sb.toString());
    }

    private String kkIrSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("kkIrId text PRIMARY KEY, ")
                .append("rid integer,")
                .append("fid integer,")
                .append("freq integer,")
                .append("deviceId text,")
                .append("fKey text,")
                .append("fName text,")
                .append("bindDeviceId text,")
                .append("scode text,")
                .append("dcode text,")
                .append("keyType integer,")
                .append("format integer,")
                .append("pluse text");
        return getCreateTableSql("kkIr", sb.toString());
    }

    private String kkDeviceSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("kkDeviceId text PRIMARY KEY,")
                .append("rid integer,")
                .append("freq integer,")
                .append("deviceId text,")
                .append("type integer,")
                .append("exts text");
        return getCreateTableSql("kkDevice", sb.toString());
    }

    private String energyUploadSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("energyUploadId text PRIMARY KEY,")
                .append("deviceId text,")
                .append("energy text,")
                .append("stamp integer");
        return getCreateTableSql("energyUpload", sb.toString());
    }

    /**
     * The day, week and month tables below share the same sensor value columns, all stored as
     * text, and differ only in their final period column.
     */
    private String sensorDataDaySQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("sensorDataDayId text PRIMARY KEY,")
                .append("userId text,")
                .append("familyId text,")
                .append("deviceId text,")
                .append("avgCO text,")
                .append("avgHCHO text,")
                .append("avgHumidity text,")
                .append("avgTemp text,")
                .append("minCO text,")
                .append("maxCO text,")
                .append("minHCHO text,")
                .append("maxHCHO text,")
                .append("minHumidity text,")
                .append("maxHumidity text,")
                .append("minTemp text,")
                .append("maxTemp text,")
                .append("day text");
        return getCreateTableSql("sensorDataDay", sb.toString());
    }

    private String sensorDataMonthSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("sensorDataMonthId text PRIMARY KEY,")
                .append("userId text,")
                .append("familyId text,")
                .append("deviceId text,")
                .append("avgCO text,")
                .append("avgHCHO text,")
                .append("avgHumidity text,")
                .append("avgTemp text,")
                .append("minCO text,")
                .append("maxCO text,")
                .append("minHCHO text,")
                .append("maxHCHO text,")
                .append("minHumidity text,")
                .append("maxHumidity text,")
                .append("minTemp text,")
                .append("maxTemp text,")
                .append("month text");
        return getCreateTableSql("sensorDataMonth", sb.toString());
    }

    private String sensorDataWeekSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("sensorDataWeekId text PRIMARY KEY,")
                .append("userId text,")
                .append("familyId text,")
                .append("deviceId text,")
                .append("avgCO text,")
                .append("avgHCHO text,")
                .append("avgHumidity text,")
                .append("avgTemp text,")
                .append("minCO text,")
                .append("maxCO text,")
                .append("minHCHO text,")
                .append("maxHCHO text,")
                .append("minHumidity text,")
                .append("maxHumidity text,")
                .append("minTemp text,")
                .append("maxTemp text,")
                .append("week text");
        return getCreateTableSql("sensorDataWeek", sb.toString());
    }

    private String sensorEventSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("sensorEventId text PRIMARY KEY,")
                .append("deviceId text,")
                .append("powerStatus text, ")
                .append("deviceStatus text, ")
                .append("muteStatus text, ")
                .append("voiceStatus text, ")
                .append("brightness text, ")
                .append("aramlevel text");
        return getCreateTableSql("sensorEvent", sb.toString());
    }

    /**
     * Readings are stored as integers, unlike the text columns of the per-period sensor tables.
     */
    private String sensorDataLastSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("sensorDataLastId text PRIMARY KEY,")
                .append("deviceId text,")
                .append("timestamp integer, ")
                .append("batteryValue integer, ")
                .append("coConcentration integer, ")
                .append("hchoConcentration integer, ")
                .append("temperature integer, ")//实体值
                .append("humidity integer, ")//实体值
                .append("alarmStatus integer");
        return getCreateTableSql("sensorDataLast", sb.toString());
    }

    /**
     * linkageSequence defaults to -1 when an insert leaves it out. Deleting a linkage fires
     * delete_linkage, which clears its conditions and outputs.
     */
    private String linkageSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("linkageId text PRIMARY KEY ,")
                .append("linkageName text ,")
                .append("userId text ,")
                .append("familyId text ,")
                .append("isPause integer ,")
                .append("linkageSequence integer DEFAULT -1");
        return getCreateTableSql("linkage", sb.toString());
    }

    /**
     * Cleared by linkageId when the linkage is deleted, and by uid when a gateway is deleted.
     */
    private String linkageConditionSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("linkageConditionId text PRIMARY KEY ,")
                .append("linkageId text ,")
                .append("linkageType integer ,")
                .append("keyNo integer ,")
                .append("keyAction integer ,")
                .append("bindedDeviceId text ,")
                .append("condition integer ,")
                .append("deviceId text ,")
                .append("authorizedId text ,")
                .append("statusType integer ,")
                .append("value integer");
        return getCreateTableSql("linkageCondition", sb.toString());
    }

    /**
     * Rows are cleared three ways: by linkageId when a linkage is deleted, by deviceId after a
     * device is deleted, and by uid when a gateway is deleted.
     */
    private String linkageOutputSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("linkageOutputId text PRIMARY KEY,")
                .append("linkageId text ,")
                .append("outputType integer ,")
                .append("deviceId text ,")
                .append("command text ,")
                .append("actionName text ,")
                .append("value1 integer ,")
                .append("value2 integer ,")
                .append("value3 integer ,")
                .append("value4 integer ,")
                .append("delayTime integer ,")
                .append("freq integer ,")
                .append("pluseNum integer ,")
                .append("pluseData text");
        return getCreateTableSql("linkageOutput", sb.toString());
    }

    /**
     * There is no primary key. Each state column has a matching time column stored as text.
     */
    private String clotheShorseStatus() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId text,")
                .append("motorState text,")
                .append("motorStateTime text,")
                .append("motorPosition integer,")
                .append("motorPositionTime text,")
                .append("lightingState text,")
                .append("lightingStateTime text,")
                .append("sterilizingState text,")
                .append("sterilizingStateTime text,")
                .append("heatDryingState text,")
                .append("heatDryingStateTime text,")
                .append("windDryingState text,")
                .append("windDryingStateTime text,")
                .append("mainSwitchState text,")
                .append("mainSwitchStateTime text,")
                .append("exceptionInfo text,")
                .append("exceptionInfoTime text,")
                .append("online integer");
        return getCreateTableSql("clotheShorseStatus", sb.toString());
    }

    private String clotheShorseCountdown() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId text,")
                .append("lightingTime integer,")
                .append("sterilizingTime integer,")
                .append("heatDryingTime integer,")
                .append("windDryingTime integer");
        return getCreateTableSql("clotheShorseCountdown", sb.toString());
    }

    private String authorizedUnlockSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("authorizedUnlockId text PRIMARY KEY,")
                .append("deviceId text,")
                .append("authorizedId integer,")
                .append("phone text,")
                .append("time integer,")
                .append("number integer,")
                .append("startTime integer,")
                .append("unlockNum integer,")
                .append("isSmsResend integer,")
                .append("authorizeStatus integer");
        return getCreateTableSql("authorizedUnlock", sb.toString());
    }

    private String doorUserSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("doorUserId text PRIMARY KEY,")
                .append("deviceId text,")
                .append("authorizedId integer,")
                .append("type integer,")
                .append("name text");
        return getCreateTableSql("doorUser", sb.toString());
    }

    private String frequentlyModeSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("frequentlyModeId text PRIMARY KEY,")
                .append("modeId integer,")
                .append("name text,")
                .append("deviceId text,")
                .append("command text,")
                .append("value1 integer,")
                .append("value2 integer,")
                .append("value3 integer,")
                .append("value4 integer");
        return getCreateTableSql("frequentlyMode", sb.toString());
    }

    /**
     * Cleared by uid when a gateway is deleted.
     */
    private String countdownSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("countdownId text PRIMARY KEY,")
                .append("deviceId text,")
                .append("name text,")
                .append("command text,")
                .append("value1 integer, ")
                .append("value2 integer, ")
                .append("value3 integer, ")
                .append("value4 integer, ")
                .append("time integer ,")
                .append("startTime integer ,")
                .append("isPause integer ,")
                .append("freq integer ,")
                .append("pluseNum integer ,")
                .append("pluseData text");
        return getCreateTableSql("countdown", sb.toString());
    }

    private String securitySQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("securityId text PRIMARY KEY,")
                .append("familyId text,")
                .append("name text,")
                .append("isArm integer,")
                .append("type integer, ")
                .append("secType integer, ")
                .append("isOccurred integer");
        return getCreateTableSql("security", sb.toString());
    }

    private String securityWarningSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("secWarningId text PRIMARY KEY,")
                .append("userId text,")
                .append("securityId text,")
                .append("warning_type integer");
        return getCreateTableSql("securityWarning", sb.toString());
    }

    private String warningMemberSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("warningMemberId text PRIMARY KEY,")
                .append("secWarningId text,")
                .append("memberSortNum integer ,")
                .append("memberName text ,")
                .append("memberPhone text");
        return getCreateTableSql("warningMember", sb.toString());
    }

    private String secLeftCallCountSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("secLeftCallCountId text PRIMARY KEY,")
                .append("userId text,")
                .append("leftCount integer");
        return getCreateTableSql("secLeftCallCount", sb.toString());
    }

    private String statusRecordSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("messageId text PRIMARY KEY,")
                .append("deviceId text,")
                .append("userId text,")
                .append("familyId text,")
                .append("sequence integer,")
                .append("text text,")
                .append("readType integer,")
                .append("time integer,")
                .append("value1 integer,")
                .append("value2 integer,")
                .append("value3 integer,")
                .append("value4 integer,")
                .append("deviceType integer,")
                .append("isPush integer");
        return getCreateTableSql("statusRecord", sb.toString());
    }

    private String thirdAccountSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("thirdAccountId text PRIMARY KEY,")
                .append("userId text,")
                .append("thirdId text ,")
                .append("thirdUserName text,")
                .append("token text,")
                .append("file text,")
                .append("userType integer, ")
                .append("registerType integer");
        return getCreateTableSql("thirdAccount", sb.toString());
    }

    /**
     * There is no primary key, so nothing stops the same (deviceId, paramId) pair from being
     * stored twice.
     */
    private String deviceSettingSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId text,")
                .append("paramId text,")
                .append("paramType integer,")
                .append("paramValue text");
        return getCreateTableSql("deviceSetting", sb.toString());
    }

    private String timingGroupSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("timingGroupId text PRIMARY KEY,")
                .append("name text,")
                .append("deviceId text,")
                .append("isPause integer");
        return getCreateTableSql("timingGroup", sb.toString());
    }

    private String channelCollectionSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("channelCollectionId text PRIMARY KEY,")
                .append("deviceId text,")
                .append("channelId integer ,")
                .append("isHd integer,")
                .append("countryId text");
        return getCreateTableSql("channelCollection", sb.toString());
    }

    private String messageLastSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("messageLastId text PRIMARY KEY,")
                .append("familyId text ,")
                .append("userId text ,")
                .append("deviceId text ,")
                .append("text text ,")
                .append("readType integer ,")
                .append("time integer ,")
                .append("deviceType integer,")
                .append("value1 integer ,")
                .append("value2 integer ,")
                .append("value3 integer ,")
                .append("value4 integer");
        return getCreateTableSql("messageLast", sb.toString());
    }

    /**
     * The table is named roomcommonscene in lower case. SQLite resolves table names without regard
     * to case.
     */
    private String roomCommonSceneSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("roomId text,")
                .append("userId text,")
                .append("sceneNo text,")
                .append("sceneSequence integer");
        return getCreateTableSql("roomcommonscene", sb.toString());
    }

    private String energyUploadDaySQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("energyUploadDayId text PRIMARY KEY,")
                .append("userId text,")
                .append("familyId text,")
                .append("deviceId text,")
                .append("energy text,")
                .append("workingTime integer,")
                .append("day text");
        return getCreateTableSql("energyUploadDay", sb.toString());
    }

    private String energyUploadWeekSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("energyUploadWeekId text PRIMARY KEY,")
                .append("userId text,")
                .append("familyId text,")
                .append("deviceId text,")
                .append("energy text,")
                .append("workingTime integer,")
                .append("week text");
        return getCreateTableSql("energyUploadWeek", sb.toString());
    }

    private String energyUploadMonthSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("energyUploadMonthId text PRIMARY KEY,")
                .append("userId text,")
                .append("familyId text,")
                .append("deviceId text,")
                .append("energy text,")
                .append("workingTime integer,")
                .append("month text");
        return getCreateTableSql("energyUploadMonth", sb.toString());
    }

    /**
     * This creates the familyMember table.
     */
    private String familyUsersSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("familyUserId text PRIMARY KEY,")
                .append("familyId text,")
                .append("userId text,")
                .append("phone text,")
                .append("email text,")
                .append("nicknameInFamily text,")
                .append("userType integer");
        return getCreateTableSql("familyMember", sb.toString());
    }

    /**
     * userType is also added by onUpgrade for databases older than 34 or 35.
     */
    private String familySQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("pic text,")
                .append("familyId text PRIMARY KEY,")
                .append("familyName text,")
                .append("nicknameInFamily text,")
                .append("email text,")
                .append("phone text,")
                .append("isAdmin integer,")
                .append("userId text,")
                .append("sequence integer,")
                .append("showIndex integer,")
                .append("userType integer,")
                .append("creator text");
        return getCreateTableSql("family", sb.toString());
    }

    private String familyInviteSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("familyInviteId text PRIMARY KEY,")
                .append("familyId text,")
                .append("sendUserId text,")
                .append("receiveUserId text,")
                .append("status integer");
        return getCreateTableSql("familyInvite", sb.toString());
    }

    /**
     * There is no primary key. All measured values are stored as text.
     */
    private String sensorAverageData() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId text ,")
                .append("familyId text ,")
                .append("dataType text ,")
                .append("time text ,")
                .append("average text ,")
                .append("max text ,")
                .append("min text");
        return getCreateTableSql("sensorAverageData", sb.toString());
    }

    private String deviceBrandSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("brandId  text PRIMARY KEY,")
                .append("brandType integer ,")
                .append("deviceType integer ,")
                .append("brandName text ,")
                .append("language text ,")
                .append("sequence integer");
        return getCreateTableSql("deviceBrand", sb.toString());
    }

    /**
     * The table is named groupTable. onCreate creates it, and groupMember, only after the asset
     * seeding.
     */
    private String groupSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("groupId text,")
                .append("groupName text,")
                .append("roomId text,")
                .append("groupNo integer,")
                .append("pic integer");
        return getCreateTableSql("groupTable", sb.toString());
    }

    /**
     * Rows are removed by the delete_group_member trigger when a device with the same deviceId and
     * uid is deleted.
     */
    private String groupMemberSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("groupMemberId text,")
                .append("deviceId text,")
                .append("groupId text");
        return getCreateTableSql("groupMember", sb.toString());
    }

    private String distributionBoxDataSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("deviceId text,")
                .append("extAddr text,")
                .append("power integer,")
                .append("powerFactor integer,")
                .append("mainsCurrent integer,")
                .append("mainsAlarmMask integer,")
                .append("mainsVoltage integer,")
                .append("currentOverload integer,")
                .append("voltageOverload integer");
        return getCreateTableSql("distributionBoxData", sb.toString());
    }

    /**
     * The AUTOINCREMENT key makes SQLite keep a sqlite_sequence table, which onUpgrade's table
     * listing skips because of its sqlite_ prefix.
     */
    private String widgetSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("widgetId  INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("widgetName text, ")
                .append("tableName text, ")
                .append("tableId Integer, ")
                .append("sceneNo text, ")
                .append("typle text, ")
                .append("deviceType text, ")
                .append("deviceId text, ")
                .append("iconId text, ")
                .append("status text, ")
                .append("roomId text, ")
                .append("position text");
        return getCreateTableSql("widget", sb.toString());
    }

    /**
     * 读取assets中的app_setting.sql，按分号拆分后在一个事务中逐条执行
     *
     * @param db
     */
    private void copyLocalDatabase(SQLiteDatabase db) {
        try {
            // Reads the whole asset into memory in 1 KB chunks before running anything.
            InputStream is = mContext.getAssets().open(APP_SETTING_ASSETS_NAME);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte buffer[] = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, length);
            }
            // Converts with the platform default charset, which on Android is UTF-8.
            String sql = outStream.toString();
            // A script containing no semicolon runs nothing, even if it holds one complete
            // statement.
            if (sql.contains(";")) {
                // Statements are split on every semicolon, so the script must not contain
                // semicolons inside quoted values. The piece after the last semicolon is also
                // passed to execSQL.
                String[] sqls = sql.split(";");
                MyLogger.hlog().d("begin transaction>>>>>>>>>>>>>>>>>>>>");
                // SQLiteOpenHelper already runs onCreate inside a transaction, so this one is
                // nested within it and commits only when that outer transaction does.
                db.beginTransaction();
                for (String s : sqls) {
                    try {
                        // A statement that fails with SQLException is logged and skipped, and the
                        // remaining statements still run.
                        db.execSQL(s);
                    } catch (SQLException e) {
                        MyLogger.commLog().i("execSQL transaction exception");
                    }
                }
                // The transaction is marked successful whether or not individual statements
                // failed, so every statement that did succeed is kept.
                db.setTransactionSuccessful();
                db.endTransaction();
                MyLogger.hlog().d("end transaction>>>>>>>>>>>>>>>>>>>>");
            }
        } catch (IOException e) {
            // A missing asset ends up here. No seed rows are written, and onCreate continues.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written in full through addHead, including the closing ");". No uid or userName columns are
     * added.
     */
    private String appSettingSQL() {
        StringBuffer sb = new StringBuffer();
        addHead(sb, "appSetting").append("id text PRIMARY KEY,")
                .append("factoryId text,")
                .append("platform text,")
                .append("bgColor text,")
                .append("fontColor text,")
                .append("topicColor text,")
                .append("securityBgColor text,")
                .append("startSec integer,")
                .append("qqAuth text,")
                .append("wechatAuth text,")
                .append("weiboAuth text,")
                .append("xiaoFAuthority text,")
                .append("daLaCoreCode text,")
                .append("aMapKey text,")
                .append("updateTime text,")
                .append("scanBarEnable integer,")
                .append("smsRegisterEnable integer,")
                .append("emailRegisterEnable integer,")
                .append("createTime text,")
                .append("delFlag integer);");
        return sb.toString();
    }

    private String appSettingLanguageSQL() {
        StringBuffer sb = new StringBuffer();
        addHead(sb, "appSettingLanguage").append("id text PRIMARY KEY,")
                .append("factoryId text,")
                .append("language text,")
                .append("companyName text,")
                .append("companyContact text,")
                .append("companyTel text,")
                .append("companyMail text,")
                .append("emailCtx text,")
                .append("smsCtx text,")
                .append("appName text,")
                .append("shopName text,")
                .append("startTxt text,")
                .append("agreementUrl text,")
                .append("shopUrl text,")
                .append("adviceUrl text,")
                .append("sourceUrl text,")
                .append("updateHistoryUrl text,")
                .append("updateTime text,")
                .append("createTime text,")
                .append("delFlag integer);");
        return sb.toString();
    }

    private String appNaviTabSQL() {
        StringBuffer sb = new StringBuffer();
        addHead(sb, "appNaviTab").append("naviTabId text PRIMARY KEY,")
                .append("factoryId text,")
                .append("sequence integer,")
                .append("verCode integer,")
                .append("defaultIconUrl text,")
                .append("selectedIconUrl text,")
                .append("defaultFontColor text,")
                .append("selectedFontColor text,")
                .append("viewId text,")
                .append("updateTime text,")
                .append("createTime text,")
                .append("delFlag integer);");
        return sb.toString();
    }

    private String appNaviTabLanguageSQL() {
        StringBuffer sb = new StringBuffer();
        addHead(sb, "appNaviTabLanguage").append("id text PRIMARY KEY,")
                .append("naviTabId text,")
                .append("language text,")
                .append("naviName text,")
                .append("updateTime text,")
                .append("createTime text,")
                .append("delFlag integer);");
        return sb.toString();
    }

    /**
     * customName is already part of the create statement, so databases built by onCreate skip the
     * ALTER in onUpgrade.
     */
    private String appProductTypeSQL() {
        StringBuffer sb = new StringBuffer();
        addHead(sb, "appProductType").append("productTypeId text PRIMARY KEY,")
                .append("preProductTypeId text,")
                .append("verCode integer,")
                .append("language text,")
                .append("customName text,")
                .append("factoryId text,")
                .append("sequence integer,")
                .append("level integer,")
                .append("productNameId text,")
                .append("smallIconUrl text,")
                .append("detailIconUrl text,")
                .append("viewUrl text,")
                .append("updateTime text,")
                .append("createTime text,")
                .append("delFlag integer);");
        return sb.toString();
    }

    /**
     * productType, preProductType, level and deviceType are the columns that onUpgrade adds to
     * older databases.
     */
    private String appProductTypeLanguageSQL() {
        StringBuffer sb = new StringBuffer();
        addHead(sb, "appProductTypeLanguage").append("id text PRIMARY KEY,")
                .append("productNameId text,")
                .append("language text,")
                .append("productName text,")
                .append("productType text,")
                .append("preProductType text,")
                .append("level integer,")
                .append("deviceType text,")
                .append("updateTime text,")
                .append("createTime text,")
                .append("delFlag integer);");
        return sb.toString();
    }

    private String appMyCenterSQL() {
        StringBuffer sb = new StringBuffer();
        addHead(sb, "appMyCenter").append("myCenterId text PRIMARY KEY,")
                .append("factoryId text,")
                .append("groupIndex integer,")
                .append("sequence integer,")
                .append("verCode integer,")
                .append("iconUrl text,")
                .append("viewId text,")
                .append("updateTime text,")
                .append("createTime text,")
                .append("delFlag integer);");
        return sb.toString();
    }

    private String appMyCenterLanguageSQL() {
        StringBuffer sb = new StringBuffer();
        addHead(sb, "appMyCenterLanguage").append("id text PRIMARY KEY,")
                .append("myCenterId text,")
                .append("language text,")
                .append("name text,")
                .append("updateTime text,")
                .append("createTime text,")
                .append("delFlag integer);");
        return sb.toString();
    }

    /**
     * 数据库执行创建触发器
     *
     * @param db 需要将触发器创建到的数据库
     */
    private void createTrigger(SQLiteDatabase db) {
        // Every statement here is a plain CREATE TRIGGER, so this method only succeeds on a schema
        // that has none of these triggers yet. onCreate and the rebuild in onUpgrade both provide
        // that.
        deleteSceneTrigger(db);
        String delete_floor_sql = "CREATE TRIGGER delete_room BEFORE DELETE ON floor FOR EACH ROW " +
                "BEGIN " +
                "delete from room where floorId = old.floorId; " +
                "END;";
        db.execSQL(delete_floor_sql);
        String delete_room_sql = "CREATE TRIGGER reset_roomId BEFORE DELETE ON room FOR EACH ROW " +
                "BEGIN " +
                "update device set roomId = '' where roomId = old.roomId; " +
                "END;";
        db.execSQL(delete_room_sql);
        String delet_deviceIr_sql = "CREATE TRIGGER delete_deviceIr BEFORE DELETE ON device FOR EACH ROW " +
                "BEGIN " +
                "delete from deviceIr where deviceId = old.deviceId and uid = old.uid; " +
                "END;";
        db.execSQL(delet_deviceIr_sql);
        // This fires before each insert and removes the row with the same uid and statusId, so a
        // re-insert replaces it. For example, inserting statusId S1 for uid U twice leaves one
        // row. statusId is still the sole primary key, so a row with the same statusId under
        // another uid still conflicts.
        String delet_deviceStatus_sql = "CREATE TRIGGER update_status BEFORE INSERT ON deviceStatus FOR EACH ROW " +
                "BEGIN " +
                "delete from deviceStatus where uid = new.uid and statusId = new.statusId; " +
                "END;";
        db.execSQL(delet_deviceStatus_sql);
        String delete_group_member = "CREATE TRIGGER delete_group_member BEFORE DELETE ON device FOR EACH ROW " +
                "BEGIN " +
                "delete from groupMember where deviceId = old.deviceId and uid = old.uid; " +
                "END;";
        db.execSQL(delete_group_member);

        // The same method is called from onUpgrade, after that step drops the existing
        // delete_gateway trigger.
        deleteGatewayTrigger(db);
        deleteAccountTrigger(db);
        deleteLinkageTrigger(db);
        deleteDeviceLinkageTrigger(db);
        deleteDeviceMessageTrigger(db);

        // This runs after DbTrigger.createTrigger in onCreate, so whatever created a trigger with
        // this name, none is left when onCreate finishes.
        db.execSQL("DROP TRIGGER IF EXISTS delete_device_message_common");
    }

    /**
     * 删除网关时，应该触发删除相应的设备、设备状态等消息
     *
     * @param db
     */
    private void deleteGatewayTrigger(SQLiteDatabase db) {
        // Every delete is keyed by uid alone. The delete on device also fires the device triggers,
        // which clear IR rows, group members, messages and linkage outputs for those devices.
        String delete_gateway_v8_sql = "CREATE TRIGGER delete_gateway BEFORE DELETE ON gateway FOR EACH ROW " +
                "BEGIN " +
                "delete from userGatewayBind where uid = old.uid; " +
                "delete from device where uid = old.uid; " +
                "delete from deviceStatus where uid = old.uid; " +
                "delete from deviceIr where uid = old.uid; " +
                "delete from deviceJoinIn where uid = old.uid; " +
                "delete from timing where uid = old.uid; " +
                "delete from countdown where uid = old.uid; " +
                "delete from cameraInfo where uid = old.uid; " +
                "delete from remoteBind where uid = old.uid; " +
                "delete from sceneBind where uid = old.uid; " +
                "delete from alarmMessage where uid = old.uid; " +
                "delete from linkageCondition where uid = old.uid; " +
                "delete from linkageOutput where uid = old.uid; " +
                "delete from timingGroup where uid = old.uid; " +
                "END;";
        db.execSQL(delete_gateway_v8_sql);
    }

    /**
     * 删除账号时，删除该账号对应的网关绑定与权限
     *
     * @param db
     */
    private void deleteAccountTrigger(SQLiteDatabase db) {
        // Only bindings with userType = 2 are deleted. A binding with any other userType for the
        // same userId stays.
        String delete_account_v8_sql = "CREATE TRIGGER delete_account_v8 BEFORE DELETE ON account FOR EACH ROW " +
                "BEGIN " +
                "delete from userGatewayBind where userId = old.userId and userType = 2; " +
                "delete from authority where userId = old.userId; " +
                "END;";
        db.execSQL(delete_account_v8_sql);
    }

    /**
     * 设备删除时，删除对应的联动输出项的触发器
     *
     * @param db
     */
    private void deleteDeviceLinkageTrigger(SQLiteDatabase db) {
        // Runs after the device row is gone, unlike the other device triggers, and removes outputs
        // by deviceId regardless of uid.
        String delete_device_v8_sql = "CREATE TRIGGER delete_device AFTER DELETE ON device FOR EACH ROW " +
                "BEGIN " +
                "delete from linkageOutput where deviceId = old.deviceId; " +
                "END;";
        db.execSQL(delete_device_v8_sql);
    }

    /**
     * 删除设备时，删除相关的message表
     *
     * @param db
     */
    private void deleteDeviceMessageTrigger(SQLiteDatabase db) {
        String delete_device_message_v8_sql = "CREATE TRIGGER delete_device_message BEFORE DELETE ON device FOR EACH ROW " +
                "BEGIN " +
                "delete from message where deviceId = old.deviceId; " +
                "END;";
        db.execSQL(delete_device_message_v8_sql);
    }

    /**
     * 删除联动时，删除对应的联动条件与联动输出
     *
     * @param db
     */
    private void deleteLinkageTrigger(SQLiteDatabase db) {
        // Runs after the linkage row is removed and matches children by linkageId only.
        String delete_linkage_condition_sql = "CREATE TRIGGER delete_linkage AFTER DELETE ON linkage FOR EACH ROW " +
                "BEGIN " +
                "delete from linkageCondition where linkageId = old.linkageId; " +
                "delete from linkageOutput where linkageId = old.linkageId; " +
                "END;";
        db.execSQL(delete_linkage_condition_sql);
    }

    /**
     * 删除场景时，删除对应的场景绑定与遥控器绑定
     *
     * @param db
     */
    private void deleteSceneTrigger(SQLiteDatabase db) {
        // Created first by createTrigger. It removes scene bindings and only those remote bindings
        // whose command is 'scene control' and that point at the deleted sceneNo.
        String delete_scene_bind_sql = "CREATE TRIGGER delete_scene_bind BEFORE DELETE ON scene FOR EACH ROW " +
                "BEGIN " +
                "delete from sceneBind where sceneNo = old.sceneNo; " +
                "delete from remoteBind where bindedDeviceId = old.sceneNo and command = 'scene control'; " +
                "END;";
        db.execSQL(delete_scene_bind_sql);
    }

    /**
     * Ends the transaction without marking it successful. On Android this rolls back its changes,
     * and for a nested transaction it makes the outer one roll back too.
     */
    public static void endTransaction(SQLiteDatabase db) {
        endTransaction(db, false);
    }

    /**
     * Pass true to commit. Exceptions are printed and swallowed, for example when no transaction
     * is active on this thread, so a failed commit is not reported to the caller.
     */
    public static void endTransaction(SQLiteDatabase db, boolean successful) {
        if (db != null) {
            try {
                synchronized (LOCK) {
                    if (successful) {
                        db.setTransactionSuccessful();
                    }
                    db.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MyLogger.commLog().w("endTransaction()-db is null.");
        }
    }

    /**
     * SQLiteDatabase transactions belong to the thread that began them, so the matching
     * endTransaction must run on the same thread. Any failure to begin is only printed, so callers
     * cannot tell whether a transaction is open.
     */
    public static void beginTransaction(SQLiteDatabase db) {
        if (db != null) {
            try {
                synchronized (LOCK) {
                    db.beginTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            MyLogger.commLog().w("beginTransaction()-db is null.");
        }
    }

    /**
     * Closes the database before the cursor, and skips either one when it is null. A later
     * getWriteDb call reopens the database through SQLiteOpenHelper.
     */
    public static void close(SQLiteDatabase db, Cursor cursor) {
        if (db != null) {
            try {
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        closeCursor(cursor);
    }

    /**
     * Null-tolerant cursor close, with any close error printed instead of thrown.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The name is concatenated without quoting. onUpgrade passes only names read from
     * sqlite_master.
     */
    private void dropTable(SQLiteDatabase db, String tableName) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
    }

}
