/*
 * Drives the vehicle list and details screens against the test server. tap presses a radio around
 * its click. pickUnit launches the own-unit picker the details screen started, taps one unit per
 * level, then confirms. The tests cover the plate search for a supervisor, the restricted view of
 * a company account, adding with its refusals, and editing, switching off and deleting existing
 * vehicles. Details are opened with type 1 to add and type 0 with an id to edit.
 */
package com.syredor.android.supervision;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.activity.CleanCarActivity;
import com.syredor.android.supervision.activity.CleanCarDetailsActivity;
import com.syredor.android.supervision.activity.sorg.CleanORGActivity;
import com.syredor.android.supervision.carnumkey.CarNumView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs: the vehicle list, adding (with the own-unit picker), editing, switching off and deleting a vehicle. */
public class VehicleTest extends SupervisionTest {

    private static void tap(View radio) {
        radio.setPressed(true); // a finger's tap, which the unit radios wait for
        click(radio);
        radio.setPressed(false);
    }

    /** The unit of this row of each level, level by level, in the own-unit tree. */
    private void pickUnit(int... positions) {
        // The intent started by the details screen is launched, so any extras it sets reach the
        // picker.
        CleanORGActivity units = launch(CleanORGActivity.class, started(CleanORGActivity.class));
        for (int level = 0; level < positions.length; level++) {
            // The tree list gains one row per opened level, so after picks at levels 0 to level-1
            // it is expected to hold level+1 rows.
            RecyclerView levels = rows(units.findViewById(R.id.recy), level + 1);
            // Each level row holds its own nested list of units, and all of that level's units are
            // awaited before the pick.
            RecyclerView inLevel = (RecyclerView) row(levels, level).findViewById(R.id.recy);
            // Example: pickUnit(0, 0) taps row 0 of level 0, waits for a second level row, then
            // taps row 0 inside it.
            click(row(rows(inLevel, inLevel.getAdapter().getItemCount()), positions[level]));
        }
        // The confirm button returns the pick and is expected to close the picker.
        click(units.findViewById(R.id.btn));
        assertTrue(units.isFinishing());
    }

    @Test
    public void theListShowsTheAccountsVehiclesAndSearchesByPlate() {
        supervisorIs("13800000002");
        CleanCarActivity list = launch(CleanCarActivity.class, null);
        // This account has three vehicles, and the plate search A002 narrows them to one.
        RecyclerView rows = rows(list.findViewById(R.id.recy), 3);
        type(list.getWindow().getDecorView(), R.id.edit, "A002");
        rows = rows(list.findViewById(R.id.recy), 1);
        assertEquals("鲁J6A002", text(row(rows, 0), R.id.car_num));
        click(row(rows, 0));
        Intent details = started(CleanCarDetailsActivity.class);
        // Tapping a row opens details in edit mode: id 102 and type 0.
        assertEquals(102, details.getIntExtra("id", 0));
        assertEquals(0, details.getIntExtra("type", -1));
    }

    @Test
    public void aCompanySeesOnlyItsOwnVehiclesAndCannotPickTheOwnUnit() {
        // Phone 13800000001 sees a single vehicle here.
        supervisorIs("13800000001");
        CleanCarActivity list = launch(CleanCarActivity.class, null);
        assertEquals("鲁J6A001", text(row(rows(list.findViewById(R.id.recy), 1), 0), R.id.car_num));
        CleanCarDetailsActivity details = launch(CleanCarDetailsActivity.class,
                new Intent(app, CleanCarDetailsActivity.class).putExtra("type", 1));
        // Even in add mode (type 1), the own-unit radio is disabled for this account.
        assertFalse(details.findViewById(R.id.radio1).isEnabled());
    }

    @Test
    public void aVehicleOfTheOwnUnitIsAdded() throws Exception {
        supervisorIs("13800000002");
        CleanCarActivity list = launch(CleanCarActivity.class, null);
        rows(list.findViewById(R.id.recy), 3);
        click(list.findViewById(R.id.tv_title_right)); // 添加
        Intent add = started(CleanCarDetailsActivity.class);
        // The add button opens details with type 1.
        assertEquals(1, add.getIntExtra("type", 0));
        CleanCarDetailsActivity details = launch(CleanCarDetailsActivity.class, add);
        click(details.findViewById(R.id.btn));
        // A submit with nothing filled in is refused first for the missing unit.
        assertEquals("车辆单位不能为空", latestToast());

        tap(details.findViewById(R.id.radio1));
        click(details.findViewById(R.id.deptName));
        pickUnit(0, 0); // 泰安运管中心 > 泰安东路政中队
        assertEquals("泰安东路政中队", text(details.getWindow().getDecorView(), R.id.deptName));
        ((CarNumView) details.findViewById(R.id.carNumView)).setInputContent("鲁J6A001");
        click(details.findViewById(R.id.model));
        // Model item 2 and colour item 1 are stored as 吊车 and 黄色, as checked below.
        pickItem(2);
        click(details.findViewById(R.id.licenceColor));
        pickItem(1);
        type(details.getWindow().getDecorView(), R.id.location, "泰安西收费站");
        click(details.findViewById(R.id.vehiclePhoto));
        choose(details, picture());
        // The remove button showing means the chosen photo has been taken in.
        waitUntil(() -> details.findViewById(R.id.remove).getVisibility() == View.VISIBLE);
        click(details.findViewById(R.id.btn));
        // Plate 鲁J6A001 already exists, so this submit is refused; the form stays open and only
        // the plate is changed for the retry.
        waitUntil(() -> "车牌号已存在".equals(latestToast()));

        ((CarNumView) details.findViewById(R.id.carNumView)).setInputContent("鲁J6A009");
        click(details.findViewById(R.id.btn));
        waitUntil(details::isFinishing);
        JsonObject car = server.store.find("qzCars", "carNum", "鲁J6A009");
        // organId 610201 is the unit picked in the tree, and the photo field holds an upload path.
        assertEquals("610201", car.get("organId").getAsString());
        assertEquals("吊车", car.get("model").getAsString());
        assertEquals("黄色", car.get("licenceColor").getAsString());
        assertEquals("泰安西收费站", car.get("location").getAsString());
        assertTrue(car.get("vehiclePhoto").getAsString().contains("/wrecker_rescue_supervise/upload/"));
        // The open list grows from three to four rows, so it reloads after the add.
        rows(list.findViewById(R.id.recy), 4);
    }

    @Test
    public void aVehicleIsEditedSwitchedOffAndDeleted() {
        supervisorIs("13800000002");
        CleanCarDetailsActivity details = launch(CleanCarDetailsActivity.class,
                new Intent(app, CleanCarDetailsActivity.class).putExtra("type", 0).putExtra("id", 101));
        // The vehicle's data loads asynchronously, so the plate is awaited before the radio and
        // fields are checked.
        waitUntil(() -> "鲁J6A001".equals(((CarNumView) details.findViewById(R.id.carNumView)).getInputContent()));
        assertTrue(((RadioButton) details.findViewById(R.id.radio2)).isChecked());
        type(details.getWindow().getDecorView(), R.id.location, "泰安西收费站");
        click(details.findViewById(R.id.swit));
        // The switch saves on its own: usageState 0 is stored before the form is submitted.
        waitUntil(() -> "0".equals(server.store.find("qzCars", "id", "101").get("usageState").getAsString()));
        click(details.findViewById(R.id.btn));
        waitUntil(details::isFinishing);
        // The later submit saves the typed location.
        assertEquals("泰安西收费站", server.store.find("qzCars", "id", "101").get("location").getAsString());

        CleanCarDetailsActivity other = launch(CleanCarDetailsActivity.class,
                new Intent(app, CleanCarDetailsActivity.class).putExtra("type", 0).putExtra("id", 103));
        waitUntil(() -> "鲁J6A003".equals(((CarNumView) other.findViewById(R.id.carNumView)).getInputContent()));
        // Deleting vehicle 103 closes its screen and removes it from the store.
        click(other.findViewById(R.id.btn_delete));
        waitUntil(other::isFinishing);
        assertNull(server.store.find("qzCars", "id", "103"));
    }
}
