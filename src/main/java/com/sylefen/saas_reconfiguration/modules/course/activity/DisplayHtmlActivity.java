/*
 * Shows a web page under a title bar: the header is set up from the intent's title extra, and the
 * web view gets JavaScript on and loads the resUrl extra. Back in the title bar closes the screen.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.core.module.base.BaseActivity;
import app.common.core.view.TitleBar;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * A web page with a title bar: loads the resUrl extra under the title extra.
 */
public class DisplayHtmlActivity extends BaseActivity {

    @BindView(id = R.id.mHeader)
    public TitleBar header;
    @BindView(id = R.id.mWebView)
    public WebView webView;

    @Override
    public void initContentView() {
        setContentView(R.layout.display_html_activity);
    }

    @Override
    public void initViews() {
        header.init(getIntent().getStringExtra("title"), new TitleBar.TitleBarCallback() {
            @Override
            public void onBack() {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps links opening inside this WebView instead of passing
        // the URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("resUrl"));
    }
}
