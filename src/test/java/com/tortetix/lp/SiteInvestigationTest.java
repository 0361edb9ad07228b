/*
 * Opens a new case on 事案受理 for organisation 8101 and fills in its site tab: party rows,
 * investigators picked in a dialog, road, direction and pile number, then commit. Saved cases are
 * found in the server's store by locationDirCode, which is built from the two pile fields. Each
 * refusal is read from the latest toast.
 */
package com.tortetix.lp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: the site investigation step of a new case (the first tab of 事案受理), and the checks before it is saved. */
public class SiteInvestigationTest extends LpTest {

    private CaseAcceptanceActivity newCase() {
        lpLoggedInAs("13800000001");
        inOrg("8101");
        return launch(CaseAcceptanceActivity.class, caseAcceptance(0, 0, true));
    }

    /** Fills the party row at this position (a new case starts with one empty row). */
    private void fillParty(View site, int position, String name, String plate) {
        // rows waits for position + 1 rows, so position 1 needs the row added by iv_party_add.
        // Every party gets the same ID card number, which the other tests rely on.
        View party = row(rows(site.findViewById(R.id.recyclerView), position + 1), position);
        type(party, R.id.ed_party_card, "37010219900101001X");
        type(party, R.id.ed_party_name, name);
        type(party, R.id.ed_party_phone, "13900000099");
        type(party, R.id.ed_party_address, "济南市历下区");
        type(party, R.id.ed_party_car_num, plate);
    }

    private void chooseInvestigators(View site, String... names) {
        // the picker opens once the organisation's people have come
        tapUntilDialogWith(R.id.tv_sure, () -> click(site.findViewById(R.id.tv_site_person)));
        View picker = dialog();
        layout(picker);
        // Each name is picked in turn, and tv_sure then closes the picker and hands over the
        // choice.
        for (String name : names) {
            pickInDialog(name);
        }
        click(picker.findViewById(R.id.tv_sure));
    }

    @Test
    public void aNewCaseIsSavedWithItsPartyPlaceAndInvestigators() {
        CaseAcceptanceActivity acceptance = newCase();
        View site = currentPage(acceptance);
        fillParty(site, 0, "孙浩", "鲁A12345");
        chooseInvestigators(site, "张伟", "王强");
        tapUntilDialogWith(R.id.ll_title, () -> click(site.findViewById(R.id.tv_site_location))); // the same for the roads
        pickInDialog("G2 G2京沪高速");
        // Picking G2 fills in 上海方向 as the direction; waiting for it shows the road has been taken
        // before the direction is changed.
        waitUntil(() -> "上海方向".equals(text(site, R.id.tv_site_direction)));
        click(site.findViewById(R.id.tv_site_direction));
        pickInDialog("北京方向");
        // 515 and 200 are stored as locationDirCode 515.200, the key the saved case is found by.
        type(site, R.id.ed_site_pileNo_KM, "515");
        type(site, R.id.ed_site_pileNo_M, "200");
        click(site.findViewById(R.id.tv_site_commit));

        waitUntil(() -> "事案创建成功".equals(latestToast()));
        JsonObject saved = server.store.find("lpEvents", "locationDirCode", "515.200");
        assertEquals("8101", saved.get("orgId").getAsString());
        assertEquals("G2", saved.get("locationRoadCode").getAsString());
        // 北京方向 is stored as direction 12, and the two picked investigators as explorator 201,203.
        assertEquals(12, saved.get("direction").getAsInt());
        assertEquals("201,203", saved.get("explorator").getAsString());
        assertEquals("孙浩", saved.getAsJsonArray("lpAssociatedPersonList").get(0).getAsJsonObject().get("name").getAsString());
        // The screen keeps the new case's id and moves on to its second page.
        assertEquals(saved.get("id").getAsLong(), acceptance.caseId.longValue());
        assertEquals(1, ((ViewPager) acceptance.findViewById(R.id.viewPager)).getCurrentItem()); // on to the uploads
    }

    @Test
    public void anEmptyOrRepeatedPartyOrOneInvestigatorIsRefused() {
        CaseAcceptanceActivity acceptance = newCase();
        View site = currentPage(acceptance);
        // The count is taken first so the last line can show that no refused commit stored a case.
        int cases = server.store.table("lpEvents").size();
        rows(site.findViewById(R.id.recyclerView), 1);
        // The new case's one empty row fails the first check, on party 1's ID card.
        click(site.findViewById(R.id.tv_site_commit));
        assertEquals("当事人1基础信息身份证信息为空", latestToast());

        fillParty(site, 0, "孙浩", "鲁A12345");
        click(site.findViewById(R.id.iv_party_add));
        fillParty(site, 1, "孙涛", "鲁A54321");
        // Both rows carry fillParty's ID card number, so the commit is refused as a repeat.
        click(site.findViewById(R.id.tv_site_commit));
        assertEquals("当事人身份证号重复", latestToast());

        // Deleting row 1 leaves one party, so what is left to refuse is the single investigator,
        // which is turned down both in the picker and again on commit.
        click(row(site.findViewById(R.id.recyclerView), 1).findViewById(R.id.iv_info_delete));
        rows(site.findViewById(R.id.recyclerView), 1);
        chooseInvestigators(site, "张伟");
        assertEquals("选择勘查人必须为两人以上", latestToast());
        click(site.findViewById(R.id.tv_site_commit));
        assertEquals("选择勘查人必须为两人以上", latestToast());
        assertEquals(cases, server.store.table("lpEvents").size());
    }

    @Test
    public void twoPartiesWithoutPlatesAreSaved() {
        CaseAcceptanceActivity acceptance = newCase();
        View site = currentPage(acceptance);
        fillParty(site, 0, "孙浩", "");
        click(site.findViewById(R.id.iv_party_add));
        fillParty(site, 1, "孙涛", "");
        // Row 1 gets a second ID card number so the two parties are not refused as repeats, while
        // both plates stay empty.
        type(row(site.findViewById(R.id.recyclerView), 1), R.id.ed_party_card, "370102199203040021");
        chooseInvestigators(site, "张伟", "王强");
        tapUntilDialogWith(R.id.ll_title, () -> click(site.findViewById(R.id.tv_site_location)));
        pickInDialog("G2 G2京沪高速");
        waitUntil(() -> "上海方向".equals(text(site, R.id.tv_site_direction)));
        type(site, R.id.ed_site_pileNo_KM, "515");
        type(site, R.id.ed_site_pileNo_M, "200");
        click(site.findViewById(R.id.tv_site_commit));

        waitUntil(() -> "事案创建成功".equals(latestToast()));
        assertEquals(2, server.store.find("lpEvents", "locationDirCode", "515.200").getAsJsonArray("lpAssociatedPersonList").size());
    }
}
