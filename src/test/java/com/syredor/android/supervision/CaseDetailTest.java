/*
 * Exercises the case detail activity, which hosts a case page and a fund page as fragments. The
 * tests confirm a pending case (status 0), refuse bad plates, retry after a refused submit, end a
 * confirmed case through its fund page, and add an invoice to a case with status 3. The helpers
 * open the screen with id and status extras, find a fragment's view by class, pick a rescue
 * vehicle from the car list and fill the pending case's fields in a fixed order. Each test then
 * reads the stored case with storedCase to check what the submit saved.
 */
package com.syredor.android.supervision;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.activity.CleanCarActivity;
import com.syredor.android.supervision.activity.CleanSupervisionDetailActivity;
import com.syredor.android.supervision.carnumkey.CarNumView;
import com.syredor.android.supervision.fragment.CleanSupervisionDetailFragment;
import com.syredor.android.supervision.fragment.CleanSupervisionDetailFundFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the case detail: confirming a pending case (复核), then its invoice page ending it. */
public class CaseDetailTest extends SupervisionTest {

    private CleanSupervisionDetailActivity open(long id, int status) {
        return launch(CleanSupervisionDetailActivity.class, new Intent(app, CleanSupervisionDetailActivity.class)
                .putExtra("id", id).putExtra("status", status));
    }

    private static View page(CleanSupervisionDetailActivity screen, Class<? extends Fragment> cls) {
        // A one-element array lets the lambda store the found fragment, since a lambda can only
        // capture effectively final locals.
        Fragment[] page = new Fragment[1];
        // Polls until a fragment of the given class is attached and has created its view;
        // findFirst takes the first match in the manager's list.
        waitUntil(() -> (page[0] = screen.getSupportFragmentManager().getFragments().stream()
                .filter(cls::isInstance).findFirst().orElse(null)) != null && page[0].getView() != null);
        return page[0].getView();
    }

    /** The rescue vehicle picked in the vehicle list the detail opens. */
    private void pickRescueVehicle(View page, int row) {
        click(page.findViewById(R.id.rescue_car_number));
        Intent picker = started(CleanCarActivity.class);
        // The vehicle list must be opened with type 1; the default 0 would fail this check if the
        // extra were missing.
        assertEquals(1, picker.getIntExtra("type", 0));
        CleanCarActivity cars = launch(CleanCarActivity.class, picker);
        // The list shows two vehicles; a single tap picks one and finishes the list at once, and
        // the picked plate is later stored as rescueCarNumber.
        click(row(rows(cars.findViewById(R.id.recy), 2), row));
        assertTrue(cars.isFinishing());
    }

    private void fillPendingCase(View page) throws Exception {
        // Waits for the case's own protocol number first, so the values typed below are not
        // entered before the loaded data arrives.
        waitUntil(() -> "QZ2024060101".equals(text(page, R.id.protocol_no)));
        ((CarNumView) page.findViewById(R.id.carNumView)).setInputContent("鲁A88888");
        click(page.findViewById(R.id.car_code));
        // Picks item index 4 of the vehicle-type dialog; the stored carCode is later 5, one more
        // than the index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals("重型货车", text(page, R.id.car_code));
        type(page, R.id.name, "王强");
        type(page, R.id.phone, "13912345678");
        type(page, R.id.rescuer, "赵磊");
        type(page, R.id.supervise_phone, "12328");
        click(page.findViewById(R.id.protocol_update_time));
        // Accepting the date dialog opens a time dialog, and accepting both sets the update time
        // as a date, then a space, then a time.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        type(page, R.id.base_price, "800");
        type(page, R.id.drag_price, "500.5");
        // The total is the sum of the two prices with two decimals: 800 + 500.5 = 1300.50.
        assertEquals("1300.50", text(page, R.id.total_price));
    }

    @Test
    public void confirmingAPendingCaseStoresItsPeopleCostsAndPhotos() throws Exception {
        supervisorIs("13800000002");
        CleanSupervisionDetailActivity screen = open(4001, 0);
        View page = page(screen, CleanSupervisionDetailFragment.class);
        fillPendingCase(page);
        pickRescueVehicle(page, 0);
        // The photo grid starts with only the add tile; choosing a picture makes it two tiles, the
        // photo plus the add tile.
        click(row(rows(page.findViewById(R.id.recycle), 1), 0)); // the add tile
        choose(screen, picture());
        rows(page.findViewById(R.id.recycle), 2);

        click(page.findViewById(R.id.submit));
        // A successful confirm changes the stored status from 0 to "1".
        waitUntil(() -> "1".equals(storedCase(4001).get("status").getAsString()));
        JsonObject person = storedCase(4001).getAsJsonObject("person");
        assertEquals("鲁A88888", person.get("carNumber").getAsString());
        assertEquals(5, person.get("carCode").getAsInt());
        assertEquals("王强", person.get("name").getAsString());
        assertEquals("鲁J6A001", person.get("rescueCarNumber").getAsString());
        assertEquals("1300.50", storedCase(4001).getAsJsonObject("cost").get("totalPrice").getAsString());
        assertEquals(1, storedCase(4001).getAsJsonArray("imgs").size());
        // The space at index 10 means a ten-character date precedes the time in
        // protocolUpdateTime.
        assertEquals(10, storedCase(4001).get("protocolUpdateTime").getAsString().indexOf(' '));

        // After confirming, the screen shows the fund page, which is filled from the confirmed
        // case's name and total.
        View fund = page(screen, CleanSupervisionDetailFundFragment.class); // the page it goes on to
        waitUntil(() -> "王强".equals(text(fund, R.id.partyname)));
        assertEquals("1300.50", text(fund, R.id.paymentamount));
        click(fund.findViewById(R.id.submit1));
        // A fund submit without a payee is refused with a toast.
        assertEquals("请输入收款人", latestToast());
    }

    @Test
    public void confirmingRefusesAWrongPlateAndAPlateOfTheRescueVehicle() throws Exception {
        supervisorIs("13800000002");
        CleanSupervisionDetailActivity screen = open(4001, 0);
        View page = page(screen, CleanSupervisionDetailFragment.class);
        fillPendingCase(page);
        click(page.findViewById(R.id.submit));
        // With no rescue vehicle picked, submit is refused before any plate check runs.
        assertEquals("作业车牌号不能为空", latestToast());
        pickRescueVehicle(page, 0);
        // Picks rows 0 and then 1, so a rescue vehicle is set when the plate checks below run.
        pickRescueVehicle(page, 1);
        ((CarNumView) page.findViewById(R.id.carNumView)).setInputContent("鲁A8888");
        click(page.findViewById(R.id.submit));
        assertEquals("请输入正确的车牌号", latestToast());
        ((CarNumView) page.findViewById(R.id.carNumView)).setInputContent("鲁J6A002"); // one of the rescue vehicles
        click(page.findViewById(R.id.submit));
        assertEquals("车牌号不能和救援车牌号一致", latestToast());
        // None of the refused submits reached the store, so the status is still "0".
        assertEquals("0", storedCase(4001).get("status").getAsString());
    }

    @Test
    public void aRefusedConfirmationShowsWhyAndKeepsTheNewPhotoForTheNextTry() throws Exception {
        supervisorIs("13800000002");
        CleanSupervisionDetailActivity screen = open(4001, 0);
        View page = page(screen, CleanSupervisionDetailFragment.class);
        fillPendingCase(page);
        pickRescueVehicle(page, 0);
        click(row(rows(page.findViewById(R.id.recycle), 1), 0));
        choose(screen, picture());
        rows(page.findViewById(R.id.recycle), 2);
        storedCase(4001).addProperty("status", 1); // confirmed meanwhile by someone else
        click(page.findViewById(R.id.submit));
        // The server's refusal reason is shown as the toast.
        waitUntil(() -> "事案已确认".equals(latestToast()));

        // Resetting the status lets the retry below succeed without choosing the photo again.
        storedCase(4001).addProperty("status", 0);
        rows(page.findViewById(R.id.recycle), 2); // the photo and the add tile
        click(page.findViewById(R.id.submit));
        waitUntil(() -> "1".equals(storedCase(4001).get("status").getAsString()));
        // The retry stores one image, not one per attempt.
        assertEquals(1, storedCase(4001).getAsJsonArray("imgs").size());
    }

    @Test
    public void theInvoicePageOfAConfirmedCaseEndsIt() throws Exception {
        supervisorIs("13800000002");
        CleanSupervisionDetailActivity screen = open(4002, 1);
        View page = page(screen, CleanSupervisionDetailFundFragment.class);
        waitUntil(() -> "王强".equals(text(page, R.id.partyname)));
        assertEquals("1500", text(page, R.id.paymentamount));
        View confirmed = page(screen, CleanSupervisionDetailFragment.class);
        // The case page is found as well, but its submit button must be hidden.
        waitUntil(() -> confirmed.findViewById(R.id.submit).getVisibility() == View.GONE); // read-only once confirmed
        fieldsHaveRoom(screen);
        type(page, R.id.receipterName, "泰山清障救援有限公司");
        click(page.findViewById(R.id.submit1));
        // A payee alone is not enough; a receipt picture is required too.
        assertEquals("请上传收款图片", latestToast());

        click(row(rows(page.findViewById(R.id.recycle1), 1), 0));
        choose(screen, picture());
        waitUntil(() -> row(rows(page.findViewById(R.id.recycle1), 1), 0)
                .findViewById(com.example.recordevent.R.id.iv_remove).getVisibility() == View.VISIBLE); // a picture, not the add tile
        click(page.findViewById(R.id.submit1));
        // The fund submit asks for confirmation in an alert, and only the positive button goes on
        // to save.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Saving the fund page ends the case with status "3".
        waitUntil(() -> "3".equals(storedCase(4002).get("status").getAsString()));
        JsonObject instrument = storedCase(4002).getAsJsonObject("instrument");
        assertEquals("泰山清障救援有限公司", instrument.get("receipterName").getAsString());
        // The receipt image is stored as a URL under the server's file path.
        assertTrue(instrument.get("receiptImgUrl").getAsString().contains("/wrecker_rescue_supervise/file/"));
        waitUntil(screen::isFinishing);
    }

    @Test
    public void anInvoiceIsAddedLaterToAnEndedCase() throws Exception {
        supervisorIs("13800000002");
        // Gives the ended case a receipt image already, so only the invoice is missing.
        storedCase(4003).getAsJsonObject("instrument").addProperty("receiptImgUrl",
                server.address() + "/wrecker_rescue_supervise/file/receipt.jpg");
        CleanSupervisionDetailActivity screen = launch(CleanSupervisionDetailActivity.class,
                new Intent(app, CleanSupervisionDetailActivity.class).putExtra("id", 4003L)
                        .putExtra("status", 1).putExtra("type", 1)); // as the list's 补录发票 opens it
        View page = page(screen, CleanSupervisionDetailFundFragment.class);
        waitUntil(() -> "刘洋".equals(text(page, R.id.partyname)));
        type(page, R.id.fapiao, "FP20240520");
        click(page.findViewById(R.id.submit1));
        // An invoice number alone is refused until an invoice picture is added.
        assertEquals("请上传发票图片", latestToast());

        click(row(rows(page.findViewById(R.id.recycle2), 1), 0));
        choose(screen, picture());
        waitUntil(() -> row(rows(page.findViewById(R.id.recycle2), 1), 0)
                .findViewById(com.example.recordevent.R.id.iv_remove).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.submit1));
        // The invoice save sets isInstrument to "1" and leaves the status at "3".
        waitUntil(() -> "1".equals(storedCase(4003).get("isInstrument").getAsString()));
        assertEquals("FP20240520", storedCase(4003).getAsJsonObject("instrument").get("instrumentNumber").getAsString());
        assertEquals("3", storedCase(4003).get("status").getAsString());
        waitUntil(screen::isFinishing);
    }
}
