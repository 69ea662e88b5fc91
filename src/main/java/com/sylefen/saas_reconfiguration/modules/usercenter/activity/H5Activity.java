package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * A web page: loads the url extra.
 */
public class H5Activity extends BaseActivity {

    /** Opens the page; the callers' flag goes in the "flag" extra. */
    public static void launch(Context context, String url, boolean flag) {
        context.startActivity(new Intent(context, H5Activity.class).putExtra("url", url).putExtra("flag", flag));
    }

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
        webView.loadUrl(url());
    }

    /** The page to load: the url extra. */
    public String url() {
        return getIntent().getStringExtra("url");
    }
}
