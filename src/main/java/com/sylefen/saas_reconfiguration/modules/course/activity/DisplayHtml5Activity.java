package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * A course's web page: loads the resUrl extra.
 */
public class DisplayHtml5Activity extends BaseActivity {

    @BindView(id = R.id.mWebView)
    public WebView webView;

    @Override
    public void initContentView() {
        setContentView(R.layout.h5_activity);
    }

    @Override
    public void initViews() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("resUrl"));
    }
}
