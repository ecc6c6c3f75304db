package com.welvetec.internal;

import android.telephony.PhoneStateListener;
import android.util.Log;

import com.welvetec.ErrorCode;

/** 内部监听电话转移状态类
 */
final class CallForwardingStateListener extends PhoneStateListener {
	
	final CallForwardingManager manager;

	CallForwardingStateListener(CallForwardingManager callForwardingManager) {
		 this.manager = callForwardingManager;
    }

    @Override
    public final void onCallForwardingIndicatorChanged(boolean cfi) {
    	
    	Log.v("FORWARDING_TAG", "ON_FORWARDING:" + cfi);
        
        // cfi true maps to 300400 and false to 300401, the same codes the forwarding tasks send.
        if(cfi) {
        	
        	ErrorCode errorCode = new ErrorCode(300400);
        	
    		// The manager's current listener is read on each change, so replacing it in
    		// startListening redirects later events.
    		if(this.manager.listener != null) {
    			this.manager.listener.onCallForwardingIndicatorChanged(errorCode);
    		}
        } else {
        	
        	ErrorCode errorCode = new ErrorCode(300401);
        	
    		if(this.manager.listener != null) {
    			this.manager.listener.onCallForwardingIndicatorChanged(errorCode);
    		}
        }
    }
}
