package com.welvetec.internal;

import android.util.Log;

import com.welvetec.ErrorCode;

/** 回调呼叫转移开启状态
 */
final class EnableForwardingRetryTask implements Runnable {
    final ForwardToNumberListener target;

    EnableForwardingRetryTask(ForwardToNumberListener forwardToNumberListener) {
        this.target = forwardToNumberListener;
    }
    
	@Override
    public final void run() {

            // result is fixed true, so every retry reports 300400 (enabled), the same as
            // EnableForwardingTask.
            boolean result = true;
        	Log.v("FORWARDING_TAG", "ON_FORWARDING:" + result);
            if(result) {
            	
            	ErrorCode errorCode = new ErrorCode(300400);
            	
        		// The manager's listener is looked up at run time and may be null, in which case
        		// nothing is reported.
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
