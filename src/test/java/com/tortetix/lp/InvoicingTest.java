/*
 * Moves case 10002 to invoicing (status 5) with two unissued bills, one per paying party, and
 * opens its acceptance screen. The tests issue a paper bill by number and picture, and issue the
 * last bill online, which opens the electronic invoice page and moves the case to status 6. A
 * third test checks the toasts shown when the time or the way is missing. prepare fills one bill
 * row through dialogs in a fixed order: reviewer, then time, then way. bill(i) reads the stored
 * bill back each time, so writes made by the server are seen.
 */
package com.tortetix.lp;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.web.activity.WebLinkActivity;

import org.junit.Test;


import static org.junit.Assert.assertEquals;

/** Job: the invoicing step of a case (a bill per party, by picture of a paper bill or as an online bill). */
public class InvoicingTest extends LpTest {

    /** Case 10002 paid by both parties: one bill each to make. */
    private CaseAcceptanceActivity caseAtInvoicing() {
        JsonObject e = server.store.find("lpEvents", "id", "10002");
        e.addProperty("status", 5);
        JsonArray bills = new JsonArray();
        // Bills get ids 10211 and 10212 in the order of the parties below.
        long id = 10211;
        // Each party row is id card, name and total: 1309.0 for the first party and 561.0 for the
        // second.
        for (String[] party : new String[][]{{"370102197911050033", "钱进", "1309.0"}, {"370103199002140027", "孙丽", "561.0"}}) {
            JsonObject bill = new JsonObject();
            bill.addProperty("id", id++);
            bill.addProperty("mainId", 10002);
            bill.addProperty("idCard", party[0]);
            bill.addProperty("name", party[1]);
            bill.addProperty("total", Double.parseDouble(party[2]));
            // Status 0 is an unissued bill; issuing one is checked as status 1.
            bill.addProperty("status", 0);
            bill.addProperty("signType", 2);
            bill.addProperty("belong", 0);
            bill.addProperty("companyName", "");
            bill.addProperty("contractId", "0");
            bill.addProperty("instrumentNumber", "");
            bill.addProperty("instrumentUrl", "");
            bill.add("instrumentList", new JsonArray());
            bills.add(bill);
        }
        e.add("lpInstrumentEntityList", bills);
        lpLoggedInAs("13800000001");
        inOrg("8101");
        CaseAcceptanceActivity screen = launch(CaseAcceptanceActivity.class, caseAcceptance(10002L, 5, false));
        settle(); // the page may load the case twice: both loads are in before the test picks on its rows
        return screen;
    }

    private JsonObject bill(int i) {
        // Read from the store on every call rather than kept, so it reflects what the screen has
        // sent since.
        return server.store.find("lpEvents", "id", "10002").getAsJsonArray("lpInstrumentEntityList").get(i).getAsJsonObject();
    }

    /** Reviewer, time (now) and the way of the bill on the row of this party. */
    private void prepare(RecyclerView bills, int party, int way) {
        // The reviewer row is tapped until the dialog with ll_title shows, and 李娜 is picked in it.
        tapUntilDialogWith(R.id.ll_title, () -> click(row(bills, party).findViewById(R.id.tv_invoicing_payee)));
        pickInDialog("李娜");
        click(row(bills, party).findViewById(R.id.tv_invoice_time));
        // Confirms the time picker as it opens, which sets the time to now.
        click(withText(dialog(), "确定"));
        click(row(bills, party).findViewById(R.id.tv_invoicing_type));
        // The way dialog is found by the id of the way's checkbox, and that checkbox is tapped.
        click(dialogWith(way).findViewById(way));
    }

    @Test
    public void aPictureOfThePaperBillInvoicesTheParty() throws Exception {
        CaseAcceptanceActivity acceptance = caseAtInvoicing();
        RecyclerView bills = rows(currentPage(acceptance).findViewById(R.id.recyclerView), 2);
        prepare(bills, 0, R.id.checkbox_off_line);
        ((EditText) row(bills, 0).findViewById(R.id.ed_invoicing_num)).setText("PJ20240602");
        click(row(bills, 0).findViewById(R.id.tv_invoicing));
        // Issuing a paper bill asks for a picture, which is supplied through choose.
        choose(acceptance, picture());

        // Waits until the stored bill turns to status 1, then checks the typed number and the
        // reviewer's name.
        waitUntil(() -> bill(0).get("status").getAsInt() == 1);
        assertEquals("PJ20240602", bill(0).get("instrumentNumber").getAsString());
        assertEquals("李娜", bill(0).get("instrumentCreateUserName").getAsString());
        assertEquals(5, server.store.find("lpEvents", "id", "10002").get("status").getAsInt()); // 孙丽 has no bill yet
    }

    @Test
    public void theLastBillMadeOnlineOpensItAndClosesTheCase() {
        CaseAcceptanceActivity acceptance = caseAtInvoicing();
        // Bill 0 is marked issued in the store before the rows load, so party 1's bill is the last
        // one open.
        bill(0).addProperty("status", 1);
        RecyclerView bills = rows(currentPage(acceptance).findViewById(R.id.recyclerView), 2);
        prepare(bills, 1, R.id.checkbox_on_line);
        click(row(bills, 1).findViewById(R.id.tv_invoicing));
        Intent page = nextStarted();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("电子发票", page.getStringExtra("title"));
        // The expected address is built from the test server, the contract page path and bill 1's
        // contractId as stored after issuing.
        assertEquals(server.address() + "/lupeinew/renren-fast/page/contract?contractId=" + bill(1).get("contractId").getAsString(),
                page.getStringExtra("url"));
        // With no bill left open, the case moves from status 5 to 6.
        assertEquals(6, server.store.find("lpEvents", "id", "10002").get("status").getAsInt());
    }

    @Test
    public void aBillNeedsItsTimeAndWay() {
        CaseAcceptanceActivity acceptance = caseAtInvoicing();
        RecyclerView bills = rows(currentPage(acceptance).findViewById(R.id.recyclerView), 2);
        // With nothing filled in, issuing first asks for the time; once the time is set, it asks
        // for the way, with no reviewer chosen at any point.
        click(row(bills, 0).findViewById(R.id.tv_invoicing));
        assertEquals("选择开票时间", latestToast());
        click(row(bills, 0).findViewById(R.id.tv_invoice_time));
        click(withText(dialog(), "确定"));
        click(row(bills, 0).findViewById(R.id.tv_invoicing));
        assertEquals("选择开票方式", latestToast());
        // Neither refused attempt changes the stored bill, which keeps status 0.
        assertEquals(0, bill(0).get("status").getAsInt());
    }
}
