/*
 * Runs a mobile-and-password login. The click handler checks both fields, stores them and calls
 * doLogin, which sends the mobile with a SHA-256 hex digest of the password. On success, the
 * token, the login flag and a mobile-and-digest pair are stored, then getUserInfo fetches the
 * profile with that stored token, saves its id, name and display flag, opens the main screen and
 * closes this one. Each request retries on a token error under its own guard: doLogin once per
 * click, getUserInfo only when the stored token has changed.
 */
package com.tortetix.lp.module.login.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.HttpHeaders;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.EmojiFilterUtils;
import com.tortetix.lp.core.util.KeyBoardUtils;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.login.bean.LoginBean;
import com.tortetix.lp.module.login.bean.UserInfoBean;
import com.tortetix.lp.module.main.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.shiro.crypto.hash.Sha256Hash;

public class RoadPayLoginActivity extends BaseActivity {
    private EditText edPhone;
    private EditText edCode;
    private CheckBox checkboxAgree;
    private String inputPhone = "", inputCode = "";
    /**
     * Reset on each click before doLogin, so every login attempt gets exactly one token-error
     * retry.
     */
    private boolean loginRetried;

    @Override
    public int initLayout() {
        return R.layout.activity_login_road_pay;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .init();
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        checkboxAgree = findViewById(R.id.checkbox_agree);
        findViewById(R.id.tv_do_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.hideSoftKeyBoard(RoadPayLoginActivity.this);
                // The checks run in order and return at the first failure, so one click shows at
                // most one toast.
                if (TextUtils.isEmpty(edPhone.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("用户名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("密码不能为空");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(edPhone.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                if (EmojiFilterUtils.hasEmoji(edCode.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }
                // The untrimmed text is stored, so any spaces around the input are sent as part of
                // the mobile and hashed as part of the password, even though the checks above
                // trimmed it.
                inputCode = edCode.getText().toString();
                inputPhone = edPhone.getText().toString();
                loginRetried = false;
                doLogin();
            }
        });
    }


    private void doLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", inputPhone);
        // The typed password is never sent; only the hex string of its SHA-256 hash goes into the
        // request and into storage below.
        Sha256Hash sha256Hash = new Sha256Hash(inputCode);
        String pawEn = sha256Hash.toHex();
        params.put("password", pawEn);
        OkGoUtils.getInstance().UpJsonForJson(ApiManager.USER_LOGIN, Utils.mapToJson(params), "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                LoginBean bean = BeanConvertUtils.getInstance().convertBean(result, LoginBean.class, BeanCode.USER_TOKEN);
                if (CallBackCheckBean.isSuccess(bean)) {
                    UserInfoManager.setLoginState(mContext, true);
                    UserInfoManager.setUserToken(mContext, bean.getToken());
                    // Saved as the mobile and the hex digest joined by one comma, mobile first.
                    UserInfoManager.setUserNamePaw(mContext, inputPhone + "," + pawEn);
                    // The profile request reads the token back from UserInfoManager, so it must be
                    // stored before this call.
                    getUserInfo();
                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Retries the login with the same mobile and digest after token handling, once per
                // login attempt.
                if (!loginRetried) {
                    loginRetried = true;
                    doLogin();
                }
            }
        });
    }

    private void getUserInfo() {
        HttpHeaders headers = new HttpHeaders();
        // Kept so the token-error handler can tell whether the base handling stored a different
        // token after this request went out.
        final String sentToken = UserInfoManager.getUserToken(mContext);
        headers.put("token", sentToken);
        OkGoUtils.getInstance().UserGet(ApiManager.USER_INFO, headers, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                UserInfoBean bean = BeanConvertUtils.getInstance().convertBean(json, UserInfoBean.class, BeanCode.USER_TOKEN);
                if (CallBackCheckBean.isSuccess(bean)) {
                    UserInfoManager.setUserId(mContext, bean.getUser().getUserId());
                    UserInfoManager.setUserName(mContext, bean.getUser().getUsername());
                    UserInfoManager.setPayRoomStatus(mContext, bean.getUser().getIsDisplay());
                    // The main screen is opened and this one finished only after the user id, name
                    // and display flag are saved.
                    StartAtyUtils.getInstance().startAty(MainActivity.class, mContext);
                    finishAty();
                } else {
                    // A failed profile check leaves the stored token and the login flag set, but
                    // this screen stays open.
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // Retries only when the base handler has stored a different token, which is then
                // picked up.
                if (!TextUtils.equals(sentToken, UserInfoManager.getUserToken(mContext))) {
                    getUserInfo();
                }
            }
        });
    }
}
