/*
 * Drives the outsourced-company screens against the test server's store. These are the list with
 * its search and signed-only mode, a company's detail, adding a company with its agreement, and
 * opening an agreement's attachment. The detail tests edit the contact, switch salespeople, add
 * one with a phone check, delete the company, and check the rights of a company account. Helpers
 * fill dialogs and forms in the order the screens need, and one uploads a file over HTTP to attach
 * it to an agreement. Each test then checks the "qzServiceOrgans" and "qzAgreements" records the
 * screens saved.
 */
package com.syredor.android.supervision;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.activity.CleanAgreementDetailActivity;
import com.syredor.android.supervision.activity.CleanEventEditTextActivity;
import com.syredor.android.supervision.activity.CleanEventServiceAddActivity;
import com.syredor.android.supervision.activity.CleanEventServiceCompanyActivity;
import com.syredor.android.supervision.activity.CleanEventServiceCompanyDetailActivity;

import com.tortetix.lp.core.manager.UserInfoManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: outsourced companies: the list, a company's detail (edits, salespeople, agreements, delete), adding one with its agreement. */
public class CompanyTest extends SupervisionTest {

    /** Picks the day this many years from today in the date dialog just opened. */
    private static void pickDate(int years) {
        // Takes today's month and day and shifts only the year: 0 gives today, -1 a year ago, 2
        // two years ahead.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        dialog.updateDate(day.get(Calendar.YEAR) + years, day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private CleanEventServiceCompanyDetailActivity openDetail(String id) {
        CleanEventServiceCompanyDetailActivity detail = launch(CleanEventServiceCompanyDetailActivity.class,
                new Intent(app, CleanEventServiceCompanyDetailActivity.class).putExtra("id", id));
        // The detail counts as loaded once the company name field is no longer empty.
        waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.tv_server).isEmpty());
        return detail;
    }

    @Test
    public void theListShowsAllOrSignedCompaniesAndOpensOne() {
        supervisorIs("13800000002");
        CleanEventServiceCompanyActivity all = launch(CleanEventServiceCompanyActivity.class, null);
        rows(all.findViewById(R.id.recycle), 2);
        // Typing in the search field narrows the two companies to one.
        type(all.getWindow().getDecorView(), R.id.edit, "岱岳");
        RecyclerView rows = rows(all.findViewById(R.id.recycle), 1);
        click(row(rows, 0));
        Intent detail = started(CleanEventServiceCompanyDetailActivity.class);
        assertEquals("7002", detail.getStringExtra("id"));

        CleanEventServiceCompanyActivity signed = launch(CleanEventServiceCompanyActivity.class,
                new Intent(app, CleanEventServiceCompanyActivity.class).putExtra("httpType", 1));
        assertEquals("泰山清障救援有限公司", text(row(rows(signed.findViewById(R.id.recycle), 1), 0), R.id.company_name));
    }

    @Test
    public void theSupervisorEditsACompanyAndItsSalespeople() {
        supervisorIs("13800000002");
        CleanEventServiceCompanyDetailActivity detail = openDetail("7001");
        View screen = detail.getWindow().getDecorView();
        assertEquals("王强", text(screen, R.id.tv_name));
        rows(detail.findViewById(R.id.recycle_agreement), 1);

        click(detail.findViewById(R.id.rel_name));
        Intent edit = started(CleanEventEditTextActivity.class);
        assertEquals("王强", edit.getStringExtra("str"));
        CleanEventEditTextActivity input = launch(CleanEventEditTextActivity.class, edit);
        ((EditText) input.findViewById(R.id.appCompatEditText)).setText("");
        click(input.findViewById(R.id.btn));
        assertEquals("请输入联系人", latestToast());
        ((EditText) input.findViewById(R.id.appCompatEditText)).setText("王刚");
        click(input.findViewById(R.id.btn));
        // The edited name is passed back and shown on the detail before anything is saved.
        assertEquals("王刚", text(screen, R.id.tv_name));

        RecyclerView people = rows(detail.findViewById(R.id.recycle), 2);
        // The switch is saved at once, so the store's second user gets status 1 without a submit.
        click(row(people, 1).findViewById(R.id.swit)); // 孙鹏 back at work
        waitUntil(() -> server.store.find("qzServiceOrgans", "id", "7001").getAsJsonArray("userList")
                .get(1).getAsJsonObject().get("status").getAsInt() == 1);
        click(detail.findViewById(R.id.add));
        type(row(rows(detail.findViewById(R.id.recycle), 3), 2), R.id.tv_name, "马超");
        // Ten digits, so submit is refused.
        type(row(rows(detail.findViewById(R.id.recycle), 3), 2), R.id.tv_phone, "1380000003");
        click(detail.findViewById(R.id.btn_submit));
        // The message names the salesperson by position: the third row is salesperson 3.
        assertEquals("业务员3 请输入11位手机号", latestToast());
        type(row(rows(detail.findViewById(R.id.recycle), 3), 2), R.id.tv_phone, "13800000032");
        click(detail.findViewById(R.id.btn_submit));
        waitUntil(detail::isFinishing);

        JsonObject organ = server.store.find("qzServiceOrgans", "id", "7001");
        assertEquals("王刚", organ.get("contact").getAsString());
        JsonArray users = organ.getAsJsonArray("userList");
        // The submit saves the contact and all three salespeople, with the new one last at index
        // 2.
        assertEquals(3, users.size());
        assertEquals("马超", users.get(2).getAsJsonObject().get("user").getAsString());
        // The first salesperson's status is unchanged at 1.
        assertEquals(1, users.get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void removingASalespersonFromTheListDoesNotSwitchAnotherOff() {
        supervisorIs("13800000002");
        CleanEventServiceCompanyDetailActivity detail = openDetail("7001");
        // Deletes the first row from the on-screen list only, leaving one row.
        click(row(rows(detail.findViewById(R.id.recycle), 2), 0).findViewById(com.example.recordevent.R.id.iv_delete));
        assertEquals("孙鹏", text(row(rows(detail.findViewById(R.id.recycle), 1), 0), R.id.tv_name));
        // After the removal, row 0 on screen is the store's second user, so its switch must change
        // index 1, not index 0.
        click(row(rows(detail.findViewById(R.id.recycle), 1), 0).findViewById(R.id.swit)); // 孙鹏 back at work
        JsonArray users = server.store.find("qzServiceOrgans", "id", "7001").getAsJsonArray("userList");
        waitUntil(() -> users.get(1).getAsJsonObject().get("status").getAsInt() == 1);
        assertEquals(1, users.get(0).getAsJsonObject().get("status").getAsInt()); // 赵磊 untouched
    }

    @Test
    public void aCompanyAccountCannotEditCompanies() throws Exception {
        supervisorIs("13800000001");
        CleanEventServiceCompanyDetailActivity detail = openDetail("7001");
        // A company account gets no save button, and each edit or add tap only toasts the missing
        // right.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_submit).getVisibility());
        click(detail.findViewById(R.id.rel_server));
        assertEquals("您没有修改外协单位权限", latestToast());
        CleanEventServiceCompanyActivity list = launch(CleanEventServiceCompanyActivity.class, null);
        click(list.findViewById(R.id.tv_title_right));
        assertEquals("您没有添加外协单位权限", latestToast());
    }

    @Test
    public void aDeletedCompanyLeavesTheList() {
        supervisorIs("13800000002");
        CleanEventServiceCompanyActivity list = launch(CleanEventServiceCompanyActivity.class, null);
        rows(list.findViewById(R.id.recycle), 2);
        CleanEventServiceCompanyDetailActivity detail = openDetail("7002");
        click(detail.findViewById(R.id.btn_delete));
        // Deleting needs confirmation through the alert's positive button.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(detail::isFinishing);
        assertNull(server.store.find("qzServiceOrgans", "id", "7002"));
        // The list screen behind the detail reloads and drops the deleted company.
        rows(list.findViewById(R.id.recycle), 1);
    }

    @Test
    public void aNewCompanyIsSavedWithItsAgreement() throws Exception {
        supervisorIs("13800000002");
        CleanEventServiceCompanyActivity list = launch(CleanEventServiceCompanyActivity.class, null);
        rows(list.findViewById(R.id.recycle), 2);
        click(list.findViewById(R.id.tv_title_right)); // 添加
        CleanEventServiceAddActivity add = launch(CleanEventServiceAddActivity.class, started(CleanEventServiceAddActivity.class));
        View screen = add.getWindow().getDecorView();
        typeCompany(screen);
        click(add.findViewById(R.id.add));
        RecyclerView people = rows(add.findViewById(R.id.recycle), 1);
        type(row(people, 0), R.id.tv_name, "马超");
        type(row(people, 0), R.id.tv_phone, "13800000032");
        // An end date a year before today's start date must be refused.
        fillAgreement(add, -1);
        click(add.findViewById(R.id.btn));
        assertEquals("终止日期需要大于起始日期", latestToast());

        click(add.findViewById(R.id.endTime));
        // Moving the end date two years ahead makes the same form pass.
        pickDate(2);
        click(add.findViewById(R.id.btn));
        waitUntil(add::isFinishing);
        JsonObject organ = server.store.find("qzServiceOrgans", "name", "泰安畅通救援队");
        assertEquals("马超", organ.getAsJsonArray("userList").get(0).getAsJsonObject().get("user").getAsString());
        JsonObject agreement = server.store.find("qzAgreements", "name", "高新区清障协议");
        // The agreement is linked to the company saved in the same submit by that company's new
        // id.
        assertEquals(organ.get("id").getAsString(), agreement.get("serviceOrganId").getAsString());
        // The cooperate organ id 6102 comes from picking item 0, and chargeMode "1" from picking
        // item 1.
        assertEquals("6102", agreement.get("cooperateOrganId").getAsString());
        assertEquals("1", agreement.get("chargeMode").getAsString());
        assertEquals(1, agreement.getAsJsonArray("qzAgreementFileList").size());
        // The list behind the form now has three companies.
        rows(list.findViewById(R.id.recycle), 3);
    }

    /** Types the new company's own fields on the add screen. */
    private void typeCompany(View screen) {
        type(screen, R.id.tv_server, "泰安畅通救援队");
        type(screen, R.id.tv_name, "刘军");
        type(screen, R.id.tv_phone, "13800000031");
        type(screen, R.id.tv_site, "泰安市高新区");
    }

    /** Fills its agreement: the first partner, charge mode 1, from today to endDay days on, one picture. */
    private void fillAgreement(CleanEventServiceAddActivity add, int endDay) throws Exception {
        View screen = add.getWindow().getDecorView();
        click(add.findViewById(R.id.cooperateOrganName));
        pickItem(0);
        type(screen, R.id.name, "高新区清障协议");
        click(add.findViewById(R.id.chargeMode));
        pickItem(1);
        click(add.findViewById(R.id.startTime));
        pickDate(0);
        click(add.findViewById(R.id.endTime));
        pickDate(endDay);
        click(add.findViewById(R.id.addFile));
        choose(add, picture());
        rows(add.findViewById(R.id.recyFile), 1);
    }

    /** Uploads a file to the stand-in as the supervision app does and attaches it to the agreement. */
    private void attach(String agreementId, String name, byte[] content) throws Exception {
        // Posts the bytes as the multipart part "file" with the logged-in token header, the same
        // way the app uploads files.
        okhttp3.Response reply = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.address() + "/wrecker_rescue_supervise/app/qzjy/uploadFile")
                .header("token", UserInfoManager.getCleanToken(app))
                .post(new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                        .addFormDataPart("file", name, okhttp3.RequestBody.create(content)).build())
                .build()).execute();
        // The reply's qzAgreementFileEntity object is appended as-is to the agreement's file list
        // in the store.
        JsonObject file = JsonParser.parseString(reply.body().string()).getAsJsonObject()
                .getAsJsonObject("qzAgreementFileEntity");
        server.store.find("qzAgreements", "id", agreementId).getAsJsonArray("qzAgreementFileList").add(file);
    }

    @Test
    public void anAgreementOpensWithItsTermsAndAttachments() throws Exception {
        supervisorIs("13800000002");
        attach("8001", "terms.pdf", "%PDF-1.4 terms".getBytes());
        CleanEventServiceCompanyDetailActivity detail = openDetail("7001");
        click(row(rows(detail.findViewById(R.id.recycle_agreement), 1), 0));
        Intent open = started(CleanAgreementDetailActivity.class);
        assertEquals("8001", open.getStringExtra("id"));
        CleanAgreementDetailActivity agreement = launch(CleanAgreementDetailActivity.class, open);
        waitUntil(() -> allText(agreement.getWindow().getDecorView()).contains("|泰安段清障救援服务协议|"));
        String shown = allText(agreement.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|外部外协单位协助收取清障费|") && shown.contains("|K440-K520|"));

        click(row(rows(agreement.findViewById(R.id.recy), 1), 0)); // downloaded, then handed to a viewer
        Intent[] view = new Intent[1];
        // Polls the application's queue of started activities, since the viewer is started only
        // after the download finishes.
        waitUntil(() -> (view[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        // The file is handed to the viewer through the app's content provider with the PDF type,
        // not as a raw file path.
        assertEquals("com.syredor.android.WisdomRoad.provider", view[0].getData().getAuthority());
        assertEquals("application/pdf", view[0].getType());
        // Reading through the content resolver must give back exactly the uploaded bytes.
        try (java.io.InputStream in = app.getContentResolver().openInputStream(view[0].getData())) {
            assertEquals("%PDF-1.4 terms", new String(in.readAllBytes()));
        }
    }

    @Test
    public void submittingAgainWhileTheAgreementIsSavedMakesNoSecondCompany() throws Exception {
        supervisorIs("13800000002");
        CleanEventServiceAddActivity add = launch(CleanEventServiceAddActivity.class, null);
        View screen = add.getWindow().getDecorView();
        typeCompany(screen);
        fillAgreement(add, 2);
        View submit = add.findViewById(R.id.btn);
        click(submit);
        // Runs the main looper every 5 ms, for up to 10 seconds, until the submit button is
        // enabled again or the screen finishes.
        for (long end = System.currentTimeMillis() + 10_000; !submit.isEnabled() && !add.isFinishing()
                && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle(); // each reply as it comes: the company's, then the agreement's
        }
        // A second tap is only possible if the screen is still open, which is the case the test
        // covers.
        if (!add.isFinishing()) {
            click(submit); // tapped again while the agreement is saved
        }
        waitUntil(add::isFinishing);
        settle();
        // Despite the second tap, only one company with the new name is stored.
        assertEquals(1, server.store.list("qzServiceOrgans", o -> "泰安畅通救援队".equals(o.get("name").getAsString())).size());
    }
}
