/*
 * Downloads an image over HTTP on the shared cached thread pool and decodes it to a Bitmap. The
 * result goes through HttpCallBackListener on that worker thread, so callers that touch views must
 * switch to the main thread themselves.
 */
package com.tortetix.lp.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从网络地址下载图片（在线程池中执行，结果在该线程回调）
 */
public class BitmapUtils {

    public void getImage(final String url, final HttpCallBackListener listener) {
        ThreadPoolService.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Both timeouts are 8 seconds; if the body cannot be decoded, decodeStream
                    // returns null and that null reaches onFinish instead of onError.
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    try (InputStream in = connection.getInputStream()) {
                        listener.onFinish(BitmapFactory.decodeStream(in));
                    }
                } catch (Exception e) {
                    listener.onError(e);
                } finally {
                    if (connection != null) {
                        // Runs after success or failure to release the connection; the input
                        // stream itself has already been closed by try-with-resources.
                        connection.disconnect();
                    }
                }
            }
        });
    }

    public interface HttpCallBackListener {
        void onFinish(Bitmap bitmap);

        void onError(Exception e);
    }
}
