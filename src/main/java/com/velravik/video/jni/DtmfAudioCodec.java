package com.velravik.video.jni;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Locale;

/**
 * Bridges the native DTMF audio codec: builds command bytes for encoding to a WAV file and
 * receives decoded results through identifyCallback.
 */
public class DtmfAudioCodec {
	
	public interface OnDtmfAudioReceiveListener{
		void onReceiveError();
		void onReceiveDeviceId(String deviceId);
		void onReceiveWifiSettingSuccess();
	}
	
	static{
		// Runs once when the class loads, so every native method below needs this library to be
		// present.
		System.loadLibrary("DtmfAudioCodec");
	}
	public static final int WIFI_ENCTYPE_INVALID=0;
	public static final int WIFI_ENCTYPE_NONE=1;
	public static final int WIFI_ENCTYPE_WEP=2;
	public static final int WIFI_ENCTYPE_WPA_TKIP=3;
	public static final int WIFI_ENCTYPE_WPA_AES=4;
	public static final int WIFI_ENCTYPE_WPA2_TKIP=5;
	public static final int WIFI_ENCTYPE_WPA2_AES=6;
	
	private Handler handler ;
	private OnDtmfAudioReceiveListener listener;
	
	
	
	public DtmfAudioCodec(){
		handler = new Handler(Looper.getMainLooper());
	}
	
	public void setOnIdentifiedListener(OnDtmfAudioReceiveListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * Called with the decode result; the listener is always invoked on the main thread. A null
	 * listener drops the call; failures, which arrive with a null result, are reported through
	 * onReceiveError.
	 */
	public final void identifyCallback(final boolean success,final byte[] result)
	{
		if(listener == null) {
			return;
		}else{
			handler.post(new Runnable(){

				@Override
				public void run() {
					// An empty result with success true is reported as an error.
					if(success && result != null && result.length>0){
						if(result[0]==4)
							listener.onReceiveWifiSettingSuccess();
						else if(result[0] == 7){
							int len = 0xff & result[1];
							StringBuilder deviceIdBld = new StringBuilder();
							// The hex string starts at index 2 and covers the declared length, so
							// the length byte is excluded. For {7, 2, 0x0A, 0xFF} the id is "0aff".
							for(int i=2;i<result.length && i<2+len;++i){
								// Masking with 0xff turns a negative byte into 0 to 255, and a
								// single digit gets a leading zero, so every byte adds exactly two
								// characters.
								String sub = Integer.toHexString(0x00ff & result[i]);
								if(sub.length()==1){
									deviceIdBld.append('0');
								}
								deviceIdBld.append(sub.toLowerCase());
							}
							listener.onReceiveDeviceId(deviceIdBld.toString());
						}else{
							// Any other command byte builds a hex dump plus text that is not
							// passed to the listener.
							StringBuilder deviceIdBld = new StringBuilder();
							for(int i=0;i<result.length;++i){
								String sub = Integer.toHexString(0x00ff & result[i]);
								if(sub.length()==1){
									deviceIdBld.append('0');
								}
								deviceIdBld.append(sub.toUpperCase());
								deviceIdBld.append(' ');
							}
							try{
								deviceIdBld.append("\n对应字符串: ").append(new String(result));
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}else{
						listener.onReceiveError();
					}
				}
			});
		}
		
	}
	
	public void decodeInit(){
		nativeInit();
	};
	
	/*
	 * 会回调identifyCallback()
		成功：
			参数一：boolean=true;
			参数二：data[0]是命令，==4 数据无效;Wifi设置成功
						  ==7 注册时，data[1]是数据长度，data[2...]是数据
		失败：
			参数一：boolean=false
			参数二：null
	 */
	public int getDecodeState(){
		return nativeGetDecodeState();
	};
	
	public void decode(byte[] data,int len){
		nativeDecode(data, len);
	};
	
	public void decodeUninit(){
		nativeUninit();
	};
	
	
	public boolean encode(byte[] cmd,String wavFile)
	{
		return nativeEncode(cmd,wavFile);
	}
	
	
	
	/**
	 * 获取后续所需要的wifi连接加密类型
	 * @param capabilities
		 * WPA2_PSK_CCMP WPA2
		 * WPA2_PSK_TKIP_CCMP WPA2
		 * WPA2_PSK_CCMP_TKIP WPA2
		 * WPA2_PSK DefaultAES WPA2 ---> CCMP
		 * 
		 * WPA2_PSK_TKIP WPA2 TKIP
		 * 
		 * WPA_PSK_CCMP WPA
		 * WPA_PSK_TKIP_CCMP WPA
		 * WPA_PSK_CCMP_TKIP WPA
		 * WPA_PSK DefaultAES WPA ---> CCMP
		 * 
		 * WPA_PSK_TKIP WPA TKIP 
		 * 
		 * WPA DefaultAES WPA ---> CCMP
		 * 
		 * WEP WEP
		 * 
		 * Default 未加密
	 * 
	 */
	public static int getEnctype(String capabilities)
	{
		// A null capabilities string defaults to WPA2 AES.
		if(capabilities == null)
			return WIFI_ENCTYPE_WPA2_AES;
		// Locale.US keeps the upper-casing locale-independent, so the matches below behave the
		// same on every device.
		capabilities = capabilities.toUpperCase(Locale.US);
		int enctype;
		// The order matters: the specific CCMP and TKIP patterns must be tested before the bare
		// "WPA2" and "WPA" checks. "WPA2" must also come before "WPA", because every WPA2 string
		// contains "WPA".
		if(capabilities.contains("WPA2-PSK-CCMP") || capabilities.contains("WPA2-PSK-TKIP+CCMP") || capabilities.contains("WPA2-PSK-CCMP+TKIP")){
			enctype = WIFI_ENCTYPE_WPA2_AES;
		}else if(capabilities.contains("WPA2-PSK-TKIP")){
			enctype = WIFI_ENCTYPE_WPA2_TKIP;
		}else if(capabilities.contains("WPA2")){
			enctype = WIFI_ENCTYPE_WPA2_AES;
		}else if(capabilities.contains("WPA-PSK-CCMP") || capabilities.contains("WPA-PSK-TKIP+CCMP") || capabilities.contains("WPA-PSK-CCMP+TKIP")){
			enctype = WIFI_ENCTYPE_WPA_AES;
		}else if(capabilities.contains("WPA-PSK-TKIP")){
			enctype = WIFI_ENCTYPE_WPA_TKIP;
		}else if(capabilities.contains("WPA")){
			enctype = WIFI_ENCTYPE_WPA_AES;
		}else if(capabilities.contains("WEP")){
			enctype = WIFI_ENCTYPE_WEP;
		}else{
			enctype = WIFI_ENCTYPE_NONE;
		}
		return enctype;
	}
	
	/**
	 * 返回已经获取设备ID的Wav声音命令
	 * @return
	 * 返回已经获取设备ID的Wav声音命令
	 */
	public byte[] getDeviceIdCommand(){
		return new byte[]{5};
	}
	
	/**
	 * 返回Wifi设置的Wav声音命令
	 * @param ssid wifi名
	 * @param capabilities wifi类型
	 * @param password wifi密码
	 * @param dhcp wifi 是否为DHCP协议,当值为false,下面的ip,mask等参数必须有效
	 * @param ip
	 * @param mask 必须与ip是同一个网段
	 * @param gateway
	 * @param mainDNS
	 * @param secDNS
	 * @return
	 */
	public byte[] getWifiCommand(String ssid,String capabilities,String password
			,boolean dhcp,String ip,String mask,String gateway,String mainDNS,String secDNS)
	{
		// Maps the scan capabilities string to an enctype and delegates.
		return getWifiCommand(ssid, getEnctype(capabilities), password, dhcp, ip, mask, gateway, mainDNS, secDNS);
	}
	
	
	/**
	 * 返回Wifi设置的Wav声音命令
	 * @param ssid wifi名
	 * @param enctype wifi加密类型
	 * @param password wifi密码
	 * @param dhcp wifi 是否为DHCP协议,当值为false,下面的ip,mask等参数必须有效
	 * @param ip
	 * @param mask 必须与ip是同一个网段
	 * @param gateway
	 * @param mainDNS
	 * @param secDNS
	 * @return
	 */
	public byte[] getWifiCommand(String ssid,int enctype,String password,boolean dhcp
			,String ip,String mask,String gateway,String mainDNS,String secDNS)
	{
		// Layout: mode byte (1 for DHCP, 3 for static), enctype, SSID length byte and bytes,
		// password length byte and bytes, then for static mode five 4-byte IPv4 addresses.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int usedhcp;
		if(dhcp)
		{
			usedhcp=1;
		}else{
			usedhcp=0x03;
		}
		try{
			baos.write(usedhcp);
			baos.write(enctype);
			// 长度前缀按字节数计算
			byte[] ssidBytes = ssid.getBytes();
			// write(int) keeps only the low 8 bits, so a length over 255 bytes wraps.
			baos.write(ssidBytes.length);
			baos.write(ssidBytes);
			byte[] passwordBytes = password.getBytes();
			baos.write(passwordBytes.length);
			baos.write(passwordBytes);
			if(!dhcp){
				// An unresolvable address throws UnknownHostException, an IOException, which is
				// caught below, so the partial bytes written so far are returned.
				baos.write(InetAddress.getByName(ip).getAddress());
				baos.write(InetAddress.getByName(mask).getAddress());
				baos.write(InetAddress.getByName(gateway).getAddress());
				baos.write(InetAddress.getByName(mainDNS).getAddress());
				baos.write(InetAddress.getByName(secDNS).getAddress());
			}
		}catch(IOException e){
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	private native void nativeInit();
	private native int nativeGetDecodeState();
	private native void nativeDecode(byte[] data,int len);
	private native void nativeUninit();
	private native boolean nativeEncode(byte[] cmdResult,String wavDir);
}
