/*
 * Tests the case screens against cases 10001 to 10003 kept in server.store, mostly as user
 * 13800000001 in organisation 8101. They cover the notice list, the new-case dialog of the fee
 * manager and the stage tile. They also cover the case list tabs with stake search and closed
 * cases, recall by long click, the recalled list and my work. assertOpensCase is the shared check
 * that a started intent opens CaseAcceptanceActivity for a given case id, status and organisation.
 * One test answers every list query with 401 and counts the requests, to show each is resent
 * exactly once.
 */
package com.tortetix.lp;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.tortetix.lp.module.lpcase.CaseListActivity;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.lpcase.activity.FillActivity;
import com.tortetix.lp.module.message.activity.RoadMessageActivity;
import com.tortetix.lp.module.roadpay.activity.ApprovalActivity;
import com.tortetix.lp.module.roadpay.activity.RoadPayManagerActivity;
import com.tortetix.lp.module.roadpay.activity.WisdomEventListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs: the notice list, fee management (new case, stage tiles, my work), the case lists, recall, the recalled list. */
public class CasesTest extends LpTest {

    /**
     * caseId is read through Number so the check passes whether the extra was put as int or long;
     * getLongExtra would return the default for an int extra. caseStatus defaults to -1, so a
     * missing extra fails.
     */
    private static void assertOpensCase(Intent intent, long id, int status, String org) {
        assertEquals(CaseAcceptanceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, ((Number) intent.getExtras().get("caseId")).longValue());
        assertEquals(status, intent.getIntExtra("caseStatus", -1));
        assertEquals(org, intent.getStringExtra("caseOrgId"));
    }

    @Test
    public void noticeListShowsTheOpenCasesAndOpensOne() {
        lpLoggedInAs("13800000001");
        inOrg("8101");
        RoadMessageActivity notices = launch(RoadMessageActivity.class, null);
        RecyclerView list = rows(notices.findViewById(R.id.recycler), 2);
        assertEquals("编号：10002", text(row(list, 0), R.id.tv_number));
        click(row(list, 1));
        assertOpensCase(nextStarted(), 10001, 2, "8101"); // a case in status 1 opens at step 2
    }

    @Test
    public void newCaseOpensAnEmptyCaseOrTheEventListOfTheOrganisation() {
        lpLoggedInAs("13800000001");
        inOrg("8101");
        RoadPayManagerActivity manager = launch(RoadPayManagerActivity.class, null);
        click(manager.findViewById(R.id.iv_add_case));
        // The normal case option opens an empty case: id 0, status 0, isCreate true, caseType 0.
        click(dialog().findViewById(R.id.ll_normal_case));
        Intent create = nextStarted();
        assertOpensCase(create, 0, 0, "8101");
        assertTrue(create.getBooleanExtra("isCreate", false));
        assertEquals(0, create.getIntExtra("caseType", -1));

        click(manager.findViewById(R.id.iv_add_case));
        // The foreign case option opens the organisation's event list instead of a case.
        click(dialog().findViewById(R.id.ll_foreign_case));
        Intent events = nextStarted();
        assertEquals(WisdomEventListActivity.class.getName(), events.getComponent().getClassName());
        assertEquals("8101", events.getStringExtra("caseOrgId"));
    }

    @Test
    public void aPayRoomUserPicksTheOrganisationOfTheNewCase() {
        lpLoggedInAs("13800000002");
        inOrg("8101");
        RoadPayManagerActivity manager = launch(RoadPayManagerActivity.class, null);
        click(manager.findViewById(R.id.iv_add_case));
        click(dialog().findViewById(R.id.ll_escape_case));
        // The pay room user picks an organisation by name, and the case then carries 8102 rather
        // than the 8101 set by inOrg; the escape option gives caseType 2.
        pickInDialog("泰安路政大队");
        Intent create = nextStarted();
        assertOpensCase(create, 0, 0, "8102");
        assertEquals(2, create.getIntExtra("caseType", -1));
    }

    @Test
    public void stageTilesOpenTheCaseListAtTheirTab() {
        lpLoggedInAs("13800000001");
        inOrg("8101");
        RoadPayManagerActivity manager = launch(RoadPayManagerActivity.class, null);
        click(manager.findViewById(R.id.iv_case_pay));
        Intent intent = nextStarted();
        assertEquals(CaseListActivity.class.getName(), intent.getComponent().getClassName());

        // The payment tile opens the case list at tab position 4.
        assertEquals(4, intent.getIntExtra("position", -1));
        CaseListActivity cases = launch(CaseListActivity.class, intent);
        RecyclerView pending = currentList(cases);
        // The empty view sits two levels above the recycler; waiting for it to show ensures the
        // load has finished before the count of zero is checked.
        View empty = ((View) pending.getParent().getParent()).findViewById(R.id.ll_list_empty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, pending.getAdapter().getItemCount()); // no case of 8101 waits for payment
    }

    @Test
    public void aListTheServerKeepsRefusingIsAskedForOnceMoreAfterTheNewLogin() {
        lpLoggedInAs("13800000001");
        inOrg("8101");
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // Every list query gets code 401, and its status parameter is recorded ("" when absent).
        server.route("/lupeinew/renren-fast/app/queryMyEventPc", r -> {
            asked.add(r.param("status", ""));
            JsonObject refused = new JsonObject();
            refused.addProperty("code", 401);
            refused.addProperty("msg", "token失效");
            return refused;
        });
        launch(CaseListActivity.class, new Intent(app, CaseListActivity.class).putExtra("position", 3));
        settle(); // the server goes quiet: no endless resend
        assertFalse(asked.isEmpty());
        // Each status asked for must appear exactly twice, the first request and one resend after
        // the new login: once would mean no resend, and three or more a loop. The message prints
        // the whole list.
        for (String status : asked) {
            assertEquals(asked.toString(), 2, Collections.frequency(asked, status));
        }
    }

    @Test
    public void aCaseBeingSignedIsRecalledAndThenListedAsRecalled() throws Exception {
        lpLoggedInAs("13800000001");
        inOrg("8101");
        CaseListActivity cases = launch(CaseListActivity.class, new Intent(app, CaseListActivity.class).putExtra("position", 3));
        RecyclerView signing = rows(currentList(cases), 1);
        assertEquals("编号：10002", text(row(signing, 0), R.id.tv_number));
        // A long click on a case being signed brings up the recall dialog, confirmed with
        // tv_confirm.
        row(signing, 0).performLongClick();
        click(dialog().findViewById(R.id.tv_confirm));
        waitUntil(() -> "撤回案件成功".equals(latestToast()));
        // Waiting for zero rows shows the recalled case has left the signing tab; its stored
        // status becomes 7.
        rows(signing, 0);
        assertEquals(7, server.store.find("lpEvents", "id", "10002").get("status").getAsInt());

        click(cases.findViewById(R.id.tv_left));
        FillActivity recalled = launch(FillActivity.class, nextStarted());
        RecyclerView list = rows(recalled.findViewById(R.id.recycler), 1);
        click(row(list, 0));
        // From the recalled list the case opens with status 7.
        assertOpensCase(nextStarted(), 10002, 7, "8101");
    }

    @Test
    public void aCaseThatIsNotBeingSignedCannotBeRecalled() {
        lpLoggedInAs("13800000001");
        inOrg("8101");
        CaseListActivity cases = launch(CaseListActivity.class, null);
        RecyclerView all = rows(currentList(cases), 2);
        row(all, 1).performLongClick(); // 10001, at the site investigation
        // Runs the main looper's pending tasks so a dialog posted by the long click would already
        // be showing.
        shadowLooperIdle();
        // Passes if there is no dialog at all or the latest one is not showing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void caseListSearchesByStakeAndShowsTheClosedCases() {
        lpLoggedInAs("13800000001");
        inOrg("8101");
        CaseListActivity cases = launch(CaseListActivity.class, null);
        RecyclerView all = rows(currentList(cases), 2);
        ((EditText) cases.findViewById(R.id.ed_input)).setText("530");
        click(cases.findViewById(R.id.tv_search));
        rows(all, 1);
        assertEquals("编号：10002", text(row(all, 0), R.id.tv_number));

        // The organisation is switched to 8102 before the closed tab is tapped, and the closed
        // list then shows case 10003.
        inOrg("8102");
        click(cases.findViewById(R.id.ll_finish));
        RecyclerView closed = rows(currentList(cases), 1);
        assertEquals("编号：10003", text(row(closed, 0), R.id.tv_number));
    }

    @Test
    public void myWorkListsTheCasesAndOpensTheApprovals() {
        lpLoggedInAs("13800000001");
        inOrg("8101");
        RoadPayManagerActivity manager = launch(RoadPayManagerActivity.class, null);
        click(manager.findViewById(R.id.ll_mine));
        RecyclerView all = rows(currentList(manager), 2);
        click(row(all, 0));
        // From my work, row 0 opens case 10002 at status 3; tv_left then leads to the approval
        // list.
        assertOpensCase(nextStarted(), 10002, 3, "8101");
        click(manager.findViewById(R.id.tv_left));
        assertEquals(ApprovalActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Runs whatever is queued on the main looper.
     */
    private static void shadowLooperIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The recycler of the page shown now in the activity's pager, as returned by currentPage.
     */
    private static RecyclerView currentList(androidx.fragment.app.FragmentActivity activity) {
        return currentPage(activity).findViewById(R.id.recycler);
    }
}
