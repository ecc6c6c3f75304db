/*
 * Provides static calls for groups and for setting device parameters, plus local lookups of groups
 * and group members. Write operations go through five request objects created once at class load,
 * one each for device parameters, adding, deleting and modifying groups, and setting members; each
 * call sets the caller's listener on the relevant object and then sends. The seven
 * device-parameter setters all set their listener on the same setDeviceParam object. Lookups
 * create a new GroupDao or GroupMemberDao per call and return its result directly, with no
 * listener.
 */
package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.DeviceSetting;
import com.zenlavex.homemate.bo.Group;
import com.zenlavex.homemate.bo.GroupMember;
import com.zenlavex.homemate.dao.GroupDao;
import com.zenlavex.homemate.dao.GroupMemberDao;
import com.zenlavex.homemate.model.DeviceParamController;
import com.zenlavex.homemate.model.AddGroupBase;
import com.zenlavex.homemate.model.DeleteGroupRequest;
import com.zenlavex.homemate.model.ModifyGroup;
import com.zenlavex.homemate.model.group.SetGroupMemberModel;

import java.util.List;

public class GroupApi extends ZenlavexApi {

    /**
     * Shared by every device-parameter setter below; its own result callback is empty.
     */
    private static DeviceParamController setDeviceParam = new DeviceParamController(context) {
        @Override
        public void onSetDeviceParamResult(String uid, DeviceSetting deviceSetting, int reply) {

        }

    };

    /**
     * Shared by every addGroup call; the result callback is empty.
     */
    private static AddGroupBase addGroup = new AddGroupBase(context) {
        @Override
        public void onAddGroupResult(String uid, Group group, int reply) {

        }

    };

    /**
     * Shared by every deleteGroup call; the result callback is empty.
     */
    private static DeleteGroupRequest deleteGroup = new DeleteGroupRequest(context) {

        @Override
        public void onDeleteGroupResult(String uid, String groupId, int reply) {

        }

    };

    /**
     * Shared by every modifyGroup call; the result callback is empty.
     */
    private static ModifyGroup modifyGroup = new ModifyGroup(context) {

        @Override
        public void onModifyGroupResult(String uid, int reply) {

        }

    };

    /**
     * Shared by every setGroupMember call; the result callback is empty.
     */
    private static SetGroupMemberModel setGroupMember = new SetGroupMemberModel(context) {

        @Override
        public void onSetGroupMemberResult(String uid, int reply) {

        }

    };

    /**
     * 光强阈值设置
     *
     * @param deviceId deviceId
     * @param testVal  control sn
     * @param value    value
     */
    public static void setDeviceBrightnessThreshold(String uid, String deviceId, String testVal, String value, BaseResultListener baseResultListener) {
        setDeviceParam.setEventDataListener(baseResultListener);
        // testVal and value go through as strings unchanged.
        setDeviceParam.setDeviceBrightnessThreshold(uid, deviceId, testVal, value);
    }

    /**
     * 光强自动开关设置
     *
     * @param deviceId deviceId
     * @param testVal  control sn
     * @param value    value
     */
    public static void setDeviceAutoBrightness(String uid, String deviceId, String testVal, boolean value, BaseResultListener baseResultListener) {
        setDeviceParam.setEventDataListener(baseResultListener);
        // String.valueOf turns the flag into "true" or "false", the string form this setter takes.
        setDeviceParam.setDeviceAutoBrightness(uid, deviceId, testVal, String.valueOf(value));
    }

    /**
     * 人体感应后保持开启时间设置
     *
     * @param deviceId deviceId
     * @param testVal  control sn
     * @param value    value,单位秒
     */
    public static void setDeviceKeepOnTime(String uid, String deviceId, String testVal, String value, BaseResultListener baseResultListener) {
        setDeviceParam.setEventDataListener(baseResultListener);
        // value stays a string; the seconds count is neither converted nor range-checked here.
        setDeviceParam.setDeviceKeepOnTime(uid, deviceId, testVal, value);
    }

    /**
     * 自动开关设置
     *
     * @param deviceId deviceId
     * @param testVal  control sn
     * @param value    value
     */
    public static void setDeviceAutoOnOff(String uid, String deviceId, String testVal, boolean value, BaseResultListener baseResultListener) {
        setDeviceParam.setEventDataListener(baseResultListener);
        // Same boolean-to-"true"/"false" conversion as setDeviceAutoBrightness.
        setDeviceParam.setDeviceAutoOnOff(uid, deviceId, testVal, String.valueOf(value));
    }

    /**
     * 单向绑定设置
     *
     * @param deviceId deviceId
     * @param testVal  control sn
     * @param value    value
     */
    public static void setDeviceBindGroupNo(String uid, String deviceId, String testVal, String value, BaseResultListener baseResultListener) {
        setDeviceParam.setEventDataListener(baseResultListener);
        // Bind and unbind take identical arguments and differ only in the setDeviceParam method
        // called.
        setDeviceParam.setDeviceBindGroupNo(uid, deviceId, testVal, value);
    }

    /**
     * 解除单向绑定
     *
     * @param deviceId deviceId
     * @param testVal  control sn
     * @param value    value
     */
    public static void setDeviceUnBindGroupNo(String uid, String deviceId, String testVal, String value, BaseResultListener baseResultListener) {
        setDeviceParam.setEventDataListener(baseResultListener);
        setDeviceParam.setDeviceUnBindGroupNo(uid, deviceId, testVal, value);
    }

    /**
     * 设置感应设备最大亮度值
     *
     * @param deviceId  deviceId
     * @param testVal   control sn
     * @param maxValue  maxValue
     */
    public static void setDeviceMaxBrightness(String uid, String deviceId, String testVal, String maxValue, BaseResultListener baseResultListener) {
        setDeviceParam.setEventDataListener(baseResultListener);
        // maxValue is passed as a string with no range check here.
        setDeviceParam.setDeviceMaxBrightness(uid, deviceId, testVal, maxValue);
    }

    /**
     * 添加组
     *
     * @param uid       uid
     * @param groupId   group id
     * @param groupName  group name
     * @param maxOnverlay maxOverlay
     */
    public static void addGroup(String uid, String groupId, String groupName, int maxOnverlay, BaseResultListener baseResultListener) {
        addGroup.setEventDataListener(baseResultListener);
        // maxOnverlay is forwarded as the fourth argument unchanged; unlike delete and modify, no
        // userName is sent.
        addGroup.addGroup(uid, groupId, groupName, maxOnverlay);
    }

    /**
     * 删除组
     *
     * @param uid     uid
     * @param groupId groupId
     */
    public static void deleteGroup(String uid, String groupId, String userName, BaseResultListener baseResultListener) {
        deleteGroup.setEventDataListener(baseResultListener);
        // userName travels with the delete request alongside uid and groupId.
        deleteGroup.deleteGroup(uid, groupId, userName);
    }

    public static void modifyGroup(String uid, String groupId, String userName, String groupName, int maxOverly, BaseResultListener baseResultListener) {
        modifyGroup.setEventDataListener(baseResultListener);
        // The new name and maxOverly are sent together in one request.
        modifyGroup.modifyGroup(uid, groupId, userName, groupName, maxOverly);
    }

    public static void setGroupMember(String uid, String groupId, String userName, List<GroupMember> addgroupMembers, List<GroupMember> removeGroupMembers, BaseResultListener baseResultListener) {
        setGroupMember.setEventDataListener(baseResultListener);
        // Members to add and to remove go in the same request as two separate lists, each passed
        // as given.
        setGroupMember.setGroupMember(uid, groupId, userName, addgroupMembers, removeGroupMembers);
    }

    public static List<String> selAllGroupNames(String uid) {
        // A new GroupDao per call; the names come straight from its query with no caching here.
        GroupDao groupDao = new GroupDao();
        return groupDao.selAllGroupNames(uid);
    }

    public static List<Group> selAllGroups(String uid) {
        GroupDao groupDao = new GroupDao();
        // Same per-call DAO pattern, returning full Group objects.
        return groupDao.selAllGroups(uid);
    }

    public static Group selGroupByGroupId(String uid, int maxOverlay) {
        GroupDao groupDao = new GroupDao();
        // Looks up by uid and maxOverlay, both passed to the DAO unchanged.
        return groupDao.selGroupByGroupId(uid, maxOverlay);
    }

    public static String selGroupIdByGroupMemberId(String memberId) {
        GroupMemberDao groupMemberDao = new GroupMemberDao();
        // Takes only a member id, with no uid.
        return groupMemberDao.selGroupIdByGroupMemberId(memberId);
    }

    public static GroupMember selGroupMember(String uid, String deviceId) {
        GroupMemberDao groupMemberDao = new GroupMemberDao();
        // Returns the DAO's GroupMember for this uid and deviceId directly.
        return groupMemberDao.selGroupMember(uid, deviceId);
    }

    public static List<GroupMember> selGroupMembersByGroupId(String uid, String groupId) {
        GroupMemberDao groupMemberDao = new GroupMemberDao();
        // Returns the DAO's member list for the group directly.
        return groupMemberDao.selGroupMembersByGroupId(uid, groupId);
    }


}
