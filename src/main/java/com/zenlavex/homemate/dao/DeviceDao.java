/*
 * Stores and queries smart-home device rows in the database table named device, through one shared
 * instance built on AbstractBaseDao. Writes go through insertData, updateDevice and the delete
 * methods; each delete removes device rows and then sets delFlag to 1 on rows with the same
 * deviceId in related tables. Reads filter by hub uid, extAddr, deviceType, room or family;
 * family-wide queries also involve userGatewayBind so that familyId can be matched, and many of
 * them then keep only main devices and drop repeated deviceIds. Lists of types, rooms and uids are
 * written into the SQL text as comma-separated values, while single values are passed as bound
 * arguments. Some reads hold DBHelper.LOCK so that several queries run as one step.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Floor;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.model.family.FamilyManage;
import com.zenlavex.homemate.sharedPreferences.CountryCodeCache;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.FloorAndRoomTool;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DeviceDao extends AbstractBaseDao<Device> {
    /**
     * Created eagerly when the class loads, so every getInstance call returns this same object and
     * no locking is needed to create it.
     */
    private static DeviceDao ourInstance = new DeviceDao();
    /**
     * 首页设备
     */
    public static final int TYPE_DEVICE_HOME = 1;
    /**
     * 电视类设备
     */
    public static final int TYPE_DEVICE_TV = 3;
    /**
     * Parenthesised list of deviceType values that makes up the TV-class filter for
     * selAllTVDevices and for getDevicesByRoom with TYPE_DEVICE_TV.
     */
    public static final String TV_DEVICE_TYPE = "(0,1,2,3,5,8,9,10,14,19,21,26,29,33,34,36,37,38,39,42,43,46,47,48,49,52,56)";

    /**
     * Get the DeviceDao singleton instance.
     *
     * @return DeviceDao singleton instance.
     */
    public static DeviceDao getInstance() {
        return ourInstance;
    }

    private DeviceDao() {
        // tableName comes from the base class; setting it here points every inherited query,
        // update and delete at the device table.
        tableName = "device";
    }


    @Override
    public void insertData(Device device) {
        // The row is always stamped with the user currently cached, whatever userName the caller
        // put on the object.
        device.setUserName(UserCache.getCurrentUserName(context));
        // Looks up any existing row by deviceId only, with no delFlag check, so a sequence can be
        // carried over even from a flagged row.
        Device oldDevice = getDevice(device.getDeviceId());
        // Example: if the stored row has sequence 7 and the new object has 0, 7 is written back;
        // if the new object has 5, 5 is kept. Only 0 counts as missing.
        if (oldDevice != null && device.getSequence() == 0) {
            //新数据未带sequence时沿用数据库中的值
            device.setSequence(oldDevice.getSequence());
        }
        MyLogger.kLog().d(device);
        // Goes through replaceData rather than a plain insert, so an existing row that clashes
        // with this one is replaced by the new values.
        super.replaceData(device);
    }

    /**
     * Removes every device row under the hub uid. Unlike delDeviceById, it leaves the status,
     * timing, scene, mode and remote-bind tables untouched.
     */
    public void delDeviceByUid(String uid) {
        String whereClause = String.format("%s= ? ", "uid");
        String[] selectionArgs = new String[]{uid};
        super.deleteData(whereClause, selectionArgs);
    }

    public void delDeviceById(String deviceId) {
        // The stored row is read first because delete needs its uid, extAddr, type and model; an
        // unknown deviceId does nothing at all.
        Device device = getDevice(deviceId);
        if (device != null) {
            String uid = device.getUid();
            String extAddr = device.getExtAddr();
            int appDeviceId = device.getAppDeviceId();
            int deviceType = device.getDeviceType();
            String model = device.getModel();
            delete(uid, extAddr, deviceId, appDeviceId, deviceType, model);
        }
    }

    private void delete(String uid, String extAddr, String deviceId, int appDeviceId,
                        int deviceType, String model) {
        // A temporary Device carries just the fields the ProductManage and DeviceUtil checks below
        // read; it is never written to the table.
        Device device = new Device();
        device.setDeviceId(deviceId);
        device.setExtAddr(extAddr);
        device.setDeviceType(deviceType);
        device.setAppDeviceId(appDeviceId);
        device.setModel(model);

        // By default every row sharing the hub uid and extAddr is removed, so all endpoints of one
        // physical address go together.
        String whereClause = String.format("%s= ? and %s= ?", "uid", "extAddr");
        String[] selectionArgs = new String[]{uid, extAddr};

        // For IR, allone or RF-hub child, VRV AC devices, and rows with an empty extAddr, matching
        // on address would also hit other rows, so the delete is narrowed to this single deviceId.
        if (DeviceUtil.isIrDevice(device) || ProductManage.isAlloneOrRfHubSunDevice(device)
                || TextUtils.isEmpty(extAddr) || ProductManage.isVrvAc(device)) {
            if (ProductManage.isAlloneOrRfHubSunDevice(device)) {
                // Allone or RF-hub children also have their cached country-code entry cleared by
                // deviceId.
                CountryCodeCache.clearAllOneKey(deviceId);
            }
            whereClause = String.format("%s= ? ", "deviceId");
            selectionArgs = new String[]{deviceId};
        }
        super.deleteData(whereClause, selectionArgs);
        // Related rows are flagged only for the deviceId passed in, even when the address match
        // above removed several endpoint rows.
        deleteDevice(deviceId, deviceType);
    }

    /**
     * 删除子设备
     *
     * @param device
     */
    public void deleteNewDevice(Device device) {
        // Logging happens before the null check, so a null argument is still logged and then
        // ignored.
        MyLogger.kLog().w("Delete device:" + device);
        if (device == null) {
            return;
        }
        String uid = device.getUid();
        String extAddr = device.getExtAddr();
        int endpoint = device.getEndpoint();
        // All three keys must be present: uid and extAddr non-empty and endpoint 0 or more;
        // otherwise nothing is deleted and nothing is flagged.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(extAddr) && endpoint >= 0) {
            // Adding endpoint to uid and extAddr removes just one endpoint of a multi-endpoint
            // address, not its siblings.
            String whereClause = String.format("%s= ? and %s = ? and %s = ?", "uid", "extAddr", "endpoint");
            String[] selectionArgs = new String[]{device.getUid(), device.getExtAddr(), device.getEndpoint() + ""};
            String deviceId = device.getDeviceId();
            super.deleteData(whereClause, selectionArgs);
            deleteDevice(deviceId, device.getDeviceType());
        }
    }

    private void deleteDevice(String deviceId, int deviceType) {
        String statusTable = "deviceStatus";
        String timingTable = "timing";
        String sceneBindTable = "sceneBind";
        String frequentlyTable = "frequentlyMode";
        String[] tables = new String[]{statusTable, timingTable, sceneBindTable, frequentlyTable};
        // The same two arguments fit every UPDATE below: delFlag is set to "1" where the chosen
        // column equals deviceId. Related rows are soft-deleted, not removed.
        String[] args = new String[]{"1", deviceId};
        for (String table : tables) {
            String sql = String.format("UPDATE %s SET %s= ? where %s =?", table, "delFlag", "deviceId");
            super.executeSql(sql, args);
        }
        String bindTable = "remoteBind";
        // deviceType 15 or 16 is matched on the remoteBind deviceId column; any other type is
        // matched on bindedDeviceId.
        String sql = deviceType == 15 || deviceType == 16 ?
                String.format("UPDATE %s SET %s= ? where %s =?", bindTable, "delFlag", "deviceId") :
                String.format("UPDATE %s SET %s= ? where %s =? ", bindTable, "delFlag", "bindedDeviceId");
        super.executeSql(sql, args);
    }

    @Override
    public ContentValues getContentValues(Device device) {
        // The base values are extended with the device columns below; each key has to match a
        // column name that getSingleData reads back.
        ContentValues cv = getBaseContentValues(device);
        cv.put("deviceId", device.getDeviceId());
        cv.put("extAddr", device.getExtAddr());
        // The keys written here and the columns read in getSingleData must be changed together, or
        // a saved field will not come back on load.
        cv.put("endpoint", device.getEndpoint());
        cv.put("profileID", device.getProfileID());

        cv.put("deviceName", device.getDeviceName());
        cv.put("appDeviceId", device.getAppDeviceId());
        cv.put("deviceType", device.getDeviceType());
        cv.put("zoneId", device.getZoneId());
        cv.put("roomId", device.getRoomId());
        cv.put("irDeviceId", device.getIrDeviceId());
        cv.put("company", device.getCompany());
        cv.put("model", device.getModel());
        cv.put("sequence", device.getSequence());
        cv.put("subDeviceType", device.getSubDeviceType());
        cv.put("version", device.getVersion());
        return cv;
    }

    @Override
    public Device getSingleData(Cursor cursor) {
        Device device = new Device();
        // setCommonEnd fills the shared base fields first; the lines after it read only
        // device-specific columns by name.
        setCommonEnd(cursor, device);
        // getColumnIndex returns -1 for a column the cursor does not hold, and reading -1 fails,
        // so every query that feeds this method has to return all of these columns.
        device.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        device.setEndpoint(cursor.getInt(cursor.getColumnIndex("endpoint")));
        device.setProfileID(cursor.getInt(cursor.getColumnIndex("profileID")));
        device.setAppDeviceId(cursor.getInt(cursor.getColumnIndex("appDeviceId")));
        device.setDeviceType(cursor.getInt(cursor.getColumnIndex("deviceType")));
        device.setZoneId(cursor.getInt(cursor.getColumnIndex("zoneId")));
        device.setRoomId(cursor.getString(cursor.getColumnIndex("roomId")));
        device.setIrDeviceId(cursor.getString(cursor.getColumnIndex("irDeviceId")));
        device.setExtAddr(cursor.getString(cursor.getColumnIndex("extAddr")));
        device.setDeviceName(cursor.getString(cursor.getColumnIndex("deviceName")));
        device.setCompany(cursor.getString(cursor.getColumnIndex("company")));
        device.setModel(cursor.getString(cursor.getColumnIndex("model")));
        device.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        device.setSubDeviceType(cursor.getInt(cursor.getColumnIndex("subDeviceType")));
        device.setVersion(cursor.getString(cursor.getColumnIndex("version")));
        return device;
    }

    /**
     * A null device is ignored. Otherwise every column from getContentValues is overwritten on the
     * row that matches both uid and deviceId, so the caller must pass a fully filled object.
     */
    public void updateDevice(Device device) {
        if (device == null) {
            return;
        }
        String whereClause = String.format("%s= ? and %s = ? ", "uid", "deviceId");
        String[] selectionArgs = {device.getUid(), device.getDeviceId()};
        ContentValues cv = getContentValues(device);
        super.updateColumn(cv, whereClause, selectionArgs);
    }

    public Device getDeviceByTypeAndIr(int deviceType, String irDeviceId) {
        String whereClause = String.format("%s= ? and %s= ?",
                "deviceType", "irDeviceId");
        String[] selectionArgs = new String[]{deviceType + "", irDeviceId};
        // getData returns one Device, so if several rows share the type and irDeviceId only one of
        // them comes back.
        return getData(whereClause, selectionArgs);
    }

    /**
     * 获取得的设备数
     */
    public int getDeviceCount(String uid, String extAddr, int deviceType) {
        String whereClause = String.format("%s= ? and %s = ? and %s = ?",
                "uid", "extAddr", "deviceType");
        String[] selectionArgs = {uid, extAddr, deviceType + ""};
        // Counts rows whatever their delFlag, since no delFlag condition is added.
        return super.getDataCount(whereClause, selectionArgs);
    }

    /**
     * order is read only for its length: passing any flag, even false, sorts by endpoint
     * ascending; passing none leaves the order to the database.
     */
    public List<Device> getDevicesByExtAddr(String uid, String extAddr, boolean... order) {
        List<Device> devices = new ArrayList<>();
        // An empty or null extAddr returns an empty list without running a query.
        if (TextUtils.isEmpty(extAddr)) {
            return devices;
        }
        String whereClause = String.format("%s = ? and %s = ?",
                "uid", "extAddr");
        String[] selectionArgs = {uid, extAddr};
        // The order by text is added after the conditions, so getListData has to append this
        // clause unchanged to its WHERE.
        if (order != null && order.length > 0) {
            whereClause = String.format("%s = ? and %s = ? order by %s asc",
                    "uid", "extAddr", "endpoint");
        }
        devices = super.getListData(whereClause, selectionArgs);
        return devices;
    }


    /**
     * 通过家庭找对应家庭中的对应设备
     *
     * @param familyId    家庭
     * @param deviceType  设备类型集合
     */
    public List<Device> getDevicesByDeviceType(String familyId, int... deviceType) {
        // No types, or a null array, gives an empty list without touching the database.
        List<Device> devices = new ArrayList<>();
        if (deviceType != null && deviceType.length > 0) {
            int length = deviceType.length;
            StringBuffer typeSqls = new StringBuffer();
            // Builds the IN list; for example types 1, 19 and 38 give "1,19,38", with a comma
            // after every value except the last.
            for (int i = 0; i < length; i++) {
                if (i == length - 1) {
                    typeSqls.append(deviceType[i]);
                } else {
                    typeSqls.append(deviceType[i] + ",");
                }
            }
            String orderBySql = DeviceUtil.getOrderBySQL();
            List<Device> list = getDevicesByDeviceTypes(familyId, typeSqls.toString(), orderBySql);
            // Removes repeats again with Device.equals; getDevicesByDeviceTypes already does the
            // same, so this pass only matters if equals differs between the two calls.
            for (Device device : list) {
                if (!devices.contains(device)) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    /**
     * 获取家庭中的设备
     *
     * @param familyId
     * @param typesSql
     * @param orderBySql
     * @return
     */
    public List<Device> getDevicesByDeviceTypes(String familyId, String typesSql, String orderBySql) {
        List<Device> devices = new ArrayList<>();
        // A missing familyId or an empty type list returns an empty list, which also keeps an
        // empty IN () out of the SQL.
        if (!TextUtils.isEmpty(familyId) && !TextUtils.isEmpty(typesSql)) {
            // Columns are written with their table name because the query covers both device and
            // userGatewayBind; familyId is read from userGatewayBind.
            String whereStr = String.format("%s.%s = ? AND %s.%s IN (%s) ",
                    "userGatewayBind", "familyId", tableName, "deviceType", typesSql);

            // orderBySql is added right after the WHERE text, so it must start with its own order
            // by keyword.
            String finalSql = !TextUtils.isEmpty(orderBySql) ? whereStr + orderBySql : whereStr;
            List<Device> tempDevices = super.getListDataByMultiTable("userGatewayBind", "uid", "uid", finalSql, new String[]{familyId});
            for (Device device : tempDevices) {
                // contains uses Device.equals, so this check is quadratic in the number of rows;
                // rows that compare equal appear once, in first-seen order.
                if (!devices.contains(device)) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    /**
     * 获取设备
     *
     * @param extAddr
     * @param deviceType
     * @return
     */
    public Device getDevice(String extAddr, int deviceType) {
        // Only rows with delFlag 0 match, so soft-deleted devices are skipped here, unlike
        // getDevice(deviceId).
        String strFormat = String.format("%s= ? and %s= ? and %s= ?", "extAddr", "deviceType", "delFlag");
        String[] inf = new String[]{extAddr, String.valueOf(deviceType), String.valueOf(0)};
        return getData(strFormat, inf);
    }

    /**
     * 获取电器下指定设备
     *
     * @param uid        房间所属
     * @param roomId     roomId房间类型
     * @param deviceType 设备的类型
     * @return
     */
    public List<Device> getDevice(String uid, String roomId, String deviceType) {
        // deviceType is a comma-separated list placed directly inside IN (...), while uid, delFlag
        // 0 and roomId are bound arguments.
        String type = String.format("%s= ? and %s= ? and %s= ? and %s IN (%s) ",
                "uid", "delFlag", "roomId", "deviceType", deviceType);
        String[] pa = new String[]{uid, String.valueOf(0), roomId};
        return super.getListData(type, pa);
    }

    public Device getDevice(String deviceId) {
        // No delFlag condition, so a row whose delFlag was set can still be returned.
        String type = String.format("%s= ? ", "deviceId");
        String[] pa = new String[]{deviceId};
        return getData(type, pa);
    }

    /**
     * 获取设备类型，设备不存在时返回-1
     */
    public int getDeviceType(String deviceId) {
        // Returns -1 when no row exists; callers compare against this value, because a real type
        // can be 0.
        Device device = getDevice(deviceId);
        if (device != null) {
            return device.getDeviceType();
        }
        return -1;
    }

    public List<Device> getDevice(String uid, String deviceType) {
        // Like the room version but across the whole hub: rows with delFlag 0 and types from the
        // inline list, sorted by deviceType.
        String type = String.format("%s= ? and %s= ? and %s IN (%s) order by %s", "uid", "delFlag", "deviceType", deviceType, "deviceType");
        String[] pa = new String[]{uid, String.valueOf(0)};
        return super.getListData(type, pa);
    }


    /**
     * Returns every row of the hub, including rows whose delFlag is set.
     */
    public List<Device> getAllDevices(String uid) {
        String type = String.format("%s= ? ", "uid");
        String[] pa = new String[]{uid};
        return super.getListData(type, pa);
    }

    public List<Device> getCameraInfos(String uid, String userName) {
        // The argument order is userName, then the fixed type "14", then uid, following the
        // placeholders in the format.
        String type = String.format("%s= ? and %s= ? and %s= ? ", "userName", "deviceType", "uid");
        String[] pa = new String[]{userName, "14", uid};
        return super.getListData(type, pa);
    }

    /**
     * 按照设备类型顺序加载所有设备
     *
     * @param uid
     * @return
     */
    public List<Device> getAllDevicesOrderDeviceType(String uid) {
        String type = String.format("%s= ? order by %s ASC", "uid", "deviceType");
        String[] pa = new String[]{uid};
        return super.getListData(type, pa);
    }

    public boolean isEmptyDevice(String uid) {
        // An empty uid counts as having no devices, without running a query.
        if (StringUtil.isEmpty(uid)) {
            return true;
        }
        String Selection = String.format("%s= ? ", "uid");
        String[] selectionArgs = new String[]{uid};
        // Any row with the uid counts, with no delFlag check, so flagged rows still make the hub
        // non-empty.
        return !super.isDataExist(Selection, selectionArgs);
    }


    /**
     * 通过extAddr获取灯设备的deviceId
     */
    public List<String> getLampDeviceIdByExtAddr(String uid, String extAddr) {
        String selection = String.format("%s= ? and %s = ? and %s = ?", "uid", "extAddr", "deviceType");
        // Only the deviceId column is returned for rows of type "1" at this hub address, not whole
        // Device objects.
        String[] selectionArgs = {uid, extAddr, "1"};
        return super.getArrayListData("deviceId", selection, selectionArgs);
    }

    /**
     * 获取红外子设备
     *
     * @return
     */
    public List<Device> getIRSunDeviceByExtAddr(String uid, String extAddr) {
        // Every row at the address except the type-11 row; the emptiness check below returns an
        // empty list before this selection is used.
        String Selection = String.format("%s= ? and %s = ? and %s <> ?", "uid", "extAddr", "deviceType");
        String[] selectionArgs = {uid, extAddr, "11"};
        List<Device> icList = new ArrayList<>();
        if (TextUtils.isEmpty(extAddr)) {
            return icList;
        }
        return super.getListData(Selection, selectionArgs);
    }

    public boolean isIrDevice(String deviceId) {
        // True when a row with appDeviceId 10 shares its extAddr with the row for deviceId, and
        // that row's type is not 11. Example: device X at address A with type 5, plus another row
        // at A with appDeviceId 10, gives true.
        String Selection = String.format("%s= ? and %s = (SELECT %s FROM %s WHERE %s=? and %s != ? )", "appDeviceId", "extAddr", "extAddr", "device", "deviceId", "deviceType");
        String[] s = new String[]{"10", deviceId, "11"};
        return super.isDataExist(Selection, s);
    }

    /**
     * 两个设备是否属于同一个红外转发器
     */
    public boolean isEqualIrRepeater(String deviceId1, String deviceId2) {
        // The two extAddr lookups run under one lock, so the rows cannot change between them.
        synchronized (DBHelper.LOCK) {
            String types = "6,5,32,33";
            // Only devices of types 6, 5, 32 or 33 are looked up; for any other type
            // getArraySingleData finds nothing.
            String selection = String.format("%s = ? and %s in (%s)", "deviceId", "deviceType", types);
            String extAddr1 = super.getArraySingleData("extAddr", selection, new String[]{deviceId1});
            String extAddr2 = super.getArraySingleData("extAddr", selection, new String[]{deviceId2});
            // A missing address on either side gives false; two devices with an empty extAddr
            // never count as sharing a repeater.
            return !StringUtil.isEmpty(extAddr1) && !StringUtil.isEmpty(extAddr2) && extAddr1.equals(extAddr2);
        }
    }

    /**
     * 获取红外设备
     *
     * @param uid     用户ID
     * @param extAddr 设备地址
     * @return
     */
    public Device getIRDeviceByExtAddr(String uid, String extAddr) {
        String Selection = String.format("%s = ? and %s = ? and %s = ?",
                "uid", "extAddr", "deviceType");
        String[] s = new String[]{uid, extAddr, "11"};
        return super.getData(Selection, s);
    }

    /**
     * 查找遥控器
     *
     * @param familyId
     * @return
     */
    public List<Device> selAllTVDevices(String familyId) {
        // Sorting by deviceType groups the TV-class results by type.
        String orderBySql = String.format("order by %s", "deviceType");
        return getDevicesByDeviceTypes(familyId, TV_DEVICE_TYPE, orderBySql);
    }

    /**
     * 通过houseId获取家的所有电视设备
     *
     * @param houseId
     * @return
     */
    public List<Device> selTVDevicesByRoom(String familyId, String houseId) {
        List<Device> devices = null;
        // The TV constant and its order come from the type-3 branch of getDevicesByRoom, which
        // passes mainness false.
        devices = getDevicesByRoom(familyId, houseId, TYPE_DEVICE_TV);
        return devices;
    }

    /**
     * 通过houseId获取家的所有设备，houseId为null时获取整个家庭的设备
     *
     * @param houseId
     * @return
     */
    public List<Device> getDevicesByRoom(String familyId, String houseId) {
        String columnString;
        // null means the whole family with no room filter; an empty string is different and goes
        // to the default-room list below.
        if (houseId == null) {
            columnString = String.format("%s = ?", "familyId");
        } else {
            // A real room id is quoted and used alone; an empty id or a default room expands to
            // every default room id of the family through FloorAndRoomTool.
            String roomIdsSQL = !TextUtils.isEmpty(houseId) && !FloorAndRoomTool.isDefaultRoom(houseId, familyId) ? "'" + houseId + "'" : FloorAndRoomTool.getDefaultRoomIdsSql(familyId);
            columnString = String.format("%s = ? AND %s IN (%s)",
                    "familyId", "roomId", roomIdsSQL);
        }
        String[] args = {familyId};
        return getListDataByMultiTable("userGatewayBind", "uid", "uid", columnString, args);
    }

    /**
     * 通过roomId,familyId获取家的所有设备
     *
     * @param familyId 家庭编号
     * @param roomId   房间的编号
     * @param type     1:查询首页设备; 3:查询电视类设备
     * @return
     */
    public List<Device> getDevicesByRoom(String familyId, String roomId, int type) {
        String deviceType = null;
        String orderBySql = null;
        // Type 1 takes the home type list and the shared order by; type 3 takes the TV list sorted
        // by deviceType.
        switch (type) {
            case DeviceDao.TYPE_DEVICE_HOME:
                deviceType = DeviceUtil.getHomeDeviceTypeSQL();
                orderBySql = DeviceUtil.getOrderBySQL();
                break;
            case DeviceDao.TYPE_DEVICE_TV:
                orderBySql = String.format("order by %s", "deviceType");
                deviceType = TV_DEVICE_TYPE;
                break;
        }
        // Always passes mainness false to the five-argument overload.
        return getDevicesByRoom(familyId, roomId, deviceType, orderBySql, false);
    }

    /**
     * 获取属于多个房间下的所有指定设备
     *
     * @param familyId
     * @param roomIds    字符串 1,2,3....
     * @param deviceType 为空时不限设备类型
     * @param orderBySql 排序条件
     * @param mainness
     * @return
     */
    public List<Device> getDevicesByRooms(String familyId, String roomIds, String deviceType, String orderBySql, boolean mainness) {
        String table2 = tableName;

        // roomIds and deviceType are placed into the SQL text, so they must already be
        // comma-separated and quoted where needed; orderBySql ends the string.
        String whereStr = String.format("%s = ? AND %s IN (%s) AND %s IN (%s) %s",
                "familyId", "roomId", roomIds, "deviceType", deviceType, orderBySql);
        String whereStr0 = String.format("%s = ? AND %s IN (%s) %s",
                "familyId", "roomId", roomIds, orderBySql);
        // An empty deviceType swaps in the version without a type filter, so an empty IN () never
        // reaches the query.
        if (TextUtils.isEmpty(deviceType)) {
            whereStr = whereStr0;
        }
        String[] args = {familyId};

        List<String> tableStrings = new ArrayList<>();
        tableStrings.add(table2);
        tableStrings.add("userGatewayBind");

        List<Device> tempDevices = super.getListDataByMultiTable("userGatewayBind", "uid", "uid", whereStr, args);
        // The rows are then reduced to main devices, keeping the first row for each deviceId.
        List<Device> devices = filterDuplicateDevices(tempDevices, mainness);
        return devices;
    }

    /**
     * 通过roomId获取对应设备，只保留主设备
     *
     * @param familyId
     * @param roomId        roomId房间类型
     * @param oneDeviceType 设备类型
     * @param orderBySql    排序条件
     * @param mainness
     * @return
     */
    public List<Device> getDevicesByRoom(String familyId, String roomId, String oneDeviceType, String orderBySql, boolean mainness) {
        String roomIdsSql;
        // A real room id is quoted and used alone; an empty id or a default room expands to the
        // family's default room ids.
        String roomSql = !TextUtils.isEmpty(roomId) && !FloorAndRoomTool.isDefaultRoom(roomId, familyId) ? "'" + roomId + "'" : FloorAndRoomTool.getDefaultRoomIdsSql(familyId);
        roomIdsSql = roomSql;

        String whereStr = String.format("%s = ? AND %s IN (%s) AND %s IN (%s) %s",
                "familyId", "roomId", roomIdsSql, "deviceType", oneDeviceType, orderBySql);
        //所有主设备
        if (TextUtils.isEmpty(oneDeviceType)) {
            //所有设备的主设备
            whereStr = "allRoom".equals(roomId) ?
                    String.format("%s = ? %s", "familyId", orderBySql) :
                    String.format("%s = ? AND %s IN (%s) %s", "familyId", "roomId", roomIdsSql, orderBySql);
        } else {
            //所有主设备的某一个设备类型
            if ("allRoom".equals(roomId)) {
                //所有房间中设备的主设备
                whereStr = String.format("%s = ? AND %s IN (%s) %s", "familyId", "deviceType", oneDeviceType, orderBySql);
            }
        }
        String columnString = whereStr;
        String[] args = {familyId};

        List<String> tableStrings = new ArrayList<>();
        tableStrings.add(tableName);
        tableStrings.add("userGatewayBind");

        List<Device> tempDevices = getListDataByMultiTable("userGatewayBind", "uid", "uid", columnString, args);
        List<Device> devices = filterDuplicateDevices(tempDevices, mainness);
        return devices;
    }

    /**
     * Keeps a row only if isMultipleMainDevice accepts it with the given mainness, and only for
     * the first row of each deviceId; the query's order is kept.
     */
    private List<Device> filterDuplicateDevices(List<Device> tempDevices, boolean mainness) {
        List<Device> devices = new ArrayList<>();
        List<String> deviceIds = new ArrayList<>();
        for (Device device : tempDevices) {
            // deviceIds is a List, so each contains check scans it; the cost grows with the square
            // of the row count.
            if (ProductManage.isMultipleMainDevice(device, mainness) && !deviceIds.contains(device.getDeviceId())) {
                devices.add(device);
                deviceIds.add(device.getDeviceId());
            }
        }
        return devices;
    }

    /**
     * 获取房间下的其他类设备
     */
    public List<Device> getOtherDevicesByRoom(String familyId, String roomId) {
        String typeSql = DeviceUtil.getTypeSQL(DeviceUtil.OTHER_DEVICE);
        String subTypeSql = DeviceUtil.getTypeSQL(DeviceUtil.OTHER_SUB_DEVICE);
        String orderBySql = String.format("order by %s asc, %s asc, %s asc", "deviceType", "model", "createTime");
        String roomIdsSql = !TextUtils.isEmpty(roomId) && !FloorAndRoomTool.isDefaultRoom(roomId, familyId) ? "'" + roomId + "'" : FloorAndRoomTool.getDefaultRoomIdsSql(familyId);
        // Matches types from the OTHER_DEVICE list, or type 93 rows whose subDeviceType is in the
        // OTHER_SUB_DEVICE list, then sorts by type, model and createTime.
        String whereStr = String.format("%s = ? AND %s IN (%s) AND (%s IN (%s) OR (%s = %s and %s IN (%s))) %s",
                "familyId", "roomId", roomIdsSql, "deviceType", typeSql, "deviceType", 93,
                "subDeviceType", subTypeSql, orderBySql);
        List<Device> tempDevices = getListDataByMultiTable("userGatewayBind", "uid", "uid", whereStr, new String[]{familyId});
        // mainness true is passed here, while the room and lamp queries above pass false.
        return filterDuplicateDevices(tempDevices, true);
    }

    /**
     * 判断是否匹配过
     *
     * @return
     */
    public Device getBelongDevice(String model, int deviceType, String uid) {
        // Matches on model, type and uid; if several rows fit, getData returns one of them.
        String Selection = String.format("%s= ? and %s = ? and %s = ?", "model",
                "deviceType", "uid");
        String[] s = new String[]{model, deviceType + "", uid};
        return super.getData(Selection, s);
    }

    public int getAlloneOrRfHubSonCount(int deviceType, String userName, String model) {
        int count = 0;
        String Selection = String.format("%s= ? and %s= ? and %s = ? and %s = ?", "deviceType", "appDeviceId",
                "model", "userName");
        // appDeviceId is fixed at "65533"; only rows with that value, plus matching type, model
        // and userName, are counted.
        String[] s = new String[]{deviceType + "", "65533", model, userName};
        count = super.getDataCount(Selection, s);
        return count;
    }

    /**
     * 获取网关下除指定类型外的设备
     */
    public List<Device> getAlloneOrRfChildDeviceByUid(String uid, int deviceType) {
        // Every row of the hub except those of the given type, with no delFlag check.
        String Selection = String.format("%s= ? and %s != ?", "uid", "deviceType");
        String[] s = new String[]{uid, deviceType + ""};
        return super.getListData(Selection, s);
    }

    /**
     * 获取同一主机下的子设备
     *
     * @return
     */
    public List<Device> getAlloneSunDevice(Device device) {
        // Holds the database lock for the read and the grouping so that the list reflects a single
        // query.
        synchronized (DBHelper.LOCK) {
            List<Device> alloneDeviceList = new ArrayList<>();
            List<Device> alloneLightList = new ArrayList<>();
            List<Device> alloneDoorList = new ArrayList<>();
            List<Device> alloneCurtainList = new ArrayList<>();
            List<Device> alloneSocketList = new ArrayList<>();
            List<Device> alloneHeatDevice = new ArrayList<>();
            List<Device> alloneVrvDeviceList = new ArrayList<>();
            List<Device> alloneUdHvacList = new ArrayList<>();
            List<Device> fcHvacList = new ArrayList<>();
            // Siblings share appDeviceId, model and uid with the given device, which must not be
            // null; type 30 rows are left out.
            List<Device> list = super.getListData(String.format("%s= ? and %s = ? and %s =? and %s <> ?", "appDeviceId", "model",
                    "uid", "deviceType"), new String[]{device.getAppDeviceId() + "", device.getModel(), device.getUid(), "30"});
            for (Device deviceTemp : list) {
                int type = deviceTemp.getDeviceType();
                // Rows are sorted into buckets by type; any type without a case below is dropped
                // from the result.
                switch (type) {
                    case 5:
                        alloneLightList.add(deviceTemp);
                        break;
                    case 59:
                        alloneDoorList.add(deviceTemp);
                        break;
                    case 32:
                        alloneCurtainList.add(deviceTemp);
                        break;
                    case 7:
                        alloneSocketList.add(deviceTemp);
                        break;
                    case 6:
                        alloneHeatDevice.add(deviceTemp);
                        break;
                    case 58:
                        alloneVrvDeviceList.add(deviceTemp);
                        break;
                    case 60:
                        alloneUdHvacList.add(deviceTemp);
                        break;
                    case 33:
                        fcHvacList.add(deviceTemp);
                        break;
                }
            }
            // Result order is types 5, 58, 7, 32, 6, 59, 60, 33; inside each bucket the query
            // order is kept.
            alloneDeviceList.addAll(alloneLightList);
            alloneDeviceList.addAll(alloneVrvDeviceList);
            alloneDeviceList.addAll(alloneSocketList);
            alloneDeviceList.addAll(alloneCurtainList);
            alloneDeviceList.addAll(alloneHeatDevice);
            alloneDeviceList.addAll(alloneDoorList);
            alloneDeviceList.addAll(alloneUdHvacList);
            alloneDeviceList.addAll(fcHvacList);
            return alloneDeviceList;
        }
    }

    /**
     * 获取同一个主机的电视设备
     *
     * @param device
     * @param deviceType
     * @return
     */
    public List<Device> getAlloneTvDevices(Device device, int deviceType) {
        String model;
        // Which of the two fixed model values is matched depends only on whether ProductManage
        // treats the device as RF.
        if (ProductManage.isRFDevice(device)) {
            model = "32bede904a0f4b7a90f3d034e26fefb3";
        } else {
            model = "ffd65d82eae248a8a8bc08a2cb688a2b";
        }
        return super.getListData(String.format("%s= ? and %s= ? and %s = ? %s",
                "uid", "deviceType", "model", DeviceUtil.getOrderBySQL()),
                new String[]{device.getUid(), deviceType + "", model});
    }


    /**
     * 获取家庭下的所有设备ID
     *
     * @param familyId
     * @return
     */
    public List<String> getDeviceIdByFamilyId(String familyId) {
        List<String> deviceList = new ArrayList<>();
        // Same family query as above, but only distinct deviceIds are kept, in the order the rows
        // arrive.
        List<Device> devices = getListDataByMultiTable("userGatewayBind", "uid", "uid",
                String.format("%s = ?", "familyId"), new String[]{familyId});
        for (Device device : devices) {
            if (!deviceList.contains(device.getDeviceId())) {
                deviceList.add(device.getDeviceId());
            }
        }
        return deviceList;
    }

    /**
     * 获取所有zigbee主设备
     *
     * @param uid
     * @return
     */
    public List<Device> getZigbeeDevices(String uid) {
        List<Device> deviceList = new ArrayList<>();
        // Reads all rows of the hub; when there are none, an empty list comes back without the
        // second query.
        List<Device> devices = getListData(String.format("%s = ?", "uid"), new String[]{uid});
        if (CollectionUtils.isNotEmpty(devices)) {
            // The type-11 rows give the addresses used to spot IR children, which share their
            // extAddr with such a row.
            List<Device> irDeviceList = getListData(String.format("%s= ? and %s = ?", "uid", "deviceType"),
                    new String[]{uid, "11"});
            HashSet<String> addrSet = new HashSet<>();
            //先收集红外设备的extAddr
            if (CollectionUtils.isNotEmpty(irDeviceList)) {
                for (Device ir : irDeviceList) {
                    addrSet.add(ir.getExtAddr());
                }
            }
            for (Device device : devices) {
                //排除ir设备
                if (addrSet.contains(device.getExtAddr()) && DeviceUtil.isIrDeviceByDeviceType(device.getDeviceType())) {
                    continue;
                }
                //是主设备
                if (ProductManage.isMultipleMainDevice(device, false)) {
                    deviceList.add(device);
                }
            }
            addrSet.clear();
            devices.clear();
        }
        return deviceList;
    }

    /**
     * 获取家庭指定房间内的主设备个数
     *
     * @param familyId
     * @param roomIdSql
     * @return
     */
    public int getCurrentFamilyRoomsDevice(String familyId, String roomIdSql) {
        List<Device> sendedHomeDevices = new ArrayList<>();
        // roomIdSql goes straight into IN (...), so it must be a ready, quoted list such as
        // FloorAndRoomTool builds.
        String columnString = String.format("%s = ? AND %s IN (%s)",
                "familyId", "roomId", roomIdSql);
        String[] args = {familyId};
        List<Device> devices = getListDataByMultiTable("userGatewayBind", "uid", "uid", columnString, args);

        List<String> deviceIds = new ArrayList<>();
        for (Device device : devices) {
            if (ProductManage.isMultipleMainDevice(device, false) && !deviceIds.contains(device.getDeviceId())) {
                sendedHomeDevices.add(device);
                deviceIds.add(device.getDeviceId());
            }
        }
        // The list is built only to be counted: the result is the number of distinct main
        // deviceIds found.
        return sendedHomeDevices.size();
    }

    /**
     * 获取家庭网关下的首页设备
     */
    public List<Device> getDefaultRoomControlDevices(String familyId) {
        // The family's hub uids are turned into an IN list by getStringSql; passing null for the
        // order adds no sorting.
        return getDevicesByUidsAndTypes(DeviceUtil.getStringSql(FamilyManage.getFamilyHubUids(familyId)),
                DeviceUtil.getHomeDeviceTypeSQL(), null);
    }

    public int getDefaultRoomSecurityDeviceCount(String uid) {
        // Counts rows of the hub whose type is in the SECURITY_DEVICE list, with no delFlag check.
        String type = String.format("%s= ? and %s in (%s) ",
                "uid", "deviceType", DeviceUtil.getTypeSQL(DeviceUtil.SECURITY_DEVICE));
        String[] pa = new String[]{uid};
        return super.getDataCount(type, pa);
    }

    /**
     * 根据getExtAddr来获取
     *
     * @param device
     * @return
     */
    public Device selInfraredSensorDeviceId(Device device) {
        if (device == null) {
            // A null device returns null without querying.
            return device;
        }
        synchronized (DBHelper.LOCK) {
            // Finds the type-26 row that shares this device's extAddr and has delFlag 0.
            return getDevice(device.getExtAddr(), 26);
        }
    }

    /**
     * 根据getExtAddr来获取光感
     *
     * @param device
     * @return
     */
    public Device selLuminanceSensorDeviceid(Device device) {
        if (device == null) {
            return device;
        }
        synchronized (DBHelper.LOCK) {
            // Same lookup as above but for type 18 at the same extAddr.
            return getDevice(device.getExtAddr(), 18);
        }
    }

    /**
     * 根据房间获取涂邦设备
     *
     * @param houseId
     * @param deviceType
     * @return
     */
    public List<Device> selTuoBangLightByRoom(String uid, String houseId, String deviceType) {
        List<Device> deviceList = null;
        List<Device> tempDeviceList = new ArrayList<Device>();
        // An empty uid returns an empty list without taking the lock.
        if (StringUtil.isEmpty(uid)) {
            return tempDeviceList;
        }
        synchronized (DBHelper.LOCK) {
            // Loads rows with delFlag 0 for the room and the inline type list, then keeps only
            // those whose model isTuoBangLight accepts.
            deviceList = getDevice(uid, houseId, deviceType);
            if (deviceList != null && deviceList.size() > 0) {
                for (int i = 0; i < deviceList.size(); i++) {
                    Device device = deviceList.get(i);
                    if (device != null) {
                        //涂邦灯
                        boolean isTubang = ProductManage.isTuoBangLight(device.getModel());
                        if (isTubang) {
                            tempDeviceList.add(device);
                        }
                    }
                }
            }
        }
        return tempDeviceList;
    }

    /**
     * 根据uid获取涂邦设备
     *
     * @param uid
     * @param deviceType
     * @return
     */
    public List<Device> selTuoBangLight(String uid, String deviceType) {
        List<Device> deviceList = null;
        List<Device> tempDeviceList = new ArrayList<Device>();
        if (StringUtil.isEmpty(uid)) {
            return tempDeviceList;
        }
        synchronized (DBHelper.LOCK) {
            // Same filter as the room version, but across every room of the hub, sorted by
            // deviceType.
            deviceList = getDevice(uid, deviceType);
            if (deviceList != null && deviceList.size() > 0) {
                for (int i = 0; i < deviceList.size(); i++) {
                    Device device = deviceList.get(i);
                    if (device != null) {
                        //涂邦灯
                        boolean isTubang = ProductManage.isTuoBangLight(device.getModel());
                        if (isTubang) {
                            tempDeviceList.add(device);
                        }
                    }
                }
            }
        }
        return tempDeviceList;
    }

    /**
     * 查询家庭中未被指定联动使用的设备
     *
     * @param familyId
     * @param linkageId 为null时按空串处理
     * @return
     */
    public List<Device> selUnBindAlloneDeviceCount(String familyId, String linkageId) {
        // A null linkageId becomes the empty string, so the <> test below still has a value to
        // compare with.
        String linkageIdArg = linkageId == null ? "" : linkageId;
        // Selects type-30 devices of the family whose deviceId is not used in any live
        // linkageCondition of another linkage; devices used only by the given linkage still count
        // as free. The subquery also needs delFlag 0 on device, userGatewayBind and the condition.
        String sql = String.format("select %s from %s,%s where %s.%s = ? and %s.%s = %s.%s and %s.%s = ? and %s.%s not in (select %s.%s from %s,%s,%s where %s.%s = ? and %s.%s = %s.%s and %s.%s = ? and %s.%s = ? and %s.%s = ? and %s.%s = ? and %s.%s = %s.%s and %s.%s <> ?)",
                tableName + ".*", tableName, "userGatewayBind", "userGatewayBind", "familyId", tableName, "uid",
                "userGatewayBind", "uid", tableName, "deviceType", tableName, "deviceId", tableName, "deviceId",
                tableName, "userGatewayBind", "linkageCondition", "userGatewayBind", "familyId", tableName, "uid",
                "userGatewayBind", "uid", tableName, "deviceType", tableName, "delFlag", "userGatewayBind", "delFlag",
                "linkageCondition", "delFlag", tableName, "deviceId", "linkageCondition", "deviceId",
                "linkageCondition", "linkageId");
        // Arguments follow the placeholders in order: outer family and type, then inner family,
        // type, three delFlag zeros and the linkage id.
        String[] selectionArgs = {familyId, "30", familyId, "30", "0", "0", "0", linkageIdArg};
        MyLogger.wlog().i("\u67e5\u8be2\u53ef\u6dfb\u52a0\u7684\u5c0f\u65b9\uff1a" + sql);
        List<Device> tempDevices = super.getListDataByOriginalSql(sql, selectionArgs);
        List<Device> devices = new ArrayList<>();
        // Rows that compare equal are collapsed, keeping the first one.
        for (Device device : tempDevices) {
            if (!devices.contains(device)) {
                devices.add(device);
            }
        }
        return devices;
    }

    public Device getWifiDeviceByUid(String uid, int... deviceType) {
        String Selection = String.format("%s= ? ", "uid");
        String[] s = new String[]{uid};
        // Only the first given type is used. With a type, rows must also have appDeviceId 65533;
        // without one, any row of the uid will do.
        if (deviceType != null && deviceType.length > 0) {
            int deviceTypeTemp = deviceType[0];
            Selection = String.format("%s= ? and %s = ? and %s = ?", "uid", "deviceType", "appDeviceId");
            s = new String[]{uid, deviceTypeTemp + "", "65533"};
        }
        return getData(Selection, s);
    }

    /**
     * 获取支持定时消息设置的设备
     *
     * @return
     */
    public List<Device> getTimingMessageSettingDevicesByUserId(String familyId) {
        String table2 = this.tableName;
        // Matches models starting with E10, three listed models whose type is in the
        // timing-supported list, types 43 and 29, or five more listed models, with delFlag 0 on
        // both tables; group by deviceId keeps one row per device.
        String sql = "select * from " + table2 + ",userGatewayBind where userGatewayBind.familyId = ? and "
                + table2 + ".uid = userGatewayBind.uid and (" + table2 + ".model like 'E10%' or ((" + table2
                + ".model = ? or " + table2 + ".model = ? or " + table2 + ".model = ? ) and " + table2
                + ".deviceType in (" + DeviceUtil.getSupportTimingSettingAlloneDeviceType() + ")) or " + table2
                + ".deviceType in (43, 29) or " + table2 + ".model = ? or " + table2 + ".model = ? or "
                + table2 + ".model = ? or " + table2 + ".model = ? or " + table2 + ".model = ? ) and "
                + table2 + ".delFlag = 0 and userGatewayBind.delFlag = 0 group by deviceId"
                + DeviceUtil.getOrderBySQL();
        // Values are bound in placeholder order: familyId, then the three models of the grouped
        // clause, then the five single models; changing the SQL means reordering this array.
        String[] strings = {familyId, "ffd65d82eae248a8a8bc08a2cb688a2b", "32bede904a0f4b7a90f3d034e26fefb3",
                "cbf2ad4b5fd24f568ecabec7f07b0531", "cbf2ad4b5fd24f568ecabec7f07b0531",
                "41654594ee0a44838e94c1818d3f564b", "5ada958e51094db480eb2fa52964cdd0",
                "7bf71c67d8494a78977d659043284a52", "5f92953cb8414fc59de51d269443d0a9"};
        MyLogger.wlog().i(sql);
        List<Device> deviceList = getListDataByOriginalSql(sql, strings);
        return deviceList;
    }

    /**
     * 获取RGBW灯的主设备deviceId，没有主设备时返回传入的deviceId
     *
     * @param deviceId
     * @return
     */
    public String getRgbwMainDeviceId(String deviceId) {
        Device temp = null;
        Device device = getDevice(deviceId);
        // A row that isSkyRGBW accepts but whose type is not 19 is taken as a sub-device, and the
        // type-19 row at the same uid and extAddr is looked up.
        boolean isRgbwMain = ProductManage.isSkyRGBW(device);
        if (isRgbwMain && device.getDeviceType() != 19) {
            temp = getDeviceByExtAddrAndDeviceType(device.getUid(), device.getExtAddr(), 19);
        }
        // Example: RGBW sub-device "A" with a type-19 row "M" at its address returns "M"; with no
        // such row, or if "A" is not RGBW, "A" comes back.
        return temp != null ? temp.getDeviceId() : deviceId;
    }

    /**
     * 将指定房间下的设备更新到新的roomId
     */
    public void updateDeviceRoomToDefault(String roomId, String familyId) {
        // Every row in the old room is moved, whatever its uid; the familyId string itself is
        // written as the new roomId.
        String whereClause = String.format("%s= ?", "roomId");
        String[] selectionArgs = new String[]{roomId};
        ContentValues cv = new ContentValues();
        cv.put("roomId", familyId);
        super.updateColumn(cv, whereClause, selectionArgs);
    }

    public int selZigbeeLampCount(String familyId) {
        List<Device> devices = selZigbeeLampsDevices(familyId);
        // Same result as size(), since an empty list has size 0.
        if (!devices.isEmpty()) {
            return devices.size();
        }
        return 0;
    }

    public Device getDeviceByExtAddrAndDeviceType(String uid, String extAddr, int deviceType) {
        String Selection = String.format("%s= ? and %s = ? and %s = ?", "uid", "extAddr", "deviceType");
        String[] s = new String[]{uid, extAddr, deviceType + ""};
        return super.getData(Selection, s);
    }

    public List<Device> selZigbeeLampsDevices(String familyId) {
        List<Device> devices = new ArrayList<>();
        String types = DeviceUtil.getZigbeeLampsSQL();
        // The type column is written as device.deviceType with the table name spelled out; the
        // shared order by is added straight after the IN list.
        String columnString = String.format("%s.%s = ? AND %s.%s IN(%s)" + DeviceUtil.getOrderBySQL(),
                "userGatewayBind", "familyId", "device", "deviceType", types);
        String[] args = {familyId};
        List<Device> tempDevices = super.getListDataByMultiTable("userGatewayBind", "uid", "uid", columnString, args);
        List<String> deviceIds = new ArrayList<>();
        for (Device device : tempDevices) {
            // Keeps the first row of each deviceId that counts as a main device with mainness
            // false.
            if (ProductManage.isMultipleMainDevice(device, false) && !deviceIds.contains(device.getDeviceId())) {
                devices.add(device);
                deviceIds.add(device.getDeviceId());
            }
        }
        return devices;
    }

    public List<Device> getIRDeviceByDeviceId(String deviceId) {
        List<Device> devices = new ArrayList<>();
        Device device = getDevice(deviceId);
        // An unknown deviceId gives an empty list; otherwise every non-type-11 row at the same hub
        // address is returned, the device itself included if its type is not 11.
        return device != null ? getIRSunDeviceByExtAddr(device.getUid(), device.getExtAddr()) : devices;
    }

    public int selZigbeeLampCountByFamilyId(String familyId) {
        List<Device> devices = selZigbeeLamsDeviceByFamilyId(familyId);
        if (!devices.isEmpty()) {
            return devices.size();
        }
        return 0;
    }

    /**
     * 根据 familyId 找到所有灯类设备
     */
    public List<Device> selZigbeeLamsDeviceByFamilyId(String familyId) {
        // Lamp types are fixed here as 0, 1, 19 and 38.
        return getDevicesByFamilyIdWidthType(familyId, 0, 1, 19, 38);
    }

    /**
     * 通过家庭找对应家庭中的对应设备
     *
     * @param familyId    家庭
     * @param deviceTypes 设备类型集合
     */
    public List<Device> getDevicesByFamilyIdWidthType(String familyId, int... deviceTypes) {
        List<Device> devices = new ArrayList<>();
        if (deviceTypes != null && deviceTypes.length > 0) {
            int length = deviceTypes.length;
            StringBuffer typeSqls = new StringBuffer();
            // Builds the same comma list as getDevicesByDeviceType; for example 0, 1, 19, 38 gives
            // "0,1,19,38".
            for (int i = 0; i < length; i++) {
                if (i == length - 1) {
                    typeSqls.append(deviceTypes[i]);
                } else {
                    typeSqls.append(deviceTypes[i] + ",");
                }
            }
            String orderBySql = DeviceUtil.getOrderBySQL();

            // No second dedup pass here; the repeats are already removed inside
            // getDevicesByDeviceTypes.
            List<Device> tempDevices = getDevicesByDeviceTypes(familyId, typeSqls.toString(), orderBySql);
            devices = tempDevices;
        }
        return devices;
    }

    /**
     * 判断家庭是否添加了Device
     *
     * @return
     */
    public boolean isFamilyEmptyDevice(String familyId) {
        // An empty familyId counts as empty without querying.
        if (StringUtil.isEmpty(familyId)) {
            return true;
        }
        // Both delFlag checks must pass, so soft-deleted devices or hub bindings do not count.
        String sql = "select * from " + tableName + " inner join userGatewayBind " +
                "on device.uid = userGatewayBind.uid " +
                "where userGatewayBind.familyId = ? " +
                "and userGatewayBind.delFlag = 0 and device.delFlag = 0";
        List<Device> deviceList = super.getListDataByOriginalSql(sql, new String[]{familyId});
        return deviceList == null || deviceList.size() <= 0;
    }

    /**
     * 属于某一个家庭中的网关中，是否包含了此类型家居设备
     *
     * @param familyId
     * @return
     */
    public boolean hasDevice(String familyId, int... deviceType) {
        // A null array gives false; an empty array also gives false, because the type lookup
        // returns an empty list.
        if (StringUtil.isEmpty(familyId) || deviceType == null) {
            return false;
        }
        List<Device> devices = getDevicesByFamilyIdWidthType(familyId, deviceType);
        return !devices.isEmpty();
    }

    /**
     * 属于某一个网关中，是否包含了此类型家居设备
     *
     * @param uid
     * @return
     */
    public boolean isHubHasDevice(String uid, int... deviceType) {
        if (StringUtil.isEmpty(uid) || deviceType == null) {
            return false;
        }
        // With an empty array the IN list is empty, and getDevicesByUidsAndTypes then returns
        // nothing, so the result is false.
        int length = deviceType.length;
        StringBuffer typeSqls = new StringBuffer();
        for (int i = 0; i < length; i++) {
            if (i == length - 1) {
                typeSqls.append(deviceType[i]);
            } else {
                typeSqls.append(deviceType[i] + ",");
            }
        }
        // The uid is wrapped in single quotes so it can stand as a one-item IN list.
        List<Device> devices = getDevicesByUidsAndTypes("'" + uid + "'", typeSqls.toString(), "");
        return !devices.isEmpty();
    }


    /**
     * 根据网关列表获取相应设备
     *
     * @param uidsSql
     * @param deviceTypesSql
     * @return
     */
    public List<Device> getDevicesByUidsAndTypes(String uidsSql, String deviceTypesSql, String orderBySql) {
        List<Device> devices = new ArrayList<>();
        // Both lists are written into the SQL text; if either is empty the method returns an empty
        // list without querying.
        if (!TextUtils.isEmpty(uidsSql) && !TextUtils.isEmpty(deviceTypesSql)) {
            String selection = String.format("%s in (%s) and %s in (%s) ", "uid", uidsSql, "deviceType", deviceTypesSql);
            String finalSql = !TextUtils.isEmpty(orderBySql) ? selection + orderBySql : selection;
            // null selection arguments are passed because all values are already in the SQL text.
            List<Device> tempDevices = super.getListData(finalSql, null);
            devices = tempDevices;
        }
        return devices;
    }

    /**
     * 根据familyId返回所包含的WIFI设备，根据创建时间顺序排列
     *
     * @param familyId
     * @return
     */
    public List<Device> getWifiDevicesByFamilyId(String familyId, int... deviceType) {
        List<Device> devices = new ArrayList<>();
        // The hub list comes from FamilyManage.getFamilyHubWifiDeviceList(); familyId is used only
        // in the log line below.
        List<String> wifiDevices = FamilyManage.getFamilyHubWifiDeviceList();

        MyLogger.commLog().d("wifiDevices:" + wifiDevices + ",familyId:" + familyId);
        if (!wifiDevices.isEmpty()) {
            for (String uid : wifiDevices) {
                String whereClause = String.format("%s=? order by %s asc", "uid", "createTime");
                String[] selectionArgs = new String[]{uid};
                // Only the first given type is used; each hub's rows are sorted by createTime and
                // added after the previous hub's rows.
                if (deviceType != null && deviceType.length > 0) {
                    int deviceTypeTemp = deviceType[0];
                    whereClause = String.format("%s=? and %s= ? order by %s asc",
                            "uid", "deviceType", "createTime");
                    selectionArgs = new String[]{uid, deviceTypeTemp + ""};
                }
                List<Device> deviceList = super.getListData(whereClause, selectionArgs);
                devices.addAll(deviceList);
            }
        }
        return devices;
    }

    /**
     * 判断楼层下是否存在设备
     */
    public boolean hasDevices(Floor floor) {
        // A null floor or one without an id returns false without querying.
        if (floor == null || TextUtils.isEmpty(floor.getFloorId())) {
            return false;
        }
        // Devices are matched to the floor through their room; only room.delFlag is checked, not
        // the device's.
        String sql = "select * from device,room where device.roomId = room.roomId and room.floorId = ? and room.delFlag = 0";
        String[] selectionArgs = {floor.getFloorId()};
        List<Device> devices = super.getListDataByOriginalSql(sql, selectionArgs);
        int numbers = devices != null ? devices.size() : 0;
        return numbers > 0 ? true : false;
    }

    /**
     * 该设备是否可用于场景或执行器的绑定
     *
     * @param device
     * @return
     */
    public static boolean isDevicecanBind(Device device) {
        //情景面板不能用于绑定
        return device == null || !("81dc0561b6dc496781b6cf69971a96c8".equals(device.getModel()));
    }

    public boolean hasSecuritySensorDevices(String uidSqls) {
        // uidSqls is written into the SQL as-is and must be a ready, quoted uid list; the sensor
        // type list is fixed here.
        String selection = String.format("%s in (%s) and %s in (%s)", "uid", uidSqls, "deviceType", "46,47,48,49,26,55,27,25,54,56");
        return super.isDataExist(selection, null);
    }

}
