/*
 * Shows a full-screen splash layout, then after about one second routes the user onward: a Timer
 * fires on a background thread and only posts message 0 to a Handler, whose callback reads the
 * saved login state and opens the home screen if logged in or the login screen otherwise,
 * finishing the splash in both cases. A separate helper posts the stored token to the user-info
 * endpoint and, on a code 0 and "success" reply, saves the profile JSON, the department name and a
 * logged-in flag before opening home.
 */
package com.syredor.android.WisdomRoad.activity.gateway;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.bean.NewUserInfoBean;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tortetix.lp.core.util.L;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.HomePageActivity;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashNewActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up a transparent status bar with light (non-dark) icons before the activity's own
        // creation runs.
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(false)
                .init();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_new);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // TimerTask runs on the Timer's own thread after 1000 ms, where views and activity starts
        // are not done directly, so it only hands message 0 to the handler.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 1 * 1000);
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it binds to the
     * main looper and the routing below runs on the UI thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean loginState = NewUserInfoManager.getLoginState(SplashNewActivity.this);
            if (loginState) {
                // Both branches finish the splash so Back from the next screen does not return
                // here.
                startMain();
            } else {
                startActivity(new Intent(SplashNewActivity.this, LoginNewActivity.class));
                finish();
            }
            return false;
        }
    });

    /**
     * Sends a JSON POST with no body and an "Authorization: Bearer <token>" header built from the
     * saved user token.
     */
    private void getUserInfo(){
        Map<String,Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(SplashNewActivity.this));
        HttpClient.postJson(SplashNewActivity.this, "http://203.0.113.10:18088/sys/user/info", null, headerMap, true, new CallBack<NewUserInfoBean>() {
            @Override
            public void onSuccess(NewUserInfoBean o) {
                // A reply counts as success only when both the code is 0 and the message is
                // exactly "success"; anything else just shows the server message and stays on this
                // screen.
                if (o.getCode() == 0 && o.getMsg().equals("success")) {
                    // The data object is stored as a Gson JSON string, and the login flag is set
                    // before home opens.
                    String userInfoText = new Gson().toJson(o.getData());
                    NewUserInfoManager.setUserInfo(SplashNewActivity.this, userInfoText);
                    NewUserInfoManager.setLoginState(SplashNewActivity.this, true);
                    NewUserInfoManager.setDeptFullName(SplashNewActivity.this, o.getData().getDeptFullName());
                    L.d("success");
                    startMain();
                } else {
                    MyToast.INSTANCE.showToast(o.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String e) {
                // Transport or server failures show the error text as a toast and do not navigate.
                super.onFailure(code, e);
                MyToast.INSTANCE.showToast(e);
            }
        });
    }

    /**
     * Finishing after the start removes the splash from the back stack.
     */
    private void startMain(){
        startActivity(new Intent(SplashNewActivity.this, HomePageActivity.class));
        finish();
    }
}
