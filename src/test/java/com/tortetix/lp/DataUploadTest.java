/*
 * Covers the upload step of a case's acceptance screen. caseAtUploads logs in, sets org 8101 and
 * opens case 10001. stored reads a media group of that case back from the test server's store. The
 * picture test uploads, shows and deletes one picture. The video test opens the preview on a small
 * file and checks that using it uploads the video.
 */
package com.tortetix.lp;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.lpcase.activity.VideoPlayerActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/** Job: the data upload step of a case (pictures from the album, a recorded video, deleting a picture). */
public class DataUploadTest extends LpTest {

    private CaseAcceptanceActivity caseAtUploads() {
        lpLoggedInAs("13800000001");
        inOrg("8101");
        // Case 10001 is the one stored reads back.
        return launch(CaseAcceptanceActivity.class, caseAcceptance(10001L, 1, false));
    }

    private JsonArray stored(int group) {
        // Group 1 holds pictures and group 2 holds videos, as the two tests read them.
        return server.store.find("lpEvents", "id", "10001").getAsJsonArray("lpImgList" + group);
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedShownAndDeleted() throws Exception {
        CaseAcceptanceActivity acceptance = caseAtUploads();
        // An empty picture list shows only the add tile.
        RecyclerView pictures = rows(currentPage(acceptance).findViewById(R.id.recyclerView_img), 1);
        click(row(pictures, 0)); // the + at the end of the list
        choose(acceptance, picture());

        // The upload is confirmed by its toast before the store is read.
        waitUntil(() -> "上传成功".equals(latestToast()));
        assertEquals(1, stored(1).size());
        // The new picture comes before the add tile, so row 0 is the picture whose remove button
        // deletes it from the store too.
        rows(pictures, 2);
        click(row(pictures, 0).findViewById(R.id.iv_remove));
        rows(pictures, 1);
        assertEquals(0, stored(1).size());
    }

    @Test
    public void aRecordedVideoIsUploadedWhenTheUserTakesIt() throws Exception {
        CaseAcceptanceActivity acceptance = caseAtUploads();
        RecyclerView videos = rows(currentPage(acceptance).findViewById(R.id.recyclerView_video), 1);
        File video = new File(app.getCacheDir(), "site.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // A small file is written so the preview opens on a path that exists.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        VideoPlayerActivity preview = launch(VideoPlayerActivity.class, new Intent(app, VideoPlayerActivity.class)
                .putExtra(MediaRecorderActivity.VIDEO_URI, video.getPath()));
        View use = preview.findViewById(R.id.tv_title_right);
        // The use button is visible when the preview is opened with a recorded file's path.
        assertEquals(View.VISIBLE, use.getVisibility());
        click(use);

        // Using the video uploads it into group 2, and the video list grows to the video plus the
        // add tile.
        waitUntil(() -> stored(2).size() == 1);
        rows(videos, 2);
    }
}
