/*
 * Exercises the event list screen for a logged-in user. Its three tabs, read through each
 * fragment's RecyclerView, show the department's events grouped by status. An administrator's
 * department sees other departments' events too. A row of tab 1 opens the scheduling screen with
 * that event's extras, and the event-type popup narrows a tab. The list() and titles() helpers log
 * in, launch, wait for an exact row count and read each row's tvStatus text. The filter test keeps
 * its controller in a field so the @After method can destroy it.
 */
package com.example.recordevent.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.recordevent.R;
import com.example.recordevent.fragment.RecordEventListFragment;
import com.google.gson.JsonObject;
import com.utils.NewUserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J12 事件列表: three tabs by status, the user's department, the filters, a row opens its scheduling. */
public class RecordEventListTest extends RecordTestSupport {

    /** A screen whose filters were set: leaving it drops them (they are static), also when its test fails. */
    private ActivityController<RecordEventListActivity> filtered;

    /**
     * JUnit builds a new instance for each test, so filtered is null unless this test built the
     * screen itself, and only then is anything destroyed.
     */
    @After
    public void dropTheFilters() {
        if (filtered != null) {
            filtered.destroy();
        }
    }

    /**
     * Logs in as the first test user and launches with no intent; the administrator and filter
     * tests launch their screens on their own.
     */
    private RecordEventListActivity list() {
        loggedInAs("13800000001");
        return launch(RecordEventListActivity.class, null);
    }

    /**
     * Tab indexes follow the order of getFragmentList(). getView() is only usable once the
     * activity has created the fragment, so this is called after launch.
     */
    private static RecyclerView rows(RecordEventListActivity a, int tab) {
        RecordEventListFragment f = a.getFragmentList().get(tab);
        return f.getView().findViewById(R.id.rv);
    }

    /** The titles the tab shows once it has loaded this many rows. */
    private static List<String> titles(RecordEventListActivity a, int tab, int count) {
        // The count must match exactly, so a test that expects too few or too many rows never gets
        // past the wait.
        RecyclerView rv = rows(a, tab);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // Lays the list out so view holders exist for positions 0 to count-1; without this,
        // findViewHolderForAdapterPosition could return null for rows not yet bound.
        layout(a);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // tvStatus holds the event's title text, which is what every caller compares.
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvStatus)).getText().toString());
        }
        return out;
    }

    @Test
    public void tabsShowTheDepartmentsEventsByStatusWithTheNewRecord() {
        // Stores a new obstacle record first, so tab 0 then holds it beside the one seeded event:
        // two rows.
        RecordObstacleActivity obstacle = open(RecordObstacleActivity.class);
        describe(obstacle, R.id.layoutDescInput, "K12+300处散落轮胎");
        pile(obstacle, R.id.layoutPileInput, "12", "300");
        tapOption(obstacle, R.id.layoutDirectionSelect, "下行"); // sent as its directionId
        submitted(obstacle);

        RecordEventListActivity a = list();
        List<String> news = titles(a, 0, 2);
        // The rows are compared as a set because the new record's position in tab 0 depends on
        // when the test runs.
        assertEquals(new HashSet<>(Arrays.asList("K12+300处散落轮胎", "京台高速K45+120货车爆胎停靠应急车道")),
                new HashSet<>(news)); // the new record is dated by the device's clock
        // Finds the new row by its title, since its position is not fixed, and expects the 下行
        // choice to be shown as its direction.
        assertEquals("方向：下行", ((TextView) rows(a, 0).findViewHolderForAdapterPosition(news.indexOf("K12+300处散落轮胎"))
                .itemView.findViewById(R.id.tvRoadAndDirection)).getText().toString());
        // Tab 1's order is checked exactly, so a change in sorting breaks this assertion.
        assertEquals(Arrays.asList("青银高速K13处事故引发拥堵", "青银高速济南东收费站附近两车追尾",
                "G20青银高速K312抛洒物", "G2京沪高速K405追尾"), titles(a, 1, 4));
        assertEquals(Arrays.asList("济南东服务区,入口散落货物清理"), titles(a, 2, 1));
    }

    @Test
    public void administratorSeesEveryDepartment() {
        // Works on a deep copy, so the object loggedInAs returned is left unchanged and only the
        // stored user info gets the new department.
        JsonObject admin = loggedInAs("13800000001").deepCopy();
        admin.addProperty("deptId", "1"); // the administrators' department
        // The user info must be stored before launch so the screen loads the administrator's view.
        NewUserInfoManager.setUserInfo(app, admin.toString());
        RecordEventListActivity a = launch(RecordEventListActivity.class, null);
        // The administrator's tab 1 holds five rows, against four for the ordinary user, and a
        // different event comes first.
        assertEquals("泰安段团雾", titles(a, 1, 5).get(0)); // 泰安运管中心's, the newest
    }

    @Test
    public void rowInProgressOpensItsSchedulingAndUnconfirmedOnesDoNot() throws Exception {
        RecordEventListActivity a = list();
        // With no new record stored, tab 0 holds only the seeded event.
        titles(a, 0, 1);
        tapsMayPass(); // a row takes one tap a second
        click(rows(a, 0).findViewHolderForAdapterPosition(0).itemView);
        // Tapping the row of tab 0 must start nothing, so no activity is queued.
        assertNull(shadowOf((Application) app).getNextStartedActivity());

        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(1);
        titles(a, 1, 4);
        tapsMayPass();
        // Position 1 of tab 1 is 青银高速济南东收费站附近两车追尾, which the extras below identify as E1001.
        click(rows(a, 1).findViewHolderForAdapterPosition(1).itemView);
        Intent next = nextStarted();
        assertEquals(RecordEventSchedulingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("E1001", next.getStringExtra("eventId"));
        assertEquals("1", next.getStringExtra("eventType"));
        assertEquals("1", next.getStringExtra("eventState"));
        assertEquals("K012+300", next.getStringExtra("startPileno"));
        // The default is 0, so a missing source extra fails instead of passing.
        assertEquals(1, next.getIntExtra("source", 0));
    }

    @Test
    public void eventTypeFilterNarrowsTheTab() {
        loggedInAs("13800000001");
        // Built with a Robolectric controller rather than launch, so the test keeps a handle that
        // the @After method can destroy.
        filtered = Robolectric.buildActivity(RecordEventListActivity.class).setup();
        RecordEventListActivity a = filtered.get();
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(1);
        titles(a, 1, 4);
        click(a.findViewById(R.id.tv_incident));
        // The popup appears asynchronously, so the test waits until the application reports a
        // popup window.
        waitUntil(() -> shadowOf((Application) app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf((Application) app).getLatestPopupWindow();
        ListView items = (ListView) popup.getContentView();
        // Scans the popup's adapter for the label instead of relying on a fixed index; if several
        // items match, the last one is used.
        int position = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if ("交通事故".equals(items.getAdapter().getItem(i))) {
                position = i;
            }
        }
        items.performItemClick(null, position, position);
        assertEquals("交通事故", ((TextView) a.findViewById(R.id.tv_incident)).getText().toString());
        // Of tab 1's four events, only the two 追尾 ones remain, in the same order.
        assertEquals(Arrays.asList("青银高速济南东收费站附近两车追尾", "G2京沪高速K405追尾"), titles(a, 1, 2));
    }
}
