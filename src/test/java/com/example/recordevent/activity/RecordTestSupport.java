package com.example.recordevent.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.recordevent.R;
import com.example.recordevent.ui.CustomDescInputLayout;
import com.example.recordevent.ui.CustomSelectLayout;
import com.fenvarex.wheelpicker.WheelPicker;
import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.AppTest;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the record screens' tests share: filling the rows, picking options, submitting, the stored records. */
abstract class RecordTestSupport extends AppTest {

    /** Opens a record screen as the entry grid does (with the patrol id) and waits for its road list. */
    protected <T extends RecordBaseActivity> T open(Class<T> cls) {
        loggedInAs("13800000001");
        T a = launch(cls, new Intent(app, cls).putExtra("patrolid", "P9"));
        // A filled road id marks the road list as loaded; settle then lets the requests that
        // follow it come back.
        waitUntil(() -> !a.getInfo().get_roadId().isEmpty());
        settle();
        return a;
    }

    /** Taps the cell with this label in the option grid of the row, and waits for what that loads. */
    protected void tapOption(Activity a, int row, String label) {
        RecyclerView rv = ((CustomSelectLayout) a.findViewById(row)).getRv();
        waitUntil(() -> {
            // The grid is laid out on every try, because holders exist only for laid-out rows and
            // the options may arrive after the first pass.
            layout(a);
            for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                // Cells are matched on their tv text, and the first cell with this label is the
                // one tapped.
                if (h != null && label.contentEquals(((TextView) h.itemView.findViewById(R.id.tv)).getText())) {
                    click(h.itemView);
                    return true;
                }
            }
            return false;
        });
        settle(); // what the choice loads
    }

    /** Waits for the lane grid to show the lanes of the typed stake (and the emergency lane). */
    protected static void lanesOfTheStake(Activity a, int lanes) {
        RecyclerView rv = ((CustomSelectLayout) a.findViewById(R.id.layoutLaneSelect)).getRv();
        // The grid has one cell more than the stake has lanes, for the emergency lane: 3 lanes
        // give 4 cells.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == lanes + 1);
    }

    /** Taps the row, waits for its options sheet, turns the wheel to this label and confirms. */
    protected void pick(Activity a, int row, String label) throws Exception {
        click(a.findViewById(row));
        // The newest dialog is taken as the sheet, so nothing else may open a dialog between the
        // click and here.
        Dialog sheet = ShadowDialog.getLatestDialog();
        WheelPicker wheel = sheet.findViewById(R.id.wheelPicker);
        waitUntil(() -> wheel.getData().contains(label));
        int i = wheel.getData().indexOf(label);
        // The wheel is moved first; then its private listener, reached by reflection, is called
        // with the same label and index, as after a scroll.
        Field f = WheelPicker.class.getDeclaredField("onItemSelectedListener");
        f.setAccessible(true);
        wheel.setSelectedItemPosition(i, false);
        ((WheelPicker.OnItemSelectedListener) f.get(wheel)).onItemSelected(wheel, label, i);
        click(sheet.findViewById(R.id.btnSubmit));
        settle();
    }

    /** Writes into a description row. */
    protected static void describe(Activity a, int row, String text) {
        ((CustomDescInputLayout) a.findViewById(row)).getEdt().setText(text);
    }

    /** Types a stake number (K km + m) into a pile row. */
    protected static void pile(Activity a, int row, String km, String m) {
        View p = a.findViewById(row);
        type(p, R.id.edt1, km);
        type(p, R.id.edt2, m);
    }

    /**
     * The start stake goes in edt1/edt2 and the end stake in edt3/edt4: "10","000","20","500" is
     * K10+000 to K20+500.
     */
    protected static void pileRange(Activity a, int row, String km1, String m1, String km2, String m2) {
        View p = a.findViewById(row);
        type(p, R.id.edt1, km1);
        type(p, R.id.edt2, m1);
        type(p, R.id.edt3, km2);
        type(p, R.id.edt4, m2);
    }

    /** Submits and waits for the screen to close with its result; gives the one stored record. */
    protected JsonObject submitted(Activity a) {
        click(a.findViewById(R.id.btnSubmit));
        waitUntil(a::isFinishing);
        List<JsonObject> saved = server.store.list("recordEvents", o -> true);
        // There must be exactly one record; every test starts its own server, so anything stored
        // here came from this screen.
        assertEquals(1, saved.size());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result handed back names the stored record and echoes the patrol id that open gave.
        assertEquals(saved.get(0).get("brainEventId").getAsString(), result.getStringExtra("evtId"));
        assertEquals(saved.get(0).get("eventType").getAsString(), result.getStringExtra("evtType"));
        assertEquals("P9", result.getStringExtra("patrolid"));
        return saved.get(0);
    }

    /** Submits and expects the screen to refuse with this message, storing nothing. */
    protected void refused(Activity a, String message) {
        click(a.findViewById(R.id.btnSubmit));
        assertEquals(message, latestToast());
        settle(); // a record sent all the same would be in by now
        assertEquals(false, a.isFinishing());
        if (!server.store.list("recordEvents", o -> true).isEmpty()) {
            fail("stored a refused record");
        }
    }

    protected static String param(JsonObject record, String key) {
        // An absent key fails with a NullPointerException, not an assertion.
        return record.getAsJsonObject("params").get(key).getAsString();
    }
}
