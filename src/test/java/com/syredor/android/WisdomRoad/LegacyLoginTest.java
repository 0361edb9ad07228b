/*
 * Exercises LoginActivity against the test server's legacyUsers table. logIn types the name and
 * the password, taps login, and returns the class name of the next activity started, so a refused
 * role shows up as LoginActivity itself. The tests check where each role lands, the app-wide user,
 * the "isLogin" preference and the device binding. The last test walks the forgotten-password
 * path, from the account and SMS code check to the new password, and ends logged out.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.AccountSureActivity;
import com.syredor.android.WisdomRoad.activity.HomePageActivity;
import com.syredor.android.WisdomRoad.activity.LoginActivity;
import com.syredor.android.WisdomRoad.activity.ModifyPasswordActivity;
import com.syredor.android.WisdomRoad.activity.RoadMainActivity;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.tortetix.lp.core.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the legacy login (app code 1 to the dispatch home, 2 to the road home, else refused) and the forgotten password. */
public class LegacyLoginTest extends ScreenTestBase {

    /**
     * Returns the class name of the activity that the login click starts.
     */
    private String logIn(String user, String password) {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.et_username, user);
        type(login, R.id.et_pwd, password);
        click(login.findViewById(R.id.tv_login));
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void dispatchUserGoesToTheDispatchHomeAndItsDeviceIsBound() {
        assertEquals(HomePageActivity.class.getName(), logIn("wangqiang", "Road@2023"));
        assertEquals("王强", MyApplication.getInstance().getUser_2().getRealName());
        assertTrue(PreferencesUtils.getBoolean(app, "isLogin"));
        // The device binding arrives after the home screen is started, so the test waits for the
        // deviceIds row before comparing it with the phone code.
        waitUntil(() -> server.store.find("deviceIds", "userName", "wangqiang") != null);
        assertEquals(Utils.getPhoneCode(app), server.store.find("deviceIds", "userName", "wangqiang").get("deviceId").getAsString());
    }

    @Test
    public void roadUserGoesToTheRoadHome() {
        assertEquals(RoadMainActivity.class.getName(), logIn("zhaomin", "Road@2022"));
    }

    @Test
    public void aPasswordWithAPlusAndAnAmpersandLogsIn() {
        // In form-encoded bodies "+" decodes to a space and "&" separates fields, so this password
        // only logs in if the app encodes it correctly.
        server.store.find("legacyUsers", "userName", "zhaomin").addProperty("password", "Road+20&22");
        assertEquals(RoadMainActivity.class.getName(), logIn("zhaomin", "Road+20&22"));
    }

    @Test
    public void otherRolesAreRefused() {
        // deepCopy() keeps zhaomin's stored row unchanged. The copy gets a new id, a new name and
        // app code "3", which is neither 1 nor 2.
        JsonObject user = server.store.find("legacyUsers", "userName", "zhaomin").deepCopy();
        user.addProperty("userId", 2009);
        user.addProperty("userName", "guest");
        user.addProperty("appCode", "3");
        server.store.insert("legacyUsers", "userId", user);
        assertEquals(LoginActivity.class.getName(), logIn("guest", "Road@2022"));
        assertEquals("该角色没有权限登陆!", latestToast());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsLogNobodyIn() {
        LoginActivity login = launch(LoginActivity.class, null);
        // The empty username is reported first, then the empty password; only the third click
        // reaches the server.
        click(login.findViewById(R.id.tv_login));
        assertEquals("用户名不能为空", latestToast());
        type(login, R.id.et_username, "wangqiang");
        click(login.findViewById(R.id.tv_login));
        assertEquals("密码不能为空", latestToast());
        type(login, R.id.et_pwd, "wrong");
        click(login.findViewById(R.id.tv_login));
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the answer came
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PreferencesUtils.getBoolean(app, "isLogin"));
    }

    @Test
    public void forgottenPasswordIsChangedAfterTheSmsCodeAndTheUserLogsInAgain() {
        legacyLoggedInAs("wangqiang"); // the account that last logged in on this phone
        LoginActivity login = launch(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_forget_pwd));
        Intent sure = nextStarted();
        assertEquals(AccountSureActivity.class.getName(), sure.getComponent().getClassName());

        AccountSureActivity check = launch(AccountSureActivity.class, sure);
        type(check, R.id.et_account, "wangqiang");
        type(check, R.id.et_phone, "13800000003");
        click(check.findViewById(R.id.tv_send));
        // server.sms maps a phone number to the code that was sent to it.
        waitUntil(() -> server.sms.containsKey("13800000003"));
        String code = server.sms.get("13800000003");
        waitUntil(() -> ((TextView) check.findViewById(R.id.tv_send)).getText().toString().endsWith("s")); // counting down
        // The wrong code is chosen so that it can never equal the real one.
        type(check, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        click(check.findViewById(R.id.tv_next));
        assertEquals("验证码错误", latestToast());
        type(check, R.id.et_code, code);
        click(check.findViewById(R.id.tv_next));
        Intent modify = nextStarted();
        assertEquals(ModifyPasswordActivity.class.getName(), modify.getComponent().getClassName());

        ModifyPasswordActivity change = launch(ModifyPasswordActivity.class, modify);
        type(change, R.id.mp_new_pwd, "New@2026");
        // A confirmation that differs from the new password is refused with a toast before the
        // matching one is typed.
        type(change, R.id.mp_new_pwd_again, "New@2025");
        click(change.findViewById(R.id.mp_tv_save));
        assertEquals("两次输入的新密码不同，请重新输入", latestToast());
        type(change, R.id.mp_new_pwd_again, "New@2026");
        click(change.findViewById(R.id.mp_tv_save));

        // Saving starts the login screen, stores the new password, clears the app-wide user and
        // resets "isLogin".
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("New@2026", server.store.find("legacyUsers", "userName", "wangqiang").get("password").getAsString());
        assertNull(MyApplication.getInstance().getUser_2());
        assertFalse(PreferencesUtils.getBoolean(app, "isLogin"));
    }
}
