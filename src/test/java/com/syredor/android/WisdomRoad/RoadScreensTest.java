/*
 * Runs the road-information screens under Robolectric against the seeded server store. Each test
 * launches an activity and waits with waitUntil for its asynchronous load. It then clicks a row, a
 * button or a map marker and checks the Intent started next, often launching that Intent to check
 * the screen it opens. The @Before step moves the seeded road records onto today and logs in a
 * user of a single branch, so lists and maps hold only that branch's records unless a test logs in
 * someone else. errorView finds the retry prompt that the status view shows after a failed load.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.OrdinaryNoticeActivity;
import com.syredor.android.WisdomRoad.activity.RecordShowActivity;
import com.syredor.android.WisdomRoad.activity.RoadCuringActivity;
import com.syredor.android.WisdomRoad.activity.RoadEventListActivity;
import com.syredor.android.WisdomRoad.activity.RoadMainActivity;
import com.syredor.android.WisdomRoad.activity.RoadMapActivity;
import com.syredor.android.WisdomRoad.activity.RoadMapEventActivity;
import com.syredor.android.WisdomRoad.activity.RoadMapTollGateActivity;
import com.syredor.android.WisdomRoad.activity.RoadMonitoringMapActivity;
import com.syredor.android.WisdomRoad.activity.RoadNoticeListActivity;
import com.syredor.android.WisdomRoad.activity.RoadPatrolListActivity;
import com.syredor.android.WisdomRoad.activity.RoadRouteMapActivity;
import com.syredor.android.WisdomRoad.activity.RoadTollGateActivity;
import com.syredor.android.WisdomRoad.activity.SearchActivity;
import com.syredor.android.WisdomRoad.activity.TollGateAbnormalListActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the road-information home (app code 2) and its screens: monitoring map, notices, patrols, works (a work's section on the map), toll stations. */
public class RoadScreensTest extends ScreenTestBase {

    @Before
    public void roadUserOfToday() {
        // This runs before any screen is launched, because the screens ask the server for one
        // day's records and the seeded rows must already sit on today when they do.
        roadRecordsOfToday();
        // A single-branch user is why several lists below leave out the other company's records.
        legacyLoggedInAs("zhaomin"); // 济南分公司
    }

    /**
     * Matches on exact double equality, so the latitude passed must be the seeded coordinate as
     * stored. If no marker has it, get() throws and the test fails there.
     */
    private static Marker markerAt(MapView map, double latitude) {
        return markers(map).stream().filter(m -> m.getPosition().latitude == latitude).findFirst().get();
    }

    /**
     * getComponent() is null for an implicit Intent, so this only suits clicks that start an
     * explicit activity.
     */
    private String opened() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void roadHomeOpensTheMonitoringMapTheNoticesAndThePatrols() {
        // Each click is followed at once by its check, so every opened() call pairs with the click
        // just before it.
        RoadMainActivity home = launch(RoadMainActivity.class, null);
        click(home.findViewById(R.id.tv_road_monitoring));
        assertEquals(RoadMonitoringMapActivity.class.getName(), opened());
        click(home.findViewById(R.id.tv_road_notice));
        assertEquals(RoadNoticeListActivity.class.getName(), opened());
        click(home.findViewById(R.id.tv_road_patrol));
        assertEquals(RoadPatrolListActivity.class.getName(), opened());
    }

    @Test
    public void monitoringMapShowsTodaysRoadAndOpensAnEventsDetail() {
        RoadMonitoringMapActivity screen = launch(RoadMonitoringMapActivity.class, null);
        MapView map = screen.findViewById(R.id.map);
        // 3 events, 1 closed toll station, 2 facilities, and the two ends of the road works
        waitUntil(() -> markers(map).size() == 8);

        // The board is a facility, not an event, so the state field stays hidden and clicking the
        // title starts nothing.
        tap(map, markerAt(map, 36.6950)); // the information board
        waitUntil(() -> "济青高速K15情报板".equals(text(screen, R.id.rl_buttom_title)));
        assertEquals("所在高速:济青高速", text(screen, R.id.fengbi_time));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_state).getVisibility());
        click(screen.findViewById(R.id.rl_buttom_title));
        // A null next activity shows that the title click on a facility opens no detail screen.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The accident is an event, so its state is shown and the title leads to the event detail.
        tap(map, markerAt(map, 36.7325)); // the rear-end collision
        waitUntil(() -> "京沪高速K402+300追尾事故".equals(text(screen, R.id.rl_buttom_title)));
        assertEquals("处理中", text(screen, R.id.tv_state));
        click(screen.findViewById(R.id.rl_buttom_title));
        Intent detail = nextStarted();
        assertEquals(RoadMapEventActivity.class.getName(), detail.getComponent().getClassName());

        // The detail screen is launched with the very Intent the map built, which checks the
        // extras the map passes as well as the screen.
        RoadMapEventActivity event = launch(RoadMapEventActivity.class, detail);
        assertEquals("京沪高速济南北至济南段K402+300", text(event, R.id.road_map_event_title));
        assertEquals("处理中", text(event, R.id.map_event_state));
        assertEquals(2, ((ViewPager) event.findViewById(R.id.viewpager)).getAdapter().getCount()); // timeline, details
    }

    @Test
    public void searchPutsTheFoundFacilityOnTheMonitoringMap() {
        RoadMonitoringMapActivity screen = launch(RoadMonitoringMapActivity.class, null);
        MapView map = screen.findViewById(R.id.map);
        waitUntil(() -> markers(map).size() == 8);
        click(screen.findViewById(R.id.right_search));
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());

        SearchActivity find = launch(SearchActivity.class, search);
        ((EditText) find.findViewById(R.id.et_serach)).setText("摄像头");
        click(find.findViewById(R.id.search_tv));
        // Only one row is expected although the seed holds two cameras, because the search is
        // limited to the user's branch.
        RecyclerView found = rows(find.findViewById(R.id.swipe_target), 1); // not the other company's camera
        assertEquals("京沪高速K402摄像头", text(row(found, 0), R.id.item_search_title));
        click(row(found, 0).findViewById(R.id.item_rl));
        // Picking a row hands the facility back and closes the search screen.
        assertTrue(find.isFinishing());

        // Robolectric does not pass a finished activity's result back by itself, so the result
        // code and Intent of the search screen are delivered to the map by hand.
        shadowOf(screen).receiveResult(search, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
        assertEquals("京沪高速K402摄像头", text(screen, R.id.rl_buttom_title));
        assertEquals("设备类型:高清球机", text(screen, R.id.huifu_time));
        // That is the eight markers of today's road plus the one for the found camera.
        assertEquals(9, markers(map).size());
        // The camera has been moved onto the found facility; the tolerance of 1e-9 allows only
        // float noise.
        assertEquals(36.7300, map.getMap().getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void noticesOfTodayOpenTheScreenOfTheirKind() {
        RoadNoticeListActivity screen = launch(RoadNoticeListActivity.class, null);
        // 3 events, the road works, the closed toll station and the holiday notice of the company
        RecyclerView list = rows(screen.findViewById(R.id.swipe_target), 6);
        // Row order is not assumed; each row's target is chosen from its title, and every row is
        // clicked once.
        for (int i = 0; i < 6; i++) {
            String title = text(row(list, i), R.id.tv_address);
            click(row(list, i).findViewById(R.id.linear));
            Intent next = nextStarted();
            String screenName = next.getComponent().getClassName();
            if (title.equals("济青高速济南段大雾")) {
                assertEquals(RoadEventListActivity.class.getName(), screenName);
                // The event list is opened for one kind of event, passed as the eventType extra.
                assertEquals("3182", next.getStringExtra("eventType"));
            } else if (title.startsWith("养护施工")) {
                assertEquals(RoadCuringActivity.class.getName(), screenName);
            } else if (title.startsWith("济南东收费站")) {
                assertEquals(TollGateAbnormalListActivity.class.getName(), screenName);
            } else if (title.equals("元旦假期高速公路出行提示")) {
                assertEquals(OrdinaryNoticeActivity.class.getName(), screenName);
                assertTrue(next.getStringExtra("info").startsWith("元旦假期小型客车不免费通行"));
            } else {
                // Passing the title as the message makes a failure name the row that opened the
                // wrong screen.
                assertEquals(title, RoadEventListActivity.class.getName(), screenName);
            }
        }
    }

    @Test
    public void eventListOfAKindOpensEachEventAndTheMapOfTheKind() {
        // The list shows only events of the kind named in the eventType extra.
        RoadEventListActivity screen = launch(RoadEventListActivity.class,
                new Intent(app, RoadEventListActivity.class).putExtra("eventType", "3179"));
        RecyclerView list = rows(screen.findViewById(R.id.swipe_target), 1); // the other company's breakdown is not shown
        assertEquals("京沪高速K402+300追尾事故", text(row(list, 0), R.id.tv_address));
        assertEquals("处理中", text(row(list, 0), R.id.tv_state));
        click(row(list, 0).findViewById(R.id.linear));
        Intent detail = nextStarted();
        // The event is named to the detail screen by its id extra alone.
        assertEquals("5001", detail.getStringExtra("id"));
        RoadMapEventActivity event = launch(RoadMapEventActivity.class, detail);
        waitUntil(() -> "京沪高速济南北至济南段K402+300".equals(text(event, R.id.road_map_event_title)));
        // The trailing spaces are part of the text the screen sets, so the comparison keeps them.
        assertEquals("压车长度:1.5Km  ", text(event, R.id.road_map_event_state));

        // map_img on the list screen opens a map of the same kind of event, which holds the one
        // event the list showed.
        click(screen.findViewById(R.id.map_img));
        Intent mapIntent = nextStarted();
        assertEquals(RoadMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        RoadMapActivity roadMap = launch(RoadMapActivity.class, mapIntent);
        MapView map = roadMap.findViewById(R.id.map);
        waitUntil(() -> markers(map).size() == 1);
        tap(map, markers(map).get(0));
        waitUntil(() -> "京沪高速K402+300追尾事故".equals(text(roadMap, R.id.rl_buttom_title)));
        // The detail here is opened from the bottom panel that the marker tap filled, not from the
        // title as on the monitoring map.
        click(roadMap.findViewById(R.id.rl_buttom));
        Intent fromMap = nextStarted();
        assertEquals(RoadMapEventActivity.class.getName(), fromMap.getComponent().getClassName());
        assertEquals("京沪高速济南北至济南段K402+300",
                text(launch(RoadMapEventActivity.class, fromMap), R.id.road_map_event_title));
    }

    @Test
    public void patrolsOfTheDayOpenTheirTrackAndEarlierDaysAreEmpty() {
        RoadPatrolListActivity screen = launch(RoadPatrolListActivity.class, null);
        RecyclerView list = rows(screen.findViewById(R.id.swipe_target), 2);
        // The first patrol is still going on, so its watch control is visible.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_watch).getVisibility()); // still going on
        assertEquals("总长:12.2km", text(row(list, 1), R.id.tv_distance));
        assertEquals("历时:1.7小时", text(row(list, 1), R.id.tv_consuming_time));
        click(row(list, 1).findViewById(R.id.linear));
        Intent track = nextStarted();
        assertEquals(RecordShowActivity.class.getName(), track.getComponent().getClassName());
        // The track screen is told which patrol to show through the aroundId extra.
        assertEquals("4001", track.getStringExtra("aroundId"));

        RecordShowActivity show = launch(RecordShowActivity.class, track);
        // One marker stands at each end of the track, so two are expected.
        waitUntil(() -> markers(show.findViewById(R.id.map)).size() == 2); // start and end
        assertTrue(text(show, R.id.tv_address).contains("京沪高速K410+200"));

        // The seeded patrols all fall on today, so the day before lists none.
        click(screen.findViewById(R.id.before_day));
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        click(screen.findViewById(R.id.next_day));
        rows(list, 2);
        // A second step forward is refused at today, so the list still holds today's two patrols.
        click(screen.findViewById(R.id.next_day)); // not past today
        rows(list, 2);
    }

    @Test
    public void groupUserNarrowsThePatrolsToOneCompany() {
        // A group user sees the patrols of both branches, which gives three rows instead of two.
        legacyLoggedInAs("liuyang"); // the whole group
        RoadPatrolListActivity screen = launch(RoadPatrolListActivity.class, null);
        RecyclerView list = rows(screen.findViewById(R.id.swipe_target), 3);
        // The screen is laid out before the drawer is used, so its views have sizes.
        layout(screen);
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        click(screen.findViewById(R.id.right_image));
        // Opening without animation puts the drawer at its final state at once, where a slide
        // would need time to pass.
        drawer.openDrawer(Gravity.RIGHT, false); // the slide, at its end
        RecyclerView companies = rows(screen.findViewById(R.id.recyclerView), 2);
        assertEquals("泰安分公司", text(row(companies, 1), R.id.tv_name));
        // Picking the second branch narrows the patrol list to that branch.
        click(row(companies, 1).findViewById(R.id.nav_ll));
        drawer.closeDrawer(Gravity.RIGHT, false);
        // Two rows remain once the list is narrowed to the picked branch.
        rows(list, 2);
    }

    @Test
    public void roadWorksOfTheDayAreListed() {
        RoadCuringActivity screen = launch(RoadCuringActivity.class, null);
        ListView list = screen.findViewById(R.id.list);
        // The ListView's first row is a header, so position 1 holds the branch's single work.
        waitUntil(() -> list.getAdapter().getCount() == 2); // the header and the one work of the company
        // getView builds the row directly from the adapter, without needing the list to be laid
        // out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("京沪高速 K398+000-K401+500", text(row, R.id.tv_road));
        assertEquals("路面铣刨重铺，封闭外侧车道", text(row, R.id.tv_content));
        assertEquals(View.GONE, screen.findViewById(R.id.right_image).getVisibility()); // one company: no filter

        click(row);
        Intent onMap = nextStarted();
        assertEquals(RoadRouteMapActivity.class.getName(), onMap.getComponent().getClassName());
        RoadRouteMapActivity section = launch(RoadRouteMapActivity.class, onMap);
        // The route screen is laid out before the map is read, so the map view has a size to place
        // the section in.
        layout(section);
        MapView map = section.findViewById(R.id.mv_map);
        waitUntil(() -> markers(map).size() == 1);
        assertEquals(new LatLng(36.748, 117.028), markers(map).get(0).getPosition()); // the middle of its 3 points
    }

    @Test
    public void closedTollStationOpensOnTheMapAndItsClosure() {
        TollGateAbnormalListActivity screen = launch(TollGateAbnormalListActivity.class, null);
        RecyclerView list = rows(screen.findViewById(R.id.swipe_target), 1);
        assertEquals("济南东收费站", text(row(list, 0), R.id.tv_time));
        assertEquals("影响程度：入口关闭", text(row(list, 0), R.id.tv_road));
        click(row(list, 0).findViewById(R.id.linear));
        Intent onMap = nextStarted();
        assertEquals(RoadMapTollGateActivity.class.getName(), onMap.getComponent().getClassName());

        RoadMapTollGateActivity map = launch(RoadMapTollGateActivity.class, onMap);
        // The title and the marker are waited for together, since both arrive with the same load.
        waitUntil(() -> "济南东收费站".equals(text(map, R.id.rl_buttom_title)) && markers(map.findViewById(R.id.map)).size() == 1);
        // The bottom panel of the map leads to the closure's own detail screen.
        click(map.findViewById(R.id.rl_buttom));
        Intent closure = nextStarted();
        assertEquals(RoadTollGateActivity.class.getName(), closure.getComponent().getClassName());
        RoadTollGateActivity detail = launch(RoadTollGateActivity.class, closure);
        assertEquals("入口关闭", text(detail, R.id.tollgate_degree));
        assertEquals("大雾", text(detail, R.id.tollgate_weather));
        assertEquals("济青高速", text(detail, R.id.tollgate_Section));

        // Going back to the list screen, map_img opens the map of every closed station without a
        // station picked, so the panel appears only after a marker tap.
        click(screen.findViewById(R.id.map_img));
        RoadMapTollGateActivity all = launch(RoadMapTollGateActivity.class, nextStarted());
        MapView allMap = all.findViewById(R.id.map);
        waitUntil(() -> markers(allMap).size() == 1);
        tap(allMap, markers(allMap).get(0));
        waitUntil(() -> "济南东收费站".equals(text(all, R.id.rl_buttom_title)));
        assertEquals(View.VISIBLE, all.findViewById(R.id.rl_buttom).getVisibility());
    }

    @Test
    public void failedLoadShowsTheErrorAndARetryLoadsAgain() {
        JsonObject user = server.store.find("legacyUsers", "userName", "zhaomin");
        server.store.delete("legacyUsers", "userName", "zhaomin"); // the server refuses the user
        RoadNoticeListActivity screen = launch(RoadNoticeListActivity.class, null);
        ViewGroup status = screen.findViewById(R.id.multiplestatusview);
        // The load fails asynchronously, so the test polls until the retry prompt is visible.
        waitUntil(() -> errorView(status) != null);
        // While the error is shown, the list layout is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.swipeToLoadLayout).getVisibility());

        server.store.table("legacyUsers").add(user);
        // Clicking the prompt loads again, now with the user back in the store.
        click(errorView(status));
        // After the retry the six notices of today appear, as in the notices test.
        rows(screen.findViewById(R.id.swipe_target), 6);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.swipeToLoadLayout).getVisibility());
    }

    /**
     * Only the direct children of the status view are searched. The first visible TextView whose
     * text is the retry prompt is returned, and null means it is not shown yet, which is what
     * waitUntil polls for.
     */
    private static View errorView(ViewGroup status) {
        for (int i = 0; i < status.getChildCount(); i++) {
            View v = status.getChildAt(i);
            if (v instanceof TextView && "加载失败，点击重试".contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        return null;
    }
}
