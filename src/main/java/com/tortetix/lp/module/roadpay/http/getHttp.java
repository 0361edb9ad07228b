/*
 * Sends the road-pay screens' HTTP requests through OkGo and reports their failures. It holds the
 * endpoint URL constants and a lazily created shared instance. Each request helper attaches an
 * auth header, runs the request asynchronously with the caller's callback, and returns that same
 * callback. JSON posts, GETs and uploads send a "token" header from UserInfoManager. Form posts
 * send a Bearer Authorization header from NewUserInfoManager, and one overload takes headers
 * supplied by the caller.
 */
package com.tortetix.lp.module.roadpay.http;

import android.app.Activity;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.module.lpcase.newact.util.QUtils;
import com.utils.NewUserInfoManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class getHttp {

    /**
     * Shared instance, created by the first getInstance call and returned by every later one.
     */
    private static getHttp getHttp;

    public static final String LOGIN3= "https://portal.example/lupeinew/renren-fast/auth/user/login3";
    public static final String SMS= "https://portal.example/lupeinew/renren-fast/auth/user/sms";


    /**
     * Base address that the endpoint constants below are joined onto once, when the class
     * initializes. Reassigning this field later would not change those constants.
     */
    private static String url = "http://203.0.113.10:18095/wrecker_rescue_supervise";
    public static final String LOGINNEW = url+"/app/loginNew";
    public static final String CREATEVENT = url+"/app/qzjy/creatEvent";
    public static final String QUERYMYEVENTLIST = url+"/app/qzjy/queryMyEventList";
    public static final String QUERYEVENTBYMAINID = url+"/app/qzjy/queryEventBymainId";
    public static final String ORGANSAVE = url+"/app/qzjy/organSave";   //新增线服务商
    public static final String ORGANUPDATE = url+"/app/qzjy/organUpdate";   //修改线服务商
    public static final String ORGANDELETE = url+"/app/qzjy/organDelete";   //删除线服务商
    public static final String GETSERVICEORGANLIST = url+"/app/qzjy/getServiceOrganList";   //线服务商列表
    public static final String DOUBLECHECKEVENT = url+"/app/qzjy/doubleCheckEvent";
    public static final String INVOCE = url+"/app/qzjy/eventInstrument";   //开票
    public static final String ENDEVENT = url+"/app/qzjy/endEvent";
    public static final String DELESHOUKUANPIC = url+"/app/qzjy/delelteReceiptImg";   //删除收款票据图片
    public static final String DELEPIAOJUPIC = url+"/app/qzjy/delelteInstrumentImg";   //删除票据图片
    public static final String UPLOADIMG = url+"/app/qzjy/uploadImg";   //上传图片
    public static final String QUERYDICTDATE = url+"/app/qzjy/queryDictDate";   //通用字典列表
    public static final String TAG = url+"/app/tag";
    public static final String CONTENT = url+"/app/qzjy/content";

    public static final String TRAVEL = "http://203.0.113.11:18088/emergency/public/hpage/getFinishedSceneFinal";
    public static final String TRAVEL_DETAILS = "http://203.0.113.11:18088/emergency/public/hpage/getFinishedSceneMessage";




    public static getHttp getInstance() {
        if (getHttp == null) {
            getHttp = new getHttp();
        }
        return getHttp;
    }

    /**
     * Posts the JSON object as the request body. FIRST_CACHE_THEN_REQUEST makes OkGo deliver any
     * cached response to the callback first, then run the network request, so the callback can see
     * two results for one call.
     */
    public StringCallback Post(String httpUrl, JSONObject json, Activity activity, StringCallback callback) {
        System.out.println("tsq--请求参数："+json.toString());
        PostRequest<String> post = OkGo.<String>post(httpUrl)
                .upJson(json)
                .headers("token", UserInfoManager.getCleanToken(activity))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        post.execute(callback);
        return callback;
    }

    /**
     * Sends the params as form fields rather than JSON. Unlike the other helpers, it authenticates
     * with a Bearer Authorization header built from the NewUserInfoManager token.
     */
    public StringCallback Post(String httpUrl, HttpParams params, Activity activity, StringCallback callback) {
        System.out.println("tsq--请求参数："+params.toString());
        PostRequest<String> post = OkGo.<String>post(httpUrl)
                .params(params)
                .headers("Authorization", "Bearer "+NewUserInfoManager.getUserToken(activity))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        post.execute(callback);
        return callback;
    }

    /**
     * Sends the params as query parameters, with the same "token" header and cache mode as the
     * JSON post.
     */
    public StringCallback get(String httpUrl, HttpParams params, Activity activity, StringCallback callback) {
        System.out.println("tsq--请求参数："+params.toString());
        GetRequest<String> post = OkGo.<String>get(httpUrl)
                .params(params)
                .headers("token", UserInfoManager.getCleanToken(activity))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                ;
        post.execute(callback);
        return callback;
    }

    /**
     * Picks a message for a failed response and toasts it.
     */
    public void error(Response<String> response, Activity activity) {

        String message;
        // A null raw response means no HTTP reply arrived, for example when the connection failed,
        // so a generic poor-network message is used.
        if (response.getRawResponse() != null) {
            // A 200 reply counts as a server-side error carried in the body, so the body's "msg"
            // field is shown. If the body is not JSON or has no "msg", the HTTP reason phrase is
            // shown instead. Any other status, such as 500, shows its reason phrase directly.
            if (response.getRawResponse().code() == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    message = jsonObject.getString("msg");

                } catch (JSONException e) {
                    message = response.getRawResponse().message();
                }
            } else {
                message = response.getRawResponse().message();
            }
        } else {
            message = "当前设备网络状况不佳";
        }

        // With a null activity the message is built but never shown.
        if (activity != null) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uploads the file at path as the multipart field "file". The request is tagged with this
     * shared instance so it can be cancelled by tag. No cache mode is set, and a missing file logs
     * a length of 0.
     */
    public StringCallback upData(String httpurl, String path, Activity activity, StringCallback callback) {
        QUtils.out("上传文件请求地址"+httpurl);
        QUtils.out("上传文件开始");
        File file = new File(path);
        QUtils.out("文件大小"+file.length());
        PostRequest<String> tag = OkGo.<String>post(httpurl)
                .tag(this)
                .params("file", file)
                .headers("token",  UserInfoManager.getCleanToken(activity))
                .isMultipart(true);
        tag.execute(callback);
        return callback;
    }
    /**
     * Sends exactly the headers the caller passes and adds no token of its own, so the caller must
     * include any auth header.
     */
    public StringCallback Post(String httpUrl, JSONObject json, HttpHeaders headers,Activity activity, StringCallback callback) {
        System.out.println("tsq--请求地址："+httpUrl);
        System.out.println("tsq--请求参数："+json.toString());
        System.out.println("tsq--请求头："+headers.toString());
        PostRequest<String> post = OkGo.<String>post(httpUrl)
                .upJson(json)
                .headers(headers)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        post.execute(callback);
        return callback;
    }
}
