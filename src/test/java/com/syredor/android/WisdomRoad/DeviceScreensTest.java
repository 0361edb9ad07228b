/*
 * Drives the device monitoring list and the device detail screen against the test server as a
 * logged-in user, and checks the rows, marker colours, intent extras and map markers they show.
 * Each of the first two tests launches the list, clicks a row, takes the intent that click
 * started, then launches the detail with that same intent, so the detail is checked on exactly
 * what the list handed it. The last two tests cover a user with no operation company, who is told
 * by toast that there is no data, and a login whose server tokens are gone, which goes back to the
 * login screen.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Marker;
import com.syredor.android.WisdomRoad.activity.DeviceCheckListActivity;
import com.syredor.android.WisdomRoad.activity.DeviceDetailActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Jobs: the device monitoring tabs (gantries, information boards) and a device's detail on the map. */
public class DeviceScreensTest extends ScreenTestBase {

    /**
     * Reads a row's marker colour. It assumes the background is a ColorDrawable and throws
     * ClassCastException otherwise, so a row given any other drawable fails here rather than at
     * the assertion.
     */
    private static int colour(View row) {
        return ((ColorDrawable) row.findViewById(R.id.view).getBackground()).getColor();
    }

    @Test
    public void gantryTabListsTheCompanysGantriesAndOpensOneOnTheMap() {
        loggedInAs("13800000001");
        DeviceCheckListActivity screen = launch(DeviceCheckListActivity.class, null);
        RecyclerView list = rows(screen.findViewById(R.id.recycler_gantry), 2);
        assertEquals("设备编号：G0101", text(row(list, 0), R.id.tv_status));
        assertEquals("位置：青银高速 K318+900", text(row(list, 1), R.id.tv_des));
        assertEquals(0xFFE57878, colour(row(list, 1))); // gateway offline

        // The row opened is the first gantry, not the offline second one. Its extras carry the
        // K402 location, and type "0" marks the gantry tab, against "1" for the information board
        // tab below.
        click(row(list, 0));
        Intent detail = nextStarted();
        assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("京沪高速 K402+300", detail.getStringExtra("location"));
        assertEquals("上行", detail.getStringExtra("direction"));
        assertEquals("0", detail.getStringExtra("type"));

        // The detail is launched with the very intent the list started, so its texts and its
        // single marker follow from that intent. The coordinates are compared within 1e-9, so they
        // must equal the stored ones exactly.
        DeviceDetailActivity shown = launch(DeviceDetailActivity.class, detail);
        assertEquals("在线", text(shown.getWindow().getDecorView(), R.id.tv_device_desc));
        assertEquals("京沪高速 K402+300", text(shown.getWindow().getDecorView(), R.id.tv_location));
        List<Marker> markers = markers(shown.findViewById(R.id.map));
        assertEquals(1, markers.size());
        assertEquals(36.7325, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(117.0312, markers.get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void infoBoardTabMarksOnlineBoardsAndOpensAnOfflineOne() {
        loggedInAs("13800000001");
        DeviceCheckListActivity screen = launch(DeviceCheckListActivity.class, null);
        RecyclerView list = rows(screen.findViewById(R.id.recycler_info), 2);
        assertEquals("设备编号：QB0101 京沪高速K401情报板", text(row(list, 0), R.id.tv_status));
        // The online first board and the offline second board are told apart here only by their
        // marker colour.
        assertEquals(0xFF4481E4, colour(row(list, 0)));
        assertEquals(0xFFE57878, colour(row(list, 1)));

        click(row(list, 1));
        Intent detail = nextStarted();
        assertEquals("1", detail.getStringExtra("type"));
        assertEquals("下行", detail.getStringExtra("direction"));
        // The status travels as an int extra, unlike the string extras. getIntExtra falls back to
        // 0, so a missing status fails against 2.
        assertEquals(2, detail.getIntExtra("status", 0));
        DeviceDetailActivity shown = launch(DeviceDetailActivity.class, detail);
        assertEquals("离线", text(shown.getWindow().getDecorView(), R.id.tv_device_desc));
        assertEquals(36.6655, markers(shown.findViewById(R.id.map)).get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void userWithoutAnOperationCompanyIsToldThereAreNoDevices() {
        loggedInAs("13800000002");
        DeviceCheckListActivity screen = launch(DeviceCheckListActivity.class, null);
        // The no-data message comes as a toast, so the test polls for it. The gantry list must
        // still have an adapter, holding zero items; a null adapter would throw on the next line.
        waitUntil(() -> "当前账户暂无情报板数据".equals(latestToast()));
        RecyclerView list = screen.findViewById(R.id.recycler_gantry);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void anExpiredLoginGoesBackToTheLogin() {
        loggedInAs("13800000001");
        // Emptying the server's token map makes the stored login unknown to the server, so opening
        // the list is expected to start the login screen instead of showing rows.
        server.tokens.clear();
        launch(DeviceCheckListActivity.class, null);
        assertEquals("com.syredor.android.WisdomRoad.activity.gateway.LoginNewActivity",
                nextStarted().getComponent().getClassName());
    }
}
