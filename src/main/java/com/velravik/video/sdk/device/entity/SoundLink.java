/*
 * Bridges the native DtmfAudioCodec to callers: decode feeds audio bytes and maps the codec's int
 * state to DecodeState, while each encode method builds a command byte array and has the codec
 * write it as audio to the given path. decodeInit both sets the listener and starts decoding in
 * the codec.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.jni.DtmfAudioCodec;
import com.velravik.video.sdk.device.constant.WifiEnctype;

public class SoundLink {

	private DtmfAudioCodec codec;
	private OnSoundLinkDecodeListener listener;
	
	public SoundLink() {
		codec = new DtmfAudioCodec();
		// The callback reads the listener field only when an event fires, so a listener passed
		// later through decodeInit still gets events; while it is null, events are dropped.
		codec.setOnIdentifiedListener(new DtmfAudioCodec.OnDtmfAudioReceiveListener() {

			@Override
			public void onReceiveWifiSettingSuccess() {
				if (listener != null) {
					listener.onReceiveWifiSettingSuccess();
				}
			}

			@Override
			public void onReceiveError() {
				if (listener != null) {
					listener.onReceiveError();
				}
			}

			@Override
			public void onReceiveDeviceId(String deviceId) {
				if (listener != null) {
					listener.onReceiveDeviceId(deviceId);
				}
			}
		});
	}
	
	// 初始化解码
	public void decodeInit(OnSoundLinkDecodeListener listener) {
		this.listener = listener;
		codec.decodeInit();
	}
	
	// 解码音频数据
	public DecodeState decode(byte[] data) {
		// The whole array is passed, so a null array throws NullPointerException here.
		codec.decode(data, data.length);
		return DecodeState.getDecodeState(codec.getDecodeState());
	}
	
	// 停止解码
	public void decodeUninit() {
		codec.decodeUninit();
	}
	
	// 编码获取 DeviceId 指令
	public boolean encodeGetDeviceId(String path) {
		byte[] command = codec.getDeviceIdCommand();
		return codec.encode(command, path);
	}
	
	// 编码 Wifi 设置指令
	public boolean encodeWifiSetting(String wifiName, WifiEnctype enctype, String password, String path) {
		// Passes true and nulls for the five address fields; the other overload passes false with
		// the caller's ip, mask, gateway and DNS values.
		byte[] command = codec.getWifiCommand(wifiName, enctype.getNum(), password, true, null, null, null, null, null);
		return codec.encode(command, path);
	}
	
	// 编码 Wifi 设置指令
	public boolean encodeWifiSetting(String wifiName, WifiEnctype enctype,
			String password, String ip, String subnetMask, String gateWay, String mainDns, String secDns, String path) {
		byte[] command = codec.getWifiCommand(wifiName, enctype.getNum(), password, false, ip, 
				subnetMask, gateWay, mainDns, secDns);
		return codec.encode(command, path);
	}
	
	// 音频解码监听
	public interface OnSoundLinkDecodeListener {
		void onReceiveDeviceId(String deviceId);
		void onReceiveError();
		void onReceiveWifiSettingSuccess();
	}
	
	public enum DecodeState {
		IDLE, DECODE;
		
		public static DecodeState getDecodeState(int state) {
			// Codec state below 3 maps to IDLE, exactly 3 to DECODE, and anything higher, such as
			// 4, to null, so decode() can return null.
			if (state < 3) {
				return IDLE;
			}
			if (state == 3) {
				return DECODE;
			}
			return null;
		}
	}
}
