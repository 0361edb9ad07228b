/*
 * Tests the drill screens on top of DispatchTestBase. Each test logs in a dispatcher, then opens
 * either the drill list from the home screen or a drill's disposal screen through the eventId and
 * type extras. It checks the pager tabs, the rows that dispatching writes to the server store, and
 * the drill record text that recordOf returns. Drill 9101 is opened with type "1" and is still
 * being handled, while drill 9103 is opened with type "2" and is finished.
 */
package com.syredor.android.WisdomRoad;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syredor.android.WisdomRoad.activity.CarDisposalActivity;
import com.syredor.android.WisdomRoad.activity.HomeActivity;
import com.syredor.android.WisdomRoad.activity.SimulationDisposalActivity;
import com.syredor.android.WisdomRoad.activity.SimulationListActivity;
import com.syredor.android.WisdomRoad.activity.SimulationPlanActivity;
import com.syredor.android.WisdomRoad.fragment.CarDisposalFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the drill list (drills only, by state), a drill's dispatch record and what it sends, the drill scene's actions. */
public class SimulationTest extends DispatchTestBase {

    /** The pager tab's own fragment view, once the tab is shown and laid out. */
    private static View tab(FragmentActivity screen, int tab) {
        ViewPager pager = screen.findViewById(R.id.pager);
        // The fragment the adapter returns for the position becomes the matcher that pagerTab
        // uses, compared by identity, so the view found is that tab's own.
        Fragment shown = ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        return pagerTab(screen, R.id.pager, tab, f -> f == shown);
    }

    private SimulationDisposalActivity drill(int id, String type) {
        // Both extras are strings, so the id is turned into text first.
        Intent open = new Intent(app, SimulationDisposalActivity.class).putExtra("eventId", String.valueOf(id)).putExtra("type", type);
        SimulationDisposalActivity screen = launch(SimulationDisposalActivity.class, open);
        // The drill's record and scene load asynchronously, and settling lets them arrive before
        // the tabs are read.
        settle();
        return screen;
    }

    /** Taps the scene's action button and picks the first action (摆放安全标识) on the picker. */
    private static void pickFirstAction(View spot) {
        click(spot.findViewById(R.id.tv_control));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's buttons are searched for in its window's decor view, since the dialog
        // builds its own view tree outside the activity.
        click(button((ViewGroup) picker.getWindow().getDecorView(), "确定"));
    }

    /**
     * Searches depth first, in child order, and returns the first Button with the exact label, or
     * null when the tree has none.
     */
    private static Button button(ViewGroup in, String label) {
        for (int i = 0; i < in.getChildCount(); i++) {
            View v = in.getChildAt(i);
            if (v instanceof Button && label.contentEquals(((Button) v).getText())) {
                return (Button) v;
            }
            Button b = v instanceof ViewGroup ? button((ViewGroup) v, label) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void drillListShowsTheCompanysDrillsByStateAndOpensOne() {
        dispatcher();
        HomeActivity home = launch(HomeActivity.class, null);
        // The drill list is reached from the home tile, so the test also covers the entry point.
        click(home.findViewById(R.id.lin_simulation));
        SimulationListActivity screen = launch(SimulationListActivity.class, nextStarted());

        // drills only (no real events), of the user's company only (9102 is Tai'an's)
        RecyclerView going = rows(tab(screen, 0).findViewById(R.id.swipe_target), 1);
        assertEquals("京沪高速济南北至济南段（演练）", text(row(going, 0), R.id.tv_title));
        assertEquals("处理中", text(row(going, 0), R.id.tv_status));
        assertEquals("压车:0.8km", text(row(going, 0), R.id.tv_yache));
        // The second tab holds finished drills, shown with the summarised state.
        RecyclerView done = rows(tab(screen, 1).findViewById(R.id.swipe_target), 1);
        assertEquals("已总结", text(row(done, 0), R.id.tv_status));

        click(row(going, 0).findViewById(R.id.linear));
        Intent open = nextStarted();
        assertEquals(SimulationDisposalActivity.class.getName(), open.getComponent().getClassName());
        // The list hands the drill's id and type to the disposal screen as string extras.
        assertEquals("9101", open.getStringExtra("eventId"));
        assertEquals("1", open.getStringExtra("type"));
    }

    @Test
    public void drillDispatchShowsItsRecordAndAVehicleSentGoesOnIt() {
        dispatcher();
        SimulationDisposalActivity screen = drill(9101, "1");
        View dispatch = tab(screen, 0);
        assertEquals("京沪高速济南北至济南段（演练）", text(dispatch, R.id.disposal_address));
        assertEquals("桩号：K405+200", text(dispatch, R.id.schedu_pile));
        RecyclerView steps = rows(dispatch.findViewById(R.id.recyclerView), 2);
        assertEquals("通知路政、交警、清障赶赴现场。", text(row(steps, 1), R.id.tv_text));

        // The plan button only needs to start the plan screen; that screen is not opened here.
        click(dispatch.findViewById(R.id.tv_reserveplan));
        assertEquals(SimulationPlanActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The dispatch button opens the resource screen, whose first tab lists vehicles.
        click(dispatch.findViewById(R.id.tv_dispatch));
        CarDisposalActivity resources = launch(CarDisposalActivity.class, nextStarted());
        RecyclerView cars = rows(tabList(resources, 0, CarDisposalFragment.class), 2);
        click(row(cars, 1).findViewById(R.id.tiem_messaage_rl));
        // Picking a vehicle asks for confirmation, and the positive button sends it.
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(resources::isFinishing);
        // The vehicle row in the store is now tied to the drill.
        assertEquals("9101", server.store.find("dispatchCars", "id", "6202").get("eventId").getAsString());
        // Entries in the record end with "|", so the newest one is checked as the suffix. The full
        // record is the failure message.
        assertTrue(recordOf(9101), recordOf(9101).endsWith("已调度清障车辆鲁A·Q1005前往现场|"));
    }

    @Test
    public void finishedDrillShowsItsRecordWithoutTheDispatchControls() {
        dispatcher();
        SimulationDisposalActivity screen = drill(9103, "2");
        View dispatch = tab(screen, 0);
        // A finished drill still lists its five earlier steps.
        rows(dispatch.findViewById(R.id.recyclerView), 5);
        // The dispatch home and voice controls are hidden on a finished drill, so nothing new can
        // be sent from this tab.
        assertEquals(View.GONE, dispatch.findViewById(R.id.ll_disposal_home).getVisibility());
        assertEquals(View.GONE, dispatch.findViewById(R.id.rl_voice).getVisibility());
    }

    @Test
    public void sceneActionGoesOnTheDrillsRecordAndIsShown() {
        dispatcher();
        SimulationDisposalActivity screen = drill(9101, "1");
        View spot = tab(screen, 1);
        ViewGroup scene = spot.findViewById(R.id.rl_map_bg);
        // The scene starts with no safety marks on it.
        assertEquals(0, marks(scene));

        pickFirstAction(spot);
        // The action is first written to the record and then drawn, so the two are waited for in
        // turn.
        waitUntil(() -> recordOf(9101).endsWith("现场处置：摆放安全标识|"));
        waitUntil(() -> marks(scene) == 3);
    }

    /** the safety marks standing on the scene */
    private static int marks(ViewGroup scene) {
        // Counts only direct children of the scene that are ImageViews whose drawable was made
        // from the safety mark resource, read through the Robolectric shadow. Other images are not
        // counted.
        int n = 0;
        for (int i = 0; i < scene.getChildCount(); i++) {
            View v = scene.getChildAt(i);
            n += v instanceof ImageView && ((ImageView) v).getDrawable() != null
                    && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.mipmap.safetymark ? 1 : 0;
        }
        return n;
    }

    @Test
    public void sceneActionOnAFinishedDrillIsRefusedAndClosesTheDrill() {
        dispatcher();
        SimulationDisposalActivity screen = drill(9103, "2");
        View spot = tab(screen, 1);
        // The record is read before the action so it can be compared once the screen closes.
        String record = recordOf(9103);

        pickFirstAction(spot);
        waitUntil(screen::isFinishing);
        // An unchanged record shows that the refused action wrote nothing.
        assertEquals(record, recordOf(9103));
    }
}
