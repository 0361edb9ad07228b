// Stand-in for OkGo 3.x (com.lzy.okgo): the outcome handed to a callback: the converted body, or the error,
// with OkHttp's raw response (null when no HTTP reply came).
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final okhttp3.Call rawCall;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Call rawCall, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawCall = rawCall;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Call call, okhttp3.Response rawResponse) {
        return new Response<>(body, null, call, rawResponse);
    }

    public static <T> Response<T> error(okhttp3.Call call, okhttp3.Response rawResponse, Throwable exception) {
        return new Response<>(null, exception, call, rawResponse);
    }

    public T body() {
        return body;
    }

    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public Throwable getException() {
        return exception;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
