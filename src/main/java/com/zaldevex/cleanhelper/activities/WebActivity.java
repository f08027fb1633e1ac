/*
 * Shows a web page in a WebView, with the URL and title passed as intent extras and defaults used
 * when either is empty. loadPage configures the WebView to keep link navigation inside itself, fit
 * wide pages, allow pinch zoom and prefer cached content, then starts the load. The back button
 * forwards to BaseActivity's click handling.
 */
package com.zaldevex.cleanhelper.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldevex.cleanhelper.R;
import com.zaldevex.cleanhelper.base.BaseActivity;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webView) WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        String contentUrl = getIntent().getStringExtra("weburl");
        String webTitle = getIntent().getStringExtra("webTitle");

        // TextUtils.isEmpty treats both null and an empty string as missing.
        if(TextUtils.isEmpty(webTitle)){
            setTitleText("服务指南");
        }else{
            setTitleText(webTitle);
        }

        if (TextUtils.isEmpty(contentUrl)) contentUrl = "http://www.rentalhome.example";
        loadPage(contentUrl);
    }

    public void loadPage(String url){
        // Loading the URL in the same view and returning true keeps clicked links inside this
        // WebView instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Scale 1, together with the wide viewport and overview mode, makes the page start zoomed
        // out to fit its width.
        webView.setInitialScale(1);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);// 能够支持js交互
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(true); // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置出现缩放工具
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);

        // 优先使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // The cache mode set above uses a cached copy whenever one exists, even an expired one,
        // and goes to the network only otherwise.
        webView.loadUrl(url);
    }

    /**
     * Handles the back view bound by the generated binding; VdsAgent sees the click first, then
     * BaseActivity handles it.
     */
    @Override
    @OnClick({R.id.common_back})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
    }

}
