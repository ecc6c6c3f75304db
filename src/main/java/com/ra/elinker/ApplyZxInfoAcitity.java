/*
 * Shows the activity_apply_zx_info layout only; it reads no intent extras and sets no listeners.
 */
package com.ra.elinker;

import android.os.Bundle;

public class ApplyZxInfoAcitity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_zx_info);
	}
	

}
