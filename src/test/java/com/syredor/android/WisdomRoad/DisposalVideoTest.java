/*
 * Checks that a small video recorded for event 7002 ends up on its dispatch record. The dispatch
 * screen starts the recorder and names the preview screen it should open when recording ends. The
 * test then plays the recorder's part: it writes a video file and launches the preview with the
 * file's path and a picture. Sending from the preview posts a third step. The stored event is then
 * read back from the test server to check the step's type, name and upload URLs, and the dispatch
 * screen's own list must grow to three rows.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.syredor.android.WisdomRoad.activity.DisposalSchedulingActivity;
import com.syredor.android.WisdomRoad.activity.SendSmallVideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: a small video recorded for an event's dispatch record: its preview sends it, with its picture, onto the record. */
public class DisposalVideoTest extends DispatchTestBase {

    @Test
    public void recordedVideoSentFromItsPreviewGoesOnTheRecord() throws IOException {
        dispatcher();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000); // 195 MB free
        DisposalSchedulingActivity screen = launch(DisposalSchedulingActivity.class,
                new Intent(app, DisposalSchedulingActivity.class).putExtra("eventId", "7002"));
        RecyclerView record = rows(screen.findViewById(R.id.recyclerView), 2);

        click(screen.findViewById(R.id.play_video));
        Intent recorder = nextStarted();
        assertEquals(MediaRecorderActivity.class.getName(), recorder.getComponent().getClassName());
        // The recorder is given the preview's class name as a string extra; that name is how
        // control reaches SendSmallVideoActivity once recording ends.
        assertEquals(SendSmallVideoActivity.class.getName(), recorder.getStringExtra(MediaRecorderActivity.OVER_ACTIVITY_NAME));

        // what the recorder hands to the screen named: the video and its first picture
        File video = new File(app.getCacheDir(), "VID_" + System.nanoTime() + ".mp4");
        // 2048 zero bytes give a file that exists and is not empty. The assertions below check
        // only its name and the upload URLs, never its content.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        SendSmallVideoActivity preview = launch(SendSmallVideoActivity.class, new Intent(app, SendSmallVideoActivity.class)
                .putExtra(MediaRecorderActivity.VIDEO_URI, video.getPath())
                .putExtra(MediaRecorderActivity.VIDEO_SCREENSHOT, picture().getPath()));
        click(preview.findViewById(R.id.right_text));
        // The preview is already finishing when the tap returns, while the step reaches the server
        // only later, hence the wait below.
        assertTrue(preview.isFinishing());

        waitUntil(() -> steps(7002) == 3);
        // Index 2 is the third step, the one added after the two the record already held.
        JsonObject step = event(7002).getAsJsonArray("attach").get(2).getAsJsonObject();
        assertEquals(12, step.get("type").getAsInt());
        // The step's name is the bare file name, without the cache directory's path.
        assertEquals(video.getName(), step.get("name").getAsString());
        assertTrue(step.get("url").getAsString(), step.get("url").getAsString().contains("/qljtApp/files/"));
        assertTrue(step.get("thumbnailUrl").getAsString(), step.get("thumbnailUrl").getAsString().contains("/qljtApp/files/"));
        // The dispatch screen's list updates apart from the server's record, so it gets its own
        // wait.
        waitUntil(() -> record.getAdapter().getItemCount() == 3);
    }
}
