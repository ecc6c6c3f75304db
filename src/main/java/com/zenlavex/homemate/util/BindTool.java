/*
 * Builds the default Action that a device binding starts with. The one-argument getDefaultAction
 * picks a command and fixed values from the device type alone. The three-argument overload reads
 * value1 to value4 from the device's current status and, per type, picks a command from that
 * status and from whether BindActionType counts the bind action as opposite. Both overloads first
 * check isSecurity, which treats a device ID equal to the current family ID as the security entry
 * and returns a blank action for it. The status-based overload falls back to the one-argument one
 * when no status is given.
 */
package com.zenlavex.homemate.util;

import android.text.TextUtils;

import com.zenlavex.homemate.bo.Acpanel;
import com.zenlavex.homemate.bo.Action;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.SceneBind;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.data.BindActionType;
import com.zenlavex.homemate.model.family.FamilyManage;

/**
 * 绑定相关的工具类.
 */
public class BindTool {

    private static final String TAG = BindTool.class.getSimpleName();

    /**
     * 通过联动绑定的设备获取默认的事件行为
     */
    public static Action getDefaultAction(Device device) {
        // All four values start at 0 and command at null. A device type not listed in the switch,
        // or a type 5 device without the matching model, leaves command null, and the method then
        // returns null instead of an Action.
        int deviceType;
        String command = null;
        int value1 = 0;
        int value2 = 0;
        int value3 = 0;
        int value4 = 0;
        String deviceId = device.getDeviceId();
        // The security check runs before the device type is read, so a device whose ID equals the
        // current family ID always gets the blank security action, whatever its type.
        if (isSecurity(deviceId)) {
            return getDefaultSecurityAction(deviceId);
        } else {
            deviceType = device.getDeviceType();
            String model = device.getModel();//设备型号
            switch (deviceType) {
                case 0:
                    command = "move to level";
                    // Type 0 sends value1 0 with value2 255; types 19 and 38 below follow the same
                    // pattern with value2 255 and their own value3 and value4.
                    value2 = 255;
                    break;
                case 1:
                case 2:
                case 10:
                case 64:
                case 102:
                    command = "on";
                    break;
                case 3:
                case 8:
                case 35:
                case 37:
                    command = "open";
                    value1 = 100;
                    break;
                case 5:
                    // Type 5 gets a command only when its model equals this fixed string; an empty
                    // or different model leaves command null, so the method returns null.
                    if (!StringUtil.isEmpty(model)) {
                        if (model.equals("81dc0561b6dc496781b6cf69971a96c8")) {
                            command = "ac control";
                        }
                    }
                    break;
                case 19:
                    command = "color control";
                    value2 = 255;
                    value3 = 255;
                    value4 = 255;
                    break;
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                    command = "alarm";
                    break;
                case 34:
                    // For type 34 the RF sub-device check decides the command. RF sub-devices get
                    // rf control with value1 380000, and all others are treated like type 3 with
                    // open and 100.
                    if (ProductManage.isRFSonDevice(device)) {
                        command = "rf control";
                        value1 = 380000;
                    } else {
                        command = "open";
                        value1 = 100;
                    }
                    break;
                case 38:
                    command = "color temperature";
                    value2 = 255;
                    value3 = 154;
                    break;
                case 57:
                    command = "hope play";
                    break;
                case 77:
                    command = "rf control";
                    break;
                case 78:
                    command = "rf control";
                    value1 = 2;
                    break;
            }
        }

        if (command != null) {
            // Only type 57 swaps in the IR device ID. This runs after a command has been chosen,
            // so the swap never applies to a null result.
            if (deviceType == 57) {
                deviceId = device.getIrDeviceId();//该类型使用IrDeviceId
            }
            return new Action(deviceId, command, value1, value2, value3, value4, null);
        }
        return null;
    }

    /**
     * 根据设备状态、行为获取默认的行为
     *
     * @param device       设备信息
     * @param deviceStatus 设备状态
     */
    public static Action getDefaultAction(Device device, DeviceStatus deviceStatus, int action) {
        // A null device returns null here, before any field is read.
        if (device == null) {
            return null;
        } else {

            if (isSecurity(device.getDeviceId())) {
                return getDefaultSecurityAction(device.getDeviceId());
            }

            // These -1 values only feed the switch below. With a null status the switch result is
            // thrown away at the fallback, so the -1 values never reach the returned Action.
            int value1 = -1;
            int value2 = -1;
            int value3 = -1;
            int value4 = -1;

            // 设备型号
            String model = device.getModel();
            if (deviceStatus != null) {
                MyLogger.commLog().d("getDefaultAction()-deviceStatus:" + deviceStatus);
                value1 = deviceStatus.getValue1();
                value2 = deviceStatus.getValue2();
                value3 = deviceStatus.getValue3();
                value4 = deviceStatus.getValue4();
            } else {
                MyLogger.commLog().e("getDefaultAction()-deviceStatus is null.");
            }

            // Every case below sets command except some type 36 paths, so the initial on survives
            // only for a non-VRV AC panel that is not switched off.
            String command = "on";
            // 行为的value1，由设备状态的value1推算
            int actionValue1 = 0;

            int deviceType = device.getDeviceType();
            Acpanel acpanel = null;
            switch (deviceType) {
                case 0:
                    // For type 0 the opposite branch picks the other command for the same status.
                    // When status value1 is 1, a normal action gives off with 1, and an opposite
                    // action gives move to level.
                    if (BindActionType.isOppositeAction(action)) {
                        if (value1 == 1) {
                            // Only in the opposite branch is a level of 0 or less from the status
                            // replaced with 128, so that move to level carries a nonzero level.
                            // The normal branch keeps value2 as read.
                            if (value2 <= 0) {
                                value2 = 128;
                            }
                            command = "move to level";
                        } else {
                            command = "off";
                            actionValue1 = 1;
                        }
                    } else {
                        if (value1 == 1) {
                            command = "off";
                            actionValue1 = 1;
                        } else {
                            command = "move to level";
                        }
                    }
                    break;
                case 1:
                case 2:
                case 10:
                case 29:
                case 43:
                case 64:
                case 102:
                    // In this group value1 is treated as zero or not zero. Normal: 0 gives on, and
                    // anything else gives off with 1. Opposite: any nonzero value gives on, and 0
                    // gives off with 1.
                    if (BindActionType.isOppositeAction(action)) {
                        if (value1 != 0) {
                            command = "on";
                        } else {
                            command = "off";
                            actionValue1 = 1;
                        }
                    } else {
                        if (value1 == 0) {
                            command = "on";
                        } else {
                            command = "off";
                            actionValue1 = 1;
                        }
                    }
                    break;
                case 3:
                    // Type 3 only distinguishes 100 from everything else. For example, status 40
                    // gives close when normal and open with 100 when opposite.
                    if (BindActionType.isOppositeAction(action)) {
                        if (value1 == 100) {
                            command = "close";
                        } else {
                            command = "open";
                            actionValue1 = 100;
                        }
                    } else {
                        if (value1 != 100) {
                            command = "close";
                        } else {
                            command = "open";
                            actionValue1 = 100;
                        }
                    }
                    break;
                case 34:
                    // The break sits inside the RF branch on purpose. Non-RF type 34 devices fall
                    // through into the type 4 and 35 handling, so moving that break would change
                    // their command.
                    if (ProductManage.isRFSonDevice(device)) {
                        command = "rf control";
                        actionValue1 = 380000;
                        break;
                    }
                    // 非RF子设备与4、35同样处理
                case 4:
                case 35:
                    // In the opposite branch the command is open either way. actionValue1 is 100
                    // only when status value1 is 0, and otherwise it stays 0.
                    if (BindActionType.isOppositeAction(action)) {
                        if (value1 != 0) {
                            command = "open";
                        } else {
                            command = "open";
                            actionValue1 = 100;
                        }
                    } else {
                        if (value1 == 0) {
                            command = "close";
                        } else if (value1 == 100) {
                            command = "open";
                            actionValue1 = 100;
                        } else {
                            // A partial position is copied into the action, for example status 60
                            // gives open with 60. A status of 255 is not copied and leaves
                            // actionValue1 at 0.
                            if (value1 != 255) {
                                actionValue1 = value1;
                            }
                            command = "open";
                        }
                    }
                    break;
                case 5:
                    // Type 5 gets ac control only for a non-RF device with this model; otherwise
                    // command is null. value1 from the status is copied through in both cases.
                    if (!ProductManage.isRFSonDevice(device) && !StringUtil.isEmpty(model) && model.equals("81dc0561b6dc496781b6cf69971a96c8")) {
                        command = "ac control";
                    } else {
                        command = null;
                    }
                    actionValue1 = value1;
                    break;
                case 8:
                case 37:
                case 39:
                case 42:
                    // For these types an RF sub-device ignores the status and always gets rf
                    // control with 380000. Otherwise value1 0 maps to open with 100 or to close,
                    // depending on whether the action is opposite.
                    if (ProductManage.isRFSonDevice(device)) {
                        command = "rf control";
                        actionValue1 = 380000;
                    } else {
                        if (BindActionType.isOppositeAction(action)) {
                            if (value1 == 0) {
                                command = "open";
                                actionValue1 = 100;
                            } else if (4 == deviceType) {
                                command = "open";
                            } else {
                                command = "close";
                            }
                        } else {
                            if (value1 == 0) {
                                command = "close";
                            } else {
                                command = "open";
                                actionValue1 = 100;
                            }
                        }
                    }
                    break;
                case 19:
                    // Type 19 mirrors type 0 with color control in place of move to level,
                    // including the 128 default level for the opposite branch.
                    if (BindActionType.isOppositeAction(action)) {
                        if (value1 == 1) {
                            if (value2 <= 0) {
                                value2 = 128;
                            }
                            command = "color control";
                        } else {
                            command = "off";
                            actionValue1 = 1;
                        }
                    } else {
                        if (value1 == 1) {
                            command = "off";
                            actionValue1 = 1;
                        } else {
                            command = "color control";
                        }
                    }
                    break;
                case 36:
                    // VRV air conditioners get a null command. Others are copied into an Acpanel
                    // so that the on/off bit can be changed through it.
                    if (!ProductManage.isVrvAc(device)) {
                        acpanel = new Acpanel();
                        acpanel.setValue1(value1);
                        acpanel.setValue2(value2);
                        acpanel.setValue3(value3);
                        acpanel.setValue4(value4);
                        // The on/off flag is bit 4 of value1, read through ByteUtil. For example,
                        // value1 0x09 has bit 4 set, so onoff is 1.
                        int onoff = ByteUtil.fromValue1getOnOffStatus(value1);
                        if (BindActionType.isOppositeAction(action)) {
                            if (onoff == 0) {
                                acpanel.setOnoff(1);
                            } else {
                                acpanel.setOnoff(0);
                                command = "off";
                            }
                            // value1 is read back from the panel after setOnoff, so whatever the
                            // panel did to the on/off bit is carried into actionValue1 below.
                            value1 = acpanel.getValue1();
                        } else {
                            if (onoff == 0) {
                                command = "off";
                            }
                        }
                    } else {
                        command = null;
                    }
                    // For type 36 the action's value1 is the whole packed status word, possibly
                    // with its on/off bit changed, not 0 or 100.
                    actionValue1 = value1;
                    break;
                case 38:
                    // Type 38 follows the type 0 pattern. In the opposite branch it also replaces
                    // a non-positive value3 with 154, the same figure the one-argument method
                    // uses.
                    if (BindActionType.isOppositeAction(action)) {
                        if (value1 == 1) {
                            if (value2 <= 0) {
                                value2 = 128;
                            }
                            if (value3 <= 0) {
                                value3 = 154;
                            }
                            command = "color temperature";
                        } else {
                            command = "off";
                            actionValue1 = 1;
                        }
                    } else {
                        if (value1 == 1) {
                            command = "off";
                            actionValue1 = 1;
                        } else {
                            command = "color temperature";
                        }
                    }
                    break;
                case 52:
                    // Only RF sub-devices of type 52 get a command, rf control with 381001. Others
                    // get null with the status value1.
                    if (ProductManage.isRFSonDevice(device)) {
                        command = "rf control";
                        actionValue1 = 381001;
                    } else {
                        command = null;
                        actionValue1 = value1;
                    }
                    break;
                case 57:
                    command = "hope play";
                    actionValue1 = value1;
                    break;
                case 77:
                    command = "rf control";
                    break;
                case 78:
                    command = "rf control";
                    actionValue1 = 2;
                    break;
                // Unlisted types still produce an Action with a null command when a status exists,
                // unlike the one-argument method, which returns null for them.
                default:
                    command = null;
                    actionValue1 = value1;
                    break;
            }

            // The switch above has already run, but its result is dropped here. The one-argument
            // method decides instead and may itself return null.
            if (deviceStatus == null) {
                MyLogger.commLog().e("getDefaultAction()-获取不到设备状态，使用默认状态" + device);
                return getDefaultAction(device);
            }

            // Action.getAction starts the result from the status. Command and all four values are
            // then overwritten, so the command may be null for types 5, 52, VRV type 36 and the
            // default case.
            Action actionBean = Action.getAction(deviceStatus);
            actionBean.setCommand(command);
            actionBean.setValue1(actionValue1);
            actionBean.setValue2(value2);
            actionBean.setValue3(value3);
            actionBean.setValue4(value4);
            return actionBean;
        }
    }

    private static Action getDefaultSecurityAction(String deviceId) {
        // The security action uses an empty command and empty last argument with all values 0,
        // where the one-argument method passes null for the last argument.
        return new Action(deviceId, "", 0, 0, 0, 0, "");
    }

    /**
     * 判断设备类型是否为多操作类型
     */
    public static boolean isMulAction(int deviceType) {
        // True only for types 5, 6, 7, 32 and 33; every other type, including 36, is false.
        return deviceType == 6
                || deviceType == 5
                || deviceType == 7
                || deviceType == 32
                || deviceType == 33;
    }

    public static boolean isSecurity(Device device) {
        // A null device is never a security entry. Otherwise the decision is made by its device
        // ID.
        if (device == null) {
            return false;
        } else {
            return isSecurity(device.getDeviceId());
        }
    }

    public static boolean isSecurity(SceneBind sceneBind) {
        // A null binding is never a security entry. Otherwise its device ID decides, as for
        // devices.
        if (sceneBind == null) {
            return false;
        } else {
            return isSecurity(sceneBind.getDeviceId());
        }
    }

    public static boolean isSecurity(String deviceId) {
        // A null or empty ID is never security. Any other ID counts only if it exactly equals the
        // current family ID.
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        } else {
            return FamilyManage.getCurrentFamilyId().equals(deviceId);
        }
    }
}
