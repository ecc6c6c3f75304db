/*
 * Shows a video call to a door unit whose id and name come from the launching intent's "MacId" and
 * "MacName" extras. onCreate wires the views, reads the extras, registers the receiver br and then
 * places the call by broadcasting ACTION_DIAL. br reacts to dial-state, answer and headset-plug
 * broadcasts. Screen closing goes through mHandler's delayed VIDIO_CONVERSE_CLOSE message, which
 * sets bConverseClose and finishes. After an answer, a 61-second TimeCount shows the remaining
 * seconds and hangs up when it ends, and the hang-up button runs the same steps at once.
 */
package com.ra.chad4;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ra.elinker.R;
import com.yzx.api.UCSCall;
import com.yzx.api.UCSCameraType;
import com.yzx.api.UCSFrameType;
import com.yzx.tool.LoginConfig;
import com.yzx.tool.UIDfineAction;
import com.yzx.tools.FileTools;
import com.yzxtcp.tools.CustomLog;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({ "UseSparseArrays", "HandlerLeak" })
public class VideoDoorActivity extends ConverseActivity implements OnClickListener{
	// Message code that closes the screen; mHandler's other message codes are the literals 0 and
	// 1.
	private static final int VIDIO_CONVERSE_CLOSE = 2;
    // Set true only on ACTION_ANSWER, so headset plug events before the call is answered change
    // nothing.
    private boolean open_headset = false;
	// Speakerphone state saved when a headset is plugged in, so that it can be restored on unplug.
	private boolean speakerPhoneState = false;
	private LinearLayout remotelayout;
	private LinearLayout locallayout;
	private TextView converse_client;//显示设备名称的titleview
	private TextView converse_time;
	
	
    private RelativeLayout video_call_hangup;//视频挂断按钮
    private String macName ,macId;
    // Created on ACTION_ANSWER and null until then, which is why onDestroy checks it for null.
    private TimeCount time;
	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		/** 保证屏幕常亮不锁住 **/
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持常亮

		setContentView(R.layout.activity_video_door);
		// initview must run first because initListener uses video_call_hangup, and initData must
		// run before macName is shown below.
		initview();
		initListener();
		initData();
		IntentFilter ift = new IntentFilter();
		ift.addAction(UIDfineAction.ACTION_DIAL_STATE);
		ift.addAction(UIDfineAction.ACTION_ANSWER);
		ift.addAction(UIDfineAction.ACTION_CALL_TIME);
		ift.addAction(UIDfineAction.ACTION_NETWORK_STATE);
		ift.addAction(UIDfineAction.ACTION_NET_ERROR_KICKOUT);
		ift.addAction(Intent.ACTION_HEADSET_PLUG);
		// Registered before dial() so that the state and answer broadcasts for the call it places
		// can be received.
		this.registerReceiver(br, ift);
		converse_client.setText(macName);
		// Both layouts are handed to the camera setup, but only the remote (door) video is shown;
		// the local preview stays hidden.
		UCSCall.initCameraConfig(this, remotelayout, locallayout);
		locallayout.setVisibility(SurfaceView.GONE);
		remotelayout.setVisibility(SurfaceView.VISIBLE);
		
		dial();
	}
	private void initListener() {
		video_call_hangup.setOnClickListener(this);
	}
	private void initview() {
		remotelayout = (LinearLayout) findViewById(R.id.remotelayout);
		locallayout = (LinearLayout) findViewById(R.id.locallayout);
		converse_client = (TextView) findViewById(R.id.converse_client);
		converse_time = (TextView)findViewById(R.id.tv_countdown);
		video_call_hangup = (RelativeLayout)findViewById(R.id.rel_hanup);
	}

	private void initData() {
		macName = getIntent().getStringExtra("MacName");;
		macId = getIntent().getStringExtra("MacId");;
		
	}	
	@SuppressLint("NewApi")
    private void dial() {
		// call_uid carries macId, which is null if the intent had no "MacId" extra.
		UCSCall.switchVideoMode(UCSCameraType.REMOTECAMERA);
		// 通过广播发起对门口机的视频呼叫
		sendBroadcast(new Intent(
				UIDfineAction.ACTION_DIAL).putExtra("call_uid", macId)
				.putExtra("type", 3)
				.putExtra("HOUSINGINFO", "没有数据"));
		
	}
	
	// Created as a field, so it is bound to the main thread's looper and its cases run on the UI
	// thread.
	private Handler mHandler = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 0:
				/****切换到远端摄像头模式并刷新**/
				UCSCall.switchVideoMode(UCSCameraType.REMOTECAMERA);
				UCSCall.refreshCamera(UCSCameraType.REMOTECAMERA,
						UCSFrameType.FRAME);
				
				break;
			case 1:
				// close the remote video unless the call screen is already closing
				if(!bConverseClose){
					UCSCall.closeCamera(UCSCameraType.REMOTECAMERA);
				}
				break;
			case VIDIO_CONVERSE_CLOSE:
				// Set before finish so that a later message 1 no longer closes the remote camera
				// while the screen is closing.
				bConverseClose = true;
				finish();
				break;
			}
		}
	};
    private boolean bConverseClose = false;
    @Override
	public void finish() {
    	// Clears the saved current call on every exit path, because the handler, the timer and the
    	// button all end here.
    	LoginConfig.saveCurrentCall(this, 0);
		super.finish();
	}
	private BroadcastReceiver br = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(UIDfineAction.ACTION_DIAL_STATE)) {
				/****切换到远端摄像头模式**/
				UCSCall.switchVideoMode(UCSCameraType.REMOTECAMERA);
				// A missing extra gives 0, which matches none of the branches below.
				int state = intent.getIntExtra("state", 0);
				CustomLog.i("VIDEO_CALL_STATE:" + state);
				
				// Listed codes stop the ringing and close after 1 s. For other codes: 300230 lies
				// in 300210–300260, so it closes without stopping the ringing. 300222 and 300247
				// are in that range but excluded, so the call stays open. 300221 is excluded first
				// but matched again by the final OR, so it closes.
				if(state == 300213
						|| state == 300225
						|| state == 300226 ||
						state == 300248 ||
						state == 300227 ||
						state == 300228||
						state == 300261
						){
					
					/** 停止响铃并关闭界面 **/
					UCSCall.stopCallRinging(VideoDoorActivity.this);
					mHandler.sendEmptyMessageDelayed(VIDIO_CONVERSE_CLOSE, 1 * 1000);

				}else if((state >= 300210 
						&& state <= 300260 
						&& state != 300221
						&& state != 300222 
						&& state != 300247)
						|| (state == 300221)) {
					/** 通话结束，关闭界面 **/
					mHandler.sendEmptyMessageDelayed(VIDIO_CONVERSE_CLOSE, 1 * 1000);
				}

				// Refreshes the remote frame and keeps remote mode for this code.
				if (state == 300247) {
					UCSCall.refreshCamera(UCSCameraType.REMOTECAMERA,
							UCSFrameType.FRAME);
					UCSCall.switchVideoMode(UCSCameraType.REMOTECAMERA);
				}
				
				// Lies outside the range above, so it needs its own stop-and-close handling.
				if (state == 300318) {
					UCSCall.stopRinging(VideoDoorActivity.this);
					mHandler.sendEmptyMessageDelayed(
							VIDIO_CONVERSE_CLOSE, 1 * 1000);
				}
			} else if (intent.getAction().equals(UIDfineAction.ACTION_ANSWER)) {
				// Makes the volume keys adjust the call stream rather than the media stream.
				VideoDoorActivity.this.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
				UCSCall.setSpeakerphone(VideoDoorActivity.this, true);
				UCSCall.stopCallRinging(VideoDoorActivity.this);
				UCSCall.stopRinging(VideoDoorActivity.this);
				locallayout.setVisibility(SurfaceView.GONE);
				remotelayout.setVisibility(SurfaceView.VISIBLE);
				open_headset = true;
				
				// Only when no camera preview is running: it saves a remote snapshot named with a
				// yyyyMMddHHmmss timestamp to the SD card path, then asks the handler (message 0)
				// to refresh the remote view.
				if (!UCSCall.isCameraPreviewStatu(VideoDoorActivity.this)) {
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
					String remoteName = "remote_"+ "00000000000" + "_" + dateFormat.format(new Date()) + ".jpg";
					UCSCall.videoCapture(UCSCameraType.REMOTECAMERA,remoteName,FileTools.getSdCardFilePath());
		   			UCSCall.setMicMute(!UCSCall.isMicMute());
					UCSCall.switchVideoMode(UCSCameraType.REMOTECAMERA);
					mHandler.sendEmptyMessage(0);
				}

				// Ticks each second; the first tick shows about 60.
				time = new TimeCount(61*1000, 1000);//61秒倒计时
				time.start();
			}

			else if (intent.getAction().equals(UIDfineAction.ACTION_CALL_TIME)) {
				// 通话时长不做处理
			} else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				// 插入耳机状态
				if (intent.getIntExtra("state", 0) == 1) {
					// Remembers whether the speaker was on, then routes audio to the headset.
					if (open_headset) {
						CustomLog.e("Speaker false");
						speakerPhoneState = UCSCall.isSpeakerphoneOn(VideoDoorActivity.this);
						UCSCall.setSpeakerphone(VideoDoorActivity.this, false);
					}
					// 拔出耳机状态
				} else if (intent.getIntExtra("state", 0) == 0) {
					if (open_headset) {
						CustomLog.e("headset unplug");
						// Turns the speaker back on only if it was on when the headset was plugged
						// in.
						if (speakerPhoneState) {
							CustomLog.e("Speaker true");
							UCSCall.setSpeakerphone(VideoDoorActivity.this, true);
						}
					}
				}
			}
		}
	};
	

	
	/**
	 *   通话倒计时，显示剩余秒数，结束时挂断电话
	 */
	class TimeCount  extends CountDownTimer{

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			UCSCall.stopRinging(VideoDoorActivity.this);
			// Same steps as the hang-up button: hang up, cancel recall, close after 1 s.
			UCSCall.hangUp("");
			sendBroadcast(new Intent(UIDfineAction.ACTION_CALL_STOP_RECALL_TIMER).putExtra("isStopRecall", true));//取消重呼
			mHandler.sendEmptyMessageDelayed(VIDIO_CONVERSE_CLOSE, 1*1000);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, e.g. 59999 ms shows "59".
			converse_time.setText(millisUntilFinished/1000+"");
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.rel_hanup){
			CustomLog.v("界面挂断电话");
			UCSCall.stopRinging(VideoDoorActivity.this);
			UCSCall.hangUp("");
			sendBroadcast(new Intent(UIDfineAction.ACTION_CALL_STOP_RECALL_TIMER).putExtra("isStopRecall", true));//取消重呼
			// The 1 s delay leaves the hang-up and broadcast time to take effect before the screen
			// closes.
			mHandler.sendEmptyMessageDelayed(VIDIO_CONVERSE_CLOSE, 1*1000);
			
		}
	}
	 @Override
	 protected void onDestroy() {
		 // Pairs with the registerReceiver call in onCreate.
		 unregisterReceiver(br);
		 if (time != null) {
			 time.cancel();
		 }
		 super.onDestroy();
	 }
}
