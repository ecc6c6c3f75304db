/*
 * Keeps the latest frames of a live stream, starting at a key frame, so a receiver that joins late
 * can first be fed the buffer. addFrame appends each frame and trims old groups using
 * keyFrameSize, the count of key frames that start a group; queued receivers get the whole buffer
 * on the next syncDataToReceiver and are then removed.
 */
package com.velravik.video.sdk.device.entity;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;

public class VideoFrameCache {
	
	private LinkedList<VideoFrameEntity> caches;
	private LinkedList<Connection.RawLiveVideoReceiver> waitToSyncReceiver;
	
	private int keyFrameSize = 0;
	
	public VideoFrameCache() {
		caches = new LinkedList<VideoFrameEntity>();
		waitToSyncReceiver = new LinkedList<Connection.RawLiveVideoReceiver>();
	}
	
	public void addFrame(String deviceId, int channel, int format, long timestamp, boolean keyFrame, byte[] datas) {
		VideoFrameEntity videoInfo = wrapVideoInfo(deviceId, channel, format, timestamp, keyFrame, datas);
		// A key frame starts a new group when the cache is empty, when the previous frame is not a
		// key frame, or when the previous key frame holds more than 1000 bytes.
		if (caches.size() == 0 && keyFrame) {
			keyFrameSize++;
		} else if (caches.size() != 0 && keyFrame && !caches.getLast().isKeyFrame()) {
			keyFrameSize++;
		} else if (caches.size() != 0 && keyFrame && caches.getLast().isKeyFrame()
				&& caches.getLast().getData().length > 1000) {
			keyFrameSize++;
		}
		caches.add(videoInfo);
		// With two groups, gapSize counts frames from the end back to and including the newest key
		// frame; for K1 P P K2 followed by nine P frames it reaches 10 and the oldest group is
		// dropped.
		if (keyFrameSize == 2) {
			int gapSize = 0;
			for (int i = caches.size() - 1; i >= 0; i--) {
				if (caches.get(i).isKeyFrame()) {
					gapSize ++;
					break;
				} else {
					gapSize ++;
				}
			} 
			if (gapSize >= 10) {
				int keyframeTmp = 0;
				Iterator<VideoFrameEntity> videoFrame = caches.iterator();
				while (videoFrame.hasNext()) {
					VideoFrameEntity video = videoFrame.next();
					if (video.isKeyFrame()) {
						keyframeTmp++;
					}
					if (keyframeTmp >= 2) {
						keyFrameSize--;
						break;
					} else {
						// Frames are removed from the front until the second key frame in list
						// order, which is kept as the new head.
						videoFrame.remove();
					}
				}
			}
		} else if (keyFrameSize >= 3) {
			int keyframeTmp = 0;
			Iterator<VideoFrameEntity> videoFrame = caches.iterator();
			while (videoFrame.hasNext()) {
				VideoFrameEntity video = videoFrame.next();
				if (video.isKeyFrame()) {
					keyframeTmp++;
				}
				if (keyframeTmp >= 2) {
					keyFrameSize--;
					break;
				} else {
					videoFrame.remove();
				}
			}
		}
	}
	
	public void addWaitToSyncReceiver(Connection.RawLiveVideoReceiver receiver) {
		waitToSyncReceiver.add(receiver);
	}
	
	public void removeWaitToSyncReceiver(Connection.RawLiveVideoReceiver receiver) {
		waitToSyncReceiver.remove(receiver);
	}
	
	public void clearWaitToSyncReceiver() {
		waitToSyncReceiver.clear();
	}
	
	public void syncDataToReceiver() {
		Iterator<Connection.RawLiveVideoReceiver> receiver = waitToSyncReceiver.iterator();
		Log.d("syncData", "syncDataToReceiver : receiver size = " + waitToSyncReceiver.size());
		while (receiver.hasNext()) {
			Connection.RawLiveVideoReceiver videoReceiver = receiver.next();
			// With an empty cache the loop stops and every waiting receiver stays queued.
			if (caches.size() == 0) {
				break;
			}
			for (int i = 0 ; i< caches.size(); i++) {
				// Because && binds first, the last frame, and also the second-to-last when there
				// are more than two, keep their stored channel; with five frames, indices 0 to 2
				// go out with -100.
				if (i == caches.size() -2 && caches.size() >2 || i == caches.size() -1) {
					// 最后的帧使用原通道号下发
					Log.d("syncData", "@@@sync data : isKeyframe = " + caches.get(i).isKeyFrame() + "; timestamp = " + caches.get(i).getTimeStamp() + "; datasize = " + caches.get(i).getData().length);
					videoReceiver.onReceive(caches.get(i).getChannel(), caches.get(i).getFormat(), caches.get(i).getTimeStamp(), caches.get(i).isKeyFrame(), caches.get(i).getData());
				} else {
					Log.d("syncData", "sync data : isKeyframe = " + caches.get(i).isKeyFrame() + "; timestamp = " + caches.get(i).getTimeStamp() + "; datasize = " + caches.get(i).getData().length);
					videoReceiver.onReceive(-100, caches.get(i).getFormat(), caches.get(i).getTimeStamp(), caches.get(i).isKeyFrame(), caches.get(i).getData());
				}
			}
			// 同步完成后移除
			receiver.remove();
		}
	}
	
	
	
	private VideoFrameEntity wrapVideoInfo(String deviceId, int channel, int format, long timestamp, boolean keyFrame, byte[] datas) {
		VideoFrameEntity videoInfo = new VideoFrameEntity();
		videoInfo.setDeviceId(deviceId);
		videoInfo.setChannel(channel);
		videoInfo.setTimeStamp(timestamp);
		videoInfo.setKeyFrame(keyFrame);
		videoInfo.setFormat(format);
		videoInfo.setData(datas);
		return videoInfo;
	}
	
	public void clear() {
		caches.clear();
		clearWaitToSyncReceiver();
		// Resetting the count lets the next key frame start counting from an empty cache.
		keyFrameSize = 0;
	}
}
