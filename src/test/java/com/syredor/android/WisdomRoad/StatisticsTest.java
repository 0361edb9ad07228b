/*
 * Checks the event dashboard, the toll charts and the statistics charts against the seeded stat
 * tables in the server store. Each expected figure is rebuilt in the test from raw rows with
 * events, tolls, perBucket or perValue. It is then compared with what the chart view holds, read
 * from its private fields through field, labels, values and lastSeries. statistics opens the
 * statistics screen at a spinner position. Filter screens return their pick as an activity result,
 * which the tests hand back with receiveResult. Every test logs in a group-wide user first, so
 * both companies count.
 */
package com.syredor.android.WisdomRoad;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syredor.android.WisdomRoad.activity.BranchOfficeScreen;
import com.syredor.android.WisdomRoad.activity.ChartScreenActivity;
import com.syredor.android.WisdomRoad.activity.CostFlowChartActivity;
import com.syredor.android.WisdomRoad.activity.EventChartActivity;
import com.syredor.android.WisdomRoad.activity.EventStatisticsChartActivity;
import com.syredor.android.WisdomRoad.activity.ExpresswayChartScreen;

import org.junit.Test;
import org.xclcharts.chart.BarData;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: the event dashboard (burst events, anomalies and tolls of the period, its branches), the toll and traffic
 * charts, the ten event statistics charts (per time, company, expressway, vehicle, type, weather, casualties, handling
 * time, tailback, holiday) and their filter screens. Every figure is checked against the stored records. Nothing in
 * the app starts the dashboard (EventChartActivity), so the tests open it as its own screen.
 */
public class StatisticsTest extends DispatchTestBase {
    /**
     * The year is read from the clock once, when the class loads, and every "this year" figure
     * uses it.
     */
    private static final int YEAR = LocalDate.now().getYear();
    /**
     * Company codes of the group user's scope; events() counts only rows of these companies.
     */
    private static final List<String> GROUP = Arrays.asList("61", "62");

    /** liuyang, of the whole group (companies 61 Jinan and 62 Tai'an) */
    private void groupUser() {
        dispatcher("liuyang", 36.7325, 117.0312);
    }

    private static LocalDateTime time(JsonObject e) {
        // Stored times carry minutes but no seconds; a row in any other form would throw while
        // parsing.
        return LocalDateTime.parse(e.get("time").getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** the stored burst events of the group that pass the test */
    private double events(Predicate<JsonObject> test) {
        // The count is returned as a double so it can be compared straight with chart values.
        return server.store.list("statEvents", e -> GROUP.contains(e.get("company").getAsString()) && test.test(e)).size();
    }

    /** the stored weekly figures (e.g. cash + etc) of the companies' stations, summed over the weeks that pass the test */
    private double tolls(List<String> companies, Predicate<LocalDate> week, String... fields) {
        double sum = 0;
        // Sums the weeks of every station of the given companies, each through the per-station
        // overload.
        for (JsonObject st : server.store.list("statTolls", t -> companies.contains(t.get("company").getAsString()))) {
            sum += tolls(st, week, fields);
        }
        return sum;
    }

    private static double tolls(JsonObject station, Predicate<LocalDate> week, String... fields) {
        double sum = 0;
        // Week i starts i weeks after the station's from date. The loop runs over the length of
        // the cash array, so every field summed needs at least that many entries.
        LocalDate from = LocalDate.parse(station.get("from").getAsString());
        for (int i = 0; i < station.getAsJsonArray("cash").size(); i++) {
            for (String f : fields) {
                // Each field passed is added for a passing week, so "cash", "etc" gives cash plus
                // ETC. A station starting on some day has its third entry (i = 2) tested as that
                // day plus two weeks.
                sum += week.test(from.plusWeeks(i)) ? station.getAsJsonArray(f).get(i).getAsDouble() : 0;
            }
        }
        return sum;
    }

    /** this year's events per bucket of a numeric field above 0 (the buckets end at the bounds; the last is above them) */
    private List<Double> perBucket(String field, double... bounds) {
        List<Double> out = new ArrayList<>();
        for (int b = 0; b <= bounds.length; b++) {
            // With bounds 3, 5, 10 the buckets are (0,3], (3,5], (5,10] and above 10. An event
            // with 0 in the field falls in none of them.
            double low = b == 0 ? 0 : bounds[b - 1], high = b == bounds.length ? Double.MAX_VALUE : bounds[b];
            out.add(events(e -> time(e).getYear() == YEAR && e.get(field).getAsDouble() > low && e.get(field).getAsDouble() <= high));
        }
        return out;
    }

    /** this year's events with each of the values of a field */
    private List<Double> perValue(String field, String... values) {
        List<Double> out = new ArrayList<>();
        for (String v : values) {
            // Values are compared as strings, so the field must hold exactly the code given.
            out.add(events(e -> time(e).getYear() == YEAR && v.equals(e.get(field).getAsString())));
        }
        return out;
    }

    /** the last (this year's) series of a chart: its key and values */
    private static <T> T lastSeries(View chart, String list, String field) {
        List<Object> series = field(chart, list);
        // Reads the last element of the named list field and then the named field of that element.
        return field(series.get(series.size() - 1), field);
    }

    /** what the chart view (or a series of it) holds to draw */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object chart, String name) {
        try {
            // getDeclaredField looks only at the runtime class and not at its superclasses, so the
            // field must be declared on the chart class itself, or the test fails with an
            // AssertionError.
            Field f = chart.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** the category labels the chart view draws */
    private static List<String> labels(View chart) {
        return field(chart, "chartLabels");
    }

    /** the values of the chart's (first) series */
    private static List<Double> values(View chart) {
        List<BarData> data = field(chart, "chartData");
        // Only the first series is read, which suits charts with one series.
        return data.get(0).getDataSet();
    }

    private static void assertValues(List<Double> expected, List<Double> actual) {
        // Sizes are compared first, with the actual list as the message, so a length mismatch
        // reports every value.
        assertEquals(actual.toString(), expected.size(), actual.size());
        for (int i = 0; i < expected.size(); i++) {
            // A tolerance of 0.01 lets rounded screen figures match the sums made here.
            assertEquals(actual.toString(), expected.get(i), actual.get(i), 0.01);
        }
    }

    /** the statistics screen showing the chart at this position of its chart spinner */
    private EventStatisticsChartActivity statistics(int chart) {
        EventStatisticsChartActivity stats = launch(EventStatisticsChartActivity.class, null);
        Spinner charts = stats.findViewById(R.id.event_sp);
        // Position 0 is the spinner's default, so no selection is made for it.
        if (chart != 0) {
            charts.setSelection(chart);
        }
        // The screen is laid out and given time to finish before the caller reads the chart.
        layout(stats);
        settle();
        return stats;
    }

    @Test
    public void dashboardShowsTheYearsBurstEventsAndTollsAndOpensTheCharts() {
        groupUser();
        EventChartActivity board = launch(EventChartActivity.class, null);
        settle();
        layout(board);
        Spinner branches = board.findViewById(R.id.event_sp);
        // The group user's branch spinner holds two companies.
        assertEquals(2, branches.getAdapter().getCount());
        assertEquals("泰安分公司", ((com.syredor.android.WisdomRoad.bean.EventChart.DeptmentBean) branches.getAdapter().getItem(1)).getDepartmentName());

        View chart = board.findViewById(R.id.eventtype_chart);
        assertEquals("追尾", labels(chart).get(0));
        List<Double> perType = new ArrayList<>();
        // The order of the types is the order of the chart's bars, starting with rear-end
        // collisions.
        for (String style : new String[]{"ZHUIWEI", "GUZHANG", "ZHUANGHULAN", "CEFAN", "ZIRAN", "GUACA", "HUOWUSALUO", "QITA"}) {
            // The dashboard counts this year only up to today, so records dated later this year
            // are left out.
            perType.add(events(e -> time(e).getYear() == YEAR && !time(e).toLocalDate().isAfter(LocalDate.now())
                    && style.equals(e.get("style").getAsString())));
        }
        assertValues(perType, values(chart));
        LocalDate newYear = LocalDate.of(YEAR, 1, 1);
        // Weeks are kept by their start date, between New Year and today with both ends included.
        Predicate<LocalDate> thisYear = d -> !d.isBefore(newYear) && !d.isAfter(LocalDate.now());
        // Figures are read from the window's decor view and parsed as numbers, so formatting
        // differences do not matter.
        assertEquals(tolls(GROUP, thisYear, "cash"), Double.parseDouble(text(board.getWindow().getDecorView(), R.id.xianjin_context)), 0.01);
        assertEquals(tolls(GROUP, thisYear, "etc"), Double.parseDouble(text(board.getWindow().getDecorView(), R.id.etc_context)), 0.01);
        assertEquals(tolls(GROUP, thisYear, "car"), Double.parseDouble(text(board.getWindow().getDecorView(), R.id.Passengercar_context)), 0.01);
        assertEquals(tolls(GROUP, thisYear, "truck"), Double.parseDouble(text(board.getWindow().getDecorView(), R.id.Truck_context)), 0.01);

        // The right tab switches the lower chart to the year's anomalies, in the order weather,
        // then station.
        click(board.findViewById(R.id.rb_right)); // the anomalies of the year
        layout(board);
        List<Double> anomalies = new ArrayList<>();
        for (String kind : new String[]{"weather", "station"}) {
            anomalies.add((double) server.store.list("statAnomalies", a -> GROUP.contains(a.get("company").getAsString())
                    && kind.equals(a.get("kind").getAsString()) && time(a).getYear() == YEAR && !time(a).toLocalDate().isAfter(LocalDate.now())).size());
        }
        assertValues(anomalies, values(board.findViewById(R.id.error_chart)));

        long now = SystemClock.uptimeMillis();
        // A down and an up on the event-type chart make a tap, which opens the statistics screen.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(EventStatisticsChartActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(board.findViewById(R.id.rl_toll));
        Intent tolls = nextStarted();
        assertEquals(CostFlowChartActivity.class.getName(), tolls.getComponent().getClassName());
        // The toll screen is given the branch list through the bean extra, and a branch name must
        // appear in it.
        assertTrue(tolls.getStringExtra("bean"), tolls.getStringExtra("bean").contains("济南分公司"));
    }

    @Test
    public void tollChartsShowTheTollsByYearCompanyAndStation() {
        groupUser();
        CostFlowChartActivity screen = launch(CostFlowChartActivity.class, null);
        settle();
        View cost = screen.findViewById(R.id.cost_chart);
        // The cost chart starts with the last two years, as labels for the year before and this
        // year.
        assertEquals(Arrays.asList(String.valueOf(YEAR - 1), String.valueOf(YEAR)), labels(cost));
        // The toll of a year is cash plus ETC over the weeks that start in that year.
        assertValues(Arrays.asList(tolls(GROUP, d -> d.getYear() == YEAR - 1, "cash", "etc"),
                tolls(GROUP, d -> d.getYear() == YEAR, "cash", "etc")), values(cost));

        ((Spinner) screen.findViewById(R.id.event_sp)).setSelection(1); // 按分公司
        layout(screen);
        settle();
        assertEquals(Arrays.asList("济南分公司", "泰安分公司"), labels(cost));
        // The per-company figures are shown rounded to whole numbers, so the expected sums are
        // rounded the same way.
        assertValues(Arrays.asList((double) Math.round(tolls(List.of("61"), d -> d.getYear() == YEAR, "cash", "etc")),
                (double) Math.round(tolls(List.of("62"), d -> d.getYear() == YEAR, "cash", "etc"))), values(cost));

        ((Spinner) screen.findViewById(R.id.event_sp)).setSelection(2); // 按金额: the stations taking 1000-10000 万元 a year
        layout(screen);
        settle();
        List<String> stations = new ArrayList<>();
        List<Double> perStation = new ArrayList<>();
        // Stations are visited in table order, which is the order the chart is expected to list
        // them in.
        for (JsonObject st : server.store.table("statTolls")) {
            double toll = tolls(st, d -> d.getYear() == YEAR, "cash", "etc");
            // Both ends of the range are included.
            if (toll >= 1000 && toll <= 10000) {
                stations.add(st.get("station").getAsString());
                perStation.add(toll);
            }
        }
        assertEquals(stations, labels(cost));
        assertValues(perStation, values(cost));
    }

    @Test
    public void eventsPerYearCountEveryEventAndTheFilterNarrowsThem() {
        groupUser();
        EventStatisticsChartActivity stats = statistics(0);
        View chart = stats.findViewById(R.id.time_chart);
        // The default chart shows the last three years, up to this one.
        assertEquals(Arrays.asList(String.valueOf(YEAR - 2), String.valueOf(YEAR - 1), String.valueOf(YEAR)), labels(chart));
        assertValues(Arrays.asList(events(e -> time(e).getYear() == YEAR - 2), events(e -> time(e).getYear() == YEAR - 1),
                events(e -> time(e).getYear() == YEAR)), values(chart));

        click(stats.findViewById(R.id.tv_select));
        Intent open = nextStarted();
        assertEquals(ChartScreenActivity.class.getName(), open.getComponent().getClassName());
        // The filter screen is told which chart it serves through the type extra; "0" is the
        // per-time chart.
        assertEquals("0", open.getStringExtra("type"));
        ChartScreenActivity filter = launch(ChartScreenActivity.class, open);
        // A step forward is refused at this year, so the label stays on it.
        click(filter.findViewById(R.id.next_day));
        assertEquals("not past this year", String.valueOf(YEAR), text(filter.getWindow().getDecorView(), R.id.current_day));
        // One step back moves the filter to last year, which changes the years the chart ends at.
        click(filter.findViewById(R.id.before_day));
        RecyclerView months = rows(filter.findViewById(R.id.recycle), 12);
        // All months start ticked, so clicking the first one unticks January.
        click(row(months, 0).findViewById(R.id.item_tv)); // not January
        click(filter.findViewById(R.id.tv_complte));
        shadowOf(stats).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        settle();
        // The chart now ends at last year, so it shows the three years before this one.
        assertEquals(Arrays.asList(String.valueOf(YEAR - 3), String.valueOf(YEAR - 2), String.valueOf(YEAR - 1)), labels(chart));
        List<Double> expected = new ArrayList<>();
        for (int y = YEAR - 3; y < YEAR; y++) {
            // yy is an effectively final copy of y for use in the lambda.
            int yy = y;
            expected.add(events(e -> time(e).getYear() == yy && time(e).getMonthValue() != 1));
        }
        assertValues(expected, values(chart));

        // the filter is kept for the user and the chart
        stats.finish();
        View again = statistics(0).findViewById(R.id.time_chart);
        assertEquals(String.valueOf(YEAR - 1), labels(again).get(2));
        assertValues(expected, values(again));
    }

    @Test
    public void dashboardBranchPickedNarrowsTheFigures() {
        groupUser();
        EventChartActivity board = launch(EventChartActivity.class, null);
        settle();
        layout(board);
        ((Spinner) board.findViewById(R.id.event_sp)).setSelection(1); // 泰安分公司
        layout(board);
        settle();
        LocalDate newYear = LocalDate.of(YEAR, 1, 1);
        assertEquals(tolls(List.of("62"), d -> !d.isBefore(newYear) && !d.isAfter(LocalDate.now()), "cash"),
                Double.parseDouble(text(board.getWindow().getDecorView(), R.id.xianjin_context)), 0.01);
        double rearEnds = server.store.list("statEvents", e -> "62".equals(e.get("company").getAsString()) && time(e).getYear() == YEAR
                && !time(e).toLocalDate().isAfter(LocalDate.now()) && "ZHUIWEI".equals(e.get("style").getAsString())).size();
        // The first bar of the event-type chart is the rear-end count.
        assertEquals(rearEnds, values(board.findViewById(R.id.eventtype_chart)).get(0), 0.01);
    }

    @Test
    public void eventsPerMonthSplitTheYear() {
        groupUser();
        EventStatisticsChartActivity stats = statistics(0);
        ((Spinner) stats.findViewById(R.id.time_sp)).setSelection(2); // 月
        layout(stats);
        settle();
        View chart = stats.findViewById(R.id.time_chart);
        // One label per month of the year.
        assertEquals(12, labels(chart).size());
        assertEquals("3月", labels(chart).get(2));
        // Index 2 is March, as the label check above shows.
        assertEquals(events(e -> time(e).getYear() == YEAR && time(e).getMonthValue() == 3), values(chart).get(2), 0.01);
    }

    @Test
    public void vehicleTypesCompareTheYearsAndTheFilterAddsAThird() {
        groupUser();
        // Spinner position 3 is the vehicle-type chart, a spline with one series per year.
        EventStatisticsChartActivity stats = statistics(3);
        View spline = stats.findViewById(R.id.carmodelSpline_chart);
        List<String> types = field(spline, "mLabels");
        assertEquals(Arrays.asList("小车", "罐车", "客车", "货车"), types);
        List<Object> years = field(spline, "mDataset");
        assertEquals(2, years.size());
        // The series are in year order, so the second is this year.
        assertEquals(String.valueOf(YEAR), (String) field(years.get(1), "key"));
        List<Double> thisYear = field(years.get(1), "data");
        // Index 3 of this year's data is trucks, the fourth label.
        assertEquals(events(e -> time(e).getYear() == YEAR && "HUOCHE".equals(e.get("car").getAsString())), thisYear.get(3), 0.01);

        click(stats.findViewById(R.id.tv_select));
        Intent open = nextStarted();
        assertEquals("3", open.getStringExtra("type"));
        ChartScreenActivity filter = launch(ChartScreenActivity.class, open);
        // Only the per-time chart picks months, so this filter hides the month list.
        assertEquals(View.GONE, filter.findViewById(R.id.recycle).getVisibility()); // no months for this chart
        // The third option asks for three years.
        click(filter.findViewById(R.id.three_rb));
        click(filter.findViewById(R.id.tv_complte));
        shadowOf(stats).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        settle();
        years = field(spline, "mDataset");
        assertEquals(3, years.size());
        // A third, earlier year is added at the front of the series.
        assertEquals(String.valueOf(YEAR - 2), (String) field(years.get(0), "key"));
    }

    @Test
    public void companyChartComparesTheCompaniesPickedOnItsFilter() {
        groupUser();
        // Position 1 is the company chart, with one bar per company of the group.
        EventStatisticsChartActivity stats = statistics(1);
        View chart = stats.findViewById(R.id.branchoffice_chart);
        assertEquals(Arrays.asList("济南分公司", "泰安分公司"), labels(chart));
        // Counts this year's events of company 61, without a limit at today.
        double jinan = server.store.list("statEvents", e -> "61".equals(e.get("company").getAsString()) && time(e).getYear() == YEAR).size();
        assertEquals(jinan, values(chart).get(0), 0.01);

        click(stats.findViewById(R.id.tv_select));
        Intent open = nextStarted();
        assertEquals(BranchOfficeScreen.class.getName(), open.getComponent().getClassName());
        BranchOfficeScreen filter = launch(BranchOfficeScreen.class, open);
        RecyclerView companies = rows(filter.findViewById(R.id.recycle), 2);
        assertEquals("济南分公司", text(row(companies, 0), R.id.item_tv));
        click(row(companies, 1).findViewById(R.id.rl_item)); // all are ticked: untick Tai'an
        click(filter.findViewById(R.id.tv_complte));
        shadowOf(stats).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        settle();
        // Only the company left ticked is shown, with its count unchanged.
        assertEquals(Arrays.asList("济南分公司"), labels(chart));
        assertValues(Arrays.asList(jinan), values(chart));
    }

    @Test
    public void holidayTableListsTheYearsHolidaysWithTheirTotal() {
        groupUser();
        // Position 9 is the holiday table and chart.
        EventStatisticsChartActivity stats = statistics(9);
        List<JsonObject> holidays = server.store.list("statHolidays", h -> String.valueOf(YEAR).equals(h.get("year").getAsString()));
        // One more row than there are holidays, for the total at the end.
        RecyclerView table = rows(stats.findViewById(R.id.recycle), holidays.size() + 1);
        double sum = 0;
        for (int i = 0; i < holidays.size(); i++) {
            JsonObject h = holidays.get(i);
            LocalDate from = LocalDate.parse(h.get("start").getAsString()), to = LocalDate.parse(h.get("end").getAsString());
            // Both the start and end days of a holiday are counted, and only the group's events.
            double n = events(e -> !time(e).toLocalDate().isBefore(from) && !time(e).toLocalDate().isAfter(to));
            assertEquals(h.get("name").getAsString(), text(row(table, i), R.id.item_name));
            // The table shows whole counts, so the double count is cut to an int before comparing.
            assertEquals(String.valueOf((int) n), text(row(table, i), R.id.tv_event_item));
            sum += n;
        }
        assertEquals("合计", text(row(table, holidays.size()), R.id.item_name));
        assertEquals(String.valueOf((int) sum), text(row(table, holidays.size()), R.id.tv_event_item));
        // The chart has one label per holiday and no total.
        assertEquals(holidays.size(), labels(stats.findViewById(R.id.holiday_chart)).size());
    }

    @Test
    public void expresswayChartCountsEachRoadAndTheFilterPicksRoads() {
        groupUser();
        // Position 2 is the expressway chart, which shares the company chart's view.
        EventStatisticsChartActivity stats = statistics(2);
        View chart = stats.findViewById(R.id.branchoffice_chart);
        List<String> roads = new ArrayList<>(labels(chart));
        assertTrue(roads.toString(), roads.contains("G2京沪高速") && roads.contains("S31泰新高速"));
        assertEquals(events(e -> time(e).getYear() == YEAR && "G2京沪高速".equals(e.get("road").getAsString())),
                values(chart).get(roads.indexOf("G2京沪高速")), 0.01);

        click(stats.findViewById(R.id.tv_select));
        Intent open = nextStarted();
        assertEquals(ExpresswayChartScreen.class.getName(), open.getComponent().getClassName());
        ExpresswayChartScreen filter = launch(ExpresswayChartScreen.class, open);
        settle();
        // The filter lists the same roads as the chart.
        RecyclerView list = rows(filter.findViewById(R.id.recycle), roads.size());
        for (int i = 0; i < roads.size(); i++) {
            // Only the one road's row is clicked, and after the filter closes the chart holds that
            // road alone.
            if ("G2京沪高速".equals(text(row(list, i), R.id.item_tv))) {
                click(row(list, i).findViewById(R.id.rl_item));
            }
        }
        click(filter.findViewById(R.id.tv_complte));
        shadowOf(stats).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        settle();
        assertEquals(Arrays.asList("G2京沪高速"), labels(chart));
    }

    @Test
    public void eventTypeChartComparesTheTypesOfEachYear() {
        groupUser();
        // Position 4 is the event-type chart, with one bar series per year.
        View chart = statistics(4).findViewById(R.id.eventtype_chart);
        assertEquals("追尾", labels(chart).get(0));
        List<BarData> years = field(chart, "chartData");
        assertEquals(2, years.size());
        // The series are in year order, so the second one is this year's.
        assertEquals(String.valueOf(YEAR), years.get(1).getKey());
        assertValues(perValue("style", "ZHUIWEI", "GUZHANG", "ZHUANGHULAN", "CEFAN", "ZIRAN", "GUACA", "HUOWUSALUO", "QITA"),
                years.get(1).getDataSet());
    }

    @Test
    public void weatherChartCountsTheEventsInBadWeather() {
        groupUser();
        View chart = statistics(5).findViewById(R.id.weather_chart);
        // The last series is this year's, in the order rain, snow, fog, gale, other.
        assertValues(perValue("weather", "RAIN", "SNOW", "FOG", "GALE", "OTHER"), lastSeries(chart, "mDataset", "data"));
    }

    @Test
    public void casualtiesChartCountsTheEventsByPeopleHurt() {
        groupUser();
        View chart = statistics(6).findViewById(R.id.casualties_chart);
        List<Double> hurt = new ArrayList<>();
        // The casualties chart stores points, so its counts are the y values.
        for (org.xclcharts.chart.PointD p : StatisticsTest.<List<org.xclcharts.chart.PointD>>lastSeries(chart, "chartData", "points")) {
            hurt.add(p.y);
        }
        // The bounds 3, 5 and 10 give four buckets: up to 3 hurt, 3 to 5, 5 to 10, and above 10.
        assertValues(perBucket("hurt", 3, 5, 10), hurt);
    }

    @Test
    public void handlingChartCountsTheEventsByHoursTaken() {
        groupUser();
        View chart = statistics(7).findViewById(R.id.eventhandler_splinechart);
        // The bounds 1, 3, 5 and 10 give five buckets of hours.
        assertValues(perBucket("hours", 1, 3, 5, 10), lastSeries(chart, "mDataset", "data"));
    }

    @Test
    public void tailbackChartCountsTheEventsByLength() {
        groupUser();
        View chart = statistics(8).findViewById(R.id.press_chart);
        // Five buckets of tailback length: up to 1 km, 1 to 3, 3 to 5, 5 to 10, and above 10.
        List<Double> n = perBucket("block", 1, 3, 5, 10);
        List<String> keys = new ArrayList<>();
        // The chart keeps each slice's label, with its count, in the key field.
        for (Object f : StatisticsTest.<List<Object>>field(chart, "chartData")) {
            keys.add(field(f, "key"));
        }
        // The labels start with the shortest bucket and then run from the longest down. With two
        // events up to 1 km the first key is "≤1KM(2)", and index 4 of n is the bucket above 10
        // km.
        assertEquals(Arrays.asList("≤1KM(" + (int) (double) n.get(0) + ")", ">10KM(" + (int) (double) n.get(4) + ")",
                "5-10KM(" + (int) (double) n.get(3) + ")", "3-5KM(" + (int) (double) n.get(2) + ")", "1-3KM(" + (int) (double) n.get(1) + ")"), keys);
    }
}
