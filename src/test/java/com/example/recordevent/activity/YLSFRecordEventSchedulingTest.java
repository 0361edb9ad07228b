package com.example.recordevent.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.recordevent.R;
import com.utils.NewUserInfoManager;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14: the 一路三方 twin of the scheduling screen, on the ylsf base with the 一路三方 token. The list and the home
 * open it only while YLSFUtils.isYLSF is on, which nothing in the app turns on; so it is opened here with the
 * extras the list gives.
 */
public class YLSFRecordEventSchedulingTest extends RecordTestSupport {

    @Test
    public void timelineShowsAndTakesAQuickMessage() {
        loggedInAs("13800000001");
        // The screen works with the 一路三方 token, issued here for the same seeded user as the login.
        NewUserInfoManager.setYLSFToken(app, server.issueToken(server.store.find("users", "mobile", "13800000001")));
        // Opened with the extras the list would give: event id, type, state and source.
        YLSFRecordEventSchedulingActivity a = launch(YLSFRecordEventSchedulingActivity.class,
                new Intent(app, YLSFRecordEventSchedulingActivity.class).putExtra("eventId", "E1001")
                        .putExtra("eventType", "17").putExtra("eventState", "1").putExtra("source", 1));
        // The seeded messages of E1001, in their order.
        assertEquals(Arrays.asList("L:接报青银高速上行K12+300两车追尾，无人员伤亡。", "R:请路政、清障人员前往现场处置。",
                "L:交警已到达现场，正在疏导交通。"), RecordEventSchedulingTest.timeline(a, 3));

        click(a.findViewById(R.id.btn_quick));
        waitUntil(() -> shadowOf((Application) app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf((Application) app).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        assertEquals("R:已到达现场", RecordEventSchedulingTest.timeline(a, 4).get(3));
    }
}
