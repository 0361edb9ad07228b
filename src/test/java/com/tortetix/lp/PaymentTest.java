/*
 * Drives the payment page of case 10002. caseAtPayment rewrites the stored case to carry two
 * unpaid orders, one per party, before launching the case-acceptance screen on it. Each test then
 * works the order rows: it picks a way to pay in a sheet, shows a QR code dialog, pays through the
 * test server's pay page over HTTP, or sends offline receipt pictures. It checks both the rows on
 * screen and the orders stored on the server, which pay(i) reads back so a test sees what the
 * screen sent.
 */
package com.tortetix.lp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.web.activity.WebLinkActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the payment step of a case (an order per party paid by QR code or offline receipts, part payments). */
public class PaymentTest extends LpTest {

    /** Case 10002 signed by both parties: 70% and 30% of 1870 yuan to pay. */
    private CaseAcceptanceActivity caseAtPayment() {
        // The case's stored status is set to 4, the same value the launch intent passes as
        // caseStatus.
        JsonObject e = server.store.find("lpEvents", "id", "10002");
        e.addProperty("status", 4);
        JsonArray pays = new JsonArray();
        // Order ids count up from 10201, so the first party's order is 10201, which matches the
        // order number LP10201 asserted later.
        long id = 10201;
        for (String[] party : new String[][]{{"370102197911050033", "钱进", "1309.0"}, {"370103199002140027", "孙丽", "561.0"}}) {
            JsonObject pay = new JsonObject();
            pay.addProperty("id", id++);
            pay.addProperty("mainId", 10002);
            pay.addProperty("idCard", party[0]);
            pay.addProperty("name", party[1]);
            // 1309 and 561 are 70% and 30% of 1870, the split given in the method's comment.
            pay.addProperty("total", Double.parseDouble(party[2]));
            // Each order starts unpaid, with an empty order number and creator, so the first
            // request for a code is what fills them.
            pay.addProperty("payStatus", 0);
            pay.addProperty("payType", -1);
            pay.addProperty("status", 4);
            pay.addProperty("orderNumber", "");
            pay.addProperty("orderCreateUser", "");
            pay.addProperty("orderCreateUserName", "");
            pay.add("payImgUrlList", new JsonArray());
            pays.add(pay);
        }
        e.add("lpPayEntityList", pays);
        lpLoggedInAs("13800000001");
        inOrg("8101");
        return launch(CaseAcceptanceActivity.class, caseAcceptance(10002L, 4, false));
    }

    /**
     * Reads the order from the server's stored case on every call, so waits that poll it see the
     * updates the screen caused.
     */
    private JsonObject pay(int i) {
        return server.store.find("lpEvents", "id", "10002").getAsJsonArray("lpPayEntityList").get(i).getAsJsonObject();
    }

    @Test
    public void aPartyPaysByQrCodeAndTheReceiptOpens() throws Exception {
        CaseAcceptanceActivity acceptance = caseAtPayment();
        RecyclerView orders = rows(currentPage(acceptance).findViewById(R.id.recyclerView), 2);
        click(row(orders, 0).findViewById(R.id.tv_payment));
        click(dialogWith(R.id.ck_check_alipay).findViewById(R.id.ck_check_alipay));
        click(shownDialog().findViewById(R.id.tv_go_pay));
        View code = dialogWith(R.id.tv_company_name);
        assertEquals("收款方:济南路政大队", text(code, R.id.tv_company_name));
        // Asking for the code fills in the order's number and the id of the user who created it.
        assertEquals("LP10201", pay(0).get("orderNumber").getAsString());
        assertEquals("201", pay(0).get("orderCreateUser").getAsString());

        // The stream is read to the end and closed, so the server has recorded the payment before
        // the screen asks about it.
        try (InputStream in = new URL(server.address() + "/lupeinew/renren-fast/page/pay/do?orderNumber=LP10201&payType=0").openStream()) {
            in.readAllBytes(); // the payer pays on the page of the QR code
        }
        // tv_pay asks the server whether the order is paid; the toast and the row update come
        // later, hence the waits.
        click(code.findViewById(R.id.tv_pay));
        waitUntil(() -> "支付成功".equals(latestToast()));
        waitUntil(() -> "已支付".equals(text(row(orders, 0), R.id.tv_pay_status)));
        assertEquals("支付宝支付", text(row(orders, 0), R.id.tv_pay_mode));
        click(row(orders, 0).findViewById(R.id.rlPayDetail));
        Intent receipt = nextStarted();
        assertEquals(WebLinkActivity.class.getName(), receipt.getComponent().getClassName());
        // The receipt link is per case (mainId=10002), not per order.
        assertTrue(receipt.getStringExtra("url").endsWith("/tool/receipt?mainId=10002"));
    }

    @Test
    public void anUnpaidCodeIsToldSo() {
        CaseAcceptanceActivity acceptance = caseAtPayment();
        RecyclerView orders = rows(currentPage(acceptance).findViewById(R.id.recyclerView), 2);
        click(row(orders, 1).findViewById(R.id.tv_payment));
        click(dialogWith(R.id.ck_check_wxPay).findViewById(R.id.ck_check_wxPay));
        click(shownDialog().findViewById(R.id.tv_go_pay));
        // Nothing has been paid on the server, so the check toasts that the order is unpaid and
        // its stored payStatus stays 0.
        click(dialogWith(R.id.tv_pay).findViewById(R.id.tv_pay));
        waitUntil(() -> "尚未支付".equals(latestToast()));
        assertEquals(0, pay(1).get("payStatus").getAsInt());
    }

    @Test
    public void aPartPaymentMustBeLessThanTheAmountDueAndIsPaidOnItsOwn() throws Exception {
        CaseAcceptanceActivity acceptance = caseAtPayment();
        RecyclerView orders = rows(currentPage(acceptance).findViewById(R.id.recyclerView), 2);
        click(row(orders, 1).findViewById(R.id.tv_pay_batches));
        View part = dialogWith(R.id.ed_pay_batches_fee);
        ((EditText) part.findViewById(R.id.ed_pay_batches_fee)).setText("600");
        click(part.findViewById(R.id.tv_pay_batches));
        // 600 is more than the 561 due from the second party, so the part is refused with a toast.
        assertEquals("分批金额应大于0且小于应付金额", latestToast());

        click(row(orders, 1).findViewById(R.id.tv_pay_batches));
        part = dialogWith(R.id.ed_pay_batches_fee);
        ((EditText) part.findViewById(R.id.ed_pay_batches_fee)).setText("200");
        // A part of 200 splits the order: the original keeps 561 − 200 = 361, and a new third
        // order of 200 is added, so the list grows to three rows.
        click(part.findViewById(R.id.tv_pay_batches));
        rows(orders, 3);
        assertEquals(361.0, pay(1).get("total").getAsDouble(), 0.001);
        assertEquals(200.0, pay(2).get("total").getAsDouble(), 0.001);

        click(row(orders, 2).findViewById(R.id.tv_payment)); // the part of 200
        click(dialogWith(R.id.ck_check_alipay).findViewById(R.id.ck_check_alipay));
        click(shownDialog().findViewById(R.id.tv_go_pay));
        View code = dialogWith(R.id.tv_company_name);
        // The code's text is the pay page's URL, and the page shows the amount of this part only.
        String page = qrCode(code);
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("金额：200.0 元"));
        }
        // Replacing /pay? with /pay/do? turns the shown page into the pay action for the same
        // order.
        try (InputStream in = new URL(page.replace("/pay?", "/pay/do?")).openStream()) {
            in.readAllBytes(); // the payer pays on the page of the QR code
        }
        click(code.findViewById(R.id.tv_pay));
        waitUntil(() -> "支付成功".equals(latestToast()));
        waitUntil(() -> "已支付".equals(text(row(orders, 2), R.id.tv_pay_status)));
        // Paying the part leaves the 361 order unpaid.
        assertEquals("未支付", text(row(orders, 1), R.id.tv_pay_status));
    }

    /** the text of the dialog's QR code */
    private static String qrCode(View dialog) throws Exception {
        // The bitmap is taken from the ImageView's drawable, so the dialog must already show the
        // code.
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.iv_display_picture)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout that
        // RGBLuminanceSource expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), Map.of(DecodeHintType.PURE_BARCODE, true))
                .getText(); // the code as drawn: its finder patterns are not looked for (that missed some server ports)
    }

    @Test
    public void receiptsOfAnOfflinePaymentPayTheOrderAndTheCaseMovesOnWhenAllPaid() throws Exception {
        CaseAcceptanceActivity acceptance = caseAtPayment();
        RecyclerView orders = rows(currentPage(acceptance).findViewById(R.id.recyclerView), 2);
        // Both parties pay offline in turn; the loop index is copied into the effectively final
        // row so that the lambdas can use it.
        for (int party = 0; party < 2; party++) {
            int row = party;
            // newDialog waits for a dialog other than the last one, since the previous party's
            // bottom sheet may still be showing.
            View ways = newDialog(() -> click(row(orders, row).findViewById(R.id.tv_payment)));
            click(ways.findViewById(R.id.ck_check_native_pay));
            albumMayOpen(); // a user takes longer than 800 ms to get here
            click(ways.findViewById(R.id.tv_go_pay));
            // The chosen picture goes back to the case screen; the wait then polls the server
            // until the order is marked paid.
            choose(acceptance, picture());
            waitUntil(() -> pay(row).get("payStatus").getAsInt() == 1);
        }
        JsonObject e = server.store.find("lpEvents", "id", "10002");
        waitUntil(() -> e.has("lpInstrumentEntityList")); // on to invoicing
        assertEquals(2, pay(0).get("payType").getAsInt());
        // With both orders paid, the case moves to status 5 and carries two instrument entries.
        assertEquals(5, e.get("status").getAsInt());
        assertEquals(2, e.getAsJsonArray("lpInstrumentEntityList").size());
        waitUntil(() -> "线下支付".equals(text(row(orders, 1), R.id.tv_pay_mode)));
    }

    @Test
    public void aDoubleTapOnPayAsksForOneCode() {
        CaseAcceptanceActivity acceptance = caseAtPayment();
        RecyclerView orders = rows(currentPage(acceptance).findViewById(R.id.recyclerView), 2);
        click(row(orders, 0).findViewById(R.id.tv_payment));
        View ways = dialogWith(R.id.ck_check_alipay);
        click(ways.findViewById(R.id.ck_check_alipay));
        click(ways.findViewById(R.id.tv_go_pay));
        // The second tap is the double tap the test is about: it comes on the same sheet before it
        // has closed.
        click(ways.findViewById(R.id.tv_go_pay)); // again while the sheet slides down
        dialogWith(R.id.tv_company_name);
        // settle lets any second request finish before the dialogs are counted, and exactly one QR
        // dialog may have been shown.
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_company_name) != null).count());
    }
}
