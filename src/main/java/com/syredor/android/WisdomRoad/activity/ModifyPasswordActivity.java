/*
 * Password change screen. Save checks that both new-password fields are filled in and match. It
 * then posts the current user's id and the new password, showing a progress dialog until the
 * request answers. On success the dialog closes and the application logs the user off. On failure
 * only the dialog is closed, so the user can try again.
 */
package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.HashMap;
import java.util.Map;

//修改密码
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText mp_new_pwd;
    private EditText mp_new_pwd_again;
    private TextView mp_tv_save;
    private ModifyPasswordActivity mcontext;

    @Override
    public int getLayoutResource() {
        // Supplies the layout for BaseActivity to use.
        return R.layout.activity_modifypassword;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        init();
    }

    private void init() {
        setmTitle("修改密码");
        mp_new_pwd = (EditText) findViewById(R.id.mp_new_pwd);
        mp_new_pwd_again = (EditText) findViewById(R.id.mp_new_pwd_again);
        mp_tv_save = (TextView) findViewById(R.id.mp_tv_save);
        mp_tv_save.setOnClickListener(this);
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        // Passes the base class the ids of the two password fields.
        return new int[]{R.id.mp_new_pwd, R.id.mp_new_pwd_again};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mp_tv_save:
                modifyPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 修改密码
     */
    private void modifyPassword() {
        Map<String, String> map = new HashMap<>();
        // Checks run in order: first field empty, second field empty, then mismatch. For example,
        // entering abc and abd passes both emptiness checks and stops at the mismatch toast, and
        // no request is sent.
        if (Tools.isNull(Tools.getText(mp_new_pwd))) {
            showToast("请输入新密码");
        } else if (Tools.isNull(Tools.getText(mp_new_pwd_again))) {
            showToast("请输入新密码");
        } else if (!Tools.getText(mp_new_pwd).equals(Tools.getText(mp_new_pwd_again))) {
            showToast("两次输入的新密码不同，请重新输入");
        } else {
            // Concatenating with an empty string turns the user id into the String value the map
            // requires.
            map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
            map.put("password", "" + Tools.getText(mp_new_pwd));
            LogUtil.i("test", "userId" + map.get("userId"));
            // The dialog opened here is closed in both callbacks, so it does not stay on screen
            // whatever the outcome.
            CustomDialogUtils.startCustomProgressDialog(mcontext, "请稍等");
            HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/updatePassword", map, new CallBack<String>() {
                @Override
                public void onSuccess(String data) {
                    // The dialog is closed before logging off, while this activity is still the
                    // dialog's context.
                    CustomDialogUtils.stopCustomProgressDialog(mcontext);
                    //重新登录
                    MyApplication.getInstance().logoff();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // The base CallBack failure handling runs first, then the dialog is closed so
                    // the form can be used again.
                    super.onFailure(code, msg);
                    CustomDialogUtils.stopCustomProgressDialog(mcontext);
                }

            });
        }

    }
}
