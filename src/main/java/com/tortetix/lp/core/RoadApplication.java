/*
 * Keeps a static handle to itself. In onCreate it sets up the HTTP client helper, the toast helper
 * and the WeChat API object.
 */
package com.tortetix.lp.core;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.util.ToastUtils;

/**
 * 路赔模块的 Application 部分：由主应用的 MyApplication 通过反射创建、attach，并在其 onCreate 中调用 onCreate
 */
public class RoadApplication extends Application {
    /** 微信开放平台 AppID（占位，按发布配置替换） */
    private static final String WX_APP_ID = "WX_APP_ID";
    private static RoadApplication instance;
    public IWXAPI wxapi;

    /**
     * Null until onCreate has run.
     */
    public static RoadApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGoUtils.getInstance().init(this);
        ToastUtils.getInstance().init(this);
        // The true argument asks the SDK to check the app signature; registerApp then registers
        // WX_APP_ID with it.
        wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxapi.registerApp(WX_APP_ID);
    }
}
