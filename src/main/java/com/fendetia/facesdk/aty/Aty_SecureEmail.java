/*
 * Shows and edits the user's secure email. The intent's type picks the start: "notsetemail" shows
 * the entry form at once, while any other value hides the form and asks SecureEMailPresenter to
 * check the stored email. The presenter answers through the SecureEmailView methods such as
 * showHasSetView or setLlSercureVisibility. Submitting a valid address sends it through the
 * presenter; on success the same save button turns into a close button, and a "not received" link
 * lets the user enter the address again. The request token read from the cache in initData is
 * passed to both presenter calls.
 */
package com.fendetia.facesdk.aty;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.mvpview.SecureEmailView;
import com.fendetia.facesdk.presenter.SecureEMailPresenter;
import com.fendetia.facesdk.view.LoadingView;

/**
 * 安全邮箱界面
 */

public class Aty_SecureEmail extends BaseActivity implements SecureEmailView {
    private LoadingView mLoadingView;
    private TextView tipsView;
    private TextView secureEmailTextView;
    private TextView notReceiveEmailView;
    private TextView mTvBarTitle;

    private EditText secureEmailEditText;
    private Button clearEmailButton;
    private Button saveMailButton;
    private Button saveButton;

    private LinearLayout secureLayout;

    private String type;
    private String requestToken;

    SecureEMailPresenter secureEMailPresenter;

    public void btnEmailEdClear(View v) {
        // Clearing the text fires afterTextChanged, which hides this clear button and disables the
        // save button.
        secureEmailEditText.setText("");
    }

    public void btnBack(View v) {
        mEAnalytics.addEvent("000");
        finish();
    }

    // 关闭按钮
    public void btnSave(View v) {
        mEAnalytics.addEvent("014");
        finish();
    }

    public void btnNotReceivEmail(View v) {
        mEAnalytics.addEvent("015");
        // 让用户重新输入邮箱
        showNotSetView();
        secureEmailEditText.setVisibility(View.VISIBLE);
        saveMailButton.setText(MResource.getIdByName(getApplication(), "string", "superid_aciton_resubmit"));
    }

    // 保存邮箱按钮
    public void btnSaveMail(View v) {
        // Disabled at once so repeated taps cannot send twice; it is enabled again below for an
        // invalid address, or by sendSecureEmailSuccess.
        saveMailButton.setEnabled(false);

        // 邮件已发送，按钮用于关闭界面
        if (notReceiveEmailView.getVisibility() == View.VISIBLE) {
            mEAnalytics.addEvent("014");
            finish();

        } else {

            // Compares the visible label with the resubmit string, set by btnNotReceivEmail, to
            // tell a resubmission from a first submission for analytics.
            if (saveMailButton.getText().equals(getText(MResource.getIdByName(getApplication(), "string", "superid_aciton_resubmit")))) {
                mEAnalytics.addEvent("016");
            } else {
                mEAnalytics.addEvent("013");

            }
            String email = secureEmailEditText.getText().toString();
            // Validated again at submit time; only a valid address shows the loading view and goes
            // to the presenter with the cached request token.
            if (SuperIDUtils.isEmail(email)) {
                mLoadingView.showLoading("");
                secureEMailPresenter.sendSecureEmail(email, requestToken);

            } else {
                // 提示用户输入的不是正确的邮箱格式
                saveMailButton.setEnabled(true);//如果邮箱不对，重新打开提交按钮
                Toast.makeText(
                        this,
                        MResource.getIdByName(getApplication(), "string", "superid_tips_secureemailfail"),
                        Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected int getContentLayoutId() {
        return MResource.getLayoutId(this, "superid_activity_secureemail");
    }

    @Override
    protected void initData() {
        // A missing type defaults to the empty string, which initActions handles like any value
        // other than "notsetemail".
        type = getIntent().getExtras().getString("type", "");
        requestToken = Cache.getCached(mContext, "request_token");
    }

    @Override
    protected void initView() {
        mLoadingView = (LoadingView) findViewById("wiget_loading");

        secureLayout = (LinearLayout) findViewById("ll_sercure");
        tipsView = (TextView) findViewById("tips_sercure");
        secureEmailTextView = (TextView) findViewById("tv_secureemail");
        notReceiveEmailView = (TextView) findViewById("tv_notreceivemail");

        secureEmailEditText = (EditText) findViewById("ed_secureemail");
        clearEmailButton = (Button) findViewById("edit_emailclear");
        saveMailButton = (Button) findViewById("btn_savemail");
        saveButton = (Button) findViewById("btn_save");
        mTvBarTitle = (TextView) findViewById("bar_title");

        // The separate save button starts hidden, already carrying the close label.
        saveButton.setVisibility(View.GONE);
        saveButton.setText(MResource.getStringId(this, "superid_aciton_close"));
        mTvBarTitle.setText(MResource.getStringId(this, "superid_title_secureemail"));

        secureEMailPresenter = new SecureEMailPresenter(this, this);

    }

    @Override
    protected void initActions() {

        if (type.equals("notsetemail")) {
            showNotSetView();

        } else {
            // The form stays hidden while the presenter checks for an existing email;
            // setLlSercureVisibility can show it again.
            secureLayout.setVisibility(View.GONE);
            mLoadingView.showLoading("");
            secureEMailPresenter.checkSecureEmail(requestToken);
        }

        // Registered after the first view is chosen, so it reacts only to later edits, including
        // setSecureEMailText, since setText also fires the watcher.
        secureEmailEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    clearEmailButton.setVisibility(View.GONE);
                } else {
                    clearEmailButton.setVisibility(View.VISIBLE);
                }
                // 输入为有效邮箱时启用保存按钮
                if (s.length() > 0 && SuperIDUtils.isEmail(s.toString())) {

                    // An empty field fails the length test before isEmail is called; each branch
                    // also swaps the background drawable to match the enabled state.
                    saveMailButton.setClickable(true);
                    saveMailButton.setEnabled(true);
                    saveMailButton.setBackgroundDrawable(getResources().getDrawable(
                            MResource.getIdByName(mContext, "drawable", "superid_button_faceselector")));

                } else {
                    saveMailButton.setClickable(false);
                    saveMailButton.setEnabled(false);
                    saveMailButton
                            .setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(mContext, "drawable",
                                    "superid_common_confirm_btn_normal_unclickable")));
                }
            }
        });

    }

    /**
     * 未设置过邮箱时显示的view
     */
    @Override
    public void showNotSetView() {
        // Leaves the edit field's visibility unchanged; btnNotReceivEmail shows it separately.
        secureEmailTextView.setVisibility(View.GONE);
        notReceiveEmailView.setVisibility(View.GONE);
        // 显示提示
        tipsView.setText(MResource.getIdByName(getApplication(), "string", "superid_tips_secureemailtexta"));

    }

    @Override
    public void showLoading(String msg) {
        mLoadingView.showLoading(msg);
    }

    /**
     * @param error 是否加载失败
     */
    @Override
    public void hideLoading(boolean error) {
        mLoadingView.hideLoading(this, error);
    }

    @Override
    public void setLlSercureVisibility(int visibility) {
        secureLayout.setVisibility(visibility);
    }

    @Override
    public void showHasSetView(String email) {
        // With the input, clear, save and not-received views hidden, only the stored address and
        // the tips text remain.
        secureEmailEditText.setVisibility(View.GONE);
        clearEmailButton.setVisibility(View.GONE);
        notReceiveEmailView.setVisibility(View.GONE);
        saveMailButton.setVisibility(View.GONE);

        secureEmailTextView.setVisibility(View.VISIBLE);
        secureEmailTextView.setText(email);
        tipsView.setText(MResource.getIdByName(getApplication(), "string", "superid_tips_secureemailtextc"));

    }

    @Override
    public void setSecureEMailText(String email) {
        secureEmailEditText.setText(email);
    }

    @Override
    public void sendSecureEmailSuccess(String email) {
        mLoadingView.hideLoading(this, false);
        // 发送邮件成功后隐藏输入框和清除按钮
        saveMailButton.setEnabled(true);

        secureEmailEditText.setVisibility(View.GONE);
        clearEmailButton.setVisibility(View.GONE);

        secureEmailTextView.setVisibility(View.VISIBLE);

        secureEmailTextView.setText(email);
        tipsView.setText(MResource.getStringId(getApplication(), "superid_tips_secureemailtextb"));
        saveMailButton.setText(MResource.getStringId(getApplication(), "superid_aciton_closeview"));

        notReceiveEmailView.setVisibility(View.VISIBLE);
    }

}
