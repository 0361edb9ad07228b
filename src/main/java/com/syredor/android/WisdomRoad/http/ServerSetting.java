package com.syredor.android.WisdomRoad.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The server setting: when the system property {@value #PROPERTY} names a server (e.g.
 * "http://127.0.0.1:8080"), every request of the app's HTTP clients goes there instead, keeping its path and
 * query, with the host it asked for in the X-Original-Host header. Unset, the code's own addresses stay.
 */
public final class ServerSetting implements Interceptor {
    public static final String PROPERTY = "wisdomroad.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The property is read on every request, so setting or clearing it takes effect without
        // rebuilding the client.
        String server = System.getProperty(PROPERTY);
        // HttpUrl.parse returns null for text without an http or https scheme, so such a setting
        // leaves requests unchanged.
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url();
        // Only scheme, host and port change; the path, the query and the other headers stay as the
        // request built them.
        HttpUrl moved = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(moved)
                .header("X-Original-Host", url.host() + ":" + url.port()).build());
    }

    /** The MQTT broker (tcp://host:port) on the host of the server setting when it is set, else as given. */
    public static String broker(String address) {
        String server = System.getProperty(PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        return target == null ? address : address.replaceFirst("//[^:/]+", "//" + target.host());
    }
}
