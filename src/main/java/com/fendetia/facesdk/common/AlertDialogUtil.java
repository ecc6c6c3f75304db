/*
 * Builds non-cancelable AlertDialogs from string resource ids, passes each button press to a
 * listener interface, then cancels the dialog.
 */
package com.fendetia.facesdk.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框的一些公用类
 * 
 */
public class AlertDialogUtil {

	/**
	 * btnLeft becomes the positive button and btnRight the negative one; each listener runs before
	 * dialog.cancel(), so both listeners must be non-null.
	 */
	public static void showMessageDialog (Context context, int msg,
                                          int btnLeft, int btnRight, final OnClickOKListener onClickOKListener,
                                          final OnClickCancelListener onClickCancelListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(btnLeft, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						onClickOKListener.onClickOK();
						dialog.cancel();
					}
				})
				.setNegativeButton( btnRight,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						onClickCancelListener.onClickCancel();
						dialog.cancel();
					}
				});
		builder.show();
	}

	/**
	 * The single button is set as the negative button but calls the OK listener.
	 */
	public static void showSigleButtonDialog(Context context,int msg, int btnLeft,
                                             final OnClickOKListener onClickOKListener){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg)
				.setCancelable(false)
				.setNegativeButton(btnLeft, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						onClickOKListener.onClickOK();
						dialog.cancel();
					}
				});
		builder.show();
	}

	//确定/取消时的监听
	public interface OnClickCancelListener {
		public void onClickCancel();
	}

	public interface OnClickOKListener {
		public void onClickOK();
	}
}
