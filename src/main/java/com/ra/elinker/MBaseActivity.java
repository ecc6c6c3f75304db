/*
 * Base activity whose helpers start an activity by class from a given context and show short
 * toasts. showToast posts through runOnUiThread so background threads can call it, while
 * DisplayToast shows at once.
 */
package com.ra.elinker;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MBaseActivity extends BaseActivity{

	@Override
	protected void setClass(Context ctx, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(ctx, cls);
		MBaseActivity.this.startActivity(intent);
	}

	@Override
		public void showToast(final String msg) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT)
							.show();
				}
			});
		}
	@Override
	public void DisplayToast(String str) {
		Toast.makeText(MBaseActivity.this, str, Toast.LENGTH_SHORT).show();
	}
	
}
