/*
 * Checks the camera tree screen: it lists the centre and its roads, and expanding a road shows its
 * cameras. Tapping a camera has one of three results: the player starts with the camera's stream
 * address, a broken camera gets a toast, or a dialog appears when the stored video login names
 * another phone. Each test seeds that login with videoLoginFrom before launching, then expands the
 * first road through openRoad. Rows are read back by position with label.
 */
package com.syredor.android.WisdomRoad;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.OrgTreeActivity;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.module.video.SuperPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job: the HD video camera tree of the user's centre; a working camera plays its live stream. */
public class VideoTreeTest extends ScreenTestBase {

    /** What the login's video login stored: the account is bound to this phone (or another). */
    private void videoLoginFrom(String phoneId) {
        // The phoneId stored here is what the screen compares against this device, so it decides
        // between playing the stream and showing the other-device dialog.
        JsonObject login = new JsonObject();
        login.addProperty("userName", "zhangwei");
        login.addProperty("phoneId", phoneId);
        server.store.insert("videoLogins", "userName", login);
    }

    private RecyclerView openRoad(OrgTreeActivity screen) {
        // Before any road is expanded the tree has three rows: the centre at 0, the first road at
        // 1 and the second road at 2.
        RecyclerView tree = rows(screen.findViewById(R.id.list_view), 3);
        assertEquals("济南运管中心", label(tree, 0));
        assertEquals("京沪高速", label(tree, 1));
        click(row(tree, 1).findViewById(R.id.allGH));
        // Expanding inserts the road's two cameras at positions 2 and 3. That pushes the second
        // road from 2 to 4, so the tree then has five rows.
        return rows(tree, 5);
    }

    private static String label(RecyclerView tree, int position) {
        return ((TextView) row(tree, position).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void workingCameraPlaysItsLiveStream() {
        loggedInAs("13800000001");
        videoLoginFrom(Utils.getPhoneCode(app));
        RecyclerView tree = openRoad(launch(OrgTreeActivity.class, null));
        assertEquals("K402+300 枪机", label(tree, 2));
        assertEquals("青银高速", label(tree, 4));

        click(row(tree, 2).findViewById(R.id.allItem));
        Intent player = nextStarted();
        assertEquals(SuperPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://203.0.113.11:18088/live/CAM-G2-402.m3u8", player.getStringExtra("url"));
    }

    @Test
    public void brokenCameraIsRefusedWithoutAsking() {
        loggedInAs("13800000001");
        videoLoginFrom(Utils.getPhoneCode(app));
        OrgTreeActivity screen = launch(OrgTreeActivity.class, null);
        RecyclerView tree = openRoad(screen);
        click(row(tree, 3).findViewById(R.id.allItem));
        assertEquals("设备异常，无法播放", latestToast());
        // Runs pending main-looper work first, so a start posted for later would be recorded
        // before the test asserts that none happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void accountWatchedOnAnotherPhoneIsTold() {
        loggedInAs("13800000001");
        videoLoginFrom("another-phone");
        RecyclerView tree = openRoad(launch(OrgTreeActivity.class, null));
        click(row(tree, 2).findViewById(R.id.allItem));
        // The dialog appears only after the login check completes, so the test polls until an
        // AppCompat dialog is both the latest and showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在另一台设备登录，如需继续查看请退出账号重新登录",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
