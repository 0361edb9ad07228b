/*
 * Hosts a WebView that loads the page named by the intent's "url" extra, with a title bar that
 * appears only when a "title" extra is given. The chrome client writes page titles into that bar,
 * swaps in an error text when a title looks like an error page, grants web permission requests
 * only from the loaded page's own scheme and host, and answers file-chooser requests with a
 * camera/album dialog. Picks come back through two activity-result launchers into dealFile, which
 * turns each picked item into a content Uri and hands the array to the saved chooser callback;
 * cancellation delivers null instead. The back arrow and back key walk WebView history before
 * finishing, and a JavaScript bridge lets the page close the screen.
 */
package com.syredor.android.WisdomRoad.activity.gateway.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.pic.BitmapUtils;
import com.tortetix.lp.core.util.pic.PictureSelectorUtils;
import com.tortetix.lp.core.view.dialog.ChoosePicDialog;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.utils.QUtils;

import java.io.File;
import java.util.List;

public class WebActivity extends SuperActivity {
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rel_web)
    RelativeLayout relWeb;
    @BindView(R.id.tv_web_error)
    TextView tvWebError;
    /**
     * Read in onCreate before layout, since it decides both the status bar colours and whether the
     * title bar is shown.
     */
    private String title;

    /**
     * 相机拍摄
     */
    public static final int TYPE_FILE_CAMERA = 2;

    /**
     * 图库获取图片（文件选择）
     */
    public static final int TYPE_FILE_ALBUM = 1;

    /**
     * The original "url" extra, not the page currently shown; the permission check and the
     * external-open tap both compare or open this value.
     */
    public String url;

    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; WebView expects each callback it hands out to be
     * invoked once, so every path ends by passing it the Uris or null and then clearing this
     * field.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Intent extra keys callers use to pass the page address and the optional title.
     */
    public static String URL = "url", TITLE = "title";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        title = getIntent().getStringExtra(TITLE);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);

        // With no title the status bar is white with dark icons; with a title it is blue with
        // light icons to match the title bar.
        ImmersionBar.with(this)
                .barAlpha(0.0f)
                .statusBarColor(TextUtils.isEmpty(title) ? R.color.white : R.color.blue_4481e4)
                .statusBarDarkFont(TextUtils.isEmpty(title))
                .init();

        initView();
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, and field
     * initializers run during construction, which meets that rule.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncherCamera = registerCameraLauncher();
    private ActivityResultLauncher<Intent> intentActivityResultLauncherAlbum = registerAlbumLauncher();

    public void initView() {
        url = getIntent().getStringExtra(URL);
        if (!TextUtils.isEmpty(title)) {
            rlTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(TextUtil.isEmptyConvert(getIntent().getStringExtra(TITLE)));
        } else {
            rlTitle.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back arrow goes one page back in WebView history while there is any, and closes
                // the screen only at the first page.
                if (webView.canGoBack()) {
                    webView.stopLoading();
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        tvWebError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tapping this container opens the starting url in an external app through ACTION_VIEW.
        relWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QUtils.out("地址是" + url);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

        WebSettings settings = webView.getSettings();
        // Mixed-content mode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Pages loaded from file URLs may not read other file or web origins.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants only when scheme and host of the request origin match the starting url;
                // for example a page started on https host A grants a request from https host A
                // but denies one from http host A or https host B, and an empty url always denies.
                if (Build.VERSION.SDK_INT >= 21) {
                    Uri origin = request.getOrigin();
                    Uri pageUri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
                    if (pageUri != null && origin != null && pageUri.getHost() != null
                            && pageUri.getHost().equalsIgnoreCase(origin.getHost())
                            && TextUtils.equals(pageUri.getScheme(), origin.getScheme())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirms every alert at once and returns true, so no dialog is shown and the
                // page script continues as if OK was pressed.
                result.confirm();
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                L.d("-newProgress- " + newProgress);
                progressBar.setVisibility(View.GONE);

                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Kept so dealFile or a cancel can answer the page's file input later.
                mUploadCallbackAboveL = filePathCallback;
                L.d("onShowFileChooser");

                // Dialog with three outcomes: camera, album, or cancel; camera and album results
                // return through the launchers registered as fields.
                ChoosePicDialog.show(WebActivity.this, new ChoosePicDialog.OnClickTakePicListener() {
                            @Override
                            public void onClick() {
                                PictureSelectorUtils.getInstance().openCamera(WebActivity.this, intentActivityResultLauncherCamera);
                            }
                        }, new ChoosePicDialog.OnClickChooseAlbumListener() {
                            @Override
                            public void onClick() {
                                PictureSelectorUtils.getInstance().openAlbum(WebActivity.this, TYPE_FILE_ALBUM, intentActivityResultLauncherAlbum);
                            }
                        },
                        new ChoosePicDialog.OnClickmCancelListener() {
                            @Override
                            public void onClick() {
                                // Cancel answers null so the page's file input gets no file and
                                // can open the chooser again.
                                onActivityResultAboveLClean();
                            }
                        });
                // Returning true tells WebView this activity owns the chooser and will invoke the
                // callback.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                System.out.println("tsq---页面标题000" + title);
                tvTitle.setText(title);
                // Plain case-sensitive substring test, so for example "404 Not Found" shows the
                // error text and hides the WebView, while a title containing "error" in lower case
                // does not match.
                if (title.contains("404") || title.contains("500") || title.contains("Error")
                        || title.contains("找不到网页") || title.contains("网页无法打开")) {
                    tvWebError.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                } else {
                    tvWebError.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                System.out.println("tsq---加载失败了");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load every navigation itself rather than
                // handing links to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Counts finished page loads; the back-key handler decrements it.
                pageCount++;
                // isBoomShow only logs the URL of the page that finished.
                isBoomShow(view.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                QUtils.out("页面" + url);
            }
        });

        L.d(TextUtil.isEmptyConvert(getIntent().getStringExtra(URL)));
        loadUrl();
    }

    private int pageCount = 0;


    /**
     * Loads the "url" extra and exposes JsInterface to page scripts under the global name
     * AndroidWebView.
     */
    private void loadUrl() {
        webView.loadUrl(TextUtil.isEmptyConvert(getIntent().getStringExtra(URL)));
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
    }

    /**
     * Camera result: RESULT_OK goes to dealFile as a camera pick, any other result answers the
     * pending chooser with null.
     */
    private ActivityResultLauncher<Intent> registerCameraLauncher() {
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    int resultCode = result.getResultCode();
                    Intent intent = result.getData();
                    if (resultCode == RESULT_OK) {
                        dealFile(TYPE_FILE_CAMERA, resultCode, intent);
                    } else {
                        onActivityResultAboveLClean();
                    }
                });
    }

    /**
     * Album result: same handling as the camera launcher, but tagged as an album pick.
     */
    private ActivityResultLauncher<Intent> registerAlbumLauncher() {
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    int resultCode = result.getResultCode();
                    Intent intent = result.getData();
                    if (resultCode == RESULT_OK) {
                        dealFile(TYPE_FILE_ALBUM, resultCode, intent);
                    } else {
                        onActivityResultAboveLClean();
                    }
                });
    }

    /**
     * 处理文件
     *
     * @param typeFile 文件类型
     * @param data     Intent 数据
     */
    public void dealFile(int typeFile, int resultCode, Intent data) {

        // Album branch: each picked item becomes a Uri, using the compressed path when the item
        // was compressed and the plain path otherwise.
        if (typeFile == TYPE_FILE_ALBUM || typeFile == PictureConfig.CHOOSE_REQUEST) {
            if (mUploadCallbackAboveL != null) {
                // Reads the list of picked LocalMedia entries out of the result intent.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                Uri[] uriArray = new Uri[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).isCompressed()) {//压缩了
                        if (!images.get(i).getCompressPath().startsWith("content://")) {
                            Uri uri = BitmapUtils.getImageContentUri(this, new File(images.get(i).getRealPath()));
                            uriArray[i] = uri;
                        } else {
                            uriArray[i] = Uri.parse(images.get(i).getCompressPath());
                        }
                    } else {//未压缩
                        if (!images.get(i).getPath().startsWith("content://")) {
                            Uri uri = BitmapUtils.getImageContentUri(this, new File(images.get(i).getPath()));
                            uriArray[i] = uri;
                        } else {
                            uriArray[i] = Uri.parse(images.get(i).getPath());
                        }
                    }
                }

                // Delivered and cleared together so a later cancel cannot answer the same callback
                // a second time.
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(uriArray);
                    mUploadCallbackAboveL = null;
                }
            } else {
                onActivityResultAboveLClean();
            }
        } else if (typeFile == TYPE_FILE_CAMERA || typeFile == PictureConfig.CHOOSE_REQUEST) {
            if (mUploadCallbackAboveL != null) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                Uri[] uriArray = new Uri[images.size()];
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).isCompressed()) {//压缩了
                        if (!images.get(i).getCompressPath().startsWith("content://")) {
                            Uri uri = BitmapUtils.getImageContentUri(this, new File(images.get(i).getCompressPath()));
                            uriArray[i] = uri;
                        } else {
                            uriArray[i] = Uri.parse(images.get(i).getCompressPath());
                        }
                    } else {//未压缩
                        if (!images.get(i).getPath().startsWith("content://")) {
                            Uri uri = BitmapUtils.getImageContentUri(this, new File(images.get(i).getPath()));
                            uriArray[i] = uri;
                        } else {
                            uriArray[i] = Uri.parse(images.get(i).getPath());
                        }
                    }
                }

                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(uriArray);
                    mUploadCallbackAboveL = null;
                }
            } else
                onActivityResultAboveLClean();
        }
    }

    /**
     * Only logs the given URL; it is called after each finished load and after a back step.
     */
    private void isBoomShow(String backUrl) {
        QUtils.out("isBoomShow" + backUrl);
    }

    /**
     * Null tells WebView the selection was cancelled; clearing the field makes repeated calls
     * harmless.
     */
    public void onActivityResultAboveLClean() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        L.d("--4");
        L.d("--" + keyCode);
        L.d("--" + webView.canGoBack());
        if (keyCode == KeyEvent.KEYCODE_BACK) {//判断手机的返回键码按下
            if (webView.canGoBack()) {
                pageCount -= 1;
                webView.stopLoading();
                webView.goBack();
                // Reads the current history entry after goBack so its URL can be passed to
                // isBoomShow.
                WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
                WebHistoryItem mWebHistoryItem = mWebBackForwardList.getCurrentItem();
                if (mWebHistoryItem != null) {
                    String backUrl = mWebHistoryItem.getUrl();
                    isBoomShow(backUrl);
                }
            } else {
                finish();
            }
            return true;
        }
        L.d("-----");
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // Resumes WebView timers and rendering that onPause paused, and turns JavaScript back on.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        webView.getSettings().setLightTouchEnabled(false);

    }

    @Override
    public void onDestroy() {
        // WebView is destroyed before the activity's own teardown runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            this.mContext = context;
        }


        public void cleanImage() {
        }

        @JavascriptInterface
        public void showInfoFromJs() {
        }

        /**
         * Runs on a WebView background thread when the page calls
         * AndroidWebView.showInfoFromJs(text); the exact text "goBack" closes this screen, any
         * other value is only logged.
         */
        @JavascriptInterface
        public void showInfoFromJs(final String string) {
            L.d(string);
            QUtils.out("页面返回1" + string);
            if (string.equals("goBack")) {
                finish();
            }
        }
    }
}
