/*
 * Dialog that shows a styled text in the dialog_zxing_pasw layout. Callers set the text with
 * setInfo and then call updateUI.
 */
package com.ra.elinker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.util.Log;
import android.widget.TextView;

import com.ra.elinker.R;

public class ZxingPaswDialog extends Dialog {

	private TextView mPasw;
	private Spannable info;

	public ZxingPaswDialog(Context context) {
		this(context, 0);
	}

	public ZxingPaswDialog(Context context, int theme) {
		super(context, R.style.MyDialog);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_zxing_pasw);
		this.initDialog();
	}

	private void initDialog() {
		mPasw = (TextView) this.findViewById(R.id.dialog_zxing_pasw);
	}

	public void setInfo(Spannable info) {
		Log.d("TAg", "ZxingPaswDialog===="+info.toString());
		this.info = info;
	}

	public void updateUI() {
		// show() comes first because the first show runs onCreate, which binds mPasw; setting the
		// text before that would find mPasw unset.
		this.show();
		mPasw.setText(info);
	}
}
