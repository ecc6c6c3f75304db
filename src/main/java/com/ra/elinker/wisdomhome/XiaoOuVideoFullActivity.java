package com.ra.elinker.wisdomhome;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.velravik.video.sdk.Velravik;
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
import com.ra.elinker.R;

import java.io.Serializable;

/**
 * 小欧摄像头横屏全屏播放：与 XiaoOuVideoActivity 同一路实时视频，只有画面
 */
public class XiaoOuVideoFullActivity extends Activity implements VelravikPlayer.OnPlayerStateChangeListener {
    private static final int CHANNEL = 1;
    private ProgressBar progressBar;
    private VelravikPlayer velravikPlayer;
    private Connection connection;
    private com.zenlavex.homemate.bo.Device homemateDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_xiaoou_video_full);
        Serializable serializable = getIntent().getSerializableExtra("device");
        if (serializable instanceof com.zenlavex.homemate.bo.Device) {
            homemateDevice = (com.zenlavex.homemate.bo.Device) serializable;
        }
        progressBar = (ProgressBar) findViewById(R.id.pb);
        VelravikGlSurfaceView glSurfaceView = (VelravikGlSurfaceView) findViewById(R.id.gl_sv);
        glSurfaceView.init();
        velravikPlayer = new VelravikPlayer(this, (SurfaceView) findViewById(R.id.sv), glSurfaceView);
        velravikPlayer.setOnPlayerStateChangeListener(this);
        if (Velravik.getSession() == null || homemateDevice == null) {
            Toast.makeText(this, "开启视频失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Velravik.getSession().getDeviceList(0, GetType.MINE, 1, 30, new PlatformResultHandler() {
            @Override
            public void onCommandExecFailure(PlatformResult platformResult, int errorCode) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(XiaoOuVideoFullActivity.this, "开启视频失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherFailure(PlatformResult platformResult, HttpException e) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(XiaoOuVideoFullActivity.this, "开启视频失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(PlatformResult platformResult) {
                if (isFinishing()) {
                    return;
                }
                Device velravikDevice = null;
                for (Device device : ((GetDeviceListResult) platformResult).getDeviceList()) {
                    if (device.getDeviceId().equals(homemateDevice.getUid())) {
                        velravikDevice = device;
                    }
                }
                if (velravikDevice == null || velravikDevice.getOnlineType() == OnlineType.OFFLINE) {
                    Toast.makeText(XiaoOuVideoFullActivity.this, "设备离线", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                connection = velravikDevice.getConnection();
                velravikPlayer.preStart(true, DeviceType.IPC);
                velravikPlayer.useBuffer(false);
                connection.startLiveVideo(0, CHANNEL, 30, velravikPlayer, new DeviceResultHandler() {
                    @Override
                    public void onSuccess(DeviceResult deviceResult) {
                    }

                    @Override
                    public void onFailure(DeviceResult deviceResult, int errorCode) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(XiaoOuVideoFullActivity.this, "开启视频失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onVideoPlaying(int channel) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onVideoSizeChange(int channel, int width, int height) {
    }

    @Override
    public void onVideoTimout() {
        Toast.makeText(this, "播放超时，在一定时间内没有收到视频数据", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        velravikPlayer.stop(true);
        if (connection != null) {
            connection.stopLiveVideo(0, CHANNEL, velravikPlayer, null);
        }
    }
}
