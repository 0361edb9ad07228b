/*
 * Part of the stand-in server (see StandInServer): the event list and event scheduling of
 * com.example.recordevent, under emergency/public/timeAxis/ and its 一路三方 twin ylsf/public/timeAxis/. The
 * list shows the seeded disposal events and the events recorded through RecordRoutes (not yet confirmed);
 * the timeline of an event holds its messages, and the quick messages, addTimeAxisInformation and
 * uploadFilebyPhone add to it (each entry published as the event server does). Uploaded files are served back
 * under FILES. Seeded from seed-scheduling.json (which also adds the "eventType" dictionary that the list filters on).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SchedulingRoutes implements StandInServer.Routes {
    private static final String[] BASES = {"/emergency/public/timeAxis/", "/ylsf/public/timeAxis/"};
    private static final String FILES = "/emergency/public/timeAxis/files/";
    /** the fields of a list event; the app reads them all as text */
    private static final String[] EVENT_FIELDS = {"commonId", "eventTypeCode", "deptId", "roadId", "eventid", "eventstyle",
            "eventStyleName", "eventtitle", "longitude", "latitude", "startdate", "startdateend", "eventtype",
            "warningstatus", "warninglevel", "direction", "startpileno", "endpileno", "departmentname", "expresswayname",
            "realityfinishtime", "blocklength", "cartype", "deadman", "weather", "eventFlag", "isHistoricalData"};

    /** uploaded files: name -> bytes */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private StandInServer s;

    @Override
    public void register(StandInServer server) {
        s = server;
        s.store.seed("seed-scheduling.json");
        for (String base : BASES) {
            s.route(base + "disPosalListbyPhone", this::eventList);
            s.route(base + "getTimeAxisInformationbyPhone", this::timeline);
            s.route(base + "getMasterSlaveEventByPhone", this::masterSlave);
            s.route(base + "CommonMessages", r -> {
                s.user(r);
                List<JsonObject> messages = s.store.list("commonMessages", o -> true);
                messages.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
                return StandInServer.ok(messages);
            });
            s.route(base + "addTimeAxisInformation", r -> {
                JsonObject user = s.user(r);
                JsonObject body = r.json();
                String content = r.param("messageContent", "");
                if (content.isEmpty()) {
                    return StandInServer.fail(1, "消息内容为空");
                }
                return StandInServer.ok(addEntry(user, r.param("eventId", ""), r.param("userId", ""),
                        r.param("messageType", "16"), r.param("messageTitle", content), content, str(body, "nodeStatus"), null, null));
            });
            s.route(base + "uploadFilebyPhone", r -> {
                JsonObject user = s.user(r);
                if (r.fileParts.isEmpty()) {
                    return StandInServer.fail(1, "未收到文件");
                }
                Object[] part = r.fileParts.get(0);
                String original = String.valueOf(part[0]);
                String name = System.nanoTime() + "_" + original.replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(name, (byte[]) part[1]);
                String type = fileType(original);
                return StandInServer.ok(addEntry(user, r.param("eventId", ""), r.param("userId", ""), type,
                        typeName(type), "16".equals(type) ? original : "", "",
                        "http://" + r.header("Host") + FILES + name, original));
            });
        }
        s.route(FILES + "*", r -> {
            byte[] data = files.get(r.path.substring(FILES.length()));
            if (data == null) {
                throw new StandInServer.HttpError(404, "no file " + r.path);
            }
            return data;
        });
    }

    /** the events of the filters (department, status, start time range, event type, road), latest first */
    private Object eventList(Request r) {
        s.user(r);
        String dept = r.param("deptId", "");
        String status = r.param("warningStatus", "");
        String from = r.param("startDate", "");
        String to = r.param("startDateEnd", "");
        String type = r.param("eventType", "");
        String road = r.param("roadId", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : allEvents()) {
            String start = str(e, "startdate");
            if ((dept.isEmpty() || dept.equals(str(e, "deptId"))) && (status.isEmpty() || status.equals(str(e, "warningstatus")))
                    && (from.isEmpty() || start.compareTo(from) >= 0) && (to.isEmpty() || start.compareTo(to) <= 0)
                    && (type.isEmpty() || type.equals(str(e, "eventTypeCode"))) && (road.isEmpty() || road.equals(str(e, "roadId")))) {
                out.add(e);
            }
        }
        out.sort(Comparator.comparing((JsonObject e) -> str(e, "startdate")).reversed());
        return StandInServer.ok(out);
    }

    /** the timeline of an event in time order; the requesting user's own entries are on the right */
    private Object timeline(Request r) {
        JsonObject user = s.user(r);
        String eventId = r.param("eventId", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.store.list("timeAxis", o -> eventId.equals(str(o, "eventId")))) {
            JsonObject entry = o.deepCopy();
            entry.addProperty("position", str(user, "id").equals(str(o, "userId")) ? "right" : "left");
            out.add(entry);
        }
        out.sort(Comparator.comparing(o -> str(o, "addTime")));
        if ("desc".equals(r.param("sort", ""))) {
            Collections.reverse(out);
        }
        return StandInServer.ok(out);
    }

    /** the event with the events of its fusion (same commonId), the master event first */
    private Object masterSlave(Request r) {
        s.user(r);
        String eventId = r.param("eventId", "");
        List<JsonObject> all = allEvents();
        JsonObject event = null;
        for (JsonObject e : all) {
            if (eventId.equals(str(e, "eventid"))) {
                event = e;
            }
        }
        List<JsonObject> out = new ArrayList<>();
        if (event == null) {
            return StandInServer.ok(out);
        }
        String common = str(event, "commonId");
        for (JsonObject e : all) {
            if (e == event || (!common.isEmpty() && common.equals(str(e, "commonId")))) {
                out.add(e);
            }
        }
        out.sort(Comparator.comparing((JsonObject e) -> !"1".equals(str(e, "eventFlag"))));
        return StandInServer.ok(out);
    }

    private JsonObject addEntry(JsonObject user, String eventId, String userId, String type, String title, String content,
                                String nodeStatus, String url, String mediaName) {
        if (eventId.isEmpty()) {
            throw new StandInServer.HttpError(400, "no eventId");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("eventId", eventId);
        entry.addProperty("messageTitle", title);
        entry.addProperty("messageContent", content);
        entry.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        entry.addProperty("userId", userId.isEmpty() ? str(user, "id") : userId);
        entry.addProperty("userName", str(user, "username"));
        entry.addProperty("realName", str(user, "realName"));
        entry.addProperty("departmentName", str(user, "deptName"));
        entry.addProperty("messageType", type);
        entry.addProperty("messageTypeName", typeName(type));
        entry.addProperty("mediaUrl", url == null ? "" : url);
        entry.addProperty("thumbnailUrl", url == null ? "" : url);
        entry.addProperty("mediaName", mediaName == null ? "" : mediaName);
        entry.addProperty("speechTranslation", "");
        entry.addProperty("nodeStatus", nodeStatus);
        entry.addProperty("nodeStatusCn", "");
        entry.addProperty("deptType", "");
        JsonObject saved = s.store.insert("timeAxis", "messageId", entry);
        s.publishEvent(eventId, "2");
        return saved;
    }

    /** the seeded disposal events and the recorded ones (RecordRoutes' recordEvents, not yet confirmed) */
    private List<JsonObject> allEvents() {
        List<JsonObject> out = new ArrayList<>(s.store.list("disposalEvents", o -> true));
        for (JsonObject rec : s.store.list("recordEvents", o -> true)) {
            JsonElement p = rec.get("params");
            JsonObject params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
            JsonObject e = new JsonObject();
            for (String f : EVENT_FIELDS) {
                e.addProperty(f, "");
            }
            e.addProperty("eventid", str(rec, "brainEventId"));
            e.addProperty("commonId", str(rec, "fusionEventId"));
            e.addProperty("eventTypeCode", str(rec, "eventType"));
            e.addProperty("eventtype", str(rec, "eventTypeName"));
            e.addProperty("eventStyleName", str(rec, "eventTypeName"));
            e.addProperty("eventstyle", first(params, "eventStyle"));
            String title = first(params, "eventTitle", "eventDescribe", "eventDescrible", "eventDesc");
            e.addProperty("eventtitle", title.isEmpty() ? str(rec, "eventTypeName") : title);
            e.addProperty("deptId", str(rec, "deptId"));
            e.addProperty("roadId", first(params, "roadId", "expresswayId"));
            e.addProperty("direction", first(params, "direction").isEmpty() ? direction(params) : first(params, "direction"));
            e.addProperty("startpileno", first(params, "startPileNo", "startPile", "pile"));
            e.addProperty("endpileno", first(params, "endPileNo", "endPile"));
            String start = first(params, "startDate", "startTime");
            e.addProperty("startdate", start.isEmpty() ? str(rec, "addTime") : start);
            e.addProperty("longitude", first(params, "posLongitude", "longitude"));
            e.addProperty("latitude", first(params, "posLatitude", "latitude"));
            e.addProperty("warningstatus", "0");
            e.addProperty("isHistoricalData", "0");
            out.add(e);
        }
        return out;
    }

    /** the name of the record's directionId (the updown code of a direction of its road; 3 双向) */
    private String direction(JsonObject params) {
        String code = first(params, "directionId"), road = first(params, "roadId", "expresswayId");
        if ("3".equals(code)) {
            return "双向";
        }
        for (JsonObject r : s.store.list("recordRoads", o -> road.isEmpty() || road.equals(str(o, "roadId")))) {
            for (JsonElement d : r.getAsJsonArray("direction")) {
                if (code.equals(str(d.getAsJsonObject(), "updown"))) {
                    return str(d.getAsJsonObject(), "direction");
                }
            }
        }
        return "";
    }

    private static String fileType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)$")) {
            return "14";
        }
        if (n.matches(".*\\.(m4a|mp3|aac|amr|wav)$")) {
            return "13";
        }
        if (n.matches(".*\\.(mp4|3gp|mov|avi)$")) {
            return "12";
        }
        return "16";
    }

    private static String typeName(String type) {
        switch (type) {
            case "12": return "视频";
            case "13": return "音频";
            case "14": return "图片";
            default: return "文本";
        }
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = str(o, k);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
