/*
 * Wraps the OkGo HTTP library in a shared instance that sends form, JSON, file-upload, GET, PUT
 * and DELETE requests and reports each outcome to an OnResultListener. Most request methods follow
 * the same order: check connectivity, build an OkGo request, have OkGoAssistUtils add headers and
 * then body parameters, and hand the request to OkGoAssistUtils for execution. The one piece of
 * shared state is the context stored by init. The connectivity check and the helper calls all
 * receive that context, so init is expected to run before any request. A few methods run the
 * request themselves, either blocking or through their own StringCallback. The getHttp overloads
 * and the last two methods take a StringCallback instead of a listener and post JSON straight
 * through OkGo.
 */
package com.tortetix.lp.core.http;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.NetUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.module.lpcase.newact.util.QUtils;
import com.utils.NewUserInfoManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkGoUtils {
    /**
     * Holds the single shared instance; getInstance creates it when the field is null.
     */
    public static OkGoUtils okGoUtils;

    /**
     * Set only by init and passed to checkNetWorkState and to every OkGoAssistUtils call, so it
     * stays null until init runs.
     */
    Context mContext;

    /**
     * Creates the instance the first time it finds the field null, then returns that same object
     * on later calls.
     */
    public static OkGoUtils getInstance() {
        if (okGoUtils == null) {
            synchronized (OkGoUtils.class){
                okGoUtils = new OkGoUtils();
            }
        }
        return okGoUtils;
    }

    /**
     * A later call replaces the context for every request sent after it, because all methods read
     * this one field.
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * 表单提交
     *
     * @param url             请求链接
     * @param postKey         map的 key
     * @param data            提交的map数据
     * @param onResultListener {@link OnResultListener}
     */
    public void POST(String url, String postKey, Map<String, Object> data, String newVersion, final OnResultListener onResultListener) {
        // When offline, checkNetWorkState has already fired onErrorNet and returns false, so the
        // method ends without building a request.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            // Headers are added before the body and the send step; newVersion reaches the request
            // only through this helper call.
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            // Passes null for the JSON argument, so only postKey and the map are handed over for
            // the body.
            OkGoAssistUtils.getInstance().addBodyParam(request, postKey, data, null);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * 表单提交
     *
     * @param url             请求链接
     * @param postKey         map的 key
     * @param data            提交的map数据
     * @param onResultListener {@link OnResultListener}
     */
    public void POSTWithHeader(String url, HttpHeaders headers, Map<String, Object> data, String jsonValue, String newVersion, String postKey, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            // Uses the five-argument addHeaders that takes caller headers and a boolean; false
            // here is the same flag that UserPost exposes as isGetVisitToken.
            OkGoAssistUtils.getInstance().addHeaders(headers, request, mContext, newVersion,false);
            // Passes both the map and the raw JSON string to the body helper. In this method's
            // parameter list postKey comes after newVersion, unlike in POST.
            OkGoAssistUtils.getInstance().addBodyParam(request, postKey, data, jsonValue);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * 表单提交
     *
     * @param url             请求链接
     * @param postKey         map的 key
     * @param data            提交的map数据
     * @param onResultListener {@link OnResultListener}
     */
    public void POST(String url, String postKey, Map<String, Object> data, String jsonValue, String newVersion, final OnResultListener onResultListener) {
        // Java picks between this overload and the earlier POST by argument count: six arguments,
        // with the extra jsonValue, select this one.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, postKey, data, jsonValue);
            // Logs the JSON string and the map before sending, so both appear in the debug log
            // even if the request later fails.
            L.d("===== 【请求参数】 =====" + jsonValue + "---map---" + data);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * 表单提交Post与文件上传并携带参数
     *
     * @param url              请求链接
     * @param postKey          map的 key
     * @param postValue        提交的map数据
     * @param listFileKey      文件集合参数
     * @param listFile         文件集合
     * @param newVersion       版本号
     * @param onResultListener {@link OnResultListener}
     */
    public void PostAndFile(String url, String postKey, Map<String, Object> postValue, String listFileKey, List<File> listFile, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, postKey, postValue, null);
            // A null list skips the file part. An empty list is still passed to addFileParams,
            // whereas UPLOAD also checks isEmpty.
            if (listFile != null) {
                request.addFileParams(listFileKey, listFile);
            }
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * 表单提交Post与文件上传并携带参数
     *
     * @param url              请求链接
     * @param postKey          map的 key
     * @param postValue        提交的map数据
     * @param listFileKey      文件集合参数
     * @param listFile         文件集合
     * @param listFileKey2     文件集合参数2
     * @param listFile2        文件集合2
     * @param newVersion       版本号
     * @param onResultListener {@link OnResultListener}
     */
    public void PostAndTwoFile(String url, String postKey, Map<String, Object> postValue, String listFileKey, List<File> listFile, String listFileKey2, List<File> listFile2, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, postKey, postValue, null);
            // Each list is checked on its own, so either list may be null and the other is still
            // attached under its own key.
            if (listFile != null) {
                request.addFileParams(listFileKey, listFile);
            }
            if (listFile2 != null) {
                request.addFileParams(listFileKey2, listFile2);
            }
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * put提交
     *
     * @param url             请求链接
     * @param postKey         map的 key
     * @param data            提交的map数据
     * @param onResultListener {@link OnResultListener}
     */
    public void PUT(String url, String postKey, Map<String, Object> data, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            // Same flow as POST, except the request is an OkGo PUT.
            PutRequest<String> request = OkGo.put(url);
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, postKey, data, null);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * JSON提交 提交键值对
     *
     * @param url             请求链接
     * @param jsonData        提交的map数据，转为json串提交
     * @param newVersion      版本号
     * @param onResultListener {@link OnResultListener}
     */
    public void UpJson(String url, Map<String, Object> jsonData, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            // The map is turned into a JSON string with Utils.mapToJson, and the map and that
            // string are both passed to the body helper with no postKey.
            OkGoAssistUtils.getInstance().addBodyParam(request, null, jsonData, Utils.mapToJson(jsonData));
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * JSON提交
     *
     * @param url             请求链接
     * @param jsonData        提交的json串
     * @param newVersion      新版本号
     * @param onResultListener {@link OnResultListener}
     */
    public void UpJsonForJson4(String url, String jsonData, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            // Uses the addHeaders4 variant instead of addHeaders, and the body carries only the
            // caller's JSON string, with the key and map both null.
            OkGoAssistUtils.getInstance().addHeaders4(request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, null, jsonData);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * JSON提交
     *
     * @param url             请求链接
     * @param jsonData        提交的json串
     * @param newVersion      新版本号
     * @param onResultListener {@link OnResultListener}
     */
    public void UpJsonForJson(String url, String jsonData, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            // Identical to UpJsonForJson4 except for the header step: the default addHeaders is
            // used here.
            OkGoAssistUtils.getInstance().addBodyParam(request, null, null, jsonData);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * JSON提交
     *
     * @param url             请求链接
     * @param jsonData        提交的json串
     * @param newVersion      新版本号
     * @param onResultListener {@link OnResultListener}
     */
    public void UpJsonForJsonTe4(String url, String jsonData, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            // Only the header variant, addHeadersTe4, differs from the other JSON-string posts.
            OkGoAssistUtils.getInstance().addHeadersTe4(request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, null, jsonData);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * Json与文件提交
     *
     * @param url              请求链接
     * @param postValue        提交的map数据
     * @param listFileKey      文件集合参数
     * @param listFile         文件集合
     * @param newVersion       版本号
     * @param onResultListener {@link OnResultListener}
     */
    public void UpJsonAndFile(String url, Map<String, Object> postValue, String listFileKey, List<File> listFile, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            // Sets the Content-Type explicitly after the helper has added its headers, so this
            // value is applied last.
            request.headers("Content-Type", "multipart/form-data");
            // The map goes to the body helper without a postKey, and the files are attached
            // afterwards.
            OkGoAssistUtils.getInstance().addBodyParam(request, null, postValue, null);
            if (listFile != null) {
                request.addFileParams(listFileKey, listFile);
            }
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * get提交
     *
     * @param url             请求链接
     * @param postKey         map的 key
     * @param data            提交的map数据
     * @param onResultListener {@link OnResultListener}
     */
    public void Get(String url, String postKey, Map<String, Object> data, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            GetRequest<String> request = OkGo.get(url);
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            // GET requests use the three-argument addBodyParam overload, which has no JSON
            // argument.
            OkGoAssistUtils.getInstance().addBodyParam(request, postKey, data);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        } else {
            // Get and GetTe log the disconnect here; onErrorNet has already been delivered by the
            // check.
            L.d("===== 【网络已断开】 ======");
        }
    }

    /**
     * 文件上传
     *
     * @param url              请求链接
     * @param listFileKey      文件集合参数
     * @param listFile         文件集合
     * @param newVersion       版本号
     * @param onResultListener {@link OnResultListener}
     */
    public void UPLOAD(String url, String listFileKey, List<File> listFile, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            // Files are attached only when the list is non-null and non-empty. Otherwise the POST
            // carries just the helper's headers.
            if (listFile != null && !listFile.isEmpty())
                request.addFileParams(listFileKey, listFile);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * 文件上传携带参数
     *
     * @param url              请求链接
     * @param listFileKey      文件集合参数
     * @param listFile         文件集合
     * @param newVersion       版本号
     * @param onResultListener {@link OnResultListener}
     */
    public void UPLOAD(String url, Map<String, Object> postValue, String listFileKey, List<File> listFile, String newVersion, final OnResultListener onResultListener) {
        // Java chooses between this overload and the next by the type of the second argument, Map
        // or String. A literal null there matches both and does not compile without a cast.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, postValue, null);
            if (listFile != null && !listFile.isEmpty())
                request.addFileParams(listFileKey, listFile);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * 文件上传携带json
     *
     * @param url              请求链接
     * @param listFileKey      文件集合参数
     * @param listFile         文件集合
     * @param newVersion       版本号
     * @param onResultListener {@link OnResultListener}
     */
    public void UPLOAD(String url, String postValue, String listFileKey, List<File> listFile, String newVersion, final OnResultListener onResultListener) {
        // The JSON string is given to the body helper with no key or map, and the files are then
        // added to the same request.
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, null, postValue);
            if (listFile != null && !listFile.isEmpty())
                request.addFileParams(listFileKey, listFile);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * isGetVisitToken is forwarded as the last addHeaders argument. The overload below is the same
     * call with false.
     */
    public void UserPost(String url, HttpHeaders headers, Map<String, Object> data, String newVersion, final boolean isGetVisitToken, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(headers, request, mContext, newVersion, isGetVisitToken);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, data, null);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * Shorthand for UserPost with isGetVisitToken set to false.
     */
    public void UserPost(String url, HttpHeaders headers, Map<String, Object> data, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(headers, request, mContext, newVersion, false);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, data, null);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * request.execute() with no callback blocks the calling thread until the response arrives, so
     * callers must run it off the Android main thread, where network calls are refused.
     */
    public void UserPostWithoutCheck(String url, HttpHeaders headers, Map<String, Object> data, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(headers, request, mContext, newVersion, false);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, data, null);
            try {
                // Bypasses requestExecute, so any status that returns a body, including 401, is
                // reported as success.
                Response response = request.execute();
                if (onResultListener != null && response.body() != null) {
                    // The body is read once with string() and passed through
                    // TextUtil.isEmptyConvert before it reaches onSuccess.
                    onResultListener.onSuccess(TextUtil.isEmptyConvert(response.body().string()));
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (onResultListener != null) {
                    onResultListener.onError("===== 错误接口地址：" + url + " =====" + "\n" + "===== 错误原因：" + e.toString() + " =====");
                }
            }
        }
    }

    //異步請求 忽略登錄檢測
    public void UserPostWithoutCheckAsync(String url, HttpHeaders headers, Map<String, Object> data, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(headers, request, mContext, newVersion, false);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, data, null);
            // Runs asynchronously with its own StringCallback instead of requestExecute, so the
            // outcome depends only on the branches below.
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    if (response != null) {
                        // A 401 response is reported as onSuccess with an empty string, not as an
                        // error. Callers must treat an empty result as an expired login.
                        if (response.code() == 401) {//401表示登陆失效
                            if (onResultListener != null) {
                                onResultListener.onSuccess("");
                            }
                        } else {
                            if (onResultListener != null) {
                                L.d("===== 【START请求成功】 =====");
                                L.d("===== 【接口请求地址　】 ===== " + request.getUrl());
                                // The parameter log shows placeholder text when the request has no
                                // params, so the log line is never blank.
                                L.d("===== 【接口请求参数　】 ===== " + (TextUtil.isEmpty(request.getParams().toString()) ? "无参数" : request.getParams().toString()));
                                L.d("===== 【接口请求头　　】 ===== " + request.getHeaders().toJSONString());
                                L.d("===== 【接口返回值　　】 ===== " + response.body());
                                L.d("===== 【END】 =====");
                                L.d(" ");
                                onResultListener.onSuccess(response.body());
                            }

                        }
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<String> response) {
                    // Lets the base callback handle the error first, before the message is built
                    // for the listener.
                    super.onError(response);
                    if (onResultListener != null) {
                        String textError = "\n";
                        textError += "===== 接口返回 Error =====" + "\n";
                        textError += "===== 错误接口地址：" + url + " =====" + "\n";
                        // When no raw HTTP response is present, the message falls back to an
                        // unknown-reason line instead of dereferencing null.
                        if (response.getRawResponse() != null) {
                            textError += "===== 错误原因：" + response.getRawResponse().toString() + " =====";
                        } else {
                            textError += "===== 错误原因：未知 =====";
                        }

                        L.d("===== 【START请求失败】 =====");
                        L.d("===== 【接口请求地址　】 ===== " + request.getUrl());
                        L.d("===== 【接口请求参数　】 ===== " + (TextUtil.isEmpty(request.getParams().toString()) ? "无参数" : request.getParams().toString()));
                        L.d("===== 【接口请求头　　】 ===== " + request.getHeaders().toJSONString());
                        L.d("===== 【接口返回值　　】 ===== " + textError);
                        L.d("===== 【END】 =====");
                        L.d(" ");
                        onResultListener.onError(textError);

                    }
                }
            });
        }
    }

    /**
     * Sends caller headers with both a map and a raw JSON string, and addHeaders receives false
     * for its boolean flag.
     */
    public void UserPostJson(String url, HttpHeaders headers, Map<String, Object> data, String newVersion, String JsonValue, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            PostRequest<String> request = OkGo.post(url);
            OkGoAssistUtils.getInstance().addHeaders(headers, request, mContext, newVersion, false);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, data, JsonValue);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    public void UserGet(String url, HttpHeaders headers, Map<String, Object> data, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            GetRequest<String> request = OkGo.get(url);
            // GET uses the four-argument addHeaders, which takes caller headers but no boolean
            // flag.
            OkGoAssistUtils.getInstance().addHeaders(headers, request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, data);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * Same as Get except that headers come from addHeadersTe.
     */
    public void GetTe(String url, String postKey, Map<String, Object> data, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            GetRequest<String> request = OkGo.get(url);
            OkGoAssistUtils.getInstance().addHeadersTe(request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, postKey, data);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        } else {
            L.d("===== 【网络已断开】 ======");
        }
    }

    public void UserGetBitMap(String url, HttpHeaders headers, Map<String, Object> data, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            // The request is typed to Bitmap, and it is sent through requestExecuteBitmap, which,
            // unlike requestExecute, takes no context.
            GetRequest<Bitmap> request = OkGo.get(url);
            OkGoAssistUtils.getInstance().addHeaders(headers, request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, data);
            OkGoAssistUtils.getInstance().requestExecuteBitmap(request, onResultListener, url);
        }
    }

    public void UserGetWithoutCheck(String url, HttpHeaders headers, Map<String, Object> data, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            GetRequest<String> request = OkGo.get(url);
            OkGoAssistUtils.getInstance().addHeaders(headers, request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, data);
            // Runs its own callback, as UserPostWithoutCheckAsync does, so a 401 again becomes
            // onSuccess("").
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                    if (response != null) {
                        if (response.code() == 401) {//401表示登陆失效
                            onResultListener.onSuccess("");
                        } else {
                            String json = response.body();
                            onResultListener.onSuccess(json);
                        }
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<String> response) {
                    super.onError(response);
                    if (onResultListener != null) {
                        // Builds a shorter message than the async POST, with no leading header
                        // line and no logging. It also checks that response is not null before
                        // reading the raw response.
                        String textError = "===== 错误接口地址：" + url + " =====" + "\n";
                        if (response != null && response.getRawResponse() != null) {
                            textError += "===== 错误原因：" + response.getRawResponse().toString() + " =====";
                        } else {
                            textError += "===== 错误原因：未知 =====";
                        }
                        onResultListener.onError(textError);
                    }
                }
            });
        }
    }

    public void UserPutJson(String url, HttpHeaders headers, Map<String, Object> data, String JsonValue, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            // PUT counterpart of UserPostJson: caller headers with the flag false, plus the map
            // and the JSON string.
            PutRequest<String> request = OkGo.put(url);
            OkGoAssistUtils.getInstance().addHeaders(headers, request, mContext, newVersion, false);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, data, JsonValue);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    public void UserDelete(String url, HttpHeaders headers, Map<String, Object> data, String JsonValue, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            // DELETE with a body: the map and the JSON string are both passed, just as for
            // UserPutJson.
            DeleteRequest<String> request = OkGo.delete(url);
            OkGoAssistUtils.getInstance().addHeaders(headers, request, mContext, newVersion, false);
            OkGoAssistUtils.getInstance().addBodyParam(request, null, data, JsonValue);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * @param url             请求链接
     * @param postKey         map的 key
     * @param data            提交的map数据
     * @param onResultListener {@link OnResultListener}
     */
    public void Delete(String url, String postKey, Map<String, Object> data, String newVersion, final OnResultListener onResultListener) {
        if (checkNetWorkState(mContext, onResultListener)) {
            // DELETE built like POST: default headers, with the map under postKey.
            DeleteRequest<String> request = OkGo.delete(url);
            OkGoAssistUtils.getInstance().addHeaders(request, mContext, newVersion);
            OkGoAssistUtils.getInstance().addBodyParam(request, postKey, data, null);
            OkGoAssistUtils.getInstance().requestExecute(mContext, request, onResultListener, url);
        }
    }

    /**
     * 取消网络请求
     */
    public void cancel(Context context) {
        // Cancels only requests whose OkGo tag equals this context. The request builders in this
        // class set no tag themselves.
        OkGo.getInstance().cancelTag(context);
    }

    /**
     * 无网络时回调 onErrorNet
     *
     * @return true：有网络
     */
    private static boolean checkNetWorkState(Context context, OnResultListener onResultListener) {
        // NetUtils decides availability; this check is the only gate every request method passes
        // through.
        boolean isNetWork = NetUtils.isNetworkAvailable(context);
        if (!isNetWork) {
            // With a null listener, an offline state is signalled only by the false return.
            if (onResultListener != null)
                onResultListener.onErrorNet();
            return false;
        }
        return true;
    }


    /**
     * 使用 OkGo post
     *
     * @param actionId      请求地址
     * @param bodyParamMap  JSON
     * @param activity      context
     * @param jsonCallback  返回
     */
    public StringCallback getHttp(String actionId, JSONObject bodyParamMap, Activity activity, StringCallback jsonCallback) {
        // bodyParamMap must be non-null, because toString() is called on it before anything is
        // sent.
        System.out.println("dev--请求参数：" + bodyParamMap.toString());
        // The log shows only whether a token exists, never its value.
        System.out.println("dev--请求头：" + (TextUtils.isEmpty(NewUserInfoManager.getUserToken(activity)) ? "" : "******"));
        // The token is placed in a Bearer Authorization header. An empty token still sends the
        // header, with the word Bearer alone.
        OkGo.<String>post(actionId)
                .upJson(bodyParamMap)
                .headers("Authorization", "Bearer " + NewUserInfoManager.getUserToken(activity))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(jsonCallback);
        // Returns the same callback object it was given.
        return jsonCallback;
    }

    /**
     * Uses only the caller's headers, with no token added, and logs the address, body and headers
     * before posting.
     */
    public StringCallback getHttp(String actionId, JSONObject bodyParamMap, HttpHeaders headers, Activity activity, StringCallback jsonCallback) {
        System.out.println("dev--请求地址：" + actionId);
        System.out.println("dev--请求参数：" + bodyParamMap.toString());
        System.out.println("dev--请求头：" + headers);
        OkGo.<String>post(actionId)
                .upJson(bodyParamMap)
                .headers(headers)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(jsonCallback);
        return jsonCallback;
    }

    public StringCallback getYLSFLogin(Activity activity, StringCallback jsonCallback) {
        NewUserInfoManager.getYLSFToken(activity);
        try {
            String actionId = "http://203.0.113.10:8080"+"/ylsf/appLoginToYlsf";
            // The body is a JSON object with two fixed fields, sent without headers and with
            // caching off.
            JSONObject map = new JSONObject();
            map.put("userName", "sampleuser");
            map.put("code", "YOUR_LOGIN_CODE");
            OkGo.<String>post(actionId)
                    .upJson(map)
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(jsonCallback);
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked, so it reaches the caller instead of
            // the callback.
            throw new RuntimeException(e);
        }

        return jsonCallback;
    }

    public StringCallback burstEventInPutApp(Activity activity, String params, StringCallback jsonCallback) {
        NewUserInfoManager.getYLSFToken(activity);
        // With no token, the method returns null without sending anything and never calls the
        // callback. Callers must handle the null return.
        if (TextUtils.isEmpty(NewUserInfoManager.getYLSFToken(activity))) {
            QUtils.out("当前账号token：" + NewUserInfoManager.getYLSFToken(activity)+"为空");
            return null;
        }
        HttpHeaders httpHeaders = new HttpHeaders();
        // The token goes in a header named token, not in an Authorization header as getHttp does.
        httpHeaders.put("token", NewUserInfoManager.getYLSFToken(activity));
        String actionId = "http://203.0.113.20:18088"+"/ylsf/app/Input/burstEventInPutApp";
        // The params string is posted as JSON exactly as given, with caching off.
        OkGo.<String>post(actionId)
                .upJson(params)
                .headers(httpHeaders)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(jsonCallback);

        return jsonCallback;
    }

}
