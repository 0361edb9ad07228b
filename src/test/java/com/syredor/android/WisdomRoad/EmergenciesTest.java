/*
 * Exercises the emergencies list and the report screen that creates a new event. The list has
 * three pager tabs, which the status texts show to be unconfirmed, in-progress and finished events
 * of the dispatcher's company. Rows of the first two tabs open the dispatch screen with the event
 * id as a string extra. A finished row instead opens the info screen with the whole list bean as a
 * serializable extra; that screen fills its details in after opening and links to the timeline.
 * The report test shows the event being stored as a draft once its first attachment uploads, and
 * turned into a reported event only when the report is submitted.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.DisposalSchedulingActivity;
import com.syredor.android.WisdomRoad.activity.EmergenciesListActivity;
import com.syredor.android.WisdomRoad.activity.EmergenciesOneReportActivity;
import com.syredor.android.WisdomRoad.activity.EventTimeAxisActivity;
import com.syredor.android.WisdomRoad.activity.OtherEventInfoActivity;
import com.syredor.android.WisdomRoad.bean.EventListBean;
import com.syredor.android.WisdomRoad.fragment.EmergenciesLeftFragment;
import com.syredor.android.WisdomRoad.fragment.EmergenciesMiddleFragment;
import com.syredor.android.WisdomRoad.fragment.EmergenciesRightFragment;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the emergencies list by state and where its rows lead; reporting an event with its attachments. */
public class EmergenciesTest extends DispatchTestBase {

    /**
     * Maps a tab index to the fragment class that fills it: 0 left, 1 middle, 2 right. An index
     * outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    private static RecyclerView tabList(EmergenciesListActivity screen, int tab) {
        return tabList(screen, tab, new Class<?>[]{EmergenciesLeftFragment.class, EmergenciesMiddleFragment.class,
                EmergenciesRightFragment.class}[tab]);
    }

    private static String text(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    @Test
    public void listShowsTheCompanysEmergenciesByStateAndOpensThem() {
        dispatcher();
        EmergenciesListActivity screen = launch(EmergenciesListActivity.class, null);

        RecyclerView unconfirmed = rows(tabList(screen, 0), 1);
        assertEquals("京沪高速济南北至济南段", text(unconfirmed, 0, R.id.tv_title));
        assertEquals("未确认", text(unconfirmed, 0, R.id.tv_status));
        click(row(unconfirmed, 0).findViewById(R.id.linear));
        Intent open = nextStarted();
        assertEquals(DisposalSchedulingActivity.class.getName(), open.getComponent().getClassName());
        // The id travels as the string "7001", not as an int.
        assertEquals("7001", open.getStringExtra("eventId"));

        RecyclerView handling = rows(tabList(screen, 1), 2);
        assertEquals("处理中", text(handling, 0, R.id.tv_status)); // 7002, the newest
        assertEquals("申请解除", text(handling, 1, R.id.tv_status));
        click(row(handling, 1).findViewById(R.id.linear));
        // The second in-progress row has a different status text but also opens the dispatch
        // screen, here for event 7004.
        assertEquals("7004", nextStarted().getStringExtra("eventId"));

        RecyclerView done = rows(tabList(screen, 2), 1);
        assertEquals("桩号:K480+500", text(done, 0, R.id.tv_zhaunghao));
        click(row(done, 0).findViewById(R.id.linear));
        Intent info = nextStarted();
        assertEquals(OtherEventInfoActivity.class.getName(), info.getComponent().getClassName());
        // A finished event is handed over as the whole EventListBean.ListBean rather than an id,
        // so the bean must stay Serializable; the id is read back from it as an int.
        assertEquals(7003, ((EventListBean.ListBean) info.getSerializableExtra("event_list")).getEVENT_ID());
    }

    @Test
    public void closedEventShowsTheServersDetailsAndItsTimeline() {
        dispatcher();
        EmergenciesListActivity list = launch(EmergenciesListActivity.class, null);
        RecyclerView done = rows(tabList(list, 2), 1);
        click(row(done, 0).findViewById(R.id.linear));
        OtherEventInfoActivity info = launch(OtherEventInfoActivity.class, nextStarted());
        // The name field is filled only after the details arrive, so the test waits on it. The
        // fields read next are expected to have been set by the same update.
        waitUntil(() -> "王强".contentEquals(((TextView) info.findViewById(R.id.tv_name)).getText()));
        assertEquals("路面障碍", ((TextView) info.findViewById(R.id.tv_DICT_NAME)).getText().toString());
        assertEquals("2026-12-10 16:30:00", ((TextView) info.findViewById(R.id.tv_FINISH_DATE)).getText().toString());

        click(info.findViewById(R.id.iv_timeline));
        Intent axis = nextStarted();
        assertEquals(EventTimeAxisActivity.class.getName(), axis.getComponent().getClassName());
        // The timeline gets the id as the string "7003", although the info screen received it as
        // an int inside the bean.
        assertEquals("7003", axis.getStringExtra("eventId"));
    }

    @Test
    public void reportWithAPhotoMakesTheEventAndOpensItsDispatch() throws IOException {
        dispatcher();
        EmergenciesListActivity list = launch(EmergenciesListActivity.class, null);
        click(list.findViewById(R.id.right_text));
        Intent start = nextStarted();
        // type "1" is what the list's report button passes to the report screen.
        assertEquals("1", start.getStringExtra("type"));
        EmergenciesOneReportActivity report = launch(EmergenciesOneReportActivity.class, start);
        EditText road = report.findViewById(R.id.et_road);
        waitUntil(() -> road.getText().length() > 0); // the road section nearest the phone
        // Counting the stored events first serves two checks: it shows a refused report adds no
        // event, and it gives the index where the new event lands.
        int before = server.store.table("dispatchEvents").size();

        click(report.findViewById(R.id.right_text));
        // A report with no voice, picture or video is refused with a toast, before anything is
        // sent.
        assertEquals("请上传语音图片或者视频", latestToast());
        assertEquals(before, server.store.table("dispatchEvents").size());

        click(report.findViewById(R.id.report_play_photo));
        choose(report, picture());
        waitUntil(() -> "上传成功".equals(latestToast()));
        // The first upload already creates the event. It is appended after the existing ones, at
        // index before, and flagged as a draft.
        JsonObject made = server.store.table("dispatchEvents").get(before);
        assertTrue("a draft until it is reported", made.get("draft").getAsBoolean());
        String photo = made.getAsJsonArray("attach").get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(photo, photo.contains("/qljtApp/files/"));

        click(report.findViewById(R.id.right_text));
        Intent dispatch = nextStarted();
        assertEquals(DisposalSchedulingActivity.class.getName(), dispatch.getComponent().getClassName());
        assertEquals(made.get("EVENT_ID").getAsString(), dispatch.getStringExtra("eventId"));
        // The same JsonObject is read again after submitting. This only passes if the stored event
        // is updated in place: the draft flag turned off, the warning status and type set, and the
        // road section the screen filled in saved.
        assertFalse(made.get("draft").getAsBoolean());
        assertEquals("1", made.get("WARNING_STATUS").getAsString());
        assertEquals("3179", made.get("EVENT_TYPE").getAsString());
        assertEquals(road.getText().toString(), made.get("ROAD_SECTION").getAsString());
        assertTrue(report.isFinishing());
    }
}
