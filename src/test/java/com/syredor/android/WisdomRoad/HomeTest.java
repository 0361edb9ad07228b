/*
 * Exercises the home screen's tabs against the test server. Each role-menu entry must start its
 * screen, and the road-loss entry must first log in to its own module. The traffic map must show
 * the events as markers, and pending rows and a pushed event id must open the event scheduling
 * screen. The mine tab must show the logged-in user and log out. Two new-login users are used: one
 * with an eight-entry menu, one whose menu starts with the supervision entry. A legacy login is
 * also used, whose mine tab shows no name. Menu taps are limited to one a second, so openRow calls
 * tapsMayPass before each tap.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.example.recordevent.activity.RecordEventSchedulingActivity;
import com.syredor.android.WisdomRoad.activity.RecordEntryActivity;
import com.syredor.android.WisdomRoad.activity.DeviceCheckListActivity;
import com.syredor.android.WisdomRoad.activity.HomePageActivity;
import com.syredor.android.WisdomRoad.activity.OrgTreeActivity;
import com.syredor.android.WisdomRoad.activity.gateway.LoginNewActivity;
import com.syredor.android.WisdomRoad.activity.gateway.activity.WebActivity;
import com.syredor.android.WisdomRoad.fragment.DispatchMineFragment;
import com.syredor.android.supervision.activity.CleanSupervisionActivity;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.module.lpcase.newact.MJActivity;
import com.tortetix.lp.module.lpcase.newact.ManualPatrolActivity;
import com.tortetix.lp.module.main.HelloActivity;
import com.utils.NewUserInfoManager;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs: the home tab (role menu, traffic map, pending list, road-loss entry), the mine tab, the push entry. */
public class HomeTest extends AppTest {

    private RecyclerView waitForRows(HomePageActivity home, int id, int rows) {
        return rows(home.findViewById(id), rows);
    }

    /**
     * Taps a row and returns the class name of the screen that tap started. The row's view holder
     * must be laid out; otherwise findViewHolderForAdapterPosition returns null and the tap
     * throws.
     */
    private String openRow(RecyclerView list, int position) throws ReflectiveOperationException {
        tapsMayPass(); // the menu takes one tap a second
        click(list.findViewHolderForAdapterPosition(position).itemView);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void roleMenuEntriesOpenTheirScreens() throws Exception {
        loggedInAs("13800000001");
        HomePageActivity home = launch(HomePageActivity.class, null);
        RecyclerView menu = waitForRows(home, R.id.recyclerView, 8);

        // Rows whose name is not a key here are passed over, so the road-loss entry, which logs in
        // first, is left to its own test. Two names expect the same WebActivity.
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("设备监测", DeviceCheckListActivity.class.getName());
        expected.put("指挥调度", RecordEntryActivity.class.getName());
        expected.put("高清视频", OrgTreeActivity.class.getName());
        expected.put("门架位置", MJActivity.class.getName());
        expected.put("人工巡检", ManualPatrolActivity.class.getName());
        expected.put("会议", WebActivity.class.getName());
        expected.put("特情车辆", WebActivity.class.getName());
        for (int i = 0; i < 8; i++) {
            String name = ((TextView) menu.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_name)).getText().toString();
            if (expected.containsKey(name)) {
                assertEquals(name, expected.get(name), openRow(menu, i));
            }
        }
    }

    @Test
    public void superviseEntryOpensTheSupervisionHome() throws Exception {
        loggedInAs("13800000002");
        HomePageActivity home = launch(HomePageActivity.class, null);
        // This user's menu holds three entries, and the supervision entry is the first.
        RecyclerView menu = waitForRows(home, R.id.recyclerView, 3);
        assertEquals(CleanSupervisionActivity.class.getName(), openRow(menu, 0));
    }

    @Test
    public void roadLossEntryLogsInToLpAndOpensIt() throws Exception {
        loggedInAs("13800000001");
        HomePageActivity home = launch(HomePageActivity.class, null);
        RecyclerView menu = waitForRows(home, R.id.recyclerView, 8);
        // position stays -1 if no row carries the name, and the last match wins if several do.
        // With -1, openRow finds no view holder.
        int position = -1;
        for (int i = 0; i < 8; i++) {
            if ("路赔管理".contentEquals(((TextView) menu.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.tv_name)).getText())) {
                position = i;
            }
        }
        assertEquals(HelloActivity.class.getName(), openRow(menu, position));
        // A non-empty token in the road-loss module's own user store shows that its login ran
        // before HelloActivity was opened.
        assertFalse(UserInfoManager.getUserToken(app).isEmpty());
    }

    @Test
    public void trafficMapShowsTheEventsAndPendingRowsOpenTheirEvent() throws Exception {
        loggedInAs("13800000001");
        HomePageActivity home = launch(HomePageActivity.class, null);
        MapView map = home.findViewById(R.id.mapView);
        layout(home);
        // The zoom is applied again on every poll, because getMapScreenMarkers counts only markers
        // inside the visible area. At zoom 5 both events are expected in view.
        waitUntil(() -> {
            map.getMap().moveCamera(CameraUpdateFactory.zoomTo(5f));
            return map.getMap().getMapScreenMarkers().size() == 2;
        });

        RecyclerView pending = waitForRows(home, R.id.recy, 4);
        click(pending.findViewHolderForAdapterPosition(0).itemView);
        Intent event = nextStarted();
        assertEquals(RecordEventSchedulingActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("E1002", event.getStringExtra("eventId")); // the newest pending event comes first
    }

    @Test
    public void mineTabShowsTheUserAndLogsOut() {
        loggedInAs("13800000001");
        HomePageActivity home = launch(HomePageActivity.class, null);
        click(home.findViewById(R.id.ll_mine));
        View mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DispatchMineFragment).findFirst().get().getView();
        assertEquals("张伟", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("zhangwei@example.com", ((TextView) mine.findViewById(R.id.tv_email)).getText().toString());
        assertEquals("济南运管中心", ((TextView) mine.findViewById(R.id.tv_org)).getText().toString());

        // Logging out has three effects, all checked below: the login state is cleared, the login
        // screen is started and the home finishes.
        click(mine.findViewById(R.id.tv_login_out));
        assertEquals(LoginNewActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(NewUserInfoManager.getLoginState(app));
        assertTrue(home.isFinishing());
    }

    @Test
    public void pushedEventOpensItsScheduling() {
        loggedInAs("13800000001");
        Intent push = new Intent(app, HomePageActivity.class).putExtra("eventId", "E20240506001");
        launch(HomePageActivity.class, push);
        Intent event = nextStarted();
        // The home can start other screens before the scheduling one, so intents are taken one by
        // one until the scheduling screen's turns up.
        while (!RecordEventSchedulingActivity.class.getName().equals(event.getComponent().getClassName())) {
            event = nextStarted();
        }
        assertEquals("E20240506001", event.getStringExtra("eventId"));
    }

    @Test
    public void mineTabOfALegacyLoginShowsNoUser() {
        legacyLoggedInAs("wangqiang"); // the legacy splash opens the home without the new login's user info
        HomePageActivity home = launch(HomePageActivity.class, null);
        click(home.findViewById(R.id.ll_mine));
        View mine = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DispatchMineFragment).findFirst().get().getView();
        // An empty name is expected, since the legacy login leaves the new login's user info
        // unset.
        assertEquals("", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    }
}
