/*
 * Builds JSON command strings for music actions on a device and returns them without sending them.
 * Every method creates a Cmd, sets one HopeCommandType constant as its command, and fills a map
 * with the caller's Token, the device id and any argument specific to that action. It then
 * attaches the map as the Cmd's data and returns Gson's serialization of the Cmd. The class keeps
 * no state, and each call makes its own Cmd, Gson and map, so no call order is needed. The map
 * keys become JSON names in the output, so their spelling and case must stay as they are.
 */
package cn.alrevan.smarthomelib.app.api.impl;

import cn.alrevan.smarthomelib.app.api.MusicAppService;
import cn.alrevan.smarthomelib.app.comm.Cmd;
import cn.alrevan.smarthomelib.app.type.HopeCommandType;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicAppServiceImpl implements MusicAppService {

    @Override
    public String musicPause(String token, String deviceId) {
        // Only two entries, Token and DeviceId, go into the payload here. musicPlay, musicPrev,
        // musicNext, musicVolumeInc, MusicVolumeDec, musicRandomPlay and queryMusiclists build the
        // same two-key payload, each with its own command constant.
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_MUSICPAUSE);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("Token", token);
        map.put("DeviceId", deviceId);
        cmd.setData(map);
        return  gson.toJson(cmd);
    }

    @Override
    public String musicPlay(String token, String deviceId) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_MUSICPLAY);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("Token", token);
        map.put("DeviceId", deviceId);
        cmd.setData(map);
        return  gson.toJson(cmd);
    }

    @Override
    public String musicPrev(String token, String deviceId) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_MUSICPREV);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("Token", token);
        map.put("DeviceId", deviceId);
        cmd.setData(map);
        // This prints a label only to standard output.
        System.out.println("上一首");
        return  gson.toJson(cmd);
    }

    @Override
    public String musicNext(String token, String deviceId) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_MUSICNEXT);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("Token", token);
        map.put("DeviceId", deviceId);
        cmd.setData(map);
        return  gson.toJson(cmd);
    }

    @Override
    public String musicPlayEx(String token, String index, String deviceId) {
        // The chosen track rides as a third entry beside the two keys every command carries.
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_MUSICPLAYEX);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("Token", token);
        map.put("DeviceId", deviceId);
        // Index is not parsed or range-checked, so whatever string the caller gives, such as "3",
        // is written out unchanged.
        map.put("Index", index);
        cmd.setData(map);
        return  gson.toJson(cmd);
    }

    @Override
    public String musicVolumeInc(String token, String deviceId) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_MUSICVOLUMEINC);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("Token", token);
        map.put("DeviceId", deviceId);
        cmd.setData(map);
        return  gson.toJson(cmd);
    }

    @Override
    public String MusicVolumeDec(String token, String deviceId) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_MUSICVOLUMEDEC);
        HashMap<String ,String >map  = new HashMap<String, String>();
        // Putting DeviceId before Token, unlike musicPause, makes no difference to the output.
        // HashMap iteration order, not the order of the put calls, decides the order of keys in
        // the JSON.
        map.put("DeviceId", deviceId);
        map.put("Token", token);
        cmd.setData(map);
        return  gson.toJson(cmd);
    }

    @Override
    public String musicChangedSource(String token, int SourceType, String deviceId) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_MUSICCHANGEDSOURCE);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("DeviceId", deviceId);
        map.put("Token", token);
        // The int is turned into text because the map holds only strings. A SourceType of 2
        // becomes "2", so the JSON carries a quoted string, not a number. musicChangeMode,
        // musicChangedEffect and seekMusicPostion convert their int arguments the same way.
        map.put("SourceType", String.valueOf(SourceType));
        cmd.setData(map);
        return  gson.toJson(cmd);
    }
    
    @Override
    public String musicChangeMode(String token, int mode, String deviceId) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_MUSICCHANGEMODE);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("DeviceId", deviceId);
        map.put("Token", token);
        map.put("Mode", String.valueOf(mode));
        cmd.setData(map);
        return  gson.toJson(cmd);
    }

    @Override
    public String musicVolumeSet(String token, String Volume, String deviceId) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_MUSICVOLUMESET);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("DeviceId", deviceId);
        map.put("Token", token);
        // Volume is already a string and is passed through with no parsing or range check.
        map.put("Volume", Volume);
        cmd.setData(map);
        return  gson.toJson(cmd);
    }

    @Override
    public String musicRandomPlay(String token, String deviceId) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_RANDOM_PLAY);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("DeviceId", deviceId);
        map.put("Token", token);
        cmd.setData(map);
        return  gson.toJson(cmd);
    }

	@Override
	public String musicChangedEffect(String token, int effect, String deviceId) {
        Cmd cmd = new Cmd();
        Gson gson = new Gson();
        // This method follows the same pattern as musicChangedSource, with the int effect sent
        // under the key Effect.
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_MUSIC_SOUND_EFFECT);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("DeviceId", deviceId);
        map.put("Token", token);
        map.put("Effect", String.valueOf(effect));
        cmd.setData(map);
        // Like musicPrev, this logs a label only.
        System.out.println("改变音效");
        return  gson.toJson(cmd);
	}

	@Override
	public String queryMusiclists(String token, String deviceGuid) {
		Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_QUERYMUSICLISTS);
        HashMap<String ,String >map  = new HashMap<String, String>();
        // The deviceGuid parameter is sent under the same DeviceId key that the other commands
        // use.
        map.put("DeviceId", deviceGuid);
        map.put("Token", token);
        cmd.setData(map);
        return  gson.toJson(cmd);
	}

	@Override
	public String addMusic(String token, String DeviceId, ArrayList Songs,
			String ListName) {
		Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_ADDMUSIC);
        // This map is Object-valued so that a list can sit beside the strings. Gson serializes the
        // raw Songs list by the runtime types of its elements, so it becomes a JSON array next to
        // the string entries.
        HashMap<String ,Object >map  = new HashMap<String,Object>();
        map.put("DeviceId", DeviceId);
        map.put("ListName", ListName);
        map.put("Songs", Songs);
        map.put("Token", token);
        cmd.setData(map);
        return  gson.toJson(cmd);
	}
	
	
	@Override
	public String delMusic(String token, String DeviceId,String songIndex, String ListName) {
		Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_DELETEMUSIC);
        HashMap<String ,String >map  = new HashMap<String,String>();
        map.put("DeviceId", DeviceId);
        map.put("Token", token);
        map.put("ListName", ListName);
        // The songIndex argument is sent under the key Song, not under Index as in musicPlayEx.
        map.put("Song", songIndex);
        cmd.setData(map);
        return  gson.toJson(cmd);
	}

	@Override
	public String deleteCustomMusicListName(String token, String DeviceId,
			String ListName) {
		Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_DELETEMUSICLIST);
        HashMap<String ,String >map  = new HashMap<String,String>();
        map.put("DeviceId", DeviceId);
        map.put("Token", token);
        // The list name alone says what is removed, and no song entry is sent with it.
        map.put("ListName", ListName);
        cmd.setData(map);
        return  gson.toJson(cmd);
	}

	@Override
	public String QuerySongsinlist(String token, String deviceGuid,String listName) {
		Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_QUERYSONGLIST);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("DeviceId", deviceGuid);
        map.put("Token", token);
        // The list to read is named by ListName, the same key that the create, add and delete
        // commands use.
        map.put("ListName", listName);
        cmd.setData(map);
        return  gson.toJson(cmd);
	}

	@Override
	public String CreateMusicList(String token, String deviceGuid,
			String listName) {
		Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_CREATEMUSICLIST);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("DeviceId", deviceGuid);
        map.put("ListName", listName);
        map.put("Token", token);
        cmd.setData(map);
        return  gson.toJson(cmd);
	}

	@Override
	public String seekMusicPostion(String token, int postion, String DeviceId) {
		Cmd cmd = new Cmd();
        Gson gson = new Gson();
        cmd.setCmd(HopeCommandType.HOPECOMMAND_TYPE_SEEKPOSTION);
        HashMap<String ,String >map  = new HashMap<String, String>();
        map.put("DeviceId", DeviceId);
        // The int position is sent as text under TimePos, so a position of 90 becomes "90".
        map.put("TimePos", String.valueOf(postion));
        map.put("Token", token);
        cmd.setData(map);
        // This logs a label only.
        System.out.println("控制音乐播放进度");
        return  gson.toJson(cmd);
	}
    
}
