/*
 * Opens stored case 10002 at its signing step and signs one party through the signing dialog. The
 * online way follows the started WebLinkActivity page and calls the server's sign endpoint, and
 * the offline way goes through OffLineActivity and a chosen picture. Results are read from the
 * party's entry in the case's lpSignEntityList, whose order matches the party rows on screen.
 */
package com.tortetix.lp;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.lpcase.activity.OffLineActivity;
import com.tortetix.lp.module.web.activity.WebLinkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the signing step of a case (each party online on a signing page, or offline with pictures of the papers). */
public class SigningTest extends LpTest {

    /**
     * The screen is built with a controller rather than launched, so that the first test can pause
     * and resume it later.
     */
    private ActivityController<CaseAcceptanceActivity> caseAtSigning() {
        lpLoggedInAs("13800000001");
        inOrg("8101");
        return Robolectric.buildActivity(CaseAcceptanceActivity.class, caseAcceptance(10002L, 3, false)).setup();
    }

    /**
     * Index 0 is the first party row and index 1 the second, as the rows appear on screen.
     */
    private JsonObject signing(int party) {
        return server.store.find("lpEvents", "id", "10002").getAsJsonArray("lpSignEntityList").get(party).getAsJsonObject();
    }

    @Test
    public void aPartySignsOnlineAndItsContractCanBeShown() throws Exception {
        ActivityController<CaseAcceptanceActivity> acceptance = caseAtSigning();
        RecyclerView parties = rows(currentPage(acceptance.get()).findViewById(R.id.recyclerView), 2);
        click(row(parties, 1).findViewById(R.id.tv_sign_type)); // 孙丽
        click(dialogWith(R.id.checkbox_on_line).findViewById(R.id.checkbox_on_line));
        click(dialogWith(R.id.tv_use_number).findViewById(R.id.tv_use_number));
        // The online choice starts a WebLinkActivity whose url carries the contractId stored for
        // that party.
        Intent page = nextStarted();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        String contract = signing(1).get("contractId").getAsString();
        assertTrue(page.getStringExtra("url").endsWith("/page/sign?contractId=" + contract));
        assertTrue(signing(1).get("contractNo").getAsString().startsWith("LP"));
        launch(WebLinkActivity.class, page);

        for (int i = 0; i < 4; i++) { // the party signs the four papers on the page
            // Each GET of sign/do stands for one paper being signed; reading the whole body waits
            // for each response before the next call.
            try (InputStream in = new URL(server.address() + "/lupeinew/renren-fast/page/sign/do?contractId=" + contract).openStream()) {
                in.readAllBytes();
            }
        }
        // Pausing and resuming is what lets the screen pick up the new signing state, and the
        // contract row is then waited for.
        acceptance.pause().resume();
        waitUntil(() -> row(parties, 1).findViewById(R.id.rl_contract).getVisibility() == View.VISIBLE);
        click(row(parties, 1).findViewById(R.id.tv_contract));
        dialogWith(R.id.iv_display_picture);
        assertEquals(1, signing(1).get("allSigndStatus").getAsInt());
        assertEquals(3, server.store.find("lpEvents", "id", "10002").get("status").getAsInt()); // 钱进 has not signed
    }

    @Test
    public void aPartySignsOfflineWithAPictureOfEachPaper() throws Exception {
        ActivityController<CaseAcceptanceActivity> acceptance = caseAtSigning();
        RecyclerView parties = rows(currentPage(acceptance.get()).findViewById(R.id.recyclerView), 2);
        click(row(parties, 0).findViewById(R.id.tv_sign_type)); // 钱进
        click(dialogWith(R.id.checkbox_off_line).findViewById(R.id.checkbox_off_line));
        OffLineActivity offline = launch(OffLineActivity.class, nextStarted());
        // Choosing offline stores signType 1 at once, before any picture is given.
        assertEquals(1, signing(0).get("signType").getAsInt());

        RecyclerView first = rows(offline.findViewById(R.id.mRecyclerOne), 1);
        click(row(first, 0));
        choose(offline, picture());

        // After the picture the list holds two rows, and row 0 is then the picture with its remove
        // button.
        rows(first, 2);
        assertEquals(1, signing(0).getAsJsonArray("explorationSignUrlList").size());
        assertEquals(1, signing(0).get("allSigndNum").getAsInt());
        click(row(first, 0).findViewById(R.id.iv_remove));
        // Removing the only picture is refused, and the stored list keeps its one url.
        assertEquals("至少保留一张照片", latestToast());
        assertEquals(1, signing(0).getAsJsonArray("explorationSignUrlList").size());
    }
}
