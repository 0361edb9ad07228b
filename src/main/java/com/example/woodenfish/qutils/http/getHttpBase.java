/*
 * Wraps OkGo to send POST, GET and multipart upload requests, passing each response to the
 * caller's StringCallback. It also turns failures and server codes into toasts or a jump to a
 * login screen. Callers use the lazily created shared instance, and every request method returns
 * the same callback it was given. The JSON, form, header and GET variants tell OkGo to deliver any
 * cached response first and then go to the network, so the callback can hear of a cached result
 * before the live one.
 */
package com.example.woodenfish.qutils.http;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import com.example.woodenfish.qutils.utils.QUtilsBase;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class getHttpBase {
    private static getHttpBase getHttpBase;

    public static getHttpBase getInstance() {
        if (getHttpBase == null) {
            getHttpBase = new getHttpBase();
        }
        return getHttpBase;
    }

    public StringCallback Post(String httpUrl, JSONObject jsonObject, Activity mActivity, StringCallback stringCallback) {
        // The parameters are printed to standard output before sending, so request contents appear
        // in the device log.
        System.out.println("tsq--请求参数：" + jsonObject.toString());
        OkGo.<String>post(httpUrl)
                .upJson(jsonObject)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(stringCallback);

        return stringCallback;
    }

    public StringCallback Post(String httpUrl, HttpParams httpParams, Activity mActivity, StringCallback stringCallback) {
        System.out.println("tsq--请求参数：" + httpParams.toString());
        OkGo.<String>post(httpUrl)
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(stringCallback);

        return stringCallback;
    }

    /**
     * Same as the JSON post, but with the given headers applied to this one request. The address,
     * body and headers are all logged first.
     */
    public StringCallback Post(String httpUrl, JSONObject jsonObject, HttpHeaders httpHeaders, Activity mActivity, StringCallback stringCallback) {
        System.out.println("tsq--请求地址：" + httpUrl);
        System.out.println("tsq--请求参数：" + jsonObject.toString());
        System.out.println("tsq--请求头：" + httpHeaders.toString());
        OkGo.<String>post(httpUrl)
                .upJson(jsonObject)
                .headers(httpHeaders)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(stringCallback);

        return stringCallback;
    }

    /**
     * Form parameters are sent as a query string, with the same cache-then-network mode as the
     * posts.
     */
    public StringCallback get(String httpUrl, HttpParams httpParams, Activity mActivity, StringCallback stringCallback) {
        System.out.println("tsq--请求参数：" + httpParams.toString());
        OkGo.<String>get(httpUrl)
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(stringCallback);

        return stringCallback;
    }

    /**
     * Uploads one local file as the multipart form field named file. The request is tagged with
     * the shared instance so OkGo can cancel it by that tag, and no cache mode is set. A path with
     * no file logs a size of 0 here rather than failing at this point.
     */
    public StringCallback upData(String httpUrl, String localPath, Activity mActivity, StringCallback stringCallback) {
        QUtilsBase.out("上传文件请求地址" + httpUrl);
        QUtilsBase.out("上传文件开始");
        File file = new File(localPath);
        QUtilsBase.out("文件大小" + file.length());
        OkGo.<String>post(httpUrl)
                .tag(this)
                .params("file", file)//单个文件上传
                .isMultipart(true)//上传文件必须传
                .execute(stringCallback);
        return stringCallback;
    }

    //请求失败时提示错误信息
    public void error(Response<String> response, Activity activity) {
        String msg = "";
        try {
            // The message is chosen in this order. For a 200 response it is the msg field of the
            // JSON body, meaning the server answered but reported a failure. For any other status
            // it is the HTTP reason phrase. With no raw response at all it is a fixed poor-network
            // text.
            if (response.getRawResponse() != null) {
                if (response.getRawResponse().code() == 200) {
                    JSONObject jsonObject = new JSONObject(response.body());
                    msg = jsonObject.getString("msg");
                } else {
                    msg = response.getRawResponse().message();
                }
            } else {
                msg = "当前设备网络状况不佳";
            }
        } catch (JSONException e) {
            // A body that is not JSON, or has no "msg", falls back to the HTTP reason phrase.
            msg = response.getRawResponse().message();
        }
        // With a null activity, the message is dropped.
        if (activity != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    //接口返回问题
    public void setCode(Activity activity, int code, String msg) {
        // Code 401 opens a login activity named by its class string and finishes the current
        // activity. Every other code only shows msg as a toast.
        switch (code) {
            case 401:
                if (activity != null) {
                    QUtilsBase.out("通用方法跳转登录");
                    ComponentName comp = new ComponentName(activity, "com.syredor.android.WisdomRoad.activity.gateway.LoginNewActivity");
                    Intent intent = new Intent();
                    intent.setComponent(comp);
                    intent.setAction("android.intent.action.VIEW");
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            default:
                if (activity != null) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
        }
    }

    public void setCode(Application application, int code, String msg) {
    }
}
