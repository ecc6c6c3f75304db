package com.welvetec.internal;

import android.util.Log;

import com.welvetec.ErrorCode;

/** 回调呼叫转移开启状态
 */
final class EnableForwardingTask implements Runnable {

	final ForwardToNumberListener target;

    EnableForwardingTask(ForwardToNumberListener forwardToNumberListener) {
        target = forwardToNumberListener;
    }

    @Override
	public final void run() {

			// result is fixed true, so this always reports 300400 (enabled).
			boolean result = true;
			
        	Log.v("FORWARDING_TAG", "ON_FORWARDING:" + result);
            
            if(result) {
            	
            	ErrorCode errorCode = new ErrorCode(300400);
            	
        		// The listener is read when the task runs, not when it is built, so a later
        		// startListening call changes who receives it.
        		if(target.manager.listener != null) {
        			target.manager.listener.onCallForwardingIndicatorChanged(errorCode);
        		}
            } else {
            	
            	ErrorCode errorCode = new ErrorCode(300401);
            	
        		if(target.manager.listener != null) {
        			target.manager.listener.onCallForwardingIndicatorChanged(errorCode);
        		}
            }
    }
}
