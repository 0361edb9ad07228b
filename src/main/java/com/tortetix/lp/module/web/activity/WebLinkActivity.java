/*
 * Shows a web page in a WebView, taking its URL and heading from the launching Intent's "url" and
 * "title" extras, with JavaScript and DOM storage on and caching off. Every link the page follows
 * loads in the same WebView. The back arrow and the hardware Back key both step back through the
 * WebView history and close the screen only when there is no history left. When the title is
 * exactly 文件签署, a 扫码签署 button is shown that opens a dialog built from the same URL.
 */
package com.tortetix.lp.module.web.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.WebViewUtils;
import com.tortetix.lp.core.view.dialog.DisPlayPayCodeDialog;
import com.tortetix.lp.module.base.BaseActivity;

public class WebLinkActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private TextView tvTitle;
    /**
     * Callers put the page address and heading into the Intent under these two keys.
     */
    public static String URL = "url";
    public static String TITLE = "title";
    /**
     * Raw URL extra as received, kept so the dialog gets the same link the page was loaded from.
     */
    private String linkUrl;
    private TextView tvStart;

    @Override
    public int initLayout() {
        return R.layout.activity_web_link;
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvStart = (TextView) findViewById(R.id.tv_start);
        webView = (WebView) findViewById(R.id.webView);

        tvStart.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        String title = getIntent().getStringExtra(TITLE);
        linkUrl = getIntent().getStringExtra(URL);
        // The literal is compared against the extra, so a missing (null) title simply hides the
        // button instead of throwing.
        if (!"文件签署".equals(title)) {
            tvStart.setVisibility(View.GONE);
        }
        // The label is set even when the button is hidden, so it is ready if the visibility
        // changes.
        tvStart.setText("扫码签署");
        WebSettings webSettings = webView.getSettings();
        // 启用支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        // 关闭webview中缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Together with SINGLE_COLUMN, this zooms the page out so it fits the screen width.
        webSettings.setLoadWithOverviewMode(true);

        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 启用webstorage数据存储
        webSettings.setDomStorageEnabled(true);
        // 启用数据库存储
        webSettings.setDatabaseEnabled(true);
        // 设置UTF-8
        webSettings.setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView rather than handing it to another app.
                webView.loadUrl(url);
                return true;
            }
        });

        // The title extra is read from the Intent again rather than reusing the local variable
        // above.
        tvTitle.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra(TITLE)));
        L.d(TextUtil.isEmptyConvert(getIntent().getStringExtra(URL)));
        webView.loadUrl(TextUtil.isEmptyConvert(getIntent().getStringExtra(URL)));
    }

    /**
     * Pages loaded after this call can reach JsInterface from script as AndroidWebView, for
     * example AndroidWebView.showInfoFromJs("x").
     */
    public void initWebView() {
        WebViewUtils.webSetting(this, webView, true);
        // 添加一个对象给JavaScript脚本调用，JS通过AndroidWebView访问
        webView.addJavascriptInterface(new JsInterface(WebLinkActivity.this), "AndroidWebView");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start://按钮出发的事件内容
                // The dialog receives linkUrl unchanged, and its item-click callback does nothing.
                new DisPlayPayCodeDialog.Builder(mContext)
                        .setText("扫码签署")
                        .setUrls(linkUrl)
                        .setOnItemClickListener(new DisPlayPayCodeDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick() {
                            }
                        })
                        .create(0)
                        .show();
                break;
            default:
                break;
        }
    }


    // 定义JavaScript类（交互逻辑写在类里面）
    private class JsInterface {

        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * 提供一个不带参数的方法
         */
        @JavascriptInterface
        public void showInfoFromJs() {
        }


        /**
         * 提供一个有参数的方法
         */
        @JavascriptInterface
        public void showInfoFromJs(String name) {
            // The string passed in from page script is only logged.
            L.d(name);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // This is the same history-or-finish rule used by the iv_back arrow.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            // Back is always reported as consumed; any other key returns false.
            return true;
        }
        return false;
    }
}
