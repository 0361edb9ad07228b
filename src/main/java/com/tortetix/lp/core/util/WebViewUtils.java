/*
 * Configures a WebView, handles back navigation, and drives a progress bar from page-load events.
 * The configuration covers JavaScript, DOM storage, mixed content, third-party cookies and a cache
 * mode chosen by network state. Both webSetting and webShowProgressBar call setWebViewClient, so
 * whichever runs last replaces the other's client. Calling webShowProgressBar after webSetting
 * therefore drops the client that blocks link navigation.
 */
package com.tortetix.lp.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tortetix.lp.core.view.WebViewSlowlyProgressBar;
import com.tortetix.lp.module.base.BaseActivity;

/**
 * 用于当前应用的WebView
 */

public class WebViewUtils {

    public static void webSetting(Context mContext, WebView webView, boolean isCache) {
        WebSettings webSettings = webView.getSettings();

        // 允许混合内容的兼容模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // 启用DOM存储和数据库
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 仅在可调试构建中允许调试网页内容
        WebView.setWebContentsDebuggingEnabled((mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        //根据网络状态是否加载缓存
        if (checkNetWorkState(mContext)) {
            if (!isCache) {
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // Returning true for every URL stops link clicks inside the page from navigating this
        // WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回true 拦截所有链接跳转
                return true;
            }

        });
    }

    /**
     * 返回上一个界面或者关闭当前界面的操作
     */
    public static boolean webCanGoBack(BaseActivity baseActivity, WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            baseActivity.finishAty();
        }
        // Always returns true, so a caller can report the back press as handled in both branches.
        return true;
    }

    /**
     * Static, so a call for a second WebView replaces the bar that the first view's callbacks use.
     */
    private static WebViewSlowlyProgressBar slowlyProgressBar;

    /**
     * 添加进度加载条
     */
    public static void webShowProgressBar(final ProgressBar progressBar, WebView webView) {
        slowlyProgressBar = new WebViewSlowlyProgressBar(progressBar);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (slowlyProgressBar != null) {
                    slowlyProgressBar.onProgressStart();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (slowlyProgressBar != null) {
                    slowlyProgressBar.onProgressChange(newProgress);
                    // At 100 the bar is destroyed and the field cleared, so later progress events
                    // do nothing until webShowProgressBar is called again.
                    if (newProgress == 100) {
                        slowlyProgressBar.destroy();
                        slowlyProgressBar = null;
                    }
                }
            }
        });

    }

    /**
     * 判断网络
     */
    private static boolean checkNetWorkState(Context mContext) {
        // The result is exactly what NetUtils.isNetworkAvailable returns.
        boolean flag = false;

        boolean isNetworkAvailable = NetUtils.isNetworkAvailable(mContext);
        if (isNetworkAvailable){
            flag = true;
        }else {
            flag = false;
        }
        return flag;
    }


}
