/*
 * Builds JSON arrays of authorization entries for sharing, with one object per device or room that
 * pairs an id with an isAuthorized flag. The two full-list builders set every entry to 0. The
 * modify builder sets 1 or 0 from each flag's enabled state. A null list throws, and any
 * JSONException from put passes to the caller.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.bo.ValueFlag;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* 主机分享json拼接工具类
*
*/
public class AuthorityJsonTool {

    /**
     * 拼接分享所有设备的json列表
     * @param deviceList
     * @return
     * @throws JSONException
     */
    public static JSONArray getAuthorityDeviceJsonArray(List<Device> deviceList) throws JSONException {
        JSONArray authorityDeviceJsonArray = new JSONArray();
        JSONObject authorityDeviceJsonObject;
        int size = deviceList.size();
        Device device;
        for (int i = 0; i < size; i++) {
            device = deviceList.get(i);
            authorityDeviceJsonObject = new JSONObject();
            authorityDeviceJsonObject.put("deviceId", device.getDeviceId());
            // Each device in the list is written as not authorized, whatever its current state.
            authorityDeviceJsonObject.put("isAuthorized", 0);
            authorityDeviceJsonArray.put(authorityDeviceJsonObject);
        }

        return authorityDeviceJsonArray;
    }

    /**
     * 拼接分享所有房间的json列表
     * @param roomList
     * @return
     * @throws JSONException
     */
    public static JSONArray getAuthorityRoomJsonArray(List<Room> roomList) throws JSONException {
        JSONArray authorityRoomJsonArray = new JSONArray();
        JSONObject authorityRoomJsonObject;
        int size = roomList.size();
        Room room;
        for (int i = 0; i < size; i++) {
            room = roomList.get(i);
            // Null rooms are skipped, so the array can be shorter than the input list.
            if (room != null){
                authorityRoomJsonObject = new JSONObject();
                authorityRoomJsonObject.put("roomId", room.getRoomId());
                authorityRoomJsonObject.put("isAuthorized", 0);
                authorityRoomJsonArray.put(authorityRoomJsonObject);

            }
        }

        return authorityRoomJsonArray;
    }

    /**
     * 重新拼接修改过权限的设备的json列表
     * @param valueFlagList valueFlag的text是deviceId,valueFlag的enabled是判断Authorized是1还是0
     * @return
     * @throws JSONException
     */
    public static JSONArray getModifyAuthorityDeviceJsonArray(List<ValueFlag> valueFlagList) throws JSONException {
        JSONArray authorityDeviceJsonArray = new JSONArray();
        JSONObject authorityDeviceJsonObject;
        int size = valueFlagList.size();
        ValueFlag valueFlag;
        for (int i = 0; i < size; i++) {
            valueFlag = valueFlagList.get(i);
            authorityDeviceJsonObject = new JSONObject();
            // The flag's text becomes the deviceId, and enabled maps to 1, disabled to 0. For
            // example, text "d1" with enabled true gives {"deviceId":"d1","isAuthorized":1}.
            authorityDeviceJsonObject.put("deviceId", valueFlag.getText());
            if(valueFlag.getEnabled()){
                authorityDeviceJsonObject.put("isAuthorized", 1);
            }else {
                authorityDeviceJsonObject.put("isAuthorized", 0);
            }
            authorityDeviceJsonArray.put(authorityDeviceJsonObject);
        }
        return authorityDeviceJsonArray;
    }
}
