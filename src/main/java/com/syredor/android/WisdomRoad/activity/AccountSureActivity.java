/*
 * Verifies a user before a password change. The entered account must match the logged-in user's
 * name, and the entered code must equal the code the server returned for the entered phone number.
 * Sending a code stores the returned value in memory and starts a 60-second countdown on the send
 * button. "Next" checks the fields in order and opens the password screen only when all of them
 * pass.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.IdentifyingBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.ToastUtils;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class AccountSureActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Holds the code from the latest successful send; it stays empty until then, and each later
     * send overwrites it.
     */
    private String code = "";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_account_sure;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("账号验证");
    }

    @OnClick({R.id.tv_next, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Checks run in this order, and each failure shows one toast and returns, so only
                // the first problem is reported.
                if (Tools.isNull(etAccount)) {
                    ToastUtils.toastS(this,"账号不能为空");
                    return;
                }

                // Exact, case-sensitive comparison against the user name stored on the application
                // instance.
                if (!Tools.getText(etAccount).equals(MyApplication.getInstance().getUser_2().getUserName())) {
                    ToastUtils.toastS(this,"账号错误");
                    return;
                }

                if (Tools.isNull(etPhone)) {
                    ToastUtils.toastS(this,"手机号不能为空");
                    return;
                }
                if (Tools.isNull(etCode)) {
                    ToastUtils.toastS(this,"验证码不能为空");
                    return;
                }
                // The typed code must equal the stored one exactly; before any send, the stored
                // value is still the empty default.
                if (!Tools.getText(etCode).equals(code)) {
                    ToastUtils.toastS(this,"验证码错误");
                    return;
                }

                Intent intent = new Intent(this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_send:

                // Unlike the checks above, this one passes the raw text to Tools.isNull rather
                // than the EditText itself.
                if (Tools.isNull(etPhone.getText().toString())) {
                    ToastUtils.toastS(this,"请输入手机号");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("phone", Tools.getText(etPhone));
                HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/identifyingMessage", map, new CallBack<IdentifyingBean>() {
                    @Override
                    public void onSuccess(IdentifyingBean identifyingBean) {
                        code = identifyingBean.getIdentifying();
                        // Runs for 60 000 ms with a tick every 1000 ms; the label uses integer
                        // division, so 45 500 ms left shows "45s", and the button's text is
                        // restored when the countdown finishes.
                        CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvSend.setText(millisUntilFinished / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                tvSend.setText("发送验证码");
                            }
                        };
                        timer.start();
                    }
                });

                break;
        }
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        // Lists the three input field ids for the base class's keyboard-hiding hook.
        return new int[]{R.id.et_account,R.id.et_phone,R.id.et_code};
    }
}
