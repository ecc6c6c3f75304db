/*
 * Keeps a process-wide cache of LAN devices, keyed by device id, filled by a periodic search on
 * one background thread. startScan schedules a repeating task that runs the native LAN search and
 * stores each result, so a later find of the same id replaces the earlier entry; entries are
 * dropped only by removeDevice or clearCache. stopScan tears the executor down. Velravik drives
 * both from its network receiver, so the cache fills only while the active network is Wi-Fi.
 */
package com.velravik.video.scaner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaDevSession.LocalDeviceInfo;
import com.velravik.video.sdk.Velravik;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 局域网设备扫描，定时搜索局域网内的设备并缓存
 */
public class LocalDevScaner {
	
	private final static int DEFAULT_INTERVAL = 60000;
	private final static int DEFAULT_SEARCH_TIME = 2000;//2秒 
	private volatile static LocalDevScaner mInstance = null; //单例
	private int mInterval = DEFAULT_INTERVAL;//执行扫描间隔
	private int mSearchTime = DEFAULT_SEARCH_TIME;// 每次搜索时间
	private int mDelayTime = 0; // 延时加载
	private boolean mStartScan = false; //是否已经启动扫描 
	private ScheduledExecutorService mScheduledService = null;
	private ConcurrentHashMap<String, LocalDeviceInfo> mCacheMap = new ConcurrentHashMap<String, LocalDeviceInfo>();
	
	private LocalDevScaner(){super();}

	/**
	 * Double-checked locking: the volatile field lets the unlocked first check see a fully built
	 * instance, and the second check inside the lock stops two threads from both constructing one.
	 */
	public static LocalDevScaner getInstance(){
		if(mInstance==null){
			synchronized (LocalDevScaner.class) {
				if(mInstance==null){
					mInstance = new LocalDevScaner();
				}
			}
		}
		return mInstance;
	}
	/**
	 * 设置扫描时间间隔 默认为60S
	 * @param interval (ms)
	 */
	public void setInterval(int interval){
		mInterval = interval;
	}
	
	/**
	 * 设置扫描延时 默认为0  , 比如  在 interval = 60000 , delay =10000  
	 * 则程序启动后10s进行扫描 之后每隔60s 进行扫描
	 * @param delay (ms)
	 */
	public void setDelay(int delay){
		mDelayTime = delay;
	}
	
	/**
	 * 设置每次扫描时间 ， 默认只执行2秒的扫描等待
	 * @param searchTime (ms)
	 */
	public void setSearchTime(int searchTime){
		mSearchTime = searchTime;
	}
	
	/**
	 * 启动扫描
	 */
	public void startScan(){
		if(!checkWifiUsable())
			return;
		// Delay and interval are read once here, so setInterval or setDelay after the scan has
		// started only take effect at the next start after stopScan. A second call while started
		// schedules nothing.
		if(!mStartScan){
			if(mScheduledService == null){
				mScheduledService = Executors.newSingleThreadScheduledExecutor();
			}
			mScheduledService.scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {
					List<LocalDeviceInfo> list = searchLocalDevice();
					for(LocalDeviceInfo info : list){
						String devId = info.deviceId;
						mCacheMap.put(devId, info);
					}
					showCacheDeviceId();
				}
			}, mDelayTime, mInterval, TimeUnit.MILLISECONDS);
		}
		mStartScan = true;
	}
	
	/**
	 * 停止扫描
	 */
	public void stopScan(){
		if(mStartScan){
			if (mScheduledService!=null){
				mScheduledService.shutdownNow();
				// A shut-down executor rejects new tasks, so the field is cleared to make the next
				// startScan build a fresh one.
				mScheduledService = null;
			}
			mStartScan = false;
		}
	}
	
	public List<LocalDeviceInfo> searchLocalDevice(){
		// mSearchTime is read on every run, unlike the interval and delay, which are fixed when
		// the task is scheduled.
		return DanaDevSession.searchLanDeviceInTime(0,mSearchTime * 1000);
	}
	
	/**
	 * 判断当前WIFI环境中是否存在指定设备
	 * @param deviceId
	 * @return
	 */
	public boolean containsDevice(String deviceId){
		if(mCacheMap!=null){
			return mCacheMap.containsKey(deviceId);
		}
		return false;
	}
	
	private void showCacheDeviceId(){
		if(mCacheMap!=null){
			 mCacheMap.keySet();
		}
	}
	
	public void removeDevice(String deviceId){
		if(mCacheMap!=null){
			mCacheMap.remove(deviceId);
		}
	}
	
	public int getCacheSize(){
		return mCacheMap.size();
	}
	
	/**清除缓存*/
	public void clearCache(){
		if(mCacheMap!=null){
			mCacheMap.clear();
		}
	}
	
	/**
	 * 检测Wifi是否可用
	 * @return
	 */
	private boolean checkWifiUsable(){
		ConnectivityManager connectivityManager =
			    (ConnectivityManager) Velravik.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo
			    = connectivityManager.getActiveNetworkInfo();
		if(activeNetInfo!=null && activeNetInfo.isAvailable()){
			if(activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI){
				return true;
			}
		}
		return false;
	}
	
}
