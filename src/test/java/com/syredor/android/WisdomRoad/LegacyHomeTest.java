/*
 * Drives the legacy home and two screens it leads to against the test server. It checks the home's
 * badge counts and dictionary load, its menu entries and the intents they start, the HD-video gate
 * that checks the account's device binding, and the basic-info list with its road-centre detail.
 * Each test sets up a user through the base class (dispatcher() or legacyLoggedInAs), launches a
 * screen, acts on views by id and reads what was started with nextStarted(). The expected counts
 * and texts rest on the server's seed data.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.activity.AbnormalWeatherActivity;
import com.syredor.android.WisdomRoad.activity.EmergenciesListActivity;
import com.syredor.android.WisdomRoad.activity.EmergenciesOneReportActivity;
import com.syredor.android.WisdomRoad.activity.HeipActivity;
import com.syredor.android.WisdomRoad.activity.HomeActivity;
import com.syredor.android.WisdomRoad.activity.NoticeListActivity;
import com.syredor.android.WisdomRoad.activity.OrgTreeActivity;
import com.syredor.android.WisdomRoad.activity.OtherEventActivity;
import com.syredor.android.WisdomRoad.activity.PersonalInformationActivity;
import com.syredor.android.WisdomRoad.activity.RecordEntryActivity;
import com.syredor.android.WisdomRoad.activity.RoadCongestionActivity;
import com.syredor.android.WisdomRoad.activity.RoadWatchActivity;
import com.syredor.android.WisdomRoad.activity.SimulationListActivity;
import com.syredor.android.WisdomRoad.activity.WeatherActivity;
import com.syredor.android.WisdomRoad.basic.activity.BasicInfoActivity;
import com.syredor.android.WisdomRoad.basic.activity.RoadCenterDetailActivity;
import com.syredor.android.WisdomRoad.constant.MyApplication;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the legacy home (open events and unread notices on its badges, its menu), basic info, the profile. */
public class LegacyHomeTest extends DispatchTestBase {

    @Test
    public void homeShowsTheOpenEventsOfEachKindAndTheUnreadNotices() {
        legacyLoggedInAs("wangqiang"); // no location fix: the weather's location asks again till it has one
        // The dictionary is cleared so the home has to fetch it again; the assertNotNull after
        // settle() proves that it did.
        MyApplication.getInstance().setDictBean(null);
        HomeActivity home = launch(HomeActivity.class, null);
        View screen = home.getWindow().getDecorView();
        // The counts arrive asynchronously, so the burst badge is waited for first. The remaining
        // badges are read only after settle().
        waitUntil(() -> "3".equals(text(screen, R.id.tv_out_burst_num)));
        settle(); // the dictionary comes by its own request
        assertNotNull("the dictionary was loaded", MyApplication.getInstance().getDictBean());
        assertEquals("1", text(screen, R.id.tv_out_weather_num));
        assertEquals("1", text(screen, R.id.tv_road_congestion_num));
        assertEquals("1", text(screen, R.id.tv_other_num));
        assertEquals("3", text(screen, R.id.tv_message_num));
    }

    @Test
    public void menuOpensItsScreens() {
        dispatcher();
        HomeActivity home = launch(HomeActivity.class, null);
        // A LinkedHashMap keeps insertion order, so the views are clicked in the order listed and
        // each started intent is paired with the class put beside its id. A repeated id would
        // overwrite an earlier entry and silently drop a check.
        Map<Integer, Class<?>> menu = new LinkedHashMap<>();
        menu.put(R.id.iv_personal, PersonalInformationActivity.class);
        menu.put(R.id.iv_help, HeipActivity.class);
        menu.put(R.id.rl_basic_info, BasicInfoActivity.class);
        menu.put(R.id.tv_notice, NoticeListActivity.class);
        menu.put(R.id.rl_input_emergencies, RecordEntryActivity.class);
        menu.put(R.id.lin_abnormal_weather, AbnormalWeatherActivity.class);
        menu.put(R.id.lin_weather, WeatherActivity.class);
        menu.put(R.id.lin_emergencies, EmergenciesListActivity.class);
        menu.put(R.id.lin_road_congestion, RoadCongestionActivity.class);
        menu.put(R.id.lin_other, OtherEventActivity.class);
        menu.put(R.id.lin_road_watch, RoadWatchActivity.class);
        menu.put(R.id.lin_simulation, SimulationListActivity.class);
        for (Map.Entry<Integer, Class<?>> e : menu.entrySet()) {
            click(home.findViewById(e.getKey()));
            // nextStarted() is read after every click, so each click is expected to start one
            // activity before the next click happens; otherwise the pairing would shift.
            assertEquals(e.getValue().getName(), nextStarted().getComponent().getClassName());
        }
        // The report entry is kept out of the loop because its intent also carries extras: an
        // event type and a type of "1".
        click(home.findViewById(R.id.lin_report));
        Intent report = nextStarted();
        assertEquals(EmergenciesOneReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("3179", report.getStringExtra("eventType"));
        assertEquals("1", report.getStringExtra("type"));
    }

    @Test
    public void hdVideoOpensOnlyOnThePhoneTheAccountIsBoundTo() {
        dispatcher();
        HomeActivity home = launch(HomeActivity.class, null);
        click(home.findViewById(R.id.rl_high_video));
        // The first click fails because no device binding exists yet for the user. The home
        // answers with the toast saying the account is logged in on another device.
        waitUntil(() -> "您的账号在另外一台设备登录！".equals(latestToast()));

        // Stores a binding of the user to this phone's code, the same value getPhoneCode returns
        // to the app. That makes the second click open the organisation tree instead of refusing.
        com.google.gson.JsonObject binding = new com.google.gson.JsonObject();
        binding.addProperty("userName", "wangqiang");
        binding.addProperty("deviceId", com.tortetix.lp.core.util.Utils.getPhoneCode(app));
        server.store.insert("deviceIds", "userName", binding);
        click(home.findViewById(R.id.rl_high_video));
        assertEquals(OrgTreeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void basicInfoListsTheRoadCentresOfTheDepartmentAndOpensOne() {
        dispatcher();
        BasicInfoActivity basic = launch(BasicInfoActivity.class, null);
        // The user's department has one road centre in the seed data, and the station badge reads
        // 2.
        RecyclerView list = rows(basic.findViewById(R.id.recyclerView), 1);
        assertEquals("济南东运管中心", text(row(list, 0), R.id.tv_road_center_name));
        assertEquals("2", text(basic.getWindow().getDecorView(), R.id.tv_clear_station_num));

        click(row(list, 0));
        Intent detail = nextStarted();
        assertEquals(RoadCenterDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is launched with the very intent the row started, so it gets whatever extras
        // the list put on it.
        RoadCenterDetailActivity screen = launch(RoadCenterDetailActivity.class, detail);
        assertEquals("陈晨", text(screen.getWindow().getDecorView(), R.id.tv_dispatch_name));
        click(screen.findViewById(R.id.tv_dispatch_phone));
        // Tapping the dispatcher's phone starts a dial intent whose data is a tel: URI of the
        // stored number. It is read from the detail screen's own shadow, not through
        // nextStarted().
        assertEquals("tel:0531-88000002", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
