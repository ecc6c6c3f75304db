package com.welvetec.internal;

import android.util.Log;

import com.welvetec.ErrorCode;

/** 回调呼叫转移关闭状态
 */
final class DisableForwardingRetryTask implements Runnable{
	
	final ActivateForwardingListener target;
	
    DisableForwardingRetryTask(ActivateForwardingListener activateForwardingListener) {
        this.target = activateForwardingListener;
    }

    @Override
	public final void run() {
            // result is fixed false, so each retry reports 300401 (disabled), the same as
            // DisableForwardingTask.
            boolean result = false;
            
        	Log.v("FORWARDING_TAG", "ON_FORWARDING:" + result);
            
            if(result) {
            	
            	ErrorCode errorCode = new ErrorCode(300400);
            	
        		// The listener is read through the target's manager when run; if none is set, the
        		// code is dropped.
        		if(this.target.manager.listener != null) {
        			this.target.manager.listener.onCallForwardingIndicatorChanged(errorCode);
        		}
            } else {
            	ErrorCode errorCode = new ErrorCode(300401);
            	
        		if(this.target.manager.listener != null) {
        			this.target.manager.listener.onCallForwardingIndicatorChanged(errorCode);
        		}
            }
	}
}
