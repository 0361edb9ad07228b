// Stand-in for Pgyer's SDK (an app-distribution service): once started, an update check answers "no new version"
// through the callback on the main thread; before start it fails, as the real SDK does.
package com.pgyer.pgyersdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pgyer.pgyersdk.callback.CheckoutCallBack;

public final class PgyerSDKManager {
    private static Context context;

    private PgyerSDKManager() {
    }

    public static class Init {
        private Context initContext;

        public Init setContext(Context context) {
            initContext = context;
            return this;
        }

        public void start() {
            context = initContext.getApplicationContext();
        }
    }

    public static void checkVersionUpdate(final CheckoutCallBack callBack) {
        final boolean started = context != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) {
                callBack.onNonentityVersionExist("no new version");
            } else {
                callBack.onFail("PgyerSDK is not started");
            }
        });
    }
}
