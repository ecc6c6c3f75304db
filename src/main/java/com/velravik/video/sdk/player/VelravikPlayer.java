/*
 * Plays live video frames that arrive through onReceive and handleData. Each frame goes into a
 * bounded per-slot queue, and a consumer thread drains that queue. SoftDecodeThread decodes with
 * the native Decoder or H265Decoder and shows the result on the GL view, the fisheye view, or a
 * canvas on the SurfaceView split into up to four quadrants. HardReceiverThread instead feeds
 * MediaCodec, which renders straight to the SurfaceView's surface, and any exception switches
 * playback to soft decoding. The threads share the isPlay flag, the channels array (guarded by a
 * read-write lock), the isCachedSomeFrame prebuffer gate and the prepareToShot screenshot
 * handshake. The expected call order is a constructor, then preStart, then frames or setChannels,
 * then stop.
 */
package com.velravik.video.sdk.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.Toast;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.Decoder;
import com.velravik.video.jni.H265Decoder;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.helper.FrameRateCalculateHelper;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.velravik.video.view.opengl.VelravikRenderer;
import com.zrk.fisheye.render.FishEyeRender;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 封装DanalePlayer，主要用于解析已经解密的视频码流
 *
 */
public class VelravikPlayer implements Connection.RawLiveVideoReceiver, Connection.LiveAudioReceiver {
	/**
	 * MIME types for MediaCodec; in onHardReceive and HardDecodeThread, formats 4 and 5 select the
	 * HEVC type and every other format selects AVC.
	 */
	private static final String H264 = "video/avc";
	private static final String H265 = "video/hevc";
	/**
	 * Shared by all instances and bound to the main looper; every listener callback and view
	 * visibility change in this class is posted through it, so they run on the UI thread whichever
	 * decoding thread triggered them.
	 */
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static final String TAG = VelravikPlayer.class.getSimpleName();

	// 当重连的时候有可能两个解码器同时存在,需限制H265解码器的数目
	private static int h265DecoderCount = 0;
	// 当前播放状态
	public boolean isPlay;
	/**
	 * Set true by holderCallback when surfaceHolder is created or changed, and false when it is
	 * destroyed; onSoftFrameReady draws on the canvas only while it is true, and screenShot uses
	 * it to pick the bitmap path.
	 */
	public boolean isNormalShown; // 普通方式显示
	/**
	 * Tracks glSurfaceHolder in the same way; HardReceiverThread keeps running only while at least
	 * one of the three shown flags is true.
	 */
	public boolean isGlShown; // opengl方式显示
	/**
	 * Tracks fisheyeSurfaceHolder, and setShowMode also forces it true for any non-NORMAL mode.
	 */
	public boolean isFisheyeShown; // 鱼眼方式显示

	/**
	 * May be null or replaced at any time, so each posted Runnable checks it again when it
	 * actually runs on the main thread.
	 */
	private OnPlayerStateChangeListener listener;

	// 硬解码部分
	private boolean isHardDecodeStarted;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;

	/**
	 * Volatile because onHardReceive creates it under playingLock, while releaseHardDecode and
	 * HardDecodeThread release or null it without holding that lock.
	 */
	private volatile MediaCodec mediaCodec;
	/**
	 * Last stream format seen by onHardReceive; HardDecodeThread reads it to choose the HEVC or
	 * AVC decoder.
	 */
	private int format;// 格式

	// 硬解码视频画面的宽高
	private int hardVideoWidth;
	/**
	 * hardVideoWidth and hardVideoHeight stay 0 until MediaCodec reports
	 * INFO_OUTPUT_FORMAT_CHANGED, and hardStop sets them back to 0; refreshVideo only draws while
	 * both are at most 0.
	 */
	private int hardVideoHeight;

	// 软解码部分
	private boolean isSoftDecodeStarted;

	/**
	 * A non-null value means the hard pipeline has a consumer thread; hardStart creates a new one
	 * only when this is null, and hardStop and hardToSoftDecode clear it.
	 */
	private HardReceiverThread hardReceiverThread;
	/**
	 * Five reusable frame holders: a key frame restarts filling at index 0 and later non-key
	 * frames fill up to HARD_CACHE_SIZE, so the array holds the latest key frame plus at most four
	 * frames after it.
	 */
	private VideoFrame hardCache[];
	private int hardCachePos;
	private final int HARD_CACHE_SIZE = 5;

	/**
	 * Stays true until onHardReceive handles its first frame; the 16 s timeout task reports
	 * onVideoTimout only if it is still true in hardware mode.
	 */
	private boolean isHardFirstFrame = true;
	/**
	 * Set by preStart and by every SoftDecodeThread start, and cleared once the first decoded
	 * frame has been sized; the timeout task checks it in software mode.
	 */
	private boolean isSoftFirstFrame;

	/**
	 * One-shot timer armed by preStart through initTimeout and cancelled by stop or by re-arming.
	 */
	private Timer timeoutTimer;// 用于超时
	private TimerTask timeoutTask;
	private TextureView mTextureView;
	/**
	 * Last format received after format 5 has been mapped to 4; returned by getFormat.
	 */
	private int mFormat;
	String mAlias;

	/**
	 * Drained by AudioSentThread, which clears it and sets it to null when its loop ends.
	 */
	private volatile BlockingQueue<AudioFrame> mAudioQueue;
	/**
	 * surfaceWidth and surfaceHeight hold the size most recently reported by any of the registered
	 * holders, and they are the area split into quadrants by onSoftVideoSizeChange.
	 */
	private int surfaceWidth;
	private int surfaceHeight;
	private Context mContext;
	private DeviceType devType;
	private final boolean IS_SUPPORT_TO_OTHERS = false;
	/**
	 * Chooses which path stop, pause, resume, getScreenshot, getVideoWidth and onReceive take;
	 * within this class it is only ever assigned false, by onReceive for formats 1 and 3 and by
	 * hardToSoftDecode.
	 */
	public boolean isHardwareDecoder;// 是否硬解码
	private DanaDevSession.VideoInfo mVideoInfo;
	/**
	 * The H264 Decoder most recently used by a soft thread; startRecord, stopRecord and every
	 * audio write go through it, so recording follows whichever slot decoded last.
	 */
	private Decoder mDecode;
	/**
	 * Channel value that onSoftReceive maps to slot 0; the slot thread passes it on as the
	 * position, and a decoded frame at that position is never drawn.
	 */
	private final int POS_MASK_ONLY_DECODE_NOT_SHOW = -100;// 需要解码但是不需要显示

	// HEVC硬解黑名单机型
	private final String HEVC_HARD_DECODE_BLACK_NAMELIST[] = { "SM-N9005",
			"SM-N9008V" };

	// 是否使用硬解码
	private boolean useHardDecode = false;

	// 是否已经判断过当前机器无法硬解码，如果已经判断无法硬解就不进行反复判判断了
	private boolean checkHardDecode = false;

	/**
	 * When true, both consumer threads sleep in 1 ms steps until isCachedSomeFrame opens; when
	 * false they poll the queue right away.
	 */
	private boolean useCache = true;

	/**
	 * Frames to queue before playback starts; onSoftReceive caps the effective threshold at
	 * totalCacheQueueSize.
	 */
	private int cacheSize = 6;
	/**
	 * Capacity of each slot's ArrayBlockingQueue; a change only affects queues created afterwards.
	 */
	private int totalCacheQueueSize = 100;
	/**
	 * Receives every audio frame passed to onReceiveAudio or delivered by AudioSentThread.
	 */
	private Connection.LiveAudioReceiver mAudioDataCallback = null;
	/**
	 * Seed rate for FrameRateCalculateHelper; it starts at 0 and only a nonzero VideoInfo.fps
	 * replaces it.
	 */
	private int mFps = 0;
	private boolean mShowToast = false;
	/**
	 * Held by stop, destory, hardStop and onHardReceive so that stopping cannot interleave with a
	 * frame being fed to MediaCodec.
	 */
	private Object playingLock = new Object();
	/**
	 * Created lazily by the first frame onReceive accepts and bound to that frame's channel;
	 * startRecord takes its measured rate, and softStop clears it.
	 */
	private FrameRateCalculateHelper mFrameRateCalculateHelper = null;

	/**
	 * Recorded by stop and passed to glRenderer.stopDisplay when a soft thread exits.
	 */
	private boolean mDrawBlack = false;

	/**
	 * When true, both decode paths sleep so frames go out no faster than their timestamps advance;
	 * see the pacing in onHardReceive.
	 */
	private boolean mLimitSpeed = false;

	// 指示surfaceView中当前是否存在已经绘制完成的视频图片,用于判断当前视图是否可以抽黑
	private boolean surfaceViewCanDraw = false;

	// 用于保护对于channels的操作
	private ReentrantReadWriteLock mSetChannelReadAndWriteLock = new ReentrantReadWriteLock();

	// 默认就是普通显示模式
	private Bitmap oneScreenBitmap = null;
	/**
	 * Indexed by slot: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, matching the target
	 * rectangles. saveSurfaceBitmap fills each entry once, and softStop swaps in a new empty
	 * array.
	 */
	private Bitmap[] fourBitmapArray = new Bitmap[4];

	/**
	 * 各类构造函数
	 */
	private VelravikPlayer() {
	}

	/**
	 * Registers holderCallback on the view's holder so surface size and the isNormalShown flag are
	 * tracked from the start.
	 */
	public VelravikPlayer(Context context, SurfaceView surfaceView) {
		this.mContext = context;
		this.surfaceView = surfaceView;
		surfaceHolder = surfaceView.getHolder();
		setDisplay(surfaceHolder);
	}

	/**
	 * The renderers come from the GL views; glRenderer receives decoded buffers for GL display,
	 * and fisheyeRenderer receives them when setShowMode picks a fisheye mode.
	 */
	private VelravikRenderer glRenderer;
	private VelravikRenderer fisheyeRenderer;

	private VelravikGlSurfaceView glSurfaceView;
	private VelravikGlSurfaceView fisheyeSurfaceView;

	private SurfaceHolder glSurfaceHolder;
	private SurfaceHolder fisheyeSurfaceHolder;

	/**
	 * Registers the same holderCallback on both holders; the callback tells them apart by
	 * comparing the holder against the stored references.
	 */
	public VelravikPlayer(Context context, SurfaceView surfaceView,
			VelravikGlSurfaceView glSurfaceView) {
		this.mContext = context;
		this.surfaceView = surfaceView;
		this.glSurfaceView = glSurfaceView;

		surfaceHolder = surfaceView.getHolder();
		glSurfaceHolder = glSurfaceView.getHolder();

		setDisplay(surfaceHolder);
		setDisplay(glSurfaceHolder);

		glRenderer = glSurfaceView.getRenderer();
	}

	/**
	 * Must be called before setShowMode with a non-NORMAL mode, or before the fisheye getters and
	 * setters, because those dereference fisheyeRenderer without a null check.
	 */
	public void addFisheyeView(VelravikGlSurfaceView fisheyeSurface) {
		this.fisheyeSurfaceView = fisheyeSurface;
		fisheyeSurfaceHolder = fisheyeSurfaceView.getHolder();

		setDisplay(fisheyeSurfaceHolder);
		fisheyeRenderer = fisheyeSurface.getRenderer();
	}

	private boolean mShowAsFisheye = false;// 是否以鱼眼形式显示
	private ShowMode mShowMode = ShowMode.NORMAL;

	/**
	 * Any mode other than NORMAL sends H264 output to fisheyeRenderer and forces isFisheyeShown
	 * true. Switching back to NORMAL clears mShowAsFisheye but leaves isFisheyeShown as it was.
	 */
	public void setShowMode(ShowMode showMode) {
		this.mShowMode = showMode;
		this.mShowAsFisheye = showMode != ShowMode.NORMAL;
		if (mShowAsFisheye) {
			this.isFisheyeShown = mShowAsFisheye;
			this.fisheyeRenderer.setShowMode(ShowMode.NORMAL);// 鱼眼渲染器固定为普通渲染
		}
	}

	/**
	 * Ignored unless fisheye display is active and a fisheye view was added.
	 */
	public void setFishEyeOrientation(FishEyeRender.DisplayScene display) {
		if (mShowAsFisheye && fisheyeRenderer != null) {
			fisheyeRenderer.setFishEyeOrientation(display);
		}
	}

	/**
	 * Requires addFisheyeView to have been called first.
	 */
	public FishEyeRender.DisplayScene getFishEyeOrientation() {
		return fisheyeRenderer.getFishEyeOrientation();
	}

	/**
	 * 直接配置layout的key序列(k1#v1,k2#v2,.....)
	 *
	 * @param type
	 *            数据来源
	 * @param settings
	 *            配置key(k1#v1,k2#v2,.....)
	 */
	public void setConfigureWithText(FishEyeRender.DataSourceType type,
			String settings) {
			// Forwards the key#value list to the fisheye renderer; requires addFisheyeView to have
			// been called.
			fisheyeRenderer.setConfigureWithText(type, settings);
	}

	/**
	 * 获取当前正在使用的 配置 key(k1#v1,k2#v2,.....)
	 *
	 * @return
	 */
	public String getCurrConfigText() {
		return fisheyeRenderer.getCurrConfigText();
	}

	// 当前播放是卡片播放
	private boolean mCardPlay = false;

	/**
	 * While true, canUseOpenglDisplay returns false, so H264 output goes to the canvas in BGR32;
	 * onReceive sets it true on the first format 4 frame.
	 */
	public void setCardPlay(boolean isCardPlay) {
		this.mCardPlay = isCardPlay;
	}

	public ShowMode getShowMode() {
		return mShowMode;
	}

	// 是否能够录像
	private boolean canRecord = true;

	/**
	 * 用于控制是否能够录像
	 *
	 * @param canRecode
	 */
	public void setCanRecord(boolean canRecode) {
		// onReceive overrides this per stream: formats 1 and 3 turn recording back on and format 4
		// turns it off.
		this.canRecord = canRecode;
	}

	public boolean canRecord() {
		return canRecord;
	}

	/**
	 * 获取预览信息接口
	 */
	public void setVideoInfo(DanaDevSession.VideoInfo videoInfo) {
		// A null info or an fps of 0 leaves mFps unchanged.
		if (videoInfo != null && videoInfo.fps != 0) {
			this.mFps = videoInfo.fps;
		}
	}

	/**
	 * When enabled, toasts name the active decode path and report hard decode errors.
	 */
	public void showDecodeTypeToast(boolean showToast) {
		this.mShowToast = showToast;
	}

	/**
	 * 接收音频数据的回调
	 */
	public void setAudioDataCallback(Connection.LiveAudioReceiver l) {
		this.mAudioDataCallback = l;
	}

	/**
	 * 设置播放区域
	 */
	private synchronized void setDisplay(SurfaceHolder holder) {
		// Removing before adding keeps holderCallback registered at most once per holder, even if
		// setDisplay is called again for the same holder.
		if (holder != null && holderCallback != null) {
			holder.removeCallback(holderCallback);
		}
		holder.addCallback(holderCallback);
		holder.setFormat(PixelFormat.RGBA_8888);
	}

	/**
	 * 绘制一张背景
	 */
	public synchronized void refreshVideo() {
		// Software mode only: redraws the screen as black with each slot's last bitmap scaled into
		// its target rectangle.
		if (!isHardwareDecoder && surfaceHolder != null) {
			// Continues only when both hardware dimensions are at most 0, for example after
			// hardStop has reset them; once MediaCodec has reported a size, the method returns
			// without drawing.
			if (hardVideoWidth <= 0 && hardVideoHeight <= 0) {
			} else {
				return;
			}
			Canvas canvas = surfaceHolder.lockCanvas();
			if (canvas != null) {
				canvas.drawColor(Color.BLACK);
				// A slot without a thread, bitmap or rectangles is skipped, so its quadrant stays
				// black.
				for (int i = 0; i < channels.length; i++) {
					if (softDecodeThread[i] != null) {
						Bitmap slotBitmap = softDecodeThread[i].softBitmap;
						Rect slotSourceRect = softDecodeThread[i].softSourceRect;
						Rect slotTargetRect = softDecodeThread[i].softTargetRect;
						if (slotBitmap != null && slotSourceRect != null
								&& slotTargetRect != null) {
							canvas.drawBitmap(slotBitmap, slotSourceRect,
									slotTargetRect, null);
						}
					}

				}
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * 绘制黑画面
	 */
	public synchronized void drawBlack() {
		// lockCanvas can return null when the surface is not ready, and in that case nothing is
		// drawn.
		if (!isHardwareDecoder && surfaceHolder != null) {
			if (surfaceView != null && surfaceView.getVisibility() == View.VISIBLE) {
				Canvas canvas = surfaceHolder.lockCanvas();
				if (canvas != null) {
					canvas.drawColor(Color.BLACK);
					surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	/**
	 * Sets prepareToShot so the next GL or fisheye frame copies itself into the slot bitmap, then
	 * waits for that copy in getScreenshot(0).
	 */
	public Bitmap getScreenshot() {
		prepareToShot.set(true);
		return getScreenshot(0);
	}

	/**
	 * Set by the H265 branch when it fills rgb16Bitmap; the next getScreenshot returns that bitmap
	 * once and resets the flag.
	 */
	private boolean isShotRgb16 = false;

	/**
	 * 做快照
	 */
	public void screenShot(String filePath, boolean isNeedThumb,
			boolean isSendBroadCast) {
		// Fisheye mode asks the fisheye renderer, the canvas view or API 23+ Huawei devices use
		// the slot bitmap, and otherwise the GL renderer writes the file if the GL view is shown.
		if (mShowAsFisheye) {
			fisheyeRenderer.screenShot(filePath, isNeedThumb,
					isSendBroadCast);
		} else if (isNormalShown
				|| (Build.VERSION.SDK_INT >= 23 && Build.BRAND
						.equals("HUAWEI"))) {
			Bitmap bitmap = getScreenshot();
			if (bitmap == null) {
				return;
			}

			Bitmap newBitmap = Bitmap.createBitmap(bitmap);
			FileOutputStream fos = null;
			ByteArrayOutputStream bos = null;
			try {
				if (filePath != null) {
					fos = new FileOutputStream(filePath);
					bos = new ByteArrayOutputStream();
					if (newBitmap != null) {
						if (isNeedThumb) {
							// PNG is chosen when a thumbnail is requested; PNG is lossless, so the
							// quality of 100 only affects the JPEG case.
							newBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
						} else {
							newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
						}
						// The bytes go to disk only when the encoding is larger than 10240 bytes.
						// A smaller result is not written and no broadcast is sent, which leaves
						// the file that FileOutputStream opened at filePath empty.
						if (bos.toByteArray().length > (1024 * 10)) {
							bos.writeTo(fos);
							if (isSendBroadCast) {
								notifyScreenShotOver(filePath);
							}
						}
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// Recycles the bitmap made for encoding once the streams are closed.
			if (newBitmap != null) {
				newBitmap.recycle();
			}
		} else if (isGlShown) {
			glRenderer.screenShot(filePath, isNeedThumb, isSendBroadCast);
		}
	}

	/**
	 * Returns null when playback is stopped or hardware decoding is active. On the GL path it
	 * first waits for the decoder to clear prepareToShot: the counter goes 0, 20, … 220, so there
	 * are at most 11 sleeps of 20 ms, about 220 ms.
	 */
	public Bitmap getScreenshot(int channelId) {
		if (!isPlay) {
			return null;
		}
		if (isHardwareDecoder) {
			return null;
		} else {
			if (canUseOpenglDisplay(devType)) {

				int timeCount = 0;
				// 设置最大等待限制
				// 协调渲染
				while (prepareToShot.get() && timeCount <= 200) {
					timeCount += 20;
					SystemClock.sleep(20);
				}
				// The GL branch returns the bitmap the decoder thread keeps writing into, either
				// rgb16Bitmap when the H265 branch filled it or softBitmap.
				if (channelId < channels.length
						&& softDecodeThread[channelId] != null) {
					if (isShotRgb16) {
						// 使用RGB565模式的截图
						isShotRgb16 = false;
						return softDecodeThread[channelId].rgb16Bitmap;
					} else {
						return softDecodeThread[channelId].softBitmap;
					}
				}
			} else {
				// The canvas branch returns Bitmap.createBitmap of the slot's softBitmap rather
				// than the field itself.
				if (channelId < channels.length
						&& softDecodeThread[channelId] != null
						&& softDecodeThread[channelId].softBitmap != null) {
					return Bitmap
							.createBitmap(softDecodeThread[channelId].softBitmap);
				}
			}
			return null;
		}
	}

	/**
	 * 该值需要在接收到onVideoSizeChange后才可以去
	 *
	 * @return
	 */
	public int getVideoWidth() {
		return getVideoWidth(0);
	}

	/**
	 * Returns false for card play; true for the irregular DVR and NVR types; for DVR_2 and NVR_2
	 * true only with a single channel; and true for every other type. For example, NVR_2 with
	 * channels {1, 2} gets false, so its decoder outputs BGR32 for the canvas.
	 */
	private boolean canUseOpenglDisplay(DeviceType type) {
		if (mCardPlay) {
			return false;
		}
		if (type == DeviceType.NVR_IRREGULAR || type == DeviceType.DVR_IRREGULAR) {
			return true;
		}

		// 多路NVR不使用GL
		if (type == DeviceType.DVR_2 || type == DeviceType.NVR_2) {
			if (channels.length > 1) {
				return false;
			} else {
				return true;
			}
		}
		// 其他设备全部使用GL
		return true;
	}

	/**
	 * In hardware mode returns the MediaCodec output size; in software mode returns the slot's
	 * decoded size, or 0 when pos is outside channels or the slot has no thread.
	 */
	private int getVideoWidth(int pos) {
		if (isHardwareDecoder) {
			return hardVideoWidth;
		} else if (pos < channels.length && softDecodeThread[pos] != null) {
			return softDecodeThread[pos].softVideoWidth;
		} else {
			return 0;
		}
	}

	/**
	 * 该值需要在接收到onVideoSizeChange后才可以去
	 *
	 * @return
	 */
	public int getVideoHeight() {
		return getVideoHeight(0);
	}

	/**
	 * Same rules as getVideoWidth(int), for the height.
	 */
	private int getVideoHeight(int pos) {
		if (isHardwareDecoder) {
			return hardVideoHeight;
		} else if (pos < channels.length && softDecodeThread[pos] != null) {
			return softDecodeThread[pos].softVideoHeight;
		} else {
			return 0;
		}
	}

	/**
	 * 停止播放
	 */
	public synchronized void stop(boolean isDrawBlack) {
		// Cancels the pending timeout, keeps the black-screen choice for the GL renderer, and
		// stops the active path; in software mode this blocks until every slot thread has exited.
		synchronized (playingLock) {
			uninitTimeout();
			mDrawBlack = isDrawBlack;
			isPlay = false;
			if (isHardwareDecoder) {
				hardStop();
			} else {
				softStop();
			}

		}
	}

	/**
	 * 初始化超时检测
	 */
	private void initTimeout() {
		// Arms one 16 s check. If the first frame of the current path still has not arrived by
		// then, onVideoTimout is posted to the main thread 600 ms later. Calling it again cancels
		// the previous timer.
		uninitTimeout();
		timeoutTimer = new Timer();
		timeoutTask = new TimerTask() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (isHardwareDecoder) {
					if (isHardFirstFrame) {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onVideoTimout();
								}
							}
						}, 600);
					}
				} else {
					if (isSoftFirstFrame) {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (listener != null) {
									listener.onVideoTimout();
								}
							}
						}, 600);
					}
				}
				// Cleared after firing so a later uninitTimeout finds nothing to cancel.
				timeoutTimer = null;
				timeoutTask = null;
			}
		};
		timeoutTimer.schedule(timeoutTask, 16000);
	}

	/**
	 * 取消相关操作
	 */
	private void uninitTimeout() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
		if (timeoutTask != null) {
			timeoutTask.cancel();
			timeoutTask = null;
		}
	}

	/**
	 * 开始解码前使用
	 */
	public synchronized boolean preStart(boolean isHardwareDecoder,
			DeviceType type) {

		// Arms the timeout, stores the decode choice in useHardDecode and the device type, and
		// sets isPlay so onReceive starts accepting frames; isHardwareDecoder is not changed here.
		initTimeout();
		this.useHardDecode = isHardwareDecoder;
		this.devType = type;
		if (glSurfaceView != null) {
			glSurfaceView.setDeviceType(devType);
		}

		// 控制软解显示
		isSoftFirstFrame = true;

		isPlay = true;
		return true;
	}

	/**
	 * 开始解码前使用,并且指定Alias
	 *
	 * @return
	 */
	public synchronized boolean preStart(boolean isHardwareDecoder,
			DeviceType type, String alias) {
		// Stores the alias, then runs the same setup as the two-argument overload.
		this.mAlias = alias;
		return preStart(isHardwareDecoder, type);
	}

	/**
	 * 是否使用buffer 默认为true
	 *
	 * @param useBuffer
	 */
	public void useBuffer(boolean useBuffer) {
		// Both consumer threads read this on every pass of their loop.
		this.useCache = useBuffer;
	}

	/**
	 * 是否限速 注意该接口没有线程安全保护,因此需要在start之前使用该接口
	 *
	 * @param limitSpeed
	 */
	public void limitSpeed(boolean limitSpeed) {
		this.mLimitSpeed = limitSpeed;
	}

	/***
	 * 设置cache的数值
	 */
	public void setBufferSize(int size) {
		if (cacheSize <= 0) {
			throw new IllegalArgumentException("bufferSize must bigger than 0");
		}
		this.cacheSize = size;
	}

	/**
	 * 设置totalCacheQueue的最大值 该缓冲区我们同时使用I帧和普通帧
	 *
	 * @param totalCacheQueueSize
	 *            int totalCacheQueueSize
	 */
	public void setTotalCacheQueueSize(int totalCacheQueueSize) {
		// A value of 0 or below is clamped to 1.
		if (totalCacheQueueSize <= 0) {
			this.totalCacheQueueSize = 1;
		} else {
			this.totalCacheQueueSize = totalCacheQueueSize;
		}
	}

	/**
	 * 暂停
	 */
	public synchronized void pause() {
		// Software pause only clears isPlay, which ends every SoftDecodeThread loop; the hardware
		// pause body is empty, so only isPlay changes.
		isPlay = false;
		if (isHardwareDecoder) {
			hardPause();
		} else {
			softPause();
		}
	}

	/**
	 * 恢复
	 */
	public synchronized void resume() {
		// In software mode softResume calls softStart, which creates new slot threads if the old
		// ones have all exited.
		isPlay = true;
		if (isHardwareDecoder) {
			hardResume();
		} else {
			softResume();
		}
	}

	/**
	 * 释放
	 */
	public synchronized void destory() {
		// Only clears isPlay under playingLock; threads exit at their next loop check, without the
		// waiting that stop performs.
		synchronized (playingLock) {
			isPlay = false;
		}
	}

	/**
	 * 获取一张全屏的bitmap
	 *
	 * @return
	 */
	public Bitmap getOneScreenBitmap() {
		return oneScreenBitmap;
	}

	/**
	 * 获取四分屏 按照左上，右上，左下，右下进行排列的Bitmap数组，注意分屏Bitmap可能会出现null,需要进行判空
	 *
	 * @return Bitmap[]
	 */
	public Bitmap[] getFourScreensBitmapArray() {
		// softStop replaces this array, so a caller that kept the old reference still holds the
		// old bitmaps.
		return fourBitmapArray;
	}

	public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener l) {
		this.listener = l;
	}

	/**
	 * 设置通道
	 * <p>
	 * 该函数阻塞
	 */
	public synchronized void setChannels(int... channels) {
		// Does nothing in hardware mode. softStop blocks until all slot threads have exited, then
		// the new list is stored and threads are started under the write lock, so getCacheQueue
		// and onSoftVideoSizeChange, which take the read lock, never see a half-changed list.
		if (isHardwareDecoder) {
			return;
		}

		softStop();

		try {
			mSetChannelReadAndWriteLock.writeLock().lock();
			this.channels = channels;
			softStart();
		} catch (Exception e) {
		} finally {
			mSetChannelReadAndWriteLock.writeLock().unlock();
		}
		// Makes every live slot thread recompute its rectangles and bitmaps after the next frame
		// it processes.
		channelSizeChanged();
	}

	/**
	 * 通知各解码线程重新计算显示区域
	 */
	private void channelSizeChanged() {
		// Flags each live slot thread; a slot without a thread is skipped.
		if (softDecodeThread != null) {
			for (SoftDecodeThread thread : softDecodeThread) {
				if (thread != null) {
					thread.channelSizeChanged = true;
				}
			}
		}
	}

	/**
	 * 启动软解码线程
	 */
	private void softStart() {
		// Threads are created only when all four slots are empty, so calling this while any thread
		// is alive only sets isSoftDecodeStarted. Each channel entry i gets a fresh queue of
		// totalCacheQueueSize and a thread bound to channels[i].
		if (softDecodeThread[0] == null && softDecodeThread[1] == null
				&& softDecodeThread[2] == null && softDecodeThread[3] == null) {
			for (int i = 0; i < channels.length; i++) {
				softCacheInsert[i] = false;
				softCacheQueue[i] = new CustomBlockingQueue(
						totalCacheQueueSize);
				softDecodeThread[i] = new SoftDecodeThread(i);
				softDecodeThread[i].setChannel(channels[i]);
				softDecodeThread[i].start();
			}
		}
		isSoftDecodeStarted = true;
	}

	private void softPause() {
		isPlay = false;
	}

	private void softResume() {
		isPlay = true;
		softStart();
	}

	private volatile boolean mediaCodecStarted = false;

	/**
	 * Clears isPlay so slot loops end, then polls every 10 ms until each thread has nulled its own
	 * slot at the end of run. After that it drops the saved bitmaps and resets the pacing anchor.
	 */
	private void softStop() {
		isPlay = false;

		while (true) {
			if (softDecodeThread[0] != null || softDecodeThread[1] != null
					|| softDecodeThread[2] != null
					|| softDecodeThread[3] != null) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				break;
			}
		}

		this.oneScreenBitmap = null;
		this.fourBitmapArray = new Bitmap[4];
		System.gc();

		// With firstTimeStamp at 0, the next paced frame becomes the new timing anchor.
		firstTimeStamp = 0;
		this.isSoftDecodeStarted = false;

		if (mFrameRateCalculateHelper != null) {
			mFrameRateCalculateHelper.clear();
		}
	}

	/**
	 * 数据处理部分
	 */
	private CustomBlockingQueue softCacheQueue[] = new CustomBlockingQueue[4];
	private boolean softCacheInsert[] = new boolean[4];
	/**
	 * Slot i's consumer thread; an entry stays non-null until that thread finishes run, where it
	 * nulls both this entry and its queue, and softStop and softStart rely on that.
	 */
	private SoftDecodeThread softDecodeThread[] = new SoftDecodeThread[4];

	/**
	 * One flag shared by all slots: set when a non-key frame does not fit in its queue, and
	 * cleared by the next key frame on any slot.
	 */
	private boolean isDropFrame = false;

	/**
	 * Volatile prebuffer gate shared by all slots and both consumer threads; they pull frames only
	 * while it is true, unless useCache is off.
	 */
	private volatile boolean isCachedSomeFrame = false;

	private boolean isFirstFrameDrop = false;

	private boolean isFirstKeyFrameInsert = false;

	/**
	 * Slot i displays device channel channels[i]; the default is one slot for channel 0. It is
	 * replaced only under the write lock in setChannels.
	 */
	private volatile int channels[] = new int[1];

	/**
	 * Stream timestamp and wall-clock time of the pacing anchor; both paths share them, and stop
	 * paths reset firstTimeStamp to 0.
	 */
	long firstTimeStamp = 0;
	long firstRealTime = 0;

	/**
	 * 视频数据
	 *
	 * @param channel
	 * @param format
	 * @param timeStamp
	 * @param isKeyFrame
	 * @param data
	 */
	private void onSoftReceive(int channel, int format, long timeStamp,
			boolean isKeyFrame, byte[] data) {
		// 定位到当前数据需要插入的channel
		int pos = -1;
		// Finds the slot for a device channel: an exact match wins, but on each pass the fallbacks
		// can also claim slot 0. With channels {3, 7}, channel 7 maps to slot 1; with the default
		// {0}, any channel maps to slot 0; on DVR or NVR types, channel 0 maps to slot 0. With
		// channels {3, 7} on an IPC, channel 5 stays at -1 and the frame is dropped.
		for (int i = 0; i < channels.length; i++) {
			if (channel == channels[i]) {
				pos = i;
				break;
			} else if (channels.length == 1 && channels[0] == 0) {
				pos = 0;
				break;
			} else if (channel == POS_MASK_ONLY_DECODE_NOT_SHOW) {
				pos = 0;
				break;
			} else if (devType == DeviceType.DVR_IRREGULAR
					|| devType == DeviceType.NVR_IRREGULAR
					|| devType == DeviceType.DVR || devType == DeviceType.NVR) {
				if (channel == 0) {
					pos = 0;
					break;
				}
			}
		}
		if (pos == -1) {
			return;
		}
		// A new holder is made for each frame; it keeps a reference to the caller's data array.
		VideoFrame frame = new VideoFrame();
		frame.setData(channel, format, timeStamp, isKeyFrame, data);
		// getCacheQueue also starts a thread for an empty slot. Each queue rejects non-key frames
		// until its first key frame arrives, so decoding begins on a key frame.
		if (getCacheQueue(pos) != null) {// 防止线程切换的时候缓冲池为空导致问题
			if (!getCacheQueue(pos).isFirstKeyFrameInsert()) {
				if (isKeyFrame) {
					getCacheQueue(pos).setFirstKeyFrameInsert(true);
				} else {
					return;
				}
			}
		}

		// 对于软解码缓冲池如果满了需要丢弃到一帧然后后面的所有帧全部丢弃直到读取到第一个I帧
		if (isKeyFrame) {
			// Key frames use a blocking put, so the receiving thread waits for room when the queue
			// is full. A non-key frame that does not fit sets isDropFrame, and every later non-key
			// frame is discarded until the next key frame.
			isDropFrame = false;// 开始新的一段I帧丢帧机制
			isFirstFrameDrop = true;

			try {
				getCacheQueue(pos).softCacheQueue.put(frame);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		} else {
			if (isDropFrame) {
				return;
			} else {
				boolean offer = getCacheQueue(pos).softCacheQueue.offer(frame);
				if (!offer) {
					isDropFrame = true;// 丢弃后续的所有帧,直到重新获得到关键帧
				}
			}
		}

		// With buffering off, the consumer threads never wait on the gate, so the prebuffer
		// bookkeeping is skipped.
		if (!useCache) {
			return;
		}

		// Playback opens once the slot queue holds min(cacheSize, totalCacheQueueSize) frames. For
		// example, cacheSize 6 with capacity 100 opens at 6 queued frames, while a capacity of 4
		// opens at 4. Formats 4 and 5 use the same thresholds.
		if (format == 1 || format == 3) {

			// 先缓冲一定数量的帧后开始播放
			if (!isCachedSomeFrame) {
				if (cacheSize <= totalCacheQueueSize) {
					if (getCacheQueue(pos).softCacheQueue.size() >= cacheSize) {
						isCachedSomeFrame = true;
					}
				} else {
					if (getCacheQueue(pos).softCacheQueue.size() >= totalCacheQueueSize) {
						isCachedSomeFrame = true;
					}
				}

			}
		} else if (format == 4 || format == 5) {

			if (!isCachedSomeFrame) {
				if (cacheSize <= totalCacheQueueSize) {
					if (getCacheQueue(pos).softCacheQueue.size() >= cacheSize) {
						isCachedSomeFrame = true;
					}
				} else {
					if (getCacheQueue(pos).softCacheQueue.size() == totalCacheQueueSize) {
						isCachedSomeFrame = true;
					}
				}
			}
		}

		// If the queue is found empty here after playback started, the gate closes and the threads
		// wait until the queue refills to the threshold.
		if (isCachedSomeFrame) {// 已经开始播放了
			if (getCacheQueue(pos).softCacheQueue.size() <= 0) {
				isCachedSomeFrame = false;
			}
		}

	}

	/**
	 * Hardware HEVC support requires three things: the native check passing with the manifest app
	 * key, the device model not being in the blacklist, and MediaCodec creating an HEVC decoder
	 * without throwing.
	 */
	private boolean isSupportHardDecode() {

		boolean isAuthen = Decoder.nativeCheckAuth(mContext,
				getAppKey(mContext));
		if (!isAuthen) {
			return false;
		}

		List<String> deviceNameList = Arrays
				.asList(HEVC_HARD_DECODE_BLACK_NAMELIST);
		if (!deviceNameList.contains(Build.MODEL)) {
			try {
				MediaCodec.createDecoderByType(H265);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Reads the "app_key" entry from the application's manifest meta-data; returns an empty string
	 * when there is no meta-data or the package is not found.
	 */
	private String getAppKey(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo == null)
				return "";
			Bundle metaData = appInfo.metaData;
			if (metaData == null)
				return "";

			return (String) metaData.get("app_key");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Upper-cases the manufacturer with Locale.US, so the match does not depend on case.
	 */
	private boolean checkSupportDevice() {

		String cpu_abi = Build.MANUFACTURER.toUpperCase(Locale.US);
		if (cpu_abi.contains("XIAOMI")) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Same case-insensitive manufacturer test, here for Samsung.
	 */
	private boolean checkNotSupportDevice() {

		String cpu_abi = Build.MANUFACTURER.toUpperCase(Locale.US);
		if (cpu_abi.contains("SAMSUNG")) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * The first line of /proc/meminfo has the form "MemTotal: <n> kB"; the second whitespace field
	 * is divided by 1024, so 3932160 kB gives 3840 MB. An IOException returns 0.
	 */
	private long getTotalMemory() {
		String memInfoPath = "/proc/meminfo";// 系统内存信息文件
		String firstLine;
		String[] fields;
		long initial_memory = 0;

		try {
			FileReader fileReader = new FileReader(memInfoPath);
			BufferedReader bufferedReader = new BufferedReader(
					fileReader);
			firstLine = bufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

			fields = firstLine.split("\\s+");
			initial_memory = Long.valueOf(fields[1]).intValue() / 1024;// 系统总内存，由KB转换为MB
			bufferedReader.close();

		} catch (IOException e) {
		}
		return initial_memory;
	}

	/**
	 * 用于截屏时通知解码线程输出截图数据
	 */
	private AtomicBoolean prepareToShot = new AtomicBoolean(false);

	/**
	 * Reports the size of slot 0's queue, which the hardware path also uses; returns 0 before that
	 * queue exists.
	 */
	public int getHardCacheSize() {
		if (softCacheQueue == null) {
			return 0;
		}
		if (softCacheQueue[0] == null) {
			return 0;
		}
		return softCacheQueue[0].softCacheQueue.size();
	}

	/**
	 * Starts only while playing, with at least one surface shown, and with no receiver thread.
	 * hardCachePos, which is 0, doubles as the slot index, so slot 0 gets a fresh queue that
	 * HardReceiverThread drains.
	 */
	private void hardStart() {

		if (isPlay) {
			if (isNormalShown || isGlShown || isFisheyeShown) {
				if (hardReceiverThread == null) {
					hardCachePos = 0;
					hardCache = new VideoFrame[] { new VideoFrame(),
							new VideoFrame(), new VideoFrame(),
							new VideoFrame(), new VideoFrame() };
					softCacheQueue[hardCachePos] = new CustomBlockingQueue(
							totalCacheQueueSize);

					isHardFirstFrame = true;
					hardReceiverThread = new HardReceiverThread(hardCachePos);
					hardReceiverThread.start();
					isHardDecodeStarted = true;
				}
			}
		}
	}

	private void hardPause() {
	}

	private void hardResume() {
	}

	/**
	 * Resets the hardware state under playingLock; clearing isHardDecodeStarted ends
	 * HardReceiverThread's loop. The codec itself is released only by releaseHardDecode or
	 * HardDecodeThread.
	 */
	private void hardStop() {
		synchronized (playingLock) {
			hardVideoWidth = 0;
			hardVideoHeight = 0;
			isHardFirstFrame = true;
			hardCache = null;
			hardCachePos = 0;
			isHardDecodeStarted = false;

			firstTimeStamp = 0;
			hardReceiverThread = null;
			System.gc();
		}
	}

	private int hardChannel;

	/**
	 * Feeds one frame to MediaCodec under playingLock. On first use it creates the decoder (HEVC
	 * for formats 4 and 5, otherwise AVC, nominal 1280x720) rendering to surfaceHolder's surface.
	 * It then shows the SurfaceView, reports the first frame, paces if enabled, queues the input
	 * and releases at most one output buffer. Any exception switches to soft decoding.
	 */
	private void onHardReceive(final int channel, final int format,
			long timeStamp, boolean isKeyFrame, byte[] data) {
		synchronized (playingLock) {

			this.format = format;

			try {

				if (mediaCodec == null) {
					if (format == 4 || format == 5) {
						mediaCodec = MediaCodec.createDecoderByType(H265);
						MediaFormat mediaFormat = MediaFormat
								.createVideoFormat(H265, 1280, 720);
						mediaCodec.configure(mediaFormat,
								surfaceHolder.getSurface(), null, 0);
						mediaCodec.start();
						mediaCodecStarted = true;
					} else {
						mediaCodec = MediaCodec.createDecoderByType(H264);
						MediaFormat mediaFormat = MediaFormat
								.createVideoFormat(H264, 1280, 720);
						mediaCodec.configure(mediaFormat,
								surfaceHolder.getSurface(), null, 0);
						mediaCodec.start();
						mediaCodecStarted = true;
					}
				}

				if (mediaCodec == null || data == null) {
					return;
				}
				// Visibility changes are posted because this method runs on HardReceiverThread,
				// not the UI thread.
				if (surfaceView.getVisibility() != View.VISIBLE) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							surfaceView.setVisibility(View.VISIBLE);
						}
					});
				}
				if (glSurfaceView != null
						&& glSurfaceView.getVisibility() != View.GONE) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							glSurfaceView.setVisibility(View.GONE);
						}
					});
				}

				// For example, K, P, P fills positions 0, 1, 2; a later K restarts at 0, and
				// non-key frames beyond the fifth slot are not stored.
				if (hardCache != null) {
					// 关键帧缓存
					if (isKeyFrame) {
						hardCachePos = 0;
						hardCache[hardCachePos++].setData(channel, format,
								timeStamp, isKeyFrame, data);
					} else if (hardCachePos < HARD_CACHE_SIZE) {
						hardCache[hardCachePos++].setData(channel, format,
								timeStamp, isKeyFrame, data);
					}
				}

				// The first frame records the channel used for later size reports and posts
				// onVideoPlaying 10 ms later.
				if (isHardFirstFrame) {
					hardChannel = channel;
					isHardFirstFrame = false;
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onVideoPlaying(channel);
							}
						}
					}, 10);

				}// 先通知后播放图像
					// 加入硬解限速代码
				if (mLimitSpeed) {
					if (firstTimeStamp == 0) {
						firstTimeStamp = timeStamp;
						firstRealTime = System.currentTimeMillis();
					}
					long duration = (timeStamp - firstTimeStamp);// 待播放数据的时间差
					// 处理时间戳错乱的问题
					if (duration
							- (System.currentTimeMillis() - firstRealTime) > 2000) {
						firstTimeStamp = timeStamp;
						firstRealTime = System.currentTimeMillis();
						duration = (timeStamp - firstTimeStamp);
					}
					while (System.currentTimeMillis() - firstRealTime <= duration) {
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}

				// Waits up to 40 ms (10*1000*4 microseconds) for an input buffer; if none is free,
				// the frame is dropped. The presentation time is always 0.
				ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();

				int inputBufferIndex = mediaCodec
						.dequeueInputBuffer(10 * 1000 * 4);
				if (inputBufferIndex >= 0) {
					ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
					inputBuffer.clear();
					inputBuffer.put(data);
					mediaCodec.queueInputBuffer(inputBufferIndex, 0,
							data.length, 0, 0);
				}

				MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
				int outputBufferIndex;
				// Releases at most one decoded buffer per input, with render=true so it is drawn
				// to the surface, waiting up to 40 ms.
				if ((outputBufferIndex = mediaCodec.dequeueOutputBuffer(
						bufferInfo, 10 * 1000 * 4)) >= 0) {
					mediaCodec.releaseOutputBuffer(outputBufferIndex, true);
				}

				// A format change is reported through the dequeue result; the new size is stored
				// and posted only when it differs.
				if (outputBufferIndex
						== MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
					MediaFormat outputFormat = mediaCodec.getOutputFormat();
					int width = outputFormat.getInteger("width");
					int height = outputFormat.getInteger("height");

					if (hardVideoWidth != width || hardVideoHeight != height) {
						hardVideoWidth = width;
						hardVideoHeight = height;
						if (listener != null) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (listener != null) {
										listener.onVideoSizeChange(
												hardChannel, hardVideoWidth,
												hardVideoHeight);
									}
								}
							});
						}
					}
				}
			} catch (final Exception e) {
				// Reports the error, optionally as a toast, and then moves playback to soft
				// decoding.
				e.printStackTrace();

				if (mShowToast) {

					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext,
									"Hard decode error = " + e.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					});
				}
				Log.e(TAG, "hardcache error " + e.getMessage());

				// 切换为软解码
				hardToSoftDecode();
			}
		}
	}

	/**
	 * Releases the codec without stopping it; clearing the field makes the next onHardReceive
	 * create a fresh decoder.
	 */
	public void releaseHardDecode() {
		if (mediaCodec != null) {
			mediaCodec.release();
			mediaCodec = null;
			mediaCodecStarted = false;
		}
	}

	/**
	 * 硬解码线程
	 */
	private class HardDecodeThread extends Thread {
		private int frameSize = 0;
		private long beginTime = 0;

		/**
		 * Creates its own codec from the last recorded format and drains output buffers while
		 * playback runs and the normal surface is shown, reporting size changes. It then stops and
		 * releases the codec, and finally clears mediaCodec and hardReceiverThread.
		 */
		public void run() {

			try {
				if (format == 4 || format == 5) {
					mediaCodec = MediaCodec.createDecoderByType(H265);
					MediaFormat mediaFormat = MediaFormat
							.createVideoFormat(H265, 1280, 720);
					mediaCodec.configure(mediaFormat,
							surfaceHolder.getSurface(), null, 0);
					mediaCodec.start();
					mediaCodecStarted = true;
				} else {
					mediaCodec = MediaCodec.createDecoderByType(H264);
					MediaFormat mediaFormat = MediaFormat
							.createVideoFormat(H264, 1280, 720);
					mediaCodec.configure(mediaFormat,
							surfaceHolder.getSurface(), null, 0);
					mediaCodec.start();
					mediaCodecStarted = true;
				}

				beginTime = System.currentTimeMillis();
				while (isPlay && isNormalShown) {
					MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
					int outputBufferIndex = -1;

					while ((outputBufferIndex = mediaCodec.dequeueOutputBuffer(
							bufferInfo, 10 * 1000 * 4)) >= 0) {
						mediaCodec.releaseOutputBuffer(outputBufferIndex, true);
					}

					if (outputBufferIndex
							== MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
						MediaFormat mediaFormat = mediaCodec.getOutputFormat();
						int width = mediaFormat.getInteger("width");
						int height = mediaFormat.getInteger("height");

						if (hardVideoWidth != width
								|| hardVideoHeight != height) {

							hardVideoWidth = width;
							hardVideoHeight = height;

							if (listener != null) {
								handler.post(new Runnable() {
									@Override
									public void run() {
										if (listener != null) {
											listener.onVideoSizeChange(
													hardChannel,
													hardVideoWidth,
													hardVideoHeight);
										}
									}
								});

							}

						}

					}

				}
				if (mediaCodec != null) {
					mediaCodec.stop();
					mediaCodec.release();
				}
			} catch (Exception e) {
				e.printStackTrace();
				hardToSoftDecode();
			}
			SystemClock.sleep(50);
			mediaCodec = null;
			hardReceiverThread = null;
		}
	}

	/**
	 * Clearing isPlay ends HardReceiverThread's loop, and onReceive discards frames that arrive
	 * during the 500 ms pause. After the pause, playback resumes through the software threads.
	 */
	private void hardToSoftDecode() {
		isPlay = false;
		hardReceiverThread = null;
		hardStop();
		isHardwareDecoder = false;
		SystemClock.sleep(500);
		isPlay = true;
		softStart();
	}

	/**
	 * Entry point for raw frames; everything is dropped while isPlay is false, that is before
	 * preStart or after stop, pause or a fallback in progress.
	 */
	@Override
	public void onReceive(int channel, int format, long timeStamp,
			boolean isKeyFrame, byte[] data) {

		if (!isPlay) {
			return;
		}
		// The helper binds to the channel of the first accepted frame, and only that channel's
		// timestamps feed its rate.
		if (mFrameRateCalculateHelper == null) {
			mFrameRateCalculateHelper = new FrameRateCalculateHelper(channel,
					50, mFps);
		}

		if (mFrameRateCalculateHelper.getChannel() == channel) {
			mFrameRateCalculateHelper.offer(timeStamp);
		}

		// Format 5 is handled as 4 from here on, including in mFormat.
		if (format == 5) {// 向下兼容
			format = 4;
		}

		mFormat = format;

		// Formats 1 and 3 re-enable recording, start the soft threads if needed, and always decode
		// in software.
		if (format == 1 || format == 3) {

			if (!canRecord()) {
				setCanRecord(true);
			}

			if (!isSoftDecodeStarted) {
				softStart();
				isHardwareDecoder = false;
			}
			// NAL类型不是非IDR片时标记为关键帧
			if ((data[4] & 0x1f) != 0x01) {
				// With a four-byte start code, byte 4 is the NAL header: 0x41 gives type 1 and
				// keeps the caller's flag, while 0x65 (type 5) or 0x67 (type 7) marks the frame as
				// key.
				isKeyFrame = true;
			}
			onSoftReceive(channel, format, timeStamp, isKeyFrame, data);
		}

		// Format 4, including remapped 5, disables recording and turns on card play, which makes
		// canUseOpenglDisplay false. Both branches queue the frame through onSoftReceive; hardware
		// mode also starts the hard receiver.
		if (format == 4 || format == 5) {

			if (canRecord()) {
				setCanRecord(false);
			}

			if (!mCardPlay) {
				setCardPlay(true);
			}

			if (isHardwareDecoder) {
				if (!isHardDecodeStarted) {
					hardStart();
				}
				onSoftReceive(channel, format, timeStamp, isKeyFrame, data);
			} else {
				if (!isSoftDecodeStarted) {
					softStart();
				}
				onSoftReceive(channel, format, timeStamp, isKeyFrame, data);
			}
		}
	}

	/**
	 * Synchronized on the player, so frames passed this way are serialized with the other
	 * synchronized public methods.
	 */
	public synchronized void handleData(int channel, int format, long timeStamp,
			boolean isKeyFrame, byte[] data) {
		onReceive(channel, format, timeStamp, isKeyFrame, data);
	}

	/**
	 * Unregisters the callback from the normal and GL holders when the player is collected.
	 */
	@Override
	protected void finalize() throws Throwable {

		if (surfaceHolder != null && holderCallback != null) {
			surfaceHolder.removeCallback(holderCallback);
		}

		if (glSurfaceHolder != null && holderCallback != null) {
			glSurfaceHolder.removeCallback(holderCallback);
		}

		super.finalize();
	}

	/**
	 * 播放状态回调
	 */
	public interface OnPlayerStateChangeListener {
		/**
		 * 视频开始
		 */
		public void onVideoPlaying(int channel);

		/**
		 * 视频超时
		 */
		public void onVideoTimout();

		/**
		 * 视频大小改变
		 */
		public void onVideoSizeChange(int channel, int width, int height);
	}

	/*
	 * 视频内部缓冲Class
	 */
	private class VideoFrame {

		int channel;
		int format;
		long timeStamp;
		boolean isKeyFrame;
		byte data[];

		/**
		 * Stores the caller's array by reference.
		 */
		public void setData(int channel, int format, long timeStamp,
				boolean isKeyFrame, byte data[]) {
			this.channel = channel;
			this.format = format;
			this.timeStamp = timeStamp;
			this.isKeyFrame = isKeyFrame;
			this.data = data;
		}
	}

	/**
	 * 内部用于缓存的cache对象
	 *
	 */
	class CustomBlockingQueue {
		/**
		 * Fixed-capacity queue; isFirstKeyFrameInsert starts false for every new queue, so each
		 * new queue first waits for a key frame.
		 */
		private BlockingQueue<VideoFrame> softCacheQueue;
		private boolean isFirstKeyFrameInsert = false;

		public CustomBlockingQueue(int softCacheCapacity) {
			softCacheQueue = new ArrayBlockingQueue<VelravikPlayer.VideoFrame>(
					softCacheCapacity);
		}

		public boolean isFirstKeyFrameInsert() {
			return isFirstKeyFrameInsert;
		}

		public void setFirstKeyFrameInsert(boolean isFirstKeyFrameInsert) {
			this.isFirstKeyFrameInsert = isFirstKeyFrameInsert;
		}

	}

	/**
	 * Consumer for the hardware path: applies the same prebuffer gate, polls its slot queue for up
	 * to 100 ms at a time and feeds onHardReceive. It exits when playback stops, no surface is
	 * shown, or hardStop runs, and then empties the queue.
	 */
	private class HardReceiverThread extends Thread {
		private int pos = 0;

		public HardReceiverThread(int pos) {
			super();
			this.pos = pos;
		}

		@Override
		public void run() {

			if (mShowToast) {

				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, "Hard decode",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
			while (isPlay && (isNormalShown || isGlShown || isFisheyeShown)
					&& isHardDecodeStarted) {

				VideoFrame frame = null;

				// When buffering is on, sleeps in 1 ms steps until onSoftReceive opens the
				// prebuffer gate.
				if (!isCachedSomeFrame) {
					if (useCache) {
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}
				}

				try {
					frame = softCacheQueue[pos].softCacheQueue.poll(100,
							TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
				}
				if (frame != null) {
					onHardReceive(pos, frame.format, frame.timeStamp,
							frame.isKeyFrame, frame.data);
				}
			}

			// 清空硬解码队列
			softCacheQueue[pos].softCacheQueue.clear();
		}
	}

	// 用于处理软件解码inbuffer
	private class SoftDecodeThread extends Thread {

		private int frameSize = 0;
		private long beginTime = 0;
		/**
		 * Created on this slot's first H264 frame and rebuilt when the stream type or required
		 * colour format changes.
		 */
		private Decoder h264Decoder;// 负责H264的解码

		/**
		 * Counted in the static h265DecoderCount; while the count is above 0, another thread
		 * asking for one reports a timeout instead.
		 */
		private H265Decoder h265Decoder;// 负责H265的解码

		/* 软解码部分 */
		private ByteBuffer softOutputBuffer;
		/**
		 * ARGB_8888 bitmap sized to the decoded video, reallocated by onSoftVideoSizeChange. The
		 * canvas path draws it and screenshots read it.
		 */
		private Bitmap softBitmap;
		/**
		 * Only the H265 screenshot branch writes pixels into this bitmap.
		 */
		private Bitmap rgb16Bitmap;// 用于截屏
		/**
		 * Volatile because refreshVideo reads these rectangles from another thread.
		 */
		private volatile Rect softSourceRect;
		private volatile Rect softTargetRect;

		/**
		 * Reused for every lockCanvas call instead of allocating a new Rect per frame.
		 */
		private Rect lockcanvasRect;// 用于节省一次内存

		private int softVideoWidth;
		private int softVideoHeight;
		private int pos;
		private boolean isDiscard;// 是否丢包

		private boolean running = false;

		/**
		 * Starts true, so the first processed frame computes rectangles; it is set again by
		 * channelSizeChanged and cleared after use.
		 */
		public boolean channelSizeChanged = true;// 由外界控制重新设置softVideoRect

		/**
		 * Device channel of this slot; frames for other channels are ignored unless the device
		 * type is IPC, DOOR_BELL, DVR or NVR.
		 */
		private int channel = 1;

		public void setChannel(int channel) {
			this.channel = channel;
		}

		public boolean isRunning() {
			return running;
		}

		public SoftDecodeThread(int pos) {
			this.pos = pos;
			this.isDiscard = false;
		}

		/**
		 * Runs until isPlay goes false. On exit it nulls its queue and slot entry, which softStop
		 * waits for, stops the GL display if GL is in use, destroys its native decoders, and
		 * decrements the H265 count.
		 */
		public void run() {
			running = true;

			if (mShowToast) {

				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext, "SoftDecode",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
			isSoftFirstFrame = true;
			while (isPlay) {
				VideoFrame frame = null;

				if (!isCachedSomeFrame) {
					if (useCache) {
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}
				}

				// The 30 ms poll timeout lets the loop recheck isPlay regularly even when no
				// frames arrive.
				try {
					if (softCacheQueue[pos] != null) {
						frame = softCacheQueue[pos].softCacheQueue.poll(
								30, TimeUnit.MILLISECONDS);
					}
				} catch (InterruptedException e) {
				}

				if (frame != null) {// 处理正常数据

					if (devType == DeviceType.IPC
							|| devType == DeviceType.DOOR_BELL
							|| devType == DeviceType.DVR
							|| devType == DeviceType.NVR
							|| frame.channel == channel) {

						// The sentinel channel is passed on as the position so the decoder decodes
						// the frame but never draws it.
						if (frame.channel == POS_MASK_ONLY_DECODE_NOT_SHOW) {
							onSoftReceive(POS_MASK_ONLY_DECODE_NOT_SHOW,
									frame.format, frame.timeStamp,
									frame.isKeyFrame, frame.data);
						} else {
							onSoftReceive(pos, frame.format, frame.timeStamp,
									frame.isKeyFrame, frame.data);
						}

						// Rectangles are recomputed after the frame because they need the decoded
						// size, which is set during decoding.
						if (channelSizeChanged) {
							onSoftVideoSizeChange(pos, "channelSizechange");
							channelSizeChanged = false;
						}
					}

				}

			}

			softCacheQueue[pos] = null;
			softDecodeThread[pos] = null;

			if (glRenderer != null && canUseOpenglDisplay(devType)) {
				glRenderer.stopDisplay(mDrawBlack);
			}

			if (h264Decoder != null) {
				h264Decoder.destroy();
				h264Decoder = null;
			}
			if (h265Decoder != null) {
				h265Decoder.destroy();
				h265Decoder = null;
				h265DecoderCount--;
			}
			running = false;
		}

		/**
		 * Posts onVideoPlaying with the device channel 10 ms later on the main thread.
		 */
		private void onSoftPrepared(final int channel) {
			if (listener != null) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onVideoPlaying(channel);
						}
					}
				}, 10);
			}
		}

		/**
		 * Runs only when both the video and surface sizes are known and pos is inside channels.
		 * With one channel the target fills the surface; otherwise pos picks a quadrant. For
		 * example, a 1280x720 surface at pos 3 gives (640, 360, 1280, 720). Both bitmaps are
		 * reallocated and the new size is posted. Exceptions are swallowed and the read lock is
		 * always released.
		 */
		private void onSoftVideoSizeChange(final int pos, final String location) {
			// 更新最新的宽高比例
			try
			{
				mSetChannelReadAndWriteLock.readLock().lock();
			if (softVideoWidth > 0 && softVideoHeight > 0 && surfaceWidth > 0
					&& surfaceHeight > 0 && channels.length > pos) {
				softSourceRect = new Rect(0, 0, softVideoWidth, softVideoHeight);
				if (channels.length == 1) {
					softTargetRect = new Rect(0, 0, surfaceWidth, surfaceHeight);
				} else if (pos == 0) {
					softTargetRect = new Rect(0, 0, surfaceWidth >> 1,
							surfaceHeight >> 1);
				} else if (pos == 1) {
					softTargetRect = new Rect(surfaceWidth >> 1, 0,
							surfaceWidth, surfaceHeight >> 1);
				} else if (pos == 2) {
					softTargetRect = new Rect(0, surfaceHeight >> 1,
							surfaceWidth >> 1, surfaceHeight);
				} else if (pos == 3) {
					softTargetRect = new Rect(surfaceWidth >> 1,
							surfaceHeight >> 1, surfaceWidth, surfaceHeight);
				}
				// On OutOfMemoryError, the old bitmap is dropped, a collection is requested, and
				// allocation is tried once more.
				try {
					softBitmap = Bitmap.createBitmap(softVideoWidth,
							softVideoHeight, Bitmap.Config.ARGB_8888);
				} catch (OutOfMemoryError e) {

					if (softBitmap != null) {
						softBitmap.recycle();
					}

					softBitmap = null;
					System.gc();
					softBitmap = Bitmap.createBitmap(softVideoWidth,
							softVideoHeight, Bitmap.Config.ARGB_8888);
				}

				// 用于截屏，RGB_565模式
				try {
					rgb16Bitmap = Bitmap.createBitmap(softVideoWidth,
							softVideoHeight, Bitmap.Config.RGB_565);
				} catch (OutOfMemoryError e) {

					if (rgb16Bitmap != null) {
						rgb16Bitmap.recycle();
					}

					rgb16Bitmap = null;
					System.gc();
					rgb16Bitmap = Bitmap.createBitmap(softVideoWidth,
							softVideoHeight, Bitmap.Config.RGB_565);
				}

				// Copied into finals because the Runnable runs later on the main thread, when the
				// fields may already hold other values.
				final int channel = channels[pos];
				final int videoWidth = softVideoWidth;
				final int videoHeight = softVideoHeight;

				if (listener != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onVideoSizeChange(channel, videoWidth,
										videoHeight);
							}
						}
					});
				}
			}
			} catch (Exception e)
			{

			}
			finally {
				mSetChannelReadAndWriteLock.readLock().unlock();
			}
		}

		/**
		 * Canvas path: copies the BGR32 output into softBitmap, locks only the slot's rectangle,
		 * fills it black and scales the whole bitmap into it. The canvas is unlocked in finally,
		 * and a failure sleeps 20 ms.
		 */
		private void onSoftFrameReady(int pos, long timestamp) {

			if (surfaceHolder != null && softBitmap != null
					&& softOutputBuffer != null && softSourceRect != null
					&& softTargetRect != null && isNormalShown) {
				Canvas canvas = null;
				try {

					softBitmap.copyPixelsFromBuffer(softOutputBuffer);
					// 必须要重新获取通道对象
					if (softDecodeThread[pos] == null) {
						return;
					}

					Bitmap slotBitmap = softDecodeThread[pos].softBitmap;
					Rect slotSourceRect = softDecodeThread[pos].softSourceRect;
					Rect slotTargetRect = softDecodeThread[pos].softTargetRect;

					if (slotBitmap != null && slotSourceRect != null
							&& slotTargetRect != null) {

						saveSurfaceBitmap(pos, slotBitmap);
						if (lockcanvasRect == null) {
							lockcanvasRect = new Rect();
						}
						lockcanvasRect.set(slotTargetRect);
						canvas = surfaceHolder.lockCanvas(lockcanvasRect);
						canvas.drawColor(Color.BLACK);
						canvas.drawBitmap(slotBitmap, null, slotTargetRect,
								null);

					}

				} catch (Exception e) {
					e.printStackTrace();
					SystemClock.sleep(20);
				} finally {
					if (canvas != null) {
						try {
							surfaceHolder.unlockCanvasAndPost(canvas);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		/**
		 * Keeps only the first frame per slot; later frames do not update the saved bitmap until
		 * softStop clears it.
		 */
		private void saveSurfaceBitmap(int pos, Bitmap bitmap) {
			if (channels.length == 1) {
				if (oneScreenBitmap == null) {
					// 首次保存完整的图片
					oneScreenBitmap = Bitmap.createBitmap(bitmap);
				}
			} else {
				if (fourBitmapArray[pos] == null) {
					// 首次保存完整的图片
					fourBitmapArray[pos] = Bitmap.createBitmap(bitmap);
				}

			}
		}

		/**
		 * 解码并显示一帧数据
		 *
		 * @param pos
		 *            int 显示位置
		 * @param format
		 *            int 流编码类型
		 * @param timeStamp
		 *            long 流时间戳
		 * @param isKeyFrame
		 *            boolean 是否是关键帧
		 * @param data
		 *            byte[] 帧数据
		 */

		private void onSoftReceive(int pos, int format, long timeStamp,
				boolean isKeyFrame, byte[] data) {
			// Ignores null data and any format other than 1, 3, 4 or 5.
			if (data == null
					|| !(format == 1 || format == 4
					|| format == 3 || format == 5)) {
				return;
			}

			if (isPlay) {
				if (format == 5) {
					format = 4;// 向下兼容
				}

				if (format != 1 && format != 3
						&& format != 4 && format != 5) {
					// 其他数据不予理睬
					return;
				}

				// H265 branch: one decoder at a time across all players; it shows the GL view and
				// renders through glRenderer. On a size change only the first frame goes on to
				// decode; later changes skip the frame after resizing. A pending screenshot is
				// filled into rgb16Bitmap.
				if (format == 5) {
					if (h265Decoder == null) {
						// 大于1个认为有问题
						if (h265DecoderCount > 0) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									if (listener != null) {
										listener.onVideoTimout();
									}
								}
							});
							return;
						} else {
							h265Decoder = new H265Decoder();
							h265DecoderCount++;
						}
					}

					// Posted for every frame; it hides the SurfaceView and shows the GL view.
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (surfaceView != null
									&& surfaceView.getVisibility() == View.VISIBLE) {
								surfaceView.setVisibility(View.GONE);
							}
							if (glSurfaceView != null
									&& glSurfaceView.getVisibility() != View.VISIBLE) {
								glSurfaceView.setVisibility(View.VISIBLE);
							}
						}
					});

					h265Decoder.consumeNalUnitsFromDirectBuffer(data, timeStamp);

					if (h265Decoder.isFrameReady()) {

						int tempw = h265Decoder.getWidth();
						int temph = h265Decoder.getHeight();
						if (tempw != softVideoWidth || temph != softVideoHeight) {
							if (isSoftFirstFrame) {
								onSoftPrepared(channels[pos]);
							}

							int outBufferSize = h265Decoder
									.getOutputByteSize();
							softOutputBuffer = ByteBuffer
									.allocateDirect(outBufferSize);

							this.softVideoWidth = tempw;
							this.softVideoHeight = temph;

							// 视频的尺寸改变
							onSoftVideoSizeChange(pos, "decode");
							if (isSoftFirstFrame) {
								isSoftFirstFrame = false;
							} else {
								return;
							}
						} else {
							// 设置position
							softOutputBuffer.rewind();
						}

						h265Decoder.decodeFrameToDirectBuffer(softOutputBuffer);
						glRenderer.update(softOutputBuffer, softVideoWidth,
								softVideoHeight);

						if (prepareToShot.get()) {
							isShotRgb16 = true;
							int bitmapSize = h265Decoder
									.getRGBOutputByteSize();
							ByteBuffer rgb16Buffer = ByteBuffer
									.allocateDirect(bitmapSize);
							h265Decoder.copyFrameDataToRGB(rgb16Buffer);
							rgb16Buffer.position(0);
							rgb16Bitmap.copyPixelsFromBuffer(rgb16Buffer);
							prepareToShot.set(false);
						}

					}
					return;
				} else {
					// Posted for every frame: fisheye mode shows only the fisheye view, the non-GL
					// case shows only the plain SurfaceView, and otherwise only the GL view is
					// shown.
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (mShowAsFisheye) {

								if (glSurfaceView != null
										&& glSurfaceView.getVisibility() == View.VISIBLE) {
									glSurfaceView.setVisibility(View.GONE);
								}
								if (fisheyeSurfaceView != null
										&& fisheyeSurfaceView.getVisibility() != View.VISIBLE) {
									fisheyeSurfaceView
											.setVisibility(View.VISIBLE);
								}
								if (surfaceView != null
										&& surfaceView.getVisibility() == View.VISIBLE) {
									surfaceView.setVisibility(View.GONE);
								}
							} else if (!canUseOpenglDisplay(VelravikPlayer.this.devType)) {

								if (glSurfaceView != null
										&& glSurfaceView.getVisibility() == View.VISIBLE) {
									glSurfaceView.setVisibility(View.GONE);
								}
								if (fisheyeSurfaceView != null
										&& fisheyeSurfaceView.getVisibility() == View.VISIBLE) {
									fisheyeSurfaceView.setVisibility(View.GONE);
								}
								if (surfaceView != null
										&& surfaceView.getVisibility() != View.VISIBLE) {
									surfaceView.setVisibility(View.VISIBLE);
								}
							} else {
								if (fisheyeSurfaceView != null
										&& fisheyeSurfaceView.getVisibility() == View.VISIBLE) {
									fisheyeSurfaceView.setVisibility(View.GONE);
								}
								if (glSurfaceView != null
										&& glSurfaceView.getVisibility() != View.VISIBLE) {
									glSurfaceView.setVisibility(View.VISIBLE);
								}
								if (surfaceView != null
										&& surfaceView.getVisibility() == View.VISIBLE) {
									surfaceView.setVisibility(View.GONE);
								}
							}
						}
					});

					// The native decoder reads from a direct buffer, so each frame is copied into
					// a new one.
					ByteBuffer encodeData = ByteBuffer
							.allocateDirect(data.length);
					encodeData.put(data);

					// 按显示方式选择解码器输出格式: 0 用于OPENGL显示, 2 用于RGB显示
					if (h264Decoder == null) {
						if (canUseOpenglDisplay(VelravikPlayer.this.devType)) {

							this.h264Decoder = new Decoder(mContext, format);
							this.h264Decoder.setFormat(Decoder.COLOR_FORMAT_YUV420);
						} else {
							this.h264Decoder = new Decoder(mContext, format);
							this.h264Decoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
						}
					} else {
						// The decoder is rebuilt when the stream type changes or the display needs
						// another colour format: YUV420 for GL or fisheye, BGR32 for the canvas.
						// For example, NVR_2 going from one channel to two makes
						// canUseOpenglDisplay false, so a YUV420 decoder is replaced by a BGR32
						// one.
						if (h264Decoder.getType() != format) {
							h264Decoder.destroy();
							if (canUseOpenglDisplay(VelravikPlayer.this.devType)) {
								this.h264Decoder = new Decoder(mContext, format);
								this.h264Decoder
										.setFormat(Decoder.COLOR_FORMAT_YUV420);
							} else {
								this.h264Decoder = new Decoder(mContext, format);
								this.h264Decoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
							}
						}
						// 根据不同的应用场景选择视屏的解码格式
						else {

							if (canUseOpenglDisplay(VelravikPlayer.this.devType)) {

								if (h264Decoder.getFormat() != Decoder.COLOR_FORMAT_YUV420) {
									h264Decoder.destroy();
									this.h264Decoder = new Decoder(mContext,
											format);
									this.h264Decoder
											.setFormat(Decoder.COLOR_FORMAT_YUV420);
								}

							} else {
								if (h264Decoder.getFormat() != Decoder.COLOR_FORMAT_BGR32) {
									h264Decoder.destroy();
									this.h264Decoder = new Decoder(mContext,
											format);
									this.h264Decoder
											.setFormat(Decoder.COLOR_FORMAT_BGR32);
								}
							}
						}
					}

					// Recording and audio writes switch to this slot's decoder.
					mDecode = h264Decoder;
					// 加入限速代码
					if (mLimitSpeed) {
						// Same pacing as onHardReceive, sharing firstTimeStamp and firstRealTime
						// with it.
						if (firstTimeStamp == 0) {
							firstTimeStamp = timeStamp;
							firstRealTime = System.currentTimeMillis();
						}
						long duration = (timeStamp - firstTimeStamp);// 待播放数据的时间差
						// 处理时间戳错乱的问题
						if (duration
								- (System.currentTimeMillis() - firstRealTime) > 2000) {
							firstTimeStamp = timeStamp;
							firstRealTime = System.currentTimeMillis();
							duration = (timeStamp - firstTimeStamp);
						}
						while (System.currentTimeMillis() - firstRealTime <= duration) {
							try {
								Thread.sleep(1);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}

					h264Decoder.consumeNalUnitsFromDirectBuffer(encodeData,
							data.length, timeStamp, isKeyFrame);

					if (h264Decoder.isFrameReady()) {

						// Sentinel frames are decoded to keep the decoder state current, but they
						// are never sized or drawn.
						if (pos == POS_MASK_ONLY_DECODE_NOT_SHOW) {// 仅解码不渲染
							return;
						}

						// The decoder reports -1 for width and height until they are known, and
						// the frame is skipped until then.
						int tempw = h264Decoder.getWidth();
						int temph = h264Decoder.getHeight();
						// 宽高无效时直接返回
						if (tempw == -1 || temph == -1) {
							return;
						}
						// The first frame notifies the listener only when pos still falls inside
						// channels; otherwise the frame is skipped.
						if (isSoftFirstFrame) {
							if (channels.length >= pos + 1) {
								onSoftPrepared(channels[pos]);
							} else {
								return;
							}

						}

						// On the first frame or a size change, an output size of -1 aborts.
						// changeResolution is called only on a real change, then the output buffer
						// is reallocated and rectangles are recomputed. The first frame goes on to
						// decode, while a later change resets the colour format and drops this
						// frame.
						if (tempw != softVideoWidth || temph != softVideoHeight
								|| isSoftFirstFrame) {

							int outBufferSize = h264Decoder
									.getOutputByteSize();
							if (outBufferSize == -1) {
								return;
							}

							// 分辨率变化时通知解码器
							if (tempw != softVideoWidth
									|| temph != softVideoHeight) {
								h264Decoder.changeResolution();
							}

							softOutputBuffer = ByteBuffer
									.allocateDirect(outBufferSize);
							this.softVideoWidth = tempw;
							this.softVideoHeight = temph;

							// 视频的尺寸改变
							onSoftVideoSizeChange(pos, "decode");
							if (isSoftFirstFrame) {
								isSoftFirstFrame = false;
							} else {
								// 分辨率变化后重新设置输出格式并丢弃当前帧
								if (canUseOpenglDisplay(VelravikPlayer.this.devType)) {
									h264Decoder
											.setFormat(Decoder.COLOR_FORMAT_YUV420);
								} else {
									h264Decoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
								}
								return;
							}
						} else {
							// 设置position
							softOutputBuffer.rewind();
						}

						long pkt_pts;

						// Fisheye: decodes to YUV and hands the frame to the fisheye renderer. For
						// a pending screenshot it switches to BGR32 to copy into softBitmap,
						// switches back to YUV420, and clears prepareToShot, which ends the wait
						// in getScreenshot.
						if (mShowAsFisheye) {// 鱼眼模式
							pkt_pts = h264Decoder
									.decodeFrameToDirectBuffer(softOutputBuffer);
							if (pkt_pts == -1) {
								return;
							}
							fisheyeRenderer.update(softOutputBuffer,
									softVideoWidth, softVideoHeight);
							softOutputBuffer.position();

							if (prepareToShot.get()) {
								this.h264Decoder
										.setFormat(Decoder.COLOR_FORMAT_BGR32);// 切换格式
								int bitmapSize = h264Decoder.getOutputByteSize();
								ByteBuffer rgbBuffer = ByteBuffer
										.allocateDirect(bitmapSize);
								h264Decoder.copyFrameDataToRGB(rgbBuffer);

								rgbBuffer.position(0);
								if (softBitmap != null) {
									softBitmap.copyPixelsFromBuffer(rgbBuffer);// 直接转换为bitmap
								}

								this.h264Decoder
										.setFormat(Decoder.COLOR_FORMAT_YUV420);// 切换回来
								prepareToShot.set(false);
							}
						} else if (canUseOpenglDisplay(VelravikPlayer.this.devType)) {
							pkt_pts = h264Decoder
									.decodeFrameToDirectBuffer(softOutputBuffer);
							if (pkt_pts == -1) {
								return;
							}
							glRenderer.update(softOutputBuffer, softVideoWidth,
									softVideoHeight);
							softOutputBuffer.position();
							// OPENGL模式下截屏时切换为RGB输出
							if (prepareToShot.get()) {
								this.h264Decoder.setFormat(Decoder.COLOR_FORMAT_BGR32);// 切换格式
								int bitmapSize = h264Decoder.getOutputByteSize();
								ByteBuffer rgbBuffer = ByteBuffer
										.allocateDirect(bitmapSize);
								h264Decoder.copyFrameDataToRGB(rgbBuffer);

								rgbBuffer.position(0);
								if (softBitmap != null) {
									softBitmap.copyPixelsFromBuffer(rgbBuffer);// 直接转换为bitmap
								}

								this.h264Decoder
										.setFormat(Decoder.COLOR_FORMAT_YUV420);// 切换回来
								prepareToShot.set(false);
							}
						} else {// 使用RGB数据通过Canvas显示
							// Canvas display: the decoder already outputs BGR32, which
							// onSoftFrameReady copies into the bitmap and draws.
							pkt_pts = h264Decoder
									.decodeFrameToDirectBuffer(softOutputBuffer);
							onSoftFrameReady(pos, pkt_pts);
						}
					}
				}
			}
		}
	}

	/**
	 * Appends a "tag: -- msg" line to log.txt in a VelravikLog folder on external storage,
	 * creating the folder and file first when needed.
	 */
	private void logFile(String tag, String msg) {

		String path = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				|| !Environment.isExternalStorageRemovable()) {
			// 外部存储可用时保存到DanaleLog目录
			path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "VelravikLog";
		}

		File dir = new File(path);

		if (!dir.exists() || !dir.isFile()) {
			dir.mkdirs();
		}

		File dest = new File(path, "log.txt");
		if (!dir.exists() || !dir.isFile()) {
			try {
				dest.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			FileWriter wirter = new FileWriter(dest, true);

			PrintWriter pw = new PrintWriter(wirter);

			pw.append(tag + ": -- " + msg + "\n");

			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Volatile because AudioSentThread reads it to decide whether audio goes to the recording.
	 */
	volatile boolean startRecord = false;
	boolean isRecord = false;

	public int getFormat() {
		return mFormat;
	}

	String filePath = null;

	/**
	 * 开始录像
	 *
	 * @param path
	 */
	public boolean startRecord(String path) {

		// Starts only when a Decoder exists, nothing is being recorded and playback runs. The rate
		// comes from the frame-rate helper when it exists, otherwise 10, and a native result of 0
		// marks success. It returns the current flag, so a call during a running recording returns
		// true.
		this.filePath = path;
		if (mDecode != null && !startRecord && isPlay) {
			int rate = 10;// 默认为10帧

			if (mFrameRateCalculateHelper != null) {
				rate = mFrameRateCalculateHelper.getFrameRate();
			}

			int startRet = mDecode.startRecord(path, rate);
			if (startRet == 0) {
				startRecord = true;
			} else {
				startRecord = false;
			}
		}

		return startRecord;
	}

	/**
	 * Only acts when a recording was started through startRecord.
	 */
	public void stopRecord() {
		if (mDecode != null && startRecord) {
			mDecode.stopRecord();
			startRecord = false;
		}
	}

	class AudioFrame {
		long timeStamp;
		byte[] audioData;
	}

	/**
	 * Writes to the decoder whether or not a recording is running.
	 */
	public void writeAudio(byte[] data) {
		if (mDecode != null) {
			mDecode.writeAudioData(data);
		}
	}

	/**
	 * Forwards each frame to the callback first, then adds it to the recording only while one
	 * runs.
	 */
	@Override
	public void onReceiveAudio(final byte[] audioFrame) {
		if (mAudioDataCallback != null) {
			mAudioDataCallback.onReceiveAudio(audioFrame);
		}

		if (mDecode != null && startRecord && audioFrame != null) {
			mDecode.writeAudioData(audioFrame);
		}
	}

	/**
	 * Under the read lock, an empty slot gets a new queue and a started thread bound to
	 * channels[pos] when pos is in range. The write lock in setChannels keeps this from racing a
	 * channel swap. The queue is read again after the lock is released.
	 */
	private CustomBlockingQueue getCacheQueue(int pos) {

		try
		{
		mSetChannelReadAndWriteLock.readLock().lock();
		if (softCacheQueue[pos] == null) {
			softCacheQueue[pos] = new CustomBlockingQueue(totalCacheQueueSize);

			softDecodeThread[pos] = new SoftDecodeThread(pos);
			if (channels.length > pos) {
				softDecodeThread[pos].setChannel(channels[pos]);
			}
			softDecodeThread[pos].start();
		}
		}
		catch (Exception e)
		{

		}
		finally {
			mSetChannelReadAndWriteLock.readLock().unlock();
		}
		return softCacheQueue[pos];
	}

	// 直播音频处理
	class AudioSentThread extends Thread {
		/**
		 * Paces queued audio: waits until the queue exists and mAudioCacheOk is set, then polls
		 * for up to 50 ms. Each frame is held until its offset from firstAudioTime has elapsed
		 * since firstSystemTime, then delivered to the callback and the recording. On exit it
		 * empties and drops the queue.
		 */
		@Override
		public void run() {
			while (isPlay) {
				if (mAudioQueue == null) {
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}

				if (!mAudioCacheOk.get()) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
				AudioFrame frame = null;
				// 读取音频队列, 使用poll超时读取避免阻塞
				try {
					frame = mAudioQueue.poll(50, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				if (frame != null) {
					long duration = (frame.timeStamp - firstAudioTime);
					while (duration > (System.currentTimeMillis()
							- firstSystemTime)) {
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if (mAudioDataCallback != null) {
						mAudioDataCallback.onReceiveAudio(frame.audioData);
					}

					if (mDecode != null && startRecord
							&& frame.audioData != null) {
						mDecode.writeAudioData(frame.audioData);
					}

				}

			}
			mAudioQueue.clear();
			mAudioQueue = null;
			audioSendThread = null;

		}
	}

	AudioSentThread audioSendThread = null;
	/**
	 * Set once audio buffering is ready; the other fields anchor audio timestamps to the wall
	 * clock for the pacing above.
	 */
	AtomicBoolean mAudioCacheOk = new AtomicBoolean(false);
	long firstSystemTime = 0;
	long firstAudioTime = 0;
	long lastAudioTime = 0;

	/**
	 * One callback serves all three holders and tells them apart by identity. It synchronizes on
	 * the player so flag changes never overlap synchronized public methods; surfaceWidth and
	 * surfaceHeight take the latest holder's size.
	 */
	private SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			synchronized (VelravikPlayer.this) {
				Rect frame = holder.getSurfaceFrame();
				surfaceWidth = frame.width();
				surfaceHeight = frame.height();

				if (holder == surfaceHolder) {
					isNormalShown = true;
				} else if (holder == glSurfaceHolder) {
					isGlShown = true;
				} else if (holder == fisheyeSurfaceHolder) {
					isFisheyeShown = true;
				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			synchronized (VelravikPlayer.this) {
				surfaceWidth = width;
				surfaceHeight = height;
				if (holder == surfaceHolder) {
					isNormalShown = true;
				} else if (holder == glSurfaceHolder) {
					isGlShown = true;
				} else if (holder == fisheyeSurfaceHolder) {
					isFisheyeShown = true;
				}

				// 软解码时重新计算显示区域
				if (!isHardwareDecoder) {
					// Recomputes rectangles and bitmaps for each live soft slot so drawing follows
					// the new surface size.
					for (int i = 0; i < channels.length; i++) {
						if (softDecodeThread[i] != null) {
							softDecodeThread[i]
									.onSoftVideoSizeChange(i, "surfacechange");
						}
					}

				}
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Clearing a flag stops canvas drawing for that view and, once all three are false,
			// ends HardReceiverThread's loop.
			synchronized (VelravikPlayer.this) {
				if (holder == surfaceHolder) {
					isNormalShown = false;
				} else if (holder == glSurfaceHolder) {
					isGlShown = false;
				} else if (holder == fisheyeSurfaceHolder) {
					isFisheyeShown = false;
				}
			}
		}
	};

	/**
	 * 通知广播，截图保存完成
	 *
	 * @param filePath
	 */
	public static final String ACTION_SCREEN_SHOT = "Action_Screent_Shot";
	public static final String EXTRA_SCREEN_SHOT_FILE_PATH = "Extra_File_Path";

	/**
	 * Broadcasts ACTION_SCREEN_SHOT with the saved path in EXTRA_SCREEN_SHOT_FILE_PATH through the
	 * player's context.
	 */
	private void notifyScreenShotOver(String filePath) {

		Intent it = new Intent();
		it.setAction(ACTION_SCREEN_SHOT);
		it.putExtra(EXTRA_SCREEN_SHOT_FILE_PATH, filePath);
		mContext.sendBroadcast(it);
	}
}
