/*
 * Builds and sends OkGo HTTP requests and routes their outcomes to an OnResultListener. The
 * addHeaders variants tag each request with its Context and attach either caller-supplied headers
 * or a token or Authorization header. addBodyParam adds parameters, either as one JSON-encoded
 * field or one per map entry, plus an optional raw JSON body. requestExecute or
 * requestExecuteBitmap then runs the request. A string response first passes a 403 body check,
 * then is parsed into BaseBean so OkGoTokenUtils.checkToken can inspect its code before the
 * listener's onSuccess fires. Failures go through onErrorLogPrint, which builds a text description
 * and hands it to onError.
 */
package com.tortetix.lp.core.http;

import android.content.Context;
import android.graphics.Bitmap;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.NoBodyRequest;
import com.lzy.okgo.request.base.Request;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.module.base.bean.BaseBean;
import com.tortetix.lp.module.lpcase.newact.util.QUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OkGoAssistUtils {

    /**
     * Lazily created shared instance; the class has no other fields, so callers share nothing
     * beyond this reference.
     */
    public static OkGoAssistUtils okGoAssistUtils;

    /**
     * Creates the instance on the first call, while the field is still null, and returns the same
     * object afterwards.
     */
    public static OkGoAssistUtils getInstance() {
        if (okGoAssistUtils == null) {
            synchronized (OkGoAssistUtils.class) {
                okGoAssistUtils = new OkGoAssistUtils();
            }
        }
        return okGoAssistUtils;
    }

    //添加公共请求参数
    public void addHeaders(NoBodyRequest request, Context context,String userToken) {
        addHeadersPublic(null, request, context,userToken,false);
    }

    public void addHeaders(HttpHeaders headers, NoBodyRequest request, Context context,String userToken) {
        addHeadersPublic(headers, request, context,userToken,false);
    }


    //添加公共请求参数
    public void addHeadersTe(NoBodyRequest request, Context context,String userToken) {
        addHeadersPublicTe(null, request, context,userToken,false);
    }


    //添加公共请求参数
    public void addHeaders(BodyRequest request, Context context,String userToken) {
        addHeadersPublic(null, request, context,userToken,false);
    }

    //添加公共请求参数
    public void addHeadersTe4(BodyRequest request, Context context,String userToken) {
        addHeadersPublicTe4(null, request, context,userToken,false);
    }

    /**
     * Wraps userToken as an Authorization entry in a fresh HttpHeaders, so addHeadersPublic4
     * always takes its non-null-headers branch from here.
     */
    public void addHeaders4(BodyRequest request, Context context, String userToken) {

        HttpHeaders headers = new HttpHeaders();
        // 不在日志中输出令牌内容
        L.e("version" + (TextUtil.isEmpty(userToken) ? "" : "***"));
        headers.put("Authorization", userToken);
        addHeadersPublic4(headers, request, context, userToken, false);
    }

    public void addHeaders(HttpHeaders headers, BodyRequest request, Context context,String userToken, boolean isGetVisitToken) {
        addHeadersPublic(headers, request, context,userToken, isGetVisitToken);
    }




    //添加公共请求参数
    private void addHeadersPublic(HttpHeaders headers, Request request, Context context,String userToken, boolean isGetVisitToken) {
        // Tagging by Context lets OkGo's cancelTag cancel every request issued for that Context at
        // once.
        request.tag(context);
        // Caller-supplied headers replace the default entirely: the logged-in user's token is
        // added only when headers is null.
        if (headers != null) {
            request.headers(headers);
        } else {
            // With no headers and no logged-in user, the request is sent without any token header.
            if (UserInfoManager.getLoginState(context)) {
                request.headers("token", UserInfoManager.getUserToken(context));
            }
        }
        L.d("===== 【请求参数头】 =====" + request.getHeaders().toString());
    }


    //添加公共请求参数
    private void addHeadersPublicTe(HttpHeaders headers, Request request, Context context,String userToken, boolean isGetVisitToken) {
        request.tag(context);
        if (headers != null) {
            request.headers(headers);
        } else {
            // With null headers, Authorization carries userToken even when the user is logged out.
            request.headers("Authorization", userToken);

            if (UserInfoManager.getLoginState(context)) {
                request.headers("Authorization", userToken);
            }
        }
    }

    //添加公共请求参数
    private void addHeadersPublicTe4(HttpHeaders headers, Request request, Context context,String userToken, boolean isGetVisitToken) {
        request.tag(context);
        if (headers != null) {
            request.headers(headers);
        } else {
            request.headers("Authorization", userToken);

            if (UserInfoManager.getLoginState(context)) {
                request.headers("Authorization", userToken);
            }
        }
    }

    private void addHeadersPublic4(HttpHeaders headers, Request request, Context context,String userToken, boolean isGetVisitToken) {
        request.tag(context);
        if (headers != null) {
            request.headers(headers + ",token", UserInfoManager.getUserToken(context));
        } else {
            if (UserInfoManager.getLoginState(context)) {
                request.headers("token", UserInfoManager.getUserToken(context));
            }
        }
    }



    //添加公共请求参数
    public void addBodyParam(NoBodyRequest request, String bodyParamKey, Map<String, Object> paramMap) {
        // A null map adds nothing, even when a key is given.
        if (paramMap == null) {
            return;
        }
        // With a key, the whole map goes out as one parameter whose value is Utils.mapToJson of
        // the map. Without a key, each entry becomes its own parameter via String.valueOf, so a
        // null value is sent as the text "null".
        if (bodyParamKey != null) {
            // The empty boolean array passes no flag to OkGo's varargs replace parameter, so its
            // default replace behaviour applies.
            request.params(bodyParamKey, Utils.mapToJson(paramMap), new boolean[0]);
        } else {
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                request.params(entry.getKey(), String.valueOf(entry.getValue()), new boolean[0]);
            }
        }
    }  // get请求参数

    //添加公共请求参数
    public void addBodyParam(BodyRequest request, String bodyParamKey, Map<String, Object> paramMap,String upjson) {
        if (paramMap != null) {
            if (bodyParamKey != null) {
                request.params(bodyParamKey, Utils.mapToJson(paramMap), new boolean[0]);
            } else {
                for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                    request.params(entry.getKey(), String.valueOf(entry.getValue()), new boolean[0]);
                }
            }
        }

        // The JSON body is applied after the parameters and only when upjson is non-empty; a null
        // or empty string leaves the body untouched.
        if(!TextUtil.isEmpty(upjson)){
            request.upJson(upjson); // 传输 json
        }

    }     // post 请求参数


    @SuppressWarnings("unchecked")
    public void requestExecute(final Context context, final Request request, final OnResultListener onResultListener, final String url) {
        // Callbacks reach the listener through the shared instance: onStart triggers onLoading,
        // success goes through the 403 and token checks, and errors go through onErrorLogPrint.
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                OkGoAssistUtils.getInstance().onLoading(onResultListener);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                L.d("===== 【请求地址】 =====" + url+"----"+response.body());
                OkGoAssistUtils.getInstance().onSuccess(context, onResultListener, response, request);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);

                L.d("===== 【请求地址】 =====" + url);
                QUtils.out("接口成功回调url"+url+"返回数据"+response.body());
                String msg = "";
                // A null raw response means no HTTP reply was received, so the message falls back
                // to a fixed poor-network text.
                if(response.getRawResponse() != null){
                    // An HTTP 200 that still ends up in onError is read as JSON for its "msg"
                    // field; a body that isn't JSON or lacks "msg" falls back to the HTTP status
                    // message.
                    if(response.getRawResponse().code()== 200){
                        try {
                            msg = new JSONObject(response.body()).getString("msg");
                        } catch (Exception e) {
                            msg = response.getRawResponse().message();
                        }

                    }else{
                        msg = response.getRawResponse().message();
                    }

                }else{
                    msg = "当前设备网络状况不佳";
                }
                QUtils.out("老接口错误打印"+msg);
                // The listener's error text is built by onErrorLogPrint from the response, not
                // from msg.
                OkGoAssistUtils.getInstance().onErrorLogPrint(onResultListener, response, url, request);


            }
        });
    }

    /**
     * Prints the URL and parameters before executing, then decodes the reply as a Bitmap.
     */
    public void requestExecuteBitmap(NoBodyRequest request, final OnResultListener onResultListener, final String url) {
        L.d("===== 【START】 =====");
        L.d("===== 【接口请求地址】 ===== " + request.getUrl());
        L.d("===== 【接口请求参数】 ===== " + (TextUtil.isEmpty(request.getParams().toString()) ? "无参数" : request.getParams().toString()));
        L.d("===== 【END】 =====");
        L.d(" ");
        request.execute(new BitmapCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<Bitmap> response) {
                Bitmap body = response.body();
                // A null body is still delivered through onSuccessBitmap, as null, rather than
                // through onError, so listeners must handle a null bitmap.
                if(body != null){
                    if (onResultListener != null) {
                        onResultListener.onSuccessBitmap(body);
                    }
                }else{
                    if (onResultListener != null) {
                        onResultListener.onSuccessBitmap(null);
                    }
                }


            }

            @Override
            public void onError(com.lzy.okgo.model.Response<Bitmap> response) {
                super.onError(response);
                // The bitmap request is handed to onErrorLogPrint so the failure is reported the
                // same way as a string request.
                OkGoAssistUtils.getInstance().onErrorLogPrint(onResultListener, response, url, request);
            }
        });
    }

    //加载动画
    private void onLoading(OnResultListener onResultListener) {
        if (onResultListener != null) {
            onResultListener.onLoading();
        }
    }

    //接口返回
    private void onSuccess(Context context, OnResultListener onResultListener, com.lzy.okgo.model.Response<String> response, Request request) {
        // A body containing "403 Forbidden" stops here after the toast: the listener receives
        // neither success nor error.
        if (onSuccess403(response)) {
            if (response.getRawResponse() != null) {
                String result = response.body();
                // The bean is read only for its code; the listener always receives the raw string,
                // not the bean.
                BaseBean baseBean = BeanConvertUtils.getInstance().convertBean(result,
                        BaseBean.class,BeanCode.USER_TOKEN);        //判断登录是否过期的基类实体
                // A null bean means the body did not convert, so the raw string is delivered
                // without the token check.
                if (baseBean == null) { //当baseBean为null时，说明返回的是字符串
                    onResultListener.onSuccess(result);
                } else {
                    // checkToken returns false for code 401, which skips onSuccess and leaves the
                    // listener to hear about it through onErrorToken.
                    if (OkGoTokenUtils.getInstance().checkToken(context, baseBean.getCode(), result, onResultListener)) {
                        if (onResultListener != null) {
                            L.d("===== 【START请求成功】 =====");
                            L.d("===== 【接口请求地址　】 ===== " + request.getUrl());
                            L.d("===== 【接口请求参数　】 ===== " + (TextUtil.isEmpty(request.getParams().toString()) ? "无参数" : request.getParams().toString()));
                            L.d("===== 【接口请求头　　】 ===== " + request.getHeaders().toJSONString());
                            L.d("===== 【接口返回值　　】 ===== " + result);
                            L.d("===== 【END】 =====");
                            L.d(" ");
                            onResultListener.onSuccess(result);
                        }
                    }
                }
            }
        }
    }

    //错误日志打印
    private void onErrorLogPrint(OnResultListener onResultListener, com.lzy.okgo.model.Response<?> response, String url, Request request) {
        // Nothing is built or printed when there is no listener.
        if (onResultListener != null) {
            String exText = "\n";
            exText += "===== 接口返回 Error =====\n";
            exText += "===== 错误接口地址：" + url + " =====\n";
            // For example, a connection failure with no HTTP reply gives "RawResponse：未知" followed
            // by the exception's toString.
            if (response.getRawResponse() != null) {
                exText += "===== 错误原因 RawResponse：" + response.getRawResponse().toString() + " =====\n";
            } else {
                exText += "===== 错误原因 RawResponse：未知 =====\n";
            }
            if (response.getException() != null) {
                exText += "===== 错误原因 Exception：" + response.getException().toString() + " =====";
            } else {
                exText += "===== 错误原因 Exception：未知 =====";
            }

            L.d("===== 【START请求失败】 =====");
            L.d("===== 【接口请求地址　】 ===== " + request.getUrl());
            L.d("===== 【接口请求参数　】 ===== " + (TextUtil.isEmpty(request.getParams().toString()) ? "无参数" : request.getParams().toString()));
            L.d("===== 【接口请求头　　】 ===== " + request.getHeaders().toJSONString());
            L.d("===== 【接口返回值　　】 ===== " + exText);
            L.d("===== 【END】 =====");
            L.d(" ");
            onResultListener.onError(exText);
        }
    }

    //错误网络拦截
    private boolean onSuccess403(com.lzy.okgo.model.Response<String> response) {
        // This is a plain substring test on the body, so any successful response whose text
        // includes "403 Forbidden" is blocked, whatever its status code.
        if (response.body().contains("403 Forbidden")) {
            //禁止访问异常处理
            ToastUtils.getInstance().toast("由于访问异常，当前网络已被限制，请尝试更换网络或者联系管理员");
            L.e("===== 接口返回403 Forbidden 网络被限制 =====");
            // Returning false tells onSuccess to skip all further handling.
            return false;
        } else {
            return true;
        }
    }

}
