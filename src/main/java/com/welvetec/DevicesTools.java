package com.welvetec;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.welvetec.internal.SimOperatorHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** 手机相关信息的工具封装类
 */
public class DevicesTools {

	/**
	 * 获取SIM卡相关信息
	 */
	public static void getSimOperator(Context context, SimOperatorListener listener) {
		SimOperatorHelper.fetchSimOperator(context, listener);
	}
	
	/**
	 * 初始化是否双卡
	 */
    public static void initIsDoubleTelephone(Context context) {

		Log.v("FORWARDING_TAG", "开始初始化...");

		// Assumes a TelephonyManager is always available; a null here would throw on the
		// reflective invoke below.
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	
    	boolean isDouble = true;
    	Object slot0State = null;
        Object slot1State = null;
        try {
    		// isDouble stays true only if the reflective slot-state call succeeds for both slots,
    		// so the stored "isSingle" flag really means the two-slot query worked, despite its
    		// name.
    		Method getSimStateGemini=TelephonyManager.class.getMethod( "getSimStateGemini", new Class[]{int.class});
    		slot0State = getSimStateGemini.invoke(telephonyManager, new Object[] {new Integer(0)});
    		
    		slot1State = getSimStateGemini.invoke(telephonyManager, new Object[] {new Integer(1)});
    		
		} catch (SecurityException e) {
			isDouble = false;
		} catch (NoSuchMethodException e) {
			isDouble = false;
		} catch (IllegalArgumentException e) {
			isDouble = false;
		} catch (IllegalAccessException e) {
			isDouble = false;
		} catch (InvocationTargetException e) {
			isDouble = false;
		} catch (Exception e) {
			isDouble = false;
		}
        
		// The file name and keys must match SimOperatorHelper and SimSelectClickListener, which
		// read the same preferences.
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_SIM_CONFIG", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

        if(isDouble) {
        	
        	editor.putBoolean("isSingle", true);
        	
        	// "5" is compared as the slot-ready state; with both slots ready, slot 0 is selected
        	// by default.
        	if (slot0State.toString().equals("5") && slot1State.toString().equals("5")) {
        		
        		editor.putString("select_sim_card", "0");
        		editor.putBoolean("simcard_1", true);
        		editor.putBoolean("simcard_2", true);
     
     			Log.v("FORWARDING_TAG", "双卡可用...");
            } else if(!slot0State.toString().equals("5") && slot1State.toString().equals("5")) {
            	
            	editor.putString("select_sim_card", "1");
            	editor.putBoolean("simcard_1", false);
            	editor.putBoolean("simcard_2", true);
     
     			Log.v("FORWARDING_TAG", "卡2可用...");
            	
            } else if(slot0State.toString().equals("5") && !slot1State.toString().equals("5")) {
            	
            	editor.putString("select_sim_card", "0");
            	editor.putBoolean("simcard_1", true);
            	editor.putBoolean("simcard_2", false);
     
     			Log.v("FORWARDING_TAG", "卡1可用...");
            }else {
            	
     			Log.v("FORWARDING_TAG", "双卡不可用...");
            	editor.putBoolean("simcard_1", false);
            	editor.putBoolean("simcard_2", false);
            }
        } else {
        	
 			Log.v("FORWARDING_TAG", "初始化单卡...");
 			
        	// Written so fetchSimOperator's parseInt always finds a value after init.
        	editor.putString("select_sim_card", "0");
        	editor.putBoolean("isSingle", false);
        }
        
        // commit writes synchronously, so readers called right after see the new values.
        editor.commit();
    }
    
    /**
     * 返回是否双卡
     */
    public static boolean isDoubleSimCard(Context context) {
    	return SimOperatorHelper.isDoubleSim(context);
    }
}
