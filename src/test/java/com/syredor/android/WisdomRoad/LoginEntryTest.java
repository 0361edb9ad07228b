/*
 * Checks that merely opening the new login screen signs out the previous user. The phone field is
 * prefilled with that user's number, and the stored login state, token, user info and push alias
 * are cleared to false or empty. JPush is stopped, and the position-report service
 * QlocationService is stopped. The alias is set by hand beforehand so its clearing can be
 * observed.
 */
package com.syredor.android.WisdomRoad;

import android.widget.EditText;

import com.syredor.android.WisdomRoad.activity.gateway.LoginNewActivity;
import com.syredor.android.supervision.Service.QlocationService;
import com.utils.NewUserInfoManager;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: opening the login signs the last user out (login, token, push, position reports) and offers his phone. */
public class LoginEntryTest extends AppTest {

    @Test
    public void openingTheLoginSignsTheLastUserOutAndOffersHisPhone() {
        loggedInAs("13800000001");
        NewUserInfoManager.setUserAlias(app, "1001");
        LoginNewActivity login = launch(LoginNewActivity.class, null);
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.et_username)).getText().toString());
        assertFalse(NewUserInfoManager.getLoginState(app));
        assertEquals("", NewUserInfoManager.getUserToken(app));
        assertEquals("", NewUserInfoManager.getUserInfo(app));
        assertEquals("", NewUserInfoManager.getUserAlias(app));
        assertTrue(JPushInterface.isPushStopped(app));
        // getNextStoppedService on the application's shadow reads the first service stop the login
        // screen asked for.
        assertEquals(QlocationService.class.getName(),
                shadowOf(login.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
