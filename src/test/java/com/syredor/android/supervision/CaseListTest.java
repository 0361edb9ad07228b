/*
 * Tests CleanSupervisionListActivity against the test server. tabs() waits until all four
 * fragments exist and maps each fragment's status to its list view. The tests check the rows of
 * each status, the protocol-number filter, a reload the server refuses, recreation by the system,
 * and withdrawal. supervisorIs picks the logged-in account by phone number: 13800000002 may
 * withdraw, while 13800000001, a company account, may not.
 */
package com.syredor.android.supervision;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.activity.CleanSupervisionDetailActivity;
import com.syredor.android.supervision.activity.CleanSupervisionListActivity;
import com.syredor.android.supervision.fragment.CleanSupervisionListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job: the case list (status tabs, protocol-number filter, withdraw, opening a case). */
public class CaseListTest extends SupervisionTest {

    /** status -> the list of its tab */
    private static Map<Integer, View> tabs(CleanSupervisionListActivity screen) {
        // Keys come from each fragment's status field rather than its page position, so
        // tabs.get(-1) reaches the withdrawn tab whatever the page order.
        Map<Integer, View> lists = new HashMap<>();
        // All four fragments exist because the activity keeps every page off-screen.
        waitUntil(() -> screen.getSupportFragmentManager().getFragments().size() == 4);
        screen.getSupportFragmentManager().getFragments().forEach(f ->
                lists.put(((CleanSupervisionListFragment) f).status, f.getView().findViewById(R.id.recy)));
        return lists;
    }

    @Test
    public void tabsListTheCasesOfTheirStatusAndRowsOpenTheCase() throws Exception {
        supervisorIs("13800000002");
        CleanSupervisionListActivity screen = launch(CleanSupervisionListActivity.class, null);
        Map<Integer, View> tabs = tabs(screen);
        RecyclerView pending = rows(tabs.get(0), 1);
        assertEquals("协议书编号：QZ2024060101", text(row(pending, 0), R.id.tv_status));
        assertEquals("待确认", text(row(pending, 0), R.id.status));
        assertEquals("协议书编号：QZ2024052801", text(row(rows(tabs.get(1), 1), 0), R.id.tv_status));
        RecyclerView ended = rows(tabs.get(3), 1);
        assertEquals("未回访", text(row(ended, 0), R.id.is_callback));
        rows(tabs.get(-1), 0);

        click(row(pending, 0));
        Intent detail = started(CleanSupervisionDetailActivity.class);
        // The default values differ from the expected ones, so a missing extra would fail; -9 in
        // particular cannot be mistaken for status 0.
        assertEquals(4001L, detail.getLongExtra("id", 0));
        assertEquals(0, detail.getIntExtra("status", -9));

        click(row(ended, 0).findViewById(R.id.btn1)); // 补录发票: the invoice page of an ended case
        detail = started(CleanSupervisionDetailActivity.class);
        assertEquals(4003L, detail.getLongExtra("id", 0));
        assertEquals(1, detail.getIntExtra("type", 0));
    }

    @Test
    public void protocolNumberFilterNarrowsEveryTab() {
        supervisorIs("13800000002");
        CleanSupervisionListActivity screen = launch(CleanSupervisionListActivity.class, null);
        Map<Integer, View> tabs = tabs(screen);
        rows(tabs.get(0), 1);
        ((EditText) screen.findViewById(R.id.edit)).setText("0528");
        // "0528" matches only QZ2024052801, so the pending tab and the ended tab empty while tab 1
        // keeps that case.
        click(screen.findViewById(R.id.btn_query));
        rows(tabs.get(0), 0);
        assertEquals("协议书编号：QZ2024052801", text(row(rows(tabs.get(1), 1), 0), R.id.tv_status));
        rows(tabs.get(3), 0);
    }

    @Test
    public void aRefusedReloadEmptiesTheShownListAndAPageRefusedIsAskedAgain() {
        supervisorIs("13800000002");
        CleanSupervisionListActivity screen = launch(CleanSupervisionListActivity.class, null);
        RecyclerView pending = rows(tabs(screen).get(0), 1);
        List<String> asked = new ArrayList<>();
        // From here on every list request is refused with code 1, and each request's status and
        // page are recorded as "status:page".
        server.route("/wrecker_rescue_supervise/app/qzjy/queryMyEventList", r -> {
            asked.add(r.param("status", "") + ":" + r.param("current", ""));
            JsonObject busy = new JsonObject();
            busy.addProperty("code", 1);
            busy.addProperty("msg", "系统繁忙");
            return busy;
        });
        click(screen.findViewById(R.id.btn_query)); // every tab from page 1 again
        // A refused reload of page 1 empties the list instead of keeping the old rows.
        rows(pending, 0);
        assertEquals(0, pending.getChildCount());

        SmartRefreshLayout footer = ((View) pending.getParent()).findViewById(R.id.smart);
        // Each load-more asks for page 2. Because the refused page is not counted, the second try
        // asks for page 2 again. The filter drops the page-1 requests that the query sent for
        // every tab.
        for (int i = 0; i < 2; i++) {
            footer.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle();
        }
        assertEquals(Arrays.asList("0:2", "0:2"), asked.stream().filter(a -> !a.endsWith(":1")).collect(Collectors.toList()));
    }

    @Test
    public void theListComesBackWhenTheSystemRecreatesTheScreen() {
        supervisorIs("13800000002");
        // A controller is needed for recreate(); afterwards the activity's list has to hold the
        // fragments the system restored.
        ActivityController<CleanSupervisionListActivity> screen = Robolectric.buildActivity(CleanSupervisionListActivity.class).setup();
        rows(tabs(screen.get()).get(1), 1);
        screen.recreate();
        CleanSupervisionListActivity again = screen.get();
        assertEquals("协议书编号：QZ2024052801", text(row(rows(tabs(again).get(1), 1), 0), R.id.tv_status));
        ((EditText) again.findViewById(R.id.edit)).setText("0601");
        // After recreation the filter still reaches the visible fragments: "0601" leaves tab 1
        // empty.
        click(again.findViewById(R.id.btn_query));
        rows(tabs(again).get(1), 0);
        // close() destroys the activity, which also unregisters it from EventBus.
        screen.close();
    }

    @Test
    public void supervisorWithdrawsAPendingCase() {
        supervisorIs("13800000002");
        CleanSupervisionListActivity screen = launch(CleanSupervisionListActivity.class, null);
        RecyclerView pending = rows(tabs(screen).get(0), 1);
        View withdraw = row(pending, 0).findViewById(R.id.btn);
        assertEquals(View.VISIBLE, withdraw.getVisibility());
        click(withdraw);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows(pending, 0);
        // The withdrawn case is stored with status "-1", the status of the withdrawn tab.
        assertEquals("-1", storedCase(4001).get("status").getAsString());
    }

    @Test
    public void aCompanyAccountCannotWithdraw() {
        supervisorIs("13800000001");
        CleanSupervisionListActivity screen = launch(CleanSupervisionListActivity.class, null);
        RecyclerView pending = rows(tabs(screen).get(0), 1);
        // For the company account the withdraw button of a pending row is GONE.
        assertEquals(View.GONE, row(pending, 0).findViewById(R.id.btn).getVisibility());
    }
}
