/*
 * Drives the gantry screen. It shows a tree of the user's company, and tapping an operation centre
 * starts the gantry list with that centre's gantryId. For a centre user the gantry list starts as
 * soon as the screen opens. The query button refuses until a centre is checked, then opens the
 * last checked centre. tree returns the current page's tree list once it holds the given number of
 * rows.
 */
package com.tortetix.lp;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.activity.ShangBaoListActivity;
import com.tortetix.lp.module.lpcase.newact.MJActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: the gantry positions: the operation-centre tree of the user's company opens a centre's gantries. */
public class GantryTest extends LpTest {

    private RecyclerView tree(MJActivity screen, int rows) {
        return rows(currentPage(screen).findViewById(R.id.recycler_zhiban), rows);
    }

    @Test
    public void aCentreOfTheCompanyTreeOpensItsGantries() {
        loggedInAs("13800000001");
        MJActivity screen = launch(MJActivity.class, null);
        // The tree starts with two rows, and the company is row 1; opening it adds its centre as
        // row 2.
        RecyclerView tree = tree(screen, 2);
        assertEquals("济南分公司", text(row(tree, 1), R.id.tree_name));
        click(row(tree, 1));
        tree(screen, 3);
        assertEquals("济南运管中心", text(row(tree, 2), R.id.tree_name));
        click(row(tree, 2));
        Intent gantries = nextStarted();
        assertEquals(ShangBaoListActivity.class.getName(), gantries.getComponent().getClassName());
        // 济南运管中心 opens the gantry list with gantryId 6100101.
        assertEquals("6100101", gantries.getStringExtra("gantryId"));
    }

    @Test
    public void aCentreUserGetsItsCentreAndItsGantriesAtOnce() {
        loggedInAs("13800000002");
        MJActivity screen = launch(MJActivity.class, null);
        // For a centre user the gantry list is started on launch, before any tap.
        assertEquals("6100201", nextStarted().getStringExtra("gantryId"));
        RecyclerView tree = tree(screen, 2);
        assertEquals("泰安分公司", text(row(tree, 1), R.id.tree_name));
        click(row(tree, 1));
        tree(screen, 3);
        assertEquals("泰安运管中心", text(row(tree, 2), R.id.tree_name));
    }

    @Test
    public void queryWantsACheckedCentreAndOpensTheLastOne() {
        loggedInAs("13800000001");
        MJActivity screen = launch(MJActivity.class, null);
        RecyclerView tree = tree(screen, 2);
        click(currentPage(screen).findViewById(R.id.tv_chuangjian));
        // With nothing checked, the query is refused with a toast.
        assertEquals("请选择查询机构", latestToast());

        // Checking the company also checks its centre, so the query opens that centre's gantries.
        click(row(tree, 1).findViewById(R.id.tree_check)); // the company and its centre
        click(currentPage(screen).findViewById(R.id.tv_chuangjian));
        assertEquals("6100101", nextStarted().getStringExtra("gantryId"));
    }
}
