/*
 * Builds the JSON text of device and device-sharing commands. A new Cmd gets an AppCommandType and
 * a HashMap of named string parameters, and Gson turns it into the returned string. The class
 * holds no fields and shares no state, so each result depends only on the arguments. Keys such as
 * "DeviceId" and "Token" are spelled the same way in every method that uses them.
 */
package cn.alrevan.smarthomelib.app.api.impl;

import cn.alrevan.smarthomelib.app.api.DeviceInfoService;
import cn.alrevan.smarthomelib.app.comm.Cmd;
import cn.alrevan.smarthomelib.app.enity.ShareDevice;
import cn.alrevan.smarthomelib.app.type.AppCommandType;

import com.google.gson.Gson;

import java.util.HashMap;

public class DeviceInfoServiceImpl implements DeviceInfoService {
    @Override
    public String shareDeviceNotice(String Token) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_SHAREDEVICENOTICE);
        HashMap<String, String> data = new HashMap<>();
        data.put("Token", Token);
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String shareDeviceUsers(String DeviceId, String Token) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_SHAREDEVICEUSERS);
        HashMap<String, String> data = new HashMap<>();
        data.put("DeviceId", DeviceId);
        data.put("Token", Token);
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String cancelShare(String ShareDeviceId, String Token) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_CANCELSHARE);
        HashMap<String, String> data = new HashMap<>();
        data.put("ShareDeviceId", ShareDeviceId);
        data.put("Token", Token);
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String acceptShare(String ShareDeviceId, String Accept, String Token) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_ACCEPTSHARE);
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("ShareDeviceId", ShareDeviceId);
        // Accept is taken as a string rather than a boolean, so whatever text the caller passes is
        // what the command carries.
        data.put("Accept", Accept);
        data.put("Token", Token);
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String getDevicesByParentIds() {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_GETDEVICESBYPARENTID);
        HashMap<String, String> data = new HashMap<>();
        // The parent id is fixed to the string "0" and not taken from the caller, so this always
        // asks for the list under that one parent value.
        data.put("ParentId", "0");
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String getDeleteDeviceCmdDeviceId(String deviceId) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_DELETEDEVICE);
        HashMap<String, String> data = new HashMap<>();
        data.put("DeviceId", deviceId);
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String initState(String deviceId, String Token) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_INITSTATE);
        HashMap<String, String> data = new HashMap<>();
        data.put("DeviceId", deviceId);
        // Unlike getDeleteDeviceCmdDeviceId, which sends only the device id, this command also
        // carries the caller's Token.
        data.put("Token", Token);
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String getDevices(int pageIndex, int pageSize) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_GETDEVICES);
        HashMap<String, String> data = new HashMap<>();
        // Page values are sent as decimal strings; for example, pageIndex 2 and pageSize 20 become
        // "2" and "20". There is no range check, so zero or negative values pass through
        // unchanged.
        data.put("PageIndex", String.valueOf(pageIndex));
        data.put("PageSize", String.valueOf(pageSize));
        cmd.setData(data);
        return gson.toJson(cmd);
    }

    @Override
    public String addDevice(String deviceGuid) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_ADDDEVICE);
        HashMap<String, String> data = new HashMap<>();
        data.put("DeviceGuid", deviceGuid);
        cmd.setData(data);
        // The command is serialized twice, once for this console line and once for the return
        // value. Both come from the same unmodified cmd, so the printed text and the returned text
        // match.
        System.out.println("添加设备" + gson.toJson(cmd));
        return gson.toJson(cmd);
    }

    @Override
    public String shareDevice(ShareDevice enity) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(AppCommandType.APPCOMMAND_TYPE_SHAREDEVICE);
        HashMap<String, String> data = new HashMap<>();
        // All four values are read from the ShareDevice entity, so a null entity throws
        // NullPointerException at this first getter, before any JSON is built.
        data.put("MobileNo", enity.getMobileNo());
        data.put("Expire", enity.getExpire());
        data.put("Token", enity.getToken());
        data.put("DeviceId", enity.getDeviceId());
        cmd.setData(data);
        return gson.toJson(cmd);
    }
}
