/*
 * Classifies gateways and devices into product families from a uid, a model string or an integer
 * device type, through one shared instance. Gateway models are looked up in a static in-memory
 * map, then the persistent gateway model cache, then the gateway table. A wifi flag is derived
 * from the model's prefix or the device description table, and many uid-based predicates reduce to
 * comparing that flag with 1, 2 or 3. Most other predicates compare fixed device-type integers or
 * model ids. The static helpers load devices through the shared device DAO when they are given ids
 * instead of objects.
 */
package com.zenlavex.homemate.core.product;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceQueryUnbind;
import com.zenlavex.homemate.bo.LinkageOutput;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.dao.CameraInfoDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceDescDao;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.sharedPreferences.GatewayModelCache;
import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 产品管理工具.获取产品型号，产品类型等。
 */
public class ProductManage {

    private static final String LOCK = "ProductManageLock";

    /**
     * Holder idiom: the instance is created the first time getInstance touches this nested class,
     * and the JVM's class-initialisation locking makes that creation happen once even under
     * concurrent first calls.
     */
    private static class InstanceHolder {
        private static final ProductManage instance = new ProductManage();
    }

    public static final ProductManage getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Static, so these caches are shared process-wide no matter how the instance is reached;
     * ConcurrentHashMap rejects null keys and values, which is why the writers check for empty
     * input before putting.
     */
    private static ConcurrentHashMap<String, String> sModelMap = new ConcurrentHashMap<String, String>();
    private static ConcurrentHashMap<String, Integer> sDeviceTypeMap = new ConcurrentHashMap<String, Integer>();
    /**
     * Consulted by getWifiFlag(String) before any model lookup; a non-null entry here overrides
     * whatever the model would give.
     */
    private static ConcurrentHashMap<String, Integer> sWifiFlags = new ConcurrentHashMap<String, Integer>();
    private CameraInfoDao mCameraInfoDao;
    private DeviceDao mDeviceDao;
    private DeviceDescDao mDeviceDescDao;

    /**
     * The camera-info and device-description DAOs are created per instance, while the device DAO
     * is the shared singleton; only one instance exists, so each is built once.
     */
    private ProductManage() {
        mCameraInfoDao = new CameraInfoDao();
        mDeviceDao = DeviceDao.getInstance();
        mDeviceDescDao = new DeviceDescDao();
    }

    /**
     * 保存uid和model的交叉索引。
     *
     * @param uid
     * @param model
     */
    public void saveModel(String uid, String model) {
        // Both values must be non-empty; the pair goes to the memory map and to the persistent
        // cache, so getModel can answer from either layer.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(model)) {
            sModelMap.put(uid, model);
            GatewayModelCache.saveGatewayModel(uid, model);
        }
    }

    /**
     * 获取网关型号，如：HUB001。
     *
     * @param uid 网关id
     * @return
     */
    public String getModel(String uid) {
        // Lookup order is memory map, then persistent cache, then gateway table; an empty uid
        // returns null, and a value found in the cache or table is not copied back into the memory
        // map, so every such miss reads storage again.
        String model = null;
        if (!TextUtils.isEmpty(uid)) {
            model = sModelMap.get(uid);
            if (TextUtils.isEmpty(model)) {
                model = GatewayModelCache.getGatewayModel(uid);
                if (TextUtils.isEmpty(model)) {
                    model = GatewayDao.getInstance().selModel(uid);
                }
            }
        }
        return model;
    }

    /**
     * 保存uid和deviceType的交叉索引。
     *
     * @param uid
     * @param deviceType
     */
    public void saveDeviceType(String uid, int deviceType) {
        // First write wins: once a uid has a type, later calls with a different type are ignored,
        // so a stale type sticks until the process ends.
        if (!StringUtil.isEmpty(uid) && !sDeviceTypeMap.containsKey(uid)) {
            sDeviceTypeMap.put(uid, deviceType);
        }
    }

    /**
     * 获取设备类型。
     *
     * @param uid 设备id
     *
     * @return -1: 未找到
     */
    public int getDeviceType(String uid) {
        // -1 means an empty uid, or no cached type and no wifi device row for the uid.
        int deviceType = -1;
        if (!StringUtil.isEmpty(uid)) {
            boolean needSearchDB = true;
            // The null check after containsKey guards the window where another thread could remove
            // the entry between the two calls.
            if (sDeviceTypeMap.containsKey(uid)) {
                Integer integer = sDeviceTypeMap.get(uid);
                if (integer != null) {
                    deviceType = integer;
                    needSearchDB = false;
                }
            }
            if (needSearchDB) {
                // The type read from the database is returned but not stored in sDeviceTypeMap, so
                // repeated lookups for the same uid keep querying.
                Device device = mDeviceDao.getWifiDeviceByUid(uid);
                if (device != null) {
                    deviceType = device.getDeviceType();
                }
            }
        }
        return deviceType;
    }

    /**
     * 获取网关产品软件版本。
     *
     * @param uid 网关id
     * @return
     */
    public String getSoftWareVersion(String uid) {
        String softWareVersion = null;
        if (!TextUtils.isEmpty(uid)) {
            // No caching here: each call reads the gateway table, and an empty uid gives null
            // without a query.
            softWareVersion = GatewayDao.getInstance().selSoftwareVersion(uid);
        }
        return softWareVersion;
    }

    /**
     * 获取网关的wifi标识。
     *
     * @param uid 网关id
     *
     * @return -1 Invalid uid
     */
    public int getWifiFlag(String uid) {
        //如果uid是空，则直接返回无效。
        if (TextUtils.isEmpty(uid)) {
            return -1;
        }
        // A cached flag returns at once; otherwise the flag comes from the gateway model, e.g. a
        // uid whose stored model is "HUB001" yields 3.
        int wifiFlag = -1;
        //如果缓存中有，则直接返回缓存。
        if (sWifiFlags.containsKey(uid)) {
            Integer value = sWifiFlags.get(uid);
            if (value != null) {
                wifiFlag = value;
                return wifiFlag;
            }
        }
        String model = getModel(uid);
        wifiFlag = getWifiFlagByModel(model);
        return wifiFlag;
    }

    /**
     * 获取网关的wifi标识，按uid获取不到时再按型号获取。
     *
     * @param uid   网关id
     * @param model
     *
     * @return -1无效
     */
    public int getWifiFlag(String uid, String model) {
        // Falls back to the caller's model only when the uid route gives -1, for instance an empty
        // uid or a gateway with no stored model anywhere.
        int wifiFlag = getWifiFlag(uid);

        if (wifiFlag == -1) {
            wifiFlag = getWifiFlagByModel(model);
        }
        return wifiFlag;
    }

    /**
     * 根据型号获取wifi标识。
     *
     * @param model 型号
     *
     * @return 3: HUB开头, 2: VIH开头, 1: E10/SOC/CLH开头, 其余从设备描述表中查询, -1无效
     */
    public int getWifiFlagByModel(String model) {
        if (TextUtils.isEmpty(model)) {
            MyLogger.commLog().e("getWifiFlagByModel()-Could not get wifiFlag by " + model);
            return -1;
        }
        int wifiFlag = -1;
        // Prefix tests are case-insensitive because the model is uppercased before indexOf(...) ==
        // 0; e.g. "vih123" becomes "VIH123" and gives 2. The checks run in order, so the first
        // matching prefix decides.
        String upperModel = model.toUpperCase();
        if (upperModel.indexOf("Hub".toUpperCase()) == 0) {
            wifiFlag = 3;
        } else if (upperModel.indexOf("VIH".toUpperCase()) == 0) {
            wifiFlag = 2;
        } else if (upperModel.indexOf("E10".toUpperCase()) == 0
                || upperModel.indexOf("SOC".toUpperCase()) == 0
                || upperModel.indexOf("CLH".toUpperCase()) == 0) {
            wifiFlag = 1;
        } else if (mDeviceDescDao != null) {
            // Models with none of the known prefixes are looked up in the device description table
            // using the original, not uppercased, model string.
            wifiFlag = mDeviceDescDao.selWifiFlag(model);
        }
        return wifiFlag;
    }

    /**
     * 判断产品类型
     *
     * @param uid 网关id
     *
     * @return true: wifiFlag为2或3。
     */
    public boolean isVicenter300(String uid) {
        boolean isVicenter300 = false;
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // The gateway model is resolved first so getWifiFlag(uid, model) still has a model to try
        // if the uid route fails; true for flag 2 or 3.
        String model = getModel(uid);
        int wifiFlag = getWifiFlag(uid, model);
        isVicenter300 = wifiFlag == 2 || wifiFlag == 3;
        return isVicenter300;
    }

    public boolean isVicenter300Hub(String uid, String model) {
        // Unlike the two-argument isVicenter300, an empty uid short-circuits to false here even
        // when a usable model is passed.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        int wifiFlag = getWifiFlag(uid, model);
        // Only flag 2 counts here, so a gateway with flag 3 passes isVicenter300 but not this
        // check.
        return wifiFlag == 2;
    }

    public boolean isVicenter300(String uid, String model) {
        // No uid guard: with an empty uid getWifiFlag(uid) returns -1 and the decision rests
        // entirely on the given model.
        int wifiFlag = getWifiFlag(uid, model);
        return wifiFlag == 2 || wifiFlag == 3;
    }

    public boolean isVicenter300ByDeviceType(int deviceType) {
        // Pure integer test with no lookup; types 44 and 45 are the only matches.
        return deviceType == 44 || deviceType == 45;
    }


    public static boolean isDriftCamera(Device device) {
        if (device != null) {
            // The model is tested against both camera model rules; a null device or null model
            // gives false.
            return isXiaoOuCamera(device.getModel()) || isCradleCamera(device.getModel());
        }
        return false;
    }

    /**
     * 判断是不是P2P摄像头（uid以VIEW开头）
     *
     * @param uid 网关id
     *
     * @return true:是P2P摄像头
     */
    public boolean isP2pCamear(String uid) {
        boolean isCamera = false;
        if (!TextUtils.isEmpty(uid)) {
            // Case-sensitive prefix test on the uid itself; no database is consulted.
            isCamera = uid.startsWith("VIEW");
        }
        return isCamera;
    }

    /**
     * 判断是不是530摄像头。
     *
     * @param device
     *
     * @return true : device对象代表530摄像头
     */
    public boolean isCamera530(Device device) {
        if (device != null) {
            int deviceType = device.getDeviceType();
            return isCamera530(device.getUid(), deviceType);
        }
        return false;
    }

    public boolean isCamera530(String uid, int deviceType) {
        // Only type 14 triggers a camera-info lookup; the result is true when a stored record
        // exists and its type is 0, and false when no record exists.
        if (deviceType == 14) {
            CameraInfo cameraInfo = mCameraInfoDao.selCameraInfoByDeviceId(uid);
            if (cameraInfo != null) {
                return cameraInfo.getType() == 0;
            }
        }
        return false;
    }

    /**
     * 判断是不是单品。
     *
     * @param uid 设备id
     *
     * @return true : 单品
     */
    private boolean isWifiDevice(String uid, int deviceType) {
        // Listed device types decide directly without any lookup, e.g. type 30 gives true and type
        // 14 gives false; any unlisted type falls through to the uid's wifi flag and counts only
        // when that flag is 1.
        boolean isDevice = true;
        //COCO
        if (deviceType == 43) {
            isDevice = true;
        } else if (deviceType == 52) {
            //CLH
            isDevice = true;
        } else if (deviceType == 29) {
            //S20
            isDevice = true;
        } else if (deviceType == 31) {
            isDevice = true;
        } else if (deviceType == 30) {
            //allone
            isDevice = true;
        } else if (deviceType == 67) {
            //RF DEVICE
            isDevice = true;
        } else if (deviceType == 14) {
            //内置wifi 摄像头（530）
            isDevice = false;
        } else if (deviceType == 57 || deviceType == 66 || deviceType == 65) {
            //背景音乐等
            return true;
        } else {
            // Reached only for unlisted types, so a uid with unknown model and no cached flag
            // yields -1 and therefore false.
            int wifiFlag = getWifiFlag(uid);
            isDevice = wifiFlag == 1;
        }
        return isDevice;
    }

    /**
     * 判断是不是WiFi设备。
     *
     * @param deviceQueryUnbind 未绑定设备的查询结果
     *
     * @return true: WiFi设备。
     */
    public boolean isWifiDevice(DeviceQueryUnbind deviceQueryUnbind) {
        if (deviceQueryUnbind != null) {
            String model = deviceQueryUnbind.getModel();
            // Anything whose flag is not 2 or 3 counts as a wifi device, including flag -1 when
            // neither uid nor model resolves.
            return !isVicenter300(deviceQueryUnbind.getUid(), model);
        }
        return false;
    }

    /**
     * 判断是不是WiFi设备。
     *
     * @param device
     *
     * @return true: WiFi设备。
     */
    public boolean isWifiDevice(Device device) {
        if (device != null && device.getUid() != null) {
            // Checks run in order: allone or RF hub devices and their children, then the wifi
            // curtain model list, and only then the type-based rule.
            if (isAllonOrRfHubDevice(device)) {
                return true;
            }
            if (isWifiCurtain(device)) {
                return true;
            }
            return isWifiDevice(device.getUid(), device.getDeviceType());
        }
        return false;
    }

    /**
     * 根据型号判断是不是wifi设备。
     *
     * @param model
     *
     * @return true: WiFi设备。
     */
    public boolean isWifiDeviceByModel(String model) {
        // Only flag 1 qualifies; -1 from an empty or unknown model gives false.
        int wifiFlag = getWifiFlagByModel(model);
        return wifiFlag == 1;
    }

    /**
     * 根据uid判断是不是wifi设备。
     *
     * @param uid
     *
     * @return true: WiFi设备。
     */
    public boolean isWifiDeviceByUid(String uid) {
        if (StringUtil.isEmpty(uid)) {
            return false;
        }
        // A resolvable wifi flag decides on its own; only when it is -1 does the device type take
        // over, e.g. flag -1 with a stored type 43 returns true through the type list.
        int wifiFlag = getWifiFlag(uid);
        if (wifiFlag == -1) {
            int deviceType = getDeviceType(uid);
            if (deviceType != -1) {
                return isWifiDevice(uid, deviceType);
            }
            // Neither flag nor type could be found, so the uid is treated as not a wifi device.
            return false;
        } else {
            return wifiFlag == 1;
        }
    }

    /**
     * 判断是不是WiFi开关(Only It Support On/Off)。
     *
     * @param device
     *
     * @return true : WiFi开关。
     */
    public boolean isWifiOnOffDevice(Device device) {
        if (device != null) {
            return isWifiOnOffDevice(device.getDeviceType());
        }
        return false;
    }

    /**
     * 判断是不是WiFi开关(Only It Support On/Off)。
     *
     * @param deviceType
     *
     * @return true : WiFi开关。
     */
    public boolean isWifiOnOffDevice(int deviceType) {
        // Only types 43 and 29 are treated as on/off-only switches; both are also listed as single
        // wifi devices in the private type rule.
        return (deviceType == 43 || deviceType == 29);
    }

    public boolean isCOCO(Device device) {
        if (device != null) {
            return isCOCO(device.getDeviceType());
        }
        return false;
    }

    public boolean isCOCO(int deviceType) {
        return deviceType == 43;
    }

    public boolean isS20(Device device) {
        if (device != null) {
            return isS20(device.getDeviceType());
        }
        return false;
    }

    public boolean isS20(int deviceType) {
        return deviceType == 29;
    }

    public boolean isCo(String model) {
        // Either the model id or the literal model name matches, compared case-insensitively; the
        // same id is also checked by isZenlavexCoSensor, which compares case-sensitively.
        return model != null && (model.equalsIgnoreCase("33abb25852a6470d81143696b4ed9294") || model.equalsIgnoreCase("SC10W"));
    }

    public boolean isMethanal(String model) {
        return model != null && (model.equalsIgnoreCase("740ea51b9b014df68850f61843f8818b") || model.equalsIgnoreCase("SH10W"));
    }

    public boolean isS20orS25(Device device) {
        if (device != null) {
            return isS20orS25(device.getModel());
        }
        return false;
    }

    public boolean isS20orS25(String model) {
        // Exact, case-sensitive comparison against two ids; the first of them is also accepted by
        // isS20(String).
        return model != null && (!StringUtil.isEmpty(model)) && (model.equals("56d124ba95474fc98aafdb830e933789") || model.equals("f8b11bed724647e98bd07a66dca6d5b6"));
    }

    public boolean isS20(String model) {
        // Case-sensitive "SOC001" prefix or one exact id; a null or empty model gives false.
        return !StringUtil.isEmpty(model) && (model.indexOf("SOC001") == 0
                || model.equals("56d124ba95474fc98aafdb830e933789"));
    }

    /**
     * 是否是HUB（wifiFlag为3）
     *
     * @param uid   uid
     * @param model 型号
     */
    public boolean isHub(String uid, String model) {
        int wifiFlag = getWifiFlag(uid, model);

        // The log line is emitted on every call, including when the flag is -1.
        MyLogger.commLog().d("uid:" + uid + ",model:" + model + ",wifiFlag" + ProductTypeNames.describeProductType(wifiFlag));


        // True only for flag 3, which getWifiFlagByModel assigns to models starting with "HUB".
        return wifiFlag == 3;
    }


    /**
     * 是否是music
     *
     * @param uid
     *
     * @return
     */
    public boolean isBackMusic(String uid) {
        // Re-fetches the shared DAO if the field was cleared, so the lookup below never runs on
        // null.
        if (mDeviceDao == null) {
            mDeviceDao = DeviceDao.getInstance();
        }
        // The answer is simply whether the DAO returns a type-57 device for this uid.
        Device device = mDeviceDao.getDeviceByTypeAndIr(57, uid);
        return device != null;
    }

    /**
     * 是否是music
     *
     * @param device
     *
     * @return
     */
    public boolean isBackMusic(Device device) {
        if (device != null) {
            return device.getDeviceType() == 57;
        }
        return false;
    }

    /**
     * 判断是不是灯类设备
     *
     * @param deviceType
     *
     * @return
     */
    public boolean isLight(int deviceType) {
        boolean isLigth = false;
        // Types 0, 1, 19, 38 and 102 fall through to the same branch; every other type keeps
        // false.
        switch (deviceType) {
            case 0:
            case 1:
            case 19:
            case 38:
            case 102:
                isLigth = true;
                break;
        }
        return isLigth;
    }

    public boolean isAoKe(String model) {
        if (model != null) {
            // Case-insensitive match against a single model id; null gives false.
            return model.equalsIgnoreCase("68bb3f1a74284e2189227bc0259d3363");
        }
        return false;
    }

    public boolean isOuJia(String model) {
        if (model != null) {
            return model.equalsIgnoreCase("5e9ccae98b1b47f6935072d8c6e36be3");
        }
        return false;
    }

    public boolean isBanghe(String model) {
        if (model != null) {
            return model.equalsIgnoreCase("de55d589998440e98e86088b10a7f282");
        }
        return false;
    }

    public boolean isLiangBa(String model) {
        // Matches either the model id or the literal "SW50", ignoring case.
        return model != null && (model.equalsIgnoreCase("d4c7d528472e46edb694289300fa6fbb") || model.equalsIgnoreCase("SW50"));
    }


    /**
     * 判断是不是CLH设备。
     *
     * @param deviceType 设备类型
     *
     * @return true : CLH
     */
    public boolean isCLH(int deviceType) {
        return deviceType == 52;
    }

    /**
     * 判断是不是COCO设备。
     *
     * @param model 设备型号。
     *
     * @return true : COCO。
     */
    public boolean isZenlavexCOCO(String model) {
        // Exact id or a case-sensitive "E10" prefix; the prefix rule mirrors the wifi flag 1
        // prefix in getWifiFlagByModel.
        return model != null && !StringUtil.isEmpty(model) && ("2a9131f335684966a86c54ca784520d7".equals(model) || model.startsWith("E10"));
    }

    public boolean isZenlavexCOCO(Device device) {
        if (device != null) {
            return isZenlavexCOCO(device.getModel());
        }
        return false;
    }


    public boolean isMaiRun(String model) {
        return model != null && (model.equalsIgnoreCase("6c1f4ae70bfa495c902204ab7b6dab0d") || model.equalsIgnoreCase("MR150"));
    }

    /**
     * 判断设备型号是否是allone
     *
     * @return
     */
    public boolean isAllone(String model) {
        if (model != null) {
            // Accepts the allone model id or "CT10", ignoring case; the same id marks allone
            // children in isAlloneSunDevice.
            return model.equalsIgnoreCase("ffd65d82eae248a8a8bc08a2cb688a2b") || model.equalsIgnoreCase("CT10");
        }
        return false;
    }


    /**
     * 判断是不是s31智能插座。
     *
     * @param device 设备对象。
     *
     * @return
     */
    public boolean isS31(Device device) {
        if (device != null) {
            return isS31(device.getModel());
        }
        return false;
    }

    /**
     * 是否为s31的智能插座
     *
     * @param model 型号。
     *
     * @return true: S31
     */
    public boolean isS31(String model) {
        // Case-sensitive match on the id only; isS31SmartSocket also accepts the literal "S31" and
        // ignores case.
        if (model != null && !StringUtil.isEmpty(model) && model.equals("e08553a4ac694effbee945307655d9dc")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是FD-12GKW型号的智能插座。
     *
     * @param model 型号。
     *
     * @return true: 是
     */
    public boolean isXiaoESmartSocket(String model) {
        // Literal model name or model id, both case-insensitive.
        return model != null && (model.equalsIgnoreCase("FD-12GKW") || model.equalsIgnoreCase("8ba8a22d4abd48c69fb4266ae1dcf146"));
    }

    /**
     * 是否为s31智能插座
     *
     * @param model 型号
     */
    public boolean isS31SmartSocket(String model) {
        return model != null && (model.equalsIgnoreCase("S31") || model.equalsIgnoreCase("e08553a4ac694effbee945307655d9dc"));
    }


    /**
     * 是否是WFG-1型号的智能插座
     *
     * @param model 型号
     *
     * @return true: 是
     */
    public boolean isYDSmartSocket(String model) {
        // The first two alternatives ignore case, but "SOC002" must match exactly.
        return model != null && (model.equalsIgnoreCase("WFG-1") || model.equalsIgnoreCase("9cddfe4851ee47348e6e2df06fb9e945")
                || model.equals("SOC002"));
    }

    /**
     * 是否是WFU-3型号的智能插座
     *
     * @return true: 是
     */
    public boolean isYDSmartSocket_S31(String model) {
        return model != null && (model.equalsIgnoreCase("WFU-3") || model.equalsIgnoreCase("46e8c4e5595546268d2d7fed853bf085"));
    }

    /**
     * 判断是不是S30智能插座。
     *
     * @param device 设备对象。
     *
     * @return
     */

    public boolean isS30(Device device) {
        if (device != null && device.getModel() != null) {
            // Case-insensitive comparison on one id; a device with a null model gives false.
            if (device.getModel().equalsIgnoreCase("62f1da0474434509923b2dc947a0f14c")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是不是带功率计量的插座模块。
     *
     * @param device 设备对象。
     *
     * @return
     */
    public boolean isSockeUsMeasure(Device device) {
        if (device != null && device.getModel() != null) {
            // Single id, case-insensitive; this is one of the three models isSocketWithPower
            // accepts.
            if (device.getModel().equalsIgnoreCase("b0032863607d4dac80809d39ce36261e")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是wifi窗帘
     *
     * @param device
     *
     * @return
     */
    public boolean isWifiCurtain(Device device) {
        if (device != null) {
            String model = device.getModel();
            // Case-sensitive match on five ids; the same list appears in isWifiCurtain(String), so
            // a new curtain model must be added to both.
            if ("cbf2ad4b5fd24f568ecabec7f07b0531".equals(model) ||
                    "41654594ee0a44838e94c1818d3f564b".equals(model) ||
                    "5ada958e51094db480eb2fa52964cdd0".equals(model) ||
                    "7bf71c67d8494a78977d659043284a52".equals(model) ||
                    "5f92953cb8414fc59de51d269443d0a9".equals(model)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 是否是Q7
     *
     * @return true：是
     */
    public static boolean isWaterQ7(Device device) {
        // The constant is the receiver, so a null model just gives false.
        return device != null && "fd3da8115bc3465aa6282e1f3f220b1c".equalsIgnoreCase(device.getModel());
    }

    /**
     * 是否是P3
     *
     * @return true：是
     */
    public static boolean isWaterP3(Device device) {
        return device != null && "847d7a23c3234e978e57e446d7bf917d".equalsIgnoreCase(device.getModel());
    }

    /**
     * 是否是9113门锁
     *
     * @return true：是
     */
    public static boolean is9113Lock(Device device) {
        // This id is also in the isBLLock list, so such a device is a smart lock too.
        return device != null && "444d25f1e5824f0e949339e2bb8b9da0".equals(device.getModel());
    }

    /**
     * 判断是不是CO传感器
     *
     * @param device 设备对象。
     *
     * @return true：是
     */
    public static boolean isZenlavexCoSensor(Device device) {
        if (device != null) {
            // Exact, case-sensitive comparison; isCo matches the same id ignoring case.
            return "33abb25852a6470d81143696b4ed9294".equals(device.getModel());
        }
        return false;
    }

    /**
     * 判断是不是甲醛传感器
     *
     * @param device 设备对象。
     *
     * @return true：是
     */
    public static boolean isZenlavexFormalinSensor(Device device) {
        if (device != null) {
            return "740ea51b9b014df68850f61843f8818b".equals(device.getModel());
        }
        return false;
    }

    public static boolean isHeimanSensor(Device device) {
        boolean isHeimanSensor = false;
        if (device != null) {
            String model = device.getModel();
            if (model == null) return false;
            // Exact, case-sensitive membership test over six ids.
            if (model.equals("1ccaa94c49a84abaa9e38687913947ba") ||
                    model.equals("d0e857bfd54f4a12816295db3945a421") ||
                    model.equals("987b1869e4944218aa0034750d4ac585") ||
                    model.equals("b467083cfc864f5e826459e5d8ea6079") ||
                    model.equals("b5db59bfd81e4f1f95dc57fdbba17931") ||
                    model.equals("2f077707a13f4120846e0775df7e2efe")) {
                isHeimanSensor = true;
            }
        }
        return isHeimanSensor;
    }


    /**
     * 是否是支持百分比控制的窗帘类型
     *
     * @param deviceType
     *
     * @return
     */
    public static boolean isCurtainPercent(int deviceType) {
        // Types 34, 35 and 4 are the percentage-capable curtain types.
        return deviceType == 34 || deviceType == 35 || deviceType == 4;
    }

    /**
     * 判断设备是否是门磁类设备
     *
     * @param deviceType
     *
     * @return
     */
    public static boolean isMagnetic(int deviceType) {
        boolean isMagnetic = false;
        // Types 46 to 49 share one branch; any other type leaves the flag false.
        switch (deviceType) {
            case 46:
            case 48:
            case 47:
            case 49:
                isMagnetic = true;
                break;
        }
        return isMagnetic;
    }


    /**
     * Sky单灯(Not RGBW)
     */
    public static boolean isSkySingleLight(Device device) {
        if (device == null) {
            return false;
        }
        // Any of four ids, ignoring case; the RGBW id is deliberately not in this list.
        if (device.getModel() != null && (device.getModel().equalsIgnoreCase("cdf36cb86b964b47855f0c188d79dbdf") ||
                device.getModel().equalsIgnoreCase("1f7c51362dee4578bca9bd53d64a06fd") ||
                device.getModel().equalsIgnoreCase("a9259fc37aad447ea6633a23f07bec7b") ||
                device.getModel().equalsIgnoreCase("68c8441256624539bb71c10e0b8a0402"))) {
            return true;
        }
        return false;
    }

    /**
     * Sky彩灯。
     *
     * @param device
     *
     * @return
     */
    public static boolean isSkyRGBW(Device device) {
        if (device == null) {
            return false;
        }
        if (device.getModel() != null && device.getModel().equalsIgnoreCase("e1b7b3a1a82b4beda41481a3943d941d")) {
            return true;
        }
        return false;
    }

    /**
     * Sky彩灯。
     *
     * @param uid 设备id
     *
     * @return
     */
    public static boolean isSkyRGBW(String uid) {
        // Loads the device by uid through the shared DAO; a missing device reaches
        // isSkyRGBW(Device) as null and gives false.
        Device device = DeviceDao.getInstance().getDevice(uid);
        return isSkyRGBW(device);
    }


    /**
     * Sky彩灯。
     *
     * @param modelId 模型id
     *
     * @return true Sky RGBW
     */
    public static boolean isSkyRGBWByModelId(String modelId) {
        if ("e1b7b3a1a82b4beda41481a3943d941d".equalsIgnoreCase(modelId)) {
            return true;
        }
        return false;
    }

    /**
     * 彩光-W
     *
     * @param device
     *
     * @return
     */
    public static boolean isSkyRGBW_WDevice(Device device) {
        // The RGBW model with any type except 19; isSkyRGBW handles null first, so getDeviceType
        // is never called on null.
        if (isSkyRGBW(device)
                && device.getDeviceType() != 19) {
            return true;
        }
        return false;
    }

    /**
     * 彩光-W
     *
     * @param modelId    modelId。
     * @param deviceType 设备类型。
     *
     * @return
     */
    public static boolean isSkyRGBW_WDevice(String modelId, int deviceType) {
        // Same rule as the Device overload, but from raw values without a database lookup.
        if (isSkyRGBWByModelId(modelId)
                && deviceType != 19) {
            return true;
        }
        return false;
    }


    /**
     * 设备是否是allone
     *
     * @param device
     *
     * @return
     */
    public static boolean isAllonDevice(Device device) {

        // Type 30 counts on its own; otherwise the device may still be an allone child.
        if (device != null && device.getDeviceType() == 30) {
            return true;
        }

        return isAlloneSunDevice(device);
    }

    /**
     * 是否是allone或RF设备（含子设备）
     *
     * @param device
     *
     * @return
     */
    public static boolean isAllonOrRfHubDevice(Device device) {
        // Covers allone main devices, allone children, RF main devices (type 67) and RF children.
        return isAllonDevice(device) || isRFDevice(device);
    }

    /**
     * 是否是allone或RF子设备
     *
     * @param device
     *
     * @return
     */
    public static boolean isAlloneOrRfHubSunDevice(Device device) {
        // Unlike isAllonOrRfHubDevice, main devices are excluded because both child checks reject
        // the main type.
        if (device != null && isRFSonDevice(device)) {
            return true;
        }
        return isAlloneSunDevice(device);
    }

    /**
     * 设备是否是allone子设备
     *
     * @param device
     *
     * @return
     */
    public static boolean isAlloneSunDevice(Device device) {
        if (device != null && device.getModel() != null) {
            //allone子设备
            if (device.getModel().equalsIgnoreCase("ffd65d82eae248a8a8bc08a2cb688a2b") &&
                    device.getAppDeviceId() == 65533 && device.getDeviceType() != 30) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是allone自学习子设备
     *
     * @param device
     *
     * @return
     */
    public static boolean isAlloneLearnDevice(Device device) {
        boolean isAlloneLearnDevice = false;
        if (device == null) {
            return false;
        }
        // A learned child is an allone child whose company field is "-1", ignoring case.
        isAlloneLearnDevice = isAlloneSunDevice(device) && "-1".equalsIgnoreCase(device.getCompany());
        return isAlloneLearnDevice;
    }

    /**
     * 是否是RF设备（含子设备）
     *
     * @param device
     *
     * @return
     */
    public static boolean isRFDevice(Device device) {
        // Type 67 counts on its own; otherwise the RF child rule decides.
        if (device != null && device.getDeviceType() == 67) {
            return true;
        }
        return isRFSonDevice(device);
    }

    /**
     * 是否是RF子设备
     *
     * @param device
     *
     * @return
     */
    public static boolean isRFSonDevice(Device device) {
        if (device != null && device.getModel() != null) {
            //RF子设备
            if (device.getModel().equalsIgnoreCase("32bede904a0f4b7a90f3d034e26fefb3") &&
                    device.getAppDeviceId() == 65533 && device.getDeviceType() != 67) {
                return true;
            }
        }
        return false;
    }

    /**
     * RF子设备中排除部分设备类型
     *
     * @param device
     *
     * @return
     */
    public static boolean isRFSonExcludeDeviceType(Device device) {
        if (device != null) {
            int deviceType = device.getDeviceType();
            // RF children pass unless their type is one of eight excluded types; e.g. a type-5
            // child gives false.
            if (isRFSonDevice(device) &&
                    deviceType != 52 &&
                    deviceType != 58 &&
                    deviceType != 7 &&
                    deviceType != 5 &&
                    deviceType != 6 &&
                    deviceType != 59 &&
                    deviceType != 32 &&
                    deviceType != 60) {
                return true;
            }
        }
        return false;
    }

    /**
     * RF子设备，排除部分设备类型
     *
     * @param device
     *
     * @return
     */
    public static boolean isRFSonExcludeRemote(Device device) {
        if (device != null) {
            int deviceType = device.getDeviceType();
            // Repeats the RF child conditions inline and excludes seven types, the same set as
            // isRFSonExcludeDeviceType minus 52, so a type-52 RF child passes here but not there.
            if (device.getModel() != null && device.getModel().equalsIgnoreCase("32bede904a0f4b7a90f3d034e26fefb3") &&
                    device.getAppDeviceId() == 65533 && deviceType != 67
                    && deviceType != 32
                    && deviceType != 5
                    && deviceType != 6
                    && deviceType != 58
                    && deviceType != 59
                    && deviceType != 7
                    && deviceType != 60) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断设备类型是否可以报警
     *
     * @param deviceType 设备类型
     * @param otherType  关联的设备类型
     *
     * @return true：可以报警
     */
    public boolean canWarning(int deviceType, int otherType) {
        // Five types can alert directly; type 93 depends on the linked type. E.g. canWarning(55,
        // 0) is true, but canWarning(93, 55) is false because 55 is not in the linked list.
        if (deviceType == 25 ||
                deviceType == 27 ||
                deviceType == 54 ||
                deviceType == 55 ||
                deviceType == 56) {
            return true;
        } else if (deviceType == 93) {
            if (otherType == 25
                    || otherType == 27
                    || otherType == 54
                    || otherType == 56
                    || otherType == 95) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是wifi窗帘
     *
     * @return
     */
    public static boolean isWifiCurtain(String model) {
        // Null or empty model gives false before the five-id comparison.
        if (StringUtil.isEmpty(model)) {
            return false;
        }
        return "cbf2ad4b5fd24f568ecabec7f07b0531".equals(model) ||
                "41654594ee0a44838e94c1818d3f564b".equals(model) ||
                "5ada958e51094db480eb2fa52964cdd0".equals(model) ||
                "7bf71c67d8494a78977d659043284a52".equals(model) ||
                "5f92953cb8414fc59de51d269443d0a9".equals(model);
    }

    /**
     * 是否是型号以HUB1或VIH1开头的网关
     *
     * @param context
     * @param gatewayId
     *
     * @return
     */
    public static boolean isUmberHub(Context context, String gatewayId) {
        boolean isSmartHub = false;
        // The model is fetched before gatewayId is checked; getModel returns null for an empty
        // uid, so the combined check below still returns false.
        String model = ProductManage.getInstance().getModel(gatewayId);
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(gatewayId)) {
            isSmartHub = false;
        } else {
            model = model.toUpperCase();
            String hubUpperCase = "HUB1".toUpperCase();
            String vihUpperCase = "VIH1".toUpperCase();
            // Prefix match after uppercasing, e.g. "hub100" gives true while "HUB001" gives false
            // because it starts with "HUB0".
            if (model.indexOf(hubUpperCase) == 0 || model.indexOf(vihUpperCase) == 0) {
                isSmartHub = true;
            }
        }
        return isSmartHub;
    }

    /**
     * 是否是带功率统计的插座
     *
     * @param device 设备对象。
     *
     * @return
     */
    public static boolean isSocketWithPower(Device device) {
        boolean hasPower = false;
        // True when any of the three socket checks matches; each handles a null device.
        if (getInstance().isS31(device) ||
                getInstance().isS30(device) ||
                getInstance().isSockeUsMeasure(device)) {
            hasPower = true;
        }
        return hasPower;
    }

    /**
     * vrv空调
     *
     * @param device 设备对象。
     *
     * @return
     */
    public static boolean isVrvAc(Device device) {
        if (device == null) {
            return false;
        }
        return isVrvAcByModol(device.getModel());
    }

    public static boolean isVrvAcByModol(String model) {
        boolean isVrv = false;
        // Null or empty model returns false; otherwise one exact, case-sensitive id decides.
        if (model == null || StringUtil.isEmpty(model)) {
            return false;
        }
        if (model.equals("bf571aa9578d4e2d8519096ecd24085e")) {
            isVrv = true;
        }
        return isVrv;
    }


    public static boolean isStickers(String model) {
        // Three ids, ignoring case.
        return model != null && (model.equalsIgnoreCase("3c4e4fc81ed442efaf69353effcdfc5f")
                || model.equalsIgnoreCase("51725b7bcba945c8a595b325127461e9")
                || model.equalsIgnoreCase("ff79f9de706240269103bb6314eb2e7e"));
    }

    public static boolean isTuoBangLight(String model) {
        // Eight ids compared case-insensitively, after an empty check.
        return !StringUtil.isEmpty(model) && (model.equalsIgnoreCase("8bfb12adf2384c56b3d666d681d7091f")
                || model.equalsIgnoreCase("8c49c8abbef348b195de4cfd2f0c0a1d")
                || model.equalsIgnoreCase("96537c9bdd57433c8659109b65981f77")
                || model.equalsIgnoreCase("21a3ec6de9b54fa59a4ff834d882a130")
                || model.equalsIgnoreCase("85d0b6cd5cbc45cfb315ac9795a8f666")
                || model.equalsIgnoreCase("3f13b0229b684c7bb30a265c9b4d54be")
                || model.equalsIgnoreCase("19fde4d22caf4c6f9ca4b85123695a28")
                || model.equalsIgnoreCase("cdec734fd8694ea8875876ddcc3b3f0f"));
    }

    /**
     * 是否是同一个Allone Pro的子设备
     *
     * @param sourceOutput
     * @param targetOutput
     *
     * @return
     */
    public static boolean isSameAlloneProSunDevice(LinkageOutput sourceOutput, LinkageOutput targetOutput) {

        if (sourceOutput != null && targetOutput != null) {
            // Passing the RF model id makes the comparison treat type 67 as the main type.
            return isSameAlloneOrAlloneProSunDevice(sourceOutput.getDeviceId(), targetOutput.getDeviceId()
                    , "32bede904a0f4b7a90f3d034e26fefb3");
        }
        return false;
    }

    public static boolean isSameAlloneProSunDevice(SceneBind sourceBind, SceneBind targetBind) {

        if (sourceBind != null && targetBind != null) {
            return isSameAlloneOrAlloneProSunDevice(sourceBind.getDeviceId(), targetBind.getDeviceId()
                    , "32bede904a0f4b7a90f3d034e26fefb3");
        }
        return false;
    }

    /**
     * 是否是同一个Allone
     *
     * @param sourceOutput
     * @param targetOutput
     *
     * @return
     */
    public static boolean isSameAlloneSunDevice(LinkageOutput sourceOutput, LinkageOutput targetOutput) {
        if (sourceOutput != null && targetOutput != null) {
            // Passing the allone model id keeps the main type at 30.
            return isSameAlloneOrAlloneProSunDevice(sourceOutput.getDeviceId(), targetOutput.getDeviceId(), "ffd65d82eae248a8a8bc08a2cb688a2b");
        }
        return false;
    }

    public static boolean isSameAlloneSunDevice(SceneBind sourceBind, SceneBind targetBind) {
        if (sourceBind != null && targetBind != null) {
            return isSameAlloneOrAlloneProSunDevice(sourceBind.getDeviceId(), targetBind.getDeviceId(), "ffd65d82eae248a8a8bc08a2cb688a2b");
        }
        return false;
    }

    /**
     * 根据Model 和 DeviceType 判断是不是同一台Allone
     * @param deviceId
     * @param bindDeviceId
     * @param model
     * @return
     */
    public static boolean isSameAlloneOrAlloneProSunDevice(String deviceId, String bindDeviceId, String model) {

        // Both ids are resolved through the device DAO; if either is missing, a log line is
        // written and the result is false.
        Device device = DeviceDao.getInstance().getDevice(deviceId);
        Device bindDevice = DeviceDao.getInstance().getDevice(bindDeviceId);
        if (device != null && bindDevice != null) {
            String uid = device.getUid();
            String bindUid = bindDevice.getUid();
            int deviceType = device.getDeviceType();
            int bindDeviceType = bindDevice.getDeviceType();
            String deviceModel = device.getModel();
            String bindModel = bindDevice.getModel();
            // 30 is the main type by default; only the RF model id switches it to 67, so any other
            // model still excludes type 30.
            int deviceTypeAllone = 30;
            if ("32bede904a0f4b7a90f3d034e26fefb3".equals(model)) {
                //Allone Pro的主设备类型
                deviceTypeAllone = 67;
            }
            // Requires the same uid, both models equal to the requested model, and neither device
            // of the main type. E.g. two children under one uid with types 5 and 7 give true; if
            // one is the main type, the result is false.
            if (!StringUtil.isEmpty(uid) &&
                    !StringUtil.isEmpty(bindUid) &&
                    !StringUtil.isEmpty(deviceModel)
                    && !StringUtil.isEmpty(bindModel)
                    && uid.equals(bindUid)
                    && deviceModel.equals(bindModel)
                    && deviceModel.equals(model)
                    && bindModel.equals(model)
                    && deviceType != deviceTypeAllone
                    && bindDeviceType != deviceTypeAllone) {
                //同一网关、同一型号，且都不是主设备
                return true;
            }
        } else {
            MyLogger.kLog().e("Could not found device by " + deviceId + " and " + bindDeviceId);
        }
        return false;
    }

    public static boolean isHTLLock(Device device) {
        if (device != null) {
            String model = device.getModel();
            // Exact match against three ids; a null model matches none.
            if ("9fbf0f1fc370403aae30886c2fcc6cf1".equals(model) ||
                    "569a0cf195154c4f8282ef931265d33c".equals(model) ||
                    "120cbaca18a54675ab501a696d469805".equals(model)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBLLock(Device device) {
        if (device != null) {
            String model = device.getModel();
            // Six ids; the last is also the 9113 lock id.
            if ("9f1b8a92e78d49b4ab8742a30b04e2c3".equals(model) ||
                    "87f2c4c4623149b6a96cdbed54445596".equals(model) ||
                    "447f09f2bcf04b5d8d5696c56ae5dc95".equals(model) ||
                    "cf31218e11c547179c9c9ade6a492799".equals(model) ||
                    "6e2f218bd0684a75886b2f9b543186b0".equals(model) ||
                    "444d25f1e5824f0e949339e2bb8b9da0".equals(model)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是智能门锁
     *
     * @param device
     *
     * @return
     */
    public static boolean isSmartLock(Device device) {
        // True when the model is in either lock list.
        return isHTLLock(device) || isBLLock(device);
    }

    /**
     * 是否是服务器认证的开锁
     * <p>除一种门锁型号外，其余都是服务器认证</p>
     *
     * @param device
     *
     * @return
     */
    public static boolean isServerAuthorizedUnlock(Device device) {
        // True for every non-null device except one model id, including devices that are not locks
        // at all.
        return device != null && !"87f2c4c4623149b6a96cdbed54445596".equals(device.getModel());
    }


    public static boolean isCradleCamera(String model) {
        if (model == null) return false;
        // Two literal names, ignoring case.
        return model.equalsIgnoreCase("SC20-PT") || model.equalsIgnoreCase("SC20Test");
    }


    public static boolean isXiaoOuCamera(String model) {
        if (model == null) return false;
        // Prefix tests are case-sensitive, while the exact tests ignore case, so "sc10" matches
        // but "sc10x" does not.
        return model.startsWith("SC10") || model.equalsIgnoreCase("SC10") || model.startsWith("SN10") || model.equalsIgnoreCase("SN10");
    }


    /**
     * 是否是主设备
     *
     * @param device
     * @param isMainDevice 是否展示子设备
     * @return
     */
    public static boolean isMultipleMainDevice(Device device,boolean isMainDevice){
        if (device == null) {
            return false;
        }
        // An RGBW light whose type is not 19 is never a main device.
        if (isSkyRGBW(device) && device.getDeviceType() != 19) {
            return false;
        }
        // For type 64, isMainDevice true accepts every endpoint; otherwise only endpoint 1 counts
        // as the main device.
        if (device.getDeviceType() == 64) {
            //不展示子设备时，只有endpoint为1的才是主设备
            return isMainDevice || device.getEndpoint() == 1;
        }
        // Every other non-null device counts as a main device.
        return true;
    }
}
