/*
 * Holds the names of the music lists on one device, as strings, together with that device's id.
 * getMusicList hands back the stored list itself, not a copy.
 */
package cn.alrevan.smarthomelib.app.enity;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryMusicListsResult implements Serializable {
    ArrayList<String> MusicList;
    String DeviceId;

    public ArrayList<String> getMusicList() {
        return MusicList;
    }

    public void setMusicList(ArrayList<String> musicList) {
        MusicList = musicList;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }
}
