/*
 * Drives the shift-reporting screen ZhiActivity as a logged-in user. A centre is ticked in the
 * duty tree, then create and its confirm dialog are pressed. The outcome is read from toasts and
 * from the shifts rows in the server's store, found by date.
 */
package com.tortetix.lp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tortetix.lp.module.lpcase.newact.ZhiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job: shift reporting: people picked in the duty tree are put on today's or tomorrow's shift and its group. */
public class ShiftTest extends LpTest {

    /**
     * The usedId extra of 1001 is the same id that the first test later finds as the shift's
     * userId.
     */
    private ZhiActivity screen() {
        loggedInAs("13800000001");
        return launch(ZhiActivity.class, new Intent(app, ZhiActivity.class).putExtra("usedId", "1001"));
    }

    /**
     * Gives today plus n days as yyyy-MM-dd, the form that shiftDate is looked up by; Calendar.add
     * rolls over months, so n = 1 on a month's last day gives the next month's first.
     */
    private static String day(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** Ticks the centre 济南运管中心 (its people with it) and asks for the shift, confirming. */
    private static void pickJinanAndConfirm(View page) {
        RecyclerView tree = rows(page.findViewById(R.id.recycler_zhiban), 3); // 示例控股 and its two centres
        // Checking the name first makes any change in the tree's order fail here, before anyone is
        // ticked and booked.
        assertEquals("济南运管中心", text(row(tree, 1), R.id.tree_name));
        click(row(tree, 1).findViewById(R.id.tree_check));
        click(page.findViewById(R.id.tv_chuangjian));
        // Create only raises a confirm dialog; pressing the positive button of the latest dialog
        // is what goes on with the booking.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void todaysShiftIsBookedAndItsGroupMade() {
        ZhiActivity screen = screen();
        pickJinanAndConfirm(currentPage(screen));
        waitUntil(() -> "值班群已建立".equals(latestToast()));
        JsonObject shift = server.store.find("shifts", "shiftDate", day(0));
        // 1001 and 1003 are the centre's people, ticked along with it; the same ids come back as
        // the group's members.
        assertEquals("1001,1003", shift.get("shiftOper").getAsString());
        assertEquals("1001", shift.get("userId").getAsString());
        assertEquals("1001,1003", shift.get("talkUserIds").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noOneTickedOrTomorrowAlreadyBookedIsRefused() {
        ZhiActivity screen = screen();
        settle();
        click(currentPage(screen).findViewById(R.id.tv_chuangjian));
        assertEquals("请选择报送人员", latestToast());

        // Tomorrow is booked in the store first, then the pager moves to page 1, so the same pick
        // meets a date that is already taken.
        JsonObject booked = new JsonObject();
        booked.addProperty("shiftDate", day(1));
        booked.addProperty("shiftOper", "1002");
        server.store.insert("shifts", "id", booked);
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        pickJinanAndConfirm(currentPage(screen));
        waitUntil(() -> "请勿重复排班".equals(latestToast()));
        settle();
        // The stored row keeps 1002 and gets no talkUserIds, so neither a new booking nor a group
        // came from the refused pick.
        assertEquals("1002", server.store.find("shifts", "shiftDate", day(1)).get("shiftOper").getAsString());
        assertNull(server.store.find("shifts", "shiftDate", day(1)).get("talkUserIds"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void searchOnTheShiftScreenKeepsIt() {
        ZhiActivity screen = screen();
        click(screen.findViewById(R.id.tv_search));
        assertFalse(screen.isFinishing());
    }
}
