package com.sylefen.saas_reconfiguration.function.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.core.module.base.BaseActivity;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

/**
 * A web page: loads its url extra under its title.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(id = R.id.mWebView)
    public WebView webView;

    public static void open(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /** A live shown as a web page (a third-party live), under its name. */
    public static void openLive(Context context, String url, String name, long liveId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", name);
        intent.putExtra("liveId", liveId);
        context.startActivity(intent);
    }

    /** The two flags the callers pass say how the page shows its title bar and share entry. */
    public static void openPage(Activity activity, String url, String title, boolean showTitle, boolean showShare) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("showShare", showShare);
        activity.startActivity(intent);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.h5_activity);
    }

    @Override
    public void initViews() {
        setTitle(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
