/*
 * Checks adding videos to an ended case. The case's detail page shows an add-video entry, which
 * opens the add screen with the case id. There a clip longer than three minutes is refused, and an
 * accepted one is stored on the case on submit. clip writes a small file, chooseClip taps the last
 * tile and picks the file through the album dialog, and the shadow metadata retriever supplies
 * each clip's duration by path.
 */
package com.syredor.android.supervision;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.supervision.activity.CleanEventAddVideoActivity;
import com.syredor.android.supervision.activity.CleanSupervisionDetailActivity;
import com.syredor.android.supervision.fragment.CleanSupervisionDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: adding videos to an ended case from its detail. */
public class AddVideoTest extends SupervisionTest {

    private File clip() throws IOException {
        // nanoTime gives each clip its own path, so duration metadata registered for one path
        // never applies to a later clip.
        File file = new File(app.getCacheDir(), "clip" + System.nanoTime() + ".mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        return file;
    }

    /** Chooses this clip from the album through the add tile's dialog. */
    private void chooseClip(CleanEventAddVideoActivity add, File clip) {
        RecyclerView videos = add.findViewById(R.id.recycle_video);
        int count = videos.getAdapter().getItemCount();
        // The add tile is always the last row: with no clips, count is 1 and position 0 is tapped.
        click(row(rows(videos, count), count - 1)); // the add tile
        Dialog chooser = ShadowDialog.getLatestDialog();
        click(chooser.findViewById(R.id.tv_choose_album));
        choose(add, clip);
    }

    @Test
    public void videosAddedToAnEndedCaseAreStoredAndShown() throws Exception {
        supervisorIs("13800000002");
        CleanSupervisionDetailActivity detail = launch(CleanSupervisionDetailActivity.class,
                new Intent(app, CleanSupervisionDetailActivity.class).putExtra("id", 4003L).putExtra("status", 3));
        // The name field is set once the case has loaded, so this wait ensures the fragment and
        // its views exist before they are looked up.
        waitUntil(() -> "刘洋".equals(detail.name));
        View page = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CleanSupervisionDetailFragment).map(Fragment::getView).findFirst().get();
        View addVideo = page.findViewById(R.id.add_video);
        assertEquals(View.VISIBLE, addVideo.getVisibility());
        click(addVideo);
        Intent open = started(CleanEventAddVideoActivity.class);
        assertEquals("4003", open.getStringExtra("mainId"));
        CleanEventAddVideoActivity add = launch(CleanEventAddVideoActivity.class, open);

        File tooLong = clip();
        // 181000 ms is 3 min 1 s, just over the three-minute limit the refusal toast states.
        ShadowMediaMetadataRetriever.addMetadata(tooLong.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "181000");
        chooseClip(add, tooLong);
        assertEquals("视频时长超长,时长需小于3分钟", latestToast());

        albumMayOpen(); // the album opens once per 800 ms
        chooseClip(add, clip());
        // Waits for two tiles, the accepted clip and the add tile after it.
        rows(add.findViewById(R.id.recycle_video), 2);
        click(add.findViewById(R.id.submit));
        waitUntil(add::isFinishing);
        // Only the accepted clip is stored, because the refused one never entered the list.
        assertEquals(1, storedCase(4003).getAsJsonArray("videos").size());
        assertTrue(storedCase(4003).getAsJsonArray("videos").get(0).getAsJsonObject().get("imageUrl").getAsString().endsWith(".mp4"));
        rows(page.findViewById(R.id.recycle_video), 1); // the detail reloads with it
    }
}
