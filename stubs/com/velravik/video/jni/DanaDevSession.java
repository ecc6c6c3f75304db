// Stand-in for the camera vendor's native device session (libDanaDevSession): the real class is
// a JNI binding to the library that talks to a camera over P2P/LAN, which cannot be had here.
// This plain stand-in keeps what a camera would keep in memory (connection state, orientation,
// settings) and accepts every command but a PTZ code that names no movement, so the SDK's
// Connection jobs run; a movement it takes is printed (camera ID: MOVE_…); no video or audio flows.
package com.velravik.video.jni;

import com.velravik.video.sdk.device.constant.PTZ;
import com.velravik.video.sdk.device.entity.ExpandResult;

import java.util.ArrayList;
import java.util.List;

public class DanaDevSession {
	public static String CONN_POLICY_SERVER = "host-four.example";
	public static String VIDEO_POLICY_SERVER = "host-five.example";

	private static State initState = State.idle;
	private static final List<DanaDevSession> CONNECTED = new ArrayList<DanaDevSession>();

	private final String deviceId;
	private final int channelNum;
	private State connectState = State.idle;
	private State videoState = State.idle;
	private State audioState = State.idle;
	private State talkState = State.idle;
	private final Orientation orientation = new Orientation();
	private int lastPtz = -1;
	private int videoQuality = 50;

	public DanaDevSession(String deviceId) {
		this.deviceId = deviceId;
		this.channelNum = 0;
	}

	public DanaDevSession(int channelNum, DanaDevSession parent) {
		this.deviceId = parent.deviceId;
		this.channelNum = channelNum;
	}

	// ---------- library-wide ----------

	public static int init() {
		initState = State.started;
		return 0;
	}

	public static int uninit() {
		initState = State.idle;
		return 0;
	}

	public static State getInitState() {
		return initState;
	}

	public static void setIdentifier(String identifier) {
	}

	public static void setDebugInfo(String info) {
	}

	public static void setAccountInfo(String userId, String password) {
	}

	public static void setConnPolicyServer(String server) {
	}

	public static void setVideoPolicyServer(String server) {
	}

	public static int pretreatDeviceConnect(List<DevicePretreatInfo> infos) {
		return 0;
	}

	public static int getConnectCount() {
		synchronized (CONNECTED) {
			return CONNECTED.size();
		}
	}

	public static void destoryAllConnect() {
		synchronized (CONNECTED) {
			for (DanaDevSession s : CONNECTED) {
				s.connectState = State.idle;
			}
			CONNECTED.clear();
		}
	}

	public static void disConnectNotBestConnections() {
	}

	/** No camera answers on this machine's LAN. */
	public static List<LocalDeviceInfo> searchLanDevice(int deviceType) {
		return new ArrayList<LocalDeviceInfo>();
	}

	public static List<LocalDeviceInfo> searchLanDeviceInTime(int deviceType, int timeMs) {
		return new ArrayList<LocalDeviceInfo>();
	}

	public static LocalDeviceInfo searchSpecialLanDevice(int deviceType, String deviceId) {
		return null;
	}

	public static int localSetWifiAp(int channel, WifiInfo wifiInfo, NetInfo netInfo) {
		return 0;
	}

	// ---------- the connection ----------

	public int connect() {
		connectState = State.started;
		synchronized (CONNECTED) {
			if (!CONNECTED.contains(this)) {
				CONNECTED.add(this);
			}
		}
		return 0;
	}

	public void setLiveConnectMode(boolean liveConnectMode) {
	}

	public int liveConnect(MsLiveConnectResult result) {
		result.type = 0;
		result.playUrl = "";
		return connect();
	}

	public void destroySession() {
		connectState = State.idle;
		videoState = audioState = talkState = State.idle;
		synchronized (CONNECTED) {
			CONNECTED.remove(this);
		}
	}

	public State getConnectState() {
		return connectState;
	}

	public int getConnectType() {
		return 0;
	}

	public int getConnectInfo(ConnectInfo info) {
		info.state = connectState == State.started;
		return 0;
	}

	public String getMrl() {
		return "";
	}

	public void setSessionErrorListener(SessionErrorListener listener) {
	}

	public void setExtendMethodListener(ExtendMethodListener listener) {
	}

	public void setDeviceType(int deviceType) {
	}

	public void setLocalIpAndPort(String ip, int port) {
	}

	public void setLocalAuth(String user, String pass) {
	}

	public void setOnlineAuth(String user, String pass) {
	}

	/** A command opens the connection when it is not open yet, as the library does, and is accepted. */
	private int command() {
		return connectState == State.started ? 0 : connect();
	}

	private ExpandResult expand(int result) {
		ExpandResult r = new ExpandResult();
		r.setResult(result);
		return r;
	}

	// ---------- live media ----------

	public ExpandResult startLiveVideoByRtsp(int channel, VideoInfo info) {
		return startLiveVideoByRaw(channel, info, null);
	}

	public ExpandResult startLiveVideoByRaw(int channel, VideoInfo info, VideoRawReceiver receiver) {
		int ret = command();
		if (ret == 0) {
			videoState = State.started;
		}
		return expand(ret);
	}

	public int stopLiveVideo(int channel) {
		videoState = State.idle;
		return 0;
	}

	public State getVideoState() {
		return videoState;
	}

	public ExpandResult startLiveAudio(int channel, AudioInfo info, AudioReceiver receiver) {
		int ret = command();
		if (ret == 0) {
			audioState = State.started;
		}
		return expand(ret);
	}

	public ExpandResult startLiveAudio(int channel, AudioRawReceiver receiver) {
		return startLiveAudio(channel, null, null);
	}

	public int stopLiveAudio(int channel) {
		audioState = State.idle;
		return 0;
	}

	public State getAudioState() {
		return audioState;
	}

	public ExpandResult startTalkBack(int channel, int audioCodec, int rate, int sampleBit, int channelNum,
			TalkBackInfo info) {
		int ret = command();
		if (ret == 0) {
			talkState = State.started;
		}
		return expand(ret);
	}

	public boolean sendTalkBackData(int channel, byte[] data) {
		return command() == 0;
	}

	public int stopTalkBack(int channel) {
		talkState = State.idle;
		return 0;
	}

	public State getTalkState() {
		return talkState;
	}

	public boolean startRecord(String filePath) {
		return command() == 0;
	}

	public void stopRecord() {
	}

	public int setChannel(int channel, int[] channels) {
		return command();
	}

	public int setChannelAdv(int channel, int[][] channels) {
		return command();
	}

	public int sendData(Integer channel, Integer dataCode, int split, Integer keyFrame, Integer timeStamp,
			Integer totalSeq, Integer seq, byte[] data, Integer dataSize) {
		return command();
	}

	public int sendExtendMethods(int channel, byte[] data) {
		return command();
	}

	// ---------- camera control ----------

	/**
	 * The camera turns as told (or stops) and says so on the console; a code that names no movement
	 * (PTZ's 100 to 104) is refused with -1.
	 */
	public int ptzCtrl(int channel, int ptz) {
		int ret = command();
		if (ret == 0 && PTZ.getPTZ(ptz) == null) {
			ret = -1;
		}
		if (ret == 0) {
			lastPtz = ptz;
			System.out.println("camera " + deviceId + ": " + PTZ.getPTZ(ptz));
		}
		return ret;
	}

	public int ptzCtrlWithParam(int channel, int ptz, int param1, int param2) {
		return ptzCtrl(channel, ptz);
	}

	/** The last PTZ command the camera accepted, -1 when none. */
	public int getLastPtz() {
		return lastPtz;
	}

	public int getOrientation(int channel, Orientation info) {
		int ret = command();
		if (ret == 0) {
			info.orientaion = orientation.orientaion;
		}
		return ret;
	}

	public int setOrientation(int channel, Orientation info) {
		int ret = command();
		if (ret == 0) {
			orientation.orientaion = info.orientaion;
		}
		return ret;
	}

	public int getVideoQualit(int channel, VideoQualityInfo info) {
		info.videoQuality = videoQuality;
		return command();
	}

	public int setVideoQuality(int channel, int quality) {
		int ret = command();
		if (ret == 0) {
			videoQuality = quality;
		}
		return ret;
	}

	public int getDeviceBaseinfo(int channel, DeviceBaseInfo info) {
		info.deviceId = deviceId;
		info.channelNum = 1;
		return command();
	}

	public int getWifiInfo(int channel, WifiInfo info) {
		return command();
	}

	public int setWifiInfo(int channel, WifiInfo info) {
		return command();
	}

	public int getWifiList(int channel, List<WifiInfo> list) {
		return command();
	}

	public int setWifiAp(int channel, NetInfo netInfo, WifiInfo wifiInfo) {
		return command();
	}

	public int getNetInfo(int channel, NetInfo info) {
		return command();
	}

	public int setNetInfo(int channel, NetInfo info) {
		return command();
	}

	public int getAlarmInfo(int channel, AlarmInfo info) {
		return command();
	}

	public int setAlarmInfo(int channel, AlarmInfo info) {
		return command();
	}

	public int getColorInfo(int channel, ColorInfo info) {
		return command();
	}

	public int setColorInfo(int channel, int flag, ColorInfo info) {
		return command();
	}

	public int getPowerFrequency(int channel, PowerFrequency info) {
		return command();
	}

	public int setPowerFrequency(int channel, PowerFrequency info) {
		return command();
	}

	public int getTimeInfo(int channel, TimeInfo info) {
		info.nowTime = System.currentTimeMillis() / 1000;
		return command();
	}

	public int setTimeInfo(int channel, TimeInfo info) {
		return command();
	}

	public int factoryReset(int channel) {
		return command();
	}

	public int reboot(int channel) {
		return command();
	}

	public int formatSdcard(int channel) {
		return command();
	}

	public int getSdcardStatus(int channel, SdcardStatus status) {
		return command();
	}

	public int getRecordPlan(int channel, List<RecordPlan> plans) {
		return command();
	}

	public int setRecordPlan(int channel, RecordPlan plan) {
		return command();
	}

	public int getRecordList(int channel, GetRecordListRequest request, List<RecordInfo> infos) {
		return command();
	}

	public int recordPlayByRtsp(int channel, long startTime, AudioReceiver receiver) {
		return command();
	}

	public int recordPlayByVideoRaw(int channel, long startTime, VideoRawReceiver videoReceiver,
			AudioReceiver audioReceiver) {
		return command();
	}

	public int recordAction(int channel, int action) {
		return command();
	}

	public int recordSetRate(int channel, int rate) {
		return command();
	}

	public int recordStop(int channel) {
		return command();
	}

	public int notifyRomUpdate(int channel) {
		return command();
	}

	public int notifyNoticeChange(int channel) {
		return command();
	}

	public int getOsdInfo(int channel, OsdInfo info) {
		return command();
	}

	public int setOsdInfo(int channel, OsdInfo info) {
		return command();
	}

	public String getChannelName(int channel) {
		return "";
	}

	public int setChannelName(int channel, String name) {
		return command();
	}

	public int setUserPass(int channel, String userId, String pass) {
		return command();
	}

	public int danaNvrGetChannels(int channel, List<Integer> channels) {
		return command();
	}

	public int danaNvrGetChannelInfo(int channel, DanaNvrChannelInfo info) {
		return command();
	}

	public int danaNvrSetChannelInfo(int channel, DanaNvrChannelInfo info) {
		return command();
	}

	public int danaNvrAddChannels(List<Integer> channels, List<Integer> result) {
		return command();
	}

	public int danaNvrDelChannels(List<Integer> channels, List<Integer> result) {
		return command();
	}

	public int smartHomeMakePair(String sensorId) {
		return command();
	}

	public int smartHomeDelMakePair(String sensorId) {
		return command();
	}

	public int smartHomeSetSensorName(String sensorId, String name) {
		return command();
	}

	public int smartHomeSetEvent(String sensorId, Integer event) {
		return command();
	}

	public int ringGetMotionDetect(int channel, MotionDetectInfo info) {
		return command();
	}

	public int ringSetMotionDetect(int channel, int setFlag, int regionCount, int[] regionArray, int detectLength,
			int stayTime) {
		return command();
	}

	public int ringGetMotionDetectTimePlan(int channel, ArrayList<MotionDetectPlan> plans) {
		return command();
	}

	public int ringSetMotionDetectTimePlan(int channel, MotionDetectPlan[] plans) {
		return command();
	}

	/** The camera's boundary (cross-line) settings: none. */
	public List<BcInfo> getBcInfo(int channel) {
		command();
		return new ArrayList<BcInfo>();
	}

	public int setBcInfo(int channel, List<BcInfo> infos) {
		return command();
	}

	public IrregularLayoutInfo getIrregularLayoutInfo(int channel) {
		command();
		return new IrregularLayoutInfo();
	}

	// ---------- what the calls carry ----------

	public enum State {
		idle, starting, started, stoping
	}

	public enum AudioTrack {
		MONO, STEREO
	}

	public interface AudioReceiver {
		void onReceiveAudio(byte[] data);
	}

	public interface VideoRawReceiver {
		void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data);
	}

	public interface AudioRawReceiver {
		void onReceive(int channel, int format, long timeStamp, byte[] data);
	}

	public interface SessionErrorListener {
		void onSessionError();
	}

	public interface ExtendMethodListener {
	}

	public static class LocalDeviceInfo {
		public String deviceId;
		public int channelNum;
		public int deviceType;
		public String ip;
		public String netmask;
		public int p2pPort;
		public String sn;
		public String versionApi;
	}

	public static class DevicePretreatInfo {
		public String deviceId;
		public String userId;
		public String userPass;
		public int type;
	}

	public static class VideoInfo {
		public int quality;
		public int fps;
	}

	public static class AudioInfo {
		public int sampleRate;
		public int sampleBit;
		public int track;

		public AudioTrack getAudioTrack() {
			return track == 2 ? AudioTrack.STEREO : AudioTrack.MONO;
		}
	}

	public static class TalkBackInfo {
	}

	public static class MsLiveConnectResult {
		public int type;
		public String playUrl;
	}

	public static class ConnectInfo {
		public boolean state;
		public int type;
		public int ttl;
		public int startTime;
		public long totalSize;
		public int avgFlowSize;
	}

	public static class Orientation {
		public int orientaion;
	}

	public static class VideoQualityInfo {
		public int videoQuality;
	}

	public static class DeviceBaseInfo {
		public String apiVersion;
		public int channelNum;
		public String deviceId;
		public int deviceType;
		public String name;
		public String romVersion;
		public int sdcardFree;
		public int sdcardSize;
		public String sn;
	}

	public static class WifiInfo {
		public String ssid;
		public String authKey;
		public int encType;
		public int signalIntensity;
	}

	public static class NetInfo {
		public int ipType;
		public String ip;
		public String netmask;
		public String gateway;
		public int dnsType;
		public String dns1;
		public String dns2;
		public int port;
	}

	public static class AlarmInfo {
		public int motionDetect;
		public int soundDetect;
		public int ioDetect;
		public int coverDetect;
		public int smogDetect;
		public int otherDetect;
	}

	public static class ColorInfo {
		public int brightness;
		public int contrast;
		public int hue;
		public int saturation;
	}

	public static class PowerFrequency {
		public int frequency;
	}

	public static class TimeInfo {
		public long nowTime;
		public String timeZone;
		public String ntpServer1;
		public String ntpServer2;
	}

	public static class SdcardStatus {
		public int status;
		public int formatProgress;
		public boolean hasFormatProgress;
		public boolean hasSdSize;
		public int sdSize;
		public boolean hasSdFree;
		public int sdFree;
	}

	public static class RecordPlan {
		public int id;
		public String startTime;
		public String endTime;
		public boolean[] week;
		public int status;
	}

	public static class GetRecordListRequest {
		public long timeStamp;
		public int getType;
		public int num;
	}

	public static class RecordInfo {
		public long startTime;
		public int recordType;
		public int length;
	}

	public static class OsdInfo {
		public boolean isShowChannelName;
		public int channelNameX;
		public int channelNameY;
		public boolean isShowDateTime;
		public int dateTimeX;
		public int dateTimeY;
		public int dateFormat;
		public int timeFormat;
		public boolean isShowWeek;
		public int dateTimeAttr;
		public boolean isShowCustomText1;
		public String customText1;
		public int customText1X;
		public int customText1Y;
		public boolean isShowCustomText2;
		public String customText2;
		public int customText2X;
		public int customText2Y;
	}

	public static class DanaNvrChannelInfo {
		public String deviceId;
		public int type;
		public String alias;
		public int status;
		public boolean recordSwitch;
	}

	public static class MotionDetectInfo {
		public int setFlag;
		public int regionCount;
		public int[] regionArray;
		public boolean hasDetectLength;
		public int detectLength;
		public boolean hasStayTime;
		public int stayTime;
	}

	public static class MotionDetectPlan {
		public int no;
		public int weekCount;
		public int[] weekArray;
		public String startTime;
		public String endTime;
		public int status;
	}

	public static class BcInfo {
		public int id;
		public byte[] data;
	}

	public static class IrregularLayoutInfo {
		public int matrixX;
		public int matrixY;
		public int chanPosChange;
		public int layoutChange;
		public int[] layoutChannels;
	}
}
