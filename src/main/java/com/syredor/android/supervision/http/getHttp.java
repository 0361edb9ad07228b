/*
 * Holds the endpoint addresses for a rescue-supervision backend and a separate auth and emergency
 * backend, and wraps OkGo to send GET, JSON POST, form POST, multipart upload and file download
 * requests. Callers take the shared instance from getInstance, pick a URL constant and pass
 * parameters plus a callback. Each sending method builds the request, adds either a token header
 * or the caller's own headers, starts it without blocking and returns the callback it was given. A
 * failed response can then be passed to error, which shows a short toast on the activity.
 */
package com.syredor.android.supervision.http;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.utils.QUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state, so one shared object serves every call.
 */
public class getHttp {

    /**
     * Stays null until the first getInstance call.
     */
    private static getHttp getHttp;
    /**
     * The constants below join this value once, when the class loads, so reassigning url later
     * would not change them.
     */
    private static String url = "http://203.0.113.2:8088/wrecker_rescue_supervise";
    private static String YLSFURL = "http://10.166.157.194:31557";

    /**
     * These addresses are absolute and do not build on url.
     */
    public static final String LOGIN3 = "http://203.0.113.1:18088/auth/user/login3";
    public static final String SMS="http://203.0.113.1:18088/auth/user/sms";//验证码登录的短信
    public static final String code ="http://203.0.113.1:18088/sys/user/auth/code";

    public static final String CHECKAPPPOSITIONINFOMATION="http://203.0.113.1:18088/emergency/public/sunshineRescue/checkAppPositionInfomation";


    public static final String DISPOSALLISTBYPHONE="http://203.0.113.1:18088/emergency/public/timeAxis/disPosalListbyPhone";

    public static final String SEVENNODEEVENT="http://203.0.113.1:18088/emergency/app/dispatchclear/sevenNodeEvent";


    /**
     * From here on, each constant is url plus an /app/qzjy path.
     */
    public static final String LOGINNEW = url + "/app/qzjy/loginNew";//新登录

    public static final String loginSingle = url + "/app/qzjy/loginSingle";

    public static final String userInfo = url + "/app/qzjy/userInfo";//获取用户信息

    public static final String CREATEVENT = url + "/app/qzjy/creatEvent";//创建事件

    public static final String QUERYMYEVENTLIST = url + "/app/qzjy/queryMyEventList";//查询本人事件列表

    public static final String QUERYEVENTBYMAINID = url + "/app/qzjy/queryEventBymainId";//事件详情

    public static final String ORGANSAVE = url + "/app/qzjy/ServiceOrganSave";//保存服务网点信息

    public static final String GETSERVICEORGANBYID = url + "/app/qzjy/getServiceOrganById";//获取服务网点信息

    public static final String ORGANUPDATE = url + "/app/qzjy/ServiceOrganUpdate";//更新服务网点信息

    public static final String ORGANDELETE = url + "/app/qzjy/ServiceOrganDelete";//删除服务网点信息

    public static final String GETSERVICEORGANLIST = url + "/app/qzjy/getServiceOrganList";//获取网点查询列表

    public static final String GETSIGNEDSERVICELISTWITHPAGE = url + "/app/qzjy/getSignedServiceListWithPage";

    public static final String DOUBLECHECKEVENT = url + "/app/qzjy/doubleCheckEvent";

    public static final String INVOCE = url + "/app/qzjy/eventInstrument";//开具单证

    public static final String EVENTINSTRUMENTANDENDEVENT = url + "/app/qzjy/eventInstrumentAndendEvent";//开具单证并结单

    public static final String ENDEVENT = url + "/app/qzjy/endEvent";//结单

    public static final String DELESHOUKUANPIC = url + "/app/qzjy/delelteReceiptImg";//delete收款图片

    public static final String DELEPIAOJUPIC = url + "/app/qzjy/delelteInstrumentImg";//delete票据图片

    public static final String UPLOADIMG = url + "/app/qzjy/uploadImg";

    public static final String UPLOADVIDEOFILE = url + "/app/qzjy/uploadVideoFile";

    public static final String QUERYDICTDATE = url + "/app/qzjy/queryDictDate";//查询字典数据

    public static final String TAG = url + "/app/qzjy/tag";

    public static final String CONTENT = url + "/app/qzjy/content";

    public static final String GETCOOPERATEORGANLIST = url + "/app/qzjy/getCooperateOrganList";

    public static final String UPLOADFILE = url + "/app/qzjy/uploadFile";

    public static final String QZSERVICEAGREEMENTSAVE = url + "/app/qzjy/qzServiceAgreementSave";//提交协议请求

    public static final String QZSERVICEAGREEMENTLIST = url + "/app/qzjy/qzServiceAgreementList";//协议列表请求

    public static final String QZSERVICEAGREEMENTDETAIL = url + "/app/qzjy/qzServiceAgreementDetail";//协议详情请求

    public static final String withdrawEvent = url + "/app/qzjy/withdrawEvent";

    public static final String GETQZEVENTCALLBACKLIST = url + "/app/qzjy/getQzEventCallbackList";//获取协助列表

    public static final String QZCARSAVE = url + "/app/qzjy/qzCarSave";//新增车辆档案

    public static final String QZCARUPDATE = url + "/app/qzjy/qzCarUpdate";//更新车辆档案

    public static final String GETQZCARLIST = url + "/app/qzjy/getQzCarList";//获取车辆档案列表

    public static final String QZCARINFODETAIL = url + "/app/qzjy/qzCarInfoDetail";//车辆档案详情

    public static final String QZCARDEL = url + "/app/qzjy/qzCarDel";//车辆档案删除

    public static final String ORGANLIST = url + "/app/qzjy/organList";//机构列表

    public static final String QUERYQZCARLICENCECOLORDICTDATE = url + "/app/qzjy/queryQzCarLicenceColorDictDate";//车牌颜色

    public static final String QUERYQZMODELDICTDATE = url + "/app/qzjy/queryQzModelDictDate";//车辆型号

    public static final String USERUPDATESTATUS = url + "/app/qzjy/userUpdateStatus";//个人信息更新并提交审核

    public static final String QZCARUPDATESTATUS = url + "/app/qzjy/qzCarUpdateStatus";//更新车辆并提交审核

    public static final String UPLOADAUDIOFILE = url + "/app/qzjy/uploadAudioFile";//上传声音文件

    public static final String QZEVENTCALLBACKSAVE = url + "/app/qzjy/qzEventCallbackSave";//事件协助请求

    public static final String QZEVENTSUBVIDEO = url + "/app/qzjy/qzEventSubVideo";//现场视频上传

    /**
     * Creates the instance on the first call and hands back that same object on every later call.
     */
    public static getHttp getInstance() {
        if (getHttp == null) {
            getHttp = new getHttp();
        }
        return getHttp;
    }

    /**
     * Sends params as a JSON body, with the token from UserInfoManager in a "token" header.
     * FIRST_CACHE_THEN_REQUEST lets the callback receive a cached copy before the network result,
     * so it may fire twice per call. params must be non-null because it is printed first.
     */
    public StringCallback Post(String httpUrl, JSONObject params, Activity activity, StringCallback StringCallback) {
        System.out.println("tsq--请求地址：" + httpUrl);
        System.out.println("tsq--请求参数：" + params.toString());
        PostRequest postRequest = OkGo.post(httpUrl).upJson(params);
        postRequest.headers("token", UserInfoManager.getCleanToken(activity));
        postRequest.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(StringCallback);
        return StringCallback;
    }

    /**
     * Sends params as form fields, and authenticates with "Authorization: Bearer <token>" from
     * NewUserInfoManager instead of the "token" header. The cache mode matches the JSON variant.
     */
    public StringCallback Post(String httpUrl, HttpParams params, Activity activity, StringCallback StringCallback) {
        System.out.println("tsq--请求参数：" + params.toString());
        PostRequest postRequest = OkGo.post(httpUrl).params(params);
        postRequest.headers("Authorization", "Bearer "+ NewUserInfoManager.getUserToken(activity));
        postRequest.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(StringCallback);
        return StringCallback;
    }
    
    /**
     * Posts the one file at path as a multipart field named "file". java.io.File.length returns 0
     * for a missing path, so the logged size is 0 then. Every upload shares the tag this, and no
     * cache mode is set here.
     */
    public StringCallback upData(String url, String path, Activity activity, StringCallback StringCallback) {

        QUtils.out("上传文件请求地址" + url);
        QUtils.out("上传文件开始");
        File file = new File(path);
        long length = file.length();
        QUtils.out("文件大小" + length);
        PostRequest postRequest = OkGo.post(url)
                .tag(this)
                .params("file", file);
        postRequest.headers("token", UserInfoManager.getCleanToken(activity));
        postRequest.isMultipart(true);
        postRequest.execute(StringCallback);
        return StringCallback;
    }

    /**
     * Adds params to the URL as a query string. It uses the same token header and cache mode as
     * the JSON POST, so cached data may arrive first.
     */
    public StringCallback get(String httpUrl, HttpParams params, Activity activity, StringCallback StringCallback) {
        System.out.println("tsq--请求地址：" + httpUrl);
        System.out.println("tsq--请求参数：" + params.toString());
        GetRequest getRequest = OkGo.get(httpUrl).params(params);
        getRequest.headers("token", UserInfoManager.getCleanToken(activity));
        getRequest.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        getRequest.execute(StringCallback);
        return StringCallback;
    }

    /**
     * Picks one toast text. An HTTP 200 reply gives the body's "msg" field. Any other status gives
     * the status reason, for example "Internal Server Error" for a 500. No raw response at all
     * means a network problem, which gets a fixed notice. With a null activity nothing is shown.
     */
    public void error(Response<String> response, Activity activity) {
        String message = "";
        try {
            if (response.getRawResponse() != null) {
                if (response.getRawResponse().code() == 200) {
                    // A 200 that still reached this method must hold a JSON error body. A body
                    // that is not JSON, or lacks "msg", jumps to the catch.
                    JSONObject jsonObject = new JSONObject(response.body());
                    message = jsonObject.getString("msg");
                } else {
                    message = response.getRawResponse().message();
                }
            } else {
                message = "当前设备网络状况不佳";
            }
            if (TextUtils.isEmpty(message)) {
                // This runs only after a raw response exists, because the no-response branch
                // always sets non-empty text. An empty reason on a 404 turns into "404".
                message = "" + response.getRawResponse().code();
            }
            if (activity != null) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            if (activity != null) {
                // JSONException can only come from the 200 branch above, so getRawResponse is
                // non-null here and the status code is shown, for example "200".
                Toast.makeText(activity, "" + response.getRawResponse().code(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The caller's headers replace the automatic token, so they must carry any credentials.
     * NO_CACHE means every call goes to the network and the callback fires once.
     */
    public StringCallback Post(String httpUrl, JSONObject params, HttpHeaders headers, Activity activity, StringCallback StringCallback) {
        System.out.println("tsq--请求地址：" + httpUrl);
        System.out.println("tsq--请求参数：" + params.toString());
        // Only header names are logged, values may hold credentials
        System.out.println("tsq--请求头：" + headers.getNames());
        PostRequest postRequest = OkGo.post(httpUrl).upJson(params);
        postRequest.headers(headers);
        // Skipping the cache keeps one network response per call, unlike the token-based Post
        // methods.
        postRequest.cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(StringCallback);
        return StringCallback;
    }

    /**
     * This is the GET counterpart of the header-taking Post. It does no logging, never uses the
     * cache, and sends params as a query string with the given headers.
     */
    public StringCallback get(String httpUrl, HttpParams params, HttpHeaders headers, Activity activity, StringCallback StringCallback) {
        GetRequest getRequest = OkGo.get(httpUrl).params(params);
        getRequest.headers(headers);
        getRequest.cacheMode(CacheMode.NO_CACHE);
        getRequest.execute(StringCallback);
        return StringCallback;
    }

    /**
     * Fetches httpUrl with no headers or parameters. The FileCallback chooses where the bytes are
     * saved and reports progress and completion.
     */
    public FileCallback downLoad(String httpUrl, FileCallback fileCallback) {
        OkGo.get(httpUrl)
                .execute(fileCallback);
        return fileCallback;
    }
}
