// Stand-in for OkGo 3.x (com.lzy.okgo): the base of the requests: url, tag, headers, params and cache mode,
// run over OkHttp. execute(callback) runs asynchronously with the callback on the main thread, as OkGo does;
// execute() runs on the calling thread and hands back OkHttp's response. A reply 404 or 5xx is an error;
// any other reply is converted by the callback and goes to onSuccess. A cancelled call reports nothing.
package com.lzy.okgo.request.base;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected String url;
    protected String method;
    protected Object tag;
    // Kept but never read here, so no mode touches a cache; OkGo's cache policies act on it.
    protected CacheMode cacheMode;
    protected int retryCount;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
        this.cacheMode = OkGo.getInstance().getCacheMode();
        this.retryCount = OkGo.getInstance().getRetryCount();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /** The body sent, or null for a request without one. */
    protected abstract RequestBody generateRequestBody();

    protected abstract okhttp3.Request generateRequest(RequestBody body);

    protected okhttp3.Request.Builder builder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.addHeader(e.getKey(), e.getValue());
        return builder;
    }

    /** Runs the request on this thread. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(generateRequestBody())).execute();
    }

    /** Runs the request on OkHttp's threads and reports to the callback on the main thread. */
    public void execute(AbsCallback<?> callback) {
        final AbsCallback<Object> cb = (AbsCallback<Object>) callback;
        OkGo.getInstance().getDelivery().post(() -> {
            cb.onStart((Request) this);
            Call call;
            try {
                RequestBody body = generateRequestBody();
                call = OkGo.getInstance().getOkHttpClient()
                        .newCall(generateRequest(body == null ? null : new ProgressBody(body, cb, url)));
            } catch (RuntimeException e) {
                cb.onError(Response.error(null, null, e));
                cb.onFinish();
                return;
            }
            enqueue(call, cb, retryCount);
        });
    }

    private void enqueue(Call call, AbsCallback<Object> cb, int retriesLeft) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (c.isCanceled()) return;
                // Any IOException is retried here; OkGo retries only on a SocketTimeoutException.
                if (retriesLeft > 0) {
                    enqueue(c.clone(), cb, retriesLeft - 1);
                } else {
                    deliver(c, cb, Response.error(c, null, e));
                }
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                Response<Object> result;
                try {
                    int code = response.code();
                    if (code == 404 || code >= 500) {
                        // OkGo reports this case with its own HttpException; this stub uses a
                        // plain IOException.
                        result = Response.error(c, response, new IOException("HTTP " + code + " " + response.message()));
                    } else {
                        result = Response.success(cb.convertResponse(response), c, response);
                    }
                } catch (Throwable t) {
                    result = Response.error(c, response, t);
                } finally {
                    response.close();
                }
                deliver(c, cb, result);
            }
        });
    }

    private static void deliver(Call call, AbsCallback<Object> cb, Response<Object> result) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (call.isCanceled()) return;
            if (result.getException() == null) {
                cb.onSuccess(result);
            } else {
                cb.onError(result);
            }
            cb.onFinish();
        });
    }

    /** Counts the bytes written and reports upload progress on the main thread. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final AbsCallback<?> cb;
        private final String url;

        ProgressBody(RequestBody body, AbsCallback<?> cb, String url) {
            this.body = body;
            this.cb = cb;
            this.url = url;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport >= 200 || written == total) {
                        lastReport = now;
                        Progress p = new Progress();
                        p.url = url;
                        p.totalSize = total;
                        p.currentSize = written;
                        p.fraction = total > 0 ? (float) written / total : 0;
                        OkGo.getInstance().getDelivery().post(() -> cb.uploadProgress(p));
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
