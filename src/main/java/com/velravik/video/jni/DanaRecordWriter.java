/*
 * Records video and audio packets into one file through a native writer. init prepares an empty
 * file at the path and opens the writer. writeVideoData and writeAudioData then feed packets, each
 * stream serialized by its own lock so the two can run in parallel. destroy closes the writer
 * under both locks. A write succeeds only after a successful init, while session is nonzero and
 * when the native call returns 0.
 */
package com.velravik.video.jni;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class DanaRecordWriter implements Serializable {

	private static final long serialVersionUID = 1L;
	private long session = 0L;
	private static final int DATA_TYPE_VIDEO = 1;
	private static final int DATA_TYPE_AUDIO = 2;
	private static final long INVALID_VALUE = 0L;
    
	/**
	 * Separate monitors for the two streams; destroy takes them video first, then audio.
	 */
	private Object videoWriteLock = new Object[0];
	private Object audioWriteLock = new Object[0];
	private boolean isInit;

	/**
	 * 创建录制对象,并保存到指定路径
	 * 
	 * @param destPath
	 *            :录制文件保存路径(路径要可写,且有权限)
	 * 
	 */
	public boolean init(String destPath) {
		if (TextUtils.isEmpty(destPath)) {
			return false;
		}
		// An existing regular file at the path is deleted and recreated empty; a missing parent
		// directory makes createNewFile throw, so init returns false.
		File f = new File(destPath);
		if (f.exists() && f.isFile()) {
			f.delete();
		}
		try {
			f.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		int ret = initRecordWriter(destPath);
		if (ret == 0) {
			isInit = true;
			return true;
		} else {
			isInit = false;
			return false;
		}
	}

	/**
	 * 写入视频数据,对此函数的调用必须保证同步，即在一次接收视频数据包完成之后，才可进行下一次的接收视频数据包的储存。
	 * 
	 * @param timeStamp
	 *            :数据包时间戳(相对时间,毫秒)
	 * @param data
	 *            :视频数据buffer
	 * @param size
	 *            ：视频数据大小
	 * @param isKeyFrame
	 *            :是否为关键帧
	 */
	public boolean writeVideoData(long timeStamp, byte[] data, int size,
			boolean isKeyFrame) {
		synchronized (videoWriteLock) {
			if (!isInit) {
				return false;
			}
			if (session == INVALID_VALUE) {
				return false;
			}
			if (data == null) {
				return false;
			}
			int ret = writeDatas(DATA_TYPE_VIDEO, timeStamp, data, size,
					isKeyFrame);
			return (ret == 0);
		}
	}

	/**
	 * 写入音频数据,对此函数的调用必须保证同步，即在一次接收音频数据包完成之后，才可进行下一次的接收音频数据包的储存。
	 * 
	 * @param timeStamp
	 *            :数据包时间戳(相对时间,毫秒)
	 * @param data
	 *            :音频数据buffer
	 * @param size
	 *            ：音频数据大小
	 * @param isKeyFrame
	 *            :是否为关键帧
	 */
	public boolean writeAudioData(long timeStamp, byte[] data, int size,
			boolean isKeyFrame) {
		synchronized (audioWriteLock) {
			if (!isInit) {
				return false;
			}
			if (session == INVALID_VALUE) {
				return false;
			}
			if (data == null) {
				return false;
			}
			int ret = writeDatas(DATA_TYPE_AUDIO, timeStamp, data, size,
					isKeyFrame);
			return (ret == 0);
		}
	}

	/**
	 * 停止录制并保存录制文件
	 */
	public boolean destroy() {
		// Cleared before taking the locks, so any write that gets its lock after this point
		// returns false, while a write already inside its lock finishes before destroyWriter runs.
		isInit = false;
		synchronized (videoWriteLock) {
			synchronized (audioWriteLock) {
				if (session != INVALID_VALUE) {
					int ret = destroyWriter();
					return (ret == 0);
				}
			}
		}
		// With no session there is nothing to release, and this counts as success.
		return true;
	}

	/**
	 * Checks session, not the isInit flag set by init, so the two can differ.
	 */
	public boolean isInit() {
		return session != INVALID_VALUE;
	}

	private native int initRecordWriter(String destPath);

	private native int writeDatas(int dataType, long timeStamp, byte[] data,
			int size, boolean isKeyFrame);

	private native int destroyWriter();

}
