/*
 * Checks how the app starts. The Application object is MyApplication, and both module singletons
 * hold that same object. The launcher entry is the splash, which routes by login state: to the
 * login screen with no user, and to HomePageActivity once loggedInAs has run.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;

import com.example.recordevent.common.ApplicationHolder;
import com.syredor.android.WisdomRoad.activity.HomePageActivity;
import com.syredor.android.WisdomRoad.activity.gateway.LoginNewActivity;
import com.syredor.android.WisdomRoad.activity.gateway.SplashNewActivity;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.tortetix.lp.core.RoadApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job: the app starts from its launch entry; the splash sends a new user to the login and a logged-in one home. */
public class StartTest extends AppTest {

    @Test
    public void applicationSetsUpTheModulesAndSplashSendsANewUserToLogin() {
        assertTrue(app instanceof MyApplication);
        assertNotNull("lp's Application part was created and started", RoadApplication.getInstance());
        assertSame(app, RoadApplication.getInstance().getApplicationContext());
        assertSame(app, ApplicationHolder.INSTANCE.getApplication());

        // The Intent comes from the package manager, so this checks the launcher entry that the
        // manifest declares.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashNewActivity.class.getName(), launcher.getComponent().getClassName());
        launch(SplashNewActivity.class, launcher);
        assertEquals(LoginNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void splashSendsALoggedInUserHome() {
        // The user is logged in before the splash is launched, because the splash chooses where to
        // go when it starts.
        loggedInAs("13800000001");
        launch(SplashNewActivity.class, null);
        assertEquals(HomePageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
