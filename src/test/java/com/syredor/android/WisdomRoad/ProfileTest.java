/*
 * Robolectric tests for the legacy profile screen, seen by two kinds of user. For a dispatcher,
 * the stored events are moved into the current month, and the test reads the chart's private bar
 * series by reflection to check each month's counts. For a road user, the test adds a colleague
 * with more login days and checks the ranking and the user's own place. A third test confirms
 * logout and checks that the login flag is cleared and the login screen is opened.
 */
package com.syredor.android.WisdomRoad;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.LoginActivity;
import com.syredor.android.WisdomRoad.activity.MyInfoActivity;
import com.syredor.android.WisdomRoad.activity.PersonalInformationActivity;
import com.syredor.android.WisdomRoad.utils.PreferencesUtils;
import com.syredor.android.WisdomRoad.view.StackBarChart02View;

import org.junit.Test;
import org.xclcharts.chart.BarData;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job: the legacy profile: a dispatcher's events of each month, a road user's login ranking, his data, the logout. */
public class ProfileTest extends DispatchTestBase {

    /**
     * The chart keeps its series in a private field, so it is read by reflection. The unchecked
     * cast assumes that field holds a list of BarData.
     */
    @SuppressWarnings("unchecked")
    private static List<BarData> bars(StackBarChart02View chart) {
        try {
            Field f = StackBarChart02View.class.getDeclaredField("BarDataSet");
            f.setAccessible(true);
            return (List<BarData>) f.get(chart);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test outright instead of being reported as an empty chart.
            throw new AssertionError(e);
        }
    }

    @Test
    public void dispatcherSeesHisReportedEventsOfEachMonthOfTheYear() {
        dispatcher();
        // The first seven characters of an ISO date are year and month, in the Shanghai zone the
        // screen's current month is judged in.
        String month = LocalDate.now(ZoneId.of("Asia/Shanghai")).toString().substring(0, 7);
        for (JsonObject e : server.store.table("dispatchEvents")) { // the seeded events were reported this month
            // Only the year-month prefix of each event's ADD_TIME is replaced. Day and time stay
            // as stored, so every event falls in the current month.
            e.addProperty("ADD_TIME", month + e.get("ADD_TIME").getAsString().substring(7));
        }
        PersonalInformationActivity screen = launch(PersonalInformationActivity.class, null);
        StackBarChart02View chart = screen.findViewById(R.id.stack_view);
        // The chart is complete once all four stacked series exist.
        waitUntil(() -> bars(chart).size() == 4);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_chart).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_paihang).getVisibility());
        int now = LocalDate.now(ZoneId.of("Asia/Shanghai")).getMonthValue();
        // stacked as other events, congestion, emergencies, weather: wangqiang reported 1, 0, 3 and 2 this month
        double[] expected = {1, 0, 3, 2};
        for (int s = 0; s < 4; s++) {
            List<Double> values = bars(chart).get(s).getDataSet();
            // Each series has one value per month up to the current one: in March, for example, it
            // has 3 values and this month's count is at index 2.
            assertEquals(now, values.size());
            assertEquals(expected[s], values.get(now - 1), 0);
            // In January, index 0 is the current month itself, so the zero check for an earlier
            // month only applies later in the year.
            if (now > 1) {
                assertEquals(0, values.get(0), 0);
            }
        }

        click(screen.findViewById(R.id.tv_personal));
        Intent mine = nextStarted();
        assertEquals(MyInfoActivity.class.getName(), mine.getComponent().getClassName());
        MyInfoActivity info = launch(MyInfoActivity.class, mine);
        assertEquals("王强", ((TextView) info.findViewById(R.id.tv_real_name)).getText().toString());
        assertEquals("13800000003", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void roadUserSeesTheLoginRankingOfHisCentreAndHisPlace() {
        // The colleague is a deep copy of an existing user with a new id and name, so it belongs
        // to the same centre and the store entry being copied is left unchanged.
        JsonObject other = server.store.find("legacyUsers", "userName", "zhaomin").deepCopy();
        other.addProperty("userId", 2003);
        other.addProperty("userName", "sunli");
        other.addProperty("realName", "孙丽");
        server.store.insert("legacyUsers", "userId", other);
        for (String day : new String[]{"2026-12-05", "2026-12-06", "2026-12-07"}) { // 4 days against zhaomin's 3
            JsonObject login = new JsonObject();
            login.addProperty("userId", "2003");
            login.addProperty("day", day);
            server.store.insert("loginDays", "id", login);
        }
        dispatcher("zhaomin", 36.2, 117.0);
        PersonalInformationActivity screen = launch(PersonalInformationActivity.class, null);
        waitUntil(() -> "孙丽".equals(text(screen, R.id.top1_name)));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_chart).getVisibility());
        // The colleague ranks first with 4 days, pushing the logged-in user to second with 3,
        // which the bottom line reports as place 2.
        assertEquals("4", text(screen, R.id.top1_day));
        assertEquals("赵敏", text(screen, R.id.top2_name));
        assertEquals("3", text(screen, R.id.top2_day));
        assertEquals("排名第2位，继续保持哦！", text(screen, R.id.buttom_context_tv));
    }

    @Test
    public void logoutAfterConfirmingGoesToTheLogin() {
        dispatcher();
        PersonalInformationActivity screen = launch(PersonalInformationActivity.class, null);
        // The screen's startup work must settle before the logout click, so the dialog is the one
        // that appears.
        settle();
        click(screen.findViewById(R.id.tv_exit_login));
        // Only the confirming button logs out. The assertions below require the login screen, a
        // cleared isLogin flag and a finishing screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(PreferencesUtils.getBoolean(app, "isLogin"));
        assertEquals(true, screen.isFinishing());
    }
}
