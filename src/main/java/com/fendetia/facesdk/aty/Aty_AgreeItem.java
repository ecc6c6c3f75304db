package com.fendetia.facesdk.aty;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;

import java.util.Locale;

/**
 * 服务条款: shows the service agreement page in the user's language (simplified Chinese,
 * traditional Chinese, else English).
 */
public class Aty_AgreeItem extends BaseActivity {

	private WebView webView;

	public void btnBack(View v) {
		finish();
	}

	@Override
	protected int getContentLayoutId() {
		return MResource.getLayoutId(this, "superid_activity_agreeitem");
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		((TextView) findViewById("bar_title")).setText(MResource.getStringId(this, "superid_title_agreeitem"));
		webView = (WebView) findViewById("webview");
		webView.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void initActions() {
		webView.loadUrl(agreementUrl(Locale.getDefault()));
	}

	static String agreementUrl(Locale locale) {
		if (!locale.getLanguage().equals("zh")) {
			return SDKConfig.SUPERID_AGREEITEMENURL;
		}
		String country = locale.getCountry();
		return country.equals("TW") || country.equals("HK") || country.equals("MO")
				? SDKConfig.SUPERID_AGREEITEMTWURL : SDKConfig.SUPERID_AGREEITEMURL;
	}
}
