/*
 * Signs a user in: both input fields are checked for text, sent as query parameters to a login
 * endpoint while a progress dialog shows, and a non-null user result is kept in the application
 * singleton and in preferences. The same result then triggers a device id upload for the user name
 * and a JPush alias set to the user id. The next screen is picked by app code, and the dialog is
 * stopped on both success and failure.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.tortetix.lp.core.util.Utils;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.User;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.syredor.android.WisdomRoad.utils.ToastUtils;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class LoginActivity extends SuperActivity {
    private String type = "1";

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.et_username, R.id.et_pwd};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_forget_pwd, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, AccountSureActivity.class));
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    /**
     * Username is checked before password, so with both empty only the username toast shows;
     * either empty field returns before any request or dialog starts.
     */
    private void login() {
        if (Tools.isNull(etUsername)) {
            ToastUtils.toastS(this, "用户名不能为空");
            return;
        }
        if (Tools.isNull(etPwd)) {
            ToastUtils.toastS(this, "密码不能为空");
            return;
        }


        Map<String, String> map = new HashMap<>();
        // The username is trimmed but sent without encoding, unlike the password below.
        map.put("userName", etUsername.getText().toString().trim());
        map.put("password", Uri.encode(etPwd.getText().toString().trim())); // HttpClient.get puts values in the query as they are


        CustomDialogUtils.startCustomProgressDialog(LoginActivity.this, "请稍等...");


        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/login", map, new CallBack<User>() {

            @Override
            public void onSuccess(User result) {
                if (result != null) {
                    // The device id upload is started before the dialog closes and runs on its
                    // own; its outcome has no effect on the navigation below.
                    saveDeviceId(result.getUserName());
                }
                CustomDialogUtils.stopCustomProgressDialog(LoginActivity.this);
                if (result != null) {
                    LogUtil.i("test", "result" + result);
                    MyApplication.mInstance.setUser(result);
                    // The user is saved in memory and in preferences, and the login flag is set in
                    // both places as well.
                    PreferencesUtils.putObject(LoginActivity.this, "userinfo", result);
                    PreferencesUtils.putBoolean(LoginActivity.this, "isLogin", true);
                    MyApplication.isLogin = true;
                    JpsetAliasAndTags(LoginActivity.this, result.getUserId() + "");

                    // The app code is read from the application's getUser_2, not from result. "1"
                    // opens HomePageActivity, "2" opens RoadMainActivity, and any other value
                    // shows a toast and opens a new LoginActivity. In every branch finish() then
                    // closes this instance.
                    if (MyApplication.getInstance().getUser_2().getAppCode().equals("1")) {
                        startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                    } else if (MyApplication.getInstance().getUser_2().getAppCode().equals("2")) {
                        startActivity(new Intent(LoginActivity.this, RoadMainActivity.class));
                    } else {
                        showToast("该角色没有权限登陆!");
                        startActivity(new Intent(LoginActivity.this, LoginActivity.class));
                    }
                    finish();

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The base CallBack handling runs first, then only the dialog is closed; the user
                // stays on this screen.
                super.onFailure(code, msg);
                CustomDialogUtils.stopCustomProgressDialog(LoginActivity.this);

            }


        });


    }

    /**
     * app登陆成功后上传用户绑定的deviceId
     */
    private void saveDeviceId(String userName) {
        JSONObject object1 = new JSONObject();

        // A JSON error is caught and printed, so the request is still sent with whatever fields
        // were put before it.
        try {
            object1.put("userName", userName);
            object1.put("deviceId", Utils.getPhoneCode(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.postJson(this, "http://203.0.113.10:8880/sdgsInterface/app/earlyWarning/saveUserDeviceId",
                object1, null, false, new CallBack<String>() {
                    // The upload's response is ignored.
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                    }
                });
    }


    /**
     * Public and static so code outside this screen can set the push alias; the callback only logs
     * the result code i.
     */
    public static void JpsetAliasAndTags(final Context context, String alias) {
        JPushInterface.setAlias(context, alias, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                LogUtil.i("test", "setAliasAndTags" + i);

            }
        });
    }
}
