/*
 * Home screen of the clearance supervision module. On create it wires five click targets and logs
 * in, exchanging the dispatch platform's phone number and bearer token for a supervision token.
 * After that it fetches the account's type, mobile and unit name. Token, type and mobile are
 * stored through UserInfoManager for the screens opened here. Every click except back needs a
 * non-empty supervision token; without one, login is retried instead of navigating. The loading
 * dialog opened by login is closed on each login failure path or, once the token is saved, by the
 * user-info request's onFinish.
 */
package com.syredor.android.supervision.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.http.getHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 清障救援监管首页：进入时以当前账号登录清障监管平台（token、类型、手机号存入 UserInfoManager），
 * 再进入录入、事案列表、基础信息和知识库。
 */
public class CleanSupervisionActivity extends TBaseActivity implements View.OnClickListener {
    private ActivityCleanSupervisionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCleanSupervisionBinding) setBinding(this, R.layout.activity_clean_supervision);
        binding.ivBack.setOnClickListener(this);
        binding.tvClean.setOnClickListener(this);
        binding.tvSupervisionList.setOnClickListener(this);
        binding.tvBaseInfo.setOnClickListener(this);
        binding.tvKnowledge.setOnClickListener(this);
        login();
    }

    /**
     * 登录清障监管平台：以调度平台的登录凭证换取清障监管 token
     */
    private void login() {
        // The old token is cleared first, so onClick treats the user as logged out until this
        // request saves a new one; a failed login therefore keeps navigation blocked.
        UserInfoManager.setCleanToken(this, null);
        JSONObject params = new JSONObject();
        try {
            params.put("mobile", NewUserInfoManager.getPhone(this));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        HttpHeaders headers = new HttpHeaders();
        // The dispatch platform's user token is sent as a Bearer credential.
        headers.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(this));
        openLoading();
        getHttp.getInstance().Post(getHttp.LOGINNEW, params, headers, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("清障监管登录" + response.body());
                try {
                    JSONObject body = new JSONObject(response.body());
                    if (body.getInt("code") != 0) {
                        CloseLoading();
                        getHttp.getInstance().error(response, CleanSupervisionActivity.this);
                        return;
                    }
                    // The dialog stays open here. getUserInfo runs only after the token is saved,
                    // and its onFinish closes the dialog.
                    UserInfoManager.setCleanToken(CleanSupervisionActivity.this, body.getString("token"));
                    getUserInfo();
                } catch (JSONException e) {
                    CloseLoading();
                    Toast.makeText(CleanSupervisionActivity.this, "解析出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                CloseLoading();
                getHttp.getInstance().error(response, CleanSupervisionActivity.this);
            }
        });
    }

    /**
     * 清障监管账号信息：类型（"0" 监管单位）、手机号和所属单位
     */
    private void getUserInfo() {
        getHttp.getInstance().get(getHttp.userInfo, new HttpParams(), this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("清障监管用户信息" + response.body());
                try {
                    JSONObject body = new JSONObject(response.body());
                    if (body.getInt("code") != 0) {
                        getHttp.getInstance().error(response, CleanSupervisionActivity.this);
                        return;
                    }
                    JSONObject user = body.getJSONObject("user");
                    // type and mobile use getString, so a missing key throws and shows the
                    // parse-error toast. If only mobile is missing, type has already been saved.
                    // orgName uses optString and falls back to an empty string.
                    UserInfoManager.setCleanType(CleanSupervisionActivity.this, user.getString("type"));
                    UserInfoManager.setCleanMobile(CleanSupervisionActivity.this, user.getString("mobile"));
                    binding.tvChooseOrg.setText(user.optString("orgName"));
                } catch (JSONException e) {
                    Toast.makeText(CleanSupervisionActivity.this, "解析出错", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getHttp.getInstance().error(response, CleanSupervisionActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog that login opened, whether this request succeeded or failed.
                CloseLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back is handled before the click throttle and the token check, so leaving works even
        // while logged out.
        if (v == binding.ivBack) {
            finish();
            return;
        }
        // Clicks that QUtils.isButton rejects are dropped without feedback.
        if (!QUtils.isButton()) {
            return;
        }
        // An empty token means no login has succeeded yet. The tap starts another login and does
        // not open its target, so the user must tap again afterwards.
        if (TextUtils.isEmpty(UserInfoManager.getCleanToken(this))) {
            Toast.makeText(this, "正在登录清障监管平台，请稍候", Toast.LENGTH_SHORT).show();
            login();
            return;
        }
        if (v == binding.tvClean) {
            startActivity(new Intent(this, CleanSupervisionLoggingDataActivity.class));
        } else if (v == binding.tvSupervisionList) {
            startActivity(new Intent(this, CleanSupervisionListActivity.class));
        } else if (v == binding.tvBaseInfo) {
            startActivity(new Intent(this, CleanEventBaseInfo.class));
        } else if (v == binding.tvKnowledge) {
            startActivity(new Intent(this, CleanKnowledgeActivity.class));
        }
    }
}
