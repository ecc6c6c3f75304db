/*
 * Streams a recorded video object from an OSS bucket to a listener in byte ranges and can move on
 * to the next numbered object. startDownload builds the OSS client and runs the download chain
 * inside a Runnable handed to AsyncTask.execute. In that chain, downloading HEADs the object to
 * size its usable range, reads the codec bytes for file storage, then GETs from mOffset to the
 * range end in 16 KB chunks. Failures and short reads recurse through retryDownload. A volatile
 * flag, cleared by stopDownload or by the thumbnail timeout on the main looper, ends the read loop
 * after its current chunk. Completion is signalled by a one-byte callback with isOver true.
 */
package com.velravik.video.sdk.cloudplayer.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.Range;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.VelravikCloudToken;

import java.io.IOException;
import java.io.InputStream;

/**
 * OSS 客户端云存储录像文件下载与解析
 */

public class CloudRecordDownloadHelper {
	/**
	 * Log tag used by most log calls, but a few calls in downloading and invokeDownloadOver log
	 * under a different literal tag.
	 */
	private static final String TAG = CloudRecordDownloadHelper.class.getSimpleName();
	
	/**文件存储，文件尾部会附带的相关信息，长度为2k:2*1024*/
	private static final int FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE = 2*1024;
	/** 连接超时时间 20s:20*1000 */
	private static final int DEFAULT_CONNECTION_TIME_OUT = 20*1000;
	/** 读取超时时间 20s:20*1000 */
	private static final int DEFAULT_SOCKET_TIME_OUT = 20*1000;
	/** 允许的最大错误重试次数 */
	private static final int DEFAULT_MAX_ERROR_RETRY_TIMES = 5;
	/** 最大的并发请求数量 */
	private static final int DEFAULT_MAX_CONCURRENT_REQ = 5;
	/** 协议 */
	private static final String HOST_PROTOCOL = "https://";
	/** 消息 ： 缓存图片超时 */
	private static final int MSG_CATCH_PIC_TIME_OUT = 1;
	/** 缓存图片的容忍超时时间:30s */
	private static final int MAX_CATCH_PIC_TOLERATE_TIME = 30 * 1000;
	/** 请求下载的图片的最大区间 */
	private static final int DEFAULT_CATCH_PICTURE_SIZE = (int) 2 * 1024 * 1024;
	
	/**请求下载重试的最大次数*/
	private static final int MAX_RETRY_DOWNLOAD_TIMES = 10;
	/**已经重试的次数*/
	private int mRetryDownloadTimes = 0;
	
	/** 回调数据接口*/
	private OnDownloadDatasListener mDownloadDatasListener;
	
	/**
	 * Receives every chunk read from OSS, plus one final end marker from invokeDownloadOver.
	 */
	public interface OnDownloadDatasListener{
		/**
		 * buffer is reused between calls and only its first size bytes are valid; isOver is true
		 * only for the one-byte end marker.
		 */
		void onDownloadDatasCallback(String uuid,String objectName, int videoEncoder, int audioEncoder,
				byte[] buffer, int size, boolean isNewVersion, boolean isOver);
	}
	
	public void setOnDownloadDatasListener(OnDownloadDatasListener mListener) {
		this.mDownloadDatasListener = mListener;
	}
	
	private OnDownloadErrorCallback mDownloadErrorCallback;
	
	/**
	 * Gets OSS client and service errors and IO errors from ranged GETs, and client errors from
	 * HEAD; a ServiceException during HEAD is only logged.
	 */
	public interface OnDownloadErrorCallback {
		void onDownloadError(Exception e);
	}
	
	public void setOnDownloadErrorCallback(OnDownloadErrorCallback mErrorCallback) {
		this.mDownloadErrorCallback = mErrorCallback;
	}
	
	/** Oss 客户端对象 */
	private OSS mOssClient;
	/** host 名称*/
	private String mHostName;
	/** 存储录像的 bucket 名称*/
	private String mBucketName;
	/** 对象名称*/
	private String mObjectName;
	/** offset，点播的时间点*/
	private int mOffset;
	/** 总共的下载长度*/
	private int mTotalDownloadSize = 0;
	/** object 的大小*/
	private long mTotalSize;
	/** 下载到的对应的Object Index */
	private long mDownloadedIndex = -1;
	/** 可用的区间，和 FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE 相关*/
	private Range mUsableRange;
	/** 是否自动下载下一个Object */
	private boolean mAutoDownloadNext = false;
	/** 是否继续下载 */
	private volatile boolean mContinueDownloading = true;
	/** 视频编码*/
	private int mVideoCodec;
	/** 音频编码*/
	private int mAudioCodec;
	/** 云存储的类型*/
	private CloudRecordStorageType mCloudType;
	/** 是否是刷新缩略图*/
	private boolean mIsCatchPic = false;
	/** 任务标识 */
	private String mUuid;
	/** context*/
	private Context mContext;
	/**下载过程的监听*/
	private OnDownloadStateListener mDownloadStateListener;
	
	/**
	 * Notified once per object whose usable range was fully downloaded, before any move to the
	 * next object.
	 */
	public interface OnDownloadStateListener{
		void onDownloadSuccess(String obName);
	}
	
	public void setOnDownloadStateListener(OnDownloadStateListener downloadStateListener) {
		this.mDownloadStateListener = downloadStateListener;
	}
	
	
	/**
	 * 构造函数
	 * @param offset 下载的起始位置
	 * @param autoDownloadNext 是否自动下载下一段的数据
	 * */
	public CloudRecordDownloadHelper(Context context,String uuid,boolean isCatchPic, CloudRecordStorageType cloudType,int offset,String hostName,String bucketName,String objectName,boolean autoDownloadNext){
		this.mContext = context;
		this.mHostName = hostName;
		this.mBucketName = bucketName;
		this.mObjectName = objectName;
		this.mOffset = offset;
		this.mAutoDownloadNext = autoDownloadNext;
		this.mCloudType = cloudType;
		this.mIsCatchPic = isCatchPic;
		this.mUuid = uuid;
		DanaLog.d(TAG, "host:"+mHostName+"; bucketName = "+mBucketName+"; objectName = "+objectName+"; offset"+offset);
		// Arms the flag so the first read loop can run; stopDownload or the thumbnail timeout
		// clears it later.
		setContinueDownloading(true);
		
	}
	
	/**
	 * 开始下载
	 * */
	public void startDownload(){
		// Every request in this class is a blocking OSS call, so the whole chain runs inside this
		// Runnable; data, state and error callbacks fire from here, not from the caller's thread.
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				// 初始化 Oss 客户端
				initOssClient();
				// The client must exist first, because each request method returns false while
				// mOssClient is null, which would send every attempt into retryDownload.
				downloading();
			}
		});
	}
	
	/**
	 * 停止下载
	 * */
	public void stopDownload(){
		setContinueDownloading(false);
	}

	/**
	 * 开始下载
	 * */
	private void downloading() {
		DanaLog.d(TAG, "downloading");
		// A failed HEAD, or an object smaller than the file-storage tail, skips the GET and goes
		// straight to retryDownload.
		boolean queryRangeRet = queryObjectUsableRange();
		if(queryRangeRet){
			// Parsing only succeeds for FILE_STORAGE objects, so stream storage always falls back
			// to the fixed defaults below.
			boolean parseEncoderRet = parseVideoAndAudioType();
			if(!parseEncoderRet){
				//解析编码类型失败，默认指定一种编码
				mVideoCodec = 1;
				mAudioCodec = 101;
			} 
			// mOffset is either the constructor offset or the byte after the last chunk delivered,
			// so a retry resumes instead of re-sending data; it is reset to 0 before the next
			// object.
			Range range = new Range(mOffset, mUsableRange.getEnd());
			boolean downloadRet = downloadObjectWithRange(range);
			if(downloadRet){
				// A second HEAD refreshes mTotalSize and mUsableRange from the object's current
				// length before the completion check.
				boolean queryRet = queryObjectUsableRange();
				if(queryRet){
					boolean isDownloadOver = checkObjectDownloadOver();
					if(isDownloadOver){
						clearDownloadCacheWhenOver();
						// Re-arms the flag so the read loop for the next object runs.
						setContinueDownloading(true);
						if(mDownloadStateListener != null){
							mDownloadStateListener.onDownloadSuccess(mObjectName);
						}
						if(mAutoDownloadNext){
							// With a numeric last path segment the name advances to the next
							// index; otherwise null ends the whole chain.
							mObjectName = gainNextObjectName();
							if(mObjectName != null){
								downloading();
							}else{
								//下载完毕，没有下个Object Name了
								invokeDownloadOver();
								DanaLog.d(TAG, "invokeDownloadOver");
							}
						}else{
							//下载完毕
							invokeDownloadOver();
							DanaLog.d(TAG, "invokeDownloadOver");
						}
					}else{
						if(isContinueDownloading()){
							// The range was not yet fully covered, so the chain recurses and
							// resumes from mOffset.
							downloading();
						}else{
							//下载完毕
							invokeDownloadOver();
							DanaLog.d(TAG, "invokeDownloadOver");
						}
					}
				} else{
					//下载完毕
					invokeDownloadOver();
					DanaLog.d(TAG, "invokeDownloadOver");
				}
				
			}else{
				DanaLog.d("CloudRecordObtainFramesUtil", "******download ret false*****");
				retryDownload();
			}
			
		}else{
			retryDownload();
		}
	}
	
	private void initOssClient() {
		// The OSS SDK calls this provider when it needs credentials; on failure it reports the
		// error and returns null instead of throwing.
		OSSFederationCredentialProvider deviceFederationCredentialProvider = new OSSFederationCredentialProvider() {
			@Override
			public OSSFederationToken getFederationToken() {
				try {
					UserCloudToken uToken = 
							VelravikCloudToken.newInstance().getDeviceCloudToken();// 首先要获取存储token（必须先打开存储）
					DanaLog.d(TAG, "getFederationToken, success");
					return new OSSFederationToken(uToken.getCloudKeyId(), uToken.getCloudKeySecret(), uToken.getCloudToken(), uToken.getCloudExpireTime());
				} catch (Exception e) {
					e.printStackTrace();
					if (mDownloadErrorCallback != null) {
						mDownloadErrorCallback.onDownloadError(e);
					}
					DanaLog.d(TAG, "getFederationToken, error");
					return null;
				}
			}
		};

		ClientConfiguration conf = new ClientConfiguration();
		conf.setConnectionTimeout(DEFAULT_CONNECTION_TIME_OUT); // 连接超时
		conf.setMaxErrorRetry(DEFAULT_MAX_ERROR_RETRY_TIMES); // 重试的次数
		conf.setMaxConcurrentRequest(DEFAULT_MAX_CONCURRENT_REQ); // 最大的请求并发数
		conf.setSocketTimeout(DEFAULT_SOCKET_TIME_OUT); // socket 超时
		
		String endpoint = HOST_PROTOCOL + mHostName;
		mOssClient = new OSSClient(mContext, endpoint, deviceFederationCredentialProvider, conf);
	}
	
	/**
	 * 查询Object可用区间
	 * */
	private boolean queryObjectUsableRange() {
		DanaLog.d(TAG, "queryObjectUsableRange");
		if(mOssClient == null || TextUtils.isEmpty(mBucketName) || TextUtils.isEmpty(mObjectName)){
			DanaLog.d(TAG, "queryObjectUsableRange, return false : params error");
			return false;
		}
		DanaLog.d(TAG, "queryObjectUsableRange , ObjectName = "+mObjectName);
		HeadObjectRequest headInfoRequest = new HeadObjectRequest(mBucketName, mObjectName);
		try {
			HeadObjectResult headInfoResult = mOssClient.headObject(headInfoRequest);
			DanaLog.d(TAG, "content size = "+headInfoResult.getMetadata().getContentLength());
			// The object length drives mUsableRange and therefore the completion check.
			mTotalSize = headInfoResult.getMetadata().getContentLength();
			mUsableRange = calculateUsableRange();
			if(mUsableRange != null){
				DanaLog.d(TAG, "queryObjectUsableRange, usableRange: start = "+mUsableRange.getBegin()+"; end = "+mUsableRange.getEnd());
				return true;
			}else{
				DanaLog.d(TAG, "queryObjectUsableRange, usableRange = null");
				return false;
			}
		} catch (ClientException e) {
			e.printStackTrace();
			if (mDownloadErrorCallback != null) {
				mDownloadErrorCallback.onDownloadError(e);
			}
			DanaLog.d(TAG, "queryObjectUsableRange, return false : clientException "+e.getMessage());
			return false;
		} catch (ServiceException e) {
			DanaLog.d(TAG, "queryObjectUsableRange, return false : ServiceException "+e.getMessage());
			return false;
		}
	}
	
	/**
	 * 计算可下载的区间
	 * 有初始化参数 mCloudType 
	 * 
	 * */
	private Range calculateUsableRange(){
		DanaLog.d(TAG, "calculateUsableRange");
		Range usableRange;
		// Example: a FILE_STORAGE object of 10000 bytes gives Range(0, 7951), because 10000 - 2048
		// - 1 = 7951 and the 2048-byte tail from 7952 on is excluded.
		if(mCloudType == CloudRecordStorageType.FILE_STORAGE){
			//文件存储的需要减去尾部信息的长度：
			if(mTotalSize < FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE){
				DanaLog.d(TAG, "calculateUsableRange, totalSize < append tail size");
				return null;
			}
			usableRange = new Range(0, mTotalSize-FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE-1);
		}else{
			//流存储则不需要减去尾部信息:
			usableRange = new Range(0, mTotalSize-1);
		}
		return usableRange;
	}

	/**
	 * 判断文件是否下载完毕，条件： 1、下载到的index已经大于了total size(range的end，长度减1) 2、 下载的总字节数
	 * 下载的数据到了终点 || 或者（缩略图时）下载的总字节数大于了 2m
	 * */
	private boolean checkObjectDownloadOver() {
		if(mUsableRange == null){
			return false;
		}
		if (mIsCatchPic) {
			// In thumbnail mode, a download also counts as over once 2 MB in total have been read;
			// that total carries across retries and is cleared only when the object completes.
			return mDownloadedIndex >= mUsableRange.getEnd() || mTotalDownloadSize >= DEFAULT_CATCH_PICTURE_SIZE; 
		} else {
			return mDownloadedIndex >= mUsableRange.getEnd();
		}
	}
	
	/** 是否继续下载*/
	private boolean isContinueDownloading(){
		return mContinueDownloading;
	}
	
	/** 设置是否继续下载*/
	private void setContinueDownloading(boolean doStop){
		mContinueDownloading = doStop;
	}
	/** 获取下一个Object名称*/
	private String gainNextObjectName(){
		String obName = null;
		if(TextUtils.isEmpty(mObjectName)){
			return null;
		}
		// Example: "dev/rec/00000012" becomes "dev/rec/00000013"; a name without "/" or with a
		// non-numeric last segment yields null.
		if(mObjectName.contains("/")){
			String[] splitStrs = mObjectName.split("/");
			if(splitStrs!= null && splitStrs.length > 0){
				String orginIndexStr = splitStrs[splitStrs.length-1];
				String destIndexStr;
				try {
					int index = Integer.parseInt(orginIndexStr);
					int destIndex = index+1;
					// Pads to eight digits, so 12 + 1 becomes "00000013"; indexes wider than eight
					// digits keep their full width.
					destIndexStr = String.format("%08d", destIndex);
					obName = mObjectName.replace(orginIndexStr, destIndexStr);
				} catch (Exception e) {
					e.printStackTrace();
					obName = null;
				}
			}
			
		}
		return obName;
	}
	
	/** 下载完成*/
	private void invokeDownloadOver(){
		DanaLog.d("CloudRecordObtainFramesUtil", "******invoke download over*****");
		// Cancels any pending thumbnail timeout so it cannot clear the flag after the download has
		// ended.
		if(mTolerateTimeHandler != null){
			mTolerateTimeHandler.removeMessages(MSG_CATCH_PIC_TIME_OUT);
		}
		if(mDownloadDatasListener != null){
			// A one-byte zero buffer with isOver true acts only as an end marker and carries no
			// stream data.
			byte[] buf = new byte[1]; 
			mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buf, buf.length, false, true);
		}
	}

	/**
	 * 找出video和audio的type.255代表检测不出： 文件存储的每个object都需要在可用区间之后的尾部信息处解析。
	 * */
	private boolean parseVideoAndAudioType() {
		if(mOssClient ==null || TextUtils.isEmpty(mBucketName) || TextUtils.isEmpty(mObjectName)
				|| mCloudType != CloudRecordStorageType.FILE_STORAGE){
			return false;
		}
		GetObjectRequest getObjRequest = new GetObjectRequest(mBucketName, mObjectName);
		// The tail begins at usable end + 1, and this inclusive range takes its second and third
		// bytes. For a 10000-byte object that is bytes 7953 and 7954.
		Range range = new Range(mUsableRange.getEnd()+2, mUsableRange.getEnd()+3);
		getObjRequest.setRange(range);
		InputStream inputStream = null;
		try {
			GetObjectResult getObjResult = mOssClient.getObject(getObjRequest);
			inputStream = getObjResult.getObjectContent();
			
			// The first byte is the audio codec and the second the video codec. If the stream ends
			// early, read returns -1, and the mask turns it into 255.
			mAudioCodec = inputStream.read()&0x000000ff;
			mVideoCodec = inputStream.read()&0x000000ff;
		} catch (ClientException e) {
			e.printStackTrace();
			return false;
		} catch (ServiceException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return true;
	}
	
	private boolean downloadObjectWithRange(Range range) {
		if(mOssClient == null || TextUtils.isEmpty(mBucketName) || TextUtils.isEmpty(mObjectName)){
			return false;
		}
		
		GetObjectRequest getObjRequest = new GetObjectRequest(mBucketName, mObjectName);
		// 设置请求范围，单位是字节
		Range tempRange = range;
		if(tempRange == null){
			tempRange = new Range(0, -1);
		}
		if (mIsCatchPic) {
			// Starts a 30 s timer on the main looper; when it fires, the handler clears the flag
			// and the loop stops after its current chunk.
			mTolerateTimeHandler.sendEmptyMessageDelayed(MSG_CATCH_PIC_TIME_OUT, MAX_CATCH_PIC_TOLERATE_TIME);
		}
		// Starting one before the range begin keeps mDownloadedIndex on the last byte received.
		// Example: begin 100 and one 16384-byte chunk give 100 - 1 + 16384 = 16483.
		mDownloadedIndex = tempRange.getBegin() - 1;
		getObjRequest.setRange(range);
		InputStream inputStream = null;
		try {
			GetObjectResult getObjResult = mOssClient.getObject(getObjRequest);
			inputStream = getObjResult.getObjectContent();
			byte[] buf = new byte[16 * 1024];
			int size = -1;
			boolean isNewVersion;
			while ((size = inputStream.read(buf)) != -1) {
				mDownloadedIndex += size;
				// Advancing mOffset per chunk lets a later retry request only the bytes not yet
				// delivered.
				mOffset += size;
				mTotalDownloadSize += size;
					if (this.checkObjectDownloadOver()) {
						if (mDownloadDatasListener != null) {
							// The chunk that completes the range is flagged isNewVersion for
							// FILE_STORAGE; earlier chunks always pass false.
							isNewVersion = mCloudType == CloudRecordStorageType.FILE_STORAGE;
							mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buf,
									size, isNewVersion, false);
						}
					}else{
						if (mDownloadDatasListener != null) {
							mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buf, size, false, false);
						}
					}
				// A stop request returns false, and retryDownload then sees the cleared flag and
				// emits the end marker instead of retrying.
				if (!this.isContinueDownloading()) {
					return false;
				}
			}
			// A stream that ends before the usable end returns false here, which sends the chain
			// to retry from mOffset.
			return checkObjectDownloadOver();
		} catch (ClientException e) {
			e.printStackTrace();
			if(mDownloadErrorCallback != null){
				mDownloadErrorCallback.onDownloadError(e);
			}
			DanaLog.d(TAG, "downloadObjectWithRange, return false : ClientException :"+e.getMessage());
			return false;
		} catch (ServiceException e) {
			e.printStackTrace();
			if(mDownloadErrorCallback != null){
				mDownloadErrorCallback.onDownloadError(e);
			}
			DanaLog.d(TAG, "downloadObjectWithRange, return false : ServiceException :"+e.getMessage());
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			if(mDownloadErrorCallback != null){
				mDownloadErrorCallback.onDownloadError(e);
			}
			DanaLog.d(TAG, "downloadObjectWithRange, return false : IOException :"+e.getMessage());
			return false;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 缓存图片超时处理
	 * */
	Handler mTolerateTimeHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CATCH_PIC_TIME_OUT: {
				DanaLog.d(TAG, "***tolerate time out***");
				setContinueDownloading(false);
			}
				break;
			}
		}
	};
	
	/**
	 * 下载失败之后，等待 500ms 后重试，超过最大重试次数则结束下载
	 * */
	private void retryDownload(){
		if(isContinueDownloading()){
			// The counter is checked before it is incremented, so up to eleven retries (0 through
			// 10) run, 500 ms apart, before giving up. Each retry recurses into downloading.
			if (mRetryDownloadTimes <= MAX_RETRY_DOWNLOAD_TIMES) {
				DanaLog.d(TAG, "**************retry download sleep times*****************");
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mRetryDownloadTimes++;
				downloading();
			} else {
				// The counter is cleared and the flag dropped, so the next stop check ends the
				// chain; then the end marker is sent.
				mRetryDownloadTimes = 0;
				setContinueDownloading(false);
				invokeDownloadOver();
				DanaLog.d(TAG, "invokeDownloadOver");
			}
		}else{
			// The flag was cleared by stopDownload or the timeout, so the chain ends without
			// retrying.
			invokeDownloadOver();
			DanaLog.d(TAG, "invokeDownloadOver");
		}
	}
	
	/**
	 * 下载完成后，一些缓存需要清除（初始化）
	 * 
	 * */
	private void clearDownloadCacheWhenOver() {
		// Clears the per-object progress so the next object starts at byte 0 with fresh retry and
		// thumbnail-size budgets.
		mRetryDownloadTimes = 0;
		mOffset = 0;
		mDownloadedIndex = -1;
		mTotalDownloadSize = 0;
	}
	
}
