/*
 * Part of the stand-in server (see StandInServer): the statistics screens of the legacy qljtApp / roadApp /
 * trafficApp servers ({result, message, data}) -- the event dashboard (outburst), the ten event charts, the
 * expressway filter list, and the toll and traffic charts. Every figure is counted from the records of
 * seed-statistics.json: the burst events (statEvents: time, company, road, type, vehicle, weather, casualties,
 * handling hours, tailback km), the anomalies (statAnomalies), the holidays (statHolidays) and the weekly toll
 * and traffic of each toll station (statTolls: 万元 and 万辆 a week from "from"). A request covers the companies
 * of its subJectionCompany / deptmentId, else of its subJectionGroup, else of its user (companies from
 * seed-road.json's roadCompanies).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import static server.RoadRoutes.user;
import static server.StandInServer.legacy;

final class StatisticsRoutes implements StandInServer.Routes {
    private static final String[] PREFIXES = {"/qljtApp/client/", "/roadApp/client/", "/trafficApp/client/"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** one colour per compared year (oldest first) and per slice */
    private static final String[] COLORS = {"#7CB5EC", "#F7A35C", "#90ED7D", "#8085E9", "#F15C80", "#E4D354", "#2B908F", "#434348"};
    private static final String[] STYLES = {"ZHUIWEI", "GUZHANG", "ZHUANGHULAN", "CEFAN", "ZIRAN", "GUACA", "HUOWUSALUO", "QITA"};
    private static final String[] STYLE_NAMES = {"追尾", "故障", "撞护栏", "侧翻", "自燃", "刮擦", "货洒", "其他"};
    private static final String[] CARS = {"XIAOCHE", "GUANCHE", "KECHE", "HUOCHE"};
    private static final String[] CAR_NAMES = {"小车", "罐车", "客车", "货车"};
    private static final String[] WEATHERS = {"RAIN", "SNOW", "FOG", "GALE", "OTHER"};
    private StandInServer s;

    @Override
    public void register(StandInServer server) {
        s = server;
        s.store.seed("seed-statistics.json");
        for (String p : PREFIXES) {
            s.route(p + "outburst", this::outburst);
            s.route(p + "threeYearEvent", this::byTime);
            s.route(p + "queryCompany", this::byCompany);
            s.route(p + "highway", this::byHighway);
            s.route(p + "expressHighway", this::highways);
            s.route(p + "countCarNumber", this::byCar);
            s.route(p + "countStyleNumber", this::byStyle);
            s.route(p + "countWeatherNumber", this::byWeather);
            s.route(p + "lossList", this::byCasualties);
            s.route(p + "countTimeNumber", this::byHandling);
            s.route(p + "countBlokLengthNumber", this::byTailback);
            s.route(p + "holiday", this::byHoliday);
            s.route(p + "stationMoneytop", this::stationsByToll);
            s.route(p + "companyList", this::tollsByCompany);
            s.route(p + "timeSection", this::tollsByTime);
        }
    }

    // ---- the event dashboard ----

    /** burst events per type, anomalies, the companies and the tolls of this year / month / week */
    private Object outburst(Request r) {
        JsonObject user = user(s, r);
        List<String> mine = companies(user, null, null);
        String picked = r.param("deptmentIds", "");
        List<String> scope = picked.isEmpty() ? mine : Arrays.asList(picked.split(","));
        String period = r.param("timeSelect", "本年");
        LocalDate now = LocalDate.now();
        LocalDate from = "本月".equals(period) ? now.withDayOfMonth(1)
                : "本周".equals(period) ? now.minusDays(now.getDayOfWeek().getValue() - 1) : now.withDayOfYear(1);
        Predicate<LocalDate> in = d -> !d.isBefore(from) && !d.isAfter(now);
        List<JsonObject> events = events(scope, e -> in.test(date(e).toLocalDate()));
        JsonObject burst = new JsonObject();
        String[] keys = {"rearend", "fault", "guardrail", "rollover", "spontaneousCombustion", "scratch", "spilled", "other"};
        int max = 0;
        for (int i = 0; i < STYLES.length; i++) {
            int n = count(events, "style", STYLES[i]);
            burst.addProperty(keys[i], n);
            max = Math.max(max, n);
        }
        burst.addProperty("max", max);
        burst.addProperty("mark", period + "突发事件");
        List<JsonObject> anomalies = s.store.list("statAnomalies",
                a -> scope.contains(str(a, "company")) && in.test(date(a).toLocalDate()));
        JsonObject yichang = new JsonObject();
        int weather = count(anomalies, "kind", "weather"), station = count(anomalies, "kind", "station");
        yichang.addProperty("weather", weather);
        yichang.addProperty("station", station);
        yichang.addProperty("max", Math.max(weather, station));
        yichang.addProperty("mark", period + "异常事件");
        JsonArray depts = new JsonArray();
        for (String id : mine) {
            JsonObject c = s.store.find("roadCompanies", "subjectionCompany", id);
            JsonObject d = new JsonObject();
            d.addProperty("departmentId", Integer.parseInt(id));
            d.addProperty("departmentName", str(c, "departmentName"));
            d.addProperty("parentId", Integer.parseInt(str(c, "subjectionGroup")));
            d.addProperty("subjectionCompany", Integer.parseInt(id));
            d.addProperty("subjectionGroup", Integer.parseInt(str(c, "subjectionGroup")));
            depts.add(d);
        }
        double[] t = new double[4];
        for (JsonObject station0 : tollStations(scope)) {
            forWeeks(station0, in, (w, i) -> {
                t[0] += w.get("cash").getAsJsonArray().get(i).getAsDouble();
                t[1] += w.get("etc").getAsJsonArray().get(i).getAsDouble();
                t[2] += w.get("car").getAsJsonArray().get(i).getAsDouble();
                t[3] += w.get("truck").getAsJsonArray().get(i).getAsDouble();
            });
        }
        JsonObject q = new JsonObject();
        q.addProperty("cashToll", round(t[0]));
        q.addProperty("etcToll", round(t[1]));
        q.addProperty("carTraffic", round(t[2])); // 客运车
        q.addProperty("trunkTraffic", round(t[3])); // 货运车
        JsonArray queryData = new JsonArray();
        queryData.add(q);
        JsonObject data = new JsonObject();
        data.add("burst", burst);
        data.add("yichang", yichang);
        data.add("deptment", depts);
        data.add("queryData", queryData);
        return legacy("1", "查询成功", data);
    }

    // ---- the event charts ----

    /** events per year (the three years up to the year), quarter, month, week, day or hour of the filter */
    private Object byTime(Request r) {
        List<String> scope = scope(r);
        int year = year(r);
        String term = r.param("term", "年");
        List<String> months = Arrays.asList(r.param("month", "").split(","));
        int[] days = range(r.param("day", ""), 1, 31), hours = range(r.param("hour", ""), 0, 23);
        List<JsonObject> events = events(scope, e -> {
            LocalDateTime t = date(e);
            return ("年".equals(term) ? t.getYear() > year - 3 && t.getYear() <= year : t.getYear() == year)
                    && months.contains(String.valueOf(t.getMonthValue()))
                    && t.getDayOfMonth() >= days[0] && t.getDayOfMonth() <= days[1]
                    && t.getHour() >= hours[0] && t.getHour() <= hours[1];
        });
        Map<String, Integer> buckets = new LinkedHashMap<>();
        if ("年".equals(term)) {
            for (int y = year - 2; y <= year; y++) {
                buckets.put(String.valueOf(y), 0);
            }
        } else if ("季".equals(term)) {
            for (int q = 1; q <= 4; q++) {
                buckets.put("第" + q + "季度", 0);
            }
        } else if ("月".equals(term)) {
            for (int m = 1; m <= 12; m++) {
                if (months.contains(String.valueOf(m))) {
                    buckets.put(m + "月", 0);
                }
            }
        } else if ("天".equals(term)) {
            for (int d = days[0]; d <= days[1]; d++) {
                buckets.put(d + "日", 0);
            }
        } else if ("时".equals(term)) {
            for (int h = hours[0]; h <= hours[1]; h++) {
                buckets.put(h + "时", 0);
            }
        }
        Function<LocalDateTime, String> label = t -> "年".equals(term) ? String.valueOf(t.getYear())
                : "季".equals(term) ? "第" + ((t.getMonthValue() + 2) / 3) + "季度"
                : "月".equals(term) ? t.getMonthValue() + "月"
                : "周".equals(term) ? "第" + t.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周"
                : "天".equals(term) ? t.getDayOfMonth() + "日" : t.getHour() + "时";
        for (JsonObject e : events) {
            buckets.merge(label.apply(date(e)), 1, Integer::sum);
        }
        JsonArray list = new JsonArray();
        int max = 0;
        for (Map.Entry<String, Integer> b : buckets.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("year", b.getKey());
            o.addProperty("amount", b.getValue());
            list.add(o);
            max = Math.max(max, b.getValue());
        }
        return legacy("1", "查询成功", chart(list, max));
    }

    /** the user's companies (the filter's choices) and the events of the picked ones in the year */
    private Object byCompany(Request r) {
        JsonObject user = user(s, r);
        List<String> mine = companies(user, r.param("subJectionCompany"), r.param("subJectionGroup"));
        String picked = r.param("deptIds", "");
        int year = year(r);
        JsonArray all = new JsonArray(), list = new JsonArray();
        int max = 0;
        for (String id : mine) {
            String name = str(s.store.find("roadCompanies", "subjectionCompany", id), "departmentName");
            JsonObject d = new JsonObject();
            d.addProperty("id", Integer.parseInt(id));
            d.addProperty("name", name);
            all.add(d);
            if (picked.isEmpty() || Arrays.asList(picked.split(",")).contains(id)) {
                int n = events(List.of(id), e -> date(e).getYear() == year).size();
                JsonObject o = new JsonObject();
                o.addProperty("DEPARTMENT_NAME", name);
                o.addProperty("number", n);
                list.add(o);
                max = Math.max(max, n);
            }
        }
        JsonObject data = chart(list, max);
        data.add("DepartmentList", all);
        return legacy("1", "查询成功", data);
    }

    /** the events per expressway in the year (the named ones, else all) */
    private Object byHighway(Request r) {
        int year = year(r);
        String names = r.param("name", "");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject e : events(scope(r), e -> date(e).getYear() == year)) {
            if (names.isEmpty() || Arrays.asList(names.split(",")).contains(str(e, "road"))) {
                counts.merge(str(e, "road"), 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        int max = 0;
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", c.getKey());
            o.addProperty("number", c.getValue());
            list.add(o);
            max = Math.max(max, c.getValue());
        }
        return legacy("1", "查询成功", chart(list, max));
    }

    /** the expressways with events in the year, national (G) or provincial (S) by their code */
    private Object highways(Request r) {
        int year = year(r);
        List<String> names = new ArrayList<>();
        for (JsonObject e : s.store.list("statEvents", e -> date(e).getYear() == year)) {
            if (!names.contains(str(e, "road"))) {
                names.add(str(e, "road"));
            }
        }
        JsonArray out = new JsonArray();
        for (String n : names) {
            JsonObject o = new JsonObject();
            o.addProperty("name", n);
            o.addProperty("type", n.substring(0, 1));
            out.add(o);
        }
        return legacy("1", "查询成功", out);
    }

    /** the vehicle types: their shares in the year and their counts in each compared year */
    private Object byCar(Request r) {
        JsonObject data = perYear(r, "car", CARS, "YEAR");
        List<JsonObject> events = events(scope(r), e -> date(e).getYear() == year(r));
        JsonArray pancake = new JsonArray();
        for (int i = 0; i < CARS.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", CAR_NAMES[i]);
            o.addProperty("number", percent(count(events, "car", CARS[i]), events.size()));
            o.addProperty("color", COLORS[i]);
            o.addProperty("car", CARS[i]);
            pancake.add(o);
        }
        data.add("pancakeList", pancake);
        data.addProperty("total", events.size());
        data.addProperty("year", year(r));
        return legacy("1", "查询成功", data);
    }

    /** the event types: their shares in the year and their counts in each compared year */
    private Object byStyle(Request r) {
        JsonObject data = perYear(r, "style", STYLES, "year");
        List<JsonObject> events = events(scope(r), e -> date(e).getYear() == year(r));
        JsonArray pancake = new JsonArray();
        for (int i = 0; i < STYLES.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("name", STYLE_NAMES[i]);
            o.addProperty("type", percent(count(events, "style", STYLES[i]), events.size()));
            o.addProperty("color", COLORS[i]);
            pancake.add(o);
        }
        data.add("pancakeList", pancake);
        data.addProperty("total", events.size());
        return legacy("1", "查询成功", data);
    }

    /** the events in rain, snow, fog, gale and other bad weather, in each compared year */
    private Object byWeather(Request r) {
        return legacy("1", "查询成功", perYear(r, "weather", WEATHERS, "year"));
    }

    /** the events with casualties (≤3, 4-5, 6-10, >10 people) in each compared year */
    private Object byCasualties(Request r) {
        return legacy("1", "查询成功", perYearBuckets(r, "hurt", new double[]{3, 5, 10}, new String[]{"three", "five", "ten", "greater"}));
    }

    /** the handling times (≤1, 1-3, 3-5, 5-10, >10 hours): their shares in the year, their counts per year */
    private Object byHandling(Request r) {
        String[] keys = {"lessone", "lessthree", "lessfive", "lessten", "greater"};
        String[] names = {"≤1小时", "1-3小时", "3-5小时", "5-10小时", ">10小时"};
        JsonObject data = perYearBuckets(r, "hours", new double[]{1, 3, 5, 10}, keys);
        List<JsonObject> events = events(scope(r), e -> date(e).getYear() == year(r));
        JsonArray pancake = new JsonArray();
        for (int i = 0; i < keys.length; i++) {
            int n = 0;
            for (JsonObject e : events) {
                n += bucket(e.get("hours").getAsDouble(), new double[]{1, 3, 5, 10}) == i ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.addProperty("time", names[i]);
            o.addProperty("lessone", percent(n, events.size()));
            o.addProperty("color", COLORS[i]);
            pancake.add(o);
        }
        data.add("pancake", pancake);
        return legacy("1", "查询成功", data);
    }

    /** the events with a tailback per length (≤1, 1-3, 3-5, 5-10, >10 km) in the year */
    private Object byTailback(Request r) {
        int year = year(r);
        String[] names = {"≤1KM", "1-3KM", "3-5KM", "5-10KM", ">10KM"};
        int[] n = new int[names.length];
        for (JsonObject e : events(scope(r), e -> date(e).getYear() == year && e.get("block").getAsDouble() > 0)) {
            n[bucket(e.get("block").getAsDouble(), new double[]{1, 3, 5, 10})]++;
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("number", n[i]);
            o.addProperty("time", names[i]);
            out.add(o);
        }
        return legacy("1", "查询成功", out);
    }

    /** the holidays of the year: events, days, share of the year's events, events a day; then the total */
    private Object byHoliday(Request r) {
        int year = year(r);
        List<JsonObject> events = events(scope(r), e -> date(e).getYear() == year);
        JsonArray out = new JsonArray();
        int sumN = 0, sumDays = 0;
        for (JsonObject h : s.store.list("statHolidays", h -> str(h, "year").equals(String.valueOf(year)))) {
            LocalDate from = LocalDate.parse(str(h, "start")), to = LocalDate.parse(str(h, "end"));
            int n = 0;
            for (JsonObject e : events) {
                LocalDate d = date(e).toLocalDate();
                n += !d.isBefore(from) && !d.isAfter(to) ? 1 : 0;
            }
            int days = (int) (to.toEpochDay() - from.toEpochDay()) + 1;
            out.add(holidayRow(str(h, "name"), n, days, events.size()));
            sumN += n;
            sumDays += days;
        }
        if (out.size() > 0) {
            out.add(holidayRow("合计", sumN, sumDays, events.size()));
        }
        return legacy("1", "查询成功", out);
    }

    // ---- tolls and traffic ----

    /** the stations whose toll in the year lies between tolldown and tollup (万元) */
    private Object stationsByToll(Request r) {
        int year = year(r);
        double down = Double.parseDouble(r.param("tolldown", "0")), up = Double.parseDouble(r.param("tollup", "0"));
        JsonArray tolls = new JsonArray();
        double maxToll = 0, maxTraffic = 0;
        for (JsonObject st : tollStations(scope(r))) {
            double[] t = sums(st, d -> d.getYear() == year);
            if (t[0] >= down && t[0] <= up) {
                JsonObject o = new JsonObject();
                o.addProperty("stationName", str(st, "station"));
                o.addProperty("toll", round(t[0]));
                o.addProperty("traffic", round(t[1]));
                tolls.add(o);
                maxToll = Math.max(maxToll, t[0]);
                maxTraffic = Math.max(maxTraffic, t[1]);
            }
        }
        JsonObject data = new JsonObject();
        data.add("tolls", tolls);
        data.addProperty("maxToll", (int) Math.ceil(maxToll));
        data.addProperty("maxTraffic", (int) Math.ceil(maxTraffic));
        return legacy("1", "查询成功", data);
    }

    /** the toll and traffic of each picked company (deptmentIds "61,62,", else the user's) in the year */
    private Object tollsByCompany(Request r) {
        int year = year(r);
        String picked = r.param("deptmentIds", "");
        List<String> scope = picked.isEmpty() || "null".equals(picked) ? scope(r) : Arrays.asList(picked.split(","));
        JsonArray tolls = new JsonArray(), traffics = new JsonArray();
        double maxi = 0, maxj = 0;
        for (String id : scope) {
            double toll = 0, traffic = 0;
            for (JsonObject st : tollStations(List.of(id))) {
                double[] t = sums(st, d -> d.getYear() == year);
                toll += t[0];
                traffic += t[1];
            }
            String name = str(s.store.find("roadCompanies", "subjectionCompany", id), "departmentName");
            JsonObject a = new JsonObject();
            a.addProperty("companyName", name);
            a.addProperty("subCenterCode", id);
            a.addProperty("toll", (int) Math.round(toll));
            tolls.add(a);
            JsonObject b = new JsonObject();
            b.addProperty("companyName", name);
            b.addProperty("subCenterCode", id);
            b.addProperty("traffic", (int) Math.round(traffic));
            traffics.add(b);
            maxi = Math.max(maxi, toll);
            maxj = Math.max(maxj, traffic);
        }
        JsonObject data = new JsonObject();
        data.add("tolls", tolls);
        data.add("traffics", traffics);
        data.addProperty("maxi", (int) Math.ceil(maxi));
        data.addProperty("maxj", (int) Math.ceil(maxj));
        return legacy("1", "查询成功", data);
    }

    /** the toll and traffic per year (the last "number" years), or per month or week of the year "number" */
    private Object tollsByTime(Request r) {
        String section = r.param("timeSection", "年");
        String number = r.param("number", "2");
        int now = LocalDate.now().getYear();
        int n = number.matches("\\d") ? Integer.parseInt(number) : 2;
        int year = number.matches("\\d{4}") ? Integer.parseInt(number) : now;
        Predicate<LocalDate> in = "年".equals(section) ? d -> d.getYear() > now - n && d.getYear() <= now : d -> d.getYear() == year;
        // year|month label (no month for a year)
        Function<LocalDate, String> key = d -> d.getYear() + "|" + ("年".equals(section) ? ""
                : "月".equals(section) ? d.getMonthValue() + "月" : "第" + ((d.getDayOfYear() - 1) / 7 + 1) + "周");
        Map<String, double[]> buckets = new LinkedHashMap<>();
        for (JsonObject st : tollStations(scope(r))) {
            forWeeks(st, in, (w, i) -> {
                double[] b = buckets.computeIfAbsent(key.apply(LocalDate.parse(str(w, "from")).plusWeeks(i)), k -> new double[2]);
                b[0] += w.get("cash").getAsJsonArray().get(i).getAsDouble() + w.get("etc").getAsJsonArray().get(i).getAsDouble();
                b[1] += w.get("car").getAsJsonArray().get(i).getAsDouble() + w.get("truck").getAsJsonArray().get(i).getAsDouble();
            });
        }
        JsonArray tolls = new JsonArray(), traffics = new JsonArray();
        double maxToll = 0, maxTraffic = 0;
        for (Map.Entry<String, double[]> b : buckets.entrySet()) {
            String[] k = b.getKey().split("\\|", -1);
            JsonObject a = new JsonObject();
            a.addProperty("year", k[0]);
            a.addProperty("month", k[1]);
            a.addProperty("toll", round(b.getValue()[0]));
            tolls.add(a);
            JsonObject c = new JsonObject();
            c.addProperty("year", k[0]);
            c.addProperty("month", k[1]);
            c.addProperty("traffic", round(b.getValue()[1]));
            traffics.add(c);
            maxToll = Math.max(maxToll, b.getValue()[0]);
            maxTraffic = Math.max(maxTraffic, b.getValue()[1]);
        }
        JsonObject data = new JsonObject();
        data.add("tolls", tolls);
        data.add("traffics", traffics);
        data.addProperty("maxToll", (int) Math.ceil(maxToll));
        data.addProperty("maxTraffic", (int) Math.ceil(maxTraffic));
        return legacy("1", "查询成功", data);
    }

    // ---- helpers ----

    /** per compared year (the "number" years up to the year): the count of each value of a field */
    private JsonObject perYear(Request r, String field, String[] values, String yearKey) {
        int year = year(r), n = years(r);
        JsonArray list = new JsonArray();
        int max = 0;
        for (int y = year - n + 1; y <= year; y++) {
            final int yy = y;
            List<JsonObject> events = events(scope(r), e -> date(e).getYear() == yy);
            JsonObject o = new JsonObject();
            for (String v : values) {
                int c = count(events, field, v);
                o.addProperty(v, c);
                max = Math.max(max, c);
            }
            o.addProperty(yearKey, String.valueOf(y));
            o.addProperty("color", COLORS[(y - year + n - 1) % COLORS.length]);
            list.add(o);
        }
        return chart(list, max);
    }

    /** per compared year: the events whose numeric field (above 0) falls in each bucket of the bounds */
    private JsonObject perYearBuckets(Request r, String field, double[] bounds, String[] keys) {
        int year = year(r), n = years(r);
        JsonArray list = new JsonArray();
        int max = 0;
        for (int y = year - n + 1; y <= year; y++) {
            final int yy = y;
            int[] c = new int[keys.length];
            for (JsonObject e : events(scope(r), e -> date(e).getYear() == yy && e.get(field).getAsDouble() > 0)) {
                c[bucket(e.get(field).getAsDouble(), bounds)]++;
            }
            JsonObject o = new JsonObject();
            for (int i = 0; i < keys.length; i++) {
                o.addProperty(keys[i], c[i]);
                max = Math.max(max, c[i]);
            }
            o.addProperty("year", String.valueOf(y));
            o.addProperty("color", COLORS[(y - year + n - 1) % COLORS.length]);
            list.add(o);
        }
        return chart(list, max);
    }

    private static JsonObject chart(JsonArray list, int max) {
        JsonObject data = new JsonObject();
        data.addProperty("max", max);
        data.add("list", list);
        return data;
    }

    private static JsonObject holidayRow(String name, int n, int days, int yearTotal) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("number", n);
        o.addProperty("day", days);
        o.addProperty("roportion", percent(n, yearTotal) + "%");
        o.addProperty("avg", String.valueOf(round(days == 0 ? 0 : (double) n / days)));
        return o;
    }

    /** the index of the first bound the value does not exceed (the last bucket above them all) */
    private static int bucket(double v, double[] bounds) {
        for (int i = 0; i < bounds.length; i++) {
            if (v <= bounds[i]) {
                return i;
            }
        }
        return bounds.length;
    }

    private List<JsonObject> events(List<String> companies, Predicate<JsonObject> filter) {
        return s.store.list("statEvents", e -> companies.contains(str(e, "company")) && filter.test(e));
    }

    private List<JsonObject> tollStations(List<String> companies) {
        return s.store.list("statTolls", t -> companies.contains(str(t, "company")));
    }

    /** calls back with each week of the station whose first day passes the test */
    private static void forWeeks(JsonObject station, Predicate<LocalDate> test, java.util.function.BiConsumer<JsonObject, Integer> each) {
        LocalDate from = LocalDate.parse(str(station, "from"));
        int weeks = station.getAsJsonArray("cash").size();
        for (int i = 0; i < weeks; i++) {
            if (test.test(from.plusWeeks(i))) {
                each.accept(station, i);
            }
        }
    }

    /** the toll (cash + ETC) and traffic (cars + trucks) of the station's weeks that pass the test */
    private static double[] sums(JsonObject station, Predicate<LocalDate> test) {
        double[] t = new double[2];
        forWeeks(station, test, (w, i) -> {
            t[0] += w.get("cash").getAsJsonArray().get(i).getAsDouble() + w.get("etc").getAsJsonArray().get(i).getAsDouble();
            t[1] += w.get("car").getAsJsonArray().get(i).getAsDouble() + w.get("truck").getAsJsonArray().get(i).getAsDouble();
        });
        return t;
    }

    /** the companies the request covers */
    private List<String> scope(Request r) {
        String dept = r.param("deptmentId", "");
        return companies(user(s, r), r.param("subJectionCompany", "null".equals(dept) ? "" : dept), r.param("subJectionGroup"));
    }

    /** the named company; else the group's companies; else the user's; else all */
    private List<String> companies(JsonObject user, String company, String group) {
        if (company != null && !company.isEmpty()) {
            return List.of(company);
        }
        if ((group == null || group.isEmpty()) && user != null) {
            if (!str(user, "subJectionCompany").isEmpty()) {
                return List.of(str(user, "subJectionCompany"));
            }
            group = str(user, "subJectionGroup");
        }
        List<String> out = new ArrayList<>();
        for (JsonObject c : s.store.table("roadCompanies")) {
            if (group == null || group.isEmpty() || group.equals(str(c, "subjectionGroup"))) {
                out.add(str(c, "subjectionCompany"));
            }
        }
        return out;
    }

    private static int year(Request r) {
        String y = r.param("year", "");
        return y.matches("\\d{4}") ? Integer.parseInt(y) : LocalDate.now().getYear();
    }

    /** how many years are compared ("number": 2 or 3) */
    private static int years(Request r) {
        String n = r.param("number", "");
        return n.matches("[1-5]") ? Integer.parseInt(n) : 2;
    }

    /** "a-b" as {a, b}; the given bounds where absent or out of them */
    private static int[] range(String s, int min, int max) {
        String[] p = s.split("-");
        if (p.length == 2 && p[0].matches("\\d+") && p[1].matches("\\d+")) {
            return new int[]{Math.max(min, Integer.parseInt(p[0])), Math.min(max, Integer.parseInt(p[1]))};
        }
        return new int[]{min, max};
    }

    private static LocalDateTime date(JsonObject o) {
        return LocalDateTime.parse(str(o, "time"), TIME);
    }

    private static int count(List<JsonObject> rows, String key, String value) {
        int n = 0;
        for (JsonObject o : rows) {
            n += value.equals(str(o, key)) ? 1 : 0;
        }
        return n;
    }

    /** n of total as a percentage with one decimal ("0" when there is no total) */
    private static String percent(int n, int total) {
        return total == 0 ? "0" : String.valueOf(Math.round(n * 1000.0 / total) / 10.0);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
