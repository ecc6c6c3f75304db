/*
 * Shows live video from the camera passed in the "device" extra. It first makes sure an SDK
 * session exists, then fetches the account's device list and picks the entry whose id equals the
 * device UID. onCreate binds the views, then judgeLoginState leads to getVelravikDeviceList, which
 * calls initData only for a matched device that is not offline. initData creates the player, the
 * microphone recorder and the connection that the click handlers later use to toggle remote audio,
 * two-way talk, MP4 recording, screenshots and pan/tilt moves. Flags such as isAudioOpened,
 * isTalkOpened and isVideoOpened are shared between click handlers, SDK callbacks and a background
 * talk loop.
 */
package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.constant.PTZ;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.device.handler.DeviceResultHandler;
import com.velravik.video.sdk.device.result.DeviceResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.entity.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.zenlavex.homemate.camera.velravik.VelravikLoginBiz;
import com.zenlavex.homemate.camera.velravik.LoginVelravikCallBack;
import com.zenlavex.homemate.core.product.ProductManage;
import com.zenlavex.homemate.util.MyLogger;
import com.ra.app.App;
import com.ra.elinker.R;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * 小欧摄像头视频播放界面
 */
public class XiaoOuVideoActivity extends Activity implements View.OnClickListener, VelravikPlayer.OnPlayerStateChangeListener {
    /**
     * Pan/tilt buttons that findView binds from btn_left, btn_up, btn_right and btn_down; onClick
     * turns each click into one PTZ command through control.
     */
    private Button top, bottom, right, left;

    private static final String UPRIGHT = "正置"; // 正置
    private static final String VERTICAL = "竖直"; // 竖直
    private static final String HORIZONTAL = "水平"; // 水平
    private static final String TURN_180 = "180度"; // 180度
    /** 是否正在录像 */
    boolean isRecord;
    /** 全屏 */
    private LinearLayout full_screen;
    /** 控制布局 */
    private RelativeLayout rl_control;
    /** 声音按钮 */
    ImageView audio_btn;
    /** 对讲按钮 */
    ImageView talk_btn;
    /**
     * Shown while the stream is loading; hidden on the first rendered frame, on a list or start
     * failure, or when the device is offline.
     */
    private ProgressBar progressBar;
    private SurfaceView surfaceView;
    /**
     * GL render target that findView initializes; initData later hands it to the player together
     * with surfaceView.
     */
    private VelravikGlSurfaceView glSurfaceView;
    /** 录像的储存路径 */
    String LastPath;

    private LinearLayout btn_back;// 返回按钮
    /** 智能设置 */
    private LinearLayout smart_set;
    /** 回放 */
    private LinearLayout play_record;

    private LinearLayout startOrStopAudioBtn;
    private LinearLayout startOrStopTalkBtn;
    private LinearLayout screenShotBtn;
    private LinearLayout mp4RecordBtn;

    /**
     * Taken from the matched device in initData and null until then, so control, the audio and
     * talk toggles and onBackPressed return or skip while it is unset.
     */
    private Connection connection;//达能连接
    /**
     * Built only after remote audio starts successfully, in the stream's own format; the audio
     * callback installed in initData writes received data into it.
     */
    private AudioTrack audioTrack;
    /**
     * Microphone recorder at 8000 Hz, mono, 16-bit, created in initData and read by the background
     * talk loop in onClickStartOrStopTalkBtn.
     */
    private AudioRecord audioRecord;
    private VelravikPlayer velravikPlayer;

    /**
     * Channel used to start video, audio and talk and to send talk data; the field channel, also
     * 1, is the one passed when live video is stopped.
     */
    private static final int CHANNEL = 1;
    private int channel = 1;
    /**
     * Set from the SDK result callbacks; isTalkOpened is also cleared in onBackPressed, which ends
     * the background talk loop.
     */
    private boolean isAudioOpened;
    private boolean isTalkOpened;
    private boolean isVideoOpened;
    /**
     * Passed as the third argument of startLiveVideo in initData.
     */
    private int videoQuality = 30;

    /**
     * The activity itself, kept so the anonymous SDK callbacks can show toasts.
     */
    private Context context;

    /**
     * Set only when a list entry's device id equals homemateDevice's UID; stays null otherwise.
     */
    protected Device velravikDevice;// 达能设备

    /**
     * 小欧设备
     */
    private com.zenlavex.homemate.bo.Device homemateDevice;

    /**
     * The extra is read before findView because findView uses the device model to decide whether
     * the pan/tilt pad is shown. Any extra that is not a homemate Device leaves homemateDevice
     * null. findView must also run before judgeLoginState, because the list callbacks touch
     * progressBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoou_video);
        Serializable serializable = getIntent().getSerializableExtra("device");
        if (serializable != null && serializable instanceof com.zenlavex.homemate.bo.Device) {
            homemateDevice = (com.zenlavex.homemate.bo.Device) serializable;
        }
        context = this;
        findView();
        judgeLoginState();

    }

    /**
     * 判断是否已经登录
     */
    private void judgeLoginState() {
        // Logging in happens only when no Velravik session exists. The failure callbacks do nothing,
        // so the screen stays on the progress bar.
        if (Velravik.getSession() == null) {
            // On successful login the callback fetches the device list, which continues the same
            // path as when a session already exists.
            VelravikLoginBiz velravikLoginBiz = new VelravikLoginBiz(new LoginVelravikCallBack() {
                @Override
                public void loginVelravikSuccess() {
                    getVelravikDeviceList();
                }

                @Override
                public void loginVelravikFail() {
                }

                @Override
                public void loginCountOut() {
                }

                @Override
                public void getTokenFail() {
                }
            }, this);
            // Starts the login; the outcome arrives only through the callback object built above.
            velravikLoginBiz.getVelravikAccessToken();
        } else {
            getVelravikDeviceList();
        }
    }

    /**
     * 获取达能设备列表
     */
    private void getVelravikDeviceList() {
        // Asks for devices of type MINE. Both failure callbacks hide the progress bar and show the
        // same failure toast, so the user can tell a list error from an offline device.
        Velravik.getSession().getDeviceList(0, GetType.MINE, 1, 30, new PlatformResultHandler() {
            @Override
            public void onCommandExecFailure(PlatformResult platformResult, int errorCode) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "开启视频失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherFailure(PlatformResult platformResult, HttpException e) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "开启视频失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(PlatformResult platformResult) {
                // The reply can arrive after the user has left the screen; returning here keeps a
                // finishing activity from opening a connection and player.
                if (isFinishing()) {
                    return;
                }
                // The handler only ever receives the reply to getDeviceList, so the result is read
                // as a device list.
                GetDeviceListResult deviceListResult = (GetDeviceListResult) platformResult;
                if (deviceListResult != null && deviceListResult.getDeviceList() != null && deviceListResult.getDeviceList().size() > 0) {
                    for (int i = 0; i < deviceListResult.getDeviceList().size(); i++) {
                        // If several entries share the device UID, the last match wins. If none
                        // match, velravikDevice stays null and nothing further happens, so the
                        // progress bar keeps spinning.
                        if (deviceListResult.getDeviceList().get(i).getDeviceId().equals(homemateDevice.getUid())) {
                            velravikDevice = deviceListResult.getDeviceList().get(i);
                        }
                    }
                    // An offline match ends loading with a toast and a log line. Any other online
                    // state goes on to initData.
                    if (velravikDevice != null && velravikDevice.getOnlineType() == OnlineType.OFFLINE) {
                        Toast.makeText(context, "设备离线", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        MyLogger.jLog().i("摄像头：" + homemateDevice.getUid() + " 离线");
                    } else if (velravikDevice != null) {
                        initData();
                    }
                }
            }
        });
    }

    /**
     * Binds views and click listeners, then shows the pan/tilt pad rl_control only for a cradle
     * camera model. With no device an empty model string is checked, and the pad's visibility
     * depends on what isCradleCamera returns for it.
     */
    private void findView() {
        glSurfaceView = (VelravikGlSurfaceView) findViewById(R.id.gl_sv);
        glSurfaceView.init();
        surfaceView = (SurfaceView) findViewById(R.id.sv);
        progressBar = (ProgressBar) findViewById(R.id.pb);

        startOrStopAudioBtn = (LinearLayout) findViewById(R.id.start_or_stop_audio_btn);
        startOrStopTalkBtn = (LinearLayout) findViewById(R.id.start_or_stop_talk_btn);
        screenShotBtn = (LinearLayout) findViewById(R.id.screenshot_btn);

        btn_back = (LinearLayout) findViewById(R.id.btn_back);
        play_record = (LinearLayout) findViewById(R.id.play_record);
        smart_set = (LinearLayout) findViewById(R.id.smart_set);
        smart_set.setOnClickListener(this);
        play_record.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        mp4RecordBtn = (LinearLayout) findViewById(R.id.record_mp4_btn);
        audio_btn = (ImageView) findViewById(R.id.audio_btn);
        talk_btn = (ImageView) findViewById(R.id.talk_btn);


        full_screen = (LinearLayout) findViewById(R.id.full_screen);
        full_screen.setOnClickListener(this);

        rl_control = (RelativeLayout) findViewById(R.id.rl_control);

        left = (Button) findViewById(R.id.btn_left);
        top = (Button) findViewById(R.id.btn_up);
        right = (Button) findViewById(R.id.btn_right);
        bottom = (Button) findViewById(R.id.btn_down);

        left.setOnClickListener(this);
        top.setOnClickListener(this);
        right.setOnClickListener(this);
        bottom.setOnClickListener(this);

        startOrStopAudioBtn.setOnClickListener(this);
        startOrStopTalkBtn.setOnClickListener(this);
        screenShotBtn.setOnClickListener(this);
        mp4RecordBtn.setOnClickListener(this);

        if (ProductManage.isCradleCamera(homemateDevice != null ? homemateDevice.getModel() : "")) {
            rl_control.setVisibility(View.VISIBLE);
        } else {
            rl_control.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Order matters here. The recorder exists before any talk session can read it, and the
        // player is prepared and given its audio callback before startLiveVideo, so incoming
        // frames and audio already have a target.
        connection = velravikDevice.getConnection();
        // Smallest buffer the platform accepts for 8000 Hz mono 16-bit input; the same format is
        // passed to startTalkBack later.
        int recordBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Audio source 1 is MediaRecorder.AudioSource.MIC.
        audioRecord = new AudioRecord(1, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordBufferSize);
        velravikPlayer = new VelravikPlayer(this, surfaceView, glSurfaceView);
        velravikPlayer.setOnPlayerStateChangeListener(this);
        velravikPlayer.preStart(true, DeviceType.IPC);
        velravikPlayer.useBuffer(false);
        // Received audio is dropped unless the user has turned audio on and a track exists and is
        // initialized. This way data that arrives before the toggle, or while the track is being
        // rebuilt, is discarded instead of written.
        final Connection.LiveAudioReceiver audioReceiver = new Connection.LiveAudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] data) {
                if (isAudioOpened && audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.write(data, 0, data.length);
                }
            }
        };
        velravikPlayer.setAudioDataCallback(audioReceiver);
        DeviceResultHandler resultHandler = new DeviceResultHandler() {

            // Success only marks the stream opened; the progress bar stays up until onVideoPlaying
            // reports the first rendered frame.
            @Override
            public void onSuccess(DeviceResult deviceResult) {
                isVideoOpened = true;
                Toast.makeText(context, "视频开启成功，正在接收视频数据", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(DeviceResult deviceResult, int errorCode) {
                progressBar.setVisibility(View.GONE);
                isVideoOpened = false;
                Toast.makeText(context, "开启视频失败", Toast.LENGTH_SHORT).show();
            }
        };
        connection.startLiveVideo(0, CHANNEL, videoQuality, velravikPlayer, resultHandler);

        connection.setOnConnectionErrorListener(new Connection.OnConnectionErrorListener() {
            @Override
            public void onConnectionError() {

            }
        });
        // Icons are chosen by comparing the state's string form with "STARTED".
        String audioOptState = connection.getAudioOptState().toString();
        if (audioOptState.equals("STARTED")) {//开启
            audio_btn.setImageResource(R.drawable.turnoffaudio);
        } else {
            audio_btn.setImageResource(R.drawable.voice_open);
        }

        String talkOptState = connection.getTalkOptState().toString();
        if (talkOptState.equals("STARTED")) {//开启
            talk_btn.setImageResource(R.drawable.voice);
        } else {
            talk_btn.setImageResource(R.drawable.talk_close);
        }
    }


    /**
     * Dispatches every bound button by view id; unknown ids fall through to default and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left://右
                control(PTZ.MOVE_RIGHT);
                break;
            case R.id.btn_up://下
                control(PTZ.MOVE_DOWN);
                break;
            case R.id.btn_right://左
                control(PTZ.MOVE_LEFT);
                break;
            case R.id.btn_down://上
                control(PTZ.MOVE_UP);
                break;
            case R.id.start_or_stop_audio_btn:
                onClickStartOrStopAudioBtn();
                break;
            case R.id.start_or_stop_talk_btn:
                onClickStartOrStopTalkBtn();
                break;
            case R.id.screenshot_btn:
                onClickScreenShotBtn();
                break;
            case R.id.record_mp4_btn:
                onClickRecordBtn();
                break;
            case R.id.full_screen:
                // The full-screen and settings screens both receive the same device under the
                // "device" key.
                Intent intentFull = new Intent(this, XiaoOuVideoFullActivity.class);
                intentFull.putExtra("device", homemateDevice);
                startActivity(intentFull);
                break;
            case R.id.play_record:
                // 播放
                Uri uri = Uri.parse("file://" + LastPath);
                Intent intentPlayer = new Intent(Intent.ACTION_VIEW);
                intentPlayer.setDataAndType(uri, "video/mp4");
                try {
                    startActivity(intentPlayer);
                } catch (Exception e) {
                    Toast.makeText(this, "没有播放器", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.smart_set: //智能设置
                Intent setting = new Intent(this, XiaoOuSetting.class);
                setting.putExtra("device", homemateDevice);
                startActivity(setting);
                break;
            case R.id.btn_back://返回
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 控制方向
     */
    private void control(PTZ ptz) {
        // Clicks before initData has run are ignored. The command is sent without a result
        // handler, so its outcome is not reported.
        if (connection != null) {
            connection.ptzCtrl(0, 1, ptz, null);
        }
    }

    /**
     * 开启或关闭录像
     */
    private void onClickRecordBtn() {
        // Recording needs the player from initData; before that the click does nothing.
        if (velravikPlayer == null) {
            return;
        }
        if (!isRecord) {
            // The folder sits next to the app's external cache folder, under the cache folder's
            // parent. For a cache folder at .../Android/data/<package>/cache, files go to
            // .../Android/data/<package>/My_record/<millis>.mp4.
            File fileDirectory = new File(App.getContext().getExternalCacheDir().getParent() + File.separator + "My_record");
            if (!fileDirectory.exists()) {
                fileDirectory.mkdir();
            }
            // LastPath stays set after recording stops, so the playback button opens this file.
            LastPath = fileDirectory.toString() + File.separator + System.currentTimeMillis() + ".mp4";
            velravikPlayer.startRecord(LastPath);
            isRecord = true;
            Toast.makeText(this, "开始录像", Toast.LENGTH_LONG).show();
        } else {
            velravikPlayer.stopRecord();
            isRecord = false;
            Toast.makeText(this, "录像结束", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 开启或关闭音频
     */
    private void onClickStartOrStopAudioBtn() {
        // The button acts on isAudioOpened, which changes only inside the result callbacks. If a
        // failure callback runs, the flag is set back to the state it had before the request.
        if (connection == null) {
            return;
        }
        if (isAudioOpened) {
            connection.stopLiveAudio(0, CHANNEL, new DeviceResultHandler() {
                @Override
                public void onSuccess(DeviceResult deviceResult) {
                    // Stopping keeps the track object; starting again releases it and builds a new
                    // one.
                    isAudioOpened = false;
                    if (audioTrack != null) {
                        audioTrack.stop();
                    }
                    showToast("关闭音频成功");
                }

                @Override
                public void onFailure(DeviceResult deviceResult, int errorCode) {
                    isAudioOpened = true;
                    showToast("关闭音频失败--错误码:" + errorCode);
                }
            });
        } else {
            // The SDK call receives this object, and onSuccess reads its sample rate, sample size
            // and channel layout to configure the playback track.
            final DanaDevSession.AudioInfo info = new DanaDevSession.AudioInfo();
            connection.startLiveAudio(0, CHANNEL, info, velravikPlayer, new DeviceResultHandler() {
                @Override
                public void onSuccess(DeviceResult deviceResult) {
                    isAudioOpened = true;
                    // Any old track is released first, so that only one track exists and its
                    // format matches the new stream.
                    if (audioTrack != null) {
                        audioTrack.stop();
                        audioTrack.release();
                        audioTrack = null;
                    }
                    Log.d("audio", "info samplerate = " + info.sampleRate + "; sample bit = " + info.sampleBit + "; track = " + info.getAudioTrack());
                    // A reported rate of 0 falls back to 8000 Hz, STEREO selects stereo output and
                    // anything else mono, and 8-bit samples select PCM_8BIT with 16-bit used
                    // otherwise. For example, 16000 Hz, mono and 16 bits give a 16000 Hz mono
                    // PCM_16BIT streaming track.
                    final int audioTrackBufferSize = AudioTrack.getMinBufferSize(info.sampleRate == 0 ? 8000 : info.sampleRate,
                            info.getAudioTrack() == DanaDevSession.AudioTrack.STEREO ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
                            info.sampleBit == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT);
                    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, info.sampleRate == 0 ? 8000 : info.sampleRate,
                            info.getAudioTrack() == DanaDevSession.AudioTrack.STEREO ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
                            info.sampleBit == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT, audioTrackBufferSize, AudioTrack.MODE_STREAM);
                    audioTrack.play();
                    showToast("开启音频成功");
                }

                @Override
                public void onFailure(DeviceResult deviceResult, int errorCode) {
                    isAudioOpened = false;
                    showToast("开启音频失败--错误码:" + errorCode);
                }
            });
        }
        // This refresh runs right after the request is issued, not in its callbacks, so it shows
        // the connection's audio state at that moment.
        String audioOptState = connection.getAudioOptState().toString();
        if (audioOptState.equals("STARTED")) {//开启
            audio_btn.setImageResource(R.drawable.turnoffaudio);
        } else {
            audio_btn.setImageResource(R.drawable.voice_open);
        }
    }

    /**
     * 开启或关闭对讲功能
     */
    private void onClickStartOrStopTalkBtn() {
        // Works like the audio toggle. The flag changes only in callbacks, and a failure restores
        // it.
        if (connection == null) {
            return;
        }
        if (isTalkOpened) {
            connection.stopTalkBack(0, CHANNEL, new DeviceResultHandler() {
                @Override
                public void onSuccess(DeviceResult deviceResult) {
                    isTalkOpened = false;
                    showToast("关闭对讲成功");
                    // Stopping the recorder here goes together with clearing isTalkOpened, which
                    // makes the background loop leave its read/send cycle.
                    if (audioRecord != null) {
                        audioRecord.stop();
                    }
                }

                @Override
                public void onFailure(DeviceResult deviceResult, int errorCode) {
                    isTalkOpened = true;
                    showToast("关闭对讲失败--错误码:" + errorCode);
                }
            });
        } else {
            final DanaDevSession.TalkBackInfo info = new DanaDevSession.TalkBackInfo();
            // The 8000, 16 and 1 arguments match the recorder's 8000 Hz, 16-bit, mono format set
            // up in initData.
            connection.startTalkBack(0, CHANNEL, 101, 8000, 16, 1, info, new DeviceResultHandler() {
                @Override
                public void onSuccess(DeviceResult deviceResult) {
                    isTalkOpened = true;
                    showToast("开启对讲成功");
                    // Capture runs off the main thread because read blocks. The task keeps running
                    // until isTalkOpened is cleared by a stop success or by onBackPressed.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            audioRecord.startRecording();
                            // 320 bytes are 160 16-bit samples, which is 20 ms of audio at 8000
                            // Hz; each read is sent as one talk packet.
                            final byte[] buffer = new byte[320];
                            // 对讲开启期间持续采集并发送麦克风数据
                            while (isTalkOpened) {
                                audioRecord.read(buffer, 0, buffer.length);
                                connection.sendTalkBackData(CHANNEL, buffer);
                            }
                            // The recorder is stopped only if it is still recording, since the
                            // stop callback may already have stopped it.
                            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                                audioRecord.stop();
                            }
                            return null;
                        }
                    }.execute();
                }

                @Override
                public void onFailure(DeviceResult deviceResult, int errorCode) {
                    isTalkOpened = false;
                    showToast("开启对讲失败--错误码:" + errorCode);
                }
            });
        }
        // Read right after issuing the request, like the audio toggle, so the icon follows the
        // connection's talk state at click time.
        String talkOptState = connection.getTalkOptState().toString();
        if (talkOptState.equals("STARTED")) {//开启
            talk_btn.setImageResource(R.drawable.talk_close);
        } else {
            talk_btn.setImageResource(R.drawable.voice);
        }
    }

    /**
     * 截图
     */
    private void onClickScreenShotBtn() {
        // Screenshots are allowed only after the live stream reports success or a first frame. The
        // file goes to the external storage root, named with the current milliseconds plus
        // "VelravikShot.png", when storage is mounted or not removable.
        if (isVideoOpened) {
            File saveDir;
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)
                    || !Environment.isExternalStorageRemovable()) {
                saveDir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator + System.currentTimeMillis() + "VelravikShot.png");
                // The empty file is created first and its path passed to the player; a create
                // failure is only printed and no shot is taken.
                if (!saveDir.exists()) {
                    try {
                        saveDir.createNewFile();
                        Toast.makeText(this, saveDir.getAbsolutePath(), Toast.LENGTH_LONG).show();
                        velravikPlayer.screenShot(saveDir.getAbsolutePath(), false, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        } else {
            showToast("请在视频播放时截图");
        }
    }

    private void showToast(String txt) {
        Toast.makeText(this, txt, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called once a frame is rendered. It ends loading and enables screenshots even if the start
     * callback has not arrived.
     */
    @Override
    public void onVideoPlaying(int channel) {
        progressBar.setVisibility(View.GONE);/* 第一帧数据渲染出来后，隐藏progressBar */
        isVideoOpened = true;
    }

    @Override
    public void onVideoSizeChange(int channel, int width, int height) {

    }

    /**
     * 视频超时回调
     */
    @Override
    public void onVideoTimout() {
        // A timeout stops local playback and the remote stream, then closes the screen whether or
        // not the stop succeeds.
        Toast.makeText(context, "播放超时，在一定时间内没有收到视频数据", Toast.LENGTH_SHORT).show();
        velravikPlayer.stop(true);
        connection.stopLiveVideo(0, channel, velravikPlayer, new DeviceResultHandler() {
            @Override
            public void onSuccess(DeviceResult deviceResult) {
                finish();
            }

            @Override
            public void onFailure(DeviceResult deviceResult, int errorCode) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Clearing isTalkOpened first ends the background capture loop before the recorder is
        // stopped and released below. The device-side stop is sent with empty callbacks.
        if (isTalkOpened) {
            isTalkOpened = false;
            if (connection != null) {
                connection.stopTalkBack(0, CHANNEL, new DeviceResultHandler() {
                    @Override
                    public void onSuccess(DeviceResult deviceResult) {
                    }

                    @Override
                    public void onFailure(DeviceResult deviceResult, int errorCode) {
                    }
                });
            }
        }
        // Both audio objects are stopped and released here, because the activity is closing and
        // neither toggle will run again.
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }
        // The progress bar is shown again while the player and remote stream are being shut down.
        progressBar.setVisibility(View.VISIBLE);
        if (velravikPlayer != null) {
            velravikPlayer.stop(true);
        }
        if (connection != null) {
            // Both stop outcomes call finish. The finish and super call below also close the
            // screen right away, without waiting for the reply.
            connection.stopLiveVideo(0, channel, velravikPlayer, new DeviceResultHandler() {
                @Override
                public void onSuccess(DeviceResult deviceResult) {
                    finish();
                }

                @Override
                public void onFailure(DeviceResult deviceResult, int errorCode) {
                    finish();
                }
            });
        }
        finish();
        super.onBackPressed();
    }

}
