package com.zenlavex.homemate.api;

import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import cn.alrevan.smarthomelib.app.uitls.HttpRequest;
import cn.alrevan.smarthomelib.app.uitls.ResponseHandler;
import standin.gateway.MusicServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** homemate's MusicApi posting to the speaker cloud through cn/alrevan's HttpRequest. */
@RunWith(RobolectricTestRunner.class)
public class MusicApiTest {

    @BeforeClass
    public static void startServer() throws Exception {
        MusicServer.start();
    }

    private static <T> T await(AtomicReference<T> ref) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (ref.get() == null) {
            fail("no answer");
        }
        return ref.get();
    }

    private static Boolean isHave(String qrcode) throws Exception {
        final AtomicReference<Boolean> have = new AtomicReference<>();
        MusicApi.judgeIsHaveDevice(qrcode, new MusicApi.JudgeIsHaveListener() {
            @Override
            public void isHave(boolean isHave) {
                have.set(isHave);
            }

            @Override
            public void error(String error) {
                fail(error);
            }
        });
        return await(have);
    }

    @Test
    public void findsASpeakerOnlyOnceItIsAdded() throws Exception {
        assertEquals(false, isHave("speaker-music-api"));
        final AtomicReference<String> added = new AtomicReference<>();
        HttpRequest.GetRequest().Post("http://127.0.0.1:" + MusicServer.PORT + "/api",
                MusicApi.deviceInfoService.addDevice("speaker-music-api"), new ResponseHandler() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        added.set(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        fail(msg);
                    }
                });
        await(added);
        assertEquals(true, isHave("speaker-music-api"));
    }

    @Test
    public void aRefusedTokenReachesTheSongListError() throws Exception {
        final AtomicReference<String> error = new AtomicReference<>();
        MusicApi.getSong("13800000000", "no-such-token", "1", "10", new MusicApi.OnSongListListener() {
            @Override
            public void onSongListSuccess(String json) {
                fail(json);
            }

            @Override
            public void onSongListError(String msg) {
                error.set(msg);
            }
        });
        await(error);
    }
}
