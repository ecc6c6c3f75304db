/*
 * Holds the songs of one named list on one device as a device id, the list name and an ArrayList
 * of Music entries. The getters return the stored references, so callers share the same list.
 */
package cn.alrevan.smarthomelib.app.enity;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryListSongsResult implements Serializable {

    String DeviceId;
    String ListName;
    ArrayList<Music> SongList;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getListName() {
        return ListName;
    }

    public void setListName(String listName) {
        ListName = listName;
    }

    public ArrayList<Music> getSongList() {
        return SongList;
    }

    public void setSongList(ArrayList<Music> songList) {
        SongList = songList;
    }
}
