/*
 * Orders lists of Device objects for display by putting each device into a per-type bucket and
 * then joining the buckets in a fixed order. The five-argument sortDevices does the main work. The
 * three shorter public overloads call it with preset flags. It calls itself for the group of
 * devices without a room, and uses addDevices to put an empty Device after each non-empty group as
 * a separator entry when asked. sortHomeDevices orders by sequence and creation time with the
 * DeviceCreateTimeSort and DeviceSequenceSort comparators, and groups by type only when no device
 * has a sequence set. sortOtherDevices and sortSecurityDevices are smaller, independent groupers,
 * each with its own order.
 */
package com.zenlavex.homemate.util;

import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.dao.DeviceDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @desc 设备排序
 */
public class DeviceSort {

    /**
     * 设备排序,多控设备单独放到multiControlDevices中,各组之间加分割线
     *
     * @param devices
     * @return
     */
    public static List<Device> sortControlDevices(List<Device> devices, List<List<Device>> multiControlDevices) {
        // Passes addSeparator=true, so each group in the result is followed by an empty Device.
        // The multi-control type groups go into the caller's multiControlDevices list and not into
        // the returned list, except for room-less type 65/66 devices, which land in the room-less
        // group.
        return sortDevices(devices, multiControlDevices, true, false, false);
    }

    /**
     * 所有设备排序
     *
     * @param devices
     * @return
     */
    public static List<Device> sortDevices(List<Device> devices) {
        // With no multi-control list and no separators, every group lands in the single returned
        // list, including the types that sortControlDevices would move out.
        return sortDevices(devices, null, false, false, false);
    }

    /**
     * 设备排序
     *
     * @param devices             需要排序的所有设备
     * @param multiControlDevices 多控设备分组,为null时多控设备放在返回列表中
     * @param addSeparator        是否需要加分割线
     * @param queryRoom           为true时不再单独分出没有房间的设备
     * @param isSingleCtrl        为true时遥控设备只加入其子设备,不加入设备本身
     * @return 排序好的设备
     */
    public static List<Device> sortDevices(List<Device> devices, List<List<Device>> multiControlDevices, boolean addSeparator, boolean queryRoom, boolean isSingleCtrl) {
        // The list returned to the caller; separator entries and maineDevices may also be placed
        // here directly, not only through addDevices.
        List<Device> deviceList = new ArrayList<Device>();
        // Null or empty input returns a new empty list but still clears multiControlDevices, so a
        // reused caller list never keeps groups from an earlier call.
        if (devices == null || devices.isEmpty()) {
            if (multiControlDevices != null) {
                multiControlDevices.clear();
            }
            return deviceList;
        }
        // One bucket per group. The order of these declarations is not the output order, which is
        // set by the addDevices calls further down.
        List<Device> type20Devices = new ArrayList<Device>();
        List<Device> type57Devices = new ArrayList<Device>();
        List<Device> type1Devices = new ArrayList<Device>();
        List<Device> type0Devices = new ArrayList<Device>();
        List<Device> type38Devices = new ArrayList<Device>();
        List<Device> type19Devices = new ArrayList<Device>();
        List<Device> type2Devices = new ArrayList<Device>();
        List<Device> type11Devices = new ArrayList<Device>();
        List<Device> type5Devices = new ArrayList<Device>();
        List<Device> type6Devices = new ArrayList<Device>();
        List<Device> type32Devices = new ArrayList<Device>();
        List<Device> type33Devices = new ArrayList<Device>();
        List<Device> type21Devices = new ArrayList<Device>();
        List<Device> curtainDevices = new ArrayList<Device>();
        List<Device> type17Devices = new ArrayList<Device>();
        List<Device> type66Devices = new ArrayList<Device>();
        List<Device> type65Devices = new ArrayList<Device>();
        List<Device> type26Devices = new ArrayList<Device>();
        List<Device> type46To49Devices = new ArrayList<Device>();
        List<Device> type22Devices = new ArrayList<Device>();
        List<Device> type23Devices = new ArrayList<Device>();
        List<Device> type27Devices = new ArrayList<Device>();
        List<Device> type55Devices = new ArrayList<Device>();
        List<Device> type25Devices = new ArrayList<Device>();
        List<Device> type54Devices = new ArrayList<Device>();
        List<Device> type56Devices = new ArrayList<Device>();
        List<Device> type14Devices = new ArrayList<Device>();
        List<Device> type16Devices = new ArrayList<Device>();
        List<Device> type15Devices = new ArrayList<Device>();
        List<Device> otherDevices = new ArrayList<Device>();
        List<Device> maineDevices = new ArrayList<Device>();
        List<Device> s20ModelDevices = new ArrayList<>();
        List<Device> s20OtherModelDevices = new ArrayList<>();
        List<Device> clhDevices = new ArrayList<Device>();
        List<Device> type30Devices = new ArrayList<Device>();
        List<Device> noRoomDevices = new ArrayList<Device>();
        List<Device> type36Devices = new ArrayList<Device>();
        // Both singletons are fetched once, for the classification loop and for the type 30 child
        // lookup after it.
        ProductManage productManage = ProductManage.getInstance();
        DeviceDao deviceDao = DeviceDao.getInstance();
        for (Device device : devices) {
            int deviceType = device.getDeviceType();
            // appDeviceType is read from getAppDeviceId and checked alongside deviceType in
            // several branches, so a device can reach a bucket through either value.
            int appDeviceType = device.getAppDeviceId();

            // Only devices for which isWifiDevice is false can be moved to noRoomDevices; Wi-Fi
            // devices without a room go through the normal type buckets.
            if (!ProductManage.getInstance().isWifiDevice(device)) {
                // A device counts as room-less when getRoomId is empty, its type is not one of the
                // isClassificationDeviceType types, and queryRoom is false. The recursive call
                // passes queryRoom=true, so this branch cannot fire a second time.
                if (!isClassificationDeviceType(deviceType) && TextUtils.isEmpty(device.getRoomId()) && !queryRoom) {//没有房间设备
                    noRoomDevices.add(device);
                    continue;
                }
            }

            // RF子设备不参与排序
            if (ProductManage.isRFSonDevice(device)) {
                // The room check runs first, so a room-less non-Wi-Fi RF child is first put in
                // noRoomDevices. The recursive sort over that list runs with queryRoom=true and
                // reaches this skip, so the child is dropped there as well.
                continue;
            }
            String model = device.getModel();

            // First match wins, so the order of the tests matters. Example: a device with
            // deviceType 5 and appDeviceId 13 goes to type20Devices, not type5Devices, because
            // this first test matches on appDeviceType.
            if (deviceType == 20 || appDeviceType == 13) {
                type20Devices.add(device);
            } else if (deviceType == 11 || appDeviceType == 10) {
                type11Devices.add(device);
            } else if (deviceType == 5 && device.getAppDeviceId() != 65533) {
                type5Devices.add(device);
            } else if (DeviceUtil.isCurtain(deviceType)) {
                curtainDevices.add(device);
            } else if (deviceType == 16 || appDeviceType == 6) {
                type16Devices.add(device);
            } else if (deviceType == 15 || appDeviceType == 4) {
                type15Devices.add(device);
            } else if (productManage.isS20(deviceType)) {
                if (productManage.isS20(model)) {
                    s20ModelDevices.add(device);
                } else {
                    s20OtherModelDevices.add(device);
                }
            } else if (productManage.isCLH(deviceType)) {
                clhDevices.add(device);
            } else if (deviceType == 36 || (deviceType == 5 && device.getAppDeviceId() == 65533)) {
                type36Devices.add(device);
            } else if (deviceType == 0) {
                type0Devices.add(device);
            } else if (deviceType == 1 || deviceType == 102) {
                type1Devices.add(device);
            } else if (deviceType == 2) {
                type2Devices.add(device);
            } else if (deviceType == 6) {
                type6Devices.add(device);
            } else if (deviceType == 14) {
                type14Devices.add(device);
            } else if (deviceType == 17 || deviceType == 9 || deviceType == 10) {
                type17Devices.add(device);
            } else if (deviceType == 19) {
                type19Devices.add(device);
            } else if (deviceType == 30) {
                type30Devices.add(device);
            } else if (deviceType == 38) {
                type38Devices.add(device);
            } else if (deviceType == 43) {
                maineDevices.add(device);
            } else if (deviceType == 32) {
                type32Devices.add(device);
            } else if (deviceType == 33) {
                type33Devices.add(device);
            } else if (deviceType == 65) {
                type65Devices.add(device);
            } else if (deviceType == 66) {
                type66Devices.add(device);
            } else if (deviceType == 21) {
                type21Devices.add(device);
            } else if (deviceType == 22) {
                type22Devices.add(device);
            } else if (deviceType == 23) {
                type23Devices.add(device);
            } else if (deviceType == 25) {
                type25Devices.add(device);
            } else if (deviceType == 26) {
                type26Devices.add(device);
            } else if (deviceType == 27) {
                type27Devices.add(device);
            } else if (deviceType >= 46 && deviceType <= 49) {
                type46To49Devices.add(device);
            } else if (deviceType == 54) {
                type54Devices.add(device);
            } else if (deviceType == 55) {
                type55Devices.add(device);
            } else if (deviceType == 56) {
                type56Devices.add(device);
            } else if (deviceType == 57) {
                type57Devices.add(device);
            } else {
                otherDevices.add(device);
            }
        }

        boolean isShowControlTitle;
        // Starts from the full input size, which still counts devices moved to noRoomDevices or
        // skipped as RF children. Only the multi-control group sizes are subtracted below.
        int controlDevicesCount = devices.size();
        // The caller's list is cleared, then each non-empty multi-control bucket is added as its
        // own list object, in this fixed order. Since these buckets hold only devices that have a
        // room or are classification types, room-less 65/66 devices are not among them.
        if (multiControlDevices != null) {
            multiControlDevices.clear();
            if (!type65Devices.isEmpty()) {
                multiControlDevices.add(type65Devices);
                controlDevicesCount -= type65Devices.size();
            }
            if (!type66Devices.isEmpty()) {
                multiControlDevices.add(type66Devices);
                controlDevicesCount -= type66Devices.size();
            }
            if (!type22Devices.isEmpty()) {
                multiControlDevices.add(type22Devices);
                controlDevicesCount -= type22Devices.size();
            }
            if (!type23Devices.isEmpty()) {
                multiControlDevices.add(type23Devices);
                controlDevicesCount -= type23Devices.size();
            }
            if (!type21Devices.isEmpty()) {
                multiControlDevices.add(type21Devices);
                controlDevicesCount -= type21Devices.size();
            }
            if (!type46To49Devices.isEmpty()) {
                multiControlDevices.add(type46To49Devices);
                controlDevicesCount -= type46To49Devices.size();
            }
            if (!type26Devices.isEmpty()) {
                multiControlDevices.add(type26Devices);
                controlDevicesCount -= type26Devices.size();
            }
            if (!type27Devices.isEmpty()) {
                multiControlDevices.add(type27Devices);
                controlDevicesCount -= type27Devices.size();
            }
            if (!type55Devices.isEmpty()) {
                multiControlDevices.add(type55Devices);
                controlDevicesCount -= type55Devices.size();
            }
            if (!type25Devices.isEmpty()) {
                multiControlDevices.add(type25Devices);
                controlDevicesCount -= type25Devices.size();
            }
            if (!type54Devices.isEmpty()) {
                multiControlDevices.add(type54Devices);
                controlDevicesCount -= type54Devices.size();
            }
            if (!type56Devices.isEmpty()) {
                multiControlDevices.add(type56Devices);
                controlDevicesCount -= type56Devices.size();
            }
        }
        // Example: 5 input devices of which 3 are type 65 gives 5 - 3 = 2, which is below 3, so
        // isShowControlTitle is true. Without a multi-control list nothing is subtracted, but that
        // path ignores the flag anyway.
        isShowControlTitle = controlDevicesCount < 3;

        // Type 2 devices always start this group; maineDevices may join them below.
        List<Device> mainControlDevices = new ArrayList<Device>();
        mainControlDevices.addAll(type2Devices);
        // maineDevices ends up holding the type 43 devices, then the S20 devices matched by model,
        // then the other S20 devices.
        maineDevices.addAll(s20ModelDevices);
        maineDevices.addAll(s20OtherModelDevices);
        // Without a multi-control list, or when three or more devices remain, maineDevices follows
        // the type 2 devices inside mainControlDevices. Otherwise they go at the very top of
        // deviceList, ahead of the room-less group, with no separator after them.
        if (multiControlDevices == null || !isShowControlTitle) {
            mainControlDevices.addAll(maineDevices);
        } else {
            if (multiControlDevices.isEmpty()) {
                // Reaching here with an empty multi-control list means nothing was subtracted, so
                // the input had at most two devices. An empty Device is then put first, whatever
                // addSeparator says.
                deviceList.add(new Device());
            }
            deviceList.addAll(maineDevices);
        }

        // Types 5 (except appDeviceId 65533), 6, 32, 33 and 11 (or appDeviceId 10) are merged into
        // one group, so with separators they share a single trailing empty Device.
        List<Device> controlDevices = new ArrayList<Device>();
        controlDevices.addAll(type5Devices);
        controlDevices.addAll(type6Devices);
        controlDevices.addAll(type32Devices);
        controlDevices.addAll(type33Devices);
        controlDevices.addAll(type11Devices);

        //没有添加房间的设备单独排序
        if (!noRoomDevices.isEmpty() && !queryRoom) {
            // The recursion passes null and false, so the room-less group comes back flat, with
            // every type group merged in and no inner separators. The outer addDevices then gives
            // the whole group one trailing separator.
            noRoomDevices = sortDevices(noRoomDevices, null, false, true, isSingleCtrl);
        }
        // From here the call order is the display order, and the room-less group comes first,
        // after any maineDevices placed above.
        addDevices(deviceList, noRoomDevices, addSeparator);
        addDevices(deviceList, type20Devices, addSeparator);
        addDevices(deviceList, type57Devices, addSeparator);
        addDevices(deviceList, type1Devices, addSeparator);
        addDevices(deviceList, type0Devices, addSeparator);
        addDevices(deviceList, type38Devices, addSeparator);
        addDevices(deviceList, type19Devices, addSeparator);
        addDevices(deviceList, mainControlDevices, addSeparator);
        addDevices(deviceList, clhDevices, addSeparator);
        addDevices(deviceList, controlDevices, addSeparator);
        addDevices(deviceList, type36Devices, addSeparator);
        // Type 21 sits between type 36 and curtains only when there is no multi-control list;
        // otherwise it was handed to multiControlDevices.
        if (multiControlDevices == null) {
            addDevices(deviceList, type21Devices, addSeparator);
        }
        addDevices(deviceList, curtainDevices, addSeparator);
        addDevices(deviceList, type17Devices, addSeparator);
        // The same rule applies to the other multi-control buckets, which are appended here in an
        // order different from the one used to fill multiControlDevices.
        if (multiControlDevices == null) {
            addDevices(deviceList, type65Devices, addSeparator);
            addDevices(deviceList, type66Devices, addSeparator);
            addDevices(deviceList, type46To49Devices, addSeparator);
            addDevices(deviceList, type26Devices, addSeparator);
            addDevices(deviceList, type22Devices, addSeparator);
            addDevices(deviceList, type23Devices, addSeparator);
            addDevices(deviceList, type27Devices, addSeparator);
            addDevices(deviceList, type55Devices, addSeparator);
            addDevices(deviceList, type25Devices, addSeparator);
            addDevices(deviceList, type54Devices, addSeparator);
            addDevices(deviceList, type56Devices, addSeparator);
        }
        // Type 14 devices come just before the per-device type 30 groups.
        addDevices(deviceList, type14Devices, addSeparator);

        // 每个设备先加其子设备,再加设备本身
        for (Device device : type30Devices) {

            // Each type 30 device forms its own group: first its children from getAlloneSunDevice,
            // then the device itself unless isSingleCtrl is set. With separators, each type 30
            // device gets its own trailing empty Device. With isSingleCtrl and no children,
            // nothing is added for that device.
            List<Device> children = new ArrayList<>();
            List<Device> alloneSunDevice = deviceDao.getAlloneSunDevice(device);
            children.addAll(alloneSunDevice);
            if (!isSingleCtrl) {
                children.add(device);
            }
            addDevices(deviceList, children, addSeparator);
        }
        addDevices(deviceList, type16Devices, addSeparator);
        addDevices(deviceList, type15Devices, addSeparator);
        // Unmatched types come after types 16 and 15, at the very end.
        addDevices(deviceList, otherDevices, addSeparator);
        return deviceList;
    }

    /**
     * True for 21, 22, 23, 25, 26, 27, 46 to 49 and 54 to 56. This is the multi-control set
     * without 65 and 66, and devices of these types are never put in the room-less group.
     */
    private static boolean isClassificationDeviceType(int deviceType) {
        switch (deviceType) {
            case 21:
            case 22:
            case 23:
            case 25:
            case 26:
            case 27:
            case 46:
            case 47:
            case 48:
            case 49:
            case 54:
            case 55:
            case 56:
                return true;

        }
        return false;
    }

    /**
     * An empty group adds nothing, not even a separator. With addEmptyDevice, each non-empty group
     * is followed by exactly one empty Device, the last group included.
     */
    private static void addDevices(List<Device> deviceList, List<Device> newDevices, boolean addEmptyDevice) {
        if (!newDevices.isEmpty()) {
            deviceList.addAll(newDevices);
            if (addEmptyDevice) {
                deviceList.add(new Device());
            }
        }
    }

    /**
     * 设备排序
     *
     * @param devices
     * @param isSingleCtrl 为true时遥控设备只加入其子设备,不加入设备本身
     * @return
     */
    public static List<Device> sortDevices(List<Device> devices, boolean isSingleCtrl) {
        // Same as sortDevices(devices), except that isSingleCtrl reaches the type 30 handling and
        // the room-less recursion, where it leaves out each type 30 device itself and keeps only
        // its children.
        return sortDevices(devices, null, false, false, isSingleCtrl);
    }

    /**
     * 按sequence和设备类型排序
     *
     * @param devices
     * @return
     */
    public static List<Device> sortHomeDevices(List<Device> devices) {
        // sequence为0的用DeviceCreateTimeSort排序,其余的用DeviceSequenceSort排序;
        // 全部为0时按设备类型分组,组内按创建时间排序
        List<Device> defaultSortDevices = new ArrayList<>();
        // devices must be non-null here, because it is iterated directly without the empty check
        // that sortDevices has.
        List<Device> otherDevices = new ArrayList<>();
        for (Device device : devices) {
            if (device.getSequence() == 0) //sequence == 0  说明是默认排序
                defaultSortDevices.add(device);
            else
                otherDevices.add(device);
        }

        List<Device> finalDevices = new ArrayList<>();
        // Type grouping runs only when every device has sequence 0. A single device with a
        // non-zero sequence switches the whole list to the sequence path below.
        if (otherDevices.isEmpty()) {
            List<Device> type22Devices = new ArrayList<>();
            List<Device> type23Devices = new ArrayList<>();
            List<Device> type65Devices = new ArrayList<>();
            List<Device> type66Devices = new ArrayList<>();
            List<Device> type18Devices = new ArrayList<>();
            List<Device> xiaoOuCameraDevices = new ArrayList<>();
            List<Device> cameraDevices = new ArrayList<>();
            List<Device> camera530Devices = new ArrayList<>();
            List<Device> type1Devices = new ArrayList<>();
            List<Device> type0Devices = new ArrayList<>();
            List<Device> type38Devices = new ArrayList<>();
            List<Device> type19Devices = new ArrayList<>();
            List<Device> type43Devices = new ArrayList<>();
            List<Device> type29Devices = new ArrayList<>();
            List<Device> type2Devices = new ArrayList<>();
            List<Device> hubCurtainDevices = new ArrayList<>();
            List<Device> hubType52Devices = new ArrayList<>();
            List<Device> hubType77Or78Devices = new ArrayList<>();
            List<Device> rfHubType5Devices = new ArrayList<>();
            List<Device> rfHubType7Devices = new ArrayList<>();
            List<Device> rfHubType58Devices = new ArrayList<>();
            List<Device> rfHubType32Devices = new ArrayList<>();
            List<Device> rfHubType6Devices = new ArrayList<>();
            List<Device> rfHubType59Devices = new ArrayList<>();
            List<Device> rfHubType60Devices = new ArrayList<>();
            List<Device> hubType67Devices = new ArrayList<>();
            List<Device> allonType5Devices = new ArrayList<>();
            List<Device> allonType7Devices = new ArrayList<>();
            List<Device> allonType58Devices = new ArrayList<>();
            List<Device> allonType32Devices = new ArrayList<>();
            List<Device> allonType6Devices = new ArrayList<>();
            List<Device> allonType59Devices = new ArrayList<>();
            List<Device> allonType60Devices = new ArrayList<>();
            List<Device> hubType33Devices = new ArrayList<>();
            List<Device> hubType30Devices = new ArrayList<>();
            List<Device> vrvAcDevices = new ArrayList<>();
            List<Device> type5Devices = new ArrayList<>();
            List<Device> type6Devices = new ArrayList<>();
            List<Device> type32Devices = new ArrayList<>();
            List<Device> type33Devices = new ArrayList<>();
            List<Device> type11Devices = new ArrayList<>();
            List<Device> type8Or34Devices = new ArrayList<>();
            List<Device> type42Or35Devices = new ArrayList<>();
            List<Device> type4Devices = new ArrayList<>();
            List<Device> type37Devices = new ArrayList<>();
            List<Device> type3Devices = new ArrayList<>();
            List<Device> type39Devices = new ArrayList<>();
            List<Device> type101Devices = new ArrayList<>();
            List<Device> type57Devices = new ArrayList<>();
            List<Device> type36Devices = new ArrayList<>();
            List<Device> type52Devices = new ArrayList<>();
            List<Device> type64Devices = new ArrayList<>();
            List<Device> type9Or10Devices = new ArrayList<>();
            List<Device> otherDevices2 = new ArrayList<>();
            // Sorting before bucketing leaves every bucket in creation-time order, because each
            // bucket is filled in iteration order.
            Collections.sort(defaultSortDevices, new DeviceCreateTimeSort());//用DeviceCreateTimeSort 排序

            for (Device device : defaultSortDevices) {
                int deviceType = device.getDeviceType();
                // First match wins, and types 22, 23, 65 and 66 are tested and also output first.
                if (deviceType == 22) {
                    type22Devices.add(device);
                } else if (deviceType == 23) {
                    type23Devices.add(device);
                } else if (deviceType == 65) {
                    type65Devices.add(device);
                } else if (deviceType == 66) {
                    type66Devices.add(device);
                } else if (deviceType == 18) {
                    type18Devices.add(device);
                } else if (deviceType == 14) {
                    // isXiaoOuCamera is tested before isCamera530, so a model accepted by both
                    // goes to xiaoOuCameraDevices. In the output, camera530Devices come after the
                    // generic cameraDevices.
                    if (ProductManage.isXiaoOuCamera(device.getModel())) {
                        xiaoOuCameraDevices.add(device);
                    } else if (ProductManage.getInstance().isCamera530(device)) {
                        camera530Devices.add(device);
                    } else {
                        cameraDevices.add(device);
                    }
                } else if (deviceType == 1 || deviceType == 102) {
                    type1Devices.add(device);
                } else if (deviceType == 0) {
                    type0Devices.add(device);
                } else if (deviceType == 38) {
                    type38Devices.add(device);
                } else if (deviceType == 19) {
                    type19Devices.add(device);
                } else if (deviceType == 43) {
                    type43Devices.add(device);
                } else if (deviceType == 29) {
                    type29Devices.add(device);
                } else if (deviceType == 2) {
                    type2Devices.add(device);
                } else if (ProductManage.isAllonOrRfHubDevice(device)) {
                    if (DeviceUtil.isCurtain(deviceType)) {
                        hubCurtainDevices.add(device);
                    } else if (deviceType == 52) {
                        hubType52Devices.add(device);
                    } else if (deviceType == 77 || deviceType == 78) {
                        hubType77Or78Devices.add(device);
                    } else if (deviceType == 5) {
                        if (!ProductManage.isAllonDevice(device)) {
                            rfHubType5Devices.add(device);
                        } else {
                            allonType5Devices.add(device);
                        }
                    } else if (deviceType == 58) {
                        if (!ProductManage.isAllonDevice(device)) {
                            rfHubType58Devices.add(device);
                        } else {
                            allonType58Devices.add(device);
                        }
                    } else if (deviceType == 7) {
                        if (!ProductManage.isAllonDevice(device)) {
                            rfHubType7Devices.add(device);
                        } else {
                            allonType7Devices.add(device);
                        }
                    } else if (deviceType == 32) {
                        if (!ProductManage.isAllonDevice(device)) {
                            rfHubType32Devices.add(device);
                        } else {
                            allonType32Devices.add(device);
                        }
                    } else if (deviceType == 6) {
                        if (!ProductManage.isAllonDevice(device)) {
                            rfHubType6Devices.add(device);
                        } else {
                            allonType6Devices.add(device);
                        }
                    } else if (deviceType == 59) {
                        if (!ProductManage.isAllonDevice(device)) {
                            rfHubType59Devices.add(device);
                        } else {
                            allonType59Devices.add(device);
                        }
                    } else if (deviceType == 60) {
                        if (!ProductManage.isAllonDevice(device)) {
                            rfHubType60Devices.add(device);
                        } else {
                            allonType60Devices.add(device);
                        }
                    } else if (deviceType == 33) {
                        hubType33Devices.add(device);
                    } else if (deviceType == 30) {
                        hubType30Devices.add(device);
                    } else if (deviceType == 67) {
                        hubType67Devices.add(device);
                    } else {
                        // 其余的hub设备和类型8/34放在一起
                        type8Or34Devices.add(device);
                    }
                } else if (ProductManage.isVrvAc(device)) {
                    vrvAcDevices.add(device);
                } else if (deviceType == 5) {
                    type5Devices.add(device);
                } else if (deviceType == 6) {
                    type6Devices.add(device);
                } else if (deviceType == 32) {
                    type32Devices.add(device);
                } else if (deviceType == 33) {
                    type33Devices.add(device);
                } else if (deviceType == 11) {
                    type11Devices.add(device);
                } else if (deviceType == 8 || deviceType == 34) {
                    type8Or34Devices.add(device);
                } else if (deviceType == 42 || deviceType == 35) {
                    type42Or35Devices.add(device);
                } else if (deviceType == 4) {
                    type4Devices.add(device);
                } else if (deviceType == 37) {
                    type37Devices.add(device);
                } else if (deviceType == 3) {
                    type3Devices.add(device);
                } else if (deviceType == 39) {
                    type39Devices.add(device);
                } else if (deviceType == 101) {
                    type101Devices.add(device);
                } else if (deviceType == 57) {
                    type57Devices.add(device);
                } else if (deviceType == 36) {
                    type36Devices.add(device);
                } else if (deviceType == 52) {
                    type52Devices.add(device);
                } else if (deviceType == 64) {
                    type64Devices.add(device);
                } else if (deviceType == 9 || deviceType == 10) {
                    type9Or10Devices.add(device);
                } else {
                    otherDevices2.add(device);
                }
            }

            // The output order differs from the test order in places. Example: the rfHub type 58
            // bucket is appended before the rfHub type 7 bucket, although type 7 is tested first.
            finalDevices.addAll(type22Devices);
            finalDevices.addAll(type23Devices);
            finalDevices.addAll(type65Devices);
            finalDevices.addAll(type66Devices);
            finalDevices.addAll(type18Devices);
            finalDevices.addAll(xiaoOuCameraDevices);
            finalDevices.addAll(cameraDevices);
            finalDevices.addAll(camera530Devices);
            finalDevices.addAll(type1Devices);
            finalDevices.addAll(type0Devices);
            finalDevices.addAll(type38Devices);
            finalDevices.addAll(type19Devices);
            finalDevices.addAll(type43Devices);
            finalDevices.addAll(type29Devices);
            finalDevices.addAll(type2Devices);
            finalDevices.addAll(hubCurtainDevices);
            finalDevices.addAll(hubType52Devices);
            finalDevices.addAll(hubType77Or78Devices);
            finalDevices.addAll(rfHubType5Devices);
            finalDevices.addAll(rfHubType58Devices);
            finalDevices.addAll(rfHubType7Devices);
            finalDevices.addAll(rfHubType32Devices);
            finalDevices.addAll(rfHubType6Devices);
            finalDevices.addAll(rfHubType59Devices);
            finalDevices.addAll(rfHubType60Devices);
            finalDevices.addAll(hubType67Devices);
            finalDevices.addAll(allonType5Devices);
            finalDevices.addAll(allonType58Devices);
            finalDevices.addAll(allonType7Devices);
            finalDevices.addAll(allonType32Devices);
            finalDevices.addAll(allonType6Devices);
            finalDevices.addAll(allonType59Devices);
            finalDevices.addAll(allonType60Devices);
            finalDevices.addAll(hubType33Devices);
            finalDevices.addAll(hubType30Devices);
            finalDevices.addAll(vrvAcDevices);
            finalDevices.addAll(type5Devices);
            finalDevices.addAll(type6Devices);
            finalDevices.addAll(type32Devices);
            finalDevices.addAll(type33Devices);
            finalDevices.addAll(type11Devices);
            // This bucket also holds the hub devices that none of the hub sub-branches matched, so
            // they share this position with types 8 and 34.
            finalDevices.addAll(type8Or34Devices);
            finalDevices.addAll(type42Or35Devices);
            finalDevices.addAll(type4Devices);
            finalDevices.addAll(type37Devices);
            finalDevices.addAll(type3Devices);
            finalDevices.addAll(type39Devices);
            finalDevices.addAll(type101Devices);
            finalDevices.addAll(type57Devices);
            finalDevices.addAll(type36Devices);
            finalDevices.addAll(type52Devices);
            finalDevices.addAll(type64Devices);
            finalDevices.addAll(type9Or10Devices);
            finalDevices.addAll(otherDevices2);

        } else {
            // 已有自定义顺序:默认的按创建时间排在前面,其余按sequence排序
            Collections.sort(defaultSortDevices, new DeviceCreateTimeSort());
            // On this path, devices with sequence 0 come first in creation-time order, then the
            // rest ordered by DeviceSequenceSort, with no type grouping.
            Collections.sort(otherDevices, new DeviceSequenceSort());
            finalDevices.addAll(defaultSortDevices);
            finalDevices.addAll(otherDevices);
        }
        return finalDevices;
    }


    /**
     * Separators are always added here, one empty Device after each non-empty group including the
     * last; there is no flag to turn them off.
     */
    public static List<Device> sortOtherDevices(List<Device> devices) {
        List<Device> type15Or50Or51Devices = new ArrayList<>();
        List<Device> type16Devices = new ArrayList<>();
        List<Device> stickersDevices = new ArrayList<>();

        List<Device> top = new ArrayList<>();
        List<Device> type81 = new ArrayList<>();
        List<Device> type93 = new ArrayList<>();
        List<Device> type96List = new ArrayList<>();
        List<Device> typeMinus1List = new ArrayList<>();
        List<Device> typeMinus2List = new ArrayList<>();
        List<Device> other = new ArrayList<>();

        for (Device device : devices) {
            int deviceType = device.getDeviceType();
            if (deviceType == 15
                    || deviceType == 50
                    || deviceType == 51) {
                type15Or50Or51Devices.add(device);
            } else if (deviceType == 16) {
                // A type 16 device with a non-empty model that isStickers accepts goes to
                // stickersDevices, which is placed after the other type 16 devices in the top
                // group.
                if (!StringUtil.isEmpty(device.getModel()) && ProductManage.isStickers(device.getModel())) {//过滤wifi贴纸
                    stickersDevices.add(device);
                } else {
                    type16Devices.add(device);
                }
            } else if (deviceType == 81) {
                type81.add(device);
            } else if (deviceType == 93) {
                // Type 93 devices are split by getSubDeviceType into 96, -1 and -2. A type 93
                // device with any other sub-type matches no branch and is not in the result.
                int subDeviceType = device.getSubDeviceType();
                if (subDeviceType == 96) {
                    type96List.add(device);
                } else if (subDeviceType == -1) {
                    typeMinus1List.add(device);
                } else if (subDeviceType == -2) {
                    typeMinus2List.add(device);
                }
            } else {
                other.add(device);
            }
        }

        List<Device> finalDevices = new ArrayList<>();
        // Types 15, 50 and 51, then the other type 16 devices, then stickers form one group with a
        // single separator.
        top.addAll(type15Or50Or51Devices);
        top.addAll(type16Devices);
        top.addAll(stickersDevices);

        if (top.size() > 0) {
            finalDevices.addAll(top);
            //添加空的分界线
            finalDevices.add(new Device());
        }

        if (type81.size() > 0) {
            finalDevices.addAll(type81);
            //添加空的分界线
            finalDevices.add(new Device());
        }

        // Within the type 93 group the order is sub-type 96, then -1, then -2.
        type93.addAll(type96List);
        type93.addAll(typeMinus1List);
        type93.addAll(typeMinus2List);
        if (type93.size() > 0) {
            finalDevices.addAll(type93);
            //添加空的分界线
            finalDevices.add(new Device());
        }

        // The other group is also followed by a separator, so a non-empty result always ends with
        // an empty Device.
        if (other.size() > 0) {
            finalDevices.addAll(other);
            //添加空的分界线
            finalDevices.add(new Device());
        }
        return finalDevices;
    }


    /**
     * Keeps only types 26, 25, 27 and 14, in that order with input order inside each type; all
     * other devices are left out, and no separators are added.
     */
    public static List<Device> sortSecurityDevices(List<Device> devices) {
        List<Device> type26Devices = new ArrayList<>();
        List<Device> type25Devices = new ArrayList<>();
        List<Device> type27Devices = new ArrayList<>();
        List<Device> type14Devices = new ArrayList<>();

        for (Device device : devices) {
            int deviceType = device.getDeviceType();
            if (deviceType == 26) {
                type26Devices.add(device);
            } else if (deviceType == 25) {
                type25Devices.add(device);
            } else if (deviceType == 27) {
                type27Devices.add(device);
            } else if (deviceType == 14) {
                type14Devices.add(device);
            }
        }

        List<Device> finalDevices = new ArrayList<>();
        finalDevices.addAll(type26Devices);
        finalDevices.addAll(type25Devices);
        finalDevices.addAll(type27Devices);

        finalDevices.addAll(type14Devices);

        return finalDevices;
    }
}
