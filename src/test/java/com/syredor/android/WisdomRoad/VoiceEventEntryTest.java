/*
 * Checks the emergency entry screen once it has located the stake and loaded the roads through it.
 * A valid entry is posted to the server's dispatchEvents table and closes the screen, and a
 * malformed stake is refused with a toast. A failed speech recognition leaves the typed detail
 * unchanged. Every test starts from entry(), which waits until the form is ready, and the storage
 * checks compare the table size taken just before submitting.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.InputEmergenciesActivity;
import com.syredor.android.baiduspeech.dialog.BaiduASRDigitalDialog;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: the voice event entry: the stake and roads where the phone is, the entry stored as an emergency, its checks. */
public class VoiceEventEntryTest extends DispatchTestBase {

    /** The entry screen once it has found the stake and the roads through it. */
    private InputEmergenciesActivity entry() {
        dispatcher();
        InputEmergenciesActivity screen = launch(InputEmergenciesActivity.class, null);
        Spinner direction = screen.findViewById(R.id.sp_direction);
        // The direction spinner gets its two items only after the location and road lookups
        // finish, so this wait marks the form as ready for input.
        waitUntil(() -> direction.getAdapter() != null && direction.getAdapter().getCount() == 2);
        return screen;
    }

    @Test
    public void entryWhereThePhoneIsIsStoredAsAnUnconfirmedEmergency() {
        InputEmergenciesActivity screen = entry();
        // The stake is split over two fields; joined it reads like K405+300, and the screen's
        // default must have three digits on each side.
        String pile = "K" + text(screen, R.id.ed_pile_before) + "+" + text(screen, R.id.ed_pile_after);
        assertTrue(pile, pile.matches("K\\d{3}\\+\\d{3}"));
        ((EditText) screen.findViewById(R.id.ed_detail)).setText("两车追尾，占用行车道");
        ((Spinner) screen.findViewById(R.id.sp_event)).setSelection(1); // 事故
        String road = ((Spinner) screen.findViewById(R.id.sp_line)).getSelectedItem().toString();
        String way = ((Spinner) screen.findViewById(R.id.sp_direction)).getSelectedItem().toString();
        // Rows are looked up by index, so the size taken here is the index at which this submit's
        // row will appear.
        int before = server.store.table("dispatchEvents").size();

        click(screen.findViewById(R.id.btn_submit));
        waitUntil(screen::isFinishing);
        assertEquals("录入成功", latestToast());
        // Index before is the first row added after the size was taken, which is the one this
        // submit created.
        JsonObject made = server.store.table("dispatchEvents").get(before);
        assertEquals("3179", made.get("EVENT_TYPE").getAsString());
        assertEquals("0", made.get("WARNING_STATUS").getAsString());
        assertEquals(pile, made.get("START_PILE_NO").getAsString());
        assertEquals(road, made.get("ROAD_SECTION").getAsString());
        assertEquals(way, made.get("DIRECTION").getAsString());
        assertEquals("路管巡查", made.get("infoResource").getAsString());
        // Only the end of the stored address is checked, because the typed detail is appended to
        // whatever precedes it.
        assertTrue(made.get("DETAIL_ADDRESS").getAsString().endsWith("两车追尾，占用行车道"));
    }

    @Test
    public void aStakeOfAnotherFormIsRefusedAndNothingIsStored() {
        InputEmergenciesActivity screen = entry();
        ((EditText) screen.findViewById(R.id.ed_detail)).setText("路面抛洒物");
        ((EditText) screen.findViewById(R.id.ed_pile_after)).setText("12");
        int before = server.store.table("dispatchEvents").size();
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("桩号格式不正确,请重新输入", latestToast());
        // Lets queued work run, so that a post sent despite the refusal would have reached the
        // store before the count is compared.
        settle();
        assertEquals(before, server.store.table("dispatchEvents").size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void speechNotRecognisedIsToldAndAddsNothing() {
        InputEmergenciesActivity screen = entry();
        ((EditText) screen.findViewById(R.id.ed_detail)).setText("路面");
        click(screen.findViewById(R.id.btn_voice_input));
        Intent dialog = nextStarted();
        assertEquals(BaiduASRDigitalDialog.class.getName(), dialog.getComponent().getClassName());
        // The started intent is only recorded by Robolectric, so the dialog activity is launched
        // by hand to run the recognition.
        launch(BaiduASRDigitalDialog.class, dialog);
        waitUntil(() -> latestToast() != null && latestToast().startsWith("语音识别错误"));
        assertEquals("路面", text(screen, R.id.ed_detail));
        assertFalse(screen.isFinishing());
    }
}
