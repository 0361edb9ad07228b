/*
 * Part of the stand-in server (see StandInServer): the legacy dispatch server of the WisdomRoad screens (qljtApp,
 * app and roadApp clients, {result, message, data}) and the sdgs interfaces they call. The dictionary, the events
 * by kind and state with their records (attachments uploaded as multipart parts are kept and served back under
 * FILES), confirming, dispatching and closing them (published as finished), the drills (isMnsj "1") and their scene actions (mnAction),
 * the travel timer, notices (listing marks them read), the login ranking, plans, cooperating companies, vehicles
 * and equipment by distance, road sections by position and the user's road patrols (RoadRoutes' table arounds).
 * Records come from seed-dispatch.json; the legacy users are WisdomRoutes' legacyUsers, the companies RoadRoutes'
 * roadCompanies, the AI warnings LpRoutes' aiWarnings.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import static server.RoadRoutes.companies;
import static server.RoadRoutes.paged;
import static server.RoadRoutes.user;
import static server.StandInServer.legacy;

final class DispatchRoutes implements StandInServer.Routes {
    private static final String[] PREFIXES = {"/qljtApp/client/", "/app/client/", "/roadApp/client/"};
    private static final String FILES = "/qljtApp/files/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    /** ids of the record steps */
    private final AtomicInteger ids = new AtomicInteger(8100);
    private StandInServer s;
    private SupervisionRoutes.Uploads uploads;

    @Override
    public void register(StandInServer server) {
        s = server;
        s.store.seed("seed-dispatch.json");
        for (String p : PREFIXES) {
            s.route(p + "queryDict", r -> legacy("1", "查询成功", s.store.table("legacyDict").get(0)));
            s.route(p + "countEventNotice", this::counts);
            s.route(p + "queryMonthCount", this::monthCounts);
            s.route(p + "loginTop", this::loginTop);
            s.route(p + "readStatus", this::readNotices);
            s.route(p + "appVersion", r -> legacy("1", "查询成功", paged(r, notices(user(s, r), "0"))));
            s.route(p + "queryEventList", this::eventList);
            s.route(p + "queryOtherType", this::eventInfo);
            s.route(p + "EventScheduleProcess", this::timeAxis);
            s.route(p + "queryEventSchedule", this::schedule);
            s.route(p + "addSchedule", r -> addToRecord(r, null));
            s.route(p + "eventAddPlan", r -> addToRecord(r, "planId"));
            s.route(p + "singleFile", this::singleFile);
            s.route(p + "eventCloseSave", this::closeEvent);
            s.route(p + "addScheduleAttch", this::report);
            s.route(p + "submitEvent", this::submit);
            s.route(p + "eventRecodeTime", this::travelTime);
            s.route(p + "queryRoad", this::nearRoads);
            s.route(p + "queryPlan", this::plans);
            s.route(p + "queryPlanMessage", this::planSteps);
            s.route(p + "queryCoopCompany", this::coopCompanies);
            s.route(p + "queryDevice", this::devices);
            s.route(p + "getCarList", this::cars);
            s.route(p + "updateCarIdByCompanyId", this::dispatchCar);
            s.route(p + "aroundList", this::patrols);
            s.route(p + "startAround", this::startPatrol);
            s.route(p + "endAround", this::endPatrol);
            s.route(p + "mnAction", this::drillAction);
        }
        uploads = new SupervisionRoutes.Uploads(s, FILES);

        // whether the company takes part in road compensation (the whole body is the answer)
        s.route("/sdgsInterface/app/earlyWarning/isRoadCompensation", r -> {
            JsonObject c = s.store.find("roadCompensation", "departmentId", r.param("departmentId", ""));
            JsonObject data = new JsonObject();
            data.addProperty("code", c == null ? 0 : num(c, "code"));
            JsonObject o = new JsonObject();
            o.addProperty("code", "200");
            o.addProperty("msg", "success");
            o.add("data", data);
            return o;
        });
        // the AI warnings, latest first
        s.route("/sdgsInterface/earlyWarning/earlyWarningList", r -> {
            List<JsonObject> rows = s.store.list("aiWarnings", w -> true);
            rows.sort(Comparator.comparing((JsonObject w) -> str(w, "occurTime")).reversed());
            return plain(200, "success", "data", toArray(rows));
        });
        // the gantries a managing office inspects, with their state
        s.route("/sdgsInterface/app/resources/equipment/gantryInfoList", r -> plain(200, "success", "data",
                toArray(s.store.list("inspectionGantries", g -> str(g, "managerId").equals(r.param("managerId", ""))))));
        // the stake nearest a position (within 2 km of a road of the department), "" when none is
        s.route("/sdgs/app/appLocation", r -> {
            double lng = dbl(r.param("lng", "0")), lat = dbl(r.param("lat", "0"));
            JsonObject obj = new JsonObject();
            obj.addProperty("pile", "");
            double best = 2.0;
            for (JsonObject road : s.store.list("legacyRoads", d -> deptRoad(d, r.param("deptId", "")))) {
                double[] at = project(road, lat, lng);
                if (at[0] <= best) {
                    best = at[0];
                    obj.addProperty("pile", stake(at[1]));
                    obj.addProperty("roadName", str(road, "NAME"));
                }
            }
            return plain(200, "success", "obj", obj);
        });
        // the roads (one row per direction) of the department through a stake, all of them for no stake
        s.route("/sdgs/app/appRoad", r -> {
            String pile = r.param("pile", "");
            JsonArray obj = new JsonArray();
            for (JsonObject road : s.store.list("legacyRoads", d -> deptRoad(d, r.param("deptId", ""))
                    && (pile.isEmpty() || (km(pile) >= km(str(d, "START_MILEAGE")) && km(pile) <= km(str(d, "END_MILEAGE")))))) {
                for (JsonElement d : road.getAsJsonArray("directions")) {
                    JsonObject row = d.getAsJsonObject().deepCopy();
                    row.addProperty("roadName", str(road, "NAME"));
                    obj.add(row);
                }
            }
            return plain(200, "success", "obj", obj);
        });
        // an event typed on the phone: an unconfirmed emergency of the user's company
        s.route("/sdgs/app/appEventEntry", r -> {
            JsonObject user = s.store.find("legacyUsers", "userId", r.param("userId", ""));
            JsonObject way = null;
            for (JsonObject road : s.store.table("legacyRoads")) {
                for (JsonElement d : road.getAsJsonArray("directions")) {
                    if (str(d.getAsJsonObject(), "roadId").equals(r.param("expresswayId", ""))) {
                        way = d.getAsJsonObject().deepCopy();
                        way.addProperty("name", str(road, "NAME"));
                        way.addProperty("id", str(road, "ID"));
                    }
                }
            }
            if (user == null || way == null || r.param("desc", "").isEmpty()) {
                return plain(400, "用户、路线或事件描述无效", "obj", null);
            }
            String type = r.param("type", "3179");
            int style = "3179".equals(type) ? 3309 : (int) dbl(type);
            JsonObject e = newEvent(user, "3179", r.param("startTime", now()));
            String pile = "K" + r.param("beforePile", "") + "+" + r.param("afterPile", "");
            e.addProperty("EVENT_STYLE_NUMBER", style);
            e.addProperty("EVENT_STYLE", dictName(style));
            e.addProperty("START_PILE_NO", pile);
            e.addProperty("DETAIL_ADDRESS", str(way, "name") + " " + pile + " " + r.param("desc", ""));
            e.addProperty("ROAD_SECTION", str(way, "name"));
            e.addProperty("DIRECTION", r.param("direction", ""));
            e.addProperty("EXPRESSWAY_ID", str(way, "id"));
            e.addProperty("POS_LONGITUDE", r.param("lng", ""));
            e.addProperty("POS_LATITUDE", r.param("lat", ""));
            e.addProperty("infoResource", r.param("infoResource", ""));
            addText(e, 15, r.param("desc", ""), str(user, "realName"));
            s.store.insert("dispatchEvents", "EVENT_ID", e);
            return plain(200, "录入成功", "obj", null);
        });
    }

    // ---- home, profile, notices ----

    /** the open events of each kind in the user's companies, and the user's unread notices */
    private Object counts(Request r) {
        JsonObject user = need(r);
        JsonObject sjlx = s.store.table("legacyDict").get(0).getAsJsonObject("SJLX");
        JsonObject data = new JsonObject();
        String[][] kinds = {{"weather", "TQYC"}, {"roadCongestion", "DLYD"}, {"outBurst", "TFSJ"}, {"other", "QTSJ"}};
        for (String[] k : kinds) {
            String code = str(sjlx, k[1]);
            data.addProperty(k[0], String.valueOf(s.store.list("dispatchEvents", e -> listed(e, user, false)
                    && code.equals(str(e, "EVENT_TYPE")) && !closed(e)).size()));
        }
        int unread = 0;
        for (String kind : new String[]{"0", "1"}) {
            for (JsonObject n : notices(user, kind)) {
                if (!read(user, str(n, "id"))) {
                    unread++;
                }
            }
        }
        data.addProperty("notify", String.valueOf(unread));
        return legacy("1", "查询成功", data);
    }

    /** per month of this year, the events (not drills) the user reported: NUMBER1..4 = emergencies, congestion, weather, other */
    private Object monthCounts(Request r) {
        JsonObject user = need(r);
        JsonObject sjlx = s.store.table("legacyDict").get(0).getAsJsonObject("SJLX");
        String[] codes = {str(sjlx, "TFSJ"), str(sjlx, "DLYD"), str(sjlx, "TQYC"), str(sjlx, "QTSJ")};
        String year = String.valueOf(LocalDate.now(ZONE).getYear());
        JsonArray out = new JsonArray();
        for (int m = 1; m <= LocalDate.now(ZONE).getMonthValue(); m++) {
            String month = year + "-" + String.format(Locale.ROOT, "%02d", m);
            JsonObject row = new JsonObject();
            row.addProperty("month", month);
            for (int k = 0; k < codes.length; k++) {
                String code = codes[k];
                row.addProperty("NUMBER" + (k + 1), String.valueOf(s.store.list("dispatchEvents", e -> !bool(e, "draft")
                        && !"1".equals(str(e, "isMnsj")) && str(e, "userId").equals(str(user, "userId")) && code.equals(str(e, "EVENT_TYPE"))
                        && str(e, "ADD_TIME").startsWith(month)).size()));
            }
            out.add(row);
        }
        return legacy("1", "查询成功", out);
    }

    /** the department's users ranked by the days they logged in: the top three, the user's place and days */
    private Object loginTop(Request r) {
        JsonObject user = need(r);
        String dept = r.param("deptmentId", str(user, "departmentId"));
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject u : s.store.list("legacyUsers", u -> dept.equals(str(u, "departmentId")))) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(u, "userId"));
            row.addProperty("REAL_NAME", str(u, "realName"));
            row.addProperty("COUNTS", s.store.list("loginDays", d -> str(d, "userId").equals(str(u, "userId"))).size());
            ranked.add(row);
        }
        ranked.sort(Comparator.comparingInt((JsonObject u) -> num(u, "COUNTS")).reversed());
        JsonObject data = new JsonObject();
        data.add("user", toArray(ranked.subList(0, Math.min(3, ranked.size()))));
        int place = 0, days = 0;
        for (int i = 0; i < ranked.size(); i++) {
            if (str(ranked.get(i), "userId").equals(str(user, "userId"))) {
                place = i + 1;
                days = num(ranked.get(i), "COUNTS");
            }
        }
        data.addProperty("status", place);
        data.addProperty("day", String.valueOf(days));
        return legacy("1", "查询成功", data);
    }

    /** one page of the user's notices of a kind (0 general, 1 events), latest first; they count as read now */
    private Object readNotices(Request r) {
        JsonObject user = need(r);
        JsonObject page = paged(r, notices(user, r.param("type", "0")));
        for (JsonElement n : page.getAsJsonArray("list")) {
            String id = str(n.getAsJsonObject(), "id");
            if (!read(user, id)) {
                JsonObject mark = new JsonObject();
                mark.addProperty("userId", str(user, "userId"));
                mark.addProperty("noticeId", id);
                s.store.insert("noticeReads", "id", mark);
            }
        }
        return legacy("1", "查询成功", page);
    }

    private List<JsonObject> notices(JsonObject user, String kind) {
        List<JsonObject> rows = s.store.list("dispatchNotices", n -> kind.equals(str(n, "kind"))
                && (str(n, "subJectionCompany").isEmpty() || user == null || companies(s, user, null).contains(str(n, "subJectionCompany"))));
        rows.sort(Comparator.comparing((JsonObject n) -> str(n, "addTime1")).reversed());
        return rows;
    }

    private boolean read(JsonObject user, String noticeId) {
        return !s.store.list("noticeReads", m -> str(m, "userId").equals(str(user, "userId"))
                && str(m, "noticeId").equals(noticeId)).isEmpty();
    }

    // ---- events ----

    /** a page of events of a kind; type 0 unconfirmed, 1 being handled (or release asked), 2 closed */
    private Object eventList(Request r) {
        JsonObject user = need(r);
        String kind = r.param("eventType", ""), state = r.param("type", "");
        boolean drill = "1".equals(r.param("isMnsj"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : s.store.list("dispatchEvents", e -> listed(e, user, drill)
                && (kind.isEmpty() || kind.equals(str(e, "EVENT_TYPE"))) && inState(str(e, "WARNING_STATUS"), state))) {
            JsonObject row = e.deepCopy();
            row.remove("attach");
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject e) -> str(e, "ADD_TIME")).reversed());
        return legacy("1", "查询成功", paged(r, rows));
    }

    private Object eventInfo(Request r) {
        JsonObject e = event(r);
        if (e == null) {
            return legacy("0", "事件不存在", null);
        }
        JsonObject m = new JsonObject();
        for (String k : new String[]{"DEPARTMENT_NAME", "ROAD_SECTION", "FINISH_DATE", "WEATHER", "DIRECTION", "BLOCK_LENGTH",
                "hulan", "cheliang", "renyuan"}) {
            m.addProperty(k, str(e, k));
        }
        m.addProperty("DICT_NAME", str(e, "EVENT_STYLE"));
        m.addProperty("PILENO", str(e, "START_PILE_NO") + (str(e, "END_PILE_NO").isEmpty() ? "" : " ~ " + str(e, "END_PILE_NO")));
        JsonObject reporter = s.store.find("legacyUsers", "userId", str(e, "userId"));
        m.addProperty("NAME", reporter == null ? "" : str(reporter, "realName"));
        JsonArray list = new JsonArray();
        list.add(m);
        JsonObject data = new JsonObject();
        data.add("eventMessage", list);
        return legacy("1", "查询成功", data);
    }

    /** the event's record as a timeline */
    private Object timeAxis(Request r) {
        JsonObject e = event(r);
        if (e == null) {
            return legacy("0", "事件不存在", null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement a : e.getAsJsonArray("attach")) {
            JsonObject f = a.getAsJsonObject(), t = new JsonObject();
            t.addProperty("sender", str(f, "realName"));
            t.addProperty("messageContent", str(f, "name"));
            t.addProperty("messageAddTime", time(f.get("currenttime").getAsLong()));
            t.addProperty("attachType", str(f, "type"));
            t.addProperty("url", str(f, "url"));
            t.addProperty("thumbnailurl", str(f, "thumbnailUrl"));
            t.addProperty("attachFileLength", str(f, "time"));
            t.addProperty("translateText", str(f, "translateText"));
            list.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return legacy("1", "查询成功", data);
    }

    /** the event, its text steps and its whole record, for the dispatch screens */
    private Object schedule(Request r) {
        JsonObject e = event(r);
        if (e == null) {
            return legacy("0", "事件不存在", null);
        }
        JsonObject other = new JsonObject();
        for (String k : new String[]{"AFFECT_LANE", "ADD_TIME", "START_PILE_NO", "DETAIL_ADDRESS", "END_PILE_NO"}) {
            other.addProperty(k, str(e, k));
        }
        JsonArray steps = new JsonArray();
        for (JsonElement a : e.getAsJsonArray("attach")) {
            JsonObject f = a.getAsJsonObject();
            if (num(f, "type") == 10 || num(f, "type") == 15 || num(f, "type") == 16) {
                JsonObject step = new JsonObject();
                step.addProperty("ID", num(f, "id"));
                step.addProperty("EVENT_ID", num(e, "EVENT_ID"));
                step.addProperty("DISPOSAL_PROCESS", str(f, "name"));
                step.addProperty("SUBMITTER", str(f, "realName"));
                step.addProperty("ADDTIME", time(f.get("currenttime").getAsLong()));
                steps.add(step);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("finsh", closed(e) ? "1" : "0");
        data.add("Other", other);
        data.add("Schedule", steps);
        data.add("Attach", e.getAsJsonArray("attach"));
        return legacy("1", "查询成功", data);
    }

    /** a step of the dispatch record (text, voice, photo, video) or, with planKey, the plan chosen */
    private Object addToRecord(Request r, String planKey) {
        JsonObject user = need(r);
        JsonObject e = event(r);
        if (e == null) {
            return legacy("0", "事件不存在", null);
        }
        if (closed(e)) {
            return legacy("203", "事件已关闭", null);
        }
        List<JsonObject> added = attach(e, r, user);
        if (planKey == null) {
            return legacy("1", "提交成功", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty(planKey, added.isEmpty() ? "" : str(added.get(0), "id"));
        return legacy("1", "预案已加入", data);
    }

    private Object singleFile(Request r) {
        JsonObject user = need(r);
        JsonObject e = event(r);
        if (e == null) {
            return legacy("0", "事件不存在", null);
        }
        if (closed(e)) {
            return legacy("202", "事件已关闭", null);
        }
        attach(e, r, user);
        return legacy("1", "上传成功", null);
    }

    /** closes the event: damaged rail and isolation, notes and any last attachments go on its record */
    private Object closeEvent(Request r) {
        JsonObject user = need(r);
        JsonObject e = event(r);
        if (e == null) {
            return legacy("0", "事件不存在", null);
        }
        if (closed(e)) {
            return legacy("203", "事件已关闭", null);
        }
        attach(e, r, user);
        e.addProperty("WARNING_STATUS", "2");
        e.addProperty("FINISH_DATE", now());
        e.addProperty("rail", r.param("rail", ""));
        e.addProperty("isolation", r.param("isolation", ""));
        e.addProperty("closeDescrible", r.param("closeDescrible", ""));
        if (!r.param("rail", "").isEmpty()) {
            e.addProperty("hulan", "护栏损坏" + r.param("rail", "") + "米");
        }
        String note = r.param("closeDescrible", "");
        addText(e, 15, "事件处置完毕，关闭事件" + (note.isEmpty() ? "" : "：" + note), str(user, "realName"));
        s.publishEvent(str(e, "EVENT_ID"), "1");
        return legacy("1", "事件已关闭", null);
    }

    /**
     * Attachments of a report: of a new event (no eventId: a draft until submitEvent when they come one by one,
     * else a reported event made from the params) or of one not yet confirmed. One attachment (list a JSON
     * object) is answered with the event's id.
     */
    private Object report(Request r) {
        JsonObject user = need(r);
        String list = r.param("list", "").trim();
        boolean one = list.startsWith("{");
        JsonObject e = event(r);
        if (e == null) {
            e = newEvent(user, r.param("eventType", ""), now());
            e.addProperty("draft", one);
            fill(e, r);
            e = s.store.insert("dispatchEvents", "EVENT_ID", e);
        } else if (closed(e)) {
            return legacy("203", "事件已关闭", null);
        } else if (confirmed(e)) {
            return legacy("202", "事件已确认，请到处置调度中查看", null);
        }
        attach(e, r, user);
        if (!one) {
            return legacy("1", "上报成功", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("eventId", str(e, "EVENT_ID"));
        return legacy("1", "上传成功", data);
    }

    /** confirms an event (type 1) or reports one (type 0, a draft of its attachments or a new one); it is then handled */
    private Object submit(Request r) {
        JsonObject user = need(r);
        JsonObject e = event(r);
        if (e != null && closed(e)) {
            return legacy("203", "事件已关闭", null);
        }
        if (e != null && "1".equals(r.param("type")) && confirmed(e)) {
            return legacy("202", "事件已被确认", null);
        }
        if (e == null) {
            e = newEvent(user, r.param("eventType", ""), now());
            e = s.store.insert("dispatchEvents", "EVENT_ID", e);
        }
        fill(e, r);
        boolean draft = bool(e, "draft");
        e.addProperty("draft", false);
        e.addProperty("WARNING_STATUS", "1");
        e.addProperty("confirmUserId", str(user, "userId"));
        addText(e, 15, (draft || !"1".equals(r.param("type")) ? "上报事件：" : "确认事件：")
                + str(e, "ROAD_SECTION") + " " + str(e, "START_PILE_NO"), str(user, "realName"));
        JsonObject data = new JsonObject();
        data.addProperty("eventId", str(e, "EVENT_ID"));
        data.addProperty("startPileNo", str(e, "START_PILE_NO"));
        data.addProperty("endPileNo", str(e, "END_PILE_NO"));
        data.addProperty("road", str(e, "ROAD_SECTION"));
        data.addProperty("ADD_TIME", str(e, "ADD_TIME"));
        return legacy("1", "提交成功", data);
    }

    /** the report's place and state from the form params (those given) */
    private void fill(JsonObject e, Request r) {
        String[][] fields = {{"startPileNo", "START_PILE_NO"}, {"endPileNo", "END_PILE_NO"}, {"blockLength", "BLOCK_LENGTH"},
                {"longitude", "POS_LONGITUDE"}, {"latitude", "POS_LATITUDE"}, {"roadSection", "ROAD_SECTION"},
                {"passroadId", "EXPRESSWAY_ID"}, {"infoWeather", "INFOWEATHER"}, {"infoWeather", "WEATHER"}};
        for (String[] f : fields) {
            if (r.param(f[0]) != null) {
                e.addProperty(f[1], r.param(f[0]));
            }
        }
        String address = r.param("detailAddress", r.param("roadSection", ""));
        if (!address.isEmpty()) {
            e.addProperty("DETAIL_ADDRESS", address);
        }
    }

    /** the travel to an event: start opens a record (the event is on its way), end closes it */
    private Object travelTime(Request r) {
        JsonObject user = need(r);
        JsonObject data = new JsonObject();
        if ("start".equals(r.param("type"))) {
            JsonObject t = new JsonObject();
            t.addProperty("eventId", r.param("eventId", ""));
            t.addProperty("userId", str(user, "userId"));
            t.addProperty("startTime", r.param("startTime", now()));
            t.addProperty("startLongitude", r.param("startLongitude", ""));
            t.addProperty("startLatitude", r.param("startLatitude", ""));
            t = s.store.insert("travelTimes", "id", t);
            JsonObject e = event(r);
            if (e != null) {
                e.addProperty("TIMESTATUS", "1");
                addText(e, 15, "出发前往事件现场", str(user, "realName"));
            }
            data.addProperty("id", str(t, "id"));
            return legacy("1", "已开始计时", data);
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("endTime", r.param("endTime", now()));
        fields.addProperty("endLongitude", r.param("endLongitude", ""));
        fields.addProperty("endLatitude", r.param("endLatitude", ""));
        JsonObject t = s.store.update("travelTimes", "id", r.param("id", ""), fields);
        if (t == null) {
            return legacy("0", "计时记录不存在", null);
        }
        JsonObject e = s.store.find("dispatchEvents", "EVENT_ID", str(t, "eventId"));
        if (e != null) {
            addText(e, 15, "已到达事件现场", str(user, "realName"));
        }
        data.addProperty("id", str(t, "id"));
        return legacy("1", "已到达", data);
    }

    // ---- roads, plans, resources ----

    /** the road sections nearest a position, nearest first */
    private Object nearRoads(Request r) {
        double lng = dbl(r.param("longitude", "0")), lat = dbl(r.param("latitude", "0"));
        List<JsonObject> roads = s.store.list("legacyRoads", d -> true);
        roads.sort(Comparator.comparingDouble(d -> project(d, lat, lng)[0]));
        JsonArray out = new JsonArray();
        for (JsonObject d : roads) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"NAME", "ALIAS", "ALIASNAME", "START_MILEAGE", "END_MILEAGE"}) {
                row.addProperty(k, str(d, k));
            }
            row.addProperty("ID", num(d, "ID"));
            out.add(row);
        }
        return legacy("1", "查询成功", out);
    }

    private Object plans(Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : s.store.list("legacyPlans", p -> str(p, "eventStyle").equals(r.param("eventStyle", "")))) {
            JsonObject row = p.deepCopy();
            row.remove("steps");
            rows.add(row);
        }
        return legacy("1", "查询成功", paged(r, rows));
    }

    private Object planSteps(Request r) {
        JsonObject plan = s.store.find("legacyPlans", "PLAN_ID", r.param("planId", ""));
        if (plan == null) {
            return legacy("0", "预案不存在", null);
        }
        JsonArray message = new JsonArray();
        for (JsonElement step : plan.getAsJsonArray("steps")) {
            JsonObject m = new JsonObject();
            m.addProperty("message", step.getAsString());
            message.add(m);
        }
        JsonObject data = new JsonObject();
        data.add("message", message);
        return legacy("1", "查询成功", data);
    }

    /** the cooperating companies of a kind (hospitals, fire brigades, traffic police) of the user's companies */
    private Object coopCompanies(Request r) {
        JsonObject user = need(r);
        return legacy("1", "查询成功", paged(r, s.store.list("coopCompanies", c -> str(c, "type").equals(r.param("type", ""))
                && companies(s, user, null).contains(str(c, "subJectionCompany")))));
    }

    /** the department's vehicles (subType 0) or equipment (1), with their distance (km) from the position, nearest first */
    private Object devices(Request r) {
        double lng = dbl(r.param("longitude", "0")), lat = dbl(r.param("latitude", "0"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : s.store.list("dispatchDevices", d -> str(d, "departmentId").equals(r.param("departmentId", ""))
                && str(d, "parentType").equals(r.param("parentType", "0")) && str(d, "subType").equals(r.param("subType", "0")))) {
            JsonObject row = d.deepCopy();
            row.addProperty("LENGTH", Math.round(km(lat, lng, dbl(str(d, "latitude")), dbl(str(d, "longitude"))) * 10) / 10.0);
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(d -> d.get("LENGTH").getAsDouble()));
        return legacy("1", "查询成功", paged(r, rows));
    }

    private Object cars(Request r) {
        return legacy("1", "查询成功", paged(r, s.store.list("dispatchCars", c -> str(c, "companyId").equals(r.param("companyId", "")))));
    }

    /** sends a clearing vehicle to the event: it goes on the event's record */
    private Object dispatchCar(Request r) {
        JsonObject car = s.store.find("dispatchCars", "id", r.param("carId", ""));
        JsonObject e = event(r);
        if (car == null || e == null) {
            return legacy("0", "车辆或事件不存在", null);
        }
        if (closed(e)) {
            return legacy("203", "事件已关闭", null);
        }
        car.addProperty("eventId", str(e, "EVENT_ID"));
        addText(e, 16, "已调度清障车辆" + str(car, "plateNumber") + "前往现场", "指挥中心");
        return legacy("1", "调度成功", null);
    }

    /** a scene action of a drill (safety marks placed, trailer arrived, towed away): a step of its record */
    private Object drillAction(Request r) {
        JsonObject user = need(r);
        JsonObject e = event(r);
        if (e == null || !"1".equals(str(e, "isMnsj"))) {
            return legacy("0", "演练事件不存在", null);
        }
        if (closed(e)) {
            return legacy("203", "演练已结束", null);
        }
        String action = "现场处置：" + r.param("action", "");
        addText(e, 15, action, str(user, "realName"));
        return legacy("1", action + "，已记录", null);
    }

    // ---- road patrols ----

    /** the user's patrols, latest first; aroundType 0 still going, 1 ended; time2 the hours it lasted */
    private Object patrols(Request r) {
        JsonObject user = need(r);
        List<JsonObject> arounds = s.store.list("arounds", a -> str(a, "userId").equals(str(user, "userId")));
        arounds.sort(Comparator.comparing((JsonObject a) -> str(a, "startTime")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : arounds) {
            JsonObject row = new JsonObject();
            row.addProperty("id", num(a, "aroundId"));
            row.addProperty("time1", str(a, "startTime"));
            boolean ended = !str(a, "endTime").isEmpty();
            row.addProperty("time2", ended ? String.format(Locale.ROOT, "%.1f", minutes(a) / 60.0) : "");
            row.addProperty("aroundType", ended ? "1" : "0");
            row.addProperty("mileage", str(a, "keyDistance"));
            row.addProperty("aroundRoadStart", str(a, "address"));
            row.addProperty("aroundRoadEnd", str(a, "endAddress"));
            rows.add(row);
        }
        return legacy("1", "查询成功", paged(r, rows));
    }

    private Object startPatrol(Request r) {
        JsonObject user = need(r);
        JsonObject a = new JsonObject();
        a.addProperty("userId", str(user, "userId"));
        a.addProperty("userName", str(user, "realName"));
        a.addProperty("subjectionCompany", companies(s, user, null).isEmpty() ? "" : companies(s, user, null).get(0));
        a.addProperty("startTime", now());
        a.addProperty("endTime", "");
        a.addProperty("address", r.param("address", ""));
        a.addProperty("latitude", r.param("latitude", ""));
        a.addProperty("longitude", r.param("longitude", ""));
        a.addProperty("keyDistance", "0");
        a = s.store.insert("arounds", "aroundId", a);
        JsonObject data = new JsonObject();
        data.addProperty("id", num(a, "aroundId"));
        return legacy("1", "巡逻已开始", data);
    }

    /** the patrol's track so far (every few minutes), and its end with endStatus */
    private Object endPatrol(Request r) {
        JsonObject user = need(r);
        JsonObject a = s.store.find("arounds", "aroundId", r.param("id", ""));
        if (a == null || !str(a, "userId").equals(str(user, "userId"))) {
            return legacy("0", "巡逻不存在", null);
        }
        if (!r.param("endStatus", "").isEmpty()) {
            a.addProperty("endTime", now());
        }
        a.addProperty("endAddress", r.param("address", ""));
        a.addProperty("endLatitude", r.param("latitude", ""));
        a.addProperty("endLongitude", r.param("longitude", ""));
        if (!r.param("keyLine", "").isEmpty()) {
            a.addProperty("keyLine", r.param("keyLine", ""));
        }
        double meters = Math.max(0, dbl(r.param("keyDistance", "0")));
        a.addProperty("keyDistance", String.valueOf(Math.round(meters)));
        long min = minutes(a);
        a.addProperty("keyDuration", (min / 60) + "小时" + (min % 60) + "分钟");
        a.addProperty("keySpeed", String.format(Locale.ROOT, "%.1f公里/小时", min == 0 ? 0 : meters / 1000 / (min / 60.0)));
        JsonObject data = new JsonObject();
        data.addProperty("id", num(a, "aroundId"));
        data.addProperty("aroundRoadStart", str(a, "address"));
        data.addProperty("aroundRoadEnd", str(a, "endAddress"));
        data.addProperty("time2", String.format(Locale.ROOT, "%.1f", min / 60.0));
        data.addProperty("startH", str(a, "startTime"));
        data.addProperty("endH", str(a, "endTime"));
        data.addProperty("presentTime", str(a, "startTime"));
        return legacy("1", str(a, "endTime").isEmpty() ? "轨迹已保存" : "巡逻已结束", data);
    }

    /** minutes from the patrol's start to its end, or to now while it goes on */
    static long minutes(JsonObject a) {
        LocalDateTime start = LocalDateTime.parse(str(a, "startTime"), TIME);
        LocalDateTime end = str(a, "endTime").isEmpty() ? LocalDateTime.now(ZONE) : LocalDateTime.parse(str(a, "endTime"), TIME);
        return Math.max(0, Duration.between(start, end).toMinutes());
    }

    // ---- the record of an event ----

    /**
     * Puts the request's attachments on the event's record: the file beans of "list" (one object or an array;
     * without it, one bean per uploaded part). The parts named like a bean's url (and thumbnail) are kept and the
     * bean points at them here; texts (10, 15, 16) go on as they are.
     */
    private List<JsonObject> attach(JsonObject e, Request r, JsonObject user) {
        List<JsonObject> beans = new ArrayList<>();
        String list = r.param("list", "").trim();
        if (list.startsWith("{")) {
            beans.add(JsonParser.parseString(list).getAsJsonObject());
        } else if (list.startsWith("[")) {
            for (JsonElement b : JsonParser.parseString(list).getAsJsonArray()) {
                beans.add(b.getAsJsonObject());
            }
        } else {
            for (Object[] part : r.fileParts) {
                JsonObject b = new JsonObject();
                String name = String.valueOf(part[0]);
                b.addProperty("url", name);
                b.addProperty("name", name.substring(name.lastIndexOf('/') + 1));
                b.addProperty("type", name.matches("(?i).*\\.(jpg|jpeg|png)$") ? 14 : name.matches("(?i).*\\.(mp4|3gp)$") ? 12 : 13);
                beans.add(b);
            }
        }
        List<JsonObject> added = new ArrayList<>();
        for (JsonObject b : beans) {
            int type = num(b, "type");
            if (type == 12 || type == 13 || type == 14) {
                String url = upload(r, str(b, "url"));
                if (url == null) {
                    continue;
                }
                b.addProperty("url", url);
                if (type == 12) {
                    String thumb = upload(r, str(b, "thumbnailUrl"));
                    b.addProperty("thumbnailUrl", thumb == null ? "" : thumb);
                }
            }
            if (!b.has("id") || str(b, "id").isEmpty()) {
                b.addProperty("id", String.valueOf(ids.incrementAndGet()));
            }
            b.addProperty("realName", str(user, "realName"));
            if (!b.has("currenttime") || b.get("currenttime").getAsLong() == 0) {
                b.addProperty("currenttime", System.currentTimeMillis());
            }
            b.addProperty("state", false);
            e.getAsJsonArray("attach").add(b);
            added.add(b);
        }
        return added;
    }

    /** keeps the part sent under the file name (the phone's path) and gives its address here; null when none came */
    private String upload(Request r, String fileName) {
        for (Object[] part : r.fileParts) {
            if (String.valueOf(part[0]).equals(fileName)) {
                return uploads.keep(r, fileName.substring(fileName.lastIndexOf('/') + 1), (byte[]) part[1]);
            }
        }
        return null;
    }

    private void addText(JsonObject e, int type, String text, String realName) {
        JsonObject b = new JsonObject();
        b.addProperty("id", String.valueOf(ids.incrementAndGet()));
        b.addProperty("name", text);
        b.addProperty("type", type);
        b.addProperty("position", 0);
        b.addProperty("time", 0);
        b.addProperty("url", "");
        b.addProperty("thumbnailUrl", "");
        b.addProperty("translateText", "");
        b.addProperty("state", false);
        b.addProperty("realName", realName);
        b.addProperty("currenttime", System.currentTimeMillis());
        e.getAsJsonArray("attach").add(b);
    }

    private JsonObject newEvent(JsonObject user, String type, String addTime) {
        JsonObject e = new JsonObject();
        e.addProperty("EVENT_TYPE", type);
        e.addProperty("EVENT_STYLE", dictName((int) dbl(type)));
        e.addProperty("EVENT_STYLE_NUMBER", 0);
        e.addProperty("WARNING_STATUS", "0");
        e.addProperty("TIMESTATUS", "0");
        e.addProperty("ADD_TIME", addTime);
        e.addProperty("RECEIVE_TIME", addTime);
        for (String k : new String[]{"DETAIL_ADDRESS", "START_PILE_NO", "END_PILE_NO", "BLOCK_LENGTH", "POS_LONGITUDE", "POS_LATITUDE",
                "EXPRESSWAY_ID", "WEATHER", "INFOWEATHER", "AFFECT_LANE", "ROAD_SECTION", "DIRECTION", "FINISH_DATE", "hulan", "cheliang", "renyuan"}) {
            e.addProperty(k, "");
        }
        List<String> companies = companies(s, user, null);
        String company = companies.isEmpty() ? "" : companies.get(0);
        JsonObject c = s.store.find("roadCompanies", "subjectionCompany", company);
        e.addProperty("subJectionCompany", company);
        e.addProperty("DEPARTMENT_NAME", c == null ? "" : str(c, "departmentName"));
        e.addProperty("userId", str(user, "userId"));
        e.add("attach", new JsonArray());
        return e;
    }

    // ---- helpers ----

    private JsonObject event(Request r) {
        String id = r.param("eventId", "");
        return id.isEmpty() ? null : s.store.find("dispatchEvents", "EVENT_ID", id);
    }

    /** the legacy user of the userId param (the legacy server knows its users by id, there is no token) */
    private JsonObject need(Request r) {
        JsonObject user = user(s, r);
        if (user == null) {
            throw new StandInServer.HttpError(403, "用户不存在");
        }
        return user;
    }

    /** an event the user's lists show: of his companies, not a draft, a drill only in the drill lists */
    private boolean listed(JsonObject e, JsonObject user, boolean drill) {
        return companies(s, user, null).contains(str(e, "subJectionCompany")) && !bool(e, "draft") && drill == "1".equals(str(e, "isMnsj"));
    }

    private static boolean inState(String status, String state) {
        switch (state) {
            case "0":
                return "0".equals(status);
            case "1":
                return "1".equals(status) || "4".equals(status);
            case "2":
                return "2".equals(status) || "3".equals(status);
            default:
                return true;
        }
    }

    private static boolean closed(JsonObject e) {
        return "2".equals(str(e, "WARNING_STATUS")) || "3".equals(str(e, "WARNING_STATUS"));
    }

    private static boolean confirmed(JsonObject e) {
        return !bool(e, "draft") && ("1".equals(str(e, "WARNING_STATUS")) || "4".equals(str(e, "WARNING_STATUS")));
    }

    private String dictName(int id) {
        JsonObject d = s.store.find("roadDicts", "dictId", String.valueOf(id));
        return d == null ? "" : str(d, "dictName");
    }

    private static boolean deptRoad(JsonObject road, String dept) {
        return dept.isEmpty() || dept.equals(str(road, "departmentId"));
    }

    /** {distance km from the point to the road section, the stake km there} */
    private static double[] project(JsonObject road, double lat, double lng) {
        double lat0 = Math.toRadians(lat), kx = 111.32 * Math.cos(lat0), ky = 110.57;
        double ax = dbl(str(road, "startLng")) * kx, ay = dbl(str(road, "startLat")) * ky;
        double bx = dbl(str(road, "endLng")) * kx, by = dbl(str(road, "endLat")) * ky;
        double px = lng * kx, py = lat * ky, dx = bx - ax, dy = by - ay;
        double t = Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / (dx * dx + dy * dy)));
        double dist = Math.hypot(px - (ax + t * dx), py - (ay + t * dy));
        double from = km(str(road, "START_MILEAGE")), to = km(str(road, "END_MILEAGE"));
        return new double[]{dist, from + t * (to - from)};
    }

    /** "K402+300" -> 402.3 */
    private static double km(String stake) {
        String[] p = stake.replace("K", "").split("\\+");
        return dbl(p[0]) + (p.length > 1 ? dbl(p[1]) / 1000 : 0);
    }

    private static String stake(double km) {
        long m = Math.round(km * 1000);
        return String.format(Locale.ROOT, "K%03d+%03d", m / 1000, m % 1000);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static String now() {
        return LocalDateTime.now(ZONE).format(TIME);
    }

    private static String time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZONE).format(TIME);
    }

    /** the {code, msg, key: value} answers of the sdgs interfaces */
    private static JsonObject plain(int code, String msg, String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (value != null) {
            o.add(key, value);
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int num(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : (int) dbl(v);
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
