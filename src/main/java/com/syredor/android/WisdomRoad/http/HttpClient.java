/*
 * Sends HTTP requests through one shared OkHttp client and delivers each result to a
 * caller-supplied CallBack on the Android main thread. Each public request method first checks
 * connectivity. It then builds a form, JSON, multipart or query-string request tagged with the
 * caller's tag and enqueues it, and OkHttp later invokes an anonymous Callback on a worker thread.
 * Those callbacks read the body there and hand it to one of the handle* methods, which post
 * onSuccess or onFailure, with an integer code, through the main-looper Handler. cancelRequest
 * matches the same tags to cancel calls, and saveImg supplies a placeholder thumbnail for uploads.
 */
package com.syredor.android.WisdomRoad.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.DisposalScheduing;
import com.syredor.android.WisdomRoad.bean.DisposalScheduing.FileBean;
import com.syredor.android.WisdomRoad.bean.ImageModel;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.utils.L;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.WisdomRoad.utils.ToastUtils;
import com.syredor.android.WisdomRoad.utils.androidtoolbox.net.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * All members are static, so the client, its dispatcher and the Handler are shared by every caller
 * in the process.
 */
public class HttpClient {
    /**
     * Created on the main looper when the class loads, so every Runnable posted by the handle*
     * methods runs on the UI thread, whichever OkHttp worker thread posted it.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Keys of the reply envelope read by handleResponse: a status under "result", a text under
     * "message" and an optional payload under "data".
     */
    private static final String RETCODE = "result";
    private static final String RETMSG  = "message";
    private static final String RETDATA = "data";


    /**
     * Interceptors run in the order they are added, so LoggingInterceptor sees each request before
     * ServerSetting does and its timing covers everything after it. Connect and write give up
     * after 15 seconds and reads after 30. A timeout arrives as an IOException, and so as
     * handleError's code 4.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new LoggingInterceptor())
            .addInterceptor(new ServerSetting())
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build();

    /**
     * Sends params as a URL-encoded form body and routes the reply through handleResponse's
     * result/message/data checks. Each value is converted with String.valueOf, so a value of 3 is
     * sent as "3" and a null value as the text null. A null map gives an empty form.
     */
    public static void post(Object tag, String url, Map<String, ?> params, final CallBack callBack) {

        // This check returns before any request is built. onFailure(5, ...) then runs
        // synchronously on the calling thread, not through the main-thread Handler like every
        // other outcome.
        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            callBack.onFailure(5, "网络开小差了");
            return;
        }

        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            // Logs the parameters as JSON for debugging; it has no effect on the request.
            Logger.json(new Gson().toJson(params));
            for (String key : params.keySet()) {
                builder.add(key, String.valueOf(params.get(key)));
            }
        }

        // By default it is GET so I am explicitly stating it's a post request.
        final Request request = new Request.Builder().tag(tag).url(url).post(builder.build()).build();

        System.out.println("e ======== ");
        // enqueue returns at once. The request runs on OkHttp's dispatcher threads, and one of the
        // two Callback methods is invoked later.
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                System.out.println("e ======== " + e.getMessage());
                handleError(e,callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // toString() on the body describes the object without reading the stream, so
                // handleResponse can still consume the body with string().
                L.e("e ====success==== " + response.body().toString());
                handleResponse(response, callBack);
            }

        });

    }

    /**
     * Posts the JSONObject's text as an application/json body and parses the reply with
     * handleResponse4lh instead of the result/message/data envelope. String.valueOf turns a null
     * jsonObject into the literal body null.
     */
    public static void postJson(Object tag, String url, JSONObject jsonObject, final CallBack callBack){
        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            callBack.onFailure(5, "网络开小差了");
            return;
        }

        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(jsonObject));

        // By default it is GET so I am explicitly stating it's a post request.
        final Request request = new Request.Builder().tag(tag).url(url).post(body).build();

        System.out.println("e ======== ");
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                System.out.println("e ======== " + e.getMessage());
                handleError(e,callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                System.out.println("e ====success==== ");
                handleResponse4lh(response, callBack);
            }

        });
    }

    /**
     * Uploads at most one file as multipart/form-data, adds the params as text parts, and then
     * applies handleResponse. Only FileBean types 12, 13 and 14 add file parts; any other type, or
     * a null fileBean, sends just the params.
     */
    public static void postOneBody(Object tag, String url, Map<String, ?> params, DisposalScheduing.FileBean  fileBean,final CallBack callBack) {
        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            callBack.onFailure(5, "网络开小差了！！");
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        if (fileBean != null) {
            if (fileBean.getType() == 14
                    || fileBean.getType() == 13
                    || fileBean.getType() == 12) {

                // Type 12 sends two parts under the same "files" name: the file and then its
                // thumbnail. Each part uses its full local path as the filename.
                if (fileBean.getType() == 12){
                    File file = new File(fileBean.getUrl());
                    File file1 = new File(fileBean.getThumbnailUrl());
                    // File.length() returns 0 for a thumbnail that does not exist as well as for
                    // an empty one, so both cases take the placeholder branch below.
                    System.out.println("file1.length() ==== "+ file1.length());
                    // Missing thumbnail: fall back to the bundled placeholder image
                    if (file1.length() == 0){
                        // saveImg writes the placeholder PNG only when it is not there yet, and it
                        // must run before the next line's File is uploaded so that this path
                        // exists.
                        saveImg();
                        file1 = new File(Environment.getExternalStorageDirectory()+"/ic_placeholder.png");
                    }
                    LogUtil.i("test","上传的文件路径"+fileBean.getUrl());
                    LogUtil.i("test","上传的缩略图文件路径"+fileBean.getThumbnailUrl());
                    LogUtil.i("test","上传的文件大小"+file.length());
                    LogUtil.i("test","上传的缩略图文件大小"+file1.length());
                    // A File-based RequestBody is read only while OkHttp writes the request on its
                    // worker thread, so the files must still exist after this method returns.
                    builder.addFormDataPart("files", fileBean.getUrl(), RequestBody.create(MultipartBody.FORM, file));
                    builder.addFormDataPart("files", fileBean.getThumbnailUrl(), RequestBody.create(MultipartBody.FORM, file1));
                }else{
                    File file = new File(fileBean.getUrl());
                    LogUtil.i("test","上传的文件路径"+fileBean.getUrl());
                    LogUtil.i("test","上传的文件大小"+file.length());
                    builder.addFormDataPart("files", fileBean.getUrl(), RequestBody.create(MultipartBody.FORM, file));
                }


            }
        }


        // Params become plain text parts after the file parts, each value converted with
        // String.valueOf.
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet())
                builder.addFormDataPart(key, String.valueOf(params.get(key)));
        }

        // The request is built and enqueued in one chain. The reply goes through handleResponse,
        // and transport failures go through handleError as code 4.
        okHttpClient.newCall(new Request.Builder()
                .tag(tag)
                .url(url)
                .post(builder.build())
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        LogUtil.i("test","onFailure");

                        handleError(e,callBack);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        LogUtil.i("test","onResponse");
                        handleResponse(response, callBack);
                    }
                });
    }

    /**
     * Multipart upload of several files plus params, otherwise like postOneBody. fileBeans must be
     * non-null because the loop walks it directly. Files of types other than 12, 13 and 14 are
     * skipped, and an empty list sends only the params.
     */
    public static void postBody(Object tag, String url, Map<String, ?> params, List<FileBean> fileBeans, final CallBack callBack) {
        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            callBack.onFailure(5, "网络开小差了！！");
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // This for statement has no braces; its body is the single if below, so each element only
        // adds parts to the shared builder.
        for (FileBean fileBean : fileBeans)
            if (fileBean.getType() == 14
                    || fileBean.getType() == 13
                    || fileBean.getType() == 12) {

                // Unlike postOneBody, this branch has no placeholder step: the thumbnail path is
                // sent as given, whatever its length.
                if (fileBean.getType() == 12){
                    File file = new File(fileBean.getUrl());
                    File file1 = new File(fileBean.getThumbnailUrl());
                    LogUtil.i("test","上传的文件路径"+fileBean.getUrl());
                    LogUtil.i("test","上传的文件大小"+file.length());
                    builder.addFormDataPart("files", fileBean.getUrl(), RequestBody.create(MultipartBody.FORM, file));
                    builder.addFormDataPart("files", fileBean.getThumbnailUrl(), RequestBody.create(MultipartBody.FORM, file1));
                }else{
                    File file = new File(fileBean.getUrl());
                    LogUtil.i("test","上传的文件路径"+fileBean.getUrl());
                    LogUtil.i("test","上传的文件大小"+file.length());
                    builder.addFormDataPart("files", fileBean.getUrl(), RequestBody.create(MultipartBody.FORM, file));
                }


            }

        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet())
                builder.addFormDataPart(key, String.valueOf(params.get(key)));
        }

        okHttpClient.newCall(new Request.Builder()
                .tag(tag)
                .url(url)
                .post(builder.build())
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        LogUtil.i("test","onFailure");

                        handleError(e,callBack);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        LogUtil.i("test","onResponse");
                        handleResponse(response, callBack);
                    }
                });
    }

    /**
     * Uploads the single image at imageModel's path as a "files" part, followed by the params.
     * imageModel must be non-null, and its path serves both to open the file and as the part's
     * filename.
     */
    public static void postIconBody(Object tag, String url, Map<String, ?> params, ImageModel imageModel, final CallBack callBack) {
        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            callBack.onFailure(5, "网络开小差了！！");
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        File file = new File(imageModel.getPath());


        LogUtil.i("test","上传的图片路径"+imageModel.getPath());

        LogUtil.i("test","上传的文件大小"+file.length());
        builder.addFormDataPart("files", imageModel.getPath(), RequestBody.create(MultipartBody.FORM, file));



        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet())
                builder.addFormDataPart(key, String.valueOf(params.get(key)));
        }

        okHttpClient.newCall(new Request.Builder()
                .tag(tag)
                .url(url)
                .post(builder.build())
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        LogUtil.i("test","onFailure");

                        handleError(e,callBack);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        LogUtil.i("test","onResponse");
                        handleResponse(response, callBack);
                    }
                });
    }

    /**
     * GET that appends params to the URL by string concatenation and checks the reply with
     * handleResponse. Keys and values are inserted as they are. For example, a url ending in /a
     * with {id=3} becomes .../a?id=3& with the trailing ampersand kept, an empty map leaves a lone
     * ?, and a null map leaves the URL unchanged.
     */
    public static void get(Object tag, String url, Map<String, ?> params, final CallBack callBack) {

        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            callBack.onFailure(5, "网络开小差了");
            return;
        }

        if (params != null) {
            Logger.json(new Gson().toJson(params));
            url += "?";
            for (String par : params.keySet()) {
                url += par + "=" + params.get(par) + "&";
            }
        }

        // Request.Builder defaults to GET, so no method call is needed here.
        final Request request = new Request.Builder().tag(tag).url(url).build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                handleError(e,callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                handleResponse(response, callBack);
            }


        });
    }

    /**
     * GET that also adds caller headers and lets isAnalysis choose the reply handler. With true,
     * handleRoadCenter parses the whole body into callBack.type; with false, handleResponseForStr
     * hands over the raw text. The query string is built as in the simpler get.
     */
    public static void get(Object tag, String url, Map<String, ?> params, Map<String, Object> headerMap, final boolean isAnalysis, final CallBack callBack) {

        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            callBack.onFailure(5, "网络开小差了");
            return;
        }

        Request.Builder builder = new Request.Builder();
        if (params != null) {
            Logger.json(new Gson().toJson(params));
            url += "?";
            for (String par : params.keySet()) {
                url += par + "=" + params.get(par) + "&";
            }
        }
        if (headerMap != null) {
            for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
                // addHeader appends rather than replaces, and values go through String.valueOf, so
                // a null value is sent as the text null.
                builder.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // The anonymous Callback can capture only effectively final locals, and url is reassigned
        // above, so its final value is copied here for the handlers' log line.
        final String url1 = url;
        final Request request = builder.tag(tag).url(url).build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                handleError(e,callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (isAnalysis) {
                    handleRoadCenter(response, callBack, url1);
                } else {
                    handleResponseForStr(response, callBack, url1);
                }
            }


        });
    }

    /**
     * POST whose params travel in the query string, not in the body; the trailing ampersand is
     * kept as in get. isAnalysis picks the reply handler as in the header-taking get.
     */
    public static void postT(Object tag, String url, Map<String, ?> params, final boolean isAnalysis, final CallBack callBack) {

        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            callBack.onFailure(5, "网络开小差了");
            return;
        }

        Request.Builder builder = new Request.Builder();
        if (params != null) {
            Logger.json(new Gson().toJson(params));
            url += "?";
            for (String par : params.keySet()) {
                url += par + "=" + params.get(par) + "&";
            }
        }
        final String url1 = url;

        // OkHttp's post() requires a non-null body, so an empty form body is supplied even though
        // all data is in the URL.
        FormBody body = new FormBody.Builder().build();


        final Request request = builder.tag(tag).url(url).post(body).build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                handleError(e,callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (isAnalysis) {
                    handleRoadCenter(response, callBack, url1);
                } else {
                    handleResponseForStr(response, callBack, url1);
                }
            }


        });
    }

    /**
     * Same as postT, but caller headers are added before the request is built.
     */
    public static void post(Object tag, String url, Map<String, ?> params, Map<String, Object> headerMap, final boolean isAnalysis, final CallBack callBack) {

        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            callBack.onFailure(5, "网络开小差了");
            return;
        }

        Request.Builder builder = new Request.Builder();
        if (params != null) {
            Logger.json(new Gson().toJson(params));
            url += "?";
            for (String par : params.keySet()) {
                url += par + "=" + params.get(par) + "&";
            }
        }
        if (headerMap != null) {
            for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
                builder.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        final String url1 = url;

        FormBody body = new FormBody.Builder().build();


        final Request request = builder.tag(tag).url(url).post(body).build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                handleError(e,callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (isAnalysis) {
                    handleRoadCenter(response, callBack, url1);
                } else {
                    handleResponseForStr(response, callBack, url1);
                }
            }


        });
    }

    /**
     * JSON POST with headers. Unlike the first postJson, the reply goes to handleRoadCenter or
     * handleResponseForStr depending on isAnalysis, not to handleResponse4lh. url is never
     * reassigned here, so the callback can use it directly.
     */
    public static void postJson(Object tag, String url, JSONObject jsonObject, Map<String, Object> headerMap, final boolean isAnalysis, final CallBack callBack) {
        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            callBack.onFailure(5, "网络开小差了");
            return;
        }
        Request.Builder builder = new Request.Builder();

        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        RequestBody body = RequestBody.create(JSON, String.valueOf(jsonObject));

        if (headerMap != null) {
            for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
                builder.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        final Request request = builder.tag(tag).url(url).post(body).build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                handleError(e,callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Logs the body object's description without reading the stream, which the handler
                // below still consumes.
                QUtils.out("----接口数据----" + response.body());
                if (isAnalysis) {
                    handleRoadCenter(response, callBack, url);
                } else {
                    handleResponseForStr(response, callBack, url);
                }
            }


        });
    }
   /**
    * GET that always sends a fixed session header and always parses the whole reply into
    * callBack.type with handleRoadCenter. Unlike get, it strips the last character after appending
    * params. With {id=3} the URL ends in ?id=3, and with an empty map the lone ? is removed,
    * giving back the original URL.
    */
   public static void getRoadCenter(Object tag, String url, Map<String, ?> params, final CallBack callBack) {

        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            callBack.onFailure(5, "网络开小差了");
            return;
        }

        if (params != null) {
            Logger.json(new Gson().toJson(params));
            url += "?";
            for (String par : params.keySet()) {
                url += par + "=" + params.get(par) + "&";
            }
            url = url.substring(0,url.length() - 1);
        }

        Log.d("Hy",url);
        final String url1 = url;

        final Request request = new Request.Builder()
                .addHeader("session","YOUR_SESSION_ID")
                .tag(tag).url(url).build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.d("Hy","handleError");
                Log.d("Hy",String.valueOf(e.getMessage()));
                Log.d("Hy",e.toString());
                handleError(e,callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("Hy","onResponse"+response.body().toString());
                handleRoadCenter(response, callBack, url1);
            }

        });
    }
    /**
     * GET whose reply skips every envelope and type check: handleResponseNew passes the raw body
     * string to onSuccess. Query params are appended as in get, trailing ampersand included.
     */
    public static void getNew(Object tag, String url, Map<String, ?> params, final CallBack callBack) {

        if (!NetworkUtils.isConnectedByState(MyApplication.getContext())) {
            callBack.onFailure(5, "网络开小差了");
            return;
        }

        if (params != null) {
            Logger.json(new Gson().toJson(params));
            url += "?";
            for (String par : params.keySet()) {
                url += par + "=" + params.get(par) + "&";
            }
        }
        final Request request = new Request.Builder().tag(tag).url(url).build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handleError(e,callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponseNew(response, callBack);
            }

        });
    }
    /**
     * Reads the full body on the OkHttp thread, then delivers it as a String on the main thread.
     * The HTTP status code is not consulted, so any body the server returns reaches onSuccess.
     */
    public static void handleResponseNew(Response response, final CallBack callBack) throws IOException {

        // string() does blocking I/O and a body can be read only once, so the text is captured
        // here and only the String crosses into the Runnable.
        final String body = response.body().string();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(body);
                L.e("aiBean========================"+body);
            }
        });

    }

    /**
     * Delivers the raw body text through onSuccess on the main thread, after logging the request
     * URL there.
     */
    public static void handleResponseForStr(Response response, final CallBack callBack, final String url) throws IOException {

        final String body = response.body().string();
        handler.post(new Runnable() {
            @Override
            public void run() {
                QUtils.out("接口地址---"+url);
                callBack.onSuccess(body);
            }
        });

    }

    /**
     * Parses the entire body with Gson into callBack.type on the main thread. Any exception inside
     * the try, including one thrown from onSuccess itself, becomes onFailure(5, body), so the
     * caller receives the raw text that failed.
     */
    public static void handleRoadCenter(Response response, final CallBack callBack, final String url) throws IOException {

        final String body = response.body().string();

        handler.post(new Runnable() {
            @Override
            public void run() {
                QUtils.out("接口地址---"+url);
                try {
                    callBack.onSuccess(new Gson().fromJson(body, callBack.type));
                } catch (Exception e) {
                    callBack.onFailure(5, body);
                }
            }
        });


    }

    /**
     * Like handleRoadCenter, a Gson failure here is caught and reported as failure 5 with the raw
     * body as its message.
     */
    public static void handleResponse4lh(Response response, final CallBack callBack) throws IOException {
        final String body = response.body().string();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A CallBack<String> gets the body as it is (Gson can't read an object as a String).
                Object result;
                try {
                    result = callBack.type == String.class ? body : new Gson().fromJson(body,callBack.type);
                } catch (Exception e) {
                    callBack.onFailure(5, body);
                    return;
                }
                // Called outside the try, so an exception thrown by onSuccess propagates instead
                // of being reported as failure 5. The type check above compares by identity, so
                // only a CallBack whose type is exactly String.class gets the unparsed text.
                callBack.onSuccess(result);
            }
        });

    }


    /**
     * Posts transport failures, such as no connection, a timeout or a cancelled call, to the main
     * thread as code 4. Prefixing an empty string turns a null localized message into the text
     * null rather than passing null.
     */
    public static void handleError(final IOException e,final CallBack callBack){
        handler.post(new Runnable() {
            @Override
            public void run() {
                System.out.println("e.getLocalizedMessage() = " + e.getLocalizedMessage());
                callBack.onFailure(4, ""+e.getLocalizedMessage());
            }
        });
    }

    /**
     * Decodes the server's JSON envelope. A result of "1" or "200" counts as success: a missing
     * data key yields the message text, data starting with [ or { is parsed by Gson into
     * callBack.type, and other data is passed on as text. Results 202, 203 and 404 fail with that
     * number, any other numeric result fails with its own number, and a non-numeric one fails with
     * 0. Any exception falls back to code 2.
     */
    public static void handleResponse(final Response response,final CallBack callBack) throws IOException {

        // The body is read here, on the OkHttp thread, because string() does blocking I/O and can
        // be called only once.
        String string = response.body().string();
        L.e("string==="+string);
        final String json = string;
        System.out.println("json = " + json);
        final String finalJson = json;
        System.out.println("finalJson = " + finalJson);
        handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    Logger.json(finalJson);
                    JSONObject jsonObject = new JSONObject(finalJson);
                    System.out.println("jsonObject = " + jsonObject);
                    // isNull is true both for a missing key and for an explicit JSON null, so
                    // either case ends here with code 0.
                    if (jsonObject.isNull(RETCODE)) {
                        callBack.onFailure(0, "flag key not exists!");
                    } else if ("1".equals(jsonObject.getString(RETCODE)))  {
                        if (jsonObject.isNull(RETMSG)) {
                            callBack.onFailure(0, "返回数据格式错误");
                        } else if (jsonObject.isNull(RETDATA)) {
                            System.out.println("jsonObject = " + jsonObject.getString(RETMSG));
                            callBack.onSuccess(jsonObject.getString(RETMSG));
                            // Only this "1" branch with no data shows a toast of the message, and
                            // it does so after onSuccess has run.
                            ToastUtils.toastS(MyApplication.getInstance(),jsonObject.getString(RETMSG));
                        } else {
                            // For an object or array, getString yields its JSON text, which the
                            // first-character check below relies on. For example, data {"id":7}
                            // starts with { and is parsed by Gson, while data 7 arrives as the
                            // string "7".
                            String data = jsonObject.getString(RETDATA);
                            // An empty string would make charAt(0) throw, so it is answered with
                            // the message first.
                            if (data.equals("")) {
                                callBack.onSuccess(jsonObject.getString(RETMSG));
                            } else {
                                char ch0 = data.charAt(0);
                                // Only JSON arrays/objects are parsed; plain values are passed through
                                if (ch0 == '[' || ch0 == '{') {
                                    callBack.onSuccess(new Gson().fromJson(data, callBack.type));
                                } else {
                                    callBack.onSuccess(data);
                                }

                            }

                        }
                    }else if ("200".equals(jsonObject.getString(RETCODE))){
                        // The "200" branch mirrors "1", except that a missing message reports a
                        // different text and no toast is shown.
                        LogUtil.i("test","200");
                        if (jsonObject.isNull(RETMSG)) {
                            callBack.onFailure(0, "message key not exists!");
                        } else if (jsonObject.isNull(RETDATA)) {
                            System.out.println("jsonObject = " + jsonObject.getString(RETMSG));
                            callBack.onSuccess(jsonObject.getString(RETMSG));
                        } else {
                            String data = jsonObject.getString(RETDATA);
                            if (data.equals("")) {
                                callBack.onSuccess(jsonObject.getString(RETMSG));
                            } else {
                                char ch0 = data.charAt(0);
                                if (ch0 == '[' || ch0 == '{') {
                                    callBack.onSuccess(new Gson().fromJson(data, callBack.type));
                                } else {
                                    callBack.onSuccess(data);
                                }

                            }

                        }
                    }else if ("202".equals(jsonObject.getString(RETCODE))){

                        // 202, 203 and 404 pass the message with the status as the code. getString
                        // throws if the message is missing, and that exception lands in the outer
                        // catch as code 2.
                        callBack.onFailure(202, jsonObject.getString(RETMSG));

                     }else if ("203".equals(jsonObject.getString(RETCODE))){

                    callBack.onFailure(203, jsonObject.getString(RETMSG));

                    }else if ("404".equals(jsonObject.getString(RETCODE))){
                        callBack.onFailure(404, jsonObject.getString(RETMSG));
                    }
                    else {
                        // Any other status is passed on as its integer, so result "500" gives
                        // onFailure(500, message). A non-numeric result such as "x" throws
                        // NumberFormatException and falls back to code 0.
                        try {
                            callBack.onFailure(Integer.parseInt(jsonObject.getString(RETCODE)), jsonObject.getString(RETMSG));
                        }catch (Exception e){
                            callBack.onFailure(0, jsonObject.getString(RETMSG));
                        }
                    }
                } catch (Exception e) {
                    // Reached on malformed JSON, a Gson error on data, a missing message in a
                    // failure branch, or an exception thrown by the callback itself, so a callback
                    // that throws can receive onFailure after its onSuccess. The body is parsed
                    // again. If data is absent or null, the message is reported with code 2;
                    // otherwise, or if even that fails, a fixed text is reported with code 2.
                    e.printStackTrace();
                    try {
                        JSONObject jsonObject = new JSONObject(finalJson);
                        if (jsonObject.isNull(RETDATA)) {
                            System.out.println("jsonObject = " + jsonObject.getString(RETMSG));
                            callBack.onFailure(2, jsonObject.getString(RETMSG));
                        } else {
                            callBack.onFailure(2, "数据有误");
                        }
                    } catch (Exception e1) {
                        callBack.onFailure(2, "数据有误");
                        System.out.println("e =====onFailure==== " + e1.getLocalizedMessage());
                    }
                }
            }
        });
    }

    /**
     * Cancels every queued call and then every running call whose request tag equals the given
     * tag. OkHttp reports a cancelled call through onFailure, so the caller's CallBack receives
     * code 4 from handleError.
     */
    public static void cancelRequest(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (call.request().tag().equals(tag))
                call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (call.request().tag().equals(tag))
                call.cancel();
        }
    }


    /**
     * Logs each request's URL and headers, then the response URL, headers and elapsed time. It
     * returns the response unchanged and never reads the body, so the handlers downstream can
     * still consume it.
     */
    public static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            // nanoTime serves only to measure elapsed time; dividing the difference by 1e6 gives
            // milliseconds, so 45,300,000 ns prints as 45.3ms.
            long t1 = System.nanoTime();
            Logger.i(String.format("Sending request %s on %s%n%s",
                    request.url(), chain.connection(), request.headers()));

            // proceed passes the request down the rest of the chain, ServerSetting included, and
            // blocks until a response arrives. An IOException propagates out to the Callback's
            // onFailure.
            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            Logger.i(String.format("Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));

            return response;
        }
    }

    /**
     * Decodes the app's placeholder mipmap and writes it as a PNG at the root of external storage,
     * where postOneBody picks it up for an empty thumbnail. It does nothing when the file already
     * exists, so the first successful write fixes the file's contents. An IOException is only
     * printed, and the caller carries on regardless.
     */
    protected static void saveImg(){
        Bitmap b = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.mipmap.ic_placeholder);
        File f = new File(Environment.getExternalStorageDirectory()+"/ic_placeholder.png");
        System.out.println("路径======== "+Environment.getExternalStorageDirectory());
        if (!f.exists()) {
            try {
                f.createNewFile();
                FileOutputStream fOut = new FileOutputStream(f);
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                b.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
