/*
 * Covers the approver's handling of a loss list against the events kept in server.store.
 * waitingForLina rewrites case 10001 so that it waits for user 202, and openFromTheList reaches
 * its detail from the approval list. The tests then check the item detail, agree and reject, the
 * refused decision on the already agreed case 10002, and the preview of an attached picture. Each
 * outcome is read back from the stored event after the toast, not from the screen.
 */
package com.tortetix.lp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortetix.lp.module.roadpay.activity.ApprovalActivity;
import com.tortetix.lp.module.roadpay.activity.ApprovalDetailActivity;
import com.tortetix.lp.module.roadpay.activity.LossDetailActivity;
import com.tortetix.lp.module.web.activity.PreviewAttachmentActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: the approver's list of loss determinations, its detail and item detail, agree and reject. */
public class ApprovalTest extends LpTest {

    /** Case 10001 with a loss list of 1700 yuan, sent to 李娜 (202) for approval. */
    private void waitingForLina() {
        JsonObject e = server.store.find("lpEvents", "id", "10001");
        // One item at price 850.00 with lpNum 2.0: 850 × 2 = 1700, the total set on the next line.
        e.add("lpLossList", JsonParser.parseString("[{\"lpId\":101,\"name\":\"波形梁护栏板\",\"unit\":\"块\",\"commit\":\"\","
                + "\"damage\":\"\",\"threshold\":0,\"value\":0,\"isZdyPrice\":0,\"price\":\"850.00\",\"lpNum\":2.0,\"damageNum\":0}]"));
        e.addProperty("total", 1700.0);
        e.addProperty("lossAuditor", "202");
        e.addProperty("lossAuditorName", "李娜");
        e.addProperty("lossLister", "201");
        e.addProperty("lossListerName", "张伟");
        // status 2 with audit 1 and auditStatus 0 is the starting point that the agree test (audit
        // 2, status 3) and the reject test (audit 0, status 2) compare against.
        e.addProperty("status", 2);
        e.addProperty("audit", 1);
        e.addProperty("auditStatus", 0);
        e.addProperty("auditPerson", "202");
        JsonArray names = new JsonArray();
        names.add("李娜");
        e.add("auditPersonName", names);
    }

    private ApprovalDetailActivity openFromTheList() {
        waitingForLina();
        lpLoggedInAs("13800000002");
        ApprovalActivity approvals = launch(ApprovalActivity.class, null);
        RecyclerView list = rows(approvals.findViewById(R.id.recycler), 2); // 10001 waiting, 10002 agreed before
        // The order of the two rows is not relied on: if row 0 does not show 10001, case 10001 is
        // taken to be row 1.
        int position = text(row(list, 0), R.id.tv_number).equals("编号：10001") ? 0 : 1;
        click(row(list, position));
        Intent detail = nextStarted();
        assertEquals(10001L, detail.getLongExtra("caseId", 0));
        // Robolectric only records the started intent, so the detail is launched by hand with that
        // same intent.
        return launch(ApprovalDetailActivity.class, detail);
    }

    @Test
    public void theApproverSeesTheLossListAndAgrees() {
        ApprovalDetailActivity detail = openFromTheList();
        RecyclerView losses = rows(detail.findViewById(R.id.loss_recyclerView), 1);
        assertEquals("张伟", text(detail.getWindow().getDecorView(), R.id.tv_exploration_lister));
        click(row(losses, 0));
        LossDetailActivity item = launch(LossDetailActivity.class, nextStarted());
        assertEquals("波形梁护栏板", text(item.getWindow().getDecorView(), R.id.tv_loss_des));

        click(detail.findViewById(R.id.tv_agree));
        waitUntil(() -> "审核完毕".equals(latestToast()));
        assertTrue(detail.isFinishing());
        JsonObject e = server.store.find("lpEvents", "id", "10001");
        // Agreeing moves audit from 1 to 2 and status from 2 to 3, and leaves one entry in
        // lpSignEntityList.
        assertEquals(2, e.get("audit").getAsInt());
        assertEquals(3, e.get("status").getAsInt()); // on to signing
        assertEquals(1, e.getAsJsonArray("lpSignEntityList").size());
    }

    @Test
    public void aRejectedLossListGoesBackToItsLister() {
        ApprovalDetailActivity detail = openFromTheList();
        rows(detail.findViewById(R.id.loss_recyclerView), 1);
        click(detail.findViewById(R.id.tv_reject));
        waitUntil(() -> "审核完毕".equals(latestToast()));
        JsonObject e = server.store.find("lpEvents", "id", "10001");
        // Rejecting resets audit to 0 and keeps status at 2, where the case was before.
        assertEquals(0, e.get("audit").getAsInt());
        assertEquals(2, e.get("status").getAsInt());
    }

    @Test
    public void anAgreedCaseCannotBeDecidedAgain() {
        lpLoggedInAs("13800000002");
        // Opened straight with auditStatus 2, bypassing the list, for the case that is already
        // agreed.
        ApprovalDetailActivity detail = launch(ApprovalDetailActivity.class, new Intent(app, ApprovalDetailActivity.class)
                .putExtra("caseId", 10002L).putExtra("auditStatus", 2));
        View agree = detail.findViewById(R.id.tv_agree);
        assertTrue(!agree.isEnabled());
        click(agree); // performClick runs the listener of a disabled view too: the agree is sent, and refused
        settle();
        assertEquals("无需审核", latestToast());
        // Refused means the screen stays open and the stored status of 10002 stays at 3.
        assertFalse(detail.isFinishing());
        assertEquals(3, server.store.find("lpEvents", "id", "10002").get("status").getAsInt());
    }

    @Test
    public void anAttachedPictureIsDownloadedAndShownAcrossTheScreen() {
        waitingForLina();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 800 × 600 PNG served by the test server at the address stored in lpImgList3.
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.route("/files/scan.png", r -> png.toByteArray());
        server.store.find("lpEvents", "id", "10001").add("lpImgList3", JsonParser.parseString(
                "[{\"id\":1,\"imageUrl\":\"" + server.address() + "/files/scan.png\",\"position\":0}]"));
        lpLoggedInAs("13800000002");
        ApprovalDetailActivity detail = launch(ApprovalDetailActivity.class, new Intent(app, ApprovalDetailActivity.class)
                .putExtra("caseId", 10001L).putExtra("auditStatus", 1));
        click(row(rows(detail.findViewById(R.id.recyclerView_file), 1), 0));

        PreviewAttachmentActivity preview = launch(PreviewAttachmentActivity.class, nextStarted());
        layout(preview);
        // The expected 720 differs from the picture's 800 pixels, so the check is on the laid-out
        // preview view, not on the bitmap's own size.
        assertEquals(720, preview.findViewById(R.id.iv_preview).getWidth());
    }
}
