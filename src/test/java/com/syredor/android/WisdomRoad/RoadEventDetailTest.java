/*
 * A single Robolectric test covers a road event's detail screen, which has two pager tabs. It adds
 * a photo step and a video step to a stored event's schedule, with URLs on the test server. The
 * timeline tab must then show the text and centre-note rows, and its photo and video rows must
 * open the viewer and the player with the URL as "path". The second tab must show the event's
 * casualty, pile and direction facts.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.PhotoViewActivity;
import com.syredor.android.WisdomRoad.activity.RoadMapEventActivity;
import com.syredor.android.WisdomRoad.fragment.EventLeftFragment;
import com.syredor.android.WisdomRoad.fragment.EventRightFragment;
import com.tortetix.lp.module.lpcase.activity.VideoPlayerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: a road event's detail: its timeline (texts, the centre's notes, photos and videos that open) and its facts. */
public class RoadEventDetailTest extends ScreenTestBase {

    private static View fragmentView(RoadMapEventActivity screen, int tab, Class<?> cls) {
        // This takes the view of the pager tab at the given position whose fragment is an instance
        // of the given class.
        return pagerTab(screen, R.id.viewpager, tab, cls::isInstance);
    }

    private static JsonObject step(String type, String url, String thumb) {
        // Builds one timeline step. attachType selects how the row is shown, and the other fields
        // are filled so the row can bind.
        JsonObject s = new JsonObject();
        s.addProperty("attachType", type);
        s.addProperty("sender", "王强");
        s.addProperty("messageAddTime", "2026-12-12 09:00:00");
        s.addProperty("messageContent", "");
        s.addProperty("url", url);
        s.addProperty("thumbnailurl", thumb);
        s.addProperty("attachFileLength", "");
        return s;
    }

    @Test
    public void timelineOpensItsPhotoAndVideoAndTheFactsAreShown() {
        roadRecordsOfToday();
        legacyLoggedInAs("zhaomin");
        JsonObject event = server.store.find("roadEvents", "id", "5001");
        // Both files sit on the test server, so the screen receives real URLs.
        String photo = server.address() + "/qljtApp/files/scene.jpg", video = server.address() + "/qljtApp/files/scene.mp4";
        // Type "14" is added as a photo and type "12" as a video, whose thumbnail is the photo's
        // URL.
        event.getAsJsonArray("schedule").add(step("14", photo, ""));
        event.getAsJsonArray("schedule").add(step("12", video, photo));
        RoadMapEventActivity screen = launch(RoadMapEventActivity.class,
                new Intent(app, RoadMapEventActivity.class).putExtra("id", "5001").putExtra("type", "sj"));

        // The two appended steps are rows 3 and 4 of five, so the clicks below target them.
        RecyclerView timeline = rows(fragmentView(screen, 0, EventLeftFragment.class).findViewById(R.id.swipe_target), 5);
        assertEquals("接报：两车追尾，占用第二车道。", ((TextView) row(timeline, 0).findViewById(R.id.tv_text)).getText().toString());
        // The second row is laid out on the right, where the centre's notes are shown.
        assertEquals(View.VISIBLE, row(timeline, 1).findViewById(R.id.liner_right).getVisibility()); // the centre's note
        assertEquals("已通知交警、路政前往现场。", ((TextView) row(timeline, 1).findViewById(R.id.tv_right_text)).getText().toString());

        click(row(timeline, 3).findViewById(R.id.iv_image));
        Intent open = nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), open.getComponent().getClassName());
        // The viewer receives the photo's URL unchanged as its path.
        assertEquals(photo, open.getStringExtra("path"));
        click(row(timeline, 4).findViewById(R.id.iv_video));
        open = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(video, open.getStringExtra("path"));

        // The facts are on the second pager tab.
        View facts = fragmentView(screen, 1, EventRightFragment.class);
        assertEquals("伤亡情况：无人员伤亡", ((TextView) facts.findViewById(R.id.tv_casualties)).getText().toString());
        assertEquals("桩号：K402+300", ((TextView) facts.findViewById(R.id.tv_pile)).getText().toString());
        assertEquals("方向：北京方向", ((TextView) facts.findViewById(R.id.tv_direction)).getText().toString());
    }
}
