/*
 * Drives the loss determination page of case 10001 in the case-acceptance screen. The tests choose
 * the auditor and lister from picker dialogs, add loss items through AddLossActivity or
 * AddMultiLossActivity and their item trees, and commit the list to an approver. Robolectric does
 * not run a started screen by itself, so each test launches the started intent and hands the
 * child's result back with receiveResult, in the order a real activity stack would. Results are
 * checked on the page's views and in the case the test server stored.
 */
package com.tortetix.lp;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortetix.lp.module.lpcase.activity.AddLossActivity;
import com.tortetix.lp.module.lpcase.activity.AddMultiLossActivity;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.lpcase.activity.RecyclerViewActivity;
import com.tortetix.lp.module.lpcase.activity.RecyclerViewMultiActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the loss determination step (a loss item picked from the tree, lister, auditor, approvers asked). */
public class LossTest extends LpTest {

    /**
     * Opens the existing case (isCreate false) of organisation 8101 as the logged-in lp user, with
     * an organisation already stored.
     */
    private CaseAcceptanceActivity caseAtLoss() {
        lpLoggedInAs("13800000001");
        inOrg("8101");
        CaseAcceptanceActivity acceptance = launch(CaseAcceptanceActivity.class, caseAcceptance(10001L, 2, false));
        settle(); // the case's own lister and auditor come first, not over what the test picks
        return acceptance;
    }

    /** Clicks the row of the list whose text starts with this text. */
    private static void clickListRow(ListView list, String text) {
        // Rows are built from the adapter with getView instead of being taken from the ListView's
        // children, so rows that are not laid out can still be matched. The first row whose text
        // starts with the given text wins, so a short prefix can match an earlier row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (withText(row, text) != null) {
                click(row);
                return;
            }
        }
        // Failing here with the searched text makes a missing item fail the test at this point
        // rather than later on a confusing assertion.
        throw new AssertionError("no row " + text);
    }

    /** Picks the item in AddLossActivity's tree of loss items and gives the number; the item's result. */
    private Intent lossItem(AddLossActivity add, String name, String number) {
        // The tree is started for a result; its intent is kept so that receiveResult answers the
        // same request that started it.
        click(add.findViewById(R.id.tv_loss_des));
        Intent pick = nextStarted();
        RecyclerViewActivity tree = launch(RecyclerViewActivity.class, pick);
        ListView items = tree.findViewById(R.id.list_view);
        // Matching waits until the adapter is set and has more than three rows, so the click is
        // not tried on a list that is still loading.
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() > 3);
        clickListRow(items, name);
        // Choosing a leaf finishes the tree screen, which is what makes its result code and intent
        // ready to pass back.
        assertTrue(tree.isFinishing());
        shadowOf(add).receiveResult(pick, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
        ((EditText) add.findViewById(R.id.ed_loss_num)).setText(number);
        // The number is typed only after the item's result is delivered; sure then finishes the
        // screen, whose result intent is the item handed back to the caller.
        click(add.findViewById(R.id.tv_sure));
        assertTrue(add.isFinishing());
        return shadowOf(add).getResultIntent();
    }

    @Test
    public void aLossListIsSavedAndSentToTheChosenApprover() {
        CaseAcceptanceActivity acceptance = caseAtLoss();
        View loss = currentPage(acceptance);
        // the pickers open once the case's people have come
        tapUntilDialogWith(R.id.ll_title, () -> click(loss.findViewById(R.id.tv_exploration_auditor)));
        pickInDialog("李娜");
        click(loss.findViewById(R.id.tv_exploration_lister));
        pickInDialog("张伟");

        click(loss.findViewById(R.id.tv_road_pay_detail_add));
        PopupWindow choice = shadowOf((Application) app).getLatestPopupWindow();
        // The group-standard entry of the popup leads to the single-item screen, which arrives as
        // a started intent.
        click(choice.getContentView().findViewById(R.id.tvGroupStandard));
        Intent add = nextStarted();
        Intent item = lossItem(launch(AddLossActivity.class, add), "波形梁护栏板", "2");
        shadowOf(acceptance).receiveResult(add, 10001, item);
        rows(loss.findViewById(R.id.list_recyclerView), 1);
        // For two units of this item the page shows 1,700.00, with a thousands separator and two
        // decimals; the stored total checked below is the same 1700.
        assertEquals("1,700.00", text(loss, R.id.tv_total_amount));

        // Committing asks first for the approver and then shows two confirmation dialogs, tv_sure
        // and then tv_confirm; dialogWith waits for each one, since a dialog only appears after
        // the tap on the one before it.
        click(loss.findViewById(R.id.tv_loss_determine_commit));
        pickInDialog("李娜 (路产审批)");
        click(dialogWith(R.id.tv_sure).findViewById(R.id.tv_sure));
        click(dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        waitUntil(() -> "完成定损".equals(latestToast()));
        // The picked people are saved as user ids, so the assertions compare ids such as 201 and
        // 202 instead of the names picked.
        JsonObject saved = server.store.find("lpEvents", "id", "10001");
        assertEquals(1700.0, saved.get("total").getAsDouble(), 0.001);
        assertEquals(101, saved.getAsJsonArray("lpLossList").get(0).getAsJsonObject().get("lpId").getAsInt());
        assertEquals("202", saved.get("lossAuditor").getAsString());
        assertEquals("201", saved.get("lossLister").getAsString());
        assertEquals("202", saved.get("auditPerson").getAsString());
        assertEquals(1, saved.get("audit").getAsInt());
        // The audit block turns visible once the page shows the case as sent for approval.
        waitUntil(() -> loss.findViewById(R.id.ll_audit).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aBatchOfLossItemsIsCountedIntoTheList() {
        CaseAcceptanceActivity acceptance = caseAtLoss();
        View loss = currentPage(acceptance);
        click(loss.findViewById(R.id.tv_road_pay_detail_add));
        click(shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.tvGroupStandard));
        AddLossActivity add = launch(AddLossActivity.class, nextStarted());
        // The title's right action opens the batch screen, which starts its own tree at once; that
        // is why the next nextStarted call comes without a tap.
        click(add.findViewById(R.id.tv_title_right));
        AddMultiLossActivity multi = launch(AddMultiLossActivity.class, nextStarted());
        Intent pick = nextStarted();
        RecyclerViewMultiActivity tree = launch(RecyclerViewMultiActivity.class, pick);
        ListView items = tree.findViewById(R.id.list_view);
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() > 3);
        clickListRow(items, "波形梁护栏板");
        clickListRow(items, "护栏立柱");
        clickListRow(items, "防眩板");
        // Unlike the single tree, the multi tree returns its ticked items only when tvSure is
        // tapped.
        click(tree.findViewById(R.id.tvSure));
        shadowOf(multi).receiveResult(pick, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
        // Deleting the third row leaves two rows: the first two items picked.
        click(row(rows(multi.findViewById(R.id.recyclerView), 3), 2).findViewById(R.id.iv_delete));
        RecyclerView picked = rows(multi.findViewById(R.id.recyclerView), 2);
        type(row(picked, 0), R.id.ed_loss_num, "2");
        click(multi.findViewById(R.id.tv_sure));
        // The second row has no number yet, so sure is refused with a toast that names item 2.
        assertEquals("请填写第2项路赔信息数量", latestToast());
        type(row(picked, 1), R.id.ed_loss_num, "3");
        // Three units give 960.00, that is 320 each; the row total follows the typed number, so
        // the test waits for it before tapping sure.
        waitUntil(() -> "960.00".equals(text(row(picked, 1), R.id.tv_loss_total)));
        click(multi.findViewById(R.id.tv_sure));
        rows(loss.findViewById(R.id.list_recyclerView), 2);
        // 2,660.00 = 1,700.00 for two of the first item, as in the single-item test, + 960.00 for
        // three of the second.
        assertEquals("2,660.00", text(loss, R.id.tv_total_amount));
    }

    @Test
    public void aLossListWithoutListerOrItemsIsRefused() {
        CaseAcceptanceActivity acceptance = caseAtLoss();
        View loss = currentPage(acceptance);
        tapUntilDialogWith(R.id.ll_title, () -> click(loss.findViewById(R.id.tv_exploration_auditor)));
        pickInDialog("李娜");
        click(loss.findViewById(R.id.tv_loss_determine_commit));
        // The lister is checked before the items, so the two refusals come in this order.
        assertEquals("请选择制表人", latestToast());
        click(loss.findViewById(R.id.tv_exploration_lister));
        pickInDialog("张伟");
        click(loss.findViewById(R.id.tv_loss_determine_commit));
        assertEquals("请添加项路赔信息", latestToast());
        // Neither refusal reaches the server: the stored case still has no loss list.
        assertTrue(!server.store.find("lpEvents", "id", "10001").has("lpLossList"));
    }

    @Test
    public void aLossItemNeedsANumber() {
        lpLoggedInAs("13800000001");
        // Launched with no intent, the item screen can be checked on its own.
        AddLossActivity add = launch(AddLossActivity.class, null);
        click(add.findViewById(R.id.tv_sure));
        assertEquals("请添加路赔项", latestToast());
        click(add.findViewById(R.id.tv_loss_des));
        Intent pick = nextStarted();
        RecyclerViewActivity tree = launch(RecyclerViewActivity.class, pick);
        ListView items = tree.findViewById(R.id.list_view);
        waitUntil(() -> items.getAdapter() != null && items.getAdapter().getCount() > 3);
        clickListRow(items, "护栏立柱");
        shadowOf(add).receiveResult(pick, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
        // The unit label is filled from the picked item once the result is delivered.
        assertEquals("根", text(add.getWindow().getDecorView(), R.id.tv_loss_unit));
        click(add.findViewById(R.id.tv_sure));
        assertEquals("请填写路赔项数量", latestToast());
        // A missing number keeps the screen open, so no item goes back to the caller.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aCaseAwaitingApprovalWithNoApproverNamedSaysSo() {
        // The stored case is changed before caseAtLoss launches the screen, so the page loads it
        // as awaiting approval with an empty list of approver names.
        JsonObject e = server.store.find("lpEvents", "id", "10001");
        e.addProperty("audit", 1);
        e.add("auditPersonName", new JsonArray());
        View loss = currentPage(caseAtLoss());
        waitUntil(() -> loss.findViewById(R.id.ll_audit).getVisibility() == View.VISIBLE);
        // An empty approver list is shown as a placeholder rather than left blank.
        assertEquals("审批人：暂无", text(loss, R.id.tv_audit_person));
    }
}
