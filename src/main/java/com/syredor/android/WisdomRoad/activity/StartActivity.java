/*
 * Splash screen that starts LocationService and, after about two seconds, routes the user. The
 * delay is posted from a background thread onto a Handler made on the main thread, so MyThread's
 * routing runs there, and onDestroy drops it if the screen goes away first. Logged-in users with
 * app code "1" or "2" get their home screen and have their device id sent; everyone else, and any
 * failure, lands on LoginActivity.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.tortetix.lp.core.util.Utils;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.receiver.LocationService;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;

import org.json.JSONObject;

public class StartActivity extends Activity {
    private MyThread myThread;

    /**
     * Delay in milliseconds before routing.
     */
    private static final int sleepTime = 2000;
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        startService(new Intent(this, LocationService.class));
        // Created in onCreate with no Looper argument, so it posts to the main thread.
        handler = new Handler();
        myThread = new MyThread();
    }

    @Override
    public void onStart() {
        super.onStart();
        new Thread(new Runnable() {
            public void run() {
                // Both timestamps are taken back to back, so costTime is about 0 and time about
                // 2000, giving a 2000 ms delay; the else branch runs only if cost reaches 2000.
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long costTime = endTime - startTime;
                long time = sleepTime - costTime;
                if (time > 0) {
                    handler.postDelayed(myThread, time);
                } else {
                    handler.postDelayed(myThread, costTime);
                }
            }
        }).start();
    }

    public class MyThread implements Runnable {
        private MyThread() {
        }

        public void run() {
            try {

                // No saved login flag goes to login; app code "1" opens HomePageActivity, "2"
                // RoadMainActivity, anything else login.
                boolean isLogin = PreferencesUtils.getBoolean(StartActivity.this, "isLogin");
                if (isLogin) {
                    saveDeviceId(MyApplication.getInstance().getUser_2().getUserName());

                    LogUtil.i("test", "isLogin" + MyApplication.getInstance().getUser_2());
                    if (MyApplication.getInstance().getUser_2().getAppCode().equals("1")) {
                        startActivity(new Intent(StartActivity.this, HomePageActivity.class));
                    } else if (MyApplication.getInstance().getUser_2().getAppCode().equals("2")) {
                        startActivity(new Intent(StartActivity.this, RoadMainActivity.class));
                    } else {
                        startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    }
                } else {
                    startActivity(new Intent(StartActivity.this, LoginActivity.class));

                }
            } catch (Exception e) {
                // Any exception while reading the saved user, such as a missing user, falls back
                // to login.
                LogUtil.i("test", "Exception");
                startActivity(new Intent(StartActivity.this, LoginActivity.class));
            }

            // Closes the splash after every branch so Back does not return to it.
            finish();
        }
    }

    /**
     * Posts the user name and device id as JSON and ignores the reply; a failure while building
     * the object is only printed, and the request still goes out with what was added.
     */
    private void saveDeviceId(String userName) {
        JSONObject object = new JSONObject();
        try {
            object.put("userName", userName);
            object.put("deviceId", Utils.getPhoneCode(StartActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.postJson(StartActivity.this, "http://203.0.113.10:8880/sdgsInterface/app/earlyWarning/saveUserDeviceId", object, null, false, new CallBack<String>() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending routing callback so it cannot start an activity after the splash is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
