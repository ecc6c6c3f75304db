/*
 * Sorts a remote's infrared keys into those shown on a device type's main page and the rest,
 * building an AlloneData from a library IrData or a learned KKDevice. getKeys maps a device type
 * number to its main-page function ids. These come from the per-type arrays plus the shared
 * number-key ids, except for type 58. Both getAlloneData overloads split keys by fid against that
 * list. The other helpers page a key list into comma-separated text, find a key by fid, and test
 * whether a fid is on the main page or in the number group.
 */
package com.zenlavex.homemate.util;

import com.kookong.app.data.IrData;
import com.zenlavex.homemate.bo.KKDevice;
import com.zenlavex.homemate.bo.KKIr;
import com.zenlavex.homemate.data.AlloneData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AlloneDataUtil {

    /**
     * Function ids (fid) of keys laid out on each device type's main page; they are matched
     * against IrKey.fid and KKIr.getFid and are not interpreted here.
     */
    private static Integer[] tvKeys = {1, 111, 45, 116, 136, 50, 51, 106, 42, 46, 47, 48, 49};// 电视主页面
    private static Integer[] stbKeys = {1, -100, 42, 45, 2267, 116, 106, 50, 51, 46, 47, 48, 49, 43, 44, 10195};//机顶盒主页面
    private static Integer[] fanKeys = {1, 9367, 9362, 9372};//风扇主页面
    private static Integer[] tvBoxKeys = {1, -100, 45, 116, 136, 50, 51, 42, 46, 47, 48, 49};//电视盒子主页面
    private static Integer[] projectorKeys = {1, 45, 116, 50, 51, 2807, 2812, 42, 46, 47, 48, 49};//投影仪主页面
    private static Integer[] speakerBoxKeys = {1, 45, 106, 161, 146, 166, 141, 151, 201, 206, 50, 51, 42, 46, 47, 48, 49};//音响盒子主页面
    /**
     * Ids that make up the number page; getKeys appends them to every main-page list except the
     * fan's, and isInNumber and isInMainPage test against them.
     */
    private static Integer[] numberKeys = {56, 61, 66, 71, 76, 81, 86, 91, 96, 101, 10195};//数字页合集


    public static <T> T[] concat(T[] first, T[] second) {
        // The result has first's runtime component type, and first's elements come before
        // second's: concat({1,45},{56}) gives {1,45,56}.
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public static AlloneData getAlloneData(IrData irData, int devType) {
        AlloneData data = new AlloneData();
        List<IrData.IrKey> irKeyList = new ArrayList<>();
        HashMap<Integer, IrData.IrKey> keyHashMap = new HashMap<>();
        List<Integer> keys = getKeys(devType);
        boolean hasNumber = false;
        // A raw list checked with contains on the boxed fid, so matching is by Integer equality.
        List numberKeysList = Arrays.asList(numberKeys);
        for (IrData.IrKey key : irData.keys) {
            int fid = key.fid;
            // hasNumber turns true as soon as any fid is a number-page id and is never reset; if
            // none match, AlloneData keeps its own default.
            if (!hasNumber && numberKeysList.contains(fid)) {
                hasNumber = true;
                data.setHasNumber(true);
            }
            // Main-page keys go into the map by fid, so a later key with the same fid replaces an
            // earlier one; every other key keeps its order in the list.
            if (keys.contains(fid)) {
                keyHashMap.put(fid, key);
            } else {
                irKeyList.add(key);
            }
        }
        // With no leftover keys setIrKeys is not called, and the AlloneData keeps whatever it
        // holds by default.
        if (irKeyList.size() > 0) {
            data.setIrKeys(irKeyList);
        }
        data.setKeyHashMap(keyHashMap);
        return data;
    }


    public static AlloneData getAlloneData(KKDevice kkDevice, int devType) {
        AlloneData data = new AlloneData();
        List<KKIr> irKeyList = new ArrayList<>();
        HashMap<Integer, KKIr> keyHashMap = new HashMap<>();
        List<Integer> keys = getKeys(devType);
        data.setHasNumber(true);//如果是学习遥控的按键，直接每页都有数字
        // A device with no learned key list yields an empty map and no learned key list.
        if (kkDevice.getKkIrList() != null) {
            for (KKIr irLearnKey : kkDevice.getKkIrList()) {
                int fid = irLearnKey.getFid();
                if (keys.contains(fid)) {
                    keyHashMap.put(fid, irLearnKey);
                } else {
                    irKeyList.add(irLearnKey);
                }
            }
        }

        if (irKeyList.size() > 0) {
            data.setIrLearnKeys(irKeyList);
        }
        data.setKeyLearnHashMap(keyHashMap);
        return data;
    }

    private static List<Integer> getKeys(int devType) {
        List<Integer> keys = new ArrayList<>();
        // Unlisted device types keep the empty list, so getAlloneData puts every key in the
        // leftover list and isInMainPage returns false.
        switch (devType) {
            case 6:// 电视
                keys =Arrays.asList(concat(tvKeys, numberKeys));
                break;
            case 32:// 机顶盒
                keys =Arrays.asList(concat(stbKeys, numberKeys));
                break;
            case 58:// 风扇
                // The fan list is used without the number ids.
                keys =Arrays.asList(fanKeys);
                break;
            case 59:// 电视盒子
                keys =Arrays.asList(concat(tvBoxKeys, numberKeys));
                break;
            case 60:// 投影仪
                keys =Arrays.asList(concat(projectorKeys, numberKeys));
                break;
            case 7:// 音响盒子
                keys =Arrays.asList(concat(speakerBoxKeys, numberKeys));
                break;
        }
        return keys;
    }


    /**
     * 获取加载红外多少个
     */
    public static String getLoadIrData(List<Integer> keys, int position) {
        return getLoadIrData(keys, 4, position);
    }

    /**
     * 获取分页多少个,下标是多少
     *
     * @param keys
     * @param itemCount
     * @param position
     * @return 以逗号分隔的按键
     */
    public static String getLoadIrData(List<Integer> keys, int itemCount, int position) {
        StringBuffer stringBuffer = new StringBuffer();
        if (keys != null && keys.size() > 0) {
            // A page is [position, position+itemCount) clipped to the list's end: for keys
            // [5,6,7,8,9,10] and itemCount 4, position 4 gives "9,10" and position 0 gives
            // "5,6,7,8".
            for (int i = position; i < position + itemCount && i < keys.size(); i++) {
                stringBuffer.append(keys.get(i));
                stringBuffer.append(",");
            }
            // Trims the trailing comma; an out-of-range position appends nothing, and then there is
            // nothing to trim.
            if (stringBuffer.length() > 0) {
                stringBuffer.setLength(stringBuffer.lastIndexOf(","));
            }
        }
        return stringBuffer.toString();
    }

    public static IrData.IrKey getTvPower(IrData irData, int keyId) {
        // Returns the first key whose fid equals keyId, or null when none does.
        for (IrData.IrKey irKey : irData.keys) {
            if (irKey.fid == keyId) {
                return irKey;
            }
        }
        return null;
    }

    /**
     * 判断当前按键是否在主页面中
     * @param keyId
     * @param devType
     * @return
     */
    public static boolean isInMainPage(int keyId, int devType) {
        // Number ids are excluded even though getKeys includes them: for devType 32, fid 10195 is
        // in both stbKeys and numberKeys, so the result is false, while 116 gives true.
        return !isInNumber(keyId) && getKeys(devType).contains(keyId);
    }

    /**
     * 判断指定按键是否在数字列表中
     * @param keyId
     * @return
     */
    public static boolean isInNumber(int keyId) {
        // Builds a list view of numberKeys on each call and tests by Integer equality.
        return Arrays.asList(numberKeys).contains(keyId);
    }
}
