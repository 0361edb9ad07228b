/*
 * Drives the manual patrol screen as a user of the main app. Its first page lists the patrol cars
 * of the user's department, and its next two pages list the patrols under way and the ended ones.
 * Tests change the test server's tables before launching the screen, because the screen reads them
 * when it loads. Each test then checks the intent that a row tap starts, or that no intent is
 * started at all.
 */
package com.tortetix.lp;

import android.content.Intent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import com.syredor.android.WisdomRoad.activity.RenHomeActivity;
import com.syredor.android.WisdomRoad.activity.patrolDetailsActivity;
import com.tortetix.lp.module.lpcase.newact.ManualPatrolActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: manual patrol: the patrol cars of the user's department (a car starts the patrol screen) and its patrol records (under way: the user's own resumes; ended: their details). */
public class PatrolCarsTest extends LpTest {

    @Test
    public void aCarOfTheDepartmentOpensThePatrolScreen() {
        // Only the main app's login is needed here; no lp user is stored.
        loggedInAs("13800000002");
        ManualPatrolActivity patrol = launch(ManualPatrolActivity.class, null);
        RecyclerView cars = rows(currentPage(patrol).findViewById(R.id.recycler), 1);
        assertEquals("鲁J00P03", text(row(cars, 0), R.id.tv_status));
        // A tap on a car passes its plate, id and station to the patrol home screen and closes the
        // car list.
        click(row(cars, 0));
        Intent start = nextStarted();
        assertEquals(RenHomeActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("鲁J00P03", start.getStringExtra("carNum"));
        assertEquals("C03", start.getStringExtra("carId"));
        assertEquals("泰安清障站", start.getStringExtra("zhudian"));
        assertTrue(patrol.isFinishing());
    }

    @Test
    public void aCarInAnotherStateDoesNotOpen() {
        loggedInAs("13800000002");
        // The car's accState is changed on the server before launch, so the car arrives in a state
        // the tap ignores.
        server.store.find("patrolCars", "carNum", "鲁J00P03").addProperty("accState", "4");
        ManualPatrolActivity patrol = launch(ManualPatrolActivity.class, null);
        RecyclerView cars = rows(currentPage(patrol).findViewById(R.id.recycler), 1);
        // settle lets pending work finish, so the missing start is not just a start that has not
        // happened yet.
        settle();
        click(row(cars, 0));
        assertNull(shadowOf(patrol).getNextStartedActivity());
        assertFalse(patrol.isFinishing());
    }

    @Test
    public void recordTabsListTheDepartmentsPatrolsUnderWayAndEndedAndOpenThem() {
        loggedInAs("13800000002");
        // Three patrols of org code 6100201 are added, two with status 1 and one with status 3;
        // the under-way and ended tabs below split them by that value.
        for (String[] p : new String[][]{{"P20240602001", "1002", "李娜", "1"}, {"P20240602002", "1003", "王强", "1"}, {"P20240601002", "1003", "王强", "3"}}) {
            JsonObject patrol = new JsonObject();
            patrol.addProperty("patrolId", p[0]);
            patrol.addProperty("userId", p[1]);
            patrol.addProperty("userName", p[2]);
            patrol.addProperty("plateNumber", "鲁J00P03");
            patrol.addProperty("orgCode", "6100201");
            patrol.addProperty("orgName", "泰安运管中心");
            patrol.addProperty("startTime", "2024-06-02 08:00:00");
            patrol.addProperty("patrolStatus", p[3]);
            server.store.table("patrols").add(patrol);
        }
        ManualPatrolActivity patrol = launch(ManualPatrolActivity.class, null);
        ViewPager pager = patrol.findViewById(R.id.viewPager);
        pager.setCurrentItem(1); // 巡查中
        RecyclerView records = rows(currentPage(patrol).findViewById(R.id.recycler), 2); // not 6100101's P20240601001
        assertEquals("李娜", text(row(records, 0), R.id.tv_status));
        // Only the row of the logged-in user's own patrol shows my_ing, and only that row can be
        // opened; a tap on the other row gives a toast.
        assertEquals(View.VISIBLE, row(records, 0).findViewById(R.id.my_ing).getVisibility());
        assertNotEquals(View.VISIBLE, row(records, 1).findViewById(R.id.my_ing).getVisibility());
        click(row(records, 1));
        assertEquals("只能操作自己的巡查任务", latestToast());
        click(row(records, 0));
        // Resuming passes the patrol id under the lower-case key patrolid.
        Intent resume = nextStarted();
        assertEquals(RenHomeActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("P20240602001", resume.getStringExtra("patrolid"));

        pager.setCurrentItem(2); // 巡查记录: the ended ones
        RecyclerView ended = rows(currentPage(patrol).findViewById(R.id.recycler), 1);
        assertEquals("王强", text(row(ended, 0), R.id.tv_status));
        assertNotEquals(View.VISIBLE, row(ended, 0).findViewById(R.id.my_ing).getVisibility());
        // An ended patrol opens its details screen with the patrol id and organisation name
        // instead of resuming.
        click(row(ended, 0));
        Intent details = nextStarted();
        assertEquals(patrolDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("P20240601002", details.getStringExtra("patrolid"));
        assertEquals("泰安运管中心", details.getStringExtra("orgName"));
    }
}
