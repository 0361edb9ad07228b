/*
 * Drives the scheduling screen of one event. The tests open it from intent extras as the list
 * does, read its timeline, send a quick message, upload a camera photo and a recorded video, and
 * refuse voice shorter than a second. They also check that state "2" hides the disposal panel,
 * that live server changes to event 7002 reach the open screen, and that the screen closes when no
 * event id is given. scheduling() logs in and passes E1001's extras; timeline() waits for an exact
 * entry count and renders each row as a side prefix plus its text or media kind. Assertions cover
 * both the views and the server store's timeAxis records.
 */
package com.example.recordevent.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.example.recordevent.R;
import com.google.android.material.button.MaterialButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 事件调度 (timeline, related events, quick messages, photo and video uploads), J15 the photo, J16 the video. */
public class RecordEventSchedulingTest extends RecordTestSupport {

    /** Opens the scheduling of E1001 as a row of the list's 处理中 tab does. */
    private RecordEventSchedulingActivity scheduling(String eventType, String state) {
        // Id, title and start date are fixed; only the type and state vary between tests, and
        // source is always 1.
        loggedInAs("13800000001");
        return launch(RecordEventSchedulingActivity.class, new Intent(app, RecordEventSchedulingActivity.class)
                .putExtra("eventId", "E1001").putExtra("eventTitle", "青银高速济南东收费站附近两车追尾")
                .putExtra("startDate", "2026-12-10 08:15:00").putExtra("eventType", eventType)
                .putExtra("eventState", state).putExtra("source", 1));
    }

    /** The timeline once it holds this many entries: "L:" or "R:" (the user's own) and the text or the media kind. */
    static List<String> timeline(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.rv);
        // Waits for the exact count, so entries added later, such as an upload, are only read once
        // they have arrived.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        layout(a);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // The right-hand column being visible marks the row as the user's own; its text is
            // then read from tv_right_text instead of tv_text.
            boolean right = row.findViewById(R.id.liner_right).getVisibility() == View.VISIBLE;
            String text = right ? ((TextView) row.findViewById(R.id.tv_right_text)).getText().toString()
                    : ((TextView) row.findViewById(R.id.tv_text)).getText().toString();
            // A visible media view replaces the text. The photo is checked first, so a row showing
            // both would read "photo".
            if (row.findViewById(right ? R.id.iv_right_photo : R.id.iv_photo).getVisibility() == View.VISIBLE) {
                text = "photo";
            } else if (row.findViewById(right ? R.id.re_right_video : R.id.re_video).getVisibility() == View.VISIBLE) {
                text = "video";
            }
            out.add((right ? "R:" : "L:") + text);
        }
        return out;
    }

    /**
     * Writes the bytes into the app's cache directory under this name, replacing any file already
     * there, and returns that file for the picker or the player.
     */
    private File fileOf(String name, byte[] bytes) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    @Test
    public void timelineAndRelatedEventsOfTheEventShow() {
        // State "1" is the state in which the disposal panel stays visible.
        RecordEventSchedulingActivity a = scheduling("1", "1");
        assertEquals("青银高速济南东收费站附近两车追尾", ((TextView) a.findViewById(R.id.disposal_address)).getText().toString());
        // Three seeded entries, and only the middle one is on the logged-in user's side.
        assertEquals(Arrays.asList("L:接报青银高速上行K12+300两车追尾，无人员伤亡。", "R:请路政、清障人员前往现场处置。",
                "L:交警已到达现场，正在疏导交通。"), timeline(a, 3));

        RecyclerView related = a.findViewById(R.id.recy);
        // The related list holds the event itself first and one linked event second, labelled
        // 关联事件.
        waitUntil(() -> related.getAdapter().getItemCount() == 2);
        layout(a);
        assertEquals("青银高速济南东收费站附近两车追尾", ((TextView) related.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_title)).getText().toString());
        assertEquals("关联事件", ((TextView) related.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_type)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_disposal_home).getVisibility());
        // For type "1" in state "1", the helmet button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.btnHelmet).getVisibility());
    }

    @Test
    public void quickMessageIsAddedToTheTimeline() {
        RecordEventSchedulingActivity a = scheduling("1", "1");
        timeline(a, 3);
        MaterialButton quick = a.findViewById(R.id.btn_quick);
        // Reads the tint colour for the button's current drawable state, or 0 if there is none,
        // and requires a text-to-background contrast of at least 3.
        int background = quick.getBackgroundTintList().getColorForState(quick.getDrawableState(), 0);
        assertTrue(ColorUtils.calculateContrast(quick.getCurrentTextColor(), background) >= 3);
        click(quick);
        waitUntil(() -> shadowOf((Application) app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf((Application) app).getLatestPopupWindow();
        ListView messages = (ListView) popup.getContentView();
        assertEquals("已到达现场", messages.getAdapter().getItem(0));
        // Picks the third message (index 2), which must then appear as the user's own fourth
        // entry.
        messages.performItemClick(null, 2, 2);

        assertEquals("R:现场已清理完毕，恢复通行", timeline(a, 4).get(3));
        // reduce((x, y) -> y) keeps the last stored timeAxis entry of E1001, so this checks that
        // the newest stored message is the one picked.
        assertEquals("现场已清理完毕，恢复通行", server.store.list("timeAxis", o -> "E1001".equals(o.get("eventId").getAsString()))
                .stream().reduce((x, y) -> y).get().get("messageContent").getAsString());
    }

    @Test
    public void photoTakenIsUploadedAndOpensInTheViewerThatSavesIt() throws Exception {
        RecordEventSchedulingActivity a = scheduling("1", "1");
        timeline(a, 3);
        click(a.findViewById(R.id.play_photo));
        Intent camera = nextStarted();
        // A small byte array written as scene.jpg; the viewer's saved copy is later compared with
        // it byte for byte.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        LocalMedia photo = new LocalMedia();
        photo.setPath(fileOf("scene.jpg", jpeg).getAbsolutePath());
        // Delivers the picker's result to the camera intent just started, as the selector would
        // return it, with a single LocalMedia pointing at the file.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        assertEquals("R:photo", timeline(a, 4).get(3));

        RecyclerView rv = a.findViewById(R.id.rv);
        // The uploaded photo is the user's own, so it sits in the right-hand photo view of the
        // fourth row.
        click(rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_right_photo));
        Intent view = nextStarted();
        assertEquals(RecordEventSchedulingPhotoActivity.class.getName(), view.getComponent().getClassName());
        // The viewer receives only the file's name, scene.jpg, not its full cache path.
        assertEquals("scene.jpg", view.getStringExtra("fileName"));

        // The viewer is built from exactly the intent the timeline started, so it sees the same
        // extras.
        RecordEventSchedulingPhotoActivity viewer = Robolectric.buildActivity(RecordEventSchedulingPhotoActivity.class, view).setup().get();
        assertEquals("scene.jpg", ((TextView) viewer.findViewById(R.id.tvTitle)).getText().toString());
        click(viewer.findViewById(R.id.download_img));
        File saved = new File(Environment.getExternalStorageDirectory(), "wawi/scene.jpg");
        // Waits for the success toast before reading the file, so the bytes are compared only
        // after the save has been reported.
        waitUntil(() -> "下载成功,您可以去图库中查看".equals(latestToast()));
        assertArrayEquals(jpeg, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void recordedVideoPublishedFromThePlayerIsUploaded() throws Exception {
        // The stats are registered before the screen opens and before play_video is tapped; with
        // them in place, the tap is expected to start the recorder.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000); // room on the card
        RecordEventSchedulingActivity a = scheduling("1", "1");
        timeline(a, 3);
        click(a.findViewById(R.id.play_video));
        Intent recorder = nextStarted();
        assertEquals(MediaRecorderActivity.class.getName(), recorder.getComponent().getClassName());
        // The recorder is told, through OVER_ACTIVITY_NAME, to open the video player once
        // recording is done.
        assertEquals(RecordEventVideoPlayerActivity.class.getName(), recorder.getStringExtra(MediaRecorderActivity.OVER_ACTIVITY_NAME));

        // what the recorder opens once it has recorded: the player of the new video, to publish or drop it
        File video = fileOf("clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The test launches the player itself with the clip's path under VIDEO_URI, while the
        // scheduling screen stays open beneath it.
        RecordEventVideoPlayerActivity player = launch(RecordEventVideoPlayerActivity.class,
                new Intent(app, RecordEventVideoPlayerActivity.class).putExtra(MediaRecorderActivity.VIDEO_URI, video.getAbsolutePath()));
        TextView publish = player.findViewById(R.id.tv_send);
        assertEquals("发布", publish.getText().toString());
        click(publish);
        // Publishing finishes the player, and the upload then shows on the scheduling screen as
        // its fourth, right-hand entry.
        assertTrue(player.isFinishing());
        assertEquals("R:video", timeline(a, 4).get(3));
    }

    @Test
    public void voiceShorterThanASecondIsRefused() {
        RecordEventSchedulingActivity a = scheduling("1", "1");
        timeline(a, 3);
        View talk = a.findViewById(R.id.play_voice);
        // Press at time 0 shows the recording overlay; release at 10 ms falls far short of one
        // second.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_tapes).getVisibility());
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        waitUntil(() -> "录音失败，时长太短，少于1秒".equals(latestToast()));
        assertEquals(View.GONE, a.findViewById(R.id.fl_tapes).getVisibility());
        // The store still holds only the three seeded entries, so nothing was uploaded.
        assertEquals(3, server.store.list("timeAxis", o -> "E1001".equals(o.get("eventId").getAsString())).size());
    }

    @Test
    public void finishedEventHasNoDisposalPanel() {
        // State "2" hides both the disposal panel and the voice row.
        RecordEventSchedulingActivity a = scheduling("1", "2");
        assertEquals(View.GONE, a.findViewById(R.id.ll_disposal_home).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_voice).getVisibility());
    }

    /** What the event server publishes on the broker about the open event (7002, closed on the dispatch server). */
    @Test
    public void liveUpdatesOfTheEventReachTheOpenScreen() throws Exception {
        loggedInAs("13800000001");
        // Event 7002 starts with an empty timeline, since the first read below expects exactly one
        // entry.
        RecordEventSchedulingActivity a = launch(RecordEventSchedulingActivity.class, new Intent(app, RecordEventSchedulingActivity.class)
                .putExtra("eventId", "7002").putExtra("eventTitle", "青银高速济南东段").putExtra("eventType", "1")
                .putExtra("eventState", "1").putExtra("source", 1));
        View link = a.findViewById(R.id.link_type);
        // Waits until link_type's background turns blue_4481e4, so the server requests below are
        // made only after the screen has reached that state.
        waitUntil(() -> ((ColorDrawable) link.getBackground()).getColor() == app.getColor(R.color.blue_4481e4));

        // A token for the second test user makes the new entry come from someone else, so it must
        // show on the left.
        String other = server.issueToken(server.store.find("users", "mobile", "13800000002"));
        // The message is URL-encoded as UTF-8 so the Chinese text survives the query string.
        new URL(server.address() + "/emergency/public/timeAxis/addTimeAxisInformation?eventId=7002&token=" + other
                + "&messageContent=" + URLEncoder.encode("清障车已到达现场", StandardCharsets.UTF_8)).openStream().close();
        assertEquals(Collections.singletonList("L:清障车已到达现场"), timeline(a, 1));

        // Closing the event on the server must hide the disposal panel and the quick button of the
        // open screen and set its state to "2".
        new URL(server.address() + "/app/client/eventCloseSave?eventId=7002&userId=2001").openStream().close();
        waitUntil(() -> a.findViewById(R.id.ll_disposal_home).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.btn_quick).getVisibility());
        assertEquals("2", a.getEventState());
    }

    @Test
    public void screenWithoutAnEventCloses() {
        loggedInAs("13800000001");
        // No eventId extra is given; the screen must show the toast and finish.
        RecordEventSchedulingActivity a = launch(RecordEventSchedulingActivity.class,
                new Intent(app, RecordEventSchedulingActivity.class).putExtra("eventType", "1"));
        assertEquals("未获取到事件信息", latestToast());
        assertTrue(a.isFinishing());
    }
}
