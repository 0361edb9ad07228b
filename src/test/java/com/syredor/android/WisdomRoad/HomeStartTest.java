/*
 * Checks what the home screen does when it opens, and two of its rules. On opening it stores the
 * user's id as the push alias and shows it, logs in to the video platform with a token the test
 * server issued, and stops the long-running location service. A user whose department sits under
 * the group head office gets a menu without the road-loss entry. The back key leaves only on a
 * second press.
 */
package com.syredor.android.WisdomRoad;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.activity.HomePageActivity;
import com.syredor.android.WisdomRoad.location.LongRunningService;
import com.utils.NewUserInfoManager;
import com.utils.SPUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: what the home starts on opening (push alias, video platform login, end of patrol reports), its rules. */
public class HomeStartTest extends AppTest {

    @Test
    public void homeRegistersThePushAliasLogsInToTheVideoPlatformAndStopsPatrolReports() {
        loggedInAs("13800000001");
        HomePageActivity home = launch(HomePageActivity.class, null);
        settle();
        assertEquals("1001", NewUserInfoManager.getUserAlias(app)); // the user's id, for pushes to him
        assertEquals("1001", ((TextView) home.findViewById(R.id.tv_alias)).getText().toString());
        String token = (String) SPUtils.get(app, null, "tokenByVideoPlate", "");
        // The token stored under tokenByVideoPlate must be a key of the server's token map, which
        // shows the video platform login request was made and answered.
        assertTrue(server.tokens.containsKey(token));
        assertEquals(LongRunningService.class.getName(),
                shadowOf(home.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void groupHeadOfficeDoesNotSeeTheRoadLossEntry() {
        loggedInAs("13800000001");
        // The department path is set after login and before the home opens, so the menu is built
        // from it.
        NewUserInfoManager.setDeptFullName(app, "山东高速集团/山东高速股份有限公司/运营管理部");
        HomePageActivity home = launch(HomePageActivity.class, null);
        RecyclerView menu = home.findViewById(R.id.recyclerView);
        // Seven entries, against the eight the same user gets in HomeTest without this department:
        // the one missing is the road-loss entry.
        waitUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 7);
        settle();
        assertEquals(7, menu.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        rows(menu, 7);
        for (int i = 0; i < 7; i++) {
            names.add(text(row(menu, i), R.id.tv_name));
        }
        assertFalse(names.toString(), names.contains("路赔管理"));
        assertTrue(names.toString(), names.contains("设备监测"));
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        loggedInAs("13800000001");
        HomePageActivity home = launch(HomePageActivity.class, null);
        settle();
        // onKeyDown is called directly. The two presses run back to back, well inside the two
        // seconds, so the second one finishes the home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
