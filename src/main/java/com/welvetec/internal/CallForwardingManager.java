package com.welvetec.internal;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.welvetec.DevicesTools;
import com.welvetec.ErrorCode;
import com.welvetec.ProvidersForwardingListener;

/**
 * 呼叫转移管理类
 */
public final class CallForwardingManager {
	
	private CallForwardingStateListener stateListener;
	private TelephonyManager telephonyManager;
	ProvidersForwardingListener listener;
	
	static final String[] SUB_ID_EXTRA_KEYS = new String[] {"subscription", "Subscription", "com.android.phone.extra.slot", "phone", 
		  "com.android.phone.DialingMode", "simId", "simnum", "phone_type", "simSlot" };
	
	static CallForwardingManager instance = null;
	
	/**
	 * This lazy singleton is not synchronized; it assumes calls come from one thread.
	 */
	public static CallForwardingManager getInstance() {
		
		if(instance == null) {
			instance = new CallForwardingManager();
		}
		return instance;
	}

	/**
	 * 获取SIM卡相关信息
	 */
	public final void detectSimOperator(Context context){
		DevicesTools.getSimOperator(context, new ActivateForwardingListener(this, context));
	}
	
	/**
	 * 监听呼叫转移
	 */
	public final void startListening(Context context, ProvidersForwardingListener listener) {
		
		this.listener = listener;

		if(this.telephonyManager == null) {
			this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		}
		
		Log.v("FORWARDING_TAG", "1-ON_FORWARDING:" + this.telephonyManager.getPhoneType() + "      " + TelephonyManager.PHONE_TYPE_NONE + "   " + (this.telephonyManager.getPhoneType()!=0));

		// With no phone radio no state listener is created, and a listener made by an earlier call
		// is still registered again.
		if(this.telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
			this.stateListener = new CallForwardingStateListener(this);
		}
		
		if(this.stateListener != null) {
			// Registering delivers the current forwarding indicator once, then each change,
			// through CallForwardingStateListener.
			this.telephonyManager.listen(this.stateListener, PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR);
		}
		
	Log.v("FORWARDING_TAG", "2-ON_FORWARDING:" + this.telephonyManager.getPhoneType() + "      " + TelephonyManager.PHONE_TYPE_NONE + "   " + (this.telephonyManager.getPhoneType()!=0));
	}
	
	/**
	 * 呼叫转移到指定号码
	 */
	public final void enableForwardingTo(Context context, String tel) {
		
		// 300402 reports an empty number; nothing is dialed and only the listener, if set, hears
		// about it.
		if(tel == null || tel.length() <= 0) {
			
			ErrorCode errorCode = new ErrorCode(300402);

			if(this.listener != null) {
				this.listener.onCallForwardingIndicatorChanged(errorCode);
			}
		} else {

			DevicesTools.getSimOperator(context, new ForwardToNumberListener(this, tel, context));
		}
	}
	
	/**
	 * 重新注册呼叫转移状态监听
	 */
	public final void stopListening() {
		
		if(this.telephonyManager != null) {
			
			if(this.stateListener != null) {
				this.telephonyManager.listen(this.stateListener, PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR);
			}
		}
	}
}
