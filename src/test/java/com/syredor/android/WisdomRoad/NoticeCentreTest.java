/*
 * Opens the legacy notice centre, whose pager holds one NoticeListFragment per tab. General
 * notices are listed latest first, listing marks them read on the server, and a row opens the
 * notice's text. Event notices open the list screen of their event kind. The helpers find a tab's
 * list by its fragment's position argument, read a row's title, and count the read marks the
 * server stored for a user.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.activity.AbnormalWeatherActivity;
import com.syredor.android.WisdomRoad.activity.EmergenciesListActivity;
import com.syredor.android.WisdomRoad.activity.NoticeInfoActivity;
import com.syredor.android.WisdomRoad.activity.NoticeListActivity;
import com.syredor.android.WisdomRoad.fragment.NoticeListFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job: the notice centre of the legacy home: general notices open their text, event notices the list of their kind. */
public class NoticeCentreTest extends DispatchTestBase {

    private static RecyclerView tab(NoticeListActivity screen, int position) {
        // The predicate picks the fragment whose "position" argument equals the tab index, not
        // whichever fragment the pager happens to hold. Its swipe_target view is that tab's list.
        return pagerTab(screen, R.id.pager, position,
                f -> f instanceof NoticeListFragment && f.getArguments().getInt("position") == position).findViewById(R.id.swipe_target);
    }

    private static String title(RecyclerView list, int position) {
        // A row's title is shown in its tv_address view.
        return ((TextView) row(list, position).findViewById(R.id.tv_address)).getText().toString();
    }

    private int readBy(String userId) {
        // Counts the noticeReads rows stored for the user, one per notice marked read.
        return server.store.list("noticeReads", m -> m.get("userId").getAsString().equals(userId)).size();
    }

    @Test
    public void generalNoticesAreListedLatestFirstMarkedReadAndOpenTheirText() {
        dispatcher();
        NoticeListActivity screen = launch(NoticeListActivity.class, null);
        RecyclerView notices = rows(tab(screen, 0), 2);
        assertEquals("元旦假期值班安排", title(notices, 0));
        assertEquals("关于做好冬季道路除雪保畅工作的通知", title(notices, 1));
        // settle() lets the read marks from both listed tabs reach the server. Two general notices
        // and two event notices make the four counted.
        settle();
        assertEquals(4, readBy("2001")); // both tabs were listed: all four notices of his company are read now

        click(row(notices, 1).findViewById(R.id.linear));
        Intent open = nextStarted();
        assertEquals(NoticeInfoActivity.class.getName(), open.getComponent().getClassName());
        NoticeInfoActivity info = launch(NoticeInfoActivity.class, open);
        // The shown text must equal the stored messageCont of notice 9001, which proves the second
        // row opened that notice.
        assertEquals(server.store.find("dispatchNotices", "id", "9001").get("messageCont").getAsString(),
                ((TextView) info.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void eventNoticesOpenTheListOfTheirKind() {
        dispatcher();
        NoticeListActivity screen = launch(NoticeListActivity.class, null);
        RecyclerView events = rows(tab(screen, 1), 2);
        assertEquals("京沪高速K402+300发生交通事故", title(events, 0));
        click(row(events, 0).findViewById(R.id.linear));
        assertEquals(EmergenciesListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The second event row is of another kind and opens the abnormal-weather list instead.
        click(row(events, 1).findViewById(R.id.linear));
        assertEquals(AbnormalWeatherActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
