/*
 * A phone-number registration form: country display, phone field, verification-code field, a
 * send-code button and a register button. Two text watchers re-evaluate both buttons on every edit
 * and report register availability to an optional BtnEnableListener, while the host drives the
 * rest through public calls. It picks an entry mode (noPhoneShow or hasPhoneShow), steps the
 * send-code button through requestCode, timeMoreThan0 and timeLessThan0, and locks or unlocks
 * input around a submit. The watchers share state through mTvREdPhonetexting, mCodeTexting and
 * sIsPhoneNull. initIdentifyCode registers an SMS content observer only when READ_SMS is granted,
 * and unregistContent removes it.
 */
package com.fendetia.facesdk.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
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

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.BtnEnableListener;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.viewmodel.GetCountryData;
import com.fendetia.facesdk.viewmodel.SmsContent;

public class PopRegistView extends RelativeLayout {

	private Context mContext;
	
	/**
	 * Stays null until initIdentifyCode registers it, so the SMS timer methods and unregistContent
	 * do nothing before then or without READ_SMS permission.
	 */
	private SmsContent smsObserver;

	private TextView countryTitleText;
	private TextView countryNameText;
	private TextView countryCodeText;
	private EditText phoneEdit;
	private TextView phoneHintText;
	protected Button mBtnRbClear;
	private EditText codeEdit;
	protected Button mBtnRegist;
	protected Button mBtnIdentifyCode;

	/**
	 * Each watcher stores its field's latest text here so the other field's watcher can judge the
	 * phone/code pair together.
	 */
	public String mTvREdPhonetexting = "";
	public String mCodeTexting = "";
	private Handler mHandler = new Handler();
    /**
     * -100 marks "no previous length yet", so the first edit is never counted as a deletion:
     * typing the first digit sees -100, skips counting and records 1.
     */
    private int lastPhoneLength = -100;
    private int lastCodeLength = -100;
	
	public PopRegistView(Context context) {
		this(context, null);
	}

	public PopRegistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Attaching to this layout makes the inflated views its children, which the findViewById
		// calls below rely on; resource ids are resolved by name at runtime.
		LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "superid_pop_faceregist"), this, true);

		countryTitleText = (TextView) findViewById(MResource.getIdByName(context, "id", "rcountrytitle"));
		countryNameText = (TextView) findViewById(MResource.getIdByName(context, "id", "rcountry"));
		countryCodeText = (TextView) findViewById(MResource.getIdByName(context, "id", "rcountrycode"));
		phoneEdit = (EditText) findViewById(MResource.getIdByName(context, "id", "ed_rbphone"));
		phoneHintText = (TextView) findViewById(MResource.getIdByName(context, "id", "t_rphone"));
		mBtnRbClear = (Button) findViewById(MResource.getIdByName(context, "id", "edit_rbclear"));
		codeEdit = (EditText) findViewById(MResource.getIdByName(context, "id", "ed_code"));
		mBtnRegist = (Button) findViewById(MResource.getIdByName(context, "id", "btn_rreg"));
		mBtnIdentifyCode = (Button) findViewById(MResource.getIdByName(context, "id", "btn_code"));
		bindInputListeners();
	}

	private void bindInputListeners() {

		phoneEdit.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {

				// Deletion counting happens only while the displayed country code is "+86", and
				// lastPhoneLength is only updated inside this branch.
				if (countryCodeText.getText().equals("+86")) {
					// A shrinking length counts as a backspace; landing on exactly 10 characters
					// (for example 11 → 10) also bumps the second counter.
					if (lastPhoneLength != -100 && lastPhoneLength > s.length()) {
						ExperientialAnalytics.getAnalyticsInstance(mContext).addRegistPhoneBack(1);
						if (s.length() == 10) {
							//退格，删除
							ExperientialAnalytics.getAnalyticsInstance(mContext).addRegistPhoneBack11(1);
						}
					}
					lastPhoneLength =  s.length();
				}

				if (s.length() == 0) {
					mBtnRbClear.setVisibility(View.GONE);
				} else {
					mBtnRbClear.setVisibility(View.VISIBLE);
				}

				mTvREdPhonetexting = s.toString();

				// Three outcomes: a valid phone with a 4-character code enables both buttons; an
				// invalid phone disables both and returns; a valid phone with, say, code "12"
				// leaves the register button as it was and only enables send-code below.
				if (SuperIDUtils.isMobileNO(String.valueOf(s), SuperIDUtils.appActionRight(mContext, "internationalSMS")) && mCodeTexting.length() == 4) {// 手机号有效且填满4位验证码
					mBtnRegist.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "s_color_custombg")));
					mBtnRegist.setClickable(true);
					if (listener != null) {
						listener.onClickableListener(true);
					}

				} else if (!SuperIDUtils.isMobileNO(String.valueOf(s), SuperIDUtils.appActionRight(mContext, "internationalSMS"))) {// 手机号无效
					mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
							MResource.getIdByName(mContext, "drawable", "superid_common_confirm_btn_normal_disable")));

					mBtnIdentifyCode.setEnabled(false);

					mBtnRegist.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "s_color_font_hightlight_disable")));
					mBtnRegist.setClickable(false);

					if (listener != null) {
						listener.onClickableListener(false);
					}

					return;
				}

				// Reached only when the phone is valid.
				mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "superid_button_faceselector")));
				mBtnIdentifyCode.setEnabled(true);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});

		codeEdit.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
                // Same sentinel scheme as the phone field; dropping to 3 characters records a
                // backspace out of a full 4-character code.
                if (lastCodeLength!=-100 && lastCodeLength > s.length()){
                    ExperientialAnalytics.getAnalyticsInstance(mContext).addCodeBack(1);
                    if (s.length()==3){
                        ExperientialAnalytics.getAnalyticsInstance(mContext).addCodeBack4(1);
                    }
                }
                lastCodeLength = s.length();

				mCodeTexting = s.toString();

				boolean canRegist = false;

				// With sIsPhoneNull false the phone is not checked here; with it true, the phone
				// field is validated first and then the text last mirrored by the phone watcher.
				if (!sIsPhoneNull || SuperIDUtils.isMobileNO(phoneEdit.getText().toString(), SuperIDUtils.appActionRight(mContext, "internationalSMS"))) {
					canRegist = true;
				} else {
					canRegist = SuperIDUtils.isMobileNO(mTvREdPhonetexting, SuperIDUtils.appActionRight(mContext, "internationalSMS"));
				}

				// Register becomes clickable only at exactly 4 code characters; every other length
				// disables it and notifies the listener.
				if (s.length() == 4 && canRegist) {
					mBtnRegist.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "s_color_custombg")));
					mBtnRegist.setClickable(true);
					if (listener != null) {
						listener.onClickableListener(true);
					}
				} else {
					mBtnRegist.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "s_color_font_hightlight_disable")));
					mBtnRegist.setClickable(false);
					if (listener != null) {
						listener.onClickableListener(false);
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});

		codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Keyboard "Done" submits through the listener only when register is clickable and
				// a listener exists; returning true consumes the action, otherwise false leaves
				// default IME handling in place.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (mBtnRegist.isClickable()) {
						if (listener != null) {
							listener.onClickActionDone(1, mBtnRegist);
							return true;
						}
					}
				}
				return false;
			}
		});
	}

	/**
	 * Both entry modes end with this, so register starts disabled until a watcher re-enables it.
	 */
	private void disableRegistButton() {
		mBtnRegist.setClickable(false);
		mBtnRegist.setTextColor(getResources().getColor(MResource.getIdByName(mContext, "color", "s_color_font_hightlight_disable")));
		if (listener != null) {
			listener.onClickableListener(false);
		}
	}

	/**
	 * Disables send-code and moves focus to the code field.
	 */
	public void btnRecodeShow() {
		mBtnIdentifyCode.setEnabled(false);
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "superid_common_confirm_btn_normal_disable")));

		codeEdit.setFocusable(true);
		codeEdit.requestFocus();
	}

	/**
	 * Locks register and code entry, hides the keyboard and tells the listener; missUserFace and
	 * phoneCodeError undo this.
	 */
	public void btnRegShow() {
		mBtnRegist.setEnabled(false);
		codeEdit.setEnabled(false);
		SuperIDUtils.showKeyBoard(false, codeEdit, mContext);

		if (listener != null)
			listener.setEnable(false);
	}

	public void countryCodeSetText(String countryName, String countryCode) {
		countryNameText.setText(countryName);
		// The "+" prefix matters because the phone watcher and noPhoneShow compare this text with
		// "+86".
		countryCodeText.setText("+" + countryCode);
	}

	public String edCode() {
		return codeEdit.getText().toString();
	}

	public void edphoneSetText(String edrbPhone) {
		phoneEdit.setText(edrbPhone);
	}

	/**
	 * Known-phone mode: country and phone entry are hidden and the number is shown read-only as
	 * "+" followed by parts [0] and [1] of resolveStringPhone; focus and keyboard go to the code
	 * field.
	 */
	public void hasPhoneShow(String phoneText) {
		countryTitleText.setVisibility(View.GONE);
		countryNameText.setVisibility(View.GONE);
		countryCodeText.setVisibility(View.GONE);

		phoneHintText.setVisibility(View.VISIBLE);
		phoneEdit.setVisibility(View.GONE);
		phoneHintText.setText("+" + SuperIDUtils.resolveStringPhone(phoneText)[0] + SuperIDUtils.resolveStringPhone(phoneText)[1]);
		codeEdit.setFocusable(true);
		codeEdit.setFocusableInTouchMode(true);
		codeEdit.requestFocus();
		mBtnRbClear.setVisibility(View.GONE);
		SuperIDUtils.showKeyBoard(true, codeEdit, mContext);

		disableRegistButton();
	}

	public void hideRbedKeyBoard() {
		SuperIDUtils.showKeyBoard(false, phoneEdit, mContext);
	}

	public void identifyCodeSetUnable() {
		mBtnIdentifyCode.setEnabled(false);
	}

	public void initIdentifyCode(Activity activity) {
		mBtnIdentifyCode.setEnabled(true);
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "superid_button_faceselector")));
		mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string", "superid_action_sendcode"));

		if (SuperIDUtils.isPermission(mContext, Manifest.permission.READ_SMS)) {
			smsObserver = new SmsContent(activity, mHandler, codeEdit);
			activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
		}

	}

	/**
	 * Clearing the code fires the code watcher, which disables register; setting the phone fires
	 * the phone watcher. rederPhone must be non-null because its length positions the caret at the
	 * end.
	 */
	public void missUserFace(String rederPhone) {
		codeEdit.setText("");
		phoneEdit.setText(rederPhone);
		phoneEdit.setSelection(rederPhone.length());

		mBtnRegist.setEnabled(true);
		codeEdit.setEnabled(true);
		if (listener != null)
			listener.setEnable(true);
	}

	/**
	 * Without the internationalSMS right the country is fixed to +86 with its labels hidden.
	 * Otherwise the MCC lookup supplies the name from index [1] and the dial code from index [3],
	 * falling back to China/+86 when the lookup returns null.
	 */
	public void noPhoneShow() {
		if (!SuperIDUtils.appActionRight(mContext, "internationalSMS")) {
			countryNameText.setVisibility(View.GONE);
			countryTitleText.setVisibility(View.GONE);
			countryCodeText.setText("+86");
		} else {
			countryTitleText.setVisibility(View.VISIBLE);
			countryNameText.setVisibility(View.VISIBLE);
			countryCodeText.setVisibility(View.VISIBLE);

			if (GetCountryData.getCountryByMCC(mContext, SuperIDUtils.getMCC(mContext)) != null) {
				countryNameText.setText(GetCountryData.getCountryByMCC(mContext, SuperIDUtils.getMCC(mContext))[1]);
				countryCodeText.setText("+" + GetCountryData.getCountryByMCC(mContext, SuperIDUtils.getMCC(mContext))[3]);
			} else {
				countryNameText.setText(MResource.getIdByName(mContext, "string", "superid_china"));
				countryCodeText.setText("+86");
			}
		}

		// Only for +86 is the phone prefilled from getPhoneFromSMS; this setText fires the phone
		// watcher, and a non-empty result is counted in analytics.
		if (countryCodeText.getText().equals("+86")) {
			phoneEdit.setText(SuperIDUtils.getPhoneFromSMS(mContext));

			if (!SuperIDUtils.getPhoneFromSMS(mContext).equals("")) {
				ExperientialAnalytics.getAnalyticsInstance(mContext).addIsPhoneFromSim(1);
			}
		}

		phoneHintText.setVisibility(View.GONE);
		phoneEdit.setVisibility(View.VISIBLE);

		// When nothing was prefilled, send-code stays disabled until the user types.
		if (phoneEdit.getText().length() == 0) {
			mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "superid_common_confirm_btn_normal_disable")));
			mBtnIdentifyCode.setEnabled(false);
		}

		phoneEdit.setFocusable(true);
		phoneEdit.setFocusableInTouchMode(true);
		phoneEdit.requestFocus();
		SuperIDUtils.showKeyBoard(true, phoneEdit, mContext);

		// Runs after the prefill has fired the phone watcher, so register starts disabled even if
		// the watcher enabled it.
		disableRegistButton();
	}

	/**
	 * After a rejected code, unlocks input and clears the code, which makes the code watcher
	 * disable register (length 0 is not 4).
	 */
	public void phoneCodeError() {
		mBtnRegist.setEnabled(true);
		codeEdit.setEnabled(true);
		codeEdit.setText("");
		if (listener != null)
			listener.setEnable(true);
	}

	/**
	 * Visibility queries let the host tell which entry mode is showing.
	 */
	public boolean rbedphoneVisible() {
		return phoneEdit.getVisibility() == View.VISIBLE;
	}

	public boolean rcountrycodeVisible() {

		return countryCodeText.getVisibility() == View.VISIBLE;
	}

	/**
	 * "Sending" state: send-code is disabled with its in-progress label.
	 */
	public void requestCode() {
		mBtnIdentifyCode.setEnabled(false);
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "superid_common_confirm_btn_normal_disable")));
		mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string", "superid_action_sendcodeing"));
	}

	/**
	 * May stay null; every use checks it first.
	 */
	BtnEnableListener listener;

	public void setListener(BtnEnableListener listener) {
		this.listener = listener;
	}

	/**
	 * Forwarded only while an observer exists and READ_SMS is still granted.
	 */
	public void setSMSBtnStarTime() {
		if(smsObserver != null && SuperIDUtils.isPermission(mContext, Manifest.permission.READ_SMS)){
			smsObserver.setSMSBtnStarTime();
		}
	}

	public void setSMSNetStarTime() {
		if(smsObserver != null && SuperIDUtils.isPermission(mContext, Manifest.permission.READ_SMS)){
			smsObserver.setSMSNetStarTime();
		}
	}

	/**
	 * Defaults to false, which makes the code watcher skip phone validation.
	 */
	boolean sIsPhoneNull;

	public void setsIsPhoneNull(boolean b) {
		sIsPhoneNull = b;

	}

	public String subPhone() {

		// Passes the displayed code including its "+" together with the raw phone text.
		return SuperIDUtils.subStringPhone(countryCodeText.getText().toString(), phoneEdit.getText().toString());
	}

	/**
	 * Countdown finished: send-code is re-enabled with the resend label.
	 */
	public void timeLessThan0() {
		mBtnIdentifyCode.setEnabled(true);
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "superid_button_faceselector")));
		mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string", "superid_aciton_resend"));
	}

	/**
	 * Only restyles and relabels, for example 42 gives "<sent text> (42)s"; the enabled state set
	 * by earlier calls such as requestCode is left unchanged.
	 */
	public void timeMoreThan0(int time60) {
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(mContext, "drawable", "superid_common_confirm_btn_normal_unclickable")));
		mBtnIdentifyCode.setText(mContext.getString(MResource.getIdByName(mContext, "string", "superid_action_codesend")) + " (" + time60 + ")" + "s");
	}

	public void unregistContent() {
		// Removes the observer through mContext's resolver, and only when one was registered and
		// the permission check still passes.
		if(smsObserver != null && SuperIDUtils.isPermission(mContext, Manifest.permission.READ_SMS)){
			mContext.getContentResolver().unregisterContentObserver(smsObserver);
		}
	}
}
