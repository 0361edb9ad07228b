/*
 * Drives the new-case screen against the test server, from picking an event to finding the saved
 * case in the list. page waits for the spot-operation fragment to have a view and returns that
 * view. protocol takes row 0 of that page's list as the one protocol block. pickEvent taps the
 * add-event area, replays the started intent to open the event picker, and taps one of its rows.
 * The first test fills every field, the second submits after each missing field to read the
 * refusals in order, and the third searches and filters the picker on its own.
 */
package com.syredor.android.supervision;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.activity.CleanEventActivity;
import com.syredor.android.supervision.activity.CleanEventServiceCompanyActivity;
import com.syredor.android.supervision.activity.CleanSupervisionListActivity;
import com.syredor.android.supervision.activity.CleanSupervisionLoggingDataActivity;
import com.syredor.android.supervision.fragment.CleanSupervisionListFragment;
import com.syredor.android.supervision.fragment.SpotOperationFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs: recording a new case (event picker, protocol rows, company picker, photos), which the list then shows. */
public class NewCaseTest extends SupervisionTest {

    private static View page(CleanSupervisionLoggingDataActivity screen) {
        // The fragment gets its view some time after setup, so the wait is on both the fragment
        // and a non-null view; otherwise getView below could return null.
        waitUntil(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SpotOperationFragment && f.getView() != null));
        // The wait above makes sure a SpotOperationFragment exists, so get() finds one.
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SpotOperationFragment).findFirst().get().getView();
    }

    private static View protocol(View page) {
        // One protocol block is expected in the page list, and the tests fill its fields and its
        // own photo list through row 0.
        return row(rows(page.findViewById(R.id.recycle), 1), 0);
    }

    /** Picks the event of this row of the unfinished events of the user's unit. */
    private void pickEvent(View page, int position) {
        click(page.findViewById(R.id.llt_add_event));
        // The intent the page started is the one used to launch the picker, so any extras the page
        // sets reach it.
        CleanEventActivity events = launch(CleanEventActivity.class, started(CleanEventActivity.class));
        // The unit is expected to have two unfinished events, and the picker should close itself
        // once a row is tapped.
        click(row(rows(events.findViewById(R.id.recy), 2), position));
        assertTrue(events.isFinishing());
    }

    @Test
    public void aRecordedCaseIsSavedAndShowsInTheList() throws Exception {
        supervisorIs("13800000002");
        CleanSupervisionLoggingDataActivity screen = launch(CleanSupervisionLoggingDataActivity.class, null);
        View page = page(screen);
        // Row 1 is the event whose title and stake number are checked next.
        pickEvent(page, 1);
        assertEquals("G3京台高速K455车辆故障", text(page, R.id.tv_event_id));
        assertEquals("K455+100", text(page, R.id.edit_road_number));

        type(protocol(page), R.id.edit_id, "QZ2024060201");
        type(protocol(page), R.id.edit_money, "720");
        click(protocol(page).findViewById(R.id.edit_server));
        Intent picker = started(CleanEventServiceCompanyActivity.class);
        // The company picker is started with httpType 1, the same value the basic-info menu uses.
        assertEquals(1, picker.getIntExtra("httpType", 0));
        CleanEventServiceCompanyActivity companies = launch(CleanEventServiceCompanyActivity.class, picker);
        click(row(rows(companies.findViewById(R.id.recycle), 1), 0)); // the one company with an agreement in force
        assertTrue(companies.isFinishing());
        // The chosen company's name reaches the form after the picker closes, so the test waits
        // for it instead of asserting at once.
        waitUntil(() -> "泰山清障救援有限公司".equals(text(protocol(page), R.id.edit_server)));

        click(row(rows(protocol(page).findViewById(R.id.recycle), 1), 0)); // the add tile
        choose(screen, picture());
        // After one picture the photo list should hold two tiles: the picture and the add tile.
        rows(protocol(page).findViewById(R.id.recycle), 2);
        // Before submitting, every weighted field in a horizontal row must have a width above
        // zero, so the filled form still shows its inputs.
        fieldsHaveRoom(screen);
        click(page.findViewById(R.id.btn_submit));
        // The screen finishes only after the submit, so waiting here also waits for the save
        // before the store is read.
        waitUntil(screen::isFinishing);

        // The case is found by the typed protocol number. brainId ties it to the picked event,
        // serviceCompanyId 7001 to the picked company, protocolTotal 720 to the typed amount, and
        // imgs holds the one picture.
        JsonObject saved = server.store.find("qzCases", "protocolNo", "QZ2024060201");
        assertEquals("E20240601002", saved.get("brainId").getAsString());
        assertEquals("7001", saved.get("serviceCompanyId").getAsString());
        assertEquals("720", saved.get("protocolTotal").getAsString());
        assertEquals(1, saved.getAsJsonArray("imgs").size());

        CleanSupervisionListActivity list = launch(CleanSupervisionListActivity.class, null);
        // The list screen should hold four fragments, and the pending one is the fragment whose
        // status is 0.
        waitUntil(() -> list.getSupportFragmentManager().getFragments().size() == 4);
        View pending = list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((CleanSupervisionListFragment) f).status == 0).findFirst().get().getView();
        RecyclerView rows = rows(pending.findViewById(R.id.recy), 2);
        // The new case heads the pending tab, shown by its protocol number.
        assertEquals("协议书编号：QZ2024060201", text(row(rows, 0), R.id.tv_status));
    }

    @Test
    public void aCaseWithoutEventPhotoOrCompanyIsRefused() throws Exception {
        supervisorIs("13800000002");
        CleanSupervisionLoggingDataActivity screen = launch(CleanSupervisionLoggingDataActivity.class, null);
        View page = page(screen);
        // With nothing filled in, the event is the first check to refuse.
        click(page.findViewById(R.id.btn_submit));
        assertEquals("事件不能为空", latestToast());

        pickEvent(page, 0);
        type(protocol(page), R.id.edit_id, "QZ2024060202");
        type(protocol(page), R.id.edit_money, "300");
        click(page.findViewById(R.id.btn_submit));
        // With event, number and amount set, the missing photo of protocol 1 is refused next, so
        // the checks run event, then photo, then company.
        assertEquals("协议书信息1图片不能为空", latestToast());

        click(row(rows(protocol(page).findViewById(R.id.recycle), 1), 0));
        choose(screen, picture());
        rows(protocol(page).findViewById(R.id.recycle), 2);
        click(page.findViewById(R.id.btn_submit));
        assertEquals("协议书信息1外协单位不能为空", latestToast());

        click(protocol(page).findViewById(R.id.radio1)); // own team: no company needed
        click(page.findViewById(R.id.btn_submit));
        waitUntil(screen::isFinishing);
        // qzType 0 is what the own-team choice stores.
        assertEquals("0", server.store.find("qzCases", "protocolNo", "QZ2024060202").get("qzType").getAsString());
    }

    @Test
    public void theEventPickerListsTheUnitsEventsByStateAndTitle() throws Exception {
        loggedInAs("13800000002");
        CleanEventActivity events = launch(CleanEventActivity.class, null);
        rows(events.findViewById(R.id.recy), 2);
        type(events.getWindow().getDecorView(), R.id.edit, "追尾");
        Thread.sleep(600); // the search waits for a pause in typing, on the wall clock too
        // Searching 追尾 leaves one of the unit's two events.
        RecyclerView found = rows(events.findViewById(R.id.recy), 1);
        assertTrue(allText(row(found, 0)).contains("G2京沪高速K512追尾事故"));
        type(events.getWindow().getDecorView(), R.id.edit, "");
        click(events.findViewById(R.id.ll_finish));
        rows(events.findViewById(R.id.recy), 0); // the finished one is another unit's
        // With no rows, the empty-state layout is shown.
        assertEquals(View.VISIBLE, events.findViewById(R.id.layout_no_data).getVisibility());
    }
}
