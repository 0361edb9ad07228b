/*
 * Drives the AI alarm screen: a pager with one tab per event type, each listing alarms. Tapping an
 * alarm starts its details with the camera name and direction as extras. The details list pictures
 * and video, and tapping a video starts the player with its URL. The tab test switches pages and
 * counts rows. The last test checks that searching in the finished list keeps one page.
 */
package com.tortetix.lp;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tortetix.lp.module.lpcase.activity.AixiangqingActivity;
import com.tortetix.lp.module.lpcase.newact.AIIActivity;
import com.tortetix.lp.module.video.SuperPlayerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: the AI alarms (a tab per event type) and an alarm's details with its pictures and video. */
public class AlarmsTest extends LpTest {

    @Test
    public void alarmsAreListedNewestFirstAndOneOpensWithItsVideo() {
        loggedInAs("13800000001");
        AIIActivity alarms = launch(AIIActivity.class, null);
        // The first tab lists all three alarms, and the newest, a 行人 alarm, is row 0 with its
        // location line.
        RecyclerView all = rows(currentPage(alarms).findViewById(R.id.recycler), 3);
        assertEquals("行人", text(row(all, 0), R.id.tv_status));
        assertEquals("位置：G2京沪高速K512+300上行", text(row(all, 0), R.id.tv_des));

        click(row(all, 0));
        Intent details = nextStarted();
        assertEquals(AixiangqingActivity.class.getName(), details.getComponent().getClassName());
        // Camera name and direction are passed to the details as extras.
        assertEquals("G2京沪高速 K512+300", details.getStringExtra("camName"));
        assertEquals("上行", details.getStringExtra("direction"));
        AixiangqingActivity alarm = launch(AixiangqingActivity.class, details);
        assertEquals("CAM-G2-0512", text(alarm.getWindow().getDecorView(), R.id.tv_cam_id));
        // The details show two media rows, and row 1 is the video.
        RecyclerView media = rows(alarm.findViewById(R.id.recyclerView), 2);
        click(row(media, 1));
        Intent video = nextStarted();
        assertEquals(SuperPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://portal.example/ai/51-1.mp4", video.getStringExtra("url"));
    }

    @Test
    public void eachTabListsOnlyItsEventType() {
        loggedInAs("13800000001");
        AIIActivity alarms = launch(AIIActivity.class, null);
        // settle lets the first pages load before the pager is switched.
        settle();
        ViewPager pager = alarms.findViewById(R.id.viewPager);
        pager.setCurrentItem(4); // 停车
        RecyclerView parking = rows(currentPage(alarms).findViewById(R.id.recycler), 1);
        assertEquals("停车", text(row(parking, 0), R.id.tv_status));
        pager.setCurrentItem(3); // 非机动车: none
        // Page 3 is settled before its empty list is counted; otherwise a count of zero could come
        // from a list that has not loaded yet.
        settle();
        assertEquals(0, ((RecyclerView) currentPage(alarms).findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void searchInTheFinishedListKeepsTheScreen() {
        loggedInAs("13800000001");
        AIIActivity alarms = launch(AIIActivity.class, null);
        click(alarms.findViewById(R.id.ll_finish));
        click(alarms.findViewById(R.id.tv_search));
        // After the search in the finished list, the pager still holds a single page.
        assertEquals(1, ((ViewPager) alarms.findViewById(R.id.viewPager)).getAdapter().getCount());
    }
}
