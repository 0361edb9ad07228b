/*
 * Part of the stand-in server (see StandInServer): the road-information screens of the legacy qljtApp and
 * roadApp servers ({result, message, data}). The monitoring map (events, toll-station closures, cameras,
 * information boards, road works), the point details, the events map and lists of a day, the travel notices,
 * the road works, the closed toll stations, the facility search, and the patrols with their tracks. Records
 * come from seed-road.json (and the legacy users of seed-wisdom.json); a user sees the companies of his
 * group when he has no company, else his company.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static server.StandInServer.legacy;

final class RoadRoutes implements StandInServer.Routes {
    private static final String[] PREFIXES = {"/qljtApp/client/", "/roadApp/client/"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private StandInServer s;

    @Override
    public void register(StandInServer server) {
        s = server;
        s.store.seed("seed-road.json");
        for (String p : PREFIXES) {
            s.route(p + "lwselect", this::monitoring);
            s.route(p + "onclickMap", r -> {
                user(s, r);
                JsonObject detail = pointDetail(r.param("type", ""), r.param("id", ""));
                return detail == null ? legacy("0", "数据不存在", null) : legacy("1", "查询成功", detail);
            });
            s.route(p + "multipleEvents", this::eventsMap);
            s.route(p + "noticeList", this::notices);
            s.route(p + "emergency", this::events);
            s.route(p + "roadList", this::roadWorks);
            s.route(p + "queryStation", this::closedStations);
            s.route(p + "allStation", this::stationsMap);
            s.route(p + "stationClick", r -> {
                JsonObject c = s.store.find("tollClosures", "id", r.param("eventId", ""));
                return c == null ? legacy("0", "数据不存在", null) : legacy("1", "查询成功", station(c));
            });
            s.route(p + "searchText", this::search);
            s.route(p + "lwAround", this::patrols);
            s.route(p + "wheelPath", r -> {
                JsonObject a = s.store.find("arounds", "aroundId", r.param("aroundId", ""));
                return a == null ? legacy("0", "巡查不存在", null) : legacy("1", "查询成功", a);
            });
        }
    }

    // ---- the maps ----

    /** today's events, closures, facilities and road works of the user's companies */
    private Object monitoring(Request r) {
        List<String> companies = companies(s, user(s, r), null);
        String today = LocalDate.now().toString();
        JsonArray sjsb = new JsonArray();
        for (int id : new int[]{3179, 3180, 3181, 3182, 3183, 3184, 1179, 1180, 999}) {
            sjsb.add(dict(id, true));
        }
        JsonArray points = new JsonArray();
        for (JsonObject e : active("roadEvents", companies, today)) {
            points.add(point(e, num(e, "eventType"), "sj"));
        }
        for (JsonObject c : active("tollClosures", companies, today)) {
            points.add(point(c, 3181, "sfz"));
        }
        for (JsonObject f : s.store.list("facilities", f -> companies.contains(str(f, "subjectionCompany")))) {
            points.add(point(f, num(f, "dictId"), "sb"));
        }
        JsonArray lines = new JsonArray();
        for (JsonObject w : activeWorks(companies, today)) {
            JsonObject line = new JsonObject();
            line.add("list", w.get("line"));
            lines.add(line);
        }
        JsonObject data = new JsonObject();
        data.add("sjsb", sjsb);
        data.add("mapPoint", points);
        data.add("dlPoint", lines);
        return legacy("1", "查询成功", data);
    }

    /** the events of a type on a day as points, with the detail of the event asked for */
    private Object eventsMap(Request r) {
        List<String> companies = companies(s, user(s, r), null);
        String type = r.param("eventType", "");
        JsonArray select = new JsonArray();
        for (JsonObject d : s.store.list("roadDicts", d -> type.equals(str(d, "parentId")))) {
            select.add(dict(num(d, "dictId"), true));
        }
        if (select.size() == 0 && !type.isEmpty()) {
            select.add(dict(Integer.parseInt(type), true));
        }
        JsonArray points = new JsonArray();
        for (JsonObject e : active("roadEvents", companies, day(r))) {
            if (type.equals(str(e, "eventType"))) {
                points.add(point(e, num(e, "eventStyle"), "sj"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("select", select);
        data.add("mapPonit", points);
        String eventId = r.param("eventId", "");
        if (!eventId.isEmpty()) {
            data.add("roadMapEvent", pointDetail("sj", eventId));
        }
        return legacy("1", "查询成功", data);
    }

    private Object stationsMap(Request r) {
        List<String> companies = companies(s, user(s, r), null);
        JsonArray points = new JsonArray();
        for (JsonObject c : active("tollClosures", companies, day(r))) {
            JsonObject p = new JsonObject();
            p.addProperty("id", num(c, "id"));
            p.addProperty("latitude", str(c, "latitude"));
            p.addProperty("longitude", str(c, "longitude"));
            points.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("list", points);
        JsonObject c = s.store.find("tollClosures", "id", r.param("eventId", ""));
        if (c != null) {
            data.add("viewStation", station(c));
        }
        return legacy("1", "查询成功", data);
    }

    /** the detail of a map point: an event (sj), a closed toll station (sfz) or a facility (sb) */
    private JsonObject pointDetail(String type, String id) {
        JsonObject view = new JsonObject();
        JsonArray schedule = new JsonArray();
        if ("sb".equals(type)) {
            JsonObject f = s.store.find("facilities", "id", id);
            if (f == null) {
                return null;
            }
            view.addProperty("title", str(f, "name"));
            view.addProperty("startDate", str(f, "expresswayName"));
            view.addProperty("finishDate", str(f, "deviceNo"));
        } else if ("sfz".equals(type)) {
            JsonObject c = s.store.find("tollClosures", "id", id);
            if (c == null) {
                return null;
            }
            view = station(c);
            view.addProperty("title", str(c, "name"));
            view.addProperty("startDate", lasted(c));
            view.addProperty("finishDate", finish(c));
            view.addProperty("roadSection", str(c, "expresswayName"));
            view.addProperty("blockLength", "0");
            view.addProperty("receiveTime", str(c, "startTime"));
        } else {
            JsonObject e = s.store.find("roadEvents", "id", id);
            if (e == null) {
                return null;
            }
            for (String k : new String[]{"title", "warningStatus", "roadSection", "startPileNo", "blockLength",
                    "eventDescrible", "renyuan", "cheliang", "effectRangeName", "expresswayName", "direction"}) {
                view.addProperty(k, str(e, k));
            }
            view.addProperty("startDate", lasted(e));
            view.addProperty("finishDate", finish(e));
            view.addProperty("receiveTime", str(e, "startTime"));
            schedule = e.getAsJsonArray("schedule");
        }
        JsonObject detail = new JsonObject();
        detail.add("viewInfo", view);
        detail.add("eventScheduleList", schedule);
        return detail;
    }

    private JsonObject station(JsonObject c) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"name", "warningStatus", "effectRangeName", "startPileNo", "expresswayName",
                "infoWeather", "eventDescrible"}) {
            v.addProperty(k, str(c, k));
        }
        v.addProperty("finishDate", finish(c));
        v.addProperty("duration", lasted(c));
        return v;
    }

    // ---- the lists ----

    private Object notices(Request r) {
        List<String> companies = companies(s, user(s, r), null);
        String day = day(r), type = r.param("eventType", "");
        JsonArray sjlx = new JsonArray();
        for (int id : new int[]{3179, 3180, 3181, 3182, 3183, 3184, 3185}) {
            sjlx.add(dict(id, false));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : active("roadEvents", companies, day)) {
            rows.add(notice(str(e, "title"), str(e, "startTime"), num(e, "eventType"), str(e, "eventDescrible")));
        }
        for (JsonObject w : activeWorks(companies, day)) {
            rows.add(notice("养护施工：" + str(w, "roadName") + " " + str(w, "pileNo"), str(w, "startDate"), 3180,
                    str(w, "content")));
        }
        for (JsonObject c : active("tollClosures", companies, day)) {
            rows.add(notice(str(c, "name") + str(c, "effectRangeName"), str(c, "startTime"), 3181,
                    str(c, "eventDescrible")));
        }
        for (JsonObject n : s.store.list("roadNotices", n -> companies.contains(str(n, "subjectionCompany"))
                && on(day, str(n, "startTime"), str(n, "endTime")))) {
            rows.add(notice(str(n, "title"), str(n, "startTime"), 3185, str(n, "content")));
        }
        rows.removeIf(n -> !type.isEmpty() && !type.equals(str(n, "eventType")));
        rows.sort(Comparator.comparing((JsonObject n) -> str(n, "time")).reversed());
        JsonObject data = paged(r, rows);
        data.add("sjlx", sjlx);
        return legacy("1", "查询成功", data);
    }

    private Object events(Request r) {
        JsonObject user = user(s, r);
        List<String> companies = companies(s, user, r.param("departmentIds"));
        String type = r.param("eventType", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : active("roadEvents", companies, day(r))) {
            if (type.isEmpty() || type.equals(str(e, "eventType"))) {
                JsonObject row = new JsonObject();
                row.addProperty("eventId", num(e, "id"));
                row.addProperty("eventTitle", str(e, "title"));
                row.addProperty("startDate1", str(e, "startTime"));
                row.addProperty("warningStatus", str(e, "warningStatus"));
                rows.add(row);
            }
        }
        JsonObject data = paged(r, rows);
        data.add("dept", depts(user, "isopen"));
        return legacy("1", "查询成功", data);
    }

    private Object roadWorks(Request r) {
        JsonObject user = user(s, r);
        JsonArray works = new JsonArray();
        for (JsonObject w : activeWorks(companies(s, user, r.param("departmentIds")), day(r))) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"roadName", "pileNo", "content", "startDate", "endDate"}) {
                row.addProperty(k, str(w, k));
            }
            row.addProperty("deptName", companyName(str(w, "subjectionCompany")));
            JsonObject arry = new JsonObject();
            arry.add("list", w.get("line"));
            row.add("arry", arry);
            works.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("deptList", depts(user, "isopen"));
        data.add("roadList", works);
        return legacy("1", "查询成功", data);
    }

    private Object closedStations(Request r) {
        JsonObject user = user(s, r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : active("tollClosures", companies(s, user, r.param("deptIds")), day(r))) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"name", "effectRangeName", "latitude", "longitude"}) {
                row.addProperty(k, str(c, k));
            }
            row.addProperty("id", num(c, "id"));
            row.addProperty("time", str(c, "startTime"));
            rows.add(row);
        }
        JsonObject data = paged(r, rows);
        data.add("department", depts(user, "isopen"));
        return legacy("1", "查询成功", data);
    }

    private Object search(Request r) {
        List<String> companies = companies(s, user(s, r), null);
        String text = r.param("searchText", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : s.store.list("facilities", f -> companies.contains(str(f, "subjectionCompany"))
                && str(f, "name").contains(text))) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"name", "latitude", "longitude"}) {
                row.addProperty(k, str(f, k));
            }
            row.addProperty("type", str(f, "kind"));
            row.addProperty("type1", str(f, "deviceType"));
            row.addProperty("deptName", companyName(str(f, "subjectionCompany")));
            rows.add(row);
        }
        return legacy("1", "查询成功", paged(r, rows));
    }

    /** the patrols going on during a day: 0 going on, 1 finished; presentTime the hours it has lasted */
    private Object patrols(Request r) {
        JsonObject user = user(s, r);
        List<String> companies = companies(s, user, r.param("departmentIds"));
        String day = day(r);
        List<JsonObject> arounds = s.store.list("arounds", a -> companies.contains(str(a, "subjectionCompany"))
                && on(day, str(a, "startTime"), str(a, "endTime")));
        arounds.sort(Comparator.comparing((JsonObject a) -> str(a, "startTime")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : arounds) {
            JsonObject row = new JsonObject();
            row.addProperty("aroundId", num(a, "aroundId"));
            row.addProperty("presentTime", String.format(Locale.ROOT, "%.1f", DispatchRoutes.minutes(a) / 60.0));
            row.addProperty("aroundType", str(a, "endTime").isEmpty() ? "0" : "1");
            row.addProperty("mileage", String.format("%.1f", Double.parseDouble(str(a, "keyDistance").isEmpty()
                    ? "0" : str(a, "keyDistance")) / 1000));
            row.addProperty("aroundRoadStart", str(a, "address"));
            row.addProperty("aroundRoadEnd", str(a, "endAddress"));
            rows.add(row);
        }
        JsonObject data = paged(r, rows);
        data.add("dept", depts(user, "isOpen"));
        return legacy("1", "查询成功", data);
    }

    // ---- helpers ----

    /** the legacy user of the userId parameter; an unknown one is refused */
    static JsonObject user(StandInServer s, Request r) {
        JsonObject user = s.store.find("legacyUsers", "userId", r.param("userId", ""));
        if (user == null && r.param("userId") != null) {
            throw new StandInServer.HttpError(403, "用户不存在");
        }
        return user;
    }

    /** the user's companies (all when no user is named), narrowed to the ids "a,b," when given */
    static List<String> companies(StandInServer s, JsonObject user, String ids) {
        List<String> picked = ids == null || ids.isEmpty() ? null : Arrays.asList(ids.split(","));
        List<String> out = new ArrayList<>();
        for (JsonObject c : s.store.table("roadCompanies")) {
            String id = str(c, "subjectionCompany");
            boolean mine = user == null || (str(user, "subJectionCompany").isEmpty()
                    ? str(user, "subJectionGroup").equals(str(c, "subjectionGroup"))
                    : str(user, "subJectionCompany").equals(id));
            if (mine && (picked == null || picked.contains(id))) {
                out.add(id);
            }
        }
        return out;
    }

    private JsonArray depts(JsonObject user, String openKey) {
        JsonArray out = new JsonArray();
        for (String id : companies(s, user, null)) {
            JsonObject d = new JsonObject();
            d.addProperty("subjectionCompany", id);
            d.addProperty("departmentName", companyName(id));
            d.addProperty(openKey, true);
            out.add(d);
        }
        return out;
    }

    private String companyName(String id) {
        JsonObject c = s.store.find("roadCompanies", "subjectionCompany", id);
        return c == null ? "" : str(c, "departmentName");
    }

    /** the records of the companies going on during the day (started by its end, not finished before it) */
    private List<JsonObject> active(String table, List<String> companies, String day) {
        return s.store.list(table, e -> companies.contains(str(e, "subjectionCompany"))
                && on(day, str(e, "startTime"), str(e, "finishTime")));
    }

    private List<JsonObject> activeWorks(List<String> companies, String day) {
        return s.store.list("roadWorks", w -> companies.contains(str(w, "subjectionCompany"))
                && on(day, str(w, "startDate"), str(w, "endDate")));
    }

    private static boolean on(String day, String start, String end) {
        return start.length() >= 10 && start.substring(0, 10).compareTo(day) <= 0
                && (end.isEmpty() || end.substring(0, 10).compareTo(day) >= 0);
    }

    /** the day asked for ("time" as yyyy-MM-dd), today when absent */
    private static String day(Request r) {
        String t = r.param("time", "");
        return t.length() >= 10 ? t.substring(0, 10) : LocalDate.now().toString();
    }

    private JsonObject dict(int id, boolean open) {
        JsonObject d = s.store.find("roadDicts", "dictId", String.valueOf(id));
        JsonObject o = new JsonObject();
        o.addProperty("dictId", id);
        o.addProperty("dictName", d == null ? "" : str(d, "dictName"));
        o.addProperty("isopen", open);
        return o;
    }

    private static JsonObject point(JsonObject record, int dictId, String type) {
        JsonObject p = new JsonObject();
        p.addProperty("latitude", str(record, "latitude"));
        p.addProperty("longitude", str(record, "longitude"));
        p.addProperty("dictId", dictId);
        p.addProperty("id", num(record, "id"));
        p.addProperty("type", type);
        return p;
    }

    private static JsonObject notice(String title, String time, int type, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("eventTitle", title);
        n.addProperty("time", time);
        n.addProperty("eventType", type);
        n.addProperty("content", content);
        return n;
    }

    /** how long it has lasted (till its finish, or now) */
    private static String lasted(JsonObject e) {
        String end = str(e, "finishTime");
        Duration d = Duration.between(LocalDateTime.parse(str(e, "startTime"), TIME),
                end.isEmpty() ? LocalDateTime.now() : LocalDateTime.parse(end, TIME));
        return Math.max(0, d.toHours()) + "小时" + Math.max(0, d.toMinutesPart()) + "分钟";
    }

    /** when it finished, else when it is expected to */
    private static String finish(JsonObject e) {
        return str(e, "finishTime").isEmpty() ? str(e, "expectFinish") : str(e, "finishTime");
    }

    /** one page of the rows (pageIndex from 1) with the page asked for and the total */
    static JsonObject paged(Request r, List<JsonObject> rows) {
        int page = r.intParam("pageIndex", 1);
        JsonObject data = new JsonObject();
        data.add("list", Store.page(rows, page, r.intParam("pageSize", 10)));
        data.addProperty("pageIndex", page);
        data.addProperty("total", rows.size());
        return data;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }
}
