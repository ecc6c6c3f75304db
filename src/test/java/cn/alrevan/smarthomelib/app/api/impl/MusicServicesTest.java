package cn.alrevan.smarthomelib.app.api.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.alrevan.smarthomelib.app.api.AccountService;
import cn.alrevan.smarthomelib.app.api.DeviceInfoService;
import cn.alrevan.smarthomelib.app.api.MusicAppService;
import cn.alrevan.smarthomelib.app.enity.QueryListSongsResult;
import cn.alrevan.smarthomelib.app.enity.QueryMusicListsResult;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import standin.gateway.MusicServer;

/** The requests homemate's MusicApi builds with these services, sent to the music server stand-in. */
@RunWith(RobolectricTestRunner.class) // the same sandbox as MusicApiTest, so one MusicServer
public class MusicServicesTest {

    private final AccountService accountService = new AccountServiceImpl();
    private final DeviceInfoService deviceInfoService = new DeviceInfoServiceImpl();
    private final MusicAppService musicAppService = new MusicAppServiceImpl();

    @BeforeClass
    public static void startServer() throws Exception {
        MusicServer.start();
        MusicServer.addApp("app-key", "app-secret");
    }

    @Test
    public void signsInWithTheServerTime() throws Exception {
        JsonObject time = post(accountService.getServerTime());
        assertEquals("GetServerTime", time.get("Cmd").getAsString());
        String serverTime = time.getAsJsonObject("Data").get("Time").getAsString();

        JsonObject ok = post(accountService.verifyExternalUser("13800000000", "app-key", "app-secret", serverTime));
        assertEquals("Success", ok.get("Result").getAsString());
        assertFalse(ok.getAsJsonObject("Data").get("Token").getAsString().isEmpty());

        JsonObject refused = post(accountService.verifyExternalUser("13800000000", "app-key", "wrong", serverTime));
        assertEquals("Failed", refused.get("Result").getAsString());
        assertEquals("签名错误", refused.getAsJsonObject("Data").get("Message").getAsString());
    }

    @Test
    public void addsListsAndDeletesASpeaker() throws Exception {
        assertEquals("Success", post(deviceInfoService.addDevice("speaker-devices")).get("Result").getAsString());
        JsonObject again = post(deviceInfoService.addDevice("speaker-devices"));
        assertEquals("Failed", again.get("Result").getAsString());
        assertTrue(again.getAsJsonObject("Data").get("SelfAdd").getAsBoolean());
        assertTrue(post(deviceInfoService.getDevices(1, 100)).toString().contains("\"Id\":\"speaker-devices\""));

        assertEquals("Success", post(deviceInfoService.getDeleteDeviceCmdDeviceId("speaker-devices")).get("Result").getAsString());
        assertFalse(post(deviceInfoService.getDevices(1, 100)).toString().contains("speaker-devices"));
        assertEquals("Failed", post(deviceInfoService.getDeleteDeviceCmdDeviceId("speaker-devices")).get("Result").getAsString());
    }

    @Test
    public void controlsPlayback() throws Exception {
        String token = signIn();
        String id = "speaker-playback";
        post(deviceInfoService.addDevice(id));

        assertEquals("1", state(musicAppService.musicPlay(token, id), "Play"));
        assertEquals("0", state(musicAppService.musicPause(token, id), "Play"));
        assertEquals("30", state(musicAppService.musicVolumeSet(token, "30", id), "Volume"));
        assertEquals("31", state(musicAppService.musicVolumeInc(token, id), "Volume"));
        assertEquals("30", state(musicAppService.MusicVolumeDec(token, id), "Volume"));
        assertEquals("4", state(musicAppService.musicPlayEx(token, "4", id), "Index"));
        assertEquals("5", state(musicAppService.musicNext(token, id), "Index"));
        assertEquals("4", state(musicAppService.musicPrev(token, id), "Index"));
        assertEquals("1", state(musicAppService.musicRandomPlay(token, id), "Random"));
        assertEquals("2", state(musicAppService.musicChangeMode(token, 2, id), "Mode"));
        assertEquals("3", state(musicAppService.musicChangedSource(token, 3, id), "SourceType"));
        assertEquals("1", state(musicAppService.musicChangedEffect(token, 1, id), "Effect"));
        assertEquals("90", state(musicAppService.seekMusicPostion(token, 90, id), "TimePos"));

        JsonObject refused = post(musicAppService.musicPlay("not-signed-in", id));
        assertEquals("无权操作", refused.getAsJsonObject("Data").get("Message").getAsString());
    }

    @Test
    public void keepsSongLists() throws Exception {
        String token = signIn();
        String id = "speaker-lists";
        post(deviceInfoService.addDevice(id));
        Gson gson = new Gson();

        assertEquals("Success", post(musicAppService.CreateMusicList(token, id, "Favourites")).get("Result").getAsString());
        ArrayList<HashMap<String, String>> songs = new ArrayList<>();
        for (String title : new String[]{"one", "two"}) {
            HashMap<String, String> song = new HashMap<>();
            song.put("Title", title);
            songs.add(song);
        }
        assertEquals("Success", post(musicAppService.addMusic(token, id, songs, "Favourites")).get("Result").getAsString());
        post(musicAppService.delMusic(token, id, "0", "Favourites"));
        QueryListSongsResult inList = gson.fromJson(
                post(musicAppService.QuerySongsinlist(token, id, "Favourites")).get("Data"), QueryListSongsResult.class);
        assertEquals(1, inList.getSongList().size());
        assertEquals("Failed", post(musicAppService.delMusic(token, id, "5", "Favourites")).get("Result").getAsString());

        QueryMusicListsResult lists = gson.fromJson(
                post(musicAppService.queryMusiclists(token, id)).get("Data"), QueryMusicListsResult.class);
        assertEquals("[Favourites]", lists.getMusicList().toString());
        post(musicAppService.deleteCustomMusicListName(token, id, "Favourites"));
        assertEquals("Failed", post(musicAppService.QuerySongsinlist(token, id, "Favourites")).get("Result").getAsString());
    }

    private String signIn() throws Exception {
        String time = post(accountService.getServerTime()).getAsJsonObject("Data").get("Time").getAsString();
        String token = post(accountService.verifyExternalUser("13900000000", "app-key", "app-secret", time))
                .getAsJsonObject("Data").get("Token").getAsString();
        return token;
    }

    private static String state(String request, String key) throws Exception {
        return post(request).getAsJsonObject("Data").getAsJsonObject("DeviceState").get(key).getAsString();
    }

    private static JsonObject post(String json) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + MusicServer.PORT + "/api").openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
    }
}
