/*
 * Opens the travel screen as a logged-in user and checks its counts, its list of current controls
 * and the details screen a row opens. The list is filtered by facility and control type through
 * the screen's own taps.
 */
package com.tortetix.lp;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tortetix.lp.module.lpcase.newact.TraveldetailsActivity;
import com.tortetix.lp.module.lpcase.newact.TravelwActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: the travel service: current controls of the user's department by facility and control type, and a control's details. */
public class TravelTest extends LpTest {

    @Test
    public void currentTollStationControlsAreCountedListedAndOpen() {
        loggedInAs("13800000001");
        TravelwActivity travel = launch(TravelwActivity.class, null);
        // The list starts with one row even though two controls are current, as it shows only the
        // selected facility and control type.
        RecyclerView list = rows(travel.findViewById(R.id.recycler), 1);
        View screen = travel.getWindow().getDecorView();
        assertEquals("当前情况(2)", text(screen, R.id.currentSituation)); // T001, T002 of 6100101; T003 is 6100201's
        assertEquals("历史查询(1)", text(screen, R.id.historicalSituation));
        assertEquals("(1)", text(screen, R.id.fuwuquN));
        assertEquals("济南东收费站", text(row(list, 0), R.id.tv_status));

        click(row(list, 0));
        // Tapping the row starts the details screen with the control's id, T001, as eventId; the
        // details arrive later, so they are waited for.
        Intent details = nextStarted();
        assertEquals(TraveldetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("T001", details.getStringExtra("eventId"));
        TraveldetailsActivity control = launch(TraveldetailsActivity.class, details);
        waitUntil(() -> "施工".equals(text(control.getWindow().getDecorView(), R.id.tv_reason)));
        assertEquals("K512+000", text(control.getWindow().getDecorView(), R.id.tv_pile));
    }

    @Test
    public void facilityAndControlTypeFilterTheList() {
        loggedInAs("13800000001");
        TravelwActivity travel = launch(TravelwActivity.class, null);
        RecyclerView list = rows(travel.findViewById(R.id.recycler), 1);
        click(travel.findViewById(R.id.fuAll)); // service areas, entry controls
        settle();
        assertEquals("港沟服务区", text(row(rows(list, 1), 0), R.id.tv_status));
        click(travel.findViewById(R.id.ll_finish1)); // service areas, exit controls: none
        // The list empties to zero rows and the empty view shows.
        rows(list, 0);
        waitUntil(() -> travel.findViewById(R.id.ll_list_empty).getVisibility() == View.VISIBLE);
    }
}
