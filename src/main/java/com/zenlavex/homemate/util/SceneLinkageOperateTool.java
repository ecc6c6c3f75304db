/*
 * Decides from a hub's model and firmware version whether features are available, such as remote
 * editing of scenes or linkages and local scene operation. ProductManage supplies the model and
 * software version for a deviceId. Vicenter300 hubs are compared against the HUB_* thresholds and
 * hubs matched by isHub against the MINIHUB_* thresholds, all through the numeric segment
 * comparison in isGreaterThanCritialVersion. Devices of neither kind are treated as unsupported.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.core.product.ProductManage;

public class SceneLinkageOperateTool {

    /**
     * Minimum hub versions; they are compared segment by segment as numbers, not as strings.
     */
    public static final String HUB_VERSION_CRITICAL_LINKAGE_VALUE = "1.6.5.1";
    public static final String HUB_VERSION_CRITICAL_SCENE_VALUE = "1.6.6.2";

    //场景定时的临界版本
    public static final String HUB_VERSION__SCENE_TIMING_VALUE = "1.6.5.8";
    //本地操作场景的临界版本
    public static final String HUB_VERSION_LOCAL_SCENE_OPERATE = "2.4.0.310";
    /**
     * Mini hub counterparts of the thresholds above; the local scene threshold has the same value
     * for both families.
     */
    public static final String MINIHUB_VERSION_CRITICAL_LINKAGE_VALUE = "1.3.9.1";
    public static final String MINIHUB_VERSION_CRITICAL_SCENE_VALUE = "1.3.10.2";
    //场景定时的临界版本
    public static final String MINIHUB_VERSION_SCENE_TIMING_VALUE = "1.3.9.8";
    //mini hub本地操作场景的临界版本
    public static final String MINIHUB_VERSION_LOCAL_SCENE_OPERATE = "2.4.0.310";

    /**
     * Accepted hostType values; any other string makes the threshold lookups return false.
     */
    public static final String CRITICAL_HOST_TYPE_LINKAGE = "linkage";
    public static final String CRITICAL_HOST_TYPE_SCENE = "scene";

    /**
     * 根据设备deviceId（Hub mini或hub）的版本是否达到临界值,判断是否可以使用远程编辑模式
     *
     * @param deviceId hub、mini hub或vicenter300 hub的设备id
     * @param hostType scene或linkage
     */
    public static boolean canRemoteControl(String deviceId, String hostType) {
        boolean hubGreaterThanCritical;
        boolean miniHubGreaterThanCritical;

        ProductManage productManage = ProductManage.getInstance();
        String productId = productManage.getModel(deviceId);
        String hubVersion = productManage.getSoftWareVersion(deviceId);
        //hub是否存在
        if (productManage.isVicenter300Hub(deviceId, productId)) {
            hubGreaterThanCritical = hubGreaterThanCriticalValue(hubVersion, hostType);
            return hubGreaterThanCritical;
        }
        //hub mini是否存在
        if (productManage.isHub(deviceId, productId)) {
            miniHubGreaterThanCritical = miniHubGreaterThanCriticalValue(hubVersion, hostType);
            return miniHubGreaterThanCritical;
        }

        return false;
    }

    /**
     * 检查mini hub版本是否不低于场景/联动的临界版本
     */
    public static boolean miniHubGreaterThanCriticalValue(String hubVersion, String hostType) {
        if (TextUtils.isEmpty(hostType)) {
            return false;
        }
        String criticalValue = null;
        if (CRITICAL_HOST_TYPE_SCENE.equals(hostType)) {
            //区分场景和联动
            criticalValue = MINIHUB_VERSION_CRITICAL_SCENE_VALUE;
        } else if (CRITICAL_HOST_TYPE_LINKAGE.equals(hostType)) {
            criticalValue = MINIHUB_VERSION_CRITICAL_LINKAGE_VALUE;
        } else {
            return false;
        }

        return isGreaterThanCritialVersion(hubVersion, criticalValue);
    }

    /**
     * 检查hub版本是否不低于场景/联动的临界版本，以v开头的版本返回false
     */
    public static boolean hubGreaterThanCriticalValue(String hubVersion, String hostType) {
        if (TextUtils.isEmpty(hostType)) {
            return false;
        }
        String criticalValue = null;
        if (CRITICAL_HOST_TYPE_SCENE.equals(hostType)) {
            //区分场景和联动
            criticalValue = HUB_VERSION_CRITICAL_SCENE_VALUE;
        } else if (CRITICAL_HOST_TYPE_LINKAGE.equals(hostType)) {
            criticalValue = HUB_VERSION_CRITICAL_LINKAGE_VALUE;
        } else {
            return false;
        }
        return isGreaterThanCritialVersion(hubVersion, criticalValue);
    }

    public static boolean isGreaterThanCritialVersion(String hubVersion, String criticalValue) {

        if (TextUtils.isEmpty(hubVersion)) {
            return false;
        }
        if (TextUtils.isEmpty(criticalValue)) {
            return false;
        }
        if (hubVersion.startsWith("v")) {
            return false;
        }
        String[] split = hubVersion.split("\\.");
        String[] split1 = criticalValue.split("\\.");
        int currentArrayLength = split.length;
        int criticalArrayLength = split1.length;
        if (currentArrayLength >= criticalArrayLength) {
            for (int i = 0; i < criticalArrayLength; i++) {
                int currentI = Integer.parseInt(split[i]);
                int criticalI = Integer.parseInt(split1[i]);
                if (currentI > criticalI) {
                    return true;
                } else if (currentI < criticalI) {
                    return false;
                }
            }
            return true;
        } else {
            for (int i = 0; i < currentArrayLength; i++) {
                int currentI = Integer.parseInt(split[i]);
                int criticalI = Integer.parseInt(split1[i]);
                if (currentI > criticalI) {
                    return true;
                } else if (currentI < criticalI) {
                    return false;
                }
            }
            return false;
        }
    }

    public static int stringVersionToInt(String stringVersion) {
        if (TextUtils.isEmpty(stringVersion)) {
            return 0;
        }
        if (stringVersion.startsWith("v")) {
            stringVersion = stringVersion.substring(1);
        }
        String[] split = stringVersion.split("\\.");
        int length = split.length;
        double sum = 0.0;
        for (int i = 0; i < length; i++) {
            sum += (Integer.parseInt(split[i])) * Math.pow(10, length - i - 1);
        }

        return (int) sum;
    }

    /**
     * 是否支持本地操作场景
     */
    public static boolean isSupportLocalSceneOperate(Context context,String deviceId){
        boolean hubGreaterThanCritical;
        boolean miniHubGreaterThanCritical;

        ProductManage productManage = ProductManage.getInstance();
        String productId = productManage.getModel(deviceId);
        String version = productManage.getSoftWareVersion(deviceId);
        //hub是否存在
        if (productManage.isVicenter300Hub(deviceId, productId)) {
            hubGreaterThanCritical = isGreaterThanCritialVersion(version, HUB_VERSION_LOCAL_SCENE_OPERATE);
            return hubGreaterThanCritical;
        }
        //hub mini是否存在
        if (productManage.isHub(deviceId, productId)) {
            miniHubGreaterThanCritical = isGreaterThanCritialVersion(version,MINIHUB_VERSION_LOCAL_SCENE_OPERATE);
            return miniHubGreaterThanCritical;
        }
        return false;
    }
}
