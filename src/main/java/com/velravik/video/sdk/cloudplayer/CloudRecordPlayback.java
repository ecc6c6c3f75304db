/*
 * Streams a cloud-stored recording through a native CloudPlayback player. Each play method resets
 * the player and makes a fresh session uuid. It then starts a CloudRecordDownloadHelper, whose
 * data callback pushes bytes into writeDataBytes, and finally starts raw playback with receivers
 * that pass decoded frames to the caller. When startRecord has set up a writer, those frames are
 * also saved locally. The play methods, stop and writeDataBytes share isInit, uuid, hasStop and
 * mDownloadHelper under this object's monitor. stop sets hasStop before taking that monitor, so a
 * writeDataBytes retry loop can exit first.
 */
package com.velravik.video.sdk.cloudplayer;

import android.text.TextUtils;
import android.util.Log;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaRecordWriter;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.cloudplayer.download.CloudRecordDownloadHelper;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordObtainFramesListener;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlaybackStateListener;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlayedTimeCallback;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.utils.DanaLog;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class CloudRecordPlayback {

	private static final String TAG = "DanaDevSession";
	/**
	 * Created by startRecord and destroyed by stopRecord. The receivers write frames to it only
	 * while isInit() reports true.
	 */
	private DanaRecordWriter recordWriter;
	private CloudPlayback cloudPlayBack = new CloudPlayback();

	private CloudRecordDownloadHelper mDownloadHelper;

	/**
	 * Replaced by a random UUID on every play call and handed to that call's download helper.
	 * writeDataBytes drops data tagged with any other uuid, so late chunks from an earlier helper
	 * are ignored.
	 */
	private volatile String uuid;

	private PlaybackErrorListener listener = null;

	/**
	 * True from a play call's init until stop or the next play call. pause, resume, stop and
	 * finalize touch the native player only while it is set.
	 */
	private volatile boolean isInit = false;

	public interface PlaybackErrorListener {
		void onPlaybackError(CloudRecordPlayback playback);
	}

	public void setOnErrorListener(PlaybackErrorListener listener) {
		this.listener = listener;
	}

	/**
	 * Only a weak reference is held, so the caller must keep the callback reachable. It is handed
	 * to the player at the start of each play call only if it has not been collected by then.
	 */
	private WeakReference<OnCloudRecordPlayedTimeCallback> weakRefPlayedTimeCallback;

	public void setOnCloudRecordPlayedTimeCallback(OnCloudRecordPlayedTimeCallback callback) {
		weakRefPlayedTimeCallback = new WeakReference<>(callback);
	}

	public CloudRecordPlayback() {
		// Native player errors are forwarded to whichever listener is set when the error fires, so
		// setOnErrorListener may be called after construction.
		this.cloudPlayBack.setOnErrorListener(new CloudPlayback.ErrorListener() {
			@Override
			public void onError(CloudPlayback cloud) {
				if (listener != null) {
					listener.onPlaybackError(CloudRecordPlayback.this);
				}
			}
		});
	}

	// 点播远程录像
	public boolean playVideoRawByPushMsg(CloudRecordStorageType cloudType, PushMsg msg,
			final Connection.RawLiveVideoReceiver videoReceiver, final Connection.LiveAudioReceiver audioReceiver, final OnCloudRecordPlaybackStateListener playbackStateListener) {
		// The cloudType argument is only null-checked here, because the player is initialised with
		// the FILE_STORAGE type and the helper is built with FILE_STORAGE too.
		final boolean ret;
		synchronized (this) {
			if (videoReceiver == null || audioReceiver == null || msg == null || cloudType == null) return false;
			hasStop.set(false);
			if (isInit) {
				// Releases the native session of a previous play call before init, so calling play
				// twice without stop reuses the same player object.
				cloudPlayBack.uninit();
				isInit = false;
			}
			// The boolean from init is only logged and does not stop the call; the method's result
			// comes from playByVideoRaw.
			ret = cloudPlayBack.init(CloudRecordStorageType.FILE_STORAGE.getType());
			uuid = UUID.randomUUID().toString();
			DanaLog.d(TAG, "init ret = " + ret);
			DanaLog.d(TAG, "Session = " + cloudPlayBack.session);
			isInit = true;
			DanaDevSession.AudioReceiver AReceiver = new DanaDevSession.AudioReceiver() {
				@Override
				public void onReceiveAudio(byte[] data) {
					// Audio chunks carry no timestamp, so the current wall-clock milliseconds are
					// used when writing them to the local recording.
					if (recordWriter != null && recordWriter.isInit())
						recordWriter.writeAudioData(System.currentTimeMillis(), data, data.length, true);
					audioReceiver.onReceiveAudio(data);
				}
			};
			DanaDevSession.VideoRawReceiver VReceiver = new DanaDevSession.VideoRawReceiver() {

				@Override
				public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
					if (recordWriter != null && recordWriter.isInit())
						recordWriter.writeVideoData(timeStamp, data, data.length, isKeyFrame);
					DanaLog.d("video", "channel = " + channel + "format = " + format + " isKeyFrame = " + isKeyFrame
							+ "; data size = " + data.length);
					videoReceiver.onReceive(channel, format, timeStamp, isKeyFrame, data);
				}

			};
			// Each downloaded chunk carries the helper's uuid, and writeDataBytes uses it to
			// discard chunks from a superseded session.
			final CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
				@Override
				public void onDownloadDatasCallback(String uuid, String fileName,
						int videoCodec, int audioCodec,
						byte[] datas, int size,
						boolean endOfFile, boolean endOfWrite) {
					writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
				}
			};
			final CloudRecordDownloadHelper.OnDownloadErrorCallback downloadErrorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
				@Override
				public void onDownloadError(Exception e) {
					if (playbackStateListener != null) {
						playbackStateListener.onPlaybackError();
					}
				}
			};
			DanaLog.d(TAG, "savePath:" + msg.getRecordPath());

			String savePath = "";

			// Record path format: bucket.host:port/fileName
			if (!isMsgLinkToRecord(msg)) {
				return false;
			}
			savePath = msg.getRecordPath();

			// Parsing example: for "bk.host:80/a/b.mp4", the first '.' gives bucket "bk". The host
			// runs from after that '.' to the first ':', giving "host". The file name is
			// everything after the first '/', giving "a/b.mp4".
			int bucketSplitIndex = savePath.indexOf(".");
			// Requires a '.' and a later ':'. Otherwise the host substring below would have a
			// negative length.
			if (bucketSplitIndex < 0 || savePath.indexOf(":") <= bucketSplitIndex) {
				return false;
			}
			String bucket = savePath.substring(0, bucketSplitIndex);


			// A path whose first ':' does not come after its first '.' has already returned false
			// above.
			int hostSplitIndex = savePath.indexOf(":");
			// Because the bucket stops at the first '.', any further dots belong to the host.
			String host = savePath.substring(bucketSplitIndex + 1, hostSplitIndex);

			int fileNameFirstSplit = savePath.indexOf("/");
			String fileName = savePath.substring(fileNameFirstSplit + 1);


			if (TextUtils.isEmpty(bucket)
					|| TextUtils.isEmpty(host)
					|| TextUtils.isEmpty(fileName)
					) {
				return false;
			}

			// For push messages, the record duration is passed in the same argument slot that the
			// CloudRecordPlayInfo variants fill with info.getOffset().
			mDownloadHelper = new CloudRecordDownloadHelper(Velravik.getContext(), uuid
					, false
					, CloudRecordStorageType.FILE_STORAGE
					, (int) msg.getRecordTimeLen()
					, host
					, bucket
					, fileName
					, true
			);

			mDownloadHelper.setOnDownloadDatasListener(datasListener);
			mDownloadHelper.setOnDownloadErrorCallback(downloadErrorCallback);
			mDownloadHelper.startDownload();
			// Listeners are attached after the download has started but before playback starts.
			cloudPlayBack.setOnPlaybackStateListener(playbackStateListener);
			if (weakRefPlayedTimeCallback != null) {
				OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
				if (callback != null) {
					cloudPlayBack.setOnCloudRecordPlayedTimeCallback(callback);
				}
			}
			// The callers' success depends only on this status being 0.
			int ret2 = cloudPlayBack.playByVideoRaw(false, VReceiver, AReceiver);
			DanaLog.d(TAG, "ret:" + ret);
			return ret2 == 0;
		}
	}

	public boolean playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType cloudType, CloudRecordPlayInfo info
			, final Connection.RawLiveVideoReceiver videoReceiver
			, final Connection.LiveAudioReceiver audioReceiver, final OnCloudRecordPlaybackStateListener playbackStateListener) {
		final boolean ret;
		synchronized (this) {
			if (videoReceiver == null || audioReceiver == null || info == null || cloudType == null) return false;
			hasStop.set(false);
			if (isInit) {
				cloudPlayBack.uninit();
				isInit = false;
			}
			// Unlike the push-message variant, this path uses the caller's storage type both for
			// init and for the download helper.
			ret = cloudPlayBack.init(cloudType.getType());
			uuid = UUID.randomUUID().toString();
			DanaLog.d(TAG, "init ret = " + ret);
			DanaLog.d(TAG, "Session = " + cloudPlayBack.session);
			isInit = true;
			DanaDevSession.AudioReceiver AReceiver = new DanaDevSession.AudioReceiver() {
				@Override
				public void onReceiveAudio(byte[] data) {
					if (recordWriter != null && recordWriter.isInit())
						recordWriter.writeAudioData(System.currentTimeMillis(), data, data.length, true);
					audioReceiver.onReceiveAudio(data);
				}
			};
			DanaDevSession.VideoRawReceiver VReceiver = new DanaDevSession.VideoRawReceiver() {
				@Override
				public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
					if (recordWriter != null && recordWriter.isInit())
						recordWriter.writeVideoData(timeStamp, data, data.length, isKeyFrame);
					videoReceiver.onReceive(channel, format, timeStamp, isKeyFrame, data);
					DanaLog.d("video", "channel = " + channel + "format = " + format + " isKeyFrame = " + isKeyFrame
							+ "; data size = " + data.length);
				}
			};

			final CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
				@Override
				public void onDownloadDatasCallback(String uuid, String fileName,
						int videoCodec, int audioCodec,
						byte[] datas, int size,
						boolean endOfFile, boolean endOfWrite) {
					writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
				}
			};
			final CloudRecordDownloadHelper.OnDownloadErrorCallback downloadErrorCallback = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
				@Override
				public void onDownloadError(Exception e) {
					if (playbackStateListener != null) {
						playbackStateListener.onPlaybackError();
					}
				}
			};
			// Bucket, host and path come ready-made from the play info, so no string parsing or
			// format check happens here.
			mDownloadHelper = new CloudRecordDownloadHelper(Velravik.getContext(), uuid
					, false
					, cloudType
					, (int) info.getOffset()
					, info.getHost()
					, info.getBucket()
					, info.getPath()
					, true
			);
			mDownloadHelper.setOnDownloadDatasListener(datasListener);
			mDownloadHelper.setOnDownloadErrorCallback(downloadErrorCallback);
			mDownloadHelper.startDownload();
			cloudPlayBack.setOnPlaybackStateListener(playbackStateListener);
			if (weakRefPlayedTimeCallback != null) {
				OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
				if (callback != null) {
					cloudPlayBack.setOnCloudRecordPlayedTimeCallback(callback);
				}
			}
			int ret2 = cloudPlayBack.playByVideoRaw(false, VReceiver, AReceiver);
			DanaLog.d(TAG, "ret:" + ret);
			return ret2 == 0;
		}
	}

	/**
	 * Frame-capture variant: audio is discarded and nothing goes to the local recording. Download
	 * errors go to callback.onObtainFailed(null), and the helper and playByVideoRaw both get true
	 * where the playback variants pass false.
	 */
	public boolean playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType cloudType, CloudRecordPlayInfo info
			, final Connection.RawLiveVideoReceiver videoReceiver
			, final OnCloudRecordObtainFramesListener callback
	) {
		final boolean ret;
		synchronized (this) {
			if (videoReceiver == null || info == null || cloudType == null) return false;
			hasStop.set(false);
			if (isInit) {
				cloudPlayBack.uninit();
				isInit = false;
			}
			ret = cloudPlayBack.init(cloudType.getType());
			uuid = UUID.randomUUID().toString();
			DanaLog.d(TAG, "init ret = " + ret);
			DanaLog.d(TAG, "Session = " + cloudPlayBack.session);
			isInit = true;
			// An empty receiver is still supplied because playByVideoRaw takes both receivers.
			DanaDevSession.AudioReceiver AReceiver = new DanaDevSession.AudioReceiver() {
				@Override
				public void onReceiveAudio(byte[] data) {

				}
			};
			DanaDevSession.VideoRawReceiver VReceiver = new DanaDevSession.VideoRawReceiver() {
				@Override
				public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
					videoReceiver.onReceive(channel, format, timeStamp, isKeyFrame, data);
				}
			};
			CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
				@Override
				public void onDownloadDatasCallback(String uuid, String fileName,
																														int videoCodec, int audioCodec,
																														byte[] datas, int size,
																														boolean endOfFile, boolean endOfWrite) {
					writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
				}
			};
			CloudRecordDownloadHelper.OnDownloadErrorCallback errorListener = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
				@Override
				public void onDownloadError(Exception e) {
					// The failure listener is optional; with a null callback, download errors are
					// silently dropped.
					if (null != callback) callback.onObtainFailed(null);
				}
			};
			mDownloadHelper = new CloudRecordDownloadHelper(Velravik.getContext()
					, uuid
					, true
					, cloudType
					, (int) info.getOffset()
					, info.getHost()
					, info.getBucket()
					, info.getPath()
					, true
			);
			mDownloadHelper.setOnDownloadDatasListener(datasListener);
			mDownloadHelper.setOnDownloadErrorCallback(errorListener);
			mDownloadHelper.startDownload();


			int ret2 = cloudPlayBack.playByVideoRaw(true, VReceiver, AReceiver);
			DanaLog.d(TAG, "ret:" + ret);
			return ret2 == 0;
		}
	}

	// 点播远程录像
	public boolean playVideoToCatchPicByPushMsg(CloudRecordStorageType cloudType, PushMsg msg,
			final Connection.RawLiveVideoReceiver videoReceiver, final OnCloudRecordObtainFramesListener callback) {
		final boolean ret;
		synchronized (this) {
			if (videoReceiver == null || msg == null || cloudType == null) return false;
			hasStop.set(false);
			if (isInit) {
				cloudPlayBack.uninit();
				isInit = false;
			}
			ret = cloudPlayBack.init(cloudType.getType());
			uuid = UUID.randomUUID().toString();
			DanaLog.d(TAG, "init ret = " + ret);
			DanaLog.d(TAG, "Session = " + cloudPlayBack.session);
			isInit = true;
			DanaDevSession.AudioReceiver AReceiver = new DanaDevSession.AudioReceiver() {
				@Override
				public void onReceiveAudio(byte[] data) {

				}
			};
			DanaDevSession.VideoRawReceiver VReceiver = new DanaDevSession.VideoRawReceiver() {
				@Override
				public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
					videoReceiver.onReceive(channel, format, timeStamp, isKeyFrame, data);
				}
			};
			CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {
				@Override
				public void onDownloadDatasCallback(String uuid, String fileName,
																														int videoCodec, int audioCodec,
																														byte[] datas, int size,
																														boolean endOfFile, boolean endOfWrite) {
					writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
				}
			};
			CloudRecordDownloadHelper.OnDownloadErrorCallback errorListener = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {
				@Override
				public void onDownloadError(Exception e) {
					if (null != callback) callback.onObtainFailed(null);
				}
			};

			String savePath = "";
			// Validation happens after init here too, so a bad path leaves the freshly initialised
			// player running until stop.
			if (!isMsgLinkToRecord(msg)) return false;
			savePath = msg.getRecordPath();

			int bucketSplitIndex = savePath.indexOf(".");
			if (bucketSplitIndex < 0 || savePath.indexOf(":") <= bucketSplitIndex) {
				return false;
			}
			String bucket = savePath.substring(0, bucketSplitIndex);


			int hostSplitIndex = savePath.indexOf(":");
			String host = savePath.substring(bucketSplitIndex + 1, hostSplitIndex);

			int fileNameFirstSplit = savePath.indexOf("/");
			String fileName = savePath.substring(fileNameFirstSplit + 1);


			if (TextUtils.isEmpty(bucket)
					|| TextUtils.isEmpty(host)
					|| TextUtils.isEmpty(fileName)
					) {
				return false;
			}


			mDownloadHelper = new CloudRecordDownloadHelper(Velravik.getContext()
					, uuid
					, true
					, cloudType
					, (int) msg.getRecordTimeLen()
					, host
					, bucket
					, fileName
					, true
			);
			mDownloadHelper.setOnDownloadDatasListener(datasListener);
			mDownloadHelper.setOnDownloadErrorCallback(errorListener);
			mDownloadHelper.startDownload();

			int ret2 = cloudPlayBack.playByVideoRaw(true, VReceiver, AReceiver);
			DanaLog.d(TAG, "ret:" + ret);
			return ret2 == 0;
		}
	}

	/**
	 * Requires a non-null message with a non-empty record path that the pattern matches as a whole
	 * string. In the pattern, the dot between the first two groups is unescaped and matches any
	 * character. The path must have a ':' followed by optional digits and then a '/'.
	 */
	public static boolean isMsgLinkToRecord(PushMsg msg) {
		String regularExpr = "(.*).(.*):([0-9]*)/(.*)";
		return null != msg
				&& !TextUtils.isEmpty(msg.getRecordPath())
				&& Pattern.matches(regularExpr, msg.getRecordPath());
	}


	public void pause() {
		if (!isInit) return;
		cloudPlayBack.pause();
	}

	public void resume() {
		if (!isInit) return;
		cloudPlayBack.resume();
	}

	/**
	 * Set by stop outside the monitor and cleared by each play call. It lets a writeDataBytes loop
	 * that holds the monitor notice a stop request.
	 */
	AtomicBoolean hasStop = new AtomicBoolean(false);

	/**
	 * Order matters: hasStop is set first so a writeDataBytes retry loop breaks and releases the
	 * monitor. Then, under the monitor, the download is stopped before the player is stopped and
	 * uninitialised.
	 */
	public void stop() {
		hasStop.set(true);
		Log.d("cloudplay", "hasStop = " + hasStop.get());
		synchronized (this) {
			if (isInit) {
				if (null != mDownloadHelper) {
					mDownloadHelper.stopDownload();
					Log.d("CloudRecordObtainFramesUtil", "STOP download");
				}
				cloudPlayBack.stop();
				cloudPlayBack.uninit();
				Log.d("cloudplay", "uninit");
			}

			// Cleared even when the player was never initialised, which leaves pause and resume as
			// no-ops afterwards.
			isInit = false;
		}
	}

	// Feeds downloaded data to the player, retrying until accepted or stopped
	public void writeDataBytes(String uuid, String fileName, int videoCodec, int audioCodec, byte[] bytes, int size, boolean endOfFile, boolean endOfWrite) {
		synchronized (this) {
			// Chunks from a helper whose uuid no longer matches the current session are dropped.
			// Each new play call changes uuid.
			if (!uuid.equals(this.uuid)) return;
			// Retries while the player keeps rejecting the chunk, so the download callback blocks
			// until it is accepted. The loop ends early when stop is requested or the player is
			// uninitialised.
			while (!hasStop.get() && isInit) {

				boolean ret = cloudPlayBack.writeDataBytes(fileName, videoCodec, audioCodec, bytes, size, endOfFile, endOfWrite);
				if (ret) {
					break;
				} else {
					try {
						// A 2 ms pause between attempts; hasStop is rechecked right after it so a
						// stop during the sleep ends the loop without another write.
						Thread.sleep(2);
						if (hasStop.get()) {
							break;
						}
					} catch (InterruptedException e) {
						// An interrupt is only logged, and the loop then tries again under the
						// same conditions.
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 录像音频和视频
	 *
	 * @param filePath 保存路径
	 */
	public boolean startRecord(String filePath) {
		// Any previous writer is replaced without being destroyed. The receivers start writing as
		// soon as init succeeds, so the returned flag is whether local recording is active.
		recordWriter = new DanaRecordWriter();
		return recordWriter.init(filePath);
	}

	/**
	 * Leaves the field set; isRecording then depends on the destroyed writer's isInit result.
	 */
	public void stopRecord() {
		if (recordWriter != null)
			recordWriter.destroy();
	}

	public boolean isRecording() {
		if (recordWriter != null)
			return recordWriter.isInit();
		return false;
	}

	@Override
	protected void finalize() throws Throwable {
		// A last-chance release of the native session if stop was never called.
		if (isInit)
			cloudPlayBack.uninit();
		super.finalize();
	}

}
