/*
 * Drives the road-loss module's home screen, its mine tab and its own login screen against the
 * in-process test server. Each test first stores a logged-in user through LpTest's helpers, then
 * launches the screen. Results are read from three places: views and toasts on screen, the intents
 * the screen started, and the values UserInfoManager stored for the app. Where a screen waits on a
 * server reply, waitUntil polls a condition instead of asserting at once, so the checks hold in
 * whatever order the replies arrive.
 */
package com.tortetix.lp;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.module.basic.activity.RoadPayBasicInfoActivity;
import com.tortetix.lp.module.knowledge.activity.KnowledgeActivity;
import com.tortetix.lp.module.login.activity.RoadPayLoginActivity;
import com.tortetix.lp.module.main.HelloActivity;
import com.tortetix.lp.module.main.activity.MainActivity;
import com.tortetix.lp.module.message.activity.RoadMessageActivity;
import com.tortetix.lp.module.roadpay.activity.RoadPayManagerActivity;
import com.tortetix.lp.module.web.activity.X5WebViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: lp's home (organisation, open-case badge, tiles), its mine tab and logout, lp's own login screen. */
public class HelloTest extends LpTest {

    @Test
    public void homeAsksForOneOfTheUsersOrganisationsAndShowsItsOpenCases() {
        // A picker dialog is expected for this phone, unlike the phone in the next test;
        // pickInDialog waits for the dialog to show and then clicks the row that starts with the
        // given name.
        lpLoggedInAs("13800000001");
        HelloActivity hello = launch(HelloActivity.class, null);
        pickInDialog("济南路政大队");

        View badge = hello.findViewById(R.id.tv_notice_num);
        // The badge only turns visible once the open-case count has come back, so its text is read
        // after waiting on visibility rather than straight away.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", text(hello.getWindow().getDecorView(), R.id.tv_notice_num)); // cases 10001 and 10002
        // Picking a row stores the organisation's id as well as putting its name on the label.
        assertEquals("8101", UserInfoManager.getOrgId(app));
        assertEquals("济南路政大队", text(hello.getWindow().getDecorView(), R.id.tv_choose_org));
    }

    @Test
    public void theOnlyOrganisationIsTakenWithoutAsking() {
        lpLoggedInAs("13800000003");
        HelloActivity hello = launch(HelloActivity.class, null);
        // No dialog is opened for this user, so waiting on the stored id is how the test knows the
        // single organisation has been taken.
        waitUntil(() -> "8101".equals(UserInfoManager.getOrgId(app)));
        assertEquals("济南路政大队", text(hello.getWindow().getDecorView(), R.id.tv_choose_org));
    }

    @Test
    public void tilesWaitForAnOrganisationThenOpenTheirScreens() {
        lpLoggedInAs("13800000001");
        HelloActivity hello = launch(HelloActivity.class, null);
        // Cancelling the picker leaves no organisation chosen, which is the state the next tile
        // tap is checked in.
        click(dialog().findViewById(R.id.tv_cancel));
        click(hello.findViewById(R.id.iv_notice));
        assertEquals("请选择组织机构", latestToast());
        // Without an organisation the tile only toasts and starts nothing.
        assertNull(shadowOf((Application) app).getNextStartedActivity());

        // Tapping the organisation label opens the picker again.
        click(hello.findViewById(R.id.tv_choose_org));
        pickInDialog("泰安路政大队");
        assertEquals("8102", UserInfoManager.getOrgId(app));
        click(hello.findViewById(R.id.iv_notice));
        // Each tile tap is read back with nextStarted before the next tap, so each assertion sees
        // the intent of its own tile.
        assertEquals(RoadMessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(hello.findViewById(R.id.iv_road_pay_mgr));
        assertEquals(RoadPayManagerActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(hello.findViewById(R.id.iv_base_info));
        assertEquals(RoadPayBasicInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(hello.findViewById(R.id.iv_file_mgr));
        assertEquals(KnowledgeActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(hello.findViewById(R.id.iv_statistical_analysis));
        Intent statistics = nextStarted();
        assertEquals(X5WebViewActivity.class.getName(), statistics.getComponent().getClassName());
        // The statistics tile opens a web screen whose url extra ends with the stored user token
        // as its last query value.
        assertTrue(statistics.getStringExtra("url").endsWith("mobileMeter?token=" + UserInfoManager.getUserToken(app)));
    }

    @Test
    public void mineTabShowsTheUserAndLogsOutToLpsLogin() {
        lpLoggedInAs("13800000001");
        // The organisation is stored before launch, so the tab's organisation label has a name to
        // show.
        inOrg("8101");
        HelloActivity hello = launch(HelloActivity.class, null);
        click(hello.findViewById(R.id.ll_mine));
        View mine = hello.getWindow().getDecorView();
        assertEquals("张伟", text(mine, R.id.tv_name));
        assertEquals("济南路政大队", text(mine, R.id.tv_org));
        assertFalse(text(mine, R.id.tv_version).isEmpty());

        // Logging out has to start lp's login screen, finish the home screen, and clear both the
        // stored login state and the token.
        click(mine.findViewById(R.id.tv_login_out));
        assertEquals(RoadPayLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(hello.isFinishing());
        assertFalse(UserInfoManager.getLoginState(app));
        assertEquals("", UserInfoManager.getUserToken(app));
    }

    @Test
    public void lpLoginSignsInAndItsMainScreenWorks() {
        // Only the main app's login is stored here, the part lpLoggedInAs runs first; lp's own
        // values are left for the login screen to store.
        loggedInAs("13800000001");
        RoadPayLoginActivity login = launch(RoadPayLoginActivity.class, null);
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000003");
        ((EditText) login.findViewById(R.id.ed_code)).setText("YOUR_SHA_SECRET");
        click(login.findViewById(R.id.tv_do_login));

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The stored token is looked up among the tokens the server issued, which proves it
        // belongs to the phone typed in and not to the phone of the main login.
        assertEquals("wangqiang", server.tokens.get(UserInfoManager.getUserToken(app)).get("username").getAsString());
        assertEquals("203", UserInfoManager.getUserId(app));
        MainActivity main = launch(MainActivity.class, null);
        // The main screen then takes the organisation by itself for this user, with no picker in
        // the way.
        waitUntil(() -> "济南路政大队".equals(text(main.getWindow().getDecorView(), R.id.tv_choose_org)));
    }

    @Test
    public void lpLoginRefusesAnEmptyNameAndShowsAWrongPassword() {
        RoadPayLoginActivity login = launch(RoadPayLoginActivity.class, null);
        ((EditText) login.findViewById(R.id.ed_code)).setText("YOUR_SHA_SECRET");
        // With the name empty, the screen refuses before sending any request, so this toast can be
        // asserted at once.
        click(login.findViewById(R.id.tv_do_login));
        assertEquals("用户名不能为空", latestToast());

        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000003");
        ((EditText) login.findViewById(R.id.ed_code)).setText("wrong");
        click(login.findViewById(R.id.tv_do_login));
        // The wrong-password toast depends on the server's reply, so it is waited for, and the
        // login state must stay off afterwards.
        waitUntil(() -> "账号或密码错误".equals(latestToast()));
        assertFalse(UserInfoManager.getLoginState(app));
    }
}
