package com.welvetec.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.welvetec.SimOperatorListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** 获取SIM卡信息
 */
public final class SimOperatorHelper {

	public static void fetchSimOperator(final Context context, final SimOperatorListener listener) {

		// The flag is true only when the two-slot query worked, so this branch runs on devices
		// without it and reports slot 0 from the standard API.
		if (!SimOperatorHelper.isDoubleSim(context)) {

			if(listener != null) {

				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

				String simOperator = "";

				// The operator is only read when the SIM is ready; otherwise the listener gets an
				// empty string.
				if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
					simOperator = telephonyManager.getSimOperator();
				}

				listener.onSimOperator(simOperator, 0, false);
			}

			Log.v("FORWARDING_TAG", "单卡");
			return;
		}
		
		final SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_SIM_CONFIG", Context.MODE_PRIVATE);
		
		if(sharedPreferences.getBoolean("simcard_1", false) && sharedPreferences.getBoolean("simcard_2", false)) {
			
			Log.v("FORWARDING_TAG", "双卡双用");
			String simCard0Name = "";
            String simCard1Name = "";
			
			String slot0Operator = getSimOperatorForSlot(context, 0);

    		// Codes that match none of the lists leave the name empty, so the item shows only the
    		// slot label.
    		if(slot0Operator.equals("46001") || slot0Operator.equals("46006")) {
    			simCard0Name = "联通";
    		} else if(slot0Operator.equals("46000") || slot0Operator.equals("46002") || slot0Operator.equals("46007")) {
            	simCard0Name = "移动";
            } else if(slot0Operator.equals("46003") || slot0Operator.equals("46005") || slot0Operator.equals("46011")) {
           	simCard0Name = "电信";
           }
			
			String slot1Operator = SimOperatorHelper.getSimOperatorForSlot(context, 1);

    		if(slot1Operator.equals("46001") || slot1Operator.equals("46006")) {
               	simCard1Name = "联通";
       		} else if(slot1Operator.equals("46000") || slot1Operator.equals("46002") || slot1Operator.equals("46007")) {
               	simCard1Name = "移动";
               } else if(slot1Operator.equals("46003") || slot1Operator.equals("46005") || slot1Operator.equals("46011")) {
              	simCard1Name = "电信";
              }
   		
           String[] sims={"SIM卡1:" + simCard0Name, "SIM卡2:" + simCard1Name};
           
           // A dialog needs an Activity context; otherwise slot 0 is reported directly and the
           // stored choice is left as is.
           if(context instanceof Activity) {
           	
	           new AlertDialog.Builder(context)
	        	   .setTitle("请选择要操作的SIM卡")
	        	   .setItems(sims, new SimSelectClickListener(sharedPreferences, listener, context))
	        	   .setPositiveButton("关闭", null)
	        	   .create().show();
           } else if(listener != null) {
        	   String s = SimOperatorHelper.getSimOperatorForSlot(context, 0);
        	   listener.onSimOperator(s, 0, true);
           }
		} else {
			
			Log.v("FORWARDING_TAG", "双卡单用");
			
			if(listener != null) {
				
				// Only slot 0 or 1 is expected here; a non-numeric stored value makes parseInt
				// throw.
				String simOperator = SimOperatorHelper.getSimOperatorForSlot(context, Integer.parseInt(sharedPreferences.getString("select_sim_card", "0")));
				listener.onSimOperator(simOperator, Integer.parseInt(sharedPreferences.getString("select_sim_card", "0")), true);
			}
		}

	}
	
	public static boolean isDoubleSim(Context context) {
		final SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_SIM_CONFIG", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean("isSingle", false);
	}
	
	/**
	 *  方法反射出双卡相关参数：指定卡槽就绪时返回其运营商代码，否则返回空串
	 */
	static String getSimOperatorForSlot(Context context, int gemini) {

		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		try {

			Method getSimStateGemini=TelephonyManager.class.getMethod( "getSimStateGemini", new Class[]{int.class});
			Object simState = getSimStateGemini.invoke(telephonyManager, new Object[] {new Integer(gemini)});

            if(simState.toString().equals("5")) {

                Method getSimOperatorGemini = TelephonyManager.class.getMethod( "getSimOperatorGemini", new Class[]{int.class});
                Object simOperator = getSimOperatorGemini.invoke(telephonyManager, new Object[] {new Integer(gemini)});

                return simOperator.toString();
            }

        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }

        return "";
	}
}
