/*
 * Covers the dispatch screens for abnormal weather, congestion and other events, along with the
 * event timeline, the event map, the AI alert list, the weather city picker and the toll-gate
 * closure picker, each against the test server's seed data. List tabs are found through tabList by
 * fragment class, rows by view id, and started intents through nextStarted(). A screen reached by
 * an intent is then launched with that same intent, so it receives the extras. A report is checked
 * through the row it adds to the server's dispatchEvents table, read at the index equal to the
 * table's size before the submit.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.AbnormalWeatherActivity;
import com.syredor.android.WisdomRoad.activity.AbnormalWeatherInfoActivity;
import com.syredor.android.WisdomRoad.activity.AilistActivity;
import com.syredor.android.WisdomRoad.activity.DisposalSchedulingActivity;
import com.syredor.android.WisdomRoad.activity.EmergenciesOneReportActivity;
import com.syredor.android.WisdomRoad.activity.EventTimeAxisActivity;
import com.syredor.android.WisdomRoad.activity.MainActivity;
import com.syredor.android.WisdomRoad.activity.OtherEventActivity;
import com.syredor.android.WisdomRoad.activity.OtherEventReportActivity;
import com.syredor.android.WisdomRoad.activity.RoadCongestionActivity;
import com.syredor.android.WisdomRoad.activity.RoadCongestionInfoActivity;
import com.syredor.android.WisdomRoad.activity.SelectTollGateActivity;
import com.syredor.android.WisdomRoad.activity.TollGateInFoActivity;
import com.syredor.android.WisdomRoad.activity.WeatherActivity;
import com.syredor.android.WisdomRoad.fragment.OtherEventLeftFragment;
import com.syredor.android.WisdomRoad.fragment.WeatherLeftFragment;
import com.syredor.android.WisdomRoad.fragment.WeatherRightFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs: abnormal weather, congestion and other events (lists, details, reports), the event timeline and map, AI alerts, toll gates. */
public class OtherEventsTest extends DispatchTestBase {

    @Test
    public void abnormalWeatherListsOpenAndPastWeatherAndOpensThem() {
        dispatcher();
        AbnormalWeatherActivity screen = launch(AbnormalWeatherActivity.class, null);
        RecyclerView open = rows(tabList(screen, 0, WeatherLeftFragment.class), 1);
        assertEquals("大雾", text(row(open, 0), R.id.tv_weather));
        click(row(open, 0).findViewById(R.id.linear));
        Intent dispatch = nextStarted();
        // An open weather event opens the dispatch screen with its event id and event type as
        // string extras.
        assertEquals(DisposalSchedulingActivity.class.getName(), dispatch.getComponent().getClassName());
        assertEquals("7005", dispatch.getStringExtra("eventId"));
        assertEquals("3182", dispatch.getStringExtra("eventType"));

        // The second tab, backed by WeatherRightFragment, lists past weather, and its row opens
        // the info screen rather than the dispatch screen.
        RecyclerView past = rows(tabList(screen, 1, WeatherRightFragment.class), 1);
        click(row(past, 0).findViewById(R.id.linear));
        AbnormalWeatherInfoActivity info = launch(AbnormalWeatherInfoActivity.class, nextStarted());
        // The info screen fills its fields from a request, so the test waits for the kind name
        // before reading the stake range.
        waitUntil(() -> "降雨".equals(text(info.getWindow().getDecorView(), R.id.tv_DICT_NAME)));
        assertEquals("K240+000 ~ K262+000", text(info.getWindow().getDecorView(), R.id.tv_pile));
        click(info.findViewById(R.id.right_image));
        Intent map = nextStarted();
        assertEquals(MainActivity.class.getName(), map.getComponent().getClassName());
        // The longitude travels as a string extra, the same form the event map is given in
        // mapMarksTheEventWhereItHappened.
        assertEquals("117.5200", map.getStringExtra("longitude"));
    }

    @Test
    public void weatherReportWithAPhotoStoresAWeatherEvent() throws IOException {
        dispatcher();
        AbnormalWeatherActivity list = launch(AbnormalWeatherActivity.class, null);
        click(list.findViewById(R.id.right_text));
        EmergenciesOneReportActivity report = launch(EmergenciesOneReportActivity.class, nextStarted());
        // The weather report shows the end-stake row; the congestion report below hides it.
        assertEquals(View.VISIBLE, report.findViewById(R.id.rl_end_pile).getVisibility());
        // The road field fills in asynchronously, so the test waits for it before typing the end
        // stake.
        waitUntil(() -> ((EditText) report.findViewById(R.id.et_road)).getText().length() > 0);
        ((EditText) report.findViewById(R.id.end_pile_et)).setText("410+000");
        // Rows are appended, so the size before the submit is the index the new event gets.
        int before = server.store.table("dispatchEvents").size();
        click(report.findViewById(R.id.report_play_photo));
        // choose answers the photo picker with a test picture, and the upload toast must appear
        // before the report is submitted.
        choose(report, picture());
        waitUntil(() -> "上传成功".equals(latestToast()));
        click(report.findViewById(R.id.right_text));
        // The report finishes itself once the server has accepted it, so the new row can be read
        // right after.
        waitUntil(report::isFinishing);
        JsonObject made = server.store.table("dispatchEvents").get(before);
        assertEquals("3182", made.get("EVENT_TYPE").getAsString());
        assertEquals("1", made.get("WARNING_STATUS").getAsString());
        assertEquals("K410+000", made.get("END_PILE_NO").getAsString());
    }

    @Test
    public void congestionListOpensItsDetailsAndItsReportHasNoEndStake() {
        dispatcher();
        RoadCongestionActivity screen = launch(RoadCongestionActivity.class, null);
        RecyclerView list = rows(screen.findViewById(R.id.swipe_target), 1);
        // In the list the block length carries a label and a km unit; the detail shows the bare
        // number.
        assertEquals("压车 : 3.2km", text(row(list, 0), R.id.tv_block_length));
        click(row(list, 0).findViewById(R.id.linear));
        RoadCongestionInfoActivity info = launch(RoadCongestionInfoActivity.class, nextStarted());
        waitUntil(() -> "道路拥堵".equals(text(info.getWindow().getDecorView(), R.id.tv_DICT_NAME)));
        assertEquals("赵敏", text(info.getWindow().getDecorView(), R.id.tv_name));
        // tv_BLOCK_LENGTH is looked up inside the ll_yachechangdu row, so a view with the same id
        // elsewhere on the screen cannot satisfy the check.
        assertEquals("3.2", text(info.findViewById(R.id.ll_yachechangdu), R.id.tv_BLOCK_LENGTH)); // in its own row

        // The congestion list's report button passes its own event type, and the report it opens
        // hides the end-stake row.
        click(screen.findViewById(R.id.right_text));
        Intent start = nextStarted();
        assertEquals("3183", start.getStringExtra("eventType"));
        EmergenciesOneReportActivity report = launch(EmergenciesOneReportActivity.class, start);
        assertEquals(View.GONE, report.findViewById(R.id.rl_end_pile).getVisibility());
    }

    @Test
    public void otherEventsInHandOpenTheirDispatch() {
        dispatcher();
        OtherEventActivity screen = launch(OtherEventActivity.class, null);
        RecyclerView open = rows(tabList(screen, 0, OtherEventLeftFragment.class), 1);
        assertEquals("京沪高速济南服务区", text(row(open, 0), R.id.tv_title));
        click(row(open, 0).findViewById(R.id.linear));
        Intent dispatch = nextStarted();
        assertEquals(DisposalSchedulingActivity.class.getName(), dispatch.getComponent().getClassName());
        assertEquals("7008", dispatch.getStringExtra("eventId"));
    }

    @Test
    public void timelineShowsTheEventsRecord() {
        dispatcher();
        // The timeline loads the record of the event named by the eventId extra; two entries are
        // expected for it.
        Intent intent = new Intent(app, EventTimeAxisActivity.class).putExtra("eventId", "7002");
        EventTimeAxisActivity screen = launch(EventTimeAxisActivity.class, intent);
        RecyclerView list = rows(screen.findViewById(R.id.swipe_target), 2);
        assertEquals("货车爆胎停于应急车道，已放置警示标志。", text(row(list, 0), R.id.tv_text));
        assertEquals("路网中心", text(row(list, 1), R.id.tv_name));
    }

    @Test
    public void mapMarksTheEventWhereItHappened() {
        dispatcher();
        Intent intent = new Intent(app, MainActivity.class).putExtra("longitude", "117.5200").putExtra("latitude", "36.7100")
                .putExtra("content", "地址 : 青银高速章丘段");
        MainActivity screen = launch(MainActivity.class, intent);
        MapView map = screen.findViewById(R.id.map);
        // Layout is run first so the map has a size before its markers are read. The one marker
        // sits at the latitude extra parsed to a double and carries the content extra as its
        // title.
        layout(screen);
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(36.71, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals("地址 : 青银高速章丘段", markers.get(0).getTitle());
    }

    @Test
    public void aiAlertsAreListedLatestFirst() {
        dispatcher();
        AilistActivity screen = launch(AilistActivity.class, null);
        // Three alerts are expected, latest first, so row 0 holds the newest and row 2 the oldest.
        RecyclerView list = rows(screen.findViewById(R.id.record_recyclerView), 3);
        assertEquals("行人", text(row(list, 0), R.id.tv_status));
        assertEquals("2024-06-01 22:03:44", text(row(list, 2), R.id.tv_time));
    }

    @Test
    public void weatherCitiesComeFromTheDictionary() {
        dispatcher();
        WeatherActivity screen = launch(WeatherActivity.class, new Intent(app, WeatherActivity.class).putExtra("city", "济南"));
        click(screen.findViewById(R.id.right_image));
        // The city picker is an AlertDialog list of the dictionary's four cities; clicking
        // position 1 puts the second city on the screen.
        ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(4, cities.getAdapter().getCount());
        cities.performItemClick(null, 1, 1);
        assertEquals("泰安", text(screen.getWindow().getDecorView(), R.id.tv_city));
    }

    @Test
    public void tollGateClosureChosenGoesIntoTheReport() {
        dispatcher();
        OtherEventReportActivity report = launch(OtherEventReportActivity.class, null);
        click(report.findViewById(R.id.tv_select));
        SelectTollGateActivity gates = launch(SelectTollGateActivity.class, nextStarted());
        RecyclerView list = rows(gates.findViewById(R.id.swipe_target), 2);
        click(row(list, 0).findViewById(R.id.linear));
        TollGateInFoActivity gate = launch(TollGateInFoActivity.class, nextStarted());
        ((CheckBox) row(rows(gate.findViewById(R.id.recyclerView_degree), 3), 0).findViewById(R.id.cb_select)).setChecked(true);
        ((CheckBox) row(rows(gate.findViewById(R.id.recyclerView_lane), 7), 2).findViewById(R.id.cb_select)).setChecked(true);
        // Confirming closes the gate detail and finishes the gate list behind it. The report then
        // lists one chosen closure.
        click(gate.findViewById(R.id.tv_sure));
        assertTrue(gates.isFinishing());
        rows(report.findViewById(R.id.recyclerView), 1);

        int before = server.store.table("dispatchEvents").size();
        click(report.findViewById(R.id.right_text));
        // The submit is asynchronous, so the test waits until dispatchEvents has grown by one. The
        // chosen closure's text becomes the name of the event's first attachment.
        waitUntil(() -> server.store.table("dispatchEvents").size() == before + 1);
        JsonObject made = server.store.table("dispatchEvents").get(before);
        assertEquals("3182", made.get("EVENT_TYPE").getAsString());
        assertEquals("收费站封闭3车道（小型车）", made.getAsJsonArray("attach").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void tollGateLaneUncheckedLeavesTheReport() {
        dispatcher();
        OtherEventReportActivity report = launch(OtherEventReportActivity.class, null);
        click(report.findViewById(R.id.tv_select));
        SelectTollGateActivity gates = launch(SelectTollGateActivity.class, nextStarted());
        click(row(rows(gates.findViewById(R.id.swipe_target), 2), 0).findViewById(R.id.linear));
        TollGateInFoActivity gate = launch(TollGateInFoActivity.class, nextStarted());
        // Here the checkboxes are clicked, so their listeners run: lane 3 is checked and unchecked
        // again, and then lane 5 is checked.
        click(row(rows(gate.findViewById(R.id.recyclerView_degree), 3), 0).findViewById(R.id.cb_select));
        RecyclerView lanes = rows(gate.findViewById(R.id.recyclerView_lane), 7);
        click(row(lanes, 2).findViewById(R.id.cb_select));
        click(row(lanes, 2).findViewById(R.id.cb_select)); // lane 3 unchecked again
        click(row(lanes, 4).findViewById(R.id.cb_select));
        click(gate.findViewById(R.id.tv_sure));
        // Only lane 5 appears in the report's text, so unchecking lane 3 removed it from the
        // selection.
        assertEquals("收费站封闭5车道（小型车）", text(row(rows(report.findViewById(R.id.recyclerView), 1), 0), R.id.tv_right_text));
    }
}
