/*
 * Logs in through the new login screen against the test server, both by SMS code and by the hidden
 * password form, and checks what a login leaves stored. assertLoggedInAs is the shared check: the
 * home page was started, the stored token maps on the server to the expected user id, and the
 * stored department list holds the three seeded departments. Codes are read from the server's sms
 * map, keyed by phone number, so no test depends on a fixed code.
 */
package com.syredor.android.WisdomRoad;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syredor.android.WisdomRoad.activity.HomePageActivity;
import com.syredor.android.WisdomRoad.activity.gateway.LoginNewActivity;
import com.utils.NewUserInfoManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs: the SMS login, and the password login behind five taps on the title. */
public class LoginTest extends AppTest {
    private static final String PHONE = "13800000001";

    private void assertLoggedInAs(String userId) {
        assertEquals(HomePageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(NewUserInfoManager.getLoginState(app));
        // server.tokens maps each issued token to its user, so this proves the token the app
        // stored is one the server issued for that id.
        assertEquals(userId, server.tokens.get(NewUserInfoManager.getUserToken(app)).get("id").getAsString());
        assertEquals(userId, NewUserInfoManager.getUserId(app));
        JsonObject depts = JsonParser.parseString(NewUserInfoManager.getUserDeptList(app)).getAsJsonObject();
        // Three is the number of departments seeded for this user; the list is stored as JSON with
        // a data array.
        assertEquals(3, depts.getAsJsonArray("data").size());
    }

    @Test
    public void smsCodeLogsInAndStoresTheUser() {
        LoginNewActivity activity = launch(LoginNewActivity.class, null);
        type(activity, R.id.et_username, PHONE);
        click(activity.findViewById(R.id.tv_send));
        waitUntil(() -> server.sms.containsKey(PHONE));
        type(activity, R.id.ed_send, server.sms.get(PHONE));
        click(activity.findViewById(R.id.tv_login));

        assertLoggedInAs("1001");
        assertEquals(PHONE, NewUserInfoManager.getPhone(app));
        assertEquals("张伟", JsonParser.parseString(NewUserInfoManager.getUserInfo(app)).getAsJsonObject()
                .get("realName").getAsString());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        LoginNewActivity activity = launch(LoginNewActivity.class, null);
        type(activity, R.id.et_username, PHONE);
        click(activity.findViewById(R.id.tv_send));
        waitUntil(() -> server.sms.containsKey(PHONE));
        // Whatever code the server sent, the typed code differs from it: "111111" if the sent code
        // was "000000", otherwise "000000".
        type(activity, R.id.ed_send, "000000".equals(server.sms.get(PHONE)) ? "111111" : "000000");
        click(activity.findViewById(R.id.tv_login));

        waitUntil(() -> "验证码错误".equals(latestToast()));
        assertFalse(NewUserInfoManager.getLoginState(app));
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnySms() {
        LoginNewActivity activity = launch(LoginNewActivity.class, null);
        type(activity, R.id.et_username, "");
        click(activity.findViewById(R.id.tv_send));
        waitUntil(() -> "手机号不能为空".equals(latestToast()));
        // The empty phone is refused on the phone itself: no SMS request reaches the server, so
        // its sms map stays empty.
        assertTrue(server.sms.isEmpty());
    }

    @Test
    public void passwordLoginOpensAfterFiveTapsOnTheTitle() {
        LoginNewActivity activity = launch(LoginNewActivity.class, null);
        View form = activity.findViewById(R.id.llt_login);
        type(activity, R.id.et_username, PHONE);
        // Four taps are one short, so the following login tap still leaves the password form
        // hidden.
        for (int i = 0; i < 4; i++) {
            click(activity.findViewById(R.id.tv_title));
        }
        click(activity.findViewById(R.id.tv_login));
        assertEquals(View.GONE, form.getVisibility());

        // After five more taps, the same login tap shows the password form.
        for (int i = 0; i < 5; i++) {
            click(activity.findViewById(R.id.tv_title));
        }
        click(activity.findViewById(R.id.tv_login));
        assertEquals(View.VISIBLE, form.getVisibility());

        // The password form has its own name and password fields and its own button, and it logs
        // in the same user as the SMS path.
        type(activity, R.id.name, "zhangwei");
        type(activity, R.id.et_password, "Road@2024");
        click(activity.findViewById(R.id.button));
        assertLoggedInAs("1001");
    }
}
