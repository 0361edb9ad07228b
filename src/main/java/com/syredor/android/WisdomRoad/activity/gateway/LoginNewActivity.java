/*
 * Signs a user in either by phone number plus SMS code or, through a hidden panel, by username and
 * password, and then runs a chain of requests before opening HomePageActivity. Both login paths
 * store an access token through NewUserInfoManager and call getUserInfo. getUserInfo caches the
 * profile, starts a camera login and saves the user id in the id field. It then either goes
 * straight to getDepartmentList or first fetches a public key for the YLSF login. The chain ends
 * in getDepartmentList, which on success stores the department list, starts the home page and
 * finishes this activity. onCreate clears the stored token, push and login data first, so the
 * later requests rely on the token written during this login.
 */
package com.syredor.android.WisdomRoad.activity.gateway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bean.GetDepartmentListBean;
import com.bean.NewUserInfoBean;
import com.example.woodenfish.qutils.utils.YLSFUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.EmojiFilterUtils;
import com.tortetix.lp.core.util.KeyBoardUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.utils.NewUserInfoManager;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.HomePageActivity;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.NewLoginBean;
import com.syredor.android.WisdomRoad.bean.getPublicKeyBean;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.WisdomRoad.utils.Util;
import com.syredor.android.WisdomRoad.utils.gm.Sm2Encryptor;
import com.syredor.android.supervision.Service.QlocationService;
import com.syredor.android.supervision.http.getHttp;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is held in three places: the views bound by ButterKnife in onCreate, the id field
 * that carries the user id between asynchronous callbacks, and clickCount, which decides whether
 * the password panel is shown.
 */
public class LoginNewActivity extends SuperActivity {
    @BindView(R.id.et_username)
    EditText edUserName;
    @BindView(R.id.et_password)
    EditText edPassword;
    /**
     * Panel holding the password form; it becomes visible only from onViewClicked, and only when
     * the title was tapped exactly five times.
     */
    @BindView(R.id.llt_login)
    LinearLayout lltLogin;
    /**
     * SMS code input read by SendLogin; reaching six characters hides the keyboard.
     */
    @BindView(R.id.ed_send)
    EditText edSend;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Username for the password path; the button handler checks it after trimming but passes the
     * untrimmed text to doLogin.
     */
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * User id saved by getUserInfo before the YLSF branch starts, so that the getPublicKey and
     * getYLSFLogin callbacks can pass it to getDepartmentList.
     */
    private String id;

    /**
     * Number of title taps since the last tv_login tap; onViewClicked compares it with 5 and then
     * resets it to 0.
     */
    int clickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status bar icons and lets the layout extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_login_new);
        ButterKnife.bind(this);
        // Stops QlocationService whenever the login screen is created.
        stopService(new Intent(LoginNewActivity.this, QlocationService.class));

        // Prefills the phone field with the stored phone number, which is read before
        // cleanUserLoginInfo runs below.
        String phone = NewUserInfoManager.getPhone(this);
        edUserName.setText("" + phone);
        // Drops the stored credentials before a new login: the token, the push registration, the
        // saved login info and the YLSF token. Later requests read the token that doLogin or
        // SendLogin writes.
        UserInfoManager.setCleanToken(LoginNewActivity.this, null);
        JPushInterface.stopPush(this);//清除推送
        NewUserInfoManager.cleanUserLoginInfo(this);
        NewUserInfoManager.setYLSFToken(this, null);

        // tv_send requests an SMS code through getSend, which keeps it disabled until the request
        // fails or the countdown ends.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSend();
            }
        });
        // Password path: both fields must be non-empty after trimming, otherwise a toast is shown
        // and no request is sent.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(name.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("用户名不能为空");
                    return;
                } else if (TextUtils.isEmpty(edPassword.getText().toString().trim())) {
                    ToastUtils.getInstance().toast("密码不能为空");
                    return;
                }

                doLogin(name.getText().toString(), edPassword.getText().toString());
            }
        });
        // Only counts taps; nothing happens until the next tv_login tap reads the count and resets
        // it.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
            }
        });

        edSend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires whenever the length becomes exactly six, whether the sixth digit is typed
                // or the text is deleted back to six; any other length leaves the keyboard as it
                // is.
                if(s.length()==6){
                    hideKeyboard(LoginNewActivity.this);
                }
            }
        });

    }
    /**
     * Hides the soft keyboard using the decor view's window token; any exception from the lookup
     * or the call is swallowed, so the text watcher never throws from here.
     */
    public static void hideKeyboard(Activity context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
        }catch (Exception e){}
    }

    /**
     * Entry point for SMS login. It checks trimmed text, while SendLogin reads the untrimmed text
     * and repeats its own checks. The password field is also checked for emoji here, although
     * SendLogin does not send the password.
     */
    @OnClick(R.id.tv_login)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_login) {
            KeyBoardUtils.hideSoftKeyBoard(this);
            if (TextUtils.isEmpty(edUserName.getText().toString().trim())) {
                ToastUtils.getInstance().toast("手机号不能为空");
                return;
            } else if (EmojiFilterUtils.hasEmoji(edUserName.getText().toString().trim())) {
                ToastUtils.getInstance().toast("请不要输入表情符号");
                return;
            } else if (EmojiFilterUtils.hasEmoji(edPassword.getText().toString().trim())) {
                ToastUtils.getInstance().toast("请不要输入表情符号");
                return;
            }
            // Reveals the password panel only when the count is exactly 5: five title taps and
            // then tv_login show it, while four or seven taps do not. The count resets to 0 either
            // way. A tap that fails the validation above returns early, so it neither reveals the
            // panel nor resets the count.
            if (clickCount == 5) {
                lltLogin.setVisibility(View.VISIBLE);
            }
            clickCount = 0;
            // SendLogin runs even on the tap that reveals the panel.
            SendLogin();
        }
    }

    /**
     * Password login. It sends JSON with a fixed appId, a fixed captcha value, the credentials,
     * and Utils.getPhoneCode as uuid. Three checks must all pass: outer code 0, outer msg
     * "success" and inner data code 0. Only then are the credentials and token stored and
     * getUserInfo called.
     */
    private void doLogin(String userName, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appId", "comm_opm");
            jsonObject.put("captcha", "112221111");
            jsonObject.put("username", userName);
            jsonObject.put("password", password);
            jsonObject.put("uuid", Utils.getPhoneCode(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        QUtils.out("登录请求参数" + userName);
        // This method never calls setLoading(true); only its failure branches call
        // setLoading(false), and on success the loading state is handled by later steps.
        HttpClient.postJson(this, "http://203.0.113.10:18088/auth/user/login2", jsonObject, null, true, new CallBack<NewLoginBean>() {
            @Override
            public void onSuccess(NewLoginBean bean) {
                QUtils.out("登录" + bean.getCode());
                if (bean.getCode() == 0 && bean.getMsg().equals("success") && bean.getData().getCode() == 0) {
                    // Credentials are stored as one string, with the username and password joined
                    // by a comma.
                    NewUserInfoManager.setUserNamePaw(LoginNewActivity.this, userName + "," + password);
                    NewUserInfoManager.setUserToken(LoginNewActivity.this, bean.getData().getAccess_token());
                    getUserInfo();
                } else {
                    setLoading(LoginNewActivity.this, false);
                    // The server's English wrong-credentials message is replaced by a Chinese
                    // toast; any other inner message is shown as received.
                    if (bean.getData().getMsg().equals("Wrong account or password")) {
                        MyToast.INSTANCE.showToast("账号或者密码错误");
                    } else {
                        MyToast.INSTANCE.showToast(bean.getData().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                setLoading(LoginNewActivity.this, false);
                MyToast.INSTANCE.showToast(message);
            }
        });

    }

    /**
     * Loads the signed-in profile using the bearer token that doLogin or SendLogin wrote just
     * before.
     */
    private void getUserInfo() {
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(this));
        HttpClient.postJson(this, "http://203.0.113.10:18088/sys/user/info", null, headerMap, true, new CallBack<NewUserInfoBean>() {
            @Override
            public void onSuccess(NewUserInfoBean bean) {
                QUtils.out("登录用户信息" + new Gson().toJson(bean));
                // On success the profile fields are cached, and cameraLogin is started without
                // waiting for it, so its outcome never stops the chain. The data object is then
                // serialised and parsed back into a DataDTO for the display name and role steps.
                if (bean.getCode() == 0 && bean.getMsg().equals("success")) {
                    String userInfo = new Gson().toJson(bean.getData());
                    NewUserInfoManager.setUserNameCenter(LoginNewActivity.this, bean.getData().getUsername());
                    NewUserInfoManager.setDeptId(LoginNewActivity.this, bean.getData().getDeptId());
                    NewUserInfoManager.setUserId(LoginNewActivity.this, bean.getData().getId() + "");
                    NewUserInfoManager.setUserInfo(LoginNewActivity.this, userInfo);
                    NewUserInfoManager.setLoginState(LoginNewActivity.this, true);
                    NewUserInfoManager.setDeptFullName(LoginNewActivity.this, bean.getData().getDeptFullName());
                    NewUserInfoManager.setUsername(LoginNewActivity.this, bean.getData().getUsername());
                    // 视频相机登录
                    cameraLogin(bean.getData().getUsername());
                    NewUserInfoManager.setPhone(LoginNewActivity.this, bean.getData().getMobile());
                    if (!TextUtils.isEmpty(userInfo)) {
                        NewUserInfoBean.DataDTO newUserInfoBean = new Gson().fromJson(userInfo, NewUserInfoBean.DataDTO.class);
                        if (!TextUtil.isEmpty(newUserInfoBean.getDeptFullName())) {
                            // Builds a two-line department name. A fixed prefix string is removed
                            // wherever it appears, every "/" becomes "-", and the text is split on
                            // "公司-". For example, "A/B公司/C/D" becomes "A-B公司-C-D", splits into
                            // "A-B" and "C-D", and is stored as "A-B公司", a newline, then "C-D".
                            // With three or more pieces only the first and last are kept; with no
                            // separator the whole text is stored.
                            String temp = Util.isEmptyConvert(newUserInfoBean.getDeptFullName().replaceAll("示例控股/", "").replaceAll("\\/", "-"));
                            String[] data = temp.split("公司-");
                            if (data != null && data.length > 0) {
                                String mStr = data[0];
                                if (data.length > 1) {
                                    mStr = mStr + "公司\n" + data[data.length - 1];
                                }
                                NewUserInfoManager.setDeptFullNameShow(LoginNewActivity.this, mStr);
                            } else {
                                NewUserInfoManager.setDeptFullNameShow(LoginNewActivity.this, temp);
                            }
                        }
                        // Role "6" is stored when any role id matches one of the two listed ids;
                        // no other role value is written here.
                        if (newUserInfoBean.getRoleMapList() != null) {
                            for (NewUserInfoBean.DataDTO.RoleMapListDTO dto : newUserInfoBean.getRoleMapList()) {
                                if (!TextUtils.isEmpty(dto.getRoleId())) {
                                    if (dto.getRoleId().equals("1598563416350392321") || dto.getRoleId().equals("1693822229913468930")) {
                                        NewUserInfoManager.setRole(LoginNewActivity.this, "6");
                                    }
                                }
                            }
                        }
                    }
                    // Must be set before getPublicKey runs, because its callbacks read id rather
                    // than taking it as an argument.
                    id = bean.getData().getId();


                    // The YLSF step runs only when both the static YLSFUtils.isYLSF flag and the
                    // isYLSF(context, null) check are true; otherwise the department list is
                    // fetched directly.
                    if (YLSFUtils.isYLSF) {
                        QUtils.out("是否是一路三方" + YLSFUtils.isYLSF(LoginNewActivity.this, null));
                        if (YLSFUtils.isYLSF(LoginNewActivity.this, null)) {
                            getPublicKey();//获取公钥再登录一路三方
                        } else {
                            getDepartmentList(bean.getData().getId());
                        }
                    } else {
                        getDepartmentList(bean.getData().getId());
                    }
                } else {
                    // A non-zero code or a msg other than "success" hides the loading indicator,
                    // shows the server message and ends the chain.
                    setLoading(LoginNewActivity.this, false);
                    MyToast.INSTANCE.showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                setLoading(LoginNewActivity.this, false);
                MyToast.INSTANCE.showToast(message);
            }
        });
    }

    /**
     * Sends the username, plus Utils.getPhoneCode as phoneId, with the bearer header. The response
     * is only logged and a failure only shows a toast, so the login chain never depends on it.
     */
    private void cameraLogin(String username) {//密码登录和验证码登录合起来使用
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(this));
        L.d(username);
        L.d(Utils.getPhoneCode(this));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", username);
            jsonObject.put("phoneId", Utils.getPhoneCode(LoginNewActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        QUtils.out("视频相机登录" + "http://203.0.113.10:18088/videomag/video/userlogin");
        QUtils.out("视频相机登录" + jsonObject);
        HttpClient.postJson(this, "http://203.0.113.10:18088/videomag/video/userlogin", jsonObject, headerMap, false, new CallBack<String>() {
            @Override
            public void onSuccess(String json) {
                L.d(json);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                L.d("-" + message);
                QUtils.out("视频相机登录onFailure" + message);
                MyToast.INSTANCE.showToast(message);
            }
        });
    }

    /**
     * Final step of the chain: a GET with the user id as the "userid" query parameter and the
     * bearer header.
     */
    private void getDepartmentList(String id) {
        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("Authorization", "Bearer " + NewUserInfoManager.getUserToken(this));
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", id);

        HttpClient.get(this, "http://203.0.113.10:18088/sys/dept/getDeptListByUserid", map, headerMap, true, new CallBack<GetDepartmentListBean>() {
            @Override
            public void onSuccess(GetDepartmentListBean bean) {
                QUtils.out("获取关联机构" + new Gson().toJson(bean));
                if (bean.getCode() == 0 && bean.getMsg().equals("success")) {
                    // The whole response bean, not only its data, is serialised and stored.
                    String deptList = new Gson().toJson(bean);
                    NewUserInfoManager.setUserDeptList(LoginNewActivity.this, deptList);

                    startActivity(new Intent(LoginNewActivity.this, HomePageActivity.class));
                    // Finishing removes the login screen, so pressing back from the home page does
                    // not return here.
                    finish();
                } else {
                    // On a non-zero code only a toast is shown and the login screen stays open.
                    MyToast.INSTANCE.showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                setLoading(LoginNewActivity.this, false);
                MyToast.INSTANCE.showToast(message);
            }
        });
    }


    /**
     * Requests an SMS code for the number in the phone field.
     */
    public void getSend() {
        String phone = edUserName.getText().toString();

        // The phone must be non-empty and exactly 11 characters long; the characters are not
        // checked to be digits.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }


        // 检查手机号是否正确
        if (phone.length() != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the request to stop repeated sends. It is enabled again on a non-zero
        // code, an unparsable body or a network error, or when the countdown ends.
        tvSend.setEnabled(false);

        HttpParams params = new HttpParams();
        params.put("appId", "its_phone");
        params.put("username", phone);
        JSONObject json = new JSONObject();
        try {
            json.put("appId", "its_phone");
            json.put("username", phone);
        } catch (JSONException e) {
            // A JSONException from building the body is rethrown unchecked and propagates out of
            // the click handler.
            throw new RuntimeException(e);
        }
        // The loading indicator shown here is hidden in the request's onFinish, which runs after
        // both success and error.
        setLoading(LoginNewActivity.this, true);
        // 发送验证码
        getHttp.getInstance().Post("http://203.0.113.10:18088/auth/user/sms", json, new HttpHeaders(), LoginNewActivity.this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("发送验证码" + response.body());
                try {
                    JSONObject json = new JSONObject(response.body());
                    int code = json.getInt("code");
                    if (code != 0) {
                        tvSend.setEnabled(true);
                        getHttp.getInstance().error(response, LoginNewActivity.this);
                    } else {

                        edSend.requestFocus();
                        // A 60-second countdown that ticks every second, with tv_send showing the
                        // whole seconds left. For example, 59999 ms left shows "59". At the end
                        // the label returns and the button is enabled again.
                        CountDownTimer timer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvSend.setText((millisUntilFinished / 1000) + "");
                            }

                            @Override
                            public void onFinish() {
                                tvSend.setText("发送验证码");

                                tvSend.setEnabled(true);
                            }
                        };
                        timer.start();
                    }


                } catch (JSONException e) {
                    tvSend.setEnabled(true);
                    getHttp.getInstance().error(response, LoginNewActivity.this);
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                tvSend.setEnabled(true);
                getHttp.getInstance().error(response, LoginNewActivity.this);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(LoginNewActivity.this, false);
            }
        });
    }

    /**
     * SMS code login; it repeats the phone checks from onViewClicked because it reads untrimmed
     * text.
     */
    private void SendLogin() {
        String name = edUserName.getText().toString();
        String code = edSend.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (name.length() != 11) {
            Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json = new JSONObject();
        // ANDROID_ID prefixed with "Android" is sent as both uuid and nativeCode; grant_type is
        // fixed to "password".
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            json.put("appId", "its_phone");
            json.put("captcha", code);
            json.put("username", name);
            json.put("uuid", "Android" + id);
            json.put("grant_type", "password");
            json.put("nativeCode", "Android" + id);
            QUtils.out("验证码登录参数" + json.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // On the success path the loading indicator stays on through getUserInfo; onFinish below
        // does not hide it, so each failure branch hides it itself.
        setLoading(LoginNewActivity.this, true);
        // 登录
        getHttp.getInstance().Post("http://203.0.113.10:18088/auth/user/login3", json, new HttpHeaders(), LoginNewActivity.this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("验证码登录" + response.code());

                try {
                    JSONObject json = new JSONObject(response.body());
                    int code = json.getInt("code");
                    if (code != 0) {
                        setLoading(LoginNewActivity.this, false);
                        getHttp.getInstance().error(response, LoginNewActivity.this);
                    } else {
                        // The data field is parsed again as a JSON object with its own code, msg
                        // and access_token, so a failure can come from either level.
                        String data = json.getString("data");
                        JSONObject jsonObject = new JSONObject(data);
                        int code1 = jsonObject.getInt("code");
                        if (code1 != 0) {
                            setLoading(LoginNewActivity.this, false);
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(LoginNewActivity.this, msg, Toast.LENGTH_SHORT).show();

                        } else {
                            String access_token = jsonObject.getString("access_token");
                            // The phone number is stored before the token check, so it is kept
                            // even when the token is empty.
                            NewUserInfoManager.setPhone(LoginNewActivity.this, name);
                            // With an empty token only a toast is shown and getUserInfo is not
                            // called.
                            if (TextUtils.isEmpty(access_token)) {
                                Toast.makeText(LoginNewActivity.this, "获取access_token为空", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            NewUserInfoManager.setUserToken(LoginNewActivity.this, access_token);
                            getUserInfo();
                        }

                    }
                } catch (JSONException e) {
                    setLoading(LoginNewActivity.this, false);
                    getHttp.getInstance().error(response, LoginNewActivity.this);
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                setLoading(LoginNewActivity.this, false);
                getHttp.getInstance().error(response, LoginNewActivity.this);
                QUtils.out("验证码登录onError" + response.body());
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });

    }

    // 一路三方
    public void getPublicKey() {
        // Fetches the public key for the YLSF login. A non-zero code or a network error falls back
        // to getDepartmentList with the saved id, so the chain continues without YLSF.
        QUtils.out("一路三方获");
        getHttp.getInstance().get("http://203.0.113.10:18088/ylsf/getPublicKey", new HttpParams(), new HttpHeaders(), LoginNewActivity.this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("一路三方获取公钥" + response.body());
                getPublicKeyBean bean = new Gson().fromJson(response.body(), getPublicKeyBean.class);
                if (bean.getCode() != 0) {
                    getDepartmentList(id);
                    getHttp.getInstance().error(response, LoginNewActivity.this);
                } else {
                    // The key field of the response is passed on to getYLSFLogin.
                    String key = bean.getData().getPk();
                    getYLSFLogin(key);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                getDepartmentList(id);
                QUtils.out("一路三方获取公钥onError" + response.body());
                getHttp.getInstance().error(response, LoginNewActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Checked JSON and encryption exceptions raised while building the request are rethrown as
     * RuntimeException.
     */
    private void getYLSFLogin(String publicKeyStr) {
        try {
            // 将公钥信息打印
            String userName = NewUserInfoManager.getUsername(LoginNewActivity.this);
            // The username comes from storage written by getUserInfo. When it is empty, only a
            // toast appears and getDepartmentList is not called, so the chain stops here.
            if (TextUtils.isEmpty(userName)) {
                Toast.makeText(LoginNewActivity.this, "userName为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            QUtils.out("一路三方登录参数" + userName + "---" + publicKeyStr);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            // The code field is a fixed value encrypted with Sm2Encryptor.publicEncrypt under the
            // fetched key.
            jsonObject.put("code", Sm2Encryptor.publicEncrypt("<YLSF_LOGIN_CODE>", publicKeyStr));
            QUtils.out("一路三方登录参数" + jsonObject);
            getHttp.getInstance().Post("http://203.0.113.10:18088/ylsf/appLoginToYlsf", jsonObject, LoginNewActivity.this, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    QUtils.out("一路三方登录" + response.code());
                    try {
                        JSONObject json = new JSONObject(response.body());
                        int code = json.getInt("code");
                        // Only code 0 stores the YLSF token taken from data.token; any other code
                        // or a parse error leaves it as onCreate cleared it.
                        if (code == 0) {
                            String s = json.getString("data");
                            JSONObject jsonObject = new JSONObject(s);
                            String token = jsonObject.getString("token");
                            NewUserInfoManager.setYLSFToken(LoginNewActivity.this, token);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    QUtils.out("一路三方登录onError" + response.body());
                }

                @Override
                public void onFinish() {
                    // onFinish runs after both success and error, so getDepartmentList is reached
                    // whether or not the YLSF login worked.
                    getDepartmentList(id);
                    super.onFinish();
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        } catch (InvalidCipherTextException e) {
            throw new RuntimeException(e);
        }
    }

}
