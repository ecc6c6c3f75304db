package com.fendetia.facesdk.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.BtnEnableListener;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.viewmodel.GetCountryData;

/**
 * Sign-in form view: country, country code and phone number. The login button is clickable only
 * while the number is valid, and each change is reported to the BtnEnableListener.
 */
public class PopLoginView extends RelativeLayout {

	private Context mContext;

	private TextView countryNameText;
	private TextView countryCodeText;
	private EditText phoneEdit;
	protected Button mBtnClear;
	protected Button mBtnLogin;

	BtnEnableListener listener;

	public PopLoginView(Context context) {
		this(context, null);
	}

	public PopLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "superid_pop_facelogin"), this, true);

		countryNameText = (TextView) findViewById(MResource.getIdByName(context, "id", "lcountry"));
		countryCodeText = (TextView) findViewById(MResource.getIdByName(context, "id", "lcountrycode"));
		phoneEdit = (EditText) findViewById(MResource.getIdByName(context, "id", "ed_lphone"));
		mBtnClear = (Button) findViewById(MResource.getIdByName(context, "id", "edit_lclear"));
		mBtnLogin = (Button) findViewById(MResource.getIdByName(context, "id", "btn_llogin"));

		phoneEdit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				mBtnClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
				setLoginClickable(SuperIDUtils.isMobileNO(s.toString(),
						SuperIDUtils.appActionRight(mContext, "internationalSMS")));
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE && mBtnLogin.isClickable() && listener != null) {
					listener.onClickActionDone(0, mBtnLogin);
					return true;
				}
				return false;
			}
		});
	}

	private void setLoginClickable(boolean clickable) {
		mBtnLogin.setClickable(clickable);
		mBtnLogin.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color",
				clickable ? "s_color_custombg" : "s_color_font_hightlight_disable")));
		if (listener != null) {
			listener.onClickableListener(clickable);
		}
	}

	/**
	 * Without international SMS the code is fixed to "+86" and the country hidden; with it, the
	 * country of the SIM card is shown, China when it is unknown.
	 */
	public void countryCode() {
		if (!SuperIDUtils.appActionRight(mContext, "internationalSMS")) {
			countryNameText.setVisibility(View.GONE);
			countryCodeText.setText("+86");
		} else {
			countryNameText.setVisibility(View.VISIBLE);
			String[] country = GetCountryData.getCountryByMCC(mContext, SuperIDUtils.getMCC(mContext));
			if (country != null) {
				setCountryCode(country[1], country[3]);
			} else {
				countryNameText.setText(MResource.getIdByName(mContext, "string", "superid_china"));
				countryCodeText.setText("+86");
			}
		}
	}

	public void setCountryCode(String countryName, String countryCode) {
		countryNameText.setText(countryName);
		countryCodeText.setText("+" + countryCode);
	}

	public void edphoneSetText(String phone) {
		phoneEdit.setText(phone);
		phoneEdit.setSelection(phoneEdit.getText().length());
	}

	/** The number as the cloud takes it: a number outside +86 gets its country code in front. */
	public String formatPhone() {
		return SuperIDUtils.subStringPhone(countryCodeText.getText().toString(), phoneEdit.getText().toString());
	}

	/** Makes the form ready for a new number. */
	public void initShow() {
		wigetEnable();
		setLoginClickable(SuperIDUtils.isMobileNO(phoneEdit.getText().toString(),
				SuperIDUtils.appActionRight(mContext, "internationalSMS")));
	}

	/** Freezes the form while a sign-in is in flight. */
	public void wigetUnable() {
		phoneEdit.setEnabled(false);
		mBtnLogin.setEnabled(false);
		if (listener != null) {
			listener.setEnable(false);
		}
	}

	public void wigetEnable() {
		phoneEdit.setEnabled(true);
		mBtnLogin.setEnabled(true);
		if (listener != null) {
			listener.setEnable(true);
		}
	}

	public void showKeyBoard() {
		phoneEdit.setFocusable(true);
		phoneEdit.setFocusableInTouchMode(true);
		phoneEdit.requestFocus();
		SuperIDUtils.showKeyBoard(true, phoneEdit, mContext);
	}

	public void hideKeyBoard() {
		SuperIDUtils.showKeyBoard(false, phoneEdit, mContext);
	}

	public void setListener(BtnEnableListener listener) {
		this.listener = listener;
	}
}
