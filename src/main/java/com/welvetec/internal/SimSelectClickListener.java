package com.welvetec.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.welvetec.SimOperatorListener;

/** 对话框选择卡回调的监听类
 */
final class SimSelectClickListener implements DialogInterface.OnClickListener{

	private final SharedPreferences sharedPreferences;
	private final SimOperatorListener listener;
	private final Context context;
	
	SimSelectClickListener(SharedPreferences sp, SimOperatorListener listener, Context context) {
		this.sharedPreferences = sp;
		this.listener = listener;
		this.context = context;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Log.v("FORWARDING_TAG", "选择卡:" + which);
		
		// "which" is the dialog item index, 0 or 1, stored as a string to match the parseInt read
		// in fetchSimOperator.
		sharedPreferences.edit().putString("select_sim_card", which + "").commit();
		
        if(this.listener != null) {
        	
        	// The slot choice is saved before the listener runs, so later fetches reuse it.
        	String simOperator = SimOperatorHelper.getSimOperatorForSlot(this.context, which);
        	this.listener.onSimOperator(simOperator, which, true);
        }
	}
}
