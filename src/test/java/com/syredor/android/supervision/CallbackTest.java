/*
 * Drives the callback screens of case 4003 through Robolectric and checks the records the test
 * server's store holds afterwards. The first test starts from the case detail, opens its records
 * list and then the add form. There it checks the empty-form refusal, the date dialog, two choices
 * and a picked audio file. The second test opens the records list directly with only an id and
 * saves a minimal callback. Both end by counting the case's records in the "qzCallbacks"
 * collection.
 */
package com.syredor.android.supervision;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.activity.CleanEventAddCallbackSaveActivity;
import com.syredor.android.supervision.activity.CleanEventCallbackSaveActivity;
import com.syredor.android.supervision.activity.CleanSupervisionDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the callback records of an ended case, and adding one (with a recording). */
public class CallbackTest extends SupervisionTest {

    @Test
    public void aCallbackOfAnEndedCaseIsSavedAndListed() throws Exception {
        supervisorIs("13800000002");
        CleanSupervisionDetailActivity detail = launch(CleanSupervisionDetailActivity.class,
                new Intent(app, CleanSupervisionDetailActivity.class).putExtra("id", 4003L).putExtra("status", 3));
        // Waits until the asynchronous case load has set the activity's name field, so the
        // title-button tap below acts on a loaded screen.
        waitUntil(() -> "刘洋".equals(detail.name));
        click(detail.findViewById(R.id.tv_title_right)); // 回访记录
        Intent records = started(CleanEventCallbackSaveActivity.class);
        // The detail was launched with a long id, but the records screen receives it as the String
        // "4003".
        assertEquals("4003", records.getStringExtra("id"));
        CleanEventCallbackSaveActivity list = launch(CleanEventCallbackSaveActivity.class, records);
        // The case already has one callback record before anything is added, so the list shows one
        // row; the second row is expected at the end.
        RecyclerView rows = rows(list.findViewById(R.id.recy), 1);
        assertTrue(allText(row(rows, 0)).contains("|满意|"));

        click(list.findViewById(R.id.tv_title_right)); // 添加
        CleanEventAddCallbackSaveActivity add = launch(CleanEventAddCallbackSaveActivity.class,
                started(CleanEventAddCallbackSaveActivity.class));
        // An empty submit must only toast and leave the form open.
        click(add.findViewById(R.id.submit));
        waitUntil(() -> "请填写回访时间和回访信息".equals(latestToast()));

        click(add.findViewById(R.id.callbackTime));
        // Accepting the date dialog as it opens keeps its preset day, which is enough to fill the
        // callback time.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(add.findViewById(R.id.redio2));
        click(add.findViewById(R.id.isMoreCallbackInfo1));
        // Granting both storage permissions first lets the addFile tap go straight to the document
        // picker.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add.findViewById(R.id.addFile));
        // The picker is started for a result, so its reply is later fed back with receiveResult
        // and the same intent.
        ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        File recording = new File(app.getCacheDir(), "callback.mp3");
        // The bytes are arbitrary; only the shown file name and the saved audio list length are
        // checked.
        Files.write(recording.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recording)));
        // The row shows the last segment of the picked file Uri, here callback.mp3.
        assertEquals("callback.mp3", text(row(rows(add.findViewById(R.id.recy), 1), 0), R.id.name));
        click(add.findViewById(R.id.submit));
        waitUntil(add::isFinishing);

        // Filters by the case id stored as qzEventId, so only this case's records are counted.
        List<JsonObject> saved = server.store.list("qzCallbacks", c -> "4003".equals(c.get("qzEventId").getAsString()));
        assertEquals(2, saved.size());
        // Index 1 is read as the newly added record, which the index assumes is listed after the
        // one that already existed.
        JsonObject added = saved.get(1);
        assertEquals("刘洋", added.get("clientName").getAsString());
        // The value 2 comes from tapping redio2, and isMoreCallback 1 comes from
        // isMoreCallbackInfo1.
        assertEquals(2, added.get("callbackInfo").getAsInt());
        assertEquals(1, added.get("isMoreCallback").getAsInt());
        assertEquals(1, added.getAsJsonArray("qzCallbackAudioList").size());
        // Saving a callback also marks the case itself with isCallback "1".
        assertEquals("1", storedCase(4003).get("isCallback").getAsString());
        // The records screen behind the add form must now list two rows, so it reloads after the
        // add screen closes.
        rows(list.findViewById(R.id.recy), 2);
    }

    @Test
    public void aCallbackAddedFromRecordsOpenedDirectlyIsSavedToItsCase() {
        supervisorIs("13800000002");
        CleanEventCallbackSaveActivity list = launch(CleanEventCallbackSaveActivity.class,
                new Intent(app, CleanEventCallbackSaveActivity.class).putExtra("id", "4003")); // no caller's details posted
        click(list.findViewById(R.id.tv_title_right)); // 添加
        CleanEventAddCallbackSaveActivity add = launch(CleanEventAddCallbackSaveActivity.class,
                started(CleanEventAddCallbackSaveActivity.class));
        click(add.findViewById(R.id.callbackTime));
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Only the time and the callback choice are filled, with no recording and no more-callback
        // choice; that is enough for a save.
        click(add.findViewById(R.id.redio2));
        click(add.findViewById(R.id.submit));
        waitUntil(add::isFinishing);
        // One existing record plus the new one gives 2.
        assertEquals(2, server.store.list("qzCallbacks", c -> "4003".equals(c.get("qzEventId").getAsString())).size());
    }
}
