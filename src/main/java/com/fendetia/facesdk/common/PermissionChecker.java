/*
 * Handles runtime permission requests for an activity, always asking for external storage write
 * access alongside. checkPermission asks for the first missing permission, and
 * onRequestPermissionsResult reads the answer for request code 100. showDialog sends the user to
 * app settings when the system wants a rationale shown. The requesting flag links these steps and
 * keeps a second dialog from opening.
 */
package com.fendetia.facesdk.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {

	private final int requestCode = 100;
	private Activity activity;

	public PermissionChecker(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Set while a request or the dialog is pending, and cleared by a dialog button or by a result
	 * for request code 100.
	 */
	boolean requesting;

	/**
	 * When a rationale should be shown, the dialog replaces the request. Otherwise, whichever way
	 * the storage check goes, the request asks for the given permission together with
	 * WRITE_EXTERNAL_STORAGE.
	 */
	private void requestPermission(String permission) {
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
			showDialog();
		} else {
			requesting = true;
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				ActivityCompat.requestPermissions(activity, new String[]{permission, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
			} else {
				ActivityCompat.requestPermissions(activity, new String[]{permission, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
			}
		}
	}

	//if return false must execute request permission
	public boolean checkPermission(String Permission) {

		// Runtime checks apply only on Android M or later with a target SDK of at least M.
		// Otherwise, or when NoSuchMethodError is caught, the method returns true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.getApplicationContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
			try {

				if (ContextCompat.checkSelfPermission(activity, Permission) != PackageManager.PERMISSION_GRANTED) {
					requestPermission(Permission);
					return false;
				}
				if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

					requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
					return false;
				}
				return true;
			} catch (NoSuchMethodError noSuchMethodError) {
				noSuchMethodError.printStackTrace();

			}
		}
		return true;
	}


	public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != this.requestCode) {
			return false;
		}
		// If request is cancelled, the result arrays are empty.

		requesting = false;
		// Only the first result is read, which is the permission passed to requestPermission
		// because it comes first in the request. An empty result, as on cancel, gives false.
		return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

	}


	/**
	 * The dialog cannot be dismissed by back or an outside touch. Exit finishes the activity, and
	 * the positive button opens this app's details screen in system settings. The dialog texts are
	 * looked up by resource name.
	 */
	public void showDialog() {
		if (!requesting) {
			requesting = true;
			new AlertDialog.Builder(activity).setMessage(MResource.getStringId(activity, "superid_tips_cameraerrortips")).setCancelable(false).setNegativeButton(MResource.getStringId(activity, "superid_action_exit"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					requesting = false;
					activity.finish();
				}
			}).setPositiveButton(MResource.getStringId(activity, "superid_action_set"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					requesting = false;
					Uri packageURI = Uri.parse("package:" + activity.getPackageName());
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
					activity.startActivity(intent);
				}
			}).show();
		}
	}
}
