package com.ra.elinker;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ra.common.Configs;

import java.net.URLEncoder;

/**
 * 商家详情: a store of the shop, shown from the shop's web pages (like the order list), with the
 * searched words when it was found by a search.
 */
public class NewShangQuanActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shangquan);
        WebView web = (WebView) findViewById(R.id.web_store);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient());
        String search = getIntent().getStringExtra("searchInfo");
        try {
            web.loadUrl("http://" + Configs.SHOP_HOST + ":7072/#/shop/" + getIntent().getStringExtra("shopId")
                    + (search == null ? "" : "?search=" + URLEncoder.encode(search, "UTF-8")));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        findViewById(R.id.regis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
