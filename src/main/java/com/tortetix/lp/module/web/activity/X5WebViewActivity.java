/*
 * Shows a web page from the url extra in a WebView that WebViewUtils configures, with a progress
 * bar and a title taken from the title extra. The back icon and the hardware back key both go
 * through WebViewUtils.webCanGoBack, so page history and closing are handled in one place.
 * onDestroy releases the WebView.
 */
package com.tortetix.lp.module.web.activity;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.WebViewUtils;
import com.tortetix.lp.module.base.BaseActivity;

/**
 * 网页（统计分析、知识库文章等）：extra "title"、"url"，带加载进度条，返回键先回退网页
 */
public class X5WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    public int initLayout() {
        return R.layout.activity_x5_web_view;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtil.isEmptyConvert(getIntent().getStringExtra("title")));
        webView = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.iv_back).setOnClickListener(v -> WebViewUtils.webCanGoBack(this, webView));
        WebViewUtils.webSetting(this, webView, true);
        WebViewUtils.webShowProgressBar(progressBar, webView);
        webView.loadUrl(TextUtil.isEmptyConvert(getIntent().getStringExtra("url")));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Skips super for the back key, so the helper's result alone decides what happens.
            return WebViewUtils.webCanGoBack(this, webView);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super so the view is released while the activity is still alive.
        webView.destroy();
        super.onDestroy();
    }
}
