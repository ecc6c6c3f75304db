/*
 * Plays alarm and arming sounds through one shared SoundPool. The constructor loads every clip
 * once, keyed by integer numbers. play(group) looks up a clip by that number and plays it at the
 * current media volume, after pausing whatever is already sounding.
 */
package com.zenlavex.homemate.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zenlavex.homemate.util.MyLogger;
import com.zenlavex.vihomelib.R;

import java.util.HashMap;

/**
 * 音效播放
 *
 */
public class SoundPlayer {

    public static SoundPlayer instance;
    private Context context;
    private HashMap<Integer, HashMap<Integer, Integer>> soundIdsByGroup = new HashMap<Integer, HashMap<Integer, Integer>>();
    private HashMap<Integer, Integer> alarmSoundIds = new HashMap<Integer, Integer>();

    private SoundPool soundPool;//声音池

    private int streamId;

    /**
     * Double-checked lazy creation; the context of the first caller is kept for the life of the
     * instance.
     */
    public static SoundPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer(context);
                }
            }
        }
        return instance;
    }


    private SoundPlayer(Context context) {
        this.context = context;
        // At most 5 streams at once, on the music stream; each load call starts asynchronously,
        // and the listener below only logs completion.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        HashMap<Integer, Integer> Soundid = new HashMap<Integer, Integer>();
        Soundid.put(1, soundPool.load(context, R.raw.outhome, 1));//外出
        Soundid.put(0, soundPool.load(context, R.raw.inhome, 1));//在家
        Soundid.put(2, soundPool.load(context, R.raw.disarm, 1));//撤防
        // The arming clips, keyed 0, 1 and 2, are stored as a nested map under outer key 2.
        soundIdsByGroup.put(2, Soundid);

        // play() reads only this map, so groups 2 through 7 resolve to a clip.
        alarmSoundIds.put(2, soundPool.load(context, R.raw.alarm1, 1));//在家布防(世纪告警)
        alarmSoundIds.put(3, soundPool.load(context, R.raw.alarm2, 1));//外出布防(警匪片警报)
        alarmSoundIds.put(4, soundPool.load(context, R.raw.alarm3, 1));//外出布防设置中布防提示音
        alarmSoundIds.put(5, soundPool.load(context, R.raw.alarm4, 1));//告警
        alarmSoundIds.put(6, soundPool.load(context, R.raw.alarm5, 1));//外出布防设置中撤防提示音
        alarmSoundIds.put(7, soundPool.load(context, R.raw.alarm6, 1));
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                MyLogger.wulog().i("音效加载完成");
            }
        });
    }

    public void play(int group) {
        if (soundPool != null) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Scales playback to the user's media volume: current 6 of max 15 gives 0.4 on both
            // channels.
            float volumnRatio = volumnCurrent / audioMaxVolumn;
            // Pauses every active stream first, so a new sound does not overlap the last one.
            soundPool.autoPause();
            try {
                // Priority 1, no loop, normal rate; a group outside 2 to 7 gets null from the map,
                // whose unboxing throws, so the catch logs it and nothing plays, though earlier
                // sounds are already paused.
                streamId = soundPool.play(alarmSoundIds.get(group), volumnRatio, volumnRatio, 1, 0, 1f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
