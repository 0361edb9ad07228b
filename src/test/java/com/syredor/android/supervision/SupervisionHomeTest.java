/*
 * Checks the supervision home screen and the basic-info menu. A logged-in phone launches home,
 * which logs in to the supervision server and stores the clean token, type and mobile. Then each
 * of its four entries should start its own screen. An account whose supervision user is deleted is
 * refused and starts nothing. The menu test checks the screens its three items start. open clears
 * the tap throttle before each click, so one test can tap several entries in a row.
 */
package com.syredor.android.supervision;

import android.app.Activity;
import android.widget.TextView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.activity.CleanCarActivity;
import com.syredor.android.supervision.activity.CleanEventBaseInfo;
import com.syredor.android.supervision.activity.CleanEventServiceCompanyActivity;
import com.syredor.android.supervision.activity.CleanKnowledgeActivity;
import com.syredor.android.supervision.activity.CleanSupervisionActivity;
import com.syredor.android.supervision.activity.CleanSupervisionListActivity;
import com.syredor.android.supervision.activity.CleanSupervisionLoggingDataActivity;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.module.basic.activity.RoadPayBasicInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the home screen (supervision login, its four entries) and the basic-info menu. */
public class SupervisionHomeTest extends SupervisionTest {

    /**
     * Each call pairs one click with one started screen, checked by class; the started screen is
     * not launched.
     */
    private void open(Activity screen, int id, Class<? extends Activity> expected) throws ReflectiveOperationException {
        tapsMayPass(); // QUtils.isButton takes one tap a second
        click(screen.findViewById(id));
        started(expected);
    }

    @Test
    public void homeLogsInToTheSupervisionServerAndOpensItsEntries() throws Exception {
        loggedInAs("13800000002");
        CleanSupervisionActivity home = launch(CleanSupervisionActivity.class, null);
        // The login answers asynchronously, so the stored mobile is awaited first; the token must
        // then map to server user q1 and the stored type must be 0.
        waitUntil(() -> "13800000002".equals(UserInfoManager.getCleanMobile(app)));
        assertEquals("q1", server.tokens.get(UserInfoManager.getCleanToken(app)).get("id").getAsString());
        assertEquals("0", UserInfoManager.getCleanType(app));
        // The organisation name shown comes from that same login.
        assertEquals("泰安运管中心", ((TextView) home.findViewById(R.id.tv_choose_org)).getText().toString());

        open(home, R.id.tv_clean, CleanSupervisionLoggingDataActivity.class);
        open(home, R.id.tv_supervision_list, CleanSupervisionListActivity.class);
        open(home, R.id.tv_base_info, CleanEventBaseInfo.class);
        open(home, R.id.tv_knowledge, CleanKnowledgeActivity.class);
    }

    @Test
    public void anAccountWithoutSupervisionIsRefusedAndStaysOnHome() throws Exception {
        loggedInAs("13800000002");
        // Deleting user q1 leaves the phone without a supervision account, and the login answers
        // with the refusal toast awaited below.
        server.store.delete("qzUsers", "id", "q1");
        CleanSupervisionActivity home = launch(CleanSupervisionActivity.class, null);
        waitUntil(() -> "该账号未开通清障监管".equals(latestToast()));

        // Without clearing the throttle, this tap could fall inside the one-second window and be
        // ignored.
        tapsMayPass();
        click(home.findViewById(R.id.tv_supervision_list));
        assertTrue(ShadowToast.showedToast("正在登录清障监管平台，请稍候")); // and logs in again
        // No screen is started, and the clean token stays null or empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(UserInfoManager.getCleanToken(app) == null || UserInfoManager.getCleanToken(app).isEmpty());
    }

    @Test
    public void basicInfoMenuOpensCompaniesRoadInfoAndVehicles() {
        supervisorIs("13800000002");
        CleanEventBaseInfo menu = launch(CleanEventBaseInfo.class, null);
        click(menu.findViewById(R.id.tv_service));
        // From this menu the company list is also started with httpType 1.
        assertEquals(1, started(CleanEventServiceCompanyActivity.class).getIntExtra("httpType", 0));
        click(menu.findViewById(R.id.tv_info));
        started(RoadPayBasicInfoActivity.class);
        click(menu.findViewById(R.id.iv_car));
        started(CleanCarActivity.class);
    }
}
